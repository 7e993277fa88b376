/*
 * Starts a server search after each edit of the channel name, and only in afterTextChanged; the
 * other two callbacks are required by TextWatcher and stay empty.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each typed name is searched on the server; the channels found come back to the activity's
 * onResult. The name of a picked channel is not searched again.
 */
class ChannelNameTextWatcher implements TextWatcher {
    final ChannelInfoEditorActivityV2 activity;

    ChannelNameTextWatcher(ChannelInfoEditorActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means blanks alone never start a search, and "News " is searched as "News".
        String name = s.toString().trim();
        // Skipped when the loader is not ready, or when the text equals the picked channel's name,
        // so putting a picked name in the box does not search again.
        if (name.length() > 0 && activity.channelLoader != null
                && (activity.selectedChannel == null || !name.equals(activity.selectedChannel.name))) {
            activity.channelLoader.searchChannels(name, activity);
        }
    }
}
