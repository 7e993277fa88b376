/*
 * Deletes one learned key by its row position. It then clears the learned flag on the candidate
 * whose key matches the removed key's fkey, if any, and refreshes the list.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.ir.KeyLookup;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.kookong.app.data.IrData.IrKey;

class DeleteKeyListener implements View.OnClickListener {
  final LearnedKeyAdapter outer;
  final int position;

  DeleteKeyListener(LearnedKeyAdapter outer, int position) {
    this.outer = outer;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    IrKey key = outer.activity.irData.keys.remove(position);
    IrCandidate candidate = KeyLookup.find(key.fkey, outer.activity.keys);
    if (candidate != null) {
      candidate.learned = false;
    }
    outer.activity.keyAdapter.notifyDataSetChanged();
  }
}
