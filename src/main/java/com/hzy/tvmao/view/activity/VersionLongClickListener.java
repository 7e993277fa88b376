/*
 * Long-press handler on the About screen's version. Once the activity's logoTaps count has reached
 * 5, it flips the global AppConfig.debug flag, passes the new value to analytics and shows it in a
 * toast.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.ui.DialogUtils;

class VersionLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    VersionLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * After five taps on the logo, a long press on the version switches the debug mode.
     */
    @Override
    public boolean onLongClick(View v) {
        if (activity.logoTaps < 5) {
            // The press is left unconsumed, so the view's normal long-press handling still runs.
            return false;
        }
        AppConfig.debug = !AppConfig.debug;
        AnalyticsHelper.setDebug(AppConfig.debug);
        DialogUtils.showToast("debug " + AppConfig.debug);
        return true;
    }
}
