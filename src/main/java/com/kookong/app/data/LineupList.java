/*
 * Wraps a list of lineups, each an lid with a name.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class LineupList implements Serializable {

	public LineupList() {
	}

	public List<Lineup> lineupList;

	public static class Lineup implements Serializable {
		public int lid;
		public String name;

		public Lineup() {
		}
	}
}
