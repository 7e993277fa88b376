/*
 * Receives the providers found by zip code for RegionNextClickListener. It hides the progress
 * dialog, then puts the returned provider list into the activity's provider adapter.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.SpGlobalList;

class SpGlobalCallback implements ResultCallback {

    final RegionNextClickListener outer;

    SpGlobalCallback(RegionNextClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(TaskResult result) {
        outer.activity.hideProgressDialog();
        SpGlobalList spGlobalList = (SpGlobalList) result.getData();
        outer.activity.providerAdapter.setData(spGlobalList.spGlobalList);
    }
}
