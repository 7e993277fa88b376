/*
 * Ends a provider load: it hides the progress dialog first, then replaces the provider adapter's
 * data with the list carried in the result.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.SpGlobalList;

class SpGlobalLoadCallback implements ResultCallback {

    final GlobalSetupTvGuideActivity activity;

    SpGlobalLoadCallback(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TaskResult result) {
        activity.hideProgressDialog();
        SpGlobalList spGlobalList = (SpGlobalList) result.getData();
        activity.providerAdapter.setData(spGlobalList.spGlobalList);
    }
}
