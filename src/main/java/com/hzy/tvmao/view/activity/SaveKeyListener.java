package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.learn.LearnedKey;

class SaveKeyListener implements View.OnClickListener {
  final LearnResultCallback outer;
  final LearnedKey result;

  SaveKeyListener(LearnResultCallback outer, LearnedKey result) {
    this.outer = outer;
    this.result = result;
  }

  /**
   * Passes the learned key on to the activity's naming dialog.
   */
  @Override
  public void onClick(View v) {
    outer.activity.showNameDialog(result);
  }
}
