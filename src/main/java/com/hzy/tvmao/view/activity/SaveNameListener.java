/*
 * Saves a learned key under a name the user types. The name, and the code CodeUtils.nameToCode
 * derives from it, are written onto the key. The activity then saves the key before the list is
 * refreshed and the dialog closed.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class SaveNameListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final EditText input;
  final IrCandidate key;
  final Dialog dialog;

  SaveNameListener(LearnIRActivity activity, EditText input, IrCandidate key, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.key = key;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    String name = input.getText().toString();
    // An empty name only shows a toast and leaves the key and the dialog unchanged.
    if (!TextUtils.isEmpty(name)) {
      /* 保存该名称和相应的遥控指令 */
      key.name = name;
      key.key = CodeUtils.nameToCode(name);
      activity.saveKey(key);
      activity.keyAdapter.notifyDataSetChanged();
      dialog.dismiss();
    } else {
      DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_inputname));
    }
  }
}
