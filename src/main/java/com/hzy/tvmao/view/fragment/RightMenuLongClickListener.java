/*
 * Long-press handler on the right menu that shows a toast with the current remote's id when
 * DeviceManager has one.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.utils.ui.DialogUtils;

class RightMenuLongClickListener implements View.OnLongClickListener {

    final ActionBarFragment fragment;

    RightMenuLongClickListener(ActionBarFragment actionBarFragment) {
        fragment = actionBarFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        IrItem remoter = DeviceManager.getInstance().getCurrentRemote();
        if(remoter != null) {
            DialogUtils.showToast("Current remoterId is " + remoter.getRemoteId());
        }
        // Returning false marks the long press as not consumed.
        return false;
    }
}
