/*
 * Fetches the brand list once in loadData and shows it through StbBrandAdapter, which gets this
 * activity both as context and as its second argument. Clicks and typed text go to
 * StbBrandItemClickListener and StbBrandSearchWatcher, which are given this activity. allBrands
 * keeps the list exactly as it was received from BrandControl.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.kookong.app.data.BrandList;
import com.hzy.tvmao.task.BrandControl;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.kookong.app.play.R;

import java.util.List;

/**
 * Reads country, language, sp and area from the intent; lists the set-top box brands, and a tapped
 * brand's remotes of the operator spId in area areaId go to the code test screen.
 */
public class GlobalChooseSTBBrandActivity extends BaseActivity implements ResultCallback {

    String countryCode;
    /**
     * areaId and spId are 0 when their extras are absent.
     */
    int areaId;
    int spId;
    String lanCode;
    EditText searchEdit;
    ListView brandList;
    StbBrandAdapter adapter;
    List<BrandList.Brand> allBrands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_choose_brand);
    }

    @Override
    public void initViews() {
        countryCode = getIntent().getStringExtra("countryCode");
        lanCode = getIntent().getStringExtra("lanCode");
        spId = getIntent().getIntExtra("spId", 0);
        areaId = getIntent().getIntExtra("areaId", 0);
        searchEdit = (EditText) findViewById(R.id.country_list_search_et);
        brandList = (ListView) findViewById(R.id.choose_country_lv);
        adapter = new StbBrandAdapter(this, this);

        // A 10 dp blank header with its divider turned off pads the top of the list; it takes
        // position 0, so adapter rows start at position 1.
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(10.0F)));

        brandList.setHeaderDividersEnabled(false);
        brandList.addHeaderView(header);
        brandList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        brandList.setOnItemClickListener(new StbBrandItemClickListener(this));
        searchEdit.addTextChangedListener(new StbBrandSearchWatcher(this));
    }

    @Override
    public void loadData() {
        showLoading();
        // The answer arrives in onResult through this callback, which also hides the loading
        // indicator.
        new BrandControl().loadBrandList(1, this);
    }

    @Override
    public void onResult(TaskResult result) {
        hideProgressDialog();
        // A null or failed result shows a toast and leaves the adapter's data untouched; on
        // success the data is cast to List<BrandList.Brand> without a check.
        if (result != null && result.isSuccess()) {
            allBrands = (List<BrandList.Brand>) result.getData();
            adapter.setData(allBrands);
        } else {
            DialogUtils.showToast(getString(R.string.text_stb_data_fail));
        }
    }
}
