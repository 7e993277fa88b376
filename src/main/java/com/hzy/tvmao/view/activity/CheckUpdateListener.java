/*
 * Runs a manual update check from the about screen. A tap logs an analytics event, shows the
 * activity's progress dialog and asks UpdateManager, which reports back through the two
 * UpdateCheckListener methods. Both methods close the same dialog, so it closes whether the check
 * finishes or is cancelled.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.update.UpdateCheckListener;
import com.hzy.tvmao.update.UpdateManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class CheckUpdateListener implements View.OnClickListener, UpdateCheckListener {
    final AboutActivity activity;

    CheckUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent(TrackingKeys.aboutUpdate);
        DialogUtils.showProgressDialog(activity.updateDialog);
        UpdateManager.getInstance().checkUpdate(activity, this);
    }

    /**
     * With an update the agent shows its own dialog and the badge marks the new version;
     * without one a toast says so.
     */
    @Override
    public void onUpdateFinished(boolean isUpdate) {
        DialogUtils.dismissProgressDialog(activity.updateDialog);
        if (isUpdate) {
            // The flag is static, so the new-version mark outlives this activity instance, while
            // the view shows the mark now.
            AboutActivity.showNewVersion = true;
            activity.newVersionView.setVisibility(View.VISIBLE);
        } else {
            DialogUtils.showToast(TmApp.getInstance().getString(R.string.about_latest));
        }
    }

    @Override
    public void onUpdateCancelled() {
        DialogUtils.dismissProgressDialog(activity.updateDialog);
    }
}
