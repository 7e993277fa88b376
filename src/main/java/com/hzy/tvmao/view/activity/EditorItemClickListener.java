/*
 * Maps a tapped row to the device at the same index in the activity's devices list and asks the
 * activity to show that device's actions.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A device row of the editor: offers rename and delete.
 */
class EditorItemClickListener implements AdapterView.OnItemClickListener {
    final RemoteDeviceEditorActivity activity;

    EditorItemClickListener(RemoteDeviceEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the rows and devices sharing order and length.
        activity.showActions(activity.devices.get(position));
    }
}
