/*
 * Lazily created singleton around the system Vibrator that queues vibrations on ThreadRunner
 * instead of vibrating at the call site. vibrate posts a task with a fixed length, and
 * vibrateDefault posts one that reads vibrateDuration when it runs. Both post only when a vibrator
 * service was found and the enabled flag is on. setLevel stores the chosen level in SharedPrefs
 * and maps it to the enabled flag and vibrateDuration.
 */
package com.hzy.tvmao.utils;

import android.content.Context;
import android.os.Vibrator;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.settings.PrefKeys;

public class VibratorHelper {

    /**
     * Base duration in milliseconds (the unit of Vibrator.vibrate(long)); levels 2 to 4 scale from
     * it.
     */
    public static int vibrateShortDuration = 22;
    /**
     * vibrateDuration is static and is read when a default vibration runs, so setLevel also affects
     * tasks already queued.
     */
    public static int vibrateDuration = vibrateShortDuration;

    private static VibratorHelper instance;
    /**
     * Package-visible so the posted tasks can reach it; null when the system has no vibrator
     * service, in which case both vibrate methods do nothing.
     */
    Vibrator vibrator;

    private boolean enabled = true;

    private VibratorHelper() {
        vibrator = (Vibrator) TmApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibratorHelper getInstance() {
        if (instance == null) {
            instance = new VibratorHelper();
        }
        return instance;
    }

    /**
     * The enabled check happens at post time, so a task already queued still runs after
     * setEnabled(false).
     */
    public void vibrate(long duration) {
        if (vibrator != null && enabled) {
            ThreadRunner.post(new VibrateDurationTask(this, duration));
        }
    }

    public void vibrateDefault() {
        if (vibrator != null && enabled) {
            ThreadRunner.post(new VibrateDefaultTask(this));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private int levelMediumDuration = 27;
    private int levelLongDuration = 14;

    public void setLevel(int level) {
        // The level is stored before it is applied, so every value, including unknown ones, is
        // persisted.
        SharedPrefs.getInstance().putInt(PrefKeys.vibratorLevelKey, level);

        switch (level) {
            case 1:
                vibrateDuration = 0;
                // The enabled flag is what blocks both vibrate calls; setting vibrateDuration to 0
                // alone does not.
                getInstance().setEnabled(false);
                break;
            case 2:
                getInstance().setEnabled(true);
                // The cast truncates: 22 * 0.5 gives 11 ms, and level 3 gives the full 22 ms.
                vibrateDuration = (int) (vibrateShortDuration * 0.5);
                break;
            case 3:
                getInstance().setEnabled(true);
                vibrateDuration = (int) (vibrateShortDuration * 1);
                break;
            case 4:
                getInstance().setEnabled(true);
                // 22 * 1.2 = 26.4, which truncates to 26 ms.
                vibrateDuration = (int) (vibrateShortDuration * 1.2);
                break;
            default:
                // Any level other than 1 to 4 turns vibration on at the base 22 ms.
                getInstance().setEnabled(true);
                vibrateDuration = vibrateShortDuration;
                break;
        }
    }
}
