/*
 * Unlike DrawerControlFragment, initDrawer calls super first, which sets up RemoteKeyAdapter and
 * RemoteDrawerListener. The grid's adapter is then swapped for keyGridAdapter, and the ext-key
 * hooks route to the grid, so the shared drawer listener's hasExtKeys check asks the grid.
 */
package com.hzy.tvmao.view.fragment;

import com.kookong.app.data.IrData.IrKey;

import java.util.List;

/**
 * A remote page whose drawer shows the extra keys in a grid, the colour keys in their colours.
 */
public class ExpandKeyFragment extends RemoteFragment {
    private KeyGridAdapter keyGridAdapter;

    @Override
    protected int getReportType() {
        return 7;
    }

    @Override
    void initDrawer() {
        super.initDrawer();
        keyGridAdapter = new KeyGridAdapter(this);
        extPad.setAdapter(keyGridAdapter);
    }

    @Override
    boolean hasExtKeys() {
        return keyGridAdapter != null && keyGridAdapter.hasKeys();
    }

    @Override
    void setExtKeys(List<IrKey> keys) {
        if (keyGridAdapter != null) {
            keyGridAdapter.setKeys(keys);
        }
    }

    /**
     * Entry point for KeyGridClickListener; it goes through sendRemoteCommand, so with a null
     * controller the press is dropped.
     */
    public void sendKey(String fkey) {
        sendRemoteCommand(fkey);
    }
}
