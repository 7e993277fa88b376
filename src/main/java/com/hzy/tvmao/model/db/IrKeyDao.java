/*
 * Keeps infrared code sets in the irkey table as one row per key. Each row also repeats the
 * remote's frequency, type and shared extras. saveIrData replaces every row for a remote id and
 * encrypts the codes and JSON extras into the enc_ columns through StreamHelper. getIrData
 * reverses this to rebuild an IrData. reencryptAll is an upgrade step: it reads every row, clears
 * the table and reinserts the rows with their plaintext columns moved into the enc_ columns. A
 * remote with no keys is stored as a single row without fid, so its frequency, type and extras are
 * still kept.
 */
package com.hzy.tvmao.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.hzy.tvmao.model.db.DbHelper;
import com.hzy.tvmao.model.legacy.api.StreamHelper;
import com.hzy.tvmao.utils.JsonUtil;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;

import java.util.ArrayList;
import java.util.List;

public class IrKeyDao extends BaseDao{

	private static IrKeyDao instance;
	
	public static final IrKeyDao getInstance(){
		if(instance == null){
			instance = new IrKeyDao();
		}
		return instance;
	}
	
	/**
	 * 根据remoteId取得这个设备的所有红外代码
	 * @param remoteId remoteId
	 * @return IrData
	 */
	public IrData getIrData(int remoteId){
		// The result is never null. rid, fre, type and exts are set only inside the loop, so when
		// no row matches they keep whatever a new IrData holds and keys stays empty.
		IrData retData = new IrData();
		retData.keys  = new ArrayList<IrKey>();
		Cursor c = null;
		try{
			c = getDatabase().rawQuery("select * from irkey where remoteId=?", new String[]{String.valueOf(remoteId)});
			while(c != null && c.moveToNext()){
				// Every row of a remote carries the same remote-level values, so rewriting them on
				// each row still leaves the correct values.
				retData.rid = remoteId;
				retData.fre = c.getInt(c.getColumnIndex("fre"));
				retData.type = c.getShort(c.getColumnIndex("type"));
				byte[] enc_exts = c.getBlob(c.getColumnIndex("enc_exts"));
				String dec_exts = StreamHelper.decrypt(enc_exts);
				// The decrypted text is parsed as JSON into a HashMap<Integer, String> through the
				// type token.
				retData.exts = JsonUtil.fromJsonType(new ExtsTypeReference(), dec_exts);
				
				// A row saved for a remote with no keys has no fid and adds no IrKey.
				IrKey key = new IrKey();
				key.fid = c.getInt(c.getColumnIndex("fid"));
				key.fkey = c.getString(c.getColumnIndex("fkey"));
				key.fname = c.getString(c.getColumnIndex("fname"));
				key.format = c.getInt(c.getColumnIndex("format"));
				
				byte[] enc_scode = c.getBlob(c.getColumnIndex("enc_scode"));
				key.scode = StreamHelper.decrypt(enc_scode);
				
				byte[] enc_dcode = c.getBlob(c.getColumnIndex("enc_dcode"));
				key.dcode = StreamHelper.decrypt(enc_dcode);
				
				byte[] enc_pulse = c.getBlob(c.getColumnIndex("enc_pulse"));
				key.pulse = StreamHelper.decrypt(enc_pulse);
				
				
				byte[] enc_keyexts = c.getBlob(c.getColumnIndex("enc_keyexts"));
				String dec_keyexts = StreamHelper.decrypt(enc_keyexts);
				key.exts = JsonUtil.fromJsonType(new KeyExtsTypeReference(), dec_keyexts);
					
				if (!c.isNull(c.getColumnIndex("fid"))) {
					retData.keys.add(key);
				}
			}
		} catch(Exception e){
			// If an exception occurs partway through, the keys already added are still returned.
			e.printStackTrace();
		}
		closeCursor(c);
		return retData;
	}
	
	
	/**
	 * 
	 * @return irkey表中数据的行数
	 */
	public int countKeys(){
		// Counts rows, not distinct keys. The placeholder row of a keyless remote counts as one.
		Cursor c = null;
		int count = 0;
		c = getDatabase().rawQuery("select count(*) from irkey", null);
		if(c != null){
			// count(*) always yields exactly one row, so moveToFirst lands on it and getInt(0)
			// reads the total.
			c.moveToFirst();
			count = c.getInt(0);
		}
		closeCursor(c);
		return count;
	}
	
