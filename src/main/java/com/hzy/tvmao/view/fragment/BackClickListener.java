/*
 * Back-area click handler that finishes the activity unless the activity's interceptBack returns
 * true.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseRemoterActivity activity;

    BackClickListener(BaseRemoterActivity baseRemoterActivity) {
        activity = baseRemoterActivity;
    }

    @Override
    public void onClick(View view) {
        if(!activity.interceptBack()) {
            activity.finish();
        }
    }
}
