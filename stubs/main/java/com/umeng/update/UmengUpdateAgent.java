package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update agent, which is not served here. It answers an update check with
 * what the run set in {@link #hasUpdate} (no update unless set). With an update it "shows" the
 * update dialog by handing {@link #dialogButton} to the dialog listener, as a user's choice.
 * A run sets both in code or by -Dumeng.hasUpdate=true and -Dumeng.dialogButton=N.
 */
public class UmengUpdateAgent {

    /** Whether the server has a newer version; set by the run. */
    public static boolean hasUpdate = Boolean.getBoolean("umeng.hasUpdate");
    /** The button the user presses in the update dialog; set by the run (5 = update now). */
    public static int dialogButton = Integer.getInteger("umeng.dialogButton", 5);

    private static UmengDialogButtonListener dialogListener;
    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * This stub answers at once on the caller's thread; the Umeng agent asks its server in the
     * background and reports the result later.
     */
    public static void update(Context context) {
        if (updateListener != null) {
            updateListener.onUpdateReturned(hasUpdate);
        }
        if (hasUpdate && dialogListener != null) {
            dialogListener.onClick(dialogButton);
        }
    }
}
