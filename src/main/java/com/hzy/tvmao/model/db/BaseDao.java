/*
 * Base for DAOs that share DbHelper's database handle, which is fetched once per instance at
 * construction. It also offers a cursor close helper that accepts null.
 */
package com.hzy.tvmao.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.db.DbHelper;

public class BaseDao {
	private SQLiteDatabase database;
	
	public BaseDao(){
		database = DbHelper.getInstance().getDatabase();
	}
	
	protected SQLiteDatabase getDatabase(){
		return database;
	}
	
	/**
	 * 关闭Cursor
	 * @param c
	 */
	public void closeCursor(Cursor c){
        if (c != null) {
        	c.close();
        }
	}
}
