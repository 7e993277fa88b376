package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.utils.AnalyticsHelper;

// 点击空调匹配界面的关闭按钮
class AcirCloseClickListener implements View.OnClickListener {
	// 引用TestACIRActivity
	final TestACIRActivity activity;

	AcirCloseClickListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
		
	}

	@Override
	public void onClick(View view) {
		// Close is reported before finish; the cancel-save report follows only in match mode.
		AnalyticsHelper.reportBackCancel(5, activity.mode.equals(TestACIRActivity.MODE_MATCH));
		activity.finish();
		if (TestACIRActivity.MODE_MATCH.equals(activity.mode)) {
			AnalyticsHelper.reportCancelSave(5);
		}
	}

}
