/*
 * Starts TestDeviceHelpActivity from the about screen through AppManager, passing no bundle.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.app.AppManager;

class HelpClickListener implements View.OnClickListener {
    /**
     * Serves as the context for starting the help screen.
     */
    final AboutActivity activity;

    HelpClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the help page without a device type, so its device tips stay hidden.
     */
    @Override
    public void onClick(View v) {
        AppManager.getInstance().startActivity(activity, TestDeviceHelpActivity.class);
    }
}
