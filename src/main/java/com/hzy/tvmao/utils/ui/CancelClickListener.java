/*
 * Dismisses the picker dialog it was built with. ChooseTimeDialog attaches it to that dialog's
 * cancel button, so no time is posted.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChooseTimeDialog owner;
    final Dialog dialog;

    CancelClickListener(ChooseTimeDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
