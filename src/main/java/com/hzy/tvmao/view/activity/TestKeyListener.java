/*
 * Sends a learned key's pulse pattern at the activity's stored frequency on click, letting the key
 * be tried from its row.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.IrManager;
import com.kookong.app.data.IrData.IrKey;

class TestKeyListener implements View.OnClickListener {
  final LearnedKeyAdapter outer;
  final IrKey key;

  TestKeyListener(LearnedKeyAdapter outer, IrKey key) {
    this.outer = outer;
    this.key = key;
  }

  @Override
  public void onClick(View v) {
    IrManager.getInstance().sendPattern(outer.activity.irData.fre, key.pulse);
  }
}
