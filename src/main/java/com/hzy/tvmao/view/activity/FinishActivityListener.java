/*
 * Closes the learning activity when the view is clicked, by calling finish on it.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
  final LearnIRActivity activity;

  FinishActivityListener(LearnIRActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
