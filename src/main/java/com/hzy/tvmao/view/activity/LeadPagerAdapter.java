/*
 * Pages the lead activity's list of views in a ViewPager. Each page object is the view itself,
 * added on instantiate and removed on destroy, so isViewFromObject is a plain identity check.
 */
package com.hzy.tvmao.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class LeadPagerAdapter extends PagerAdapter {
  final LeadPageActivity activity;

  LeadPagerAdapter(LeadPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView(activity.pages.get(position));
  }

  @Override
  public int getCount() {
    // A null page list yields zero pages instead of failing.
    return activity.pages != null ? activity.pages.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(View container, int position) {
    ((ViewPager) container).addView(activity.pages.get(position), 0);
    return activity.pages.get(position);
  }
}
