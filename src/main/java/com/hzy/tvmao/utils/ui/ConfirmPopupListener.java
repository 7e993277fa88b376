/*
 * Click handler for a guide popup's confirm button: each click logs the "tw_lead_yes" action
 * through ReportManager, then dismisses the popup it was built with.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.hzy.tvmao.task.ReportManager;

class ConfirmPopupListener implements View.OnClickListener{

	final TvWallGuideManager manager;
	final PopupWindow popupWindow;

	ConfirmPopupListener(TvWallGuideManager manager, PopupWindow popupWindow){
		this.manager = manager;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View view){
		ReportManager.getInstance().reportAction("tw_lead_yes");
		popupWindow.dismiss();
	}
}
