package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.key.IrCandidate;

class SaveKeyListener implements View.OnClickListener {
  final LearnResultCallback outer;
  final IrCandidate result;

  SaveKeyListener(LearnResultCallback outer, IrCandidate result) {
    this.outer = outer;
    this.result = result;
  }

  /**
   * Passes the learned key on to the activity's dialog for choosing which key it is.
   */
  @Override
  public void onClick(View v) {
    outer.activity.showChooseKeyDialog(result);
  }
}
