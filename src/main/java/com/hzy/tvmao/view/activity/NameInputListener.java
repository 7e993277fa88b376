/*
 * Confirms the device name typed in the naming dialog. A non-empty name hides the keyboard, closes
 * the dialog and asks the activity to save the device under that name.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.utils.KeyboardUtils;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class NameInputListener implements View.OnClickListener {
  final LearnIRActivity activity;
  final EditText input;
  final Dialog dialog;

  NameInputListener(LearnIRActivity activity, EditText input, Dialog dialog) {
    this.activity = activity;
    this.input = input;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    String name = input.getText().toString();
    // An empty field only shows a toast, keeping the dialog open for another try. Text made only
    // of spaces counts as non-empty.
    if (!TextUtils.isEmpty(name)) {
      /* 保存该名称 */
      KeyboardUtils.hideKeyboard(activity, activity.getWindow().getDecorView());
      dialog.dismiss();
      activity.saveDevice(name);
    } else {
      DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_deivename));
    }
  }
}
