/*
 * Keeps remote-control devices in the device table. getAllDevices maps each row to a Device, and
 * the update, insert and delete methods find rows by the deviceId column. The database handle is
 * inherited from BaseDao, and getInstance builds the single instance lazily. The insert methods
 * return whatever SQLiteDatabase.insert gives back, which is the new row id, or -1 on failure.
 */
package com.hzy.tvmao.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DeviceDao extends BaseDao{

	private static DeviceDao instance;
	
	public static final DeviceDao getInstance(){
		if(instance == null){
			instance = new DeviceDao();
		}
		return instance;
	}
	
	/**
	 * No ORDER BY is applied, so callers that want rank order must sort on getSortOrder
	 * themselves. If an exception occurs, the rows read so far are returned.
	 */
	public List<Device> getAllDevices(){
		List<Device> retList = new ArrayList<Device>();
		Cursor c = null;
		try{
			StringBuilder sql = new StringBuilder();
    		sql.append("select * from ").append("device");
    		c = getDatabase().rawQuery(sql.toString(), null);
    		while(c != null && c.moveToNext()){
    			
    			// Columns and fields cross here: the deviceId column goes to id,
    			// and model to remoteModel. Keep these pairs in step with the write methods.
    			int id= c.getInt(c.getColumnIndex("deviceId"));
    			String deviceName= c.getString(c.getColumnIndex("deviceName"));
    			int deviceType =  c.getInt(c.getColumnIndex("deviceType"));
    			int rank = c.getInt(c.getColumnIndex("rank"));
    			String brandName = c.getString(c.getColumnIndex("brandName"));
    			int brandId = c.getInt(c.getColumnIndex("brandId"));
    			String remoteModel = c.getString(c.getColumnIndex("model"));
    			
    			Device d = new Device();
    			d.setBrandName(brandName);
    			d.setId(id);
    			d.setSortOrder(rank);
    			d.setDeviceName(deviceName);
    			d.setDeviceType(deviceType);
    			d.setBrandId(brandId);
    			d.setRemoteModel(remoteModel);
    			retList.add(d);
    		}
		} catch(Exception e){
			e.printStackTrace();
		}
		// The cursor is closed after the catch, so it is released whether or not the loop threw an
		// Exception.
		closeCursor(c);
		return retList;
	}

	/**
	 * Rank is the list position: the first device gets 0, the third gets 2. Rows are matched by
	 * the deviceId column, which getAllDevices reads into id.
	 */
	public void updateRanks(List<Device> sortedList) {
		// All rank updates are committed together only because setTransactionSuccessful runs
		// before endTransaction. If that call is skipped, endTransaction rolls back every update.
		getDatabase().beginTransaction();
		for(int i= 0; i<sortedList.size(); i++){
			Device d = sortedList.get(i);
			// Logging only; it has no effect on the update.
			Logger.log(d.getDeviceName());
			ContentValues cv = new ContentValues();
			cv.put("rank", i);
			String whereArgs[] = new String[]{String.valueOf(d.getId())};
			getDatabase().update("device", cv , "deviceId=?", whereArgs);
		}
		getDatabase().setTransactionSuccessful();
		getDatabase().endTransaction();
		
	}

	/**
	 * deviceId is the value of the deviceId column, the same value exposed as id when
	 * reading.
	 */
	public void updateDeviceName(String newName, int deviceId) {
		ContentValues cv = new ContentValues();
		cv.put("deviceName", newName);
		String whereArgs[] = new String[]{String.valueOf(deviceId)};
		getDatabase().update("device", cv , "deviceId=?", whereArgs);
	}

	/**
	 * Same row matching as updateDeviceName; only the deviceType column changes.
	 */
	public void updateDeviceType(int deviceType, int deviceid) {
		ContentValues cv = new ContentValues();
		cv.put("deviceType", deviceType);
		String whereArgs[] = new String[]{String.valueOf(deviceid)};
		getDatabase().update("device", cv , "deviceId=?", whereArgs);
	}
	
	/**
	 * brandId, model and rank are left unset. Use insertDeviceWithBrand when brandId and model are
	 * known.
	 */
	public long insertDevice(String deviceName, String brand, int deviceType) {
		ContentValues cv = new ContentValues();
		cv.put("deviceName", deviceName);
		cv.put("brandName", brand);
		cv.put("deviceType", deviceType);
		
		return getDatabase().insert("device", null, cv);
	}
	
	public long insertDeviceWithBrand(String deviceName, String brand, int deviceType, int brandId, String model) {
		ContentValues cv = new ContentValues();
		cv.put("deviceName", deviceName);
		cv.put("brandName", brand);
		cv.put("deviceType", deviceType);
		cv.put("brandId", brandId);
		cv.put("model", model);
		
		return getDatabase().insert("device", null, cv);
	}
	
	/**
	 * Returns the number of rows deleted, which is 0 when no row has that deviceId.
	 */
	public long deleteDevice(long deviceId) {
		String whereClause = "deviceId = ? ";
		String whereArgs[] = {String.valueOf(deviceId)};
		return getDatabase().delete("device", whereClause, whereArgs);
	}
}
