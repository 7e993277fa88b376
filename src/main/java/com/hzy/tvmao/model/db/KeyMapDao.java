/*
 * Manages custom key mappings for each device through the xUtils DbUtils ORM instead of raw SQL,
 * matching rows on the deviceid column. Every method catches DbException and prints it, so callers
 * get no failure signal.
 */
package com.hzy.tvmao.model.db;

import com.hzy.tvmao.model.db.DbHelper;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class KeyMapDao {

	private DbUtils dbUtils;
	
	private static KeyMapDao instance;
	public static KeyMapDao getInstance(){
		if(instance == null){
			instance = new KeyMapDao();
		}
		return instance;
	}
	
	private KeyMapDao(){
		dbUtils = DbHelper.getInstance().getDbUtils();
	}
	
	
	/**
	 * 根据设备id取到自定义按键数据
	 * @param deviceId
	 */
	public List<KeyMapping> findByDeviceId(int deviceId) {
		// Stays null when the query throws, so callers must check for null before using the list.
		List<KeyMapping> retData= null;
		try {
			retData = dbUtils.findAll(Selector.from(KeyMapping.class).where(WhereBuilder.b("deviceid", "=", deviceId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return retData;
	}

	public void updateKeyForDevice(KeyMapping key, String keyValue, int deviceId) {
		// Rows are matched by key position together with device, so the same position on another
		// device is left alone.
		WhereBuilder b = WhereBuilder.b("keyposition", "=", key.getKeyPosition());
		b.and("deviceid", "=", deviceId);
		try {
			dbUtils.update(key, b, (String[]) null);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Existing mappings for the device are not removed here; call deleteByDeviceId first to
	 * replace a whole set.
	 */
	public void saveKeys(List<KeyMapping> keys){
		try {
			dbUtils.saveAll(keys);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void saveKey(KeyMapping key){
		try {
			dbUtils.save(key);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes every mapping whose deviceid equals the given id.
	 */
	public void deleteByDeviceId(int deviceId){
		WhereBuilder b = WhereBuilder.b("deviceid", "=", deviceId);
		try {
			dbUtils.delete(KeyMapping.class, b);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
