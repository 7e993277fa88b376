/*
 * Serializable list of Sp entries, each an int id, a name and an int type, all public fields.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class SpList implements Serializable {

	public SpList() {
	}

	public List<Sp> spList;

	public static class Sp implements Serializable {
		public int spId;
		public String spName;
		public int type;

		public Sp() {
		}
	}
}
