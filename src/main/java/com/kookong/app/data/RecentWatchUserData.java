/*
 * Serializable list of UserInfo entries, each an int user id and a thumbnail string;
 * TVShowNumberData reuses UserInfo for its rwuList.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class RecentWatchUserData implements Serializable {

	public RecentWatchUserData() {
	}

	public List<UserInfo> list;

	public static class UserInfo implements Serializable {
		public int userId;
		public String userThumb;

		public UserInfo() {
		}
	}
}
