package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.ir.key.IrCandidate;

class ConfirmKeyListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final IrCandidate key;
  final Dialog dialog;

  ConfirmKeyListener(LearnIRActivity activity, IrCandidate key, Dialog dialog) {
    this.activity = activity;
    this.key = key;
    this.dialog = dialog;
  }

  /**
   * The naming dialog for the key given at construction opens before this dialog closes.
   */
  @Override
  public void onClick(View view) {
    activity.showKeyNameDialog(key);
    dialog.dismiss();
  }
}
