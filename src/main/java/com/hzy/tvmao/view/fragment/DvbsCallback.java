/*
 * Handles the remote list requested by StbChooseFragment.loadDvbsList. It closes the spinner,
 * stores the list as the current match data and opens the IR test screen.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;

    class DvbsCallback implements ResultCallback {
        final StbChooseFragment fragment;

        DvbsCallback(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onResult(TaskResult taskResult) {
            Logger.log(taskResult.getData().toString());
            DialogUtils.dismissProgressDialog(this.fragment.progressDialog);
            // Unlike handleStbList, this passes 0 for both the area and the operator id and takes
            // the name from a string resource. It also passes -1235 where that path passes -1234.
            RemoteManager.getInstance().saveMatchData(1, this.fragment.getActivity().getString(R.string.dvbrsname), 0, 0, -1235, (RemoteList) taskResult.getData());
            AppManager.getInstance().startActivity(this.fragment.getActivity(), TestDeviceIRActivityV2.class);
        }
    }
