/*
 * Static view helpers: layout inflation, dp-to-pixel conversion, state selectors, status bar
 * height, and a click debounce that shares clickEnabled with ClickUnlocker.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.utils.Logger;

public class UiUtils {

	/* 抖动过滤, 当前是否允许点击 */
	static boolean clickEnabled = true;
	
	/**
	 * Inflate layout
	 * @return The new root view
	 */
	public static View inflateWithParent(int layoutResId, ViewGroup root) {
		// root supplies the layout params only; the caller still adds the view.
		return LayoutInflater.from(root.getContext()).inflate(layoutResId, root, false);
	}
	
	/**
	 * Inflate layout, with a detached parent view
	 * @return The new root view
	 */
	public static View inflateDetached(int layoutResId, Context context) {
		// With no parent, the root element's layout_ attributes are not turned into layout params.
		return LayoutInflater.from(context).inflate(layoutResId, null, false);
	}
	
	/**
	 * 将dp转换为像素
	 */
	public static int dpToPx(float dp) {
		Resources resources = TmApp.getInstance().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.33 gives
		// 13.8, so 13.
		return (int) (dp * metrics.density + 0.5f);
	}
	
	/**
	 * 创建图片选择器
	 */
	public static StateListDrawable createSelector(
			int normal, int pressed) {
		Resources resources = TmApp.getInstance().getResources();
		StateListDrawable selector = new StateListDrawable();
		// A StateListDrawable uses the first state set that matches. The pressed image therefore
		// wins for pressed, focused, checked and disabled views, and the normal image, added last,
		// covers all other enabled views.
		selector.addState(new int[] { android.R.attr.state_pressed },
				resources.getDrawable(pressed));
		selector.addState(new int[] { android.R.attr.state_focused },
				resources.getDrawable(pressed));
		selector.addState(new int[] { android.R.attr.state_checked },
				resources.getDrawable(pressed));
		selector.addState(new int[] { -android.R.attr.state_enabled },
				resources.getDrawable(pressed));
		
		selector.addState(new int[] { android.R.attr.state_enabled },
				resources.getDrawable(normal));
		
		return selector;
	}
	
	/**
	 * 获取statusbar的高度
	 */
	public static int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The top of the window's visible display frame is taken as the status bar height.
		int statusBarHeight = frame.top;
		return statusBarHeight;
	}
	
	/**
	 * 防抖
	 */
	public static boolean tryClick() {
		// The first call returns true and locks clicks for 500 ms. Any call inside that window
		// returns false until ClickUnlocker runs.
		if (clickEnabled) {
			clickEnabled = false;
			ThreadRunner.postDelayed(new ClickUnlocker(), 500L);
			return true;
		}
		Logger.log("Multiple Taps was intercepted");
		return false;
	}
	
}
