/*
 * Serializable list of Stb entries, each an int stbId paired with a name string; the list stays
 * null until set.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class StbList implements Serializable {

	public StbList() {
	}

	public List<Stb> stbList;

	public static class Stb implements Serializable {
		public int stbId;
		public String name;

		public Stb() {
		}
	}
}
