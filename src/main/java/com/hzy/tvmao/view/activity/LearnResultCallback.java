/*
 * Receives the outcome of learning one IR key; both paths first close the learning dialog, then
 * show a three-button dialog. Success offers to configure the learned key through SaveKeyListener.
 * Failure shows the message after the failure text and offers a retry through RetryLearnListener.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.engine.LearnCallback;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class LearnResultCallback implements LearnCallback {
  final LearnIRActivity activity;
  final Dialog dialog;

  LearnResultCallback(LearnIRActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onSuccess(final IrCandidate key) {
    dialog.dismiss();
    // On success, SaveKeyListener carries the learned key on to the key-choice dialog.
    DialogUtils.showThreeButtonDialog(activity,
        TmApp.getInstance().getResources().getString(R.string.text_learnir_suc), null,
        TmApp.getInstance().getResources().getString(R.string.text_learnir_peizhi),
        null, TmApp.getInstance().getResources().getString(R.string.is_negative), new SaveKeyListener(this, key), null, null);
  }

  @Override
  public void onFailure(final String msg) {
    dialog.dismiss();
    // msg is appended directly to the failure text, so a null msg would appear as the text "null".
    DialogUtils
        .showThreeButtonDialog(activity,
            TmApp.getInstance().getResources().getString(R.string.text_learnir_fail) + msg,
            null, TmApp.getInstance().getResources().getString(R.string.text_learnir_rejs),
            null, TmApp.getInstance().getResources().getString(R.string.is_negative),
            new RetryLearnListener(LearnResultCallback.this), null, null);
  }
}
