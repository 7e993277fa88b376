package com.hzy.tvmao.utils;

/**
 * Uses vibrateDuration as it is at run time, not at post time.
 */
class VibrateDefaultTask implements Runnable {

    final VibratorHelper owner;

    VibrateDefaultTask(VibratorHelper helper) {
        this.owner = helper;
    }

    @Override
    public void run() {
        owner.vibrator.vibrate(VibratorHelper.vibrateDuration);
    }
}
