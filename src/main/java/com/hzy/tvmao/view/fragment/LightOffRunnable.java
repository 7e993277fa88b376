/*
 * Resets BaseRemoterActivity's redDot to the light_off image; it is posted 800 ms after each
 * LIGHT_ON event.
 */
package com.hzy.tvmao.view.fragment;

import com.kookong.app.play.R;

class LightOffRunnable implements Runnable {

    final BaseRemoterActivity activity;

    LightOffRunnable(BaseRemoterActivity baseRemoterActivity) {
        activity = baseRemoterActivity;
    }

    @Override
    public void run() {
        activity.redDot.setImageResource(R.drawable.light_off);
    }
}
