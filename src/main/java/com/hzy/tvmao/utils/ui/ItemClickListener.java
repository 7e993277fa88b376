/*
 * Keeps the item's position from when setAdapter built the row and reports the tap through
 * performItemClick, with the adapter's id for that position, so the list's OnItemClickListener
 * receives it.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;

/**
 * Reports a tap on one item of a HorizontalListView as an item click.
 */
class ItemClickListener implements View.OnClickListener {
    final HorizontalListView list;
    final int position;

    ItemClickListener(HorizontalListView list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        list.performItemClick(view, position, list.getAdapter().getItemId(position));
    }
}
