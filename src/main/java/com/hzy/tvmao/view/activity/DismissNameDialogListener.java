/*
 * Closes the naming dialog given at construction when clicked, saving nothing and leaving the
 * activity's keys untouched.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

class DismissNameDialogListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final Dialog dialog;

  DismissNameDialogListener(LearnIRActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
