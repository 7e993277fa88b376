package com.hzy.tvmao.view.activity;

import com.kookong.app.data.StillsData.Stills;

import java.util.List;

/*
 * 剧照的类型
 */
class StillsCategory {
	/*
	 * 剧照的名字
	 */
    String name;
	/*
	 * 剧照的种类标号
	 */
    int index;
	/*
	 * 该类剧照的具体信息
	 */
    List<Stills> stills;

    /**
     * Keeps the given list reference; an empty list makes the category unclickable.
     */
    public StillsCategory(int categoryIndex, String categoryName, List<Stills> list) {
        name = categoryName;
        index = categoryIndex;
        stills = list;
    }
}
