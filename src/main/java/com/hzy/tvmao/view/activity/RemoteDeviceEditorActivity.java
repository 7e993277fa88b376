/*
 * Lists DeviceManager's devices by name and type and runs a chain of dialogs: a tapped row leads
 * to showActions, whose choices go to EditorActionListener, and showRename's OK button reaches
 * rename through RenameConfirmListener. Every change ends in refresh, which rebuilds devices and
 * the rows together.
 */
package com.hzy.tvmao.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.db.DeviceDao;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备编辑: the stored devices; a tap on one offers to rename or delete it.
 */
public class RemoteDeviceEditorActivity extends BaseActivity {

    ListView listView;
    /**
     * Same order as the rows, because refresh builds both in one loop, so a row position indexes
     * this list.
     */
    List<Device> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_device_editor);
        setTitle(R.string.device_editor_title);
        listView = (ListView) findViewById(R.id.device_editor_list);
        listView.setOnItemClickListener(new EditorItemClickListener(this));
        refresh();
    }

    void refresh() {
        // Copying takes a snapshot, so later changes in DeviceManager do not shift positions until
        // the next refresh.
        devices = new ArrayList<Device>(DeviceManager.getInstance().getDevices());
        List<String> names = new ArrayList<String>();
        for (Device device : devices) {
            // Each row is the device name, a space, then the type's name.
            names.add(device.getDeviceName() + " " + Device.getTypeName(device.getDeviceType()));
        }
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_popmenu_item, names));
    }

    void showActions(Device device) {
        new AlertDialog.Builder(this).setTitle(device.getDeviceName())
                .setItems(new String[]{getString(R.string.device_editor_rename), getString(R.string.device_editor_delete)},
                        new EditorActionListener(this, device)).show();
    }

    void showRename(Device device) {
        EditText input = new EditText(this);
        input.setId(R.id.device_editor_name);
        input.setText(device.getDeviceName());
        new AlertDialog.Builder(this).setTitle(R.string.device_editor_rename).setView(input)
                .setPositiveButton(R.string.ok, new RenameConfirmListener(this, device, input))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The device's name is kept in its deviceName field.
     */
    void rename(Device device, String name) {
        // A blank or spaces-only name is ignored and nothing changes.
        if (name.trim().length() == 0) {
            return;
        }
        // The stored row is updated first and the in-memory device after, both with the trimmed
        // name, e.g. "  Bedroom TV " becomes "Bedroom TV".
        DeviceDao.getInstance().updateDeviceName(name.trim(), device.getId());
        device.setDeviceName(name.trim());
        // Listeners of DEVICE_CHANGED get the chance to pick up the new name.
        NotificationCenter.getInstance().post(NotificationType.DEVICE_CHANGED);
        refresh();
    }

    void delete(Device device) {
        // Deletion goes through DeviceManager by id; unlike rename, no notification is posted
        // here.
        DeviceManager.getInstance().deleteDevice(device.getId());
        refresh();
    }
}
