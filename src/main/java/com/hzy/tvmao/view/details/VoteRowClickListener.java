/*
 * Maps a tapped grid position to the vote at that index in the panel's votes. The grid adapter was
 * built from that list in the same order.
 */
package com.hzy.tvmao.view.details;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a vote of the details page shows its options.
 */
class VoteRowClickListener implements AdapterView.OnItemClickListener {
  final VotePanel panel;

  VoteRowClickListener(VotePanel panel) {
    this.panel = panel;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    panel.showVote(panel.votes.get(position).voteId);
  }
}
