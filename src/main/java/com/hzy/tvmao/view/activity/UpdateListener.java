/*
 * Reacts to the end of an update check. The progress dialog is dismissed if it is showing. If an
 * update was found the start button is shown; otherwise the button is hidden and the app is
 * entered. A cancelled check only dismisses the dialog.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.update.UpdateCheckListener;

class UpdateListener implements UpdateCheckListener {

    final UpdateCheckAction outer;

    UpdateListener(UpdateCheckAction outer) {
        this.outer = outer;
    }

    @Override
    public void onUpdateFinished(boolean isUpdate) {
        if (outer.activity.progressDialog.isShowing()) {
            outer.activity.progressDialog.dismiss();
        }

        if (isUpdate) {
            outer.activity.startButton.setVisibility(View.VISIBLE);
        } else {
            outer.activity.startButton.setVisibility(View.INVISIBLE);
            outer.activity.enterApp();
        }
    }

    @Override
    public void onUpdateCancelled() {
        if (outer.activity.progressDialog.isShowing()) {
            outer.activity.progressDialog.dismiss();
        }
    }
}
