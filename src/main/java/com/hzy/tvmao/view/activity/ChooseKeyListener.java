package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.learn.LearnedKey;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class ChooseKeyListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final ListView list;
  final LearnedKey[] keys;
  final LearnedKey key;
  final Dialog dialog;

  ChooseKeyListener(LearnIRActivity activity, ListView list, LearnedKey[] keys, LearnedKey key, Dialog dialog) {
    this.activity = activity;
    this.list = list;
    this.keys = keys;
    this.key = key;
    this.dialog = dialog;
  }

  /**
   * A tag of -1 means no row is selected. It shows a toast and keeps the dialog open.
   */
  @Override
  public void onClick(View v) {
    int position = (Integer) list.getTag();
    if (position != -1) {
      // Copies the picked entry's name and code into the learned key. It marks the entry learned,
      // saves the key and refreshes the list.
      LearnedKey tmp = keys[position];
      key.name = tmp.name;
      key.code = tmp.code;
      tmp.learned = true;
      activity.saveKey(key);
      activity.keyAdapter.notifyDataSetChanged();
      dialog.dismiss();
    } else {
      DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_conrtrolkey));
    }
  }
}
