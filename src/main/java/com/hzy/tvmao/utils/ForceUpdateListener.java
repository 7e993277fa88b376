/*
 * Button listener for Umeng's update dialog, installed by AnalyticsHelper.checkUpdate when the
 * running version is marked for forced update. Status 5 returns without doing anything. The exit
 * is posted on ThreadRunner with a 1000 ms delay, after the toast has been shown.
 */
package com.hzy.tvmao.utils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;
import com.umeng.update.UmengDialogButtonListener;

final class ForceUpdateListener implements UmengDialogButtonListener {

    @Override
    public void onClick(int status) {
        switch (status) {
            case 5:
                break;

            default:
                // any other choice shows a notice and exits the app shortly after
                DialogUtils.showToast(TmApp.getInstance().getString(R.string.sorry_you_must_update_your_app));
                ThreadRunner.postDelayed(new ForceUpdateExitTask(this), 1000);
                break;
        }
    }
}
