/*
 * Replaces the toast kept in DialogUtils.toast: it cancels the previous toast if there is one,
 * builds a new one with DialogUtils.createToast, stores it and shows it. This shared field is what
 * keeps only the latest posted toast on screen.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;

final class ToastRunnable implements Runnable {
    final Context context;
    final String text;
    final int duration;

    ToastRunnable(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (DialogUtils.toast != null) {
            DialogUtils.toast.cancel();
        }
        DialogUtils.toast = DialogUtils.createToast(context, text, duration);
        DialogUtils.toast.show();
    }
}
