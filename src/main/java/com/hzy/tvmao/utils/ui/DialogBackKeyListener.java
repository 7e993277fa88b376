/*
 * Dismisses the dialog when the back key goes down and returns false, so the dialog's own key
 * handling still runs afterwards.
 */
package com.hzy.tvmao.utils.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
        }
        return false;
    }
}
