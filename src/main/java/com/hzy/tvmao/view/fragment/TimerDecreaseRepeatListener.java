/*
 * Lowers the AC timer by one step for each repeatAction call from LongTextView's repeat listener.
 * It is the same work TimerDecreaseClickListener does on a tap: mark timing as unconfirmed,
 * decrease the time in acManager, and rewrite the duration and the tip, which uses the display
 * time and an open or close action chosen from the power state.
 */
package com.hzy.tvmao.view.fragment;

import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.view.widget.LongTextView;
import com.kookong.app.play.R;

class TimerDecreaseRepeatListener implements LongTextView.LongClickRepeatListener {

    final AirConditionStateFragment fragment;
    final TextView timeText;
    final TextView tipText;

    TimerDecreaseRepeatListener(AirConditionStateFragment fragment, TextView timeText, TextView tipText) {
        this.fragment = fragment;
        this.timeText = timeText;
        this.tipText = tipText;
    }


    @Override
    public void repeatAction() {
        AnalyticsHelper.trackEvent(TrackingKeys.acPanelTimeChoose);
        // Cleared on every repeat, so the fragment treats the changed time as not yet confirmed.
        fragment.timingConfirmed = false;
        int time = fragment.acManager.decreaseTime();
        // Shows the value that decreaseTime returns, so the text follows acManager after each
        // step.
        timeText.setText(DateUtil.formatDuration(time, true));
        // A power state of 1 picks action_open; any other value picks action_close.
        tipText.setText(String.format(TmApp.getInstance().getResources().getString(R.string.set_timeing_time_tip),
                DateUtil.formatTime(fragment.acManager.getDisplayTime(), false),
                fragment.acManager.getPowerState() == 1 ?
                        TmApp.getInstance().getResources().getString(R.string.action_open) :
                        TmApp.getInstance().getResources().getString(R.string.action_close)));
    }
}
