/*
 * Each shot is its own TimerTask. SeniorStartClickListener schedules the first one on shotTimer,
 * and each later one is scheduled by the one before it on intervalTimer. The chain ends when the
 * count is reached or the run is stopped.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Looper;

import com.hzy.tvmao.ThreadRunner;

import java.util.TimerTask;

/**
 * One shot of the senior mode: sends the shutter key, counts down the shots left and schedules
 * the next shot after the interval, or stops when all are taken.
 */
class SeniorShotTask extends TimerTask {
    final SlrCameraFragment fragment;
    final long interval;

    SeniorShotTask(SlrCameraFragment slrcamerafragment, long interval) {
        this.fragment = slrcamerafragment;
        this.interval = interval;
    }

    @Override
    public void run() {
        // The timer's thread hands the shot to the main thread, where the views are.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts this same task, so its second run passes this check and does the work on
            // the main thread.
            ThreadRunner.post(this);
            return;
        }
        // When seniorRunning is false, the shot is dropped and the chain ends.
        if (!fragment.seniorRunning) {
            return;
        }
        fragment.sendKey((String) fragment.shutterImage.getTag());
        fragment.seniorStep++;
        // countText's tag is the number of shots; a tag of 0 or less still counts as one shot.
        int times = Math.max(1, (Integer) fragment.countText.getTag());
        // Example: with 3 shots the text shows 2 after the first shot and 0 after the third, when
        // both timers stop.
        fragment.countText.setText(String.valueOf(times - fragment.seniorStep));
        if (fragment.seniorStep >= times) {
            fragment.shotTimer.cancel();
            fragment.stopTimer(fragment.intervalTimer);
        } else {
            fragment.intervalTimer.schedule(new SeniorShotTask(fragment, interval), interval);
        }
    }
}
