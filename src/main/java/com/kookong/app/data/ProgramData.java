/*
 * Serializable list of PairProgram entries in pgs, each a plain bean of public fields with no
 * checks between them.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProgramData implements Serializable {

	public ProgramData() {
	}

	public List<PairProgram> pgs;

	public static class PairProgram implements Serializable {
		public int cid;
		public String ctry;
		/**
		 * ishd and typeId are shorts, so only values from -32768 to 32767 fit.
		 */
		public short ishd;
		public short typeId;
		public String resId;
		/** programme name */
		public String sn;
		/** next programme name */
		public String nn;
		public String thumb;
		/** start and end of the current programme, start of the next one */
		public Date cdate;
		/**
		 * No check keeps these three Dates in order; any may be null.
		 */
		public Date cedate;
		public Date ndate;

		public PairProgram() {
		}
	}
}
