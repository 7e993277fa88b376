/*
 * Handles the result of the remote-id lookup that RemoteRequestHelper.fetchRemotes starts. It
 * closes the progress dialog, starts a test session over the returned rids, publishes the list to
 * RemoteManager and opens the device test screen. On failure it shows a short toast.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;
import com.hzy.tvmao.view.remote.TestRemoteSession;

class MultiRidCallback implements ResultCallback {
    final RemoteRequestHelper helper;

    MultiRidCallback(RemoteRequestHelper remoterequesthelper) {
        this.helper = remoterequesthelper;
    }

    @Override
    public void onResult(TaskResult taskresult) {
        helper.dismissProgress();

        if (taskresult.isSuccess()) {
            RemoteList remotelist = (RemoteList) taskresult.getData();
            helper.session = new TestRemoteSession(remotelist.rids, 1);
            helper.session.reset();
            RemoteManager.getInstance().remoteList = remotelist;
            
            // With zero or one rid there is nothing to switch to, so a toast is shown instead of
            // the test screen; the session and RemoteManager list are still updated.
            if (remotelist.rids.size() <= 1) {
            	DialogUtils.showToastResource(R.string.only_one_rid);
            } else {
                helper.openDeviceActivity();
            }
        } else {
            DialogUtils.showToastWithDuration(
                    TmApp.getInstance().getResources().getString(R.string.text_remotefragment_tip),
                    Toast.LENGTH_SHORT);
        }
    }

}
