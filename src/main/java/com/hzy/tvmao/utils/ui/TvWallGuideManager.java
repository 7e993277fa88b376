/*
 * Decides when to show the TV-wall guide popups and overlays, and shows them over an Activity.
 * checkChannelWatchedTwice and recordRecentChannel are given each channel request. They track
 * channels as "id_type" keys in static fields and persisted preferences, and they show the
 * change-channel or replace-channel popup when set counts are reached. The overlay guides are
 * added directly to the Activity's WindowManager. The dialog and guide methods that take a Context
 * return early for device type -1235 and cast that Context to Activity.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.play.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 电视墙引导管理器
 */
public class TvWallGuideManager{

	private static TvWallGuideManager instance;
	
	/**
	 * Key of the channel last seen by checkChannelWatchedTwice, such as "12_1" for channel 12 of
	 * type 1. Because it is static, it is shared across the app and is lost when the process
	 * restarts.
	 */
	public static String lastChannelKey;
	/**
	 * In-memory copy of the persisted set of distinct channel keys. It is reloaded from
	 * preferences only while it is empty.
	 */
	public static Set<String> recentChannelKeys = new HashSet<String>();
	/**
	 * Cached status bar height in pixels; 0 means the height has not yet been measured.
	 */
	private int statusBarHeight;

	public static TvWallGuideManager getInstance(){
		if(instance == null)
			instance = new TvWallGuideManager();
		return instance;
	}

	/**
	 * 显示是否更换EPG界面
	 * @param c
	 * @param channelName 要更换的EPG
	 */
	private void showChangeChannelDialog(final Context c, String channelName){

		// 设备为 -1235 时不显示对话框
		if(DeviceManager.getInstance().getCurrentDevice().getDeviceType() == -1235)
			return;
		
         // The popup is anchored to the Activity's content view, so c must be an Activity.
         final View viewToLocate = ((Activity) c).getWindow().findViewById(android.R.id.content);
		
		 final PopupWindow popupWindow = createPopup(R.layout.layout_tvwall_dialog_change_channel);
		
		 // These two calls override, for this popup only, the transparent background and
		 // focusability set by createPopup.
		 popupWindow.setBackgroundDrawable(null);
		 popupWindow.setFocusable(false);
		
		 popupWindow.showAtLocation(viewToLocate, Gravity.BOTTOM, 0, 0);
		
		     View v = popupWindow.getContentView();
		     final View closeButton = v.findViewById(R.id.tvwall_contact_userguide_close);
		     TextView textview = (TextView) v.findViewById(R.id.tvwall_contact_userguide_msg);
		     final View qqContact = v.findViewById(R.id.dialog_change_channel_no);
		     final View recommendBtn = v.findViewById(R.id.tvwall_contact_userguide_yes);
		
		     textview.setText(TmApp.getInstance().getResources().getString(R.string.text_tvwalluser_tvhuan) + channelName+"?");
		
		     // Close and confirm each report an action and then dismiss the popup, while the "no"
		     // button opens a QQ chat and leaves the popup open.
		     closeButton.setOnClickListener(new ClosePopupListener(this, popupWindow));
		     qqContact.setOnClickListener(new QqContactClickListener(this));
		     recommendBtn.setOnClickListener(new ConfirmPopupListener(this, popupWindow));
	}

	/**
	 * 显示是否更换收视节目界面
	 * @param c
	 */
	private void showReplaceChannelDialog(final Context c){

		// 设备为 -1235 时不显示对话框
		if(DeviceManager.getInstance().getCurrentDevice().getDeviceType() == -1235)
			return;

		final View viewToLocate = ((Activity) c).getWindow().findViewById(android.R.id.content); // 默认找content
		PopupWindow popupWindow = createPopup(R.layout.layout_tvwall_dialog_replace_channel);
		// Placed at the top right, 42dp plus the status bar height below the top of the window.
		popupWindow.showAtLocation(viewToLocate, Gravity.RIGHT | Gravity.TOP, 0, UiUtils.dpToPx(42) + resolveStatusBarHeight(c));
	}