	/**
	 * 将表中所有数据读到list中。数据库数据个数不应该很多，否则list会很大。
	 */
	private List<ContentValues> readAllKeyRows() {
		// Reads only the plaintext columns and none of the enc_ columns. Each row comes back as a
		// ContentValues that reencryptAll can modify and reinsert directly. If an exception
		// occurs, the rows collected so far are returned.
		List<ContentValues> list= new ArrayList<ContentValues>();
		try {
			Cursor c = null;
			Logger.log("encryptWhenUpgrade getAll keys .. ");
			c = getDatabase().rawQuery("select * from irkey", null);
			while(c != null && c.moveToNext()){
				//remoteId,fre,type,fid,fkey,-fname,format,exts,keyexts,scode,dcode,pulse,enc_scode,enc_dcode,enc_pulse,enc_exts,enc_keyexts
				ContentValues cv = new ContentValues();
				cv.put("remoteId", c.getInt(c.getColumnIndex("remoteId")));
				cv.put("fre", c.getInt(c.getColumnIndex("fre")));
				cv.put("type", c.getShort(c.getColumnIndex("type")));
				cv.put("fid", c.getInt(c.getColumnIndex("fid")));
				cv.put("fkey", c.getString(c.getColumnIndex("fkey")));
				cv.put("fname", c.getString(c.getColumnIndex("fname")));
				cv.put("format", c.getString(c.getColumnIndex("format")));
				cv.put("scode", c.getString(c.getColumnIndex("scode")));
				cv.put("dcode", c.getString(c.getColumnIndex("dcode")));
				cv.put("pulse", c.getString(c.getColumnIndex("pulse")));
				cv.put("exts", c.getString(c.getColumnIndex("exts")));
				cv.put("keyexts", c.getString(c.getColumnIndex("keyexts")));
				list.add(cv);
			}
			closeCursor(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 保存一个irData到表中
	 * @param irData
	 */
	public void saveIrData(IrData irData){
		// A null irData is ignored, and nothing is deleted.
		if(irData != null){
			// Deleting first makes the save a replacement rather than an append. It also removes
			// an earlier keyless placeholder row.
			getDatabase().delete("irkey", "remoteId = ? ", new String[]{"" + irData.rid});
			// With no keys, one row is written without fid. getIrData uses that missing fid to
			// return the remote's values with an empty key list.
			if(irData.keys == null || irData.keys.isEmpty()){
				Logger.log("Just inserting irdata exts .. ");
				ContentValues cv = new ContentValues();
				cv.put("remoteId", irData.rid);
				cv.put("fre", irData.fre);
				cv.put("type", irData.type);
				cv.put("enc_exts", StreamHelper.encrypt(JsonUtil.toJson(irData.exts)));
				getDatabase().insert("irkey", null, cv);
			}else{
				// The per-key inserts share one transaction, so they are committed together. The
				// delete above runs before the transaction starts.
				getDatabase().beginTransaction();
				Logger.log("Inserting irdata keys .. ");
				List<IrKey> keys = irData.keys;
				for(int i= 0; i<keys.size(); i++){
					IrKey key = keys.get(i);
					ContentValues cv = new ContentValues();
					cv.put("remoteId", irData.rid);
					cv.put("fre", irData.fre);
					cv.put("type", irData.type);
					cv.put("fid", key.fid);
					cv.put("fkey", key.fkey);
					cv.put("fname", key.fname);
					cv.put("format", key.format);
					
					byte[] enc_scode = StreamHelper.encrypt(key.scode);
					cv.put("enc_scode", enc_scode);
					
					byte[] enc_dcode = StreamHelper.encrypt(key.dcode);
					cv.put("enc_dcode", enc_dcode);
					
					byte[] enc_pulse = StreamHelper.encrypt(key.pulse);
					cv.put("enc_pulse", enc_pulse);
					
					// The remote-level exts is the same for every key. It is encrypted into each
					// row so getIrData can read it from any row.
					byte[] enc_exts = StreamHelper.encrypt(JsonUtil.toJson(irData.exts));
					cv.put("enc_exts", enc_exts);
					
					byte[] enc_keyexts = StreamHelper.encrypt(JsonUtil.toJson(key.exts));
					cv.put("enc_keyexts", enc_keyexts);
					
					getDatabase().insert("irkey", null, cv);
				}
				getDatabase().setTransactionSuccessful();
				getDatabase().endTransaction();
			}
		}
	}

	/**
	 * Inserts the rows exactly as given, in one transaction. reencryptAll uses it to write back
	 * the rows it has converted.
	 */
	private void insertRows(List<ContentValues> rows) {
		getDatabase().beginTransaction();
		Logger.log("encryptWhenUpgrade insert keys .. ");
		for(int i= 0; i<rows.size(); i++){
			ContentValues cv = rows.get(i);
			
			getDatabase().insert("irkey", null, cv);
		}
		getDatabase().setTransactionSuccessful();
		getDatabase().endTransaction();
		
	}
	
	/**
	 * Removes every row for the remote, including a keyless placeholder row. Returns how many rows
	 * were deleted.
	 */
	public long deleteByRemoteId(long remoteId){
		String whereClause = "remoteId = ? ";
		String whereArgs[] = {String.valueOf(remoteId)};
		return getDatabase().delete("irkey", whereClause, whereArgs);
	}
	
	/**
	 * 升级时使用
	 * 将irkey表现有数据全部读到list中，然后清空表
	 * 然后将list中数据加密存入enc_开头的字段中
	 */
	public void reencryptAll(){
		Logger.log("----------encryptWhenUpgrade--------------------");
		try {
			List<ContentValues> rows = readAllKeyRows();
			// For an empty table nothing is deleted or rewritten.
			if(rows.size() ==0){
				Logger.log("empty irkey");
			}else{
				Logger.log("irkey data count is " + rows.size());
				// The table is cleared before the rows go back in; without this, every row would
				// be duplicated.
				DbHelper.getInstance().getDbUtils().execNonQuery("delete from irkey");
				for(int i= 0; i<rows.size(); i++){
					ContentValues key = rows.get(i);
					//以enc_开头的字段保存加密后的数据
					if(!TextUtils.isEmpty(key.getAsString("scode"))){
						key.put("enc_scode", StreamHelper.encrypt(key.getAsString("scode")));
						key.put("scode", "");
					}
					if(!TextUtils.isEmpty(key.getAsString("dcode"))){
						key.put("enc_dcode", StreamHelper.encrypt(key.getAsString("dcode")));
						key.put("dcode", "");
					}
					if(!TextUtils.isEmpty(key.getAsString("pulse"))){
						key.put("enc_pulse", StreamHelper.encrypt(key.getAsString("pulse")));
						key.put("pulse", "");
					}
					if(!TextUtils.isEmpty(key.getAsString("keyexts"))){
						key.put("enc_keyexts", StreamHelper.encrypt(key.getAsString("keyexts")));
						key.put("keyexts", "");
					}
					if(!TextUtils.isEmpty(key.getAsString("exts"))){
						key.put("enc_exts", StreamHelper.encrypt(key.getAsString("exts")));
						key.put("exts", "");
					}
				}
				// Reinserts every converted row in a single transaction.
				insertRows(rows);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
