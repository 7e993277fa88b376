/*
 * A Runnable that holds its ActionBarFragment so it can be run later. When redDot is null, it
 * changes nothing.
 */
package com.hzy.tvmao.view.fragment;

import com.kookong.app.play.R;

/**
 * Turns the action bar's "IR sent" dot off again.
 */
class RedDotOffRunnable implements Runnable {
    final ActionBarFragment fragment;

    RedDotOffRunnable(ActionBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.redDot != null) {
            fragment.redDot.setImageResource(R.drawable.light_off);
        }
    }
}
