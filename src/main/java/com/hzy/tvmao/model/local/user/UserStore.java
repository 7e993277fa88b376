/*
 * Gives one shared instance that reads the saved profile from ProfileDao on each call and never
 * returns null.
 */
package com.hzy.tvmao.model.local.user;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.model.db.ProfileDao;

/**
 * The user as stored on the phone.
 */
public class UserStore {

	private static UserStore instance;

	public static UserStore getInstance(){
		if(instance == null){
			instance = new UserStore();
		}
		return instance;
	}

	/**
	 * The saved profile, or an empty one (id 0) when none was saved.
	 */
	public ProfileInfo getUser(){
		// The DAO is asked every time, so a profile saved in the meantime shows on the next call.
		ProfileInfo user = ProfileDao.getInstance().getProfile();
		return user != null ? user : new ProfileInfo();
	}
}
