package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog d;
    final View.OnClickListener l;

    DialogDismissClickListener(Dialog d, View.OnClickListener l) {
        this.d = d;
        this.l = l;
    }

    public void onClick(View v) {
        // The dialog closes before the caller's listener runs; with a null listener it only
        // closes.
        d.dismiss();

        if (l != null)
            l.onClick(v);
    }
}
