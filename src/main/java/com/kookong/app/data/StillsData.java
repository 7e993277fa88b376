/*
 * Serializable list of Stills entries, each holding only a url string; the list is null until
 * assigned.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class StillsData implements Serializable {

	public StillsData() {
	}

	public List<Stills> list;

	public static class Stills implements Serializable {
		public String url;

		public Stills() {
		}
	}
}
