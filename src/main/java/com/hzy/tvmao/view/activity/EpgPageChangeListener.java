/*
 * Keeps the week tabs and the loaded day in step with the pager: for each selected page it records
 * the index, checks the matching radio button and tab, then loads that day.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.ViewPager;

/**
 * Swiping to a day checks its tab and loads its programmes.
 */
class EpgPageChangeListener implements ViewPager.OnPageChangeListener {
    final EpgChannelActivity activity;

    EpgPageChangeListener(EpgChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedIndex = position;
        // check takes a view id, so this works only while the tab buttons' ids equal their
        // positions.
        activity.weekGroup.check(position);
        activity.selectWeekTab(position);
        activity.loadData();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
