/*
 * Click handler for one drawer key of the AC page. It checks two acManager guards in a fixed
 * order, power first and then mode. Only when both pass does it toggle the key's state, send the
 * full pattern and refresh the page.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.IrData;

/**
 * A drawer key of the stateful AC remote: changes the key's state when the power and the mode
 * allow it and sends the whole state, else says why not.
 */
class ExpandKeyClickListener implements View.OnClickListener {

    final ExpandKeyAdapter adapter;
    final IrData.IrKey key;

    ExpandKeyClickListener(ExpandKeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.fragment.acManager.isUsedAtCurPower(key.fid)) {
            // The toast chooses its wording from whether getPowerState() returns 1.
            DialogUtils.showToast(key.fname + "不能在" +
                    (adapter.fragment.acManager.getPowerState() == 1 ? "关机" : "开机") + "下使用");
        } else if (!adapter.fragment.acManager.isUsedAcCurModel(key.fid)) {
            DialogUtils.showToast(key.fname + adapter.getSupportModelText(key.fid));
        } else {
            // The state changes before the send, so sendIrPattern carries the new state and
            // refreshState shows it.
            adapter.fragment.acManager.changeExpandKeyState(key.fid);
            adapter.fragment.sendIrPattern();
            adapter.fragment.refreshState();
        }
    }
}
