/*
 * Handles a tap on one expand key of the AC remote. It first checks that the key works at the
 * current power state, then that it works in the current mode, and shows a toast with the reason
 * if either check fails. Otherwise it changes the key's state, sends the resulting IR pattern and
 * refreshes the fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.IrData;

/**
 * <P>Class AcExpandKeyClickListener.</P>
 */
class AcExpandKeyClickListener implements View.OnClickListener {

    final AcExpandKeyAdapter adapter;
    final IrData.IrKey key;

    AcExpandKeyClickListener(AcExpandKeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // The toast says 关机 when getPowerState returns 1 and 开机 for any other value.
        if (!adapter.fragment.acManager.isUsedAtCurPower(key.fid)) {
            DialogUtils.showToast(key.fname + "不能在" +
                    (adapter.fragment.acManager.getPowerState() == 1 ? "关机" : "开机") + "下使用");
        } else if (!adapter.fragment.acManager.isUsedAcCurModel(key.fid)) {
            //扩展键只能在特定模式下使用
            DialogUtils.showToast(key.fname + adapter.getSupportModelText(key.fid));
        } else {
            //发射红外
            adapter.fragment.acManager.changeExpandKeyState(key.fid);
            // The pattern is read after changeExpandKeyState, so the code that is sent carries the
            // key's new state; refreshState then redraws the panel.
            int[] patten = adapter.fragment.acManager.getACIRPatternIntArray();
            IrManager.getInstance().sendCodes(adapter.fragment.irData.fre, patten, 0L);
            adapter.fragment.refreshState();
        }
    }
}
