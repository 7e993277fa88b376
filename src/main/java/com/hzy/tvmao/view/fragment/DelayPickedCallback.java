/*
 * Receives the time picked in the delay dialog, shows it in the fragment's delay text as minutes
 * and seconds, and stores the Date itself as that view's tag.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.view.dialog.OnTimePickListener;

import java.util.Date;

class DelayPickedCallback implements OnTimePickListener {
    final DelayClickListener parent;

    DelayPickedCallback(DelayClickListener delayClickListener) {
        this.parent = delayClickListener;
    }
    @Override
    public void onTimePicked(Date date) {
        parent.fragment.delayText.setText(parent.fragment.timeFormat.format(date));
        parent.fragment.delayText.setTag(date);
    }
}
