/*
 * Click listener for the About screen's logo that adds one to the activity's shared logoTaps
 * counter on every tap.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final AboutActivity activity;

    LogoClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Counts the taps on the logo; VersionLongClickListener reads the count.
     */
    @Override
    public void onClick(View v) {
        activity.logoTaps++;
    }
}
