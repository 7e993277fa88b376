/*
 * Callback that VoteItemClickListener calls after toggling an item's checkbox.
 */
package com.hzy.tvmao.utils.ui;

public interface OnVoteItemSelectedListener {
	public void onItemSelected(VoteItemView itemView);
}
