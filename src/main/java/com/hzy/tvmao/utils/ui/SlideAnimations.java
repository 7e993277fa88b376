/*
 * Slides a view sideways with a translate animation that starts at the view's own position and
 * moves by a fraction of the parent's width. The motion lasts 500 ms and begins after a 50 ms
 * offset. Two methods slide the view a full parent width and attach a listener that receives the
 * view. The third slides half the width left and calls the given callback when it ends. Each wraps
 * its animation in an AnimationSet that shares one interpolator and starts it on the view at once.
 */
package com.hzy.tvmao.utils.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 左右滑动的动画
 */
public class SlideAnimations {
    /**
     * 向右滑出动画效果
     *
     * @param view 动画作用的view
     */
    @SuppressLint("ResourceAsColor")
    public static void animateOutToRight(View view) {
        AnimationSet animation = new AnimationSet(true);
        // X moves from 0 to 1.0 of the parent's width while Y stays put. With a parent 1080 pixels
        // wide, the view ends 1080 pixels to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500);
        // Because of the 50 ms start offset, the motion ends 550 ms after startAnimation.
        translateAnimation.setStartOffset(50);
        translateAnimation.setAnimationListener(new SlideInFromLeftListener(view));
        animation.addAnimation(translateAnimation);
        view.startAnimation(animation);
    }

    @SuppressLint("ResourceAsColor")
    public static void animateOutToLeft(View view) {
        AnimationSet animation = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setStartOffset(50);
        translateAnimation.setAnimationListener(new SlideInFromRightListener(view));
        animation.addAnimation(translateAnimation);
        view.startAnimation(animation);
    }

    public static void animateOutWithCallback(View view, final AnimationCallback callback) {
        AnimationSet animation = new AnimationSet(true);
        // Moves only half the parent's width, so a parent 1080 pixels wide shifts the view 540
        // pixels left.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_PARENT,
                -0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setStartOffset(50);
        translateAnimation.setAnimationListener(new SlideOutCallbackListener(callback));
        animation.addAnimation(translateAnimation);
        view.startAnimation(animation);
    }

}
