/*
 * Applies the timer dialog's choice to the air conditioner manager, sends the new IR pattern when
 * one is loaded, redraws the page and closes the dialog, in that order.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * The timer dialog's operate button: sets the timer for the chosen time, or cancels the running
 * one, sends the state and closes the dialog. The dialog's views are not needed once it closes.
 */
class TimingConfirmListener implements View.OnClickListener {

    final AirConditionStateFragment fragment;
    final Dialog dialog;

    TimingConfirmListener(AirConditionStateFragment fragment, TextView increaseView, TextView decreaseView,
                          TextView topTipsView, TextView displayTipText, TextView timeText,
                          TextView operateButton, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When isHsBeenSet is false this passes true, which sets the timer; when it is true this
        // passes false, which clears it.
        fragment.acManager.setTimeing(!fragment.acManager.isHsBeenSet());
        fragment.timingConfirmed = true;
        // Without IR data only the shown state changes and nothing is sent.
        if (fragment.irData != null) {
            fragment.sendIrPattern();
        }
        fragment.refreshState();
        dialog.dismiss();
    }
}
