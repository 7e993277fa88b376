/*
 * Opens the programme details page for the tapped TV wall row, using the slot at that position in
 * the panel's slots list.
 */
package com.hzy.tvmao.view.remote;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.model.legacy.api.program.ProgramSlot;
import com.hzy.tvmao.view.details.DetailLauncher;

/**
 * A tap on a TV wall row opens the details of the programme playing on that channel.
 */
class ProgramItemClickListener implements AdapterView.OnItemClickListener {

    final TvWallPanel owner;

    ProgramItemClickListener(TvWallPanel panel) {
        owner = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProgramSlot slot = owner.slots.get(position);
        // The programme returned by getFirstOrNew opens on PAGE_INFO, with the slot passed along.
        DetailLauncher.open(slot.getFirstOrNew(), owner.context, DetailLauncher.PAGE_INFO, slot);
    }
}
