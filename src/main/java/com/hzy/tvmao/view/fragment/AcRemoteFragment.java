/*
 * Subclass that checks getArguments() in each override. With arguments, as RemotePagerAdapter
 * supplies them, it builds its remote from the IrData passed in and reports key presses. Without
 * arguments, every override falls through to the parent.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.device.IrItem;
import com.kookong.app.data.IrData;

/**
 * The stateful AC remote as a page of the AC code test: it works the code set of its "irData"
 * argument, keeps the host's action bar and posts REMOTE_KEY_PRESSED with each key's name. Without
 * arguments it is the current device's remote, as AirConditionStateFragment.
 */
public class AcRemoteFragment extends AirConditionStateFragment {

    @Override
    protected int getTitleLayoutId() {
        // On a test page, 0 takes the place of the parent's title layout id.
        return getArguments() == null ? super.getTitleLayoutId() : 0;
    }

    @Override
    public void initData3() {
        if (getArguments() == null) {
            super.initData3();
            return;
        }
        // An AcExpandKeyAdapter replaces the parent's ExpandKeyAdapter on the same grid.
        extPadAdapter = new AcExpandKeyAdapter(this);
        extPadGrid.setAdapter(extPadAdapter);
        remoteDevice = new IrItem();
        remoteDevice.setIrData((IrData) getArguments().getSerializable("irData"));
        // No DeviceManager load is started. The IrData is already on remoteDevice, and the
        // callback is run at once with no task result.
        new IrDataLoadCallback(this).onResult(null);
    }

    /** A page has no action bar of its own: the host shows the IR light. */
    @Override
    public void onNotification(NotificationEvent event) {
        // On a test page only LIGHT_ON is dropped; SAVE_AC_STATE and every other event still reach
        // the parent.
        if (getArguments() == null || event.type != NotificationType.LIGHT_ON) {
            super.onNotification(event);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (getArguments() != null) {
            // Posted after the parent has handled the key, with the view's resource entry name,
            // for example "ac_command_power".
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.REMOTE_KEY_PRESSED,
                    getResources().getResourceEntryName(view.getId())));
        }
    }
}
