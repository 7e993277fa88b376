/*
 * Finds the channel view in the second child row of TvWallPanel's program list, logs its screen
 * rectangle, and shows the channel list drop-down anchored to that view.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;

import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.ui.TvWallGuideManager;
import com.kookong.app.play.R;

class ChannelDropDownRunnable implements Runnable {

    final TvWallPanel owner;

    ChannelDropDownRunnable(TvWallPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        // Precondition: the list already has a child at index 1 containing the channel view.
        View channelView = owner.getChildViewAt(1, owner.programListView.getRefreshableView()).findViewById(R.id.tvwall_program_item_channel);
        int[] channelPos = new int[2];
        // getLocationOnScreen fills [left, top]; right and bottom add the width and height, so
        // left 40 with width 200 gives right 240.
        channelView.getLocationOnScreen(channelPos);
        Logger.info("channel.left=" + channelPos[0]);
        Logger.info("channel.top=" + channelPos[1]);
        Logger.info("channel.right=" + (channelPos[0] + channelView.getWidth()));
        Logger.info("channel.bottom=" + (channelPos[1] + channelView.getHeight()));
        TvWallGuideManager.getInstance().showChannelListDropDown(channelView);
    }
}
