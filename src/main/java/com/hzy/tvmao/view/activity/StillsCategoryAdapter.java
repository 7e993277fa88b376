/*
 * Adapter that shows each StillsCategory as a RadioButton labelled name/count. Each button is
 * tagged with its position and shares one StillsCategoryClickListener, which reads the tag to load
 * that category into StillsActivity.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.kookong.app.play.R;

import java.util.List;

class StillsCategoryAdapter extends BaseAdapter {
	// 剧照的类别
    private List<StillsCategory> items;
	// 点击剧照类别的响应事件
    private final View.OnClickListener itemClickListener;
    
    final StillsActivity stills;

	/*
	 * 构造函数
	 *  - 对剧照分类分表赋值
	 *  - 设置剧照分类的点击事件
	 */
	public StillsCategoryAdapter(StillsActivity stillsActivity, List categories) {
		super();
		stills = stillsActivity;
		items = categories;
		itemClickListener = new StillsCategoryClickListener(this, stillsActivity, categories);
	}

	/*
	 * 获取剧照分类的个数
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// A null or empty list yields a count of zero, so getView is never asked for a row.
		return items != null && items.size() > 0 ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the category; the click listener fetches
		// categories from the list by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * 获取视图
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is. Text, tag and listener are all reset below, so no
		// stale label or position survives the reuse.
		RadioButton item = (RadioButton) convertView;
		if (convertView == null) {
			// 装载布局资源
			item = (RadioButton) stills.getLayoutInflater().inflate(R.layout.pop_stills_cate_rb, null);
		}
		item.setText(items.get(position).name + "/" + items.get(position).count);
		item.setTag(position);
		item.setOnClickListener(itemClickListener);
		return item;
	}
}
