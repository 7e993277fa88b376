/*
 * Opens tvmao.db once through xUtils DbUtils and shares it through a lazily built singleton. The
 * constructor creates the tables before getInstance returns, so every DAO that reaches the
 * database through it finds the schema in place. The raw tables are made here with SQL, while
 * lineup and keymapping come from the annotated ChannelItem and KeyMapping classes.
 */
package com.hzy.tvmao.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * The app's one database file. The raw SQLiteDatabase and the DbUtils hand out the same
 * connection; every table the DAOs use is created on first open.
 */
public class DbHelper {

	public static final String DB_NAME = "tvmao.db";

	private static DbHelper instance;

	private DbUtils dbUtils;

	private DbHelper() {
		dbUtils = DbUtils.create(TmApp.getInstance(), DB_NAME);
		// Tables are created in the constructor, so no caller can get the helper before the schema
		// exists.
		createTables();
	}

	/**
	 * Synchronized so that two threads racing on first use still build one helper and open the
	 * file once.
	 */
	public static synchronized DbHelper getInstance() {
		if (instance == null) {
			instance = new DbHelper();
		}
		return instance;
	}

	public SQLiteDatabase getDatabase() {
		return dbUtils.getDatabase();
	}

	public DbUtils getDbUtils() {
		return dbUtils;
	}

	/**
	 * Null-tolerant close for cursors that were never assigned because the query threw.
	 */
	public void closeCursor(Cursor c) {
		if (c != null) {
			c.close();
		}
	}

	private void createTables() {
		SQLiteDatabase db = getDatabase();
		// "if not exists" makes these statements no-ops on later opens, so a column added to a
		// statement here does not reach an existing database file.
		db.execSQL("create table if not exists device (deviceId integer primary key autoincrement, deviceName text,"
				+ " deviceType integer, rank integer default 0, brandName text, brandId integer default 0, model text)");
		db.execSQL("create table if not exists irkey (id integer primary key autoincrement, remoteId integer, fre integer,"
				+ " type integer, fid integer, fkey text, fname text, format integer, scode text, dcode text, pulse text,"
				+ " exts text, keyexts text, enc_scode blob, enc_dcode blob, enc_pulse blob, enc_exts blob, enc_keyexts blob)");
		db.execSQL("create table if not exists item (itemId integer primary key autoincrement, deviceId integer, type integer,"
				+ " label text, title text, spanCount integer, columns integer, idx integer, lineupId integer default 0)");
		db.execSQL("create table if not exists alarm (id integer primary key autoincrement, channelId integer, resId text,"
				+ " typeId integer, eventId text, sn text, isHd integer, startTime text, endTime text, cname text, thumb text)");
		db.execSQL("create table if not exists jpushmessage (id integer primary key autoincrement, islook integer,"
				+ " type integer, data text)");
		// profile holds one JSON row, which ProfileDao always writes with id 1.
		db.execSQL("create table if not exists profile (id integer primary key, data text)");
		// A DbException here is printed and swallowed, so construction still completes.
		try {
			dbUtils.createTableIfNotExist(ChannelItem.class);
			dbUtils.createTableIfNotExist(KeyMapping.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
