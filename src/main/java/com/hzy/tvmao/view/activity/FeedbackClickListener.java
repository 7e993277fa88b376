/*
 * Opens the service email dialog on click, using the context of the view that was clicked.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

class FeedbackClickListener implements View.OnClickListener {
  final IRFeedbackActivity activity;

  FeedbackClickListener(IRFeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    DialogUtils.showServiceEmailDialog(v.getContext());
  }
}
