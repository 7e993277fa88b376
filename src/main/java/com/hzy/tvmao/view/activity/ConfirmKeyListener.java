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
   * The key is replaced before the dialog closes, using the key given at construction.
   */
  @Override
  public void onClick(View view) {
    activity.replaceKey(key);
    dialog.dismiss();
  }
}
