/*
 * Runnable that VibratorHelper.vibrate posts to ThreadRunner; it vibrates the helper's Vibrator
 * for the duration fixed when the task was created.
 */
package com.hzy.tvmao.utils;

class VibrateDurationTask implements Runnable {

    final VibratorHelper owner;
    final long duration;

    VibrateDurationTask(VibratorHelper helper, long duration) {
        this.owner = helper;
        this.duration = duration;
    }

    @Override
    public void run() {
        owner.vibrator.vibrate(duration);
    }
}
