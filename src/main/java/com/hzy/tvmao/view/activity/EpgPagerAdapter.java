/*
 * Serves the activity's day views to the pager as seven fixed pages, adding a page's view on
 * instantiate and removing it on destroy.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per day of the channel guide, seven days from today.
 */
class EpgPagerAdapter extends PagerAdapter {
    final EpgChannelActivity activity;

    EpgPagerAdapter(EpgChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = activity.getPageView(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so comparing identity is enough.
        return view == object;
    }
}
