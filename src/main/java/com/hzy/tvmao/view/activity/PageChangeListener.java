/*
 * Forwards page selection in the AC code test's ViewPager to TestACIRActivity.refreshPages; scroll
 * and scroll-state events are ignored.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.ViewPager;

/**
 * The AC code test's pager: the page shown is the session's, so the buttons' labels follow it.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final TestACIRActivity activity;

	PageChangeListener(TestACIRActivity testACIRActivity) {
		activity = testACIRActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// Runs when a new page becomes selected, not at each scroll step.
		activity.refreshPages();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
