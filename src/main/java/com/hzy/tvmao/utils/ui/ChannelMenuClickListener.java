/*
 * One listener serves both the tap and the menu pick for a ProgramHeaderView. A tap builds one
 * menu item per programme in the owner's list and shows the menu under the tapped view; a pick
 * opens that programme through the owner.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.PopMenuChannels;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel label: lists the channel's programmes; the one picked is collected (its watchers are
 * shown).
 */
class ChannelMenuClickListener implements View.OnClickListener, PopMenu.OnPopMenuItemClickListener {
    final ProgramHeaderView owner;

    ChannelMenuClickListener(ProgramHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Created once and kept on the owner, then refilled on every tap so it follows the current
        // list.
        if (owner.channelsMenu == null) {
            owner.channelsMenu = new PopMenuChannels(view.getContext());
        }
        List<PopMenu.PopMenuItem> items = new ArrayList<PopMenu.PopMenuItem>();
        for (int i = 0; i < owner.programList.size(); i++) {
            // Each item's id is its index in programList, which onItemClick uses to find the
            // programme again.
            items.add(new PopMenu.PopMenuItem(i, owner.programList.get(i).sn, 0));
        }
        owner.channelsMenu.setItems(items);
        owner.channelsMenu.setOnItemClickListener(this);
        owner.channelsMenu.showAsDropDown(view);
    }

    @Override
    public void onItemClick(PopMenu.PopMenuItem item) {
        owner.openProgram(owner.programList.get(item.getId()));
    }
}
