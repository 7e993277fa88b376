/*
 * Starts learning again on the activity that owns the failed learning callback.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class RetryLearnListener implements View.OnClickListener {
  final LearnResultCallback outer;

  RetryLearnListener(LearnResultCallback outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View v) {
    outer.activity.startLearning();
  }
}