	/**
	 * 打开电视下拉选择EPG对话框
	 * @param viewToLocate
	 */
	public void showChannelListDropDown(View viewToLocate){

		final PopupWindow popupWindow = createPopup(R.layout.layout_tvwall_dialog_open_channellist);
		
		// Shown below the anchor view and shifted 17 pixels horizontally.
		popupWindow.showAsDropDown(viewToLocate, 17, 0, 0);
	}

	/**
	 * 显示电视墙引导
	 * @param c
	 */
	final void showTuneInGuide(Context c){
		// 设备为 -1235 时不显示引导
		if(DeviceManager.getInstance().getCurrentDevice().getDeviceType() == -1235)
			return;

		final WindowManager windowManager = ((Activity) c).getWindowManager();
		
		// 加载引导布局
		final View fullView = UiUtils.inflateDetached(R.layout.layout_tvwall_userguide_tunein, TmApp.getInstance());
		// 以全屏方式添加到窗口
		windowManager.addView(fullView, createOverlayLayoutParams());

		// Touches on the overlay go to LeadOverlayDismissListener, which receives the same
		// WindowManager and view that the overlay was added with.
		fullView.setOnTouchListener(new LeadOverlayDismissListener(this,windowManager,fullView));
	}

	/**
	 * 显示电视墙引导用户操作遥控器界面
	 * @param c
	 */
	public void showRemoteGuide(Context c){
		// 设备为 -1235 时不显示引导
		if(DeviceManager.getInstance().getCurrentDevice().getDeviceType() == -1235)
			return;

		// 只显示一次
		boolean shouldShow = SharedPrefs.getInstanceFor("USERGUIDE_CONFIG").getBoolean(PrefKeys.showTvwallRemoteBtnKey, true);
		if(shouldShow){
			// The flag is cleared before the overlay is added, so the guide is shown at most once
			// for the stored preferences, even if adding the overlay fails.
			SharedPrefs.getInstanceFor("USERGUIDE_CONFIG").putBoolean(PrefKeys.showTvwallRemoteBtnKey, false);
		}else{
			return;
		}

		final WindowManager windowManager = ((Activity) c).getWindowManager();

		final View view = UiUtils.inflateDetached(R.layout.layout_tvwall_userguide_remote, TmApp.getInstance());

		windowManager.addView(view, createOverlayLayoutParams());

		view.setOnClickListener(new LeadOverlayClickListener(this, windowManager, view, c));
	}

	private WindowManager.LayoutParams createOverlayLayoutParams(){
		// Fills the window in both directions with a translucent pixel format, and
		// FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible above the overlay.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		return params;
	}

