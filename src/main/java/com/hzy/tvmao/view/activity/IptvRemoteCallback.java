/*
 * Receives the operator's remote list, stores it as match data together with the activity's
 * operator and area, and starts the code test screen with a match label.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.RemoteList;
import com.kookong.app.play.R;

/**
 * Hands the operator's remotes to the code test screen, matched by area and operator.
 */
class IptvRemoteCallback implements ResultCallback {
    final ChooseIPTVSTBActivity activity;

    IptvRemoteCallback(ChooseIPTVSTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TaskResult result) {
        // The loading dialog closes before either branch runs.
        activity.hideProgressDialog();
        // On failure a toast is shown and the box list stays open.
        if (!result.isSuccess()) {
            DialogUtils.showToast(activity.getString(R.string.text_stb_data_fail));
            return;
        }
        RemoteManager.getInstance().saveMatchData(1, activity.spName, activity.areaId, activity.spId, -1234, (RemoteList) result.getData());
        Bundle bundle = new Bundle();
        // The label joins area, operator name and operator id with colons, e.g. area A, name N and
        // id 5 give "A:N:5".
        bundle.putString("match_area", activity.area + ":" + activity.spName + ":" + activity.spId);
        AppManager.getInstance().startActivity(activity, TestDeviceIRActivityV2.class, bundle);
    }
}
