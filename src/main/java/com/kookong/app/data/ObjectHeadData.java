/*
 * An object found by typeId and resId, with a pic, a liked flag, an ilike count and its EPG
 * entries. Each EPG entry is a cid with ct and its start and end as Date.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ObjectHeadData implements Serializable {

	public ObjectHeadData() {
	}

	public short typeId;
	public String resId;
	public String pic;
	public boolean liked;
	public int ilike;
	public List<EPGData> epgs;

	public static class EPGData implements Serializable {
		public int cid;
		public String ct;
		public Date startTime;
		public Date endTime;

		public EPGData() {
		}
	}
}
