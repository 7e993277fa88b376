/*
 * Starts or stops a senior run. A start resets the step counter, turns the button text into stop,
 * disables the settings, makes fresh timers and schedules the first SeniorShotTask after the
 * delay, passing the interval along for the later shots.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.kookong.app.play.R;

import java.util.Date;
import java.util.Timer;

/**
 * 专业模式开始/停止: the first shutter goes after the delay, then one every interval until the
 * number of shots is taken (at least one). A tap while running stops it.
 */
class SeniorStartClickListener implements android.view.View.OnClickListener {
    final SlrCameraFragment fragment;

    SeniorStartClickListener(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.seniorRunning) {
            // A tap while running only cancels both timers.
            fragment.shotTimer.cancel();
            fragment.stopTimer(fragment.intervalTimer);
            return;
        }
        fragment.seniorRunning = true;
        fragment.seniorStep = 0;
        fragment.seniorStartText.setText(R.string.stop);
        fragment.setSeniorEnabled(false);
        // New Timer objects are made for each run, because a cancelled Timer cannot schedule tasks
        // again.
        fragment.shotTimer = new Timer();
        fragment.intervalTimer = new Timer();
        fragment.shotTimer.schedule(new SeniorShotTask(fragment, millisOf(fragment.intervalText)),
                millisOf(fragment.delayText));
    }

    /**
     * The picked time of a view, in ms; 0 when none was picked.
     */
    private long millisOf(TextView view) {
        // Example: with no delay picked the tag is null, the result is 0, and the first shot is
        // scheduled at once.
        return view.getTag() == null ? 0 : fragment.dateToMillis((Date) view.getTag());
    }
}
