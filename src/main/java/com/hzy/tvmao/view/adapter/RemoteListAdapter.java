/*
 * ArrayAdapter over a list of Device that binds each row itself instead of using ArrayAdapter's
 * default text binding. Each row gets the device name, its type name and a highlight.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.kookong.app.play.R;

import java.util.List;

/**
 * The side menu's device rows: the name given to the device (kept as its model) and its type; the
 * current device is marked.
 */
public class RemoteListAdapter extends ArrayAdapter<Device> {

    private final int layoutId;

    public RemoteListAdapter(Context context, int layoutId, List<Device> devices) {
        super(context, layoutId, devices);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout passed to the constructor must contain slidingmenu_remote_name.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        Device device = getItem(position);
        TextView name = (TextView) row.findViewById(R.id.slidingmenu_remote_name);
        name.setText(device.getDeviceName() + " " + Device.getTypeName(device.getDeviceType()));
        // Both the selected state and the text colour follow DeviceManager's current device. Both
        // are set on every bind, because a recycled row may still carry the previous row's look.
        boolean current = DeviceManager.getInstance().isCurrentDevice(device.getId());
        row.setSelected(current);
        name.setTextColor(getContext().getResources().getColor(
                current ? R.color.accent : R.color.text_light));
        return row;
    }
}
