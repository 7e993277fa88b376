package com.hzy.tvmao.view.activity;

import android.view.View;

class ShowListRunnable implements Runnable {
  final LineupChooseActivity activity;

  ShowListRunnable(LineupChooseActivity activity) {
    this.activity = activity;
  }

  /**
   * Only makes the loading view visible; it does not touch the list.
   */
  @Override
  public void run() {
    activity.loadingView.setVisibility(View.VISIBLE);
  }
}
