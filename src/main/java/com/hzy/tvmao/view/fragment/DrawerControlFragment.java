/*
 * Base for remote pages with a list drawer: it replaces every drawer hook of RemoteFragment with
 * its own adapter, its own open and close handlers and its own data callback.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ir.DeviceManager;
import com.kookong.app.data.IrData.IrKey;

import java.util.List;

/**
 * A remote page whose drawer lists the extra keys as plain buttons; the IR data is read through
 * DataLoadedCallback.
 */
public class DrawerControlFragment extends RemoteFragment {
    KeyListAdapter keyAdapter;

    @Override
    protected int getReportType() {
        // Report type for these pages; KeyListClickListener reports the same 6 for drawer presses.
        return 6;
    }

    @Override
    void initDrawer() {
        // super.initDrawer is not called, so remoteKeyAdapter stays null and RemoteDrawerListener
        // is never installed; hasExtKeys and setExtKeys below use keyAdapter instead.
        keyAdapter = new KeyListAdapter(this);
        extPad.setAdapter(keyAdapter);
        drawer.setOnDrawerOpenListener(new DrawerOpenHandler(this));
        drawer.setOnDrawerCloseListener(new DrawerCloseHandler(this));
    }

    @Override
    boolean hasExtKeys() {
        return keyAdapter != null && keyAdapter.hasKeys();
    }

    @Override
    void setExtKeys(List<IrKey> keys) {
        if (keyAdapter != null) {
            keyAdapter.setKeys(keys);
        }
    }

    @Override
    void loadIrData() {
        // Same load as the base, but the result goes to DataLoadedCallback rather than
        // RemoteDataCallback.
        DeviceManager.getInstance().loadIrData(controller, new DataLoadedCallback(this));
    }
}
