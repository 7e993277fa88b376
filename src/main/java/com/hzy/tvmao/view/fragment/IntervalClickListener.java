/*
 * Logs an analytics event and then opens a time picker for the camera remote's senior-mode
 * shooting interval; IntervalPickedCallback receives the chosen time.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.view.dialog.TimePickDialog;
import com.kookong.app.play.R;

class IntervalClickListener implements android.view.View.OnClickListener {
    final SlrCameraFragment fragment;

    IntervalClickListener(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }

    /**
     * 点击间距间隔
     */
    @Override
    public void onClick(final View view) {

        AnalyticsHelper.trackEvent(TrackingKeys.slrPanelInterval);
        // The dialog is built on the clicked view's context, while its title string is read from
        // the application's resources.
        TimePickDialog dialog = new TimePickDialog(view.getContext());
        dialog.setTitleText(TmApp.getInstance().getResources().getString(R.string.text_plz_set_interval_time));
        dialog.setOnTimePickListener(new IntervalPickedCallback(this));
        dialog.show();
    }
}
