/*
 * Fills the activity's provider adapter with the providers in the task result. Unlike the loading
 * callbacks, it leaves the progress dialog alone.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.SpGlobalList;

class SpGlobalListCallback implements ResultCallback {

    final GlobalSetupTvGuideActivity activity;

    SpGlobalListCallback(GlobalSetupTvGuideActivity setupTvGuideActivity) {
        this.activity = setupTvGuideActivity;
    }

    @Override
    public void onResult(TaskResult result) {
        SpGlobalList spGlobalList = (SpGlobalList) result.getData();
        activity.providerAdapter.setData(spGlobalList.spGlobalList);
    }
}
