/*
 * Logs each animation phase and calls the stored callback's onAnimationFinished when the animation
 * ends. The callback must not be null, since it is used at the end with no check.
 */
package com.hzy.tvmao.utils.ui;

import android.view.animation.Animation;

import com.hzy.tvmao.utils.Logger;

final class SlideOutCallbackListener implements Animation.AnimationListener {

    final AnimationCallback callback;
    
    SlideOutCallbackListener(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Logger.log("已经onAnimationStart");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Logger.log("已经onAnimationRepeat");
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.log("已经onAnimationEnd");
        // The callback runs only from onAnimationEnd, never on start or repeat.
        callback.onAnimationFinished();
    }
}
