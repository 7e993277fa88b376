/*
 * Serializable two-level tree: regionList holds Region entries, and each Region holds its own
 * subRegionList of SubRegion id and name pairs.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class RegionList implements Serializable {

	public RegionList() {
	}

	public List<Region> regionList;

	public static class Region implements Serializable {
		public String regionId;
		public String regionName;
		/**
		 * Null unless assigned, so readers must allow a region with no subregion list.
		 */
		public List<SubRegion> subRegionList;

		public Region() {
		}
	}

	public static class SubRegion implements Serializable {
		public String subRegionId;
		public String subRegionName;

		public SubRegion() {
		}
	}
}
