/*
 * OK-button listener of the rename dialog: it holds the device and the EditText built by
 * showRename, and on click passes the raw text to the activity's rename, which trims it and
 * ignores a blank one.
 */
package com.hzy.tvmao.view.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.hzy.tvmao.ir.device.Device;

/**
 * Stores the name typed in the rename dialog.
 */
class RenameConfirmListener implements DialogInterface.OnClickListener {
    final RemoteDeviceEditorActivity activity;
    final Device device;
    final EditText input;

    RenameConfirmListener(RemoteDeviceEditorActivity activity, Device device, EditText input) {
        this.activity = activity;
        this.device = device;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.rename(device, input.getText().toString());
    }
}
