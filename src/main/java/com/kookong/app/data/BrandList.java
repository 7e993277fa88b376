/*
 * Wraps a list of brands, each with an id, two names and an initial. Brands sort by initial, then
 * by English name.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class BrandList implements Serializable {

	public BrandList() {
	}

	public List<Brand> brandList;

	public static class Brand implements Serializable, Comparable<Brand> {
		public int brandId;
		public String cname;
		public String ename;
		public String initial;

		public Brand() {
		}

		/** A-Z by initial, then by English name. */
		public int compareTo(Brand another) {
			// String.valueOf turns a null field into "null", so null initials or names compare as
			// that text instead of throwing.
			int c = String.valueOf(initial).compareTo(String.valueOf(another.initial));
			return c != 0 ? c : String.valueOf(ename).compareTo(String.valueOf(another.ename));
		}
	}
}
