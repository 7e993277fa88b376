/*
 * Callback a caller supplies to learn when a slide-out animation has ended.
 */
package com.hzy.tvmao.utils.ui;

public interface AnimationCallback {
    /**
     * 动画执行完毕后的事件
     * */
    public void onAnimationFinished();
}
