package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

class CommonDialogPositiveListener implements View.OnClickListener {
    final CommonDialogBuilder builder;
    final Dialog d;

    CommonDialogPositiveListener(CommonDialogBuilder builder, Dialog d) {
        this.builder = builder;
        this.d = d;
    }

    public void onClick(View v) {
        // Dismisses first, then reads the builder's positive listener at click time; if it is
        // null, the click only closes the dialog.
        d.dismiss();

        if (builder.positiveListener != null)
            builder.positiveListener.onClick(v);
    }
}