	private PopupWindow createPopup(int layoutId){
		View content = UiUtils.inflateDetached(layoutId, TmApp.getInstance());
		// Full width, as tall as its content, focusable and dismissed by outside touches; callers
		// may change these settings after creation.
		PopupWindow popup = new PopupWindow(content, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.update();
		popup.setTouchable(true);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		return popup;
	}

	private int resolveStatusBarHeight(Context c){
		// A measured height of 0 is not cached, so the height is queried again on the next call.
		if(statusBarHeight == 0)
			statusBarHeight = UiUtils.getStatusBarHeight((Activity) c);

		return statusBarHeight;
	}

	/**
	 * 检查用户是否连续两次收看同一频道
	 * @param c
	 * @param channel 用户请求收看的EPG
	 * @return
	 */
	public boolean checkChannelWatchedTwice(Context c, ChannelItem channel){

		// The prompt runs only while the guide counter equals 1, which is its default when unset,
		// and only until three prompts have been shown.
		boolean show = SharedPrefs.getInstance().getInt(PrefKeys.showTvwallCountKey, 1) == 1;   //第一次显示界面引导时 默认为1
		int replaceTime = SharedPrefs.getInstance().getInt(PrefKeys.tvwallTipsTurnEpgCountKey, 0);

		// 连续看同一频道2次时提示更换，最多提示3次
		if(show && replaceTime < 3){
			int channelId = channel.channelId;
			short channelType = channel.type;
			// A first or different channel only becomes the new last key, while the same key twice
			// in a row triggers the prompt. lastChannelKey is not reset after a prompt, so
			// requesting A, A, A returns false, true, true and leaves the count at 2.
			if(TextUtils.isEmpty(lastChannelKey) || !lastChannelKey.equals(channelId + "_" + channelType)){
				// 第一次判断时为空 进这里
				lastChannelKey = channelId + "_" + channelType;
				return false;
			}else if(lastChannelKey.equals(channelId + "_" + channelType)){
				SharedPrefs.getInstance().putInt(PrefKeys.tvwallTipsTurnEpgCountKey, replaceTime + 1);
				showChangeChannelDialog(c, channel.channelId + TmApp.getInstance().getResources().getString(R.string.text_headerview_channel) + channel.name);
				return true;
			}
		}
		return false;
	}

	/**
	 * 记录看过的EPG，数量达到5或20时提示
	 * @param c
	 * @param channel
	 * @return
	 */
	public boolean recordRecentChannel(Context c, ChannelItem channel){
		// Tracking stops once this flag is false, which is set when 20 distinct channels have been
		// recorded.
		boolean show = SharedPrefs.getInstance().getBoolean(PrefKeys.tvwallTipsShowChangeEpgKey, true);
		if(show){

			if(recentChannelKeys.size() == 0){
				String[] keys = SharedPrefs.getInstance().getStringArray(PrefKeys.tvwallTipsTurnEpgKey);
				// A missing stored array, or one whose first entry is empty, leaves the set empty.
				if(keys != null && !TextUtils.isEmpty(keys[0])){
					for(String k : keys)
						recentChannelKeys.add(k);
				}
			}

			int channelId = channel.channelId;
			short channelType = channel.type;
			// Only a channel not seen before changes anything, and the full set is saved after
			// each addition.
			if(!recentChannelKeys.contains(channelId + "_" + channelType)){
				recentChannelKeys.add(channelId + "_" + channelType);

				// The replace dialog appears on the 5th and the 20th distinct channel. For
				// example, the 5th new key prompts, the 6th to 19th only save, and the 20th
				// prompts and turns tracking off.
				if(recentChannelKeys.size() == 5 || recentChannelKeys.size() == 20){
					if(recentChannelKeys.size() == 20)
						SharedPrefs.getInstance().putBoolean(PrefKeys.tvwallTipsShowChangeEpgKey, false);

					String[] keys = new String[recentChannelKeys.size()];
					recentChannelKeys.toArray(keys);
					SharedPrefs.getInstance().putStringArray(PrefKeys.tvwallTipsTurnEpgKey, keys);

					showReplaceChannelDialog(c);
					return true;
				}else{
					String[] keys = new String[recentChannelKeys.size()];
					recentChannelKeys.toArray(keys);
					SharedPrefs.getInstance().putStringArray(PrefKeys.tvwallTipsTurnEpgKey, keys);
				}
			}
		}
		return false;
	}

	public boolean advanceGuideStep(){
		boolean advanced = false;
		// Reads the same counter as checkChannelWatchedTwice but defaults to 0 here. Only a stored
		// 2 is moved to 3 and returns true; any other value is left unchanged.
		int currentStep = SharedPrefs.getInstance().getInt(PrefKeys.showTvwallCountKey, 0);
		if(currentStep == 2){
			SharedPrefs.getInstance().putInt(PrefKeys.showTvwallCountKey, currentStep + 1);
			advanced = true;
		}
		return advanced;
	}
}
