/*
 * Stores each device's channel lineup in the lineup table through xUtils DbUtils. ChannelItem
 * encrypts itself before a save and decrypts itself after a load. saveChannels converts server
 * Chnnum records into ChannelItems and passes them to replaceLineup, which drops the device's old
 * rows and saves the new set. findByDeviceId and getChannelMap read the rows back, and
 * reencryptAll is an upgrade step that rewrites rows that are not yet encrypted.
 */
package com.hzy.tvmao.model.db;

import com.hzy.tvmao.model.db.DbHelper;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.db.entity.ChannelKey;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.LineupData.Chnnum;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LineupDao {

	private static LineupDao instance ;
	public static final LineupDao getInstance(){
		if(instance == null){
			instance = new LineupDao();
		}
		return instance;
	}
	
	/**
	 * 保存频道列表到数据库
	 * @param deviceId lineupId对应的deviceId
	 * @param lineupId
	 * @param chnnums
	 */
	public synchronized void saveChannels(int deviceId,int lineupId,List<Chnnum> chnnums){
		 List<ChannelItem> list = new ArrayList<ChannelItem>();
		 for (Chnnum p : chnnums) {
			ChannelItem c = new ChannelItem();
			c.channelId = p.cid;
			c.number = p.num;
			c.name = p.name;
			c.controlId = p.ctrid;
			c.hd = p.hd;
			c.hidden = p.hidden;
			c.lineupId = lineupId;
			c.logo = p.logo;
			// Every saved channel starts with status 0, whatever it had before.
			c.status = 0;
			c.type = p.type;
			c.fee = p.fee;
			c.deviceId = deviceId;
			
			//高清付费频道默认隐藏
			if(c.hd == 1 || c.fee == 1){
				c.hidden = 1;
			}
			list.add(c);
		}
		 replaceLineup(deviceId,list);
	}
	
	/**
	 * 根据deviceId获取频道列表
	 * @param deviceId
	 * @return
	 */
	public HashMap<ChannelKey, ChannelItem> getChannelMap(int deviceId){
		// Returns null when findByDeviceId failed, and an empty map when the device has no
		// channels. Items with equal ChannelKeys collapse to the last one in the list.
		HashMap<ChannelKey, ChannelItem> dataMap = null;
		List<ChannelItem> list = findByDeviceId(deviceId);
		if(list != null){
			dataMap = new HashMap<ChannelKey, ChannelItem>();
			for(int  i=0;i<list.size();i++){
				ChannelItem item = list.get(i);
				dataMap.put(item.getKey(), item);
			}
		}
		
		return dataMap;
	}
	
	/**
	 * 根据DeviceId将这个设备的频道删除
	 * @param deviceId
	 */
	public void deleteByDeviceId(int deviceId){
		try {
			// The int id is concatenated straight into the SQL. Only rows whose device_id equals
			// it are removed.
			DbHelper.getInstance().getDbUtils().execNonQuery("delete from lineup where device_id= " +deviceId);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	public void replaceLineup(int deviceId,List<ChannelItem> list){
		try {
			// The device's old rows are removed before the new list is saved, so the device ends
			// up holding exactly the new set. encrypt is called on the caller's own items.
			DbHelper.getInstance().getDbUtils().execNonQuery("delete from lineup where device_id= " +deviceId);
			for(int i= 0; i< list.size(); i++){
				list.get(i).encrypt();
			}
			DbHelper.getInstance().getDbUtils().saveAll(list);
		} catch (DbException e) {
			e.printStackTrace(); 
		}
	}
	
	/**
	 * 取到某个设备的频道列表
	 * @param deviceId
	 * @return
	 */
	public List<ChannelItem> findByDeviceId(int deviceId){
		List<ChannelItem> retData = null;
		try {
			retData = DbHelper.getInstance().getDbUtils().findAll(Selector.from(ChannelItem.class).expr("device_id", "=", String.valueOf(deviceId))); 
			for(int i= 0; retData != null && i<retData.size(); i++){
				ChannelItem item = retData.get(i);
				item.decrypt();
			}
		} catch (DbException e) {
			e.printStackTrace();
			// Returning null on failure lets callers tell an error apart from a device with no
			// channels.
			retData = null;
		}
		
		return retData;
	}
	
	/**
	 * 升级时使用
	 * 将lineup表现有数据全部读到list中，然后清空表
	 * 然后将list中数据加密后存入表中
	 */
	public void reencryptAll(){
		Logger.log("----------encryptWhenUpgrade--------------------");
		try {
			List<ChannelItem> list = DbHelper.getInstance().getDbUtils().findAll(ChannelItem.class);
			if(list == null || list.isEmpty()){
				Logger.log("empty lineup");
			}else{
				ChannelItem first = list.get(0);
				// The first row stands for the whole table: if it already has encryptedKey, no row
				// is rewritten.
				if(first.encryptedKey != null){
					Logger.log("no need to encrypt");
				}else{
					Logger.log("data count is " + list.size());
					// Clears the lineup for every device, then saves the full encrypted list back
					// in one saveAll call.
					DbHelper.getInstance().getDbUtils().execNonQuery("delete from lineup");
					for(int i= 0; i<list.size(); i++){
						list.get(i).encrypt();
					}
					DbHelper.getInstance().getDbUtils().saveAll(list);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
