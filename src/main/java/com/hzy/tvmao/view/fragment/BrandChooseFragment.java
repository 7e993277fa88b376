/*
 * Lets the user pick a device brand from a full brand list or from a filtered search list, then
 * loads that brand's remotes and opens a test screen. initViews binds the views and reads the
 * "brand" extra, whose deviceType drives every later branch. initData attaches the listener
 * classes from this package, and initData2 creates the loaders and requests the brand list, which
 * comes back through onResult to onBrandListLoaded. The brandMode flag, set by filterBrands, tells
 * onRemoteListLoaded whether a clicked position indexes brands or searchResults. Both lists carry
 * a header row, so each list position is one more than its item index.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.settings.TrackingKeys;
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
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.ui.ClearEditText;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.SideBar;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.adapter.BrandAdapter;
import com.hzy.tvmao.view.adapter.SearchAdapter;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.ModelList;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandChooseFragment extends BaseFragment implements ResultCallback {

    /**************view*************/
    //品牌的list
    ListView brandList;
    private ListView searchList;
    ProgressDialog progressDialog;
    private ClearEditText filterEdit;
    private TextView brandListText;
    /******************Presenter**************/
    private AcRemoteController searchApi = new AcRemoteController();
    private IrCodeTestApi brandService;
    /*********Adapter**************************/
    BrandAdapter brandAdapter;
    private SearchAdapter searchAdapter;

    private SideBar sideBar;
    private List<ModelList.Model> models;
    /**
     * Index 0 is the header of brandList and index 1 the header of searchList; both start hidden
     * and are shown only once their list has data.
     */
    private ViewGroup headViews[] = new ViewGroup[2];
    /**
     * True while the filter text is empty; onRemoteListLoaded reads it to decide which list a
     * clicked position refers to.
     */
    private boolean brandMode = true;
    /**
     * Brand matches collected by filterBrands, from which searchResults is rebuilt.
     */
    private List<SearchItem> matchedResults;
    private BrandControl brandPresenter;
    /**
     * Holds a pinned block of up to ten brands (topFlag 1) followed by every brand in sorted order
     * (topFlag 0), so a pinned brand appears twice.
     */
    List<BrandItem> brands;
    List<SearchItem> searchResults;
    BrandInfo selectedBrand;
    IrCloudControl modelLoader;
    /**
     * Set by RemoteSaveCallback from DeviceManager.addDevice; only values above -1 are selected as
     * the current device.
     */
    int deviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv_choose;
    }

    @Override
    public void initViews() {

        headViews[0] = (ViewGroup) View.inflate(getActivity(), R.layout.headview_choosetvbrand, null);
        headViews[1] = (ViewGroup) View.inflate(getActivity(), R.layout.headview_searchdevice, null);

        filterEdit = (ClearEditText) getActivity().findViewById(R.id.filter_edit);
        brandList = (ListView) getActivity().findViewById(R.id.brand_list);
        searchList = (ListView) getActivity().findViewById(R.id.search_brand);
        brandListText = (TextView) getActivity().findViewById(R.id.brand_list_text);
        sideBar = (SideBar) getActivity().findViewById(R.id.sidrbar);
        sideBar.setTextView(brandListText);

        // Headers are added before setAdapter, which ListView requires on older Android versions.
        brandList.addHeaderView(headViews[0]);
            /*遥控器品牌*/
        brandAdapter = new BrandAdapter(getActivity(), brands);
        brandList.setAdapter(brandAdapter);
        // The list is created after the adapter is built; onBrandListLoaded fills it and passes it
        // to brandAdapter.updateData.
        brands = new ArrayList<>();

        searchList.addHeaderView(headViews[1]);
        searchAdapter = new SearchAdapter(getActivity(), searchResults);
        searchList.setAdapter(searchAdapter);
        searchResults = new ArrayList<>();
        matchedResults = new ArrayList<>();

        headViews[0].setVisibility(View.GONE);
        headViews[1].setVisibility(View.GONE);

        // The launching activity must put a BrandInfo under "brand"; its deviceType is read on the
        // next lines, so a missing extra throws here.
        selectedBrand = (BrandInfo) getActivity().getIntent().getSerializableExtra("brand");
        progressDialog = DialogUtils.createProgressDialog(getActivity());
        AnalyticsHelper.reportIrType(selectedBrand.deviceType);
    }

    @Override
    public void initData() {
        super.initData();

        //过滤文本
        filterEdit.addTextChangedListener(new SearchTextWatcher(this));


        //滑块监听
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        //品牌list点击
        brandList.setOnItemClickListener(new BrandItemClickListener(this));

        searchList.setOnItemClickListener(new SearchItemClickListener(this));
    }


    /**
     * The clicked list position travels through BrandRemoteCallback, so the result can be mapped
     * back to the row that was tapped.
     */
    final void fetchRemotes(int deviceType, int brandId, int position) {
        DialogUtils.showProgressDialog(progressDialog);
        brandService.loadRemoteIdsByRange(deviceType, brandId, 0, 0, new BrandRemoteCallback(this, position));
    }

    /**
     * The progress dialog is dismissed on both paths. An empty rids list shows a toast instead of
     * opening anything.
     */
    void onRemoteListLoaded(TaskResult result, int index) {
        if (result.isSuccess()) {
            RemoteList res = (RemoteList) result.getData();
            DialogUtils.dismissProgressDialog(progressDialog);
            if (res.rids.size() == 0) {
                DialogUtils.showToastResource(R.string.no_support_remote);
            } else {
                if (brandMode) {
                    //品牌
                    openBrandRemote(index, res);
                } else {
                    openSearchRemote(index, res);
                }

            }
        } else {
            DialogUtils.dismissProgressDialog(progressDialog);
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }

    }

    /**
     * index is a list position, so index - 1 skips the header: position 3 reads brands.get(2). The
     * brand and remote list reach TestDeviceIRActivityV2 through RemoteManager, because the intent
     * carries no extras.
     */
    private void openBrandRemote(int index, RemoteList res) {
        if (brands != null) {
            AnalyticsHelper.reportBrand(getActivity(), selectedBrand.deviceType, brands.get(index - 1).cname, false);
            Intent intent = new Intent(getActivity(), TestDeviceIRActivityV2.class);
            RemoteManager.getInstance().setTestData(selectedBrand.deviceType, brands.get(index - 1).cname, brands.get(index - 1).brandId, res);
            startActivity(intent);
        }
    }

    /**
     * Mirrors openBrandRemote, but reads searchResults, which is the list on screen while
     * brandMode is false.
     */
    private void openSearchRemote(int index, RemoteList res) {
            /*搜索*/
        AnalyticsHelper.reportBrand(getActivity(), selectedBrand.deviceType, searchResults.get(index - 1).cname, true);
        Intent intent = new Intent(getActivity(), TestDeviceIRActivityV2.class);
        Logger.debug("bname===" + searchResults.get(index - 1).cname);
        RemoteManager.getInstance().setTestData(selectedBrand.deviceType, searchResults.get(index - 1).cname, searchResults.get(index - 1).brandId, res);
        startActivity(intent);
    }

    @Override
    public void initData2() {

        brandPresenter = new BrandControl();
        DialogUtils.showProgressDialog(progressDialog);
        brandPresenter.loadBrandList(selectedBrand.deviceType, this);

        modelLoader = new IrCloudControl();
        brandService = new IrCodeTestApi();
    }

    /**
     * A successful result is used only while brandMode is true; if the user has typed before the
     * list arrives, that result is dropped.
     */
    @Override
    public void onResult(TaskResult result) {
        DialogUtils.dismissProgressDialog(progressDialog);
        if (result.isSuccess()) {
            if (brandMode == true) {
                Logger.debug("执行获取列表");
                onBrandListLoaded(result);
            }
        } else {
            DialogUtils.dismissProgressDialog(progressDialog);
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }


    /**
     * Empty text hides the search list and returns to brand mode. Otherwise cname is matched as a
     * case-sensitive substring, and ename as a case-insensitive one, both trimmed. Each match is
     * added to matchedResults, and any item not already in searchResults (by equals) is copied
     * over.
     */
    void filterBrands(CharSequence str) {
        if (TextUtils.isEmpty(str)) {
            searchList.setVisibility(View.GONE);
            brandMode = true;
        } else {
            if (selectedBrand != null) {
                if (selectedBrand.deviceType == 5) {
                    ReportManager.getInstance().reportAction("ac_br_search");
                } else if (selectedBrand.deviceType == 2) {
                    ReportManager.getInstance().reportAction("tv_br_search");
                }
            }
            searchList.setVisibility(View.VISIBLE);
            brandMode = false;
            searchResults.clear();
            matchedResults.clear();
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).cname.trim().contains(str.toString().trim()) || brands.get(i).ename.toLowerCase().trim().contains(str.toString().toLowerCase().trim())) {
                    Logger.debug("相关：" + brands.get(i).cname);
                    SearchItem bean = new SearchItem();
                    bean.cname = brands.get(i).cname;
                    bean.ename = brands.get(i).ename;
                    bean.brandId = brands.get(i).brandId;
                    bean.itemType = 1;//代表品牌
                    matchedResults.add(bean);
                    Logger.debug("bean的长度——" + matchedResults.size());
                    //去重
                    for (SearchItem item : matchedResults) {
                        if (!searchResults.contains(item)) {
                            searchResults.add(item);
                        }
                    }
                }
            }
            // A single letter, or text that is only whitespace, shows the substring matches
            // directly: "s" takes this branch. Longer text such as "sony" goes through
            // showLocalResults, which rebuilds searchResults from matchedResults.
            if (isInitialQuery(str.toString().trim())) {//按首字母搜索

                searchAdapter.updateData(searchResults);
                if (searchResults.size() > 0) {
                    headViews[1].setVisibility(View.VISIBLE);
                }
            } else {
                AnalyticsHelper.trackEvent(TrackingKeys.sfAzPage);
                showLocalResults();
            }
        }
    }

    /**
     * The first ten brands in server order become pinned items, with the brand whose ename is
     * "Konka" moved to the front if it is among them. Then all brands, sorted by their natural
     * order, are appended after the pinned block.
     */
    public void onBrandListLoaded(TaskResult result) {

        Logger.debug("执行获取brand语句");
        List<BrandList.Brand> mBrand = (List<BrandList.Brand>) result.getData();
        if (mBrand.size() > 0) {
            headViews[0].setVisibility(View.VISIBLE);
        }
        Logger.debug("执行获取mBrand的大小：" + mBrand.size());
        // subList returns a view backed by mBrand, so the remove and add(0) below reorder mBrand
        // itself. For example, 12 brands with Konka at index 4 leave Konka at index 0 of mBrand,
        // still with 12 entries.
        List<BrandList.Brand> topBrand = (mBrand.size() > 10) ? mBrand.subList(0, 10) : mBrand;

        BrandList.Brand konka = null;

        for (Iterator iterator = topBrand.iterator(); iterator.hasNext(); ) {
            BrandList.Brand brand = (BrandList.Brand) iterator.next();
            if ("Konka".equals(brand.ename)) {
                konka = brand;
                iterator.remove();
                break;
            }
        }
        if (konka != null) {
            topBrand.add(0, konka);
        }
        for (int j = 0; j < topBrand.size(); j++) {
            BrandItem mBrandItem = new BrandItem();
            mBrandItem.brandId = topBrand.get(j).brandId;
            mBrandItem.cname = topBrand.get(j).cname;
            mBrandItem.ename = topBrand.get(j).ename;
            mBrandItem.initial = topBrand.get(j).initial;
            mBrandItem.topFlag = 1;//1代表置顶数据
            brands.add(mBrandItem);
        }
        // Sorting happens only after the pinned items are copied, because sorting mBrand would
        // also reorder the topBrand view.
        Collections.sort(mBrand);
        for (int i = 0; i < mBrand.size(); i++) {
            BrandItem mBrandItem = new BrandItem();
            mBrandItem.brandId = mBrand.get(i).brandId;
            mBrandItem.cname = mBrand.get(i).cname;
            mBrandItem.ename = mBrand.get(i).ename;
            mBrandItem.initial = mBrand.get(i).initial;
            mBrandItem.topFlag = 0;
            brands.add(mBrandItem);
        }
        brandAdapter.updateData(brands);
    }

    /**
     * Clears models if it is set, then refills searchResults from matchedResults, skipping items
     * already present by equals. The search header is always shown here, even when there are no
     * results.
     */
    public void showLocalResults() {
        Logger.debug("执行search语句");
        if (models != null) {
            models.clear();
            Logger.debug("清除数据");
        }

        if (searchResults != null) {
            searchResults.clear();
        }

        for (SearchItem model : matchedResults) {
            if (!searchResults.contains(model)) {
                searchResults.add(model);
            }
        }

        headViews[1].setVisibility(View.VISIBLE);
        searchAdapter.updateData(searchResults);
    }

    /**
     * 是否为查询首字符
     *
     * @param nameQuery
     * @return true为是首字符
     */
    private boolean isInitialQuery(String nameQuery) {
        String caption = stripWhitespace(nameQuery);
        return isSingleLetter(caption);
    }


    private String stripWhitespace(String value) {

        value = value.replaceAll("\\s", "");
        Logger.debug("搜索的名字：" + value);
        return value;

    }

    /**
     * Empty input returns true. Exactly one ASCII letter returns true, while "1" or "ab" return
     * false.
     */
    private boolean isSingleLetter(String value) {

        if (TextUtils.isEmpty(value)) {
            Logger.debug("不进行网上搜索1");
            return true;
        }

        if (value.length() == 1) {

            Pattern pattern = Pattern.compile("[a-zA-Z]+");
            Matcher letterMatcher = pattern.matcher(value);
            Logger.debug("不进行网上搜索" + letterMatcher.matches());
            return letterMatcher.matches();
        }
        return false;
    }

    /**
     * Only acts when the caller found no brand for letter s: it finds s in SideBar.letters and
     * scrolls to the first brand under the next letter. If that letter has none, it recurses to
     * the letter after that. The inner loop runs once, with j equal to i. The return value is the
     * lookup for the letter directly after s, and a valid selection passed in returns
     * INVALID_POSITION without scrolling.
     */
    int scrollToLetter(int selction, char s) {
        if (selction == AdapterView.INVALID_POSITION) {
            for (int i = 0; i < SideBar.letters.length; i++) {
                for (int j = i; j < i + 1; j++) {
                    if (SideBar.letters[j].charAt(0) == s) {
                        // The search stops at the end of the array or at a letter entry whose
                        // first character sorts after 'Z'.
                        if (j + 1 < SideBar.letters.length && SideBar.letters[j + 1].charAt(0) <= 'Z') {
                            selction = brandAdapter.getPositionForLetter(SideBar.letters[j + 1].charAt(0));
                            if (selction != AdapterView.INVALID_POSITION) {
                                brandList.setSelection(selction);
                            } else {
                                scrollToLetter(selction, SideBar.letters[j + 1].charAt(0));
                            }
                        }
                    }
                }
            }
            return selction;
        }
        return AdapterView.INVALID_POSITION;
    }


    /*****************************
     * 搜索空调遥控器
     ************************************/

    void searchOnline(int brandId, String brandName) {
        // The shared cache is emptied before querying, so a failed or empty search leaves it
        // empty.
        IrDataCache.irDataList.clear();
        DialogUtils.showProgressDialog(progressDialog);
        // The brand id is sent as the query code and handed back to the callback, and device type
        // 5 is fixed here.
        searchApi.queryAcRemotesByCode(5, brandId, 0, 0, new SearchRemoteCallback(this, brandName, brandId));

    }
}
