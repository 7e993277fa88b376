/*
 * Publish-button listener that hands every click to VoteAddNewActivity.submitVote, with no checks
 * of its own.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * "Publish" on the new-vote screen.
 */
class SubmitListener implements View.OnClickListener {
    final VoteAddNewActivity activity;

    SubmitListener(VoteAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitVote();
    }
}
