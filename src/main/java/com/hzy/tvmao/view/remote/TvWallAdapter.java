/*
 * Feeds the TV wall list from the panel's shared slots list, so the count and rows always show
 * what showSchedule last put there; the panel calls notifyDataSetChanged after each refill. Each
 * row shows the first programme of its slot and the lineup channel LineupManager finds for that
 * programme.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.legacy.api.program.ProgramSlot;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.activity.ChannelListActivity;
import com.kookong.app.data.ProgramData.PairProgram;
import com.kookong.app.play.R;

/**
 * Rows of the TV wall: the channel's number and name from the lineup, and the programme playing
 * now. A tap on the channel name opens the channel list.
 */
class TvWallAdapter extends BaseAdapter {

    final TvWallPanel owner;

    TvWallAdapter(TvWallPanel panel) {
        owner = panel;
    }

    @Override
    public int getCount() {
        return owner.slots.size();
    }

    @Override
    public ProgramSlot getItem(int position) {
        return owner.slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; rows have no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text views are looked up through findCachedView
        // instead of being stored here.
        if (convertView == null) {
            convertView = ViewHolderUtils.inflateWithParent(R.layout.adapter_tvwall_program_item, parent);
        }
        // Only the slot's first programme is used, both for the text and for finding the channel.
        PairProgram program = getItem(position).getFirstOrNew();
        ChannelItem channel = LineupManager.getInstance().findLineupForProgram(program);
        TextView channelView = ViewHolderUtils.findCachedView(convertView, R.id.tvwall_program_item_channel);
        TextView nameView = ViewHolderUtils.findCachedView(convertView, R.id.tvwall_program_item_name);
        // Two spaces separate number and name: number 5 and name X give "5  X".
        channelView.setText(channel.number + "  " + channel.name);
        // A new listener is set on every bind, so a recycled row never keeps one from its old
        // position; every row opens the same channel list screen.
        channelView.setOnClickListener(new ScreenOpenClickListener(owner, ChannelListActivity.class));
        // sn is the programme name shown under the channel.
        nameView.setText(program.sn);
        return convertView;
    }
}
