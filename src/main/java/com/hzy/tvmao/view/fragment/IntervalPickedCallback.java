/*
 * Receives the time picked for the shot interval. It shows the time in intervalText through
 * timeFormat and keeps the Date itself in the view's tag, which SeniorStartClickListener turns
 * into milliseconds when a run starts.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.dialog.OnTimePickListener;

import java.util.Date;

class IntervalPickedCallback implements OnTimePickListener {
    final IntervalClickListener parent;

    IntervalPickedCallback(IntervalClickListener intervalClickListener) {
        this.parent = intervalClickListener;
    }

    @Override
    public void onTimePicked(Date date) {
        parent.fragment.intervalText.setText(parent.fragment.timeFormat.format(date));
        // As for the delay, the Date in the tag is what the shots are timed by.
        parent.fragment.intervalText.setTag(date);
    }
}
