/*
 * On click, opens a chat link built from ApiConstants.qqNumber through a view intent.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ApiConstants;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.play.R;

class QqContactListener implements View.OnClickListener {
  final AboutActivity activity;

  QqContactListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // If no app can handle the link, startActivity throws. The catch logs the error and shows a
    // toast instead of letting the click crash.
    try {
      String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ApiConstants.qqNumber;
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_about_uninstall));
    }
  }
}
