/*
 * Handles the ok button: it dismisses the dialog first, then runs the builder's positive listener
 * if one is set, reading that field at click time.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

class CommonDialogPositiveListener implements View.OnClickListener {
    final CommonDialogBuilder builder;
    final Dialog dialog;

    CommonDialogPositiveListener(CommonDialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();

        if (builder.positiveListener != null)
            builder.positiveListener.onClick(v);
    }
}
