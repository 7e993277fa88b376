/*
 * Click handler for a dialog's cancel button: it dismisses the dialog, then calls the wrapped
 * listener, which may be null.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    DialogCancelClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View v) {
        dialog.dismiss();

        if (listener != null)
            listener.onClick(v);
    }
}
