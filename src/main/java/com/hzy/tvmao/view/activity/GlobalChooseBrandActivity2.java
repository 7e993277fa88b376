/*
 * Lets the user pick a brand for the device type in the intent's BrandInfo, then opens the IR code
 * test screen with that brand's remotes. loadData asks BrandControl for the brand list with this
 * activity as the callback. showBrands turns the answer into BrandItems: recommended brands first,
 * one of them moved to the front, then the sorted rest, each with an initial of A–Z or "#". Typed
 * text switches to a second list filled by a BrandSearchThread, and showingAll records which list
 * is in front, so onRemoteLoaded knows whether a tapped position indexes brands or searchResults.
 * Both lists carry one header view, which is why positions are shifted down by one.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.task.AcRemoteController;
import com.hzy.tvmao.task.BrandControl;
import com.hzy.tvmao.task.IrCloudControl;
import com.hzy.tvmao.task.IrCodeTestApi;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.control.bean.BrandItem;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.ui.ClearEditText;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.SideBar;
import com.hzy.tvmao.view.adapter.BrandAdapter;
import com.hzy.tvmao.view.adapter.SearchAdapter;
import com.kookong.app.data.BrandGlobalList;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.BrandList.Brand;
import com.kookong.app.data.ModelList.Model;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalChooseBrandActivity2 extends BaseActivity implements ResultCallback {
    private ClearEditText searchEdit;
    ListView brandList;
    BrandAdapter brandAdapter;
    BrandInfo brandInfo;
    /**
     * Full list in display order, recommended items (topFlag 1) before the sorted rest (topFlag
     * 0); row position p in brandList maps to brands.get(p - 1) because of the header.
     */
    List<BrandItem> brands;

    private SideBar sideBar;
    private TextView sectionText;
    private List<Model> models;
    /**
     * Distinct copy of filteredBrands shown in searchList, indexed as position - 1 like brands.
     */
    List<SearchItem> searchResults;
    SearchAdapter searchAdapter;
    private ListView searchList;
    /**
     * Matches gathered for the current keyword; search clears it before a new thread starts, and
     * showSearchResults copies it.
     */
    List<SearchItem> filteredBrands;
    IrCloudControl irDataLoader;
    ProgressDialog loadingDialog;
    String spGlobalId;
    String countryCode;
    IrCodeTestApi brandApi;
    int savedDeviceId;
    private BrandControl brandPresenter;
    private AcRemoteController acRemoteApi = new AcRemoteController();
    Handler handler = new BrandSearchHandler(this);
    /**
     * Index 0 heads brandList and index 1 heads searchList.
     */
    private ViewGroup[] headerViews = new ViewGroup[2];

    /**
     * True while the full brand list is in front, false while search results are.
     */
    private boolean showingAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_global_choose_stb_brand);
    }

    public void setHeaderVisible(int index, boolean visible) {
        // Hides the header's first child rather than removing the header, so the header row, and
        // with it the position - 1 offset, stays in place.
        headerViews[index].getChildAt(0).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        countryCode = getIntent().getStringExtra("countryCode");
        spGlobalId = getIntent().getStringExtra("spGlobalId");

        headerViews[0] = (ViewGroup) View.inflate(this, R.layout.headview_choosetvbrand, null);
        headerViews[1] = (ViewGroup) View.inflate(this, R.layout.headview_searchdevice, null);

        searchEdit = (ClearEditText) findViewById(R.id.filter_edit); // 搜索框
        brandList = (ListView) findViewById(R.id.brand_list);
        searchList = (ListView) findViewById(R.id.search_brand);
        sectionText = (TextView) findViewById(R.id.brand_list_text);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView(sectionText);
        brandList.addHeaderView(headerViews[0]);
        // The adapter is built before brands is assigned, and the list reaches it later through
        // brandAdapter.updateData in showBrands; the search adapter below works the same way.
        brandAdapter = new BrandAdapter(this, brands);
        brandList.setAdapter(brandAdapter);
        brands = new ArrayList<BrandItem>();

        searchList.addHeaderView(headerViews[1]);
        searchAdapter = new SearchAdapter(this, searchResults);
        searchList.setAdapter(searchAdapter);
        searchResults = new ArrayList<SearchItem>();

        filteredBrands = new ArrayList<SearchItem>();
        setHeaderVisible(0, false);
        setHeaderVisible(1, false);

        // brandInfo is dereferenced without a null check, so the "brand" extra is required; its
        // deviceType drives loading and reporting.
        brandInfo = (BrandInfo) getIntent().getSerializableExtra("brand");
        String title = String.format(getString(R.string.select_stb_brand), brandInfo.name);
        setTitle(title);
        searchEdit.setHint(title);

        loadingDialog = DialogUtils.createProgressDialog(this);
    }

    @Override
    public void bindListeners() {
        searchEdit.addTextChangedListener(new BrandSearchWatcher(this));
        sideBar.setOnTouchingLetterChangedListener(new SideBarTouchListener(
                        this));
        brandList.setOnItemClickListener(new BrandListItemClickListener(this));
        searchList.setOnItemClickListener(new BrandItemClickListener(this));
    }

    /**
     * 执行获取相应品牌
     */
    final void loadBrandRemotes(int deviceType, int brandId, int position) {
        // brandApi is created in loadData, so this needs loadData to have run first. The tapped
        // position travels in BrandAccessCallback to onRemoteLoaded.
        DialogUtils.showProgressDialog(loadingDialog);
        brandApi.loadRemoteIds(deviceType, brandId, countryCode, new BrandAccessCallback(this, position));
    }

    /**
     * 处理请求品牌的信息
     */
    void onRemoteLoaded(TaskResult result, int position) {
        // The dialog is dismissed on both paths; an empty rids list ends with a toast instead of
        // opening the test screen.
        if (result.isSuccess()) {
            RemoteList response = (RemoteList) result.getData();
            DialogUtils.dismissProgressDialog(loadingDialog);
            if (response.rids.size() == 0) {
                DialogUtils.showToastResource(R.string.no_support_remote);

            } else {
                // showingAll decides whether position counts rows of brandList or of searchList.
                if (showingAll) {
                    openTestDevice(position, response);
                } else {
                    // 对于搜索到的
                    openTestDeviceByName(position, response);
                }
            }
        } else {
            DialogUtils.dismissProgressDialog(loadingDialog);
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }

    }

    /**
     * 跳转到试外遥控页面
     */
    private void openTestDevice(int position, RemoteList response) {
        if (brands != null) {
            Intent intent = new Intent(this, TestDeviceIRActivityV2.class);

            // position - 1 skips the header row, so tapping the first brand (position 1) uses
            // brands.get(0). The brand's cname and id are stored in RemoteManager with the remote
            // list for the test screen to use.
            RemoteManager.getInstance().setTestData(brandInfo.deviceType, brands.get(position - 1).cname,
                    brands.get(position - 1).brandId, response);
            startActivity(intent);
        }
    }

    /**
     * 根据名字打开
     */
    private void openTestDeviceByName(int position, RemoteList response) {
        Intent intent = new Intent(this, TestDeviceIRActivityV2.class);
        Logger.log("bname===" + searchResults.get(position - 1).cname);

        // Same header offset as openTestDevice, applied to searchResults.
        RemoteManager.getInstance().setTestData(brandInfo.deviceType, searchResults.get(position - 1).cname,
                searchResults.get(position - 1).brandId, response);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        // The brand list comes back through onResult; irDataLoader and brandApi are built here,
        // after the request is sent.
        brandPresenter=new BrandControl();
        DialogUtils.showProgressDialog(loadingDialog);
        brandPresenter.searchBrands(brandInfo.deviceType, countryCode, spGlobalId, this);
        irDataLoader = new IrCloudControl();
        brandApi = new IrCodeTestApi();
    }

    @Override
    public void onResult(TaskResult result) {
        DialogUtils.dismissProgressDialog(loadingDialog);
        if (result.isSuccess()) {
            // A brand list that arrives while search results are showing is kept for when the
            // search is cleared.
            Logger.log("执行获取列表");
            showBrands(result);
        } else {
            DialogUtils.dismissProgressDialog(loadingDialog);
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }

    /**
     * 展示输入的品牌信息
     */
    void search(CharSequence keywords) {
        // Whitespace-only text counts as empty: the search list is hidden and showingAll returns
        // to true, with no new thread started.
        if (!TextUtils.isEmpty(keywords) && !keywords.toString().trim().isEmpty()) {
            // Report keys exist only for device types 5 and 2, while the analytics call below runs
            // for any type.
            if (brandInfo != null && brandInfo.deviceType == 5) {
                ReportManager.getInstance().reportAction("ac_br_search");

            } else if (brandInfo != null && brandInfo.deviceType == 2) {
                ReportManager.getInstance().reportAction("tv_br_search");
            }
            if (brandInfo != null) {
                AnalyticsHelper.reportBrandSearch(brandInfo.deviceType);
            }
            searchList.setVisibility(View.VISIBLE);
            showingAll = false;

            // Both lists are cleared before the thread starts, so matches for an earlier keyword
            // are not merged into the new ones.
            searchResults.clear();
            filteredBrands.clear();
            showProgressDialog(false);

            /* 启动新的线程完成查找操作 */
            new BrandSearchThread(this, keywords).start();

        } else {
            searchList.setVisibility(View.GONE);
            showingAll = true;
        }
    }

    public void showBrands(TaskResult result) {

        Logger.log("执行获取brand语句");
        BrandGlobalList mBrand = (BrandGlobalList) result.getData();

        if (mBrand != null) {
            // Missing lists become empty so the loops below need no null checks; header 0 is shown
            // only when there are recommended brands.
            if (mBrand.recommendBrandList == null) {
                mBrand.recommendBrandList = new ArrayList<BrandList.Brand>();
            }
            if (mBrand.otherBrandList == null) {
                mBrand.otherBrandList = new ArrayList<BrandList.Brand>();
            }
            if (mBrand.recommendBrandList.size() > 0) {
                setHeaderVisible(0, true);
            }

            Logger.log("执行获取mBrand的大小：" + mBrand.recommendBrandList.size()
                    + "," + mBrand.otherBrandList.size());

            List<Brand> recommendBrandList = mBrand.recommendBrandList;
            Brand konkaBrand = null;
            // The first recommended brand with this ename is taken out and reinserted at index 0,
            // and the other recommended brands keep their order.
            for (Iterator<Brand> iterator = recommendBrandList.iterator(); iterator.hasNext();) {
                Brand brand = iterator.next();
                if ("Konka".equals(brand.ename)) {
                    konkaBrand = brand;
                    iterator.remove();
                    break;
                }
            }
            if (null != konkaBrand) {
                recommendBrandList.add(0, konkaBrand);
            }

            // 先加推荐的
            for (int i = 0; i < recommendBrandList.size(); i++) {
                BrandItem item = new BrandItem();
                item.brandId = recommendBrandList.get(i).brandId;
                item.cname = recommendBrandList.get(i).cname;
                item.ename = recommendBrandList.get(i).ename;
                item.initial = recommendBrandList.get(i).initial;
                item.topFlag = 1;
                brands.add(item);
            }

            // 这里有一个排序的操作
            Collections.sort(mBrand.otherBrandList);

            // 再加正常的
            for (int i = 0; i < mBrand.otherBrandList.size(); i++) {
                BrandItem item = new BrandItem();
                item.brandId = mBrand.otherBrandList.get(i).brandId;
                item.cname = mBrand.otherBrandList.get(i).cname;
                item.ename = mBrand.otherBrandList.get(i).ename;
                item.initial = mBrand.otherBrandList.get(i).initial;
                item.topFlag = 0;
                brands.add(item);
            }

            // An empty initial becomes "#", and so does one whose first character is outside 'A'
            // to 'Z'. For example "b" or "3" become "#", while "B" stays; only the first character
            // is checked.
            for (BrandItem brand : brands) {
                if (TextUtils.isEmpty(brand.initial)) {
                    brand.initial = "#";
                    continue;
                }

                char fstChar = brand.initial.charAt(0);
                if (fstChar >= 'A' && fstChar <= 'Z') {

                } else {
                    brand.initial = "#";
                }
            }

            brandAdapter.updateData(brands);
        }
    }

    public void showSearchResults() {
        Logger.log("执行search语句");
        if (models != null) {
            models.clear();
            Logger.log("清除数据");
        }

        if (searchResults != null) {
            searchResults.clear();
        }

        // contains relies on SearchItem.equals, so a match found more than once appears only once;
        // each check scans the list built so far.
        for (SearchItem filterbrand : filteredBrands) {
            if (!searchResults.contains(filterbrand)) {
                searchResults.add(filterbrand);
            }
        }

        setHeaderVisible(1, true);
        searchAdapter.updateData(searchResults);
    }

    /**
     * Whether a search result is for the text now in the search field.
     */
    final boolean hasKeywordMatch(String keyword) {
        // Trimmed, case-sensitive exact comparison: a keyword "abc" matches a field holding " abc
        // " but not "ABC".
        return searchEdit.getText().toString().trim().equals(keyword);
    }

    /**
     * 判断用户输入的名字是否为单独字母
     */
    private boolean shouldSearchOnline(String text) {
        // True when the text, with all whitespace removed, is empty or one ASCII letter; " a "
        // gives true, while "ab" or "1" gives false.
        String keyText = normalizeKeyword(text);
        return isSingleLetterOrEmpty(keyText);
    }

    /**
     * 处理文本
     */
    private String normalizeKeyword(String text) {
        // \s also removes inner whitespace, so "a b c" becomes "abc".
        String keyText = text.replaceAll("\\s", "");
        Logger.log("搜索的名字：" + keyText);
        return keyText;
    }

    /**
     * 是否只有一个字母
     */
    private boolean isSingleLetterOrEmpty(String sourceText) {
        if (TextUtils.isEmpty(sourceText)) {
            Logger.log("不进行网上搜索1");
            return true;
        } else if (sourceText.length() == 1) {
            // On a one-character string the + still means exactly one letter; digits and non-Latin
            // characters fail.
            Pattern pattern = Pattern.compile("[a-zA-Z]+");
            Matcher matcher = pattern.matcher(sourceText);
            Logger.log("不进行网上搜索" + matcher.matches());
            return matcher.matches();
        }
        return false;
    }

    /**
     * 返回当前滑动的letter的位置
     */
    int scrollToLetter(int scrollPostion, char currentChar) {
        int firstPosition = -1;

        // Only -1 starts the lookup, and the search begins at the letter after currentChar in
        // SideBar.letters, not at currentChar itself.
        if (scrollPostion == -1) {
            for (int i = 0; i < SideBar.letters.length; i++) {
                if (SideBar.letters[i].charAt(0) == currentChar) {
                    // When the next letter is above 'Z', or there is none, the walk stops.
                    if (i + 1 < SideBar.letters.length
                            && SideBar.letters[i + 1].charAt(0) <= 'Z') {
                        firstPosition = brandAdapter.getPositionForLetter(SideBar.letters[i + 1].charAt(0));
                        if (firstPosition != -1) {
                            brandList.setSelection(firstPosition);
                        } else {
                            // When the next letter has no brands, the recursion moves on by one
                            // letter: for currentChar 'B' with no 'C' brands it tries 'D'. A
                            // position found by the recursion is selected but not returned, so the
                            // caller then gets -1.
                            scrollToLetter(firstPosition,
                                    SideBar.letters[i + 1].charAt(0));
                        }
                    }
                }
            }
        }

        return firstPosition;
    }

    void openRemoteList(int brandId, String brandName) {
        // The shared IrDataCache.irDataList is emptied before the AC remote query starts;
        // RemoteListCallback receives the brand's name and id.
        IrDataCache.irDataList.clear();
        DialogUtils.showProgressDialog(loadingDialog);
        acRemoteApi.queryAcRemotes(brandId, new RemoteListCallback(this,
                brandName, brandId));
    }
}
