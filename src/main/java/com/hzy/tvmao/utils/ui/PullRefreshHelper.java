/*
 * Sets the labels of a pull-to-refresh view from string resources and stamps it with the time of
 * the last refresh. setupPullRefresh is for the initial setup and updateLastUpdatedLabel is for
 * use after a refresh. Both methods ignore a null view.
 */
package com.hzy.tvmao.utils.ui;

import android.text.format.DateUtils;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.view.lib.pulltorefresh.ILoadingLayout;
import com.hzy.tvmao.view.lib.pulltorefresh.PullToRefreshBase;
import com.kookong.app.play.R;

public class PullRefreshHelper{

	/**
	 * Set up a PullRefresh view Label
	 * @param view
	 */
	public static void setupPullRefresh(PullToRefreshBase<?> view){
		if(view != null){
			// Mode is set to BOTH first so that the two proxies below reach both the start and the
			// end loading layouts. It is narrowed again at the end.
			view.setMode(PullToRefreshBase.Mode.BOTH);
		    ILoadingLayout startLabels = view.getLoadingLayoutProxy(true, false);
		    startLabels.setPullLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_pullrefresh));// 刚下拉时，显示的提示
		    startLabels.setRefreshingLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_refreshing));// 刷新时
		    startLabels.setReleaseLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_s_refresh));// 下来达到一定距离时，显示的提示

		    ILoadingLayout endLabels = view.getLoadingLayoutProxy(false, true);
		    endLabels.setPullLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_loadmore));// 刚上拉时，显示的提示
		    endLabels.setRefreshingLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_loading));// 刷新时
		    // The release label at the end reuses the same load-more text as the pull label.
		    endLabels.setReleaseLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_loadmore));
		    
		    // Only pulling from the start stays active, while the end labels stay set in case the
		    // mode is widened later.
		    view.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}

	/**
	 * Update PullRefresh View Label
	 * @param view
	 */
	public static void updateLastUpdatedLabel(PullToRefreshBase<?> view){
		if(view != null){
			// FORMAT_SHOW_TIME gives only the time of day in the device's locale, such as 14:05 or
			// 2:05 PM, which is appended after the prefix string.
			String updateTime = DateUtils.formatDateTime(TmApp.getInstance(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
			ILoadingLayout proxy = view.getLoadingLayoutProxy();
			proxy.setLastUpdatedLabel(TmApp.getInstance().getResources().getString(R.string.text_ptrutil_updatetime) + updateTime);
		}
	}

}
