/*
 * Lowers the AC timer by one step on a tap. It marks the fragment's timing as unconfirmed,
 * decreases the time in acManager, and rewrites the duration text and the tip. The tip combines
 * the time acManager reports for display with an open or close action chosen from the power state.
 * TimerDecreaseRepeatListener does the same work on each repeat.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.play.R;

class TimerDecreaseClickListener implements View.OnClickListener {

    final AirConditionStateFragment fragment;
    final TextView timeText;
    final TextView tipText;

    TimerDecreaseClickListener(AirConditionStateFragment fragment, TextView timeText, TextView tipText) {
        this.fragment = fragment;
        this.timeText = timeText;
        this.tipText = tipText;
    }


    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent(TrackingKeys.acPanelTimeChoose);
        // Cleared on every step, so the fragment treats the new time as not yet confirmed.
        fragment.timingConfirmed = false;
        int time = fragment.acManager.decreaseTime();
        // Shows the value that decreaseTime returns, so the text matches acManager after the
        // change.
        timeText.setText(DateUtil.formatDuration(time, true));
        // A power state of 1 picks action_open; any other value picks action_close.
        tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip),
                DateUtil.formatTime(fragment.acManager.getDisplayTime(), false),
                fragment.acManager.getPowerState() == 1 ?
                        TmApp.getInstance().getResources().getString(R.string.action_open) :
                        TmApp.getInstance().getResources().getString(R.string.action_close)));
    }
}
