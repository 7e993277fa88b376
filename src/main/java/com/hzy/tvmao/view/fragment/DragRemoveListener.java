/*
 * Removes a device's row from the sliding menu's adapter when the drag-sort list reports a
 * removal; no device order is saved here.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.view.lib.dslv.DragSortListView.RemoveListener;

class DragRemoveListener implements RemoveListener {
    final SlidingMenuFragment fragment;

    DragRemoveListener(final SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void remove(int which) {
        Device item = this.fragment.adapter.getItem(which);
        this.fragment.adapter.remove(item);
    }
}
