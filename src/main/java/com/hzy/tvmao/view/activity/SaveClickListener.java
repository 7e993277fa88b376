/*
 * Copies the whole lineup from LineupManager, edits the entry whose id equals the edited
 * channel's, saves the whole list back and closes the editor.
 */
package com.hzy.tvmao.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.task.LineupManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the edited channel in the lineup: its name, HD flag and, when a channel was picked from the
 * search, the server channel it stands for.
 */
class SaveClickListener implements View.OnClickListener {
    final ChannelInfoEditorActivityV2 activity;

    SaveClickListener(ChannelInfoEditorActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The copy is what is edited and then handed to saveLineups.
        List<ChannelItem> all = new ArrayList<ChannelItem>(LineupManager.getInstance().getLineupList(true));
        // Every entry with a matching id is edited; if none matches, the unchanged list is still
        // saved.
        for (ChannelItem channel : all) {
            if (channel.id == activity.channelInfo.id) {
                String name = activity.channelNameEdit.getText().toString().trim();
                // A blank name keeps the old one; the HD flag is always written, 1 when checked
                // and 0 when not.
                if (!TextUtils.isEmpty(name)) {
                    channel.name = name;
                }
                channel.hd = (short) (activity.hdCheck.isChecked() ? 1 : 0);
                // Without a search pick, channelId, controlId and logo stay as they were.
                if (activity.selectedChannel != null) {
                    channel.channelId = activity.selectedChannel.cid;
                    channel.controlId = activity.selectedChannel.ctrid;
                    channel.logo = activity.selectedChannel.logo;
                }
            }
        }
        LineupManager.getInstance().saveLineups(all);
        activity.finish();
    }
}
