/*
 * Relays a finished remote load to the activity's onRemoteLoaded, adding the list position that
 * was stored when the request was made.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;

class BrandAccessCallback implements ResultCallback {

    final GlobalChooseBrandActivity2 activity;

    final int position;

    BrandAccessCallback(GlobalChooseBrandActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(TaskResult result) {
        activity.onRemoteLoaded(result, position);
    }
}
