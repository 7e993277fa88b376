/*
 * Handles the list of ac remotes loaded for a brand. On success it caches them in IrDataCache and
 * opens TestACIRActivity in test mode, or shows a toast when the list is empty. On failure it
 * shows the task's message as a toast.
 */
package com.hzy.tvmao.view.activity;

import android.widget.Toast;

import com.kookong.app.play.R;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.IrDataCache;
import com.hzy.tvmao.utils.ui.DialogUtils;

import java.util.ArrayList;

class RemoteListCallback implements ResultCallback {

    final String brandName;

    final int brandId;

    final GlobalChooseBrandActivity2 activity;

    RemoteListCallback(GlobalChooseBrandActivity2 activity, String brandName, int brandId) {
        this.activity = activity;
        this.brandName = brandName;
        this.brandId = brandId;
    }

    @Override
    public void onResult(TaskResult result) {
        // Shown first, whatever the outcome of the load.
        DialogUtils.showServiceEmailDialog(this.activity);

        // ac has loaded, then start activity
        if (result.isSuccess()) {
            // The list goes into the static IrDataCache field before the size check, so even an
            // empty list replaces the previous one.
            IrDataCache.irDataList = (ArrayList) result.getData();
            if (IrDataCache.irDataList.size() != 0) {
                TestACIRActivity.start(activity,
                        brandName, brandId, TestACIRActivity.MODE_TEST);
            } else {
                DialogUtils.showToastResource(R.string.no_support_remote);
            }
        } else {
            DialogUtils.postToast(this.activity, result.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
