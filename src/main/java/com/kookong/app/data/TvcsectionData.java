/*
 * Serializable section record holding a title, a description, two int counters and a play date,
 * plus maps that tie int or string keys to lists of SimpleRole entries or to strings.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TvcsectionData implements Serializable {

	public TvcsectionData() {
	}

	public String secTitle;
	public String secDesc;
	public int ssnum;
	public int stnum;
	public Date secPlayDate;
	/**
	 * Keyed by int; each value is a list of SimpleRole entries, and nothing ties these keys to the
	 * keys of resultCfgMap.
	 */
	public Map<Integer, List<SimpleRole>> topResults;
	public List<String> cfgRoleNames;
	public Map<Integer, String> resultCfgMap;
	public Map<String, List<SimpleRole>> roleMapList;

	public static class SimpleRole implements Serializable {
		public String name;
		public String thumb;
		public boolean isShowOrder;
		public int orderId;
		public int result;

		public SimpleRole() {
		}
	}
}
