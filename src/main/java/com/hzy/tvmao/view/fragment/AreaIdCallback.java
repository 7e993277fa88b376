/*
 * Receives the area-id lookup started by StbChooseFragment.requestAreaId and moves the setup on to
 * the operator query. On success the id is stored on the fragment, sent with the user profile,
 * saved in preferences and used to query operators. On failure the spinner is closed and an error
 * toast is shown.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

    class AreaIdCallback implements ResultCallback {
        final StbChooseFragment fragment;

        AreaIdCallback(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onResult(TaskResult taskResult) {
            if (taskResult.isSuccess()) {
                // A successful result must carry an Integer. The id is kept on the fragment
                // because the later list and search listeners read areaId from there.
                this.fragment.areaId = ((Integer) taskResult.getData()).intValue();
                Logger.log("获取的areaid是:" + this.fragment.areaId);
                if (String.valueOf(this.fragment.areaId).length() > 0) {
                    this.fragment.dataService.updateUserInfo(null, null, null, String.valueOf(this.fragment.areaId), null);
                }
                SharedPrefs.getInstance().putInt(PrefKeys.areaIdKey, this.fragment.areaId);
                SharedPrefs.getInstance().putInt(PrefKeys.areaIdStatKey, this.fragment.areaId);
                // The spinner stays up; OperatorListCallback dismisses it.
                this.fragment.areaService.queryOperators(this.fragment.areaId, new OperatorListCallback(this));
                return;
            }
            DialogUtils.dismissProgressDialog(this.fragment.progressDialog);
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }
