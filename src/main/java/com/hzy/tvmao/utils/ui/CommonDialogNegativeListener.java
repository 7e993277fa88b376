/*
 * Handles the cancel button: it dismisses the dialog first, then runs the builder's negative
 * listener if one is set, reading that field at click time.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

class CommonDialogNegativeListener implements View.OnClickListener {
    final CommonDialogBuilder builder;
    final Dialog dialog;

    CommonDialogNegativeListener(CommonDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();

        if (builder.negativeListener != null)
            builder.negativeListener.onClick(v);
    }
}
