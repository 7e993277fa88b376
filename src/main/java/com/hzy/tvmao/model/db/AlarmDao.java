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
	
	private static AlarmDao instance;
	private AlarmDao(){
		database = DbHelper.getInstance().getDatabase();
	}
	
	/**
	 * Lazily creates the single instance on first use; the database handle is taken once, in the
	 * constructor.
	 */
	public static final AlarmDao getInstance(){
		if(instance == null){
			instance = new AlarmDao();
		}
		return instance;
	}

	/**
	 * Matches on the primary key id only, so other fields of the item are ignored. Errors are
	 * printed and swallowed, so the caller gets no signal.
	 */
	public void deleteAlarm(AlarmItem a){
		try{
			database.delete("alarm", "id=?", new String[]{String.valueOf(a.id)});
		} catch(Exception e){
			e.printStackTrace();
		}  
	}
	public void updateAlarmThumb(AlarmItem a){
		try{
			ContentValues cv = new ContentValues();
			cv.put("thumb", a.thumb);
			// Matches on eventId, not id, so every alarm row with this event gets the new thumb.
			database.update("alarm", cv, "eventId=?", new String[]{String.valueOf(a.eventId)});
		} catch(Exception e){
			e.printStackTrace();
		}  
	}
	public void insertAlarm(AlarmItem a){
		try{
			ContentValues cv = new ContentValues();
			cv.put("channelId", a.channelId);
			cv.put("resId", a.resId);
			cv.put("typeId", a.typeId);
			cv.put("eventId", a.eventId);
			cv.put("sn", a.sn);
			cv.put("isHd", a.isHd);
			cv.put("startTime", a.startTime);
			cv.put("endTime", a.endTime);
			cv.put("cname", a.cname);
			cv.put("thumb", a.thumb);
			database.insert("alarm", null, cv);
		} catch(Exception e){
			e.printStackTrace();
		} 
	}
	public List<AlarmItem> getAlarms() {
		List<AlarmItem> list = new ArrayList<AlarmItem>();
    	Cursor c = null;
		try{
    		StringBuilder sql = new StringBuilder();
    		sql.append("select * from ").append("alarm");
    		c = database.rawQuery(sql.toString(), null);
    		// Each row becomes one AlarmItem. On an error, the items read so far are returned, and
    		// the cursor is closed in finally either way.
    		while(c != null && c.moveToNext()){
    			AlarmItem a = new AlarmItem();
    			a.id = c.getInt(c.getColumnIndex("id"));
    			a.channelId = c.getInt(c.getColumnIndex("channelId"));
    			a.resId = c.getString(c.getColumnIndex("resId"));
    			a.typeId = c.getInt(c.getColumnIndex("typeId"));
    			a.eventId = c.getString(c.getColumnIndex("eventId"));
    			a.sn = c.getString(c.getColumnIndex("sn"));
    			a.cname = c.getString(c.getColumnIndex("cname"));
    			a.thumb = c.getString(c.getColumnIndex("thumb"));
    			a.isHd = c.getInt(c.getColumnIndex("isHd"));
    			a.startTime = c.getString(c.getColumnIndex("startTime"));
    			a.endTime = c.getString(c.getColumnIndex("endTime"));
    			list.add(a);
    		}
    	} catch(Exception e){
    		e.printStackTrace();
    	} finally {
    		DbHelper.getInstance().closeCursor(c);
    	}
    	return list;
	}
}
