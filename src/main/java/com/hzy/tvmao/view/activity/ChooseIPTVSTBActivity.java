/*
 * Lists the boxes of one IPTV operator. initViews reads the intent extras into fields, loadData
 * asks TaskOwner for the operator's boxes, and onResult fills the adapter or shows a failure
 * toast. The fields stay package-visible because IptvStbClickListener and IptvRemoteCallback read
 * them when a box is tapped.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.TaskOwner;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.StbList;
import com.kookong.app.play.R;

import java.util.List;

/**
 * The boxes of an IPTV operator (extras AreaId, SpId, SpName, area); a tap tests the operator's
 * remotes.
 */
public class ChooseIPTVSTBActivity extends BaseActivity implements ResultCallback {
    int areaId;
    int spId;
    String spName;
    String area;
    ListView stbList;
    StbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The country-choosing layout is reused; initViews hides its search box, since boxes are
        // not searched.
        setContentView(R.layout.activity_global_choose_country);
        setActionBarTitle(spName);
    }

    @Override
    public void initViews() {
        // Missing ids default to 0, and missing names to null.
        areaId = getIntent().getIntExtra("AreaId", 0);
        spId = getIntent().getIntExtra("SpId", 0);
        spName = getIntent().getStringExtra("SpName");
        area = getIntent().getStringExtra("area");
        findViewById(R.id.country_list_search_et).setVisibility(View.GONE);
        stbList = (ListView) findViewById(R.id.choose_country_lv);
        adapter = new StbAdapter(this);
        stbList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        stbList.setOnItemClickListener(new IptvStbClickListener(this));
    }

    @Override
    public void loadData() {
        showLoading();
        new TaskOwner().queryStbs(spId, this);
    }

    @Override
    public void onResult(TaskResult result) {
        // The dialog closes before the result is checked, so neither branch leaves it open.
        hideProgressDialog();
        if (result != null && result.isSuccess()) {
            // The task's data is cast unchecked to a list of boxes and handed to the adapter.
            adapter.setData((List<StbList.Stb>) result.getData());
        } else {
            DialogUtils.showToast(getString(R.string.text_stb_data_fail));
        }
    }
}
