/*
 * A code set: rid, fre and type, its keys and an exts map from integers to strings. Each IrKey has
 * its own exts map, an fid, fkey and fname, a format, and scode, dcode and pulse strings.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class IrData implements Serializable {

	public IrData() {
	}

	public int rid;
	public int fre;
	public short type;
	public ArrayList<IrKey> keys;
	public HashMap<Integer, String> exts;

	public static class IrKey implements Serializable {
		public int fid;
		public String fkey;
		public String fname;
		public int format;
		public String scode;
		public String dcode;
		public String pulse;
		public HashMap<Integer, String> exts;

		public IrKey() {
		}
	}
}
