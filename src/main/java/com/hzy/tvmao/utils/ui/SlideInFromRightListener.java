/*
 * Mirror of SlideInFromLeftListener with a start x of +1.0 parent widths; each of its three
 * callbacks also writes a line through Logger.
 */
package com.hzy.tvmao.utils.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.hzy.tvmao.utils.Logger;

/**
 * Same pattern from the other side: on start, the outgoing animation is cleared and the view
 * enters from one parent width to the right over 500 ms.
 */
final class SlideInFromRightListener implements Animation.AnimationListener {

    final View view;

    SlideInFromRightListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // With a 720-pixel-wide parent the view starts 720 pixels to the right and moves to its
        // place; y stays at 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        // Clearing first stops the animation that fired this callback, so only the entry
        // translation is left running.
        view.clearAnimation();
        view.startAnimation(translateAnimation);
        Logger.log("已经onAnimationStart");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Logger.log("已经onAnimationRepeat");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.log("已经onAnimationEnd");
    }
}
