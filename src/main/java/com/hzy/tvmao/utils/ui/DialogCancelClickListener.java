package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
    final Dialog d;
    final View.OnClickListener l;

    DialogCancelClickListener(Dialog d, View.OnClickListener l) {
        this.d = d;
        this.l = l;
    }

    public void onClick(View v) {
        // Dismisses first, then calls the optional listener. dismiss() does not trigger the
        // dialog's OnCancelListener.
        d.dismiss();

        if (l != null)
            l.onClick(v);
    }
}
