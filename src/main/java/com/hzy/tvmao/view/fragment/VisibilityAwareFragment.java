/*
 * Turns lifecycle and user-visibility-hint calls into the hooks onLazyLoad, onVisible, onHidden
 * and onFirstHidden. lazyLoad is called from onActivityCreated and on the first visible hint.
 * onLazyLoad runs once both of those have happened, in either order. The first resume and the
 * first hidden hint are sent to their own paths instead of onVisible and onHidden.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;

public abstract class VisibilityAwareFragment extends BaseFragment {
    // 第一次resume的时候不调用onVisible
    private boolean resumedOnce = true;
    // 第一次可见的时候才会调用lazyLoad
    private boolean visibleOnce = true;
    // 第一次不可见的时候才会调用onFirstHidden
    private boolean hiddenOnce = true;

    private boolean loaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the initial show is handled by lazyLoad through
        // setUserVisibleHint.
        if(resumedOnce) {
            resumedOnce = false;
        } else {
            if(getUserVisibleHint()) {
                onVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onHidden is called on pause only if the fragment was marked visible to the user.
        if(getUserVisibleHint()) {
            onHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(visibleOnce) {
                visibleOnce = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else {
            if(hiddenOnce) {
                hiddenOnce = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }

    /**
     * The first call only sets loaded, and each later call runs onLazyLoad; for example, a visible
     * hint sets loaded, then onActivityCreated triggers the load.
     */
    public synchronized void lazyLoad() {
        if(loaded)
            onLazyLoad();
        else
            loaded = true;
    }

    public void onLazyLoad() {

    }

    public void onVisible() {

    }

    public void onFirstHidden() {

    }

    public void onHidden() {

    }
}
