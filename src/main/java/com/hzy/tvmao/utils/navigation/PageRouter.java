/*
 * Lazily created shared router that swaps a new instance of the page class into a container
 * through the activity's fragment manager; a failure to create the page is logged, not thrown.
 */
package com.hzy.tvmao.utils.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hzy.tvmao.utils.Logger;

/**
 * Shows a page (a fragment) in a container of the activity, in place of the one shown there.
 */
public class PageRouter {

    private static PageRouter instance;

    public static synchronized PageRouter getInstance() {
        if (instance == null) {
            instance = new PageRouter();
        }
        return instance;
    }

    public void navigate(FragmentActivity activity, int containerId, Class<? extends Fragment> page) {
        // A null or finishing activity is ignored, as there is nothing to show the page in.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // newInstance needs an accessible no-argument constructor; commitAllowingStateLoss
            // lets the swap go ahead even after the activity's state was saved.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(containerId, page.newInstance()).commitAllowingStateLoss();
        } catch (InstantiationException e) {
            Logger.error("cannot open page " + page.getName());
        } catch (IllegalAccessException e) {
            Logger.error("cannot open page " + page.getName());
        }
    }
}
