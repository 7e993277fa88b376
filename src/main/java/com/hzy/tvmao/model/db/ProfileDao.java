/*
 * Stores the profile as JSON text in the single row of the profile table, the row with id 1.
 * saveProfile replaces that row every time and getProfile parses it back. The database handle is
 * taken once from DbHelper when the singleton is built.
 */
package com.hzy.tvmao.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.utils.JsonUtil;

/**
 * Keeps the signed-in user's profile, as one row of the profile table.
 */
public class ProfileDao {
	private SQLiteDatabase database;

	private static ProfileDao instance;
	private ProfileDao(){
		// Going through DbHelper also makes sure the profile table exists before the first query.
		database = DbHelper.getInstance().getDatabase();
	}

	public static final ProfileDao getInstance(){
		if(instance == null){
			instance = new ProfileDao();
		}
		return instance;
	}

	/**
	 * Null when no profile was saved.
	 */
	public ProfileInfo getProfile(){
		Cursor c = null;
		try{
			// Only id 1 is ever written, so at most one row comes back.
			c = database.rawQuery("select data from profile where id=1", null);
			if(c.moveToFirst()){
				return JsonUtil.fromJson(ProfileInfo.class, c.getString(0));
			}
		} finally {
			DbHelper.getInstance().closeCursor(c);
		}
		return null;
	}

	public void saveProfile(ProfileInfo profile){
		ContentValues cv = new ContentValues();
		cv.put("id", 1);
		cv.put("data", JsonUtil.toJson(profile));
		// replace removes any existing row with id 1 and inserts the new one, so the first save
		// and later saves take the same path.
		database.replace("profile", null, cv);
	}
}
