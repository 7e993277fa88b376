/*
 * Routes the item picked in the device action dialog to the activity: item 0 renames, every other
 * index deletes.
 */
package com.hzy.tvmao.view.activity;

import android.content.DialogInterface;

import com.hzy.tvmao.ir.device.Device;

/**
 * The editor's choice for one device: 0 rename, 1 delete.
 */
class EditorActionListener implements DialogInterface.OnClickListener {
    final RemoteDeviceEditorActivity activity;
    final Device device;

    EditorActionListener(RemoteDeviceEditorActivity activity, Device device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.showRename(device);
        } else {
            // Any index other than 0 lands here, not just 1, so a third dialog item would need its
            // own branch.
            activity.delete(device);
        }
    }
}
