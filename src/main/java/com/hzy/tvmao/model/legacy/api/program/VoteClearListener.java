/*
 * Forwards a clear-button click to the owner's listener and passes the owner along, so one
 * listener can serve many rows.
 */
package com.hzy.tvmao.model.legacy.api.program;

import android.view.View;

class VoteClearListener implements View.OnClickListener {
    final VoteAddItemView owner;

    VoteClearListener(VoteAddItemView owner) {
       this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onClearClicked(owner);
    }
}
