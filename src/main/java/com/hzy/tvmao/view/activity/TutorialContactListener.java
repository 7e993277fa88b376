/*
 * Click listener for the using tutorial's contact entry; it opens DialogUtils' service e-mail
 * dialog with the clicked view's context.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

class TutorialContactListener implements View.OnClickListener {
    final UsingTutorialActivity activity;

    TutorialContactListener(UsingTutorialActivity activity) {
        this.activity = activity;
    }

    /**
     * The tutorial's contact entry: the service e-mail dialog, as on the other help screens.
     */
    @Override
    public void onClick(View v) {
        DialogUtils.showServiceEmailDialog(v.getContext());
    }
}
