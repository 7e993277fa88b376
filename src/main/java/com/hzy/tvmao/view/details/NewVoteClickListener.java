/*
 * Reads the programme and the host activity from the VotePanel it was built with. The programme
 * goes into the Bundle under DetailLauncher.programDataKey, so the vote screen must read it under
 * that key.
 */
package com.hzy.tvmao.view.details;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.VoteAddNewActivity;

/**
 * The details page's "new vote" entry: opens VoteAddNewActivity with the programme.
 */
class NewVoteClickListener implements View.OnClickListener {
  final VotePanel panel;

  NewVoteClickListener(VotePanel panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View v) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(DetailLauncher.programDataKey, panel.program);
    AppManager.getInstance().startActivity(panel.activity, VoteAddNewActivity.class, bundle);
  }
}
