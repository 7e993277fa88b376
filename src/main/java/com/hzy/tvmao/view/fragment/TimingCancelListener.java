/*
 * Only dismisses the dialog: nothing is sent to the device and refreshState is not called, so the
 * page keeps the state it already shows.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the timer dialog without changing the timer.
 */
class TimingCancelListener implements View.OnClickListener {

    final AirConditionStateFragment fragment;
    final Dialog dialog;

    TimingCancelListener(AirConditionStateFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
