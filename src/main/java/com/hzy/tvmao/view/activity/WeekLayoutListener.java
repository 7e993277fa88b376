/*
 * Global-layout callback on EpgChannelActivity's weekGroup. It waits until the row has a real
 * width, then gives every child tab an equal share of that width and stops listening.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the day tabs are laid out, they share the width of their row equally.
 */
class WeekLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EpgChannelActivity activity;

    WeekLayoutListener(EpgChannelActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        int count = activity.weekGroup.getChildCount();
        // Integer division drops the remainder. Example: a 700-pixel row with 7 tabs gives 100
        // each, and 703 pixels also gives 100. With no children the width is 0.
        int width = count == 0 ? 0 : activity.weekGroup.getWidth() / count;
        // Before the first layout the row width is 0, so the listener stays registered and tries
        // again on the next pass.
        if (width > 0) {
            activity.weekGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            for (int i = 0; i < count; i++) {
                View tab = activity.weekGroup.getChildAt(i);
                tab.getLayoutParams().width = width;
                tab.requestLayout();
            }
        }
    }
}
