/*
 * Handles a tap on a stills category, where the view's Integer tag indexes the category list. A
 * non-empty category replaces the pager's adapter, closes the popup, resets currentIndex to 0 and
 * records totalCount. It then refreshes the category label and the counter.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

import java.util.List;

class StillsCategoryClickListener implements View.OnClickListener{
	
	final StillsCategoryAdapter adapter;
	final StillsActivity stills;
	final List categories;
	
	StillsCategoryClickListener(StillsCategoryAdapter categoryAdapter, StillsActivity activity, List categoryList) {
		adapter = categoryAdapter;
		stills = activity;
		categories = categoryList;
	}

	/*
	 * 设置分类的点击事件
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		int pos = (Integer) view.getTag();
		// 点击后，获取到的类别。
		StillsCategory stillsCategory = (StillsCategory)categories.get(pos);
		// An empty category is ignored, which leaves the popup open and the current pager content
		// unchanged.
		if (stillsCategory.stills.size() == 0) {
			return;
		}
		// 对viewPager进行装载。
		adapter.stills.viewPager.setAdapter(new StillsPagerAdapter(adapter.stills, stillsCategory.stills));
		// 取消弹出框的显示
		adapter.stills.categoryPopup.dismiss();
		// 将剧集数据设置为当前类别的0.
		adapter.stills.currentIndex = 0;
		// 设置当前类别照片的数量。
		adapter.stills.totalCount = stillsCategory.stills.size();
		// 设置viewpager的焦点在[0,totalCount)之间
		adapter.stills.viewPager.setCurrentItem(adapter.stills.currentIndex);
		
		// 设置已经选择的剧照类别。
		adapter.stills.categoryText.setText(stillsCategory.name);
		// The counter is built from resource strings around currentIndex + 1 and totalCount. After
		// switching to a category of 12 stills, it shows 1 and 12.
		adapter.stills.counterText.setText(
			TmApp.getInstance().getResources().getString(R.string.text_dramaepi_di) + (adapter.stills.currentIndex + 1)
			+ TmApp.getInstance().getResources().getString(R.string.text_stills_zhang) + "/" 
			+ TmApp.getInstance().getResources().getString(R.string.text_stills_gong) + adapter.stills.totalCount
			+ TmApp.getInstance().getResources().getString(R.string.text_stills_zhang));
	}
}
