/*
 * Scroll callback for the AC fragment's drawer. Its only work happens as a drag begins, so the
 * drawer height is set before the drawer moves.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.view.widget.SlidingDrawer;

/**
 * Resizes the drawer to the remote screen when a scroll starts. The other callbacks do nothing.
 */
class AcDrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {

    final AirConditionStateFragment fragment;

    AcDrawerScrollListener(AirConditionStateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStarted() {
        // The height is adjusted only while remoterScreen is visible.
        if (fragment.remoterScreen.getVisibility() == View.VISIBLE) {
            // The height is measured from the screen panel's current on-screen position, so the
            // drawer fills what lies below the panel at the moment of the drag.
            fragment.adjustDrawerHeight(fragment.remoterScreen);
        }
    }

    @Override
    public void onScrollEnded() {

    }

    @Override
    public void onScroll(boolean isUp) {

    }

    @Override
    public void onPreScrollStarted() {

    }
}
