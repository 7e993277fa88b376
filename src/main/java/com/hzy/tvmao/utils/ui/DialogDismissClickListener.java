/*
 * Click handler for a dialog's ok button: it dismisses the dialog first, then calls the wrapped
 * listener if it is not null.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    DialogDismissClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View v) {
        dialog.dismiss();

        if (listener != null)
            listener.onClick(v);
    }
}
