package com.hzy.tvmao.utils.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final View.OnClickListener l;
    final Button b;

    DialogCancelListener(View.OnClickListener l, Button b) {
        this.l = l;
        this.b = b;
    }

    /**
     * Runs on cancellation and passes the cancel button as the clicked view, so listeners see the
     * same view as for a button press.
     */
    public void onCancel(DialogInterface dialog) {
        if (l != null)
            l.onClick(b);
    }
}
