/*
 * Holds one date and the channel groups for it. getGroups returns the live list, which callers
 * fill.
 */
package com.hzy.tvmao.model.legacy.api.program;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class DateSchedule implements Serializable {

	private Date date;
	private ArrayList<ChannelGroup> groups;

	public DateSchedule(Date date) {
		groups = new ArrayList<ChannelGroup>();
		this.date = date;
	}

	public Date getDate() {
		return date;
	}

	public ArrayList<ChannelGroup> getGroups() {
		return groups;
	}

}
