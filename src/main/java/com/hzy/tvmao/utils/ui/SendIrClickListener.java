/*
 * A tap posts a CHANNEL_NUMBER event with the bound channel's number on the NotificationCenter.
 * The sending itself is left to the receivers of that event, and the channel is fixed when the
 * listener is made.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.db.entity.ChannelItem;

/**
 * The send button of a programme that is on: asks for its channel number to be sent to the box.
 */
class SendIrClickListener implements View.OnClickListener {
    final ProgramHeaderView owner;
    final ChannelItem channel;

    SendIrClickListener(ProgramHeaderView owner, ChannelItem channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.CHANNEL_NUMBER, channel.number));
    }
}
