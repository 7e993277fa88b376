/*
 * Maps programme type ids to display categories and keeps the user's chosen categories in shared
 * preferences under one key, where an empty or blank first entry reads back as no choice.
 */
package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.utils.SharedPrefs;

/**
 * The programme categories the user shows on the TV wall.
 */
public class CategoryStore {
	static final String selectedKey = "selected_categories";

	public static final String[] defaultCategories = {"电视剧", "电影", "体育", "少儿", "综艺", "新闻", "纪实", "其他"};

	/**
	 * The category of a programme type: 电视剧 11, 综艺 12, 体育 13, 新闻 14, 电影 51, 其他 any other.
	 */
	public static String categoryOf(int typeId) {
		switch (typeId) {
		case 11:
			return "电视剧";
		case 12:
			return "综艺";
		case 13:
			return "体育";
		case 14:
			return "新闻";
		case 51:
			return "电影";
		default:
			return "其他";
		}
	}

	public static String[] getSelectedCategories() {
		String[] selected = SharedPrefs.getInstance().getStringArray(selectedKey);
		// Returns null rather than an empty array, so null is the only signal for "nothing saved";
		// a stored array such as {""}, whose first entry is empty, also counts as unset.
		return selected == null || selected.length == 0 || selected[0] == null || selected[0].length() == 0 ? null : selected;
	}

	public static void setSelectedCategories(String[] categories) {
		SharedPrefs.getInstance().putStringArray(selectedKey, categories);
	}
}
