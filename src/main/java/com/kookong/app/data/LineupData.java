/*
 * A lineup id with its channel entries. Each Chnnum carries cid, num, name, ctrid and logo, with
 * hd, hidden, type and fee as short fields.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class LineupData implements Serializable {

	public LineupData() {
	}

	public int lid;
	public List<Chnnum> list;

	public static class Chnnum implements Serializable {
		public int cid;
		public int num;
		public String name;
		public String ctrid;
		public short hd;
		public short hidden;
		public String logo;
		public short type;
		public short fee;

		public Chnnum() {
		}
	}
}
