/*
 * Applies a finished drag in the sliding menu's device list by moving the device from one adapter
 * row to another. It then saves the new order and logs an analytics event.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.view.lib.dslv.DragSortListView.DropListener;

class DragDropListener implements DropListener {
    final SlidingMenuFragment fragment;

    DragDropListener(final SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        // A drop onto the row it started from changes nothing, so nothing is saved or logged.
        if (from != to) {
            Device item = this.fragment.adapter.getItem(from);
            this.fragment.adapter.remove(item);
            this.fragment.adapter.insert(item, to);

            // saveDeviceOrder is given the list the adapter was built from.
            DeviceManager.getInstance().saveDeviceOrder(this.fragment.remotes);
            AnalyticsHelper.logEvent(this.fragment.getActivity(), TrackingKeys.rmDesertPage);
        }
    }
}
