/*
 * When the lead overlay is clicked, it reports the "tw_lead_ok" action, removes the overlay view
 * from the window manager, then calls the host's showTuneInGuide with the stored context. The view
 * must still be attached to that window manager, because removeView throws for a view it does not
 * hold.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.hzy.tvmao.task.ReportManager;

class LeadOverlayClickListener implements View.OnClickListener {

    final TvWallGuideManager host;
    final WindowManager windowManager;
    final View view;
    final Context context;
    
    LeadOverlayClickListener(TvWallGuideManager host, WindowManager windowManager, View view,
            Context context) {
        this.host = host;
        this.windowManager = windowManager;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
    	ReportManager.getInstance().reportAction("tw_lead_ok");
    	// The overlay is removed before showTuneInGuide is called, so it is already gone when the
    	// host moves on.
    	windowManager.removeView(view);
    	host.showTuneInGuide(context);
    }

}
