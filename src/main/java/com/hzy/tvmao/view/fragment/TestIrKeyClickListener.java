/*
 * Sends one key's pulse data as an IR pattern at the loaded remote's frequency, logging both
 * values first.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.IrData;

/**
 * <P>Class TestIrKeyClickListener.</P>
 */
class TestIrKeyClickListener implements View.OnClickListener {

    final TestIrKeyAdapter adapter;
    final IrData.IrKey key;

    TestIrKeyClickListener(TestIrKeyAdapter adapter, IrData.IrKey key) {
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        Logger.log("频率：+" + adapter.fragment.irData.fre);
        Logger.log("数据：+" + key.pulse);
        // irData is set by TestIrFragment.onResult, which also supplies the keys these listeners
        // are built for.
        IrManager.getInstance().sendPattern(adapter.fragment.irData.fre, key.pulse);
    }
}
