/*
 * Item listener of the key-choice dialog: it keeps the place and the same key list the dialog's
 * names were built from, so the tapped index picks the key at that position and replaceKey stores
 * it.
 */
package com.hzy.tvmao.view.activity;

import android.content.DialogInterface;

import com.kookong.app.data.IrData.IrKey;

import java.util.List;

/**
 * The key chosen for a place of the replace-key list.
 */
class ReplaceKeyChosenListener implements DialogInterface.OnClickListener {
    final ReplaceRemoteKeyActivity activity;
    final String place;
    final List<IrKey> keys;

    ReplaceKeyChosenListener(ReplaceRemoteKeyActivity activity, String place, List<IrKey> keys) {
        this.activity = activity;
        this.place = place;
        this.keys = keys;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.replaceKey(place, keys.get(which));
    }
}
