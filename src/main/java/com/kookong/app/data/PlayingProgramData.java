/*
 * Serializable container whose pgs list holds PairPlayingProgram entries, each a plain bean of an
 * int, a short, three strings and two Dates set directly with no checks.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PlayingProgramData implements Serializable {

	public PlayingProgramData() {
	}

	public List<PairPlayingProgram> pgs;

	public static class PairPlayingProgram implements Serializable {
		public int cid;
		public short ishd;
		public String ctry;
		public String sn;
		public String nn;
		public Date cdate;
		public Date ndate;

		public PairPlayingProgram() {
		}
	}
}
