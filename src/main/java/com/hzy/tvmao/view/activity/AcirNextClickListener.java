/*
 * Next-button handler for TestACIRActivity. Unless isNextBlocked returns true, it reports the step
 * and advances remoteSession. It then either redraws the pager on the new page or, when no remote
 * is left, opens IRFeedbackActivity with type 5.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.app.AppManager;

class AcirNextClickListener implements View.OnClickListener {

	final TestACIRActivity activity;

	AcirNextClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
		
	}

	@Override
	public void onClick(View view) {
		if (activity.isNextBlocked()) {
			return;
		}
		AnalyticsHelper.reportNext(5, activity.mode.equals(TestACIRActivity.MODE_MATCH));
		if (activity.mode.equals(TestACIRActivity.MODE_MATCH)) {
			ReportManager.getInstance().reportAction("ac_con_next");
		}
		if (activity.remoteSession.moveToNext()) {
			activity.refreshPages();
			// The pager item is the session's current page minus one, so page 3 selects pager item
			// 2.
			activity.pager.setCurrentItem(activity.remoteSession.getCurrentPage() - 1);
		} else {
			// 没有更多可测试的遥控，进入反馈页面
			AnalyticsHelper.reportNoMatch(5, activity.mode.equals(TestACIRActivity.MODE_MATCH));
			Bundle bundle = new Bundle();
			bundle.putInt("type", 5);
			AppManager.getInstance().startActivity(activity,IRFeedbackActivity.class, bundle);
		}
	}

}
