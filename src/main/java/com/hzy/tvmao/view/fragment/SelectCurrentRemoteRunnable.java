/*
 * Scrolls the sliding menu's device list to the current device's row. loadData posts it 300 ms
 * after the adapter is attached.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;

/**
 * Selects the first row whose device is the current one; null rows are skipped.
 */
class SelectCurrentRemoteRunnable implements Runnable {
    final SlidingMenuFragment fragment;

    SelectCurrentRemoteRunnable(final SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When no device is current, the loop ends and the list keeps its position.
        for (int i = 0; i < this.fragment.remotes.size(); i++) {
            final Device curRemote = this.fragment.remotes.get(i);
            if (curRemote == null
                    || !DeviceManager.getInstance().isCurrentDevice(curRemote.getId())) {
                continue;
            }
            this.fragment.listView.setSelection(i);
            break;
        }
    }
}
