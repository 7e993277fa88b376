package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.utils.SharedPrefs;

/**
 * The programme categories the user shows on the TV wall.
 */
public class CategoryStore {
	static final String selectedKey = "selected_categories";

	public static final String[] defaultCategories = {"电视剧", "电影", "体育", "少儿", "综艺", "新闻", "纪实", "其他"};

	public static String[] getSelectedCategories() {
		String[] selected = SharedPrefs.getInstance().getStringArray(selectedKey);
		return selected == null || selected.length == 0 || selected[0] == null || selected[0].length() == 0 ? null : selected;
	}

	public static void setSelectedCategories(String[] categories) {
		SharedPrefs.getInstance().putStringArray(selectedKey, categories);
	}
}
