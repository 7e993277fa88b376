/*
 * Stops the IR learning in progress through the shared IrManager instance, then closes the
 * learning dialog given at construction.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.ir.IrManager;

class StopLearnListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final Dialog dialog;

  StopLearnListener(LearnIRActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    IrManager.getInstance().stopLearning();
    dialog.dismiss();
  }
}
