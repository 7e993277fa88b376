/*
 * Callback a VoteAddItemView calls, passing itself, when its clear button is tapped.
 */
package com.hzy.tvmao.model.legacy.api.program;

public interface VoteItemListener {
	void onClearClicked(VoteAddItemView v);
}
