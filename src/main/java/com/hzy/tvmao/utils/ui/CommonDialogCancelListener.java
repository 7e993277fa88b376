/*
 * Forwards a dialog cancel to the builder's negative listener, passing the cancel button as the
 * clicked view so one handler serves both paths. Nothing happens if no negative listener is set.
 */
package com.hzy.tvmao.utils.ui;

import android.content.DialogInterface;
import android.widget.Button;

class CommonDialogCancelListener implements DialogInterface.OnCancelListener {
    final CommonDialogBuilder builder;
    final Button cancelButton;

    CommonDialogCancelListener(CommonDialogBuilder builder, Button cancelButton) {
        this.builder = builder;
        this.cancelButton = cancelButton;
    }

    public void onCancel(DialogInterface dialog) {
        if (builder.negativeListener != null)
            builder.negativeListener.onClick(cancelButton);
    }
}
