/*
 * Listener meant to be set on another animation of the same view: its start callback swaps in the
 * entry animation, and its repeat and end callbacks do nothing.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Turns the outgoing animation into an entry: on start, the view slides from one parent width to
 * the left into place over 500 ms.
 */
final class SlideInFromLeftListener implements Animation.AnimationListener {

    /**
     * 动画作用于的View
     */
    final View view;

    /**
     * @param view 动画作用于的View
     */
    SlideInFromLeftListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Starts at -1.0 of the parent's width and ends at x 0 of the view's own, with y held at
        // 0; in a 720-pixel-wide parent the view starts 720 pixels to the left.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        // Clears the triggering animation so only the entry translation runs.
        view.clearAnimation();
        view.startAnimation(translateAnimation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
