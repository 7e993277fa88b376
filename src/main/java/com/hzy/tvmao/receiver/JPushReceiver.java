/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. A new registration id
 * is bound to the server when a cached user has a token. A custom message is stored through
 * JpushMessageDao and then shown as a notification. An opened notification is reported and starts
 * StartActivity. Other actions are only logged.
 */
package com.hzy.tvmao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.hzy.tvmao.task.UserApi;
import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.model.db.JpushMessageDao;
import com.hzy.tvmao.utils.NotificationHelper;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.view.activity.StartActivity;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		JpushMessageDao messageDao = JpushMessageDao.getInstance();
		Logger.log("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// 注册成功
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger.log("[MyReceiver] Jpshu Registration Id : " + regId);
			ProfileInfo current = UserApi.getCachedUser();
			// Binding happens only for a cached user with a non-empty token; otherwise the id is
			// just logged.
			if(current != null && !TextUtils.isEmpty(current.token)){
				UserApi api = new UserApi();
				api.bindPushId(regId, null);
			}

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			//收到自定义消息
			StringBuilder sb = new StringBuilder();
			sb.append("Title: " + bundle.getString(JPushInterface.EXTRA_TITLE) + "\n");
			sb.append("Content: " + bundle.getString(JPushInterface.EXTRA_MESSAGE) + "\n");
			sb.append("Type: " + bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE) + "\n");
			sb.append("Extra: " + bundle.getString(JPushInterface.EXTRA_EXTRA) + "\n");


			Logger.log("[MyReceiver] 接收到推送下来的自定义消息: " + sb);

			// Any failure while parsing, storing or notifying is caught and printed, so a
			// malformed message is dropped without crashing the receiver.
			try {
				// EXTRA_CONTENT_TYPE must hold a decimal integer, for example "2" gives type 2.
				// Otherwise parseInt throws and nothing is stored.
				int type = Integer.parseInt(bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE));
				JSONObject extraJson = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				// getString throws when the key is absent, which skips both storing and the
				// notification.
				String data = extraJson.getString("data");
				if (data != null) {
					messageDao.insertMessage(data, type);
				}
				// data is parsed again as a JSON object. If that fails, the message is already
				// stored but no notification shows.
				NotificationHelper.showPushNotification(context, new JSONObject(data), type);
			} catch (Exception e) {
				e.printStackTrace();;
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.log("[MyReceiver] 接收到推送下来的通知");

			// The id is only logged; a received notification triggers no other work.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Logger.log("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.log("[MyReceiver] 用户点击打开了通知");
			
			String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
			JPushInterface.reportNotificationOpened(context,msgId);
			
			//打开自定义的Activity
			Intent i = new Intent(context, StartActivity.class);
			// A receiver's context is not an activity, so this flag is required to start one from
			// here.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		} else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())){
			Logger.log("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

				
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Logger.log("[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Logger.log("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// The notification id is read as an int and the connection flag as a boolean. Every other
		// key is read as a string, so values of other types print as null.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}


}
