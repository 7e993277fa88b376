/*
 * Reads and writes rows of the alarm table through the SQLiteDatabase that DbHelper hands over
 * when the single instance is first built. Every method catches and prints any exception, so
 * callers get no failure signal: a failed write simply does nothing, and getAlarms returns
 * whatever rows it read before the error.
 */
package com.hzy.tvmao.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hzy.tvmao.model.db.DbHelper;
import com.hzy.tvmao.model.db.entity.AlarmItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒数据表
 */
public class AlarmDao {
	private SQLiteDatabase database;
	
	/**
	 * The instance is created lazily on the first getInstance call, and later calls return that
	 * same object.
	 */
	private static AlarmDao instance;
	private AlarmDao(){
		database = DbHelper.getInstance().getDatabase();
	}
	
	public static final AlarmDao getInstance(){
		if(instance == null){
			instance = new AlarmDao();
		}
		return instance;
	}

	/**
	 * Rows are matched on id alone, so the item must carry the id that getAlarms read back.
	 */
	public void deleteAlarm(AlarmItem alarm){
		try{
			database.delete("alarm", "id=?", new String[]{String.valueOf(alarm.id)});
		} catch(Exception e){
			e.printStackTrace();
		}  
	}
	/**
	 * Rows are matched by eventId rather than id, so every row that shares the eventId gets the
	 * new thumb. No other column changes.
	 */
	public void updateAlarmThumb(AlarmItem alarm){
		try{
			ContentValues cv = new ContentValues();
			cv.put("thumb", alarm.thumb);
			database.update("alarm", cv, "eventId=?", new String[]{String.valueOf(alarm.eventId)});
		} catch(Exception e){
			e.printStackTrace();
		}  
	}
	/**
	 * Every field except id is written. The new row id is not returned, so a caller that needs it
	 * must reload the rows with getAlarms.
	 */
	public void insertAlarm(AlarmItem alarm){
		try{
			ContentValues cv = new ContentValues();
			cv.put("channelId", alarm.channelId);
			cv.put("resId", alarm.resId);
			cv.put("typeId", alarm.typeId);
			cv.put("eventId", alarm.eventId);
			cv.put("sn", alarm.sn);
			cv.put("isHd", alarm.isHd);
			cv.put("startTime", alarm.startTime);
			cv.put("endTime", alarm.endTime);
			cv.put("cname", alarm.cname);
			cv.put("thumb", alarm.thumb);
			database.insert("alarm", null, cv);
		} catch(Exception e){
			e.printStackTrace();
		} 
	}
	/**
	 * Reads the whole table with no filter and no ordering, and builds one AlarmItem per row. The
	 * result is never null: an empty table gives an empty list.
	 */
	public List<AlarmItem> getAlarms() {
		List<AlarmItem> list = new ArrayList<AlarmItem>();
    	Cursor c = null;
		try{
    		StringBuilder sql = new StringBuilder();
    		sql.append("select * from ").append("alarm");
    		c = database.rawQuery(sql.toString(), null);
    		while(c != null && c.moveToNext()){
    			AlarmItem alarm = new AlarmItem();
    			alarm.id = c.getInt(c.getColumnIndex("id"));
    			alarm.channelId = c.getInt(c.getColumnIndex("channelId"));
    			alarm.resId = c.getString(c.getColumnIndex("resId"));
    			alarm.typeId = c.getInt(c.getColumnIndex("typeId"));
    			alarm.eventId = c.getString(c.getColumnIndex("eventId"));
    			alarm.sn = c.getString(c.getColumnIndex("sn"));
    			alarm.cname = c.getString(c.getColumnIndex("cname"));
    			alarm.thumb = c.getString(c.getColumnIndex("thumb"));
    			alarm.isHd = c.getInt(c.getColumnIndex("isHd"));
    			alarm.startTime = c.getString(c.getColumnIndex("startTime"));
    			alarm.endTime = c.getString(c.getColumnIndex("endTime"));
    			list.add(alarm);
    		}
    	} catch(Exception e){
    		e.printStackTrace();
    	} finally {
    		// Running this in finally releases the cursor on both the normal path and the
    		// exception path.
    		DbHelper.getInstance().closeCursor(c);
    	}
    	return list;
	}
}
