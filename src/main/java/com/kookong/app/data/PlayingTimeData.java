/*
 * Serializable wrapper whose tvs list holds EPGData entries, each pairing id and text fields with
 * a start and an end Date.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PlayingTimeData implements Serializable {

	public PlayingTimeData() {
	}

	public List<EPGData> tvs;

	public static class EPGData implements Serializable {
		public int cid;
		public String ct;
		public short tid;
		public String rid;
		public String n;
		public String d;
		public String t;
		/**
		 * Nothing keeps startTime before endTime, and either may be null.
		 */
		public Date startTime;
		public Date endTime;
		public String thumb;

		public EPGData() {
		}
	}
}
