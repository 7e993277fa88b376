/*
 * Handles the result of fetchDefaultRemotes. It closes the progress dialog. On success it starts a
 * test session over the returned rids, stores the list in RemoteManager and opens the device test
 * screen without checking how many rids came back. On failure it shows a toast.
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

class SingleRidCallback implements ResultCallback {
    final RemoteRequestHelper helper;

    SingleRidCallback(RemoteRequestHelper remoterequesthelper) {
        helper = remoterequesthelper;
    }

    @Override
    public void onResult(TaskResult taskresult) {
        helper.dismissProgress();

        if (taskresult.isSuccess()) {
            RemoteList remotelist = (RemoteList) taskresult.getData();
            // Same session setup as MultiRidCallback, except that a single rid still opens the
            // test screen here.
            helper.session = new TestRemoteSession(remotelist.rids, 1);
            
            helper.session.reset();
            RemoteManager.getInstance().remoteList = remotelist;
            helper.openDeviceActivity();
        } else {
            DialogUtils.showToastWithDuration(
                    TmApp.getInstance().getResources().getString(R.string.text_remotefragment_tip),
                    Toast.LENGTH_SHORT);
        }
    }
}
