package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.RegionList;

class RegionLoadCallback implements ResultCallback {

    final GlobalSetupTvGuideActivity activity;

    RegionLoadCallback(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the loading indicator, then fills the region spinner with the loaded regions.
     */
    @Override
    public void onResult(TaskResult result) {
        activity.hideProgressDialog();
        RegionList regionList = (RegionList) result.getData();
        activity.provinceAdapter.setData(regionList.regionList);
    }
}
