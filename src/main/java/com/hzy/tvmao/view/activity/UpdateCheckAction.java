/*
 * Runnable that, each time it runs, asks the shared UpdateManager to check for an update on the
 * StartActivity. The listener is built with this action, and the action's activity field is
 * package-visible.
 */
package com.hzy.tvmao.view.activity;

import com.hzy.tvmao.update.UpdateManager;

/**
 * Runs the launcher's update check; UpdateListener acts on the answer.
 */
class UpdateCheckAction implements Runnable {
    final StartActivity activity;

    UpdateCheckAction(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateManager.getInstance().checkUpdate(activity, new UpdateListener(this));
    }
}
