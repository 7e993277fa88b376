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
     * Hides the loading indicator, then fills the region spinner with the loaded regions. A failed
     * load leaves the spinner empty.
     */
    @Override
    public void onResult(TaskResult result) {
        activity.hideProgressDialog();
        if (result != null && result.isSuccess()) {
            RegionList regionList = (RegionList) result.getData();
            activity.provinceAdapter.setData(regionList.regionList);
        }
    }
}
