/*
 * Toggles the row's checkbox on click and then tells the listener, so the listener already sees
 * the new checked state.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

class VoteItemClickListener implements View.OnClickListener {
    final VoteItemView owner;
    final OnVoteItemSelectedListener listener;

    VoteItemClickListener(VoteItemView owner, OnVoteItemSelectedListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.isChecked()) {
            this.owner.checkBox.setChecked(false);
        } else {
            this.owner.checkBox.setChecked(true);
        }
        // Called on every click, whether it checks or unchecks.
        this.listener.onItemSelected(this.owner);
    }
}
