/*
 * Previous-button handler for TestACIRActivity that mirrors the next button. Unless
 * isPreviousBlocked returns true, it reports the step and moves remoteSession back. Only when that
 * move succeeds does it redraw the pages and select pager item current page minus one.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

class AcirPreClickListener implements View.OnClickListener {

	final TestACIRActivity activity;

	AcirPreClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
		
	}

	@Override
	public void onClick(View view) {
		if (activity.isPreviousBlocked()) {
			return;
		}
		AnalyticsHelper.reportPrevious(5, activity.mode.equals(TestACIRActivity.MODE_MATCH));
		if (activity.mode.equals(TestACIRActivity.MODE_MATCH)) {
			ReportManager.getInstance().reportAction("ac_con_pre");
		}
		
		if (activity.remoteSession.moveToPrevious()) {
			activity.refreshPages();
			activity.pager.setCurrentItem(activity.remoteSession.getCurrentPage() - 1);
		}
	}

}
