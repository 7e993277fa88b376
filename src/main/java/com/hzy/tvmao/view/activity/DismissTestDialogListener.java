/*
 * Closes the test dialog given at construction when clicked, with no other change to the activity
 * or its data.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

class DismissTestDialogListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final Dialog dialog;

  DismissTestDialogListener(LearnIRActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
