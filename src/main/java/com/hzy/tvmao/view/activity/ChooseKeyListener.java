/*
 * Applies the row the user picked to a just-learned key. ListItemSelectListener stores the clicked
 * row in the list's tag. On confirm, the picked candidate's name and code are copied onto the
 * learned key, which the activity then saves before the list refreshes and the dialog closes.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class ChooseKeyListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final ListView list;
  final IrCandidate[] keys;
  final IrCandidate key;
  final Dialog dialog;

  ChooseKeyListener(LearnIRActivity activity, ListView list, IrCandidate[] keys, IrCandidate key, Dialog dialog) {
    this.activity = activity;
    this.list = list;
    this.keys = keys;
    this.key = key;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // The tag must already hold an Integer. -1 means no row has been picked yet, so only a toast
    // is shown and the dialog stays open.
    int position = (Integer) list.getTag();
    if (position != -1) {
      IrCandidate picked = keys[position];
      key.name = picked.name;
      key.key = picked.key;
      picked.learned = true;
      activity.saveKey(key);
      activity.keyAdapter.notifyDataSetChanged();
      dialog.dismiss();
    } else {
      DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_conrtrolkey));
    }
  }
}
