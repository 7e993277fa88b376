/*
 * Handles a click on the camera remote's delay button in senior mode. It logs an analytics event,
 * then opens a time picker; DelayPickedCallback writes the chosen time back into the fragment's
 * delay text.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.view.dialog.TimePickDialog;
import com.kookong.app.play.R;

class DelayClickListener implements android.view.View.OnClickListener {
    final SlrCameraFragment fragment;
    DelayClickListener(SlrCameraFragment slrcamerafragment) {
        fragment = slrcamerafragment;
    }
    @Override
    public void onClick(final View view) {

        AnalyticsHelper.trackEvent(TrackingKeys.slrPanelDelay);
    	
    	TimePickDialog dialog = new TimePickDialog(view.getContext());
    	dialog.setTitleText(fragment.context.getString(R.string.set_delay_time));

    	// The callback keeps this listener and reaches the fragment through its fragment field.
    	dialog.setOnTimePickListener(new DelayPickedCallback(this));
    	dialog.show();
    }
}
