package com.hzy.tvmao.view.activity;

import android.view.View;

class ShowListRunnable implements Runnable {
  final LineupChooseActivity activity;

  ShowListRunnable(LineupChooseActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the container of the package list once the list is set.
   */
  @Override
  public void run() {
    activity.container.setVisibility(View.VISIBLE);
  }
}
