/*
 * Opens a QQ chat with the account in ApiConstants.qqUin when its view is clicked, and shows a
 * toast instead when the chat cannot be launched.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.ApiConstants;
import com.kookong.app.play.R;

class QqContactClickListener implements View.OnClickListener{

	final TvWallGuideManager manager;

	QqContactClickListener(TvWallGuideManager manager){
		this.manager = manager;
	}

	@Override
	public void onClick(View view){
		try{
			final String param = "mqqwpa://im/chat?chat_type=wpa&uin=" + ApiConstants.qqUin;
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param));
			// The activity is started from the application context rather than from an Activity,
			// and that requires FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			TmApp.getInstance().startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
			DialogUtils.showToast(TmApp.getInstance().getString(R.string.your_phone_not_install_qq));
		}
	}
}
