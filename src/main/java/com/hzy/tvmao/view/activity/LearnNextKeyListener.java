/*
 * Sets the activity's next-key button to the next-key text, then starts learning another key on
 * the activity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

class LearnNextKeyListener implements View.OnClickListener {
  final LearnIRActivity activity;

  LearnNextKeyListener(LearnIRActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.nextKeyButton.setText(TmApp.getInstance().getResources().getString(R.string.text_learnir_nextkey));
    activity.startLearning();
  }
}
