/*
 * Reads and writes device control items as rows of the item table, on the database that BaseDao
 * provides. Rows come back ordered by idx, then itemId, and each is built through
 * ControlItem.createItem from its stored type. IR items also carry lineupId. updateRemoteId,
 * updateLineupId and isRemoteUsed touch only rows of type 0.
 */
package com.hzy.tvmao.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.hzy.tvmao.ir.device.ControlItem;
import com.hzy.tvmao.ir.device.IrItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The control items of each device, in the item table. deviceId is the device's row id (its
 * getId); for a remote, columns holds the remoteId of its IR data.
 */
public class ItemDao extends BaseDao {

	private static ItemDao instance;

	/**
	 * Created on first call.
	 */
	public static final ItemDao getInstance(){
		if(instance == null){
			instance = new ItemDao();
		}
		return instance;
	}

	public List<ControlItem> getItemsByDeviceId(int deviceId){
		return query("deviceId=?", deviceId);
	}

	/**
	 * Null when there is no such item.
	 */
	public ControlItem getItem(int itemId){
		List<ControlItem> list = query("itemId=?", itemId);
		// itemId is the primary key, so at most one row matches.
		return list.isEmpty() ? null : list.get(0);
	}

	public long insertItem(int deviceId, ControlItem item){
		ContentValues cv = new ContentValues();
		cv.put("deviceId", deviceId);
		cv.put("type", item.getType());
		cv.put("label", item.getLabel());
		cv.put("title", item.getTitle());
		cv.put("spanCount", item.getSpanCount());
		cv.put("columns", item.getColumns());
		cv.put("idx", item.getIndex());
		// Only IR items write lineupId; other rows get the column default 0.
		if (item instanceof IrItem) {
			cv.put("lineupId", ((IrItem) item).getLineupId());
		}
		// insert returns the new row id, or -1 on failure, and that value is stored as the item's
		// id either way.
		long itemId = getDatabase().insert("item", null, cv);
		// Writes the row id back so that the caller's object matches its row for later lookups by
		// getItem.
		item.setItemId((int) itemId);
		return itemId;
	}

	/**
	 * Points the device's remotes at another remoteId.
	 */
	public void updateRemoteId(int deviceId, int remoteId){
		ContentValues cv = new ContentValues();
		cv.put("columns", remoteId);
		// Changes every type 0 row of the device; a device without one updates nothing.
		getDatabase().update("item", cv, "deviceId=? and type=0", new String[]{String.valueOf(deviceId)});
	}

	public void updateLineupId(int deviceId, int lineupId){
		ContentValues cv = new ContentValues();
		cv.put("lineupId", lineupId);
		getDatabase().update("item", cv, "deviceId=? and type=0", new String[]{String.valueOf(deviceId)});
	}

	/**
	 * Whether some device's remote still uses the IR data of this remoteId.
	 */
	public boolean isRemoteUsed(int remoteId){
		Cursor c = null;
		try{
			// The id is bound as text. Because the columns column has integer affinity, SQLite
			// converts it for the comparison, so "5" matches a stored 5.
			c = getDatabase().rawQuery("select count(*) from item where type=0 and columns=?", new String[]{String.valueOf(remoteId)});
			// count(*) always yields one row; moveToFirst still guards an empty cursor.
			return c.moveToFirst() && c.getInt(0) > 0;
		} finally {
			closeCursor(c);
		}
	}

	public void deleteByDeviceId(int deviceId){
		// Removes every item of the device, remotes included; only the item table is touched here.
		getDatabase().delete("item", "deviceId=?", new String[]{String.valueOf(deviceId)});
	}

	private List<ControlItem> query(String where, int arg){
		List<ControlItem> list = new ArrayList<ControlItem>();
		Cursor c = null;
		try{
			// where is concatenated into the SQL while the value is bound through "?", so only the
			// fixed clauses of this class should pass through here.
			c = getDatabase().rawQuery("select * from item where " + where + " order by idx, itemId", new String[]{String.valueOf(arg)});
			while(c.moveToNext()){
				// The stored type picks the ControlItem subclass before any field is set on it.
				ControlItem item = ControlItem.createItem(c.getInt(c.getColumnIndex("type")));
				item.setItemId(c.getInt(c.getColumnIndex("itemId")));
				item.setLabel(c.getString(c.getColumnIndex("label")));
				item.setTitle(c.getString(c.getColumnIndex("title")));
				item.setSpanCount(c.getInt(c.getColumnIndex("spanCount")));
				item.setColumns(c.getInt(c.getColumnIndex("columns")));
				item.setIndex(c.getInt(c.getColumnIndex("idx")));
				// lineupId is read back only for IrItem, the same case insertItem writes it for.
				if (item instanceof IrItem) {
					((IrItem) item).setLineupId(c.getInt(c.getColumnIndex("lineupId")));
				}
				list.add(item);
			}
		} finally {
			closeCursor(c);
		}
		return list;
	}
}
