/*
 * Click listener that only forwards to the activity's addOptionView, so what an added option looks
 * like is decided there.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * "Add an option" on the new-vote screen.
 */
class AddOptionListener implements View.OnClickListener {
    final VoteAddNewActivity activity;

    AddOptionListener(VoteAddNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addOptionView();
    }
}
