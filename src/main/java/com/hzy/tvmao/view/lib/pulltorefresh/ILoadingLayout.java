/*
 * Implemented by LoadingLayout, where each setter replaces one text and redraws the current state
 * at once.
 */
package com.hzy.tvmao.view.lib.pulltorefresh;

/**
 * The texts a pull-to-refresh header shows while pulled, released and refreshing.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);

    void setLastUpdatedLabel(CharSequence label);
}
