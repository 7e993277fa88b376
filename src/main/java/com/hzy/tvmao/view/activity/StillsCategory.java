/*
 * Holder for one stills category. count is stored exactly as the caller passes it and is not
 * derived from the stills list's size.
 */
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
	 * 该类剧照的张数
	 */
    int count;
	/*
	 * 该类剧照的具体信息
	 */
    List<Stills> stills;

    public StillsCategory(int stillsCount, String categoryName, List<Stills> list) {
        name = categoryName;
        count = stillsCount;
        stills = list;
    }
}
