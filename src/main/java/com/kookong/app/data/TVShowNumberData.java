/*
 * Serializable counts of watches and comments, plus recent users reusing
 * RecentWatchUserData.UserInfo entries.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class TVShowNumberData implements Serializable {

	public TVShowNumberData() {
	}

	public int watchNum;
	public int commentNum;
	public List<RecentWatchUserData.UserInfo> rwuList;
}
