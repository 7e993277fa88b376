/*
 * Runnable that ForceUpdateListener posts with a delay; when it runs, it exits the whole app
 * through AppManager.
 */
package com.hzy.tvmao.utils;

import com.hzy.tvmao.utils.app.AppManager;

class ForceUpdateExitTask implements Runnable {

    final ForceUpdateListener listener;

    ForceUpdateExitTask(ForceUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppManager.getInstance().exitApp();
    }
}
