/*
 * Passes the update agent's has-update flag unchanged to UpdateCheckListener; this class never
 * calls onUpdateCancelled.
 */
package com.hzy.tvmao.update;

import com.umeng.update.UmengUpdateListener;

/**
 * Hands the agent's answer to the check's listener.
 */
class UpdateResultListener implements UmengUpdateListener {
    final UpdateCheckListener listener;

    UpdateResultListener(UpdateCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpdateReturned(boolean hasUpdate) {
        listener.onUpdateFinished(hasUpdate);
    }
}
