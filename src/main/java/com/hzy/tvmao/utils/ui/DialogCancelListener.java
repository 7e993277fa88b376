/*
 * Turns a dialog cancel into a click on the given cancel button, so a single listener handles
 * both. A null listener makes the cancel a no-op.
 */
package com.hzy.tvmao.utils.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final View.OnClickListener listener;
    final Button cancelButton;

    DialogCancelListener(View.OnClickListener listener, Button cancelButton) {
        this.listener = listener;
        this.cancelButton = cancelButton;
    }

    public void onCancel(DialogInterface dialog) {
        if (listener != null)
            listener.onClick(cancelButton);
    }
}
