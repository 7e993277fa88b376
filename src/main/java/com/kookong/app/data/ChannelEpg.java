/*
 * Holds one channel's programmes for a day and its isfav flag.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class ChannelEpg implements Serializable {

	public ChannelEpg() {
	}

	public boolean isfav;
	/** the day's programmes in time order: sn name, cdate start, cedate end */
	public List<ProgramData.PairProgram> pgs;
}
