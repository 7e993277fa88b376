/*
 * When the lead overlay is touched, it reports the "tw_lead_ok" action and removes the overlay
 * view from the window manager. It returns false, leaving the touch unconsumed, and unlike
 * LeadOverlayClickListener it does not call into the host.
 */
package com.hzy.tvmao.utils.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hzy.tvmao.task.ReportManager;

class LeadOverlayDismissListener implements View.OnTouchListener{
	
	final TvWallGuideManager host;
    final WindowManager windowManager;
    final View view;
    
    LeadOverlayDismissListener(TvWallGuideManager host, WindowManager windowManager, View view) {
        this.host = host;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	 ReportManager.getInstance().reportAction("tw_lead_ok");
         windowManager.removeView(view);
         return false;
    }

}
