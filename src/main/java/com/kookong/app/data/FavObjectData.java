/*
 * Wraps a list of FavObject entries, each a typeId with a resId.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class FavObjectData implements Serializable {

	public FavObjectData() {
	}

	public List<FavObject> list;

	public static class FavObject implements Serializable {
		public short typeId;
		public String resId;

		public FavObject() {
		}
	}
}
