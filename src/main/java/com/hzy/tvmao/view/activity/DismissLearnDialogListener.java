/*
 * Closes the learning dialog given at construction when clicked, with no other change to the
 * activity or its data.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

class DismissLearnDialogListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final Dialog dialog;

  DismissLearnDialogListener(LearnIRActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
