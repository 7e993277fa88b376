/*
 * Hides the activity's channel suggestion list once the name field loses focus; gaining focus
 * leaves the list as it is.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

/**
 * The list of searched channels closes when the name box loses the focus.
 */
class ChannelNameFocusListener implements View.OnFocusChangeListener {
    final ChannelInfoEditorActivityV2 activity;

    ChannelNameFocusListener(ChannelInfoEditorActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // GONE also frees the list's space in the layout.
            activity.channelListView.setVisibility(View.GONE);
        }
    }
}
