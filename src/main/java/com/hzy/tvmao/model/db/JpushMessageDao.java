/*
 * Appends push messages to the jpushmessage table. Each row stores the message's type and data,
 * with islook set to false. The database handle comes from DbHelper when the lazily built single
 * instance is created.
 */
package com.hzy.tvmao.model.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.db.DbHelper;

public class JpushMessageDao {
	private SQLiteDatabase database;
	
	private static JpushMessageDao instance;
	private JpushMessageDao(){
		database = DbHelper.getInstance().getDatabase();
	}
	
	public static final JpushMessageDao getInstance(){
		if(instance == null){
			instance = new JpushMessageDao();
		}
		return instance;
	}

	public void insertMessage(String msg,int type){
		try{
			ContentValues cv = new ContentValues();
			cv.put("islook", false);
			cv.put("type", type);
			cv.put("data", msg);
			database.insert("jpushmessage", null, cv);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
