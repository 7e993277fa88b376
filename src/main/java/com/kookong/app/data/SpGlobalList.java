/*
 * Serializable list of SpGlobal entries, each pairing an int id with a name string, all public
 * fields without validation.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class SpGlobalList implements Serializable {

	public SpGlobalList() {
	}

	public List<SpGlobal> spGlobalList;

	public static class SpGlobal implements Serializable {
		public int spGlobalId;
		public String spGlobalName;

		public SpGlobal() {
		}
	}
}
