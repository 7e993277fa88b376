/*
 * Builds a DateSchedule, stamped with the current time, from a ProgramData reply by grouping its
 * programmes by type id. A LinkedHashMap finds each group, and the schedule's own list keeps the
 * groups in first-seen order.
 */
package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.model.legacy.api.program.ChannelGroup;
import com.hzy.tvmao.model.legacy.api.program.DateSchedule;
import com.kookong.app.data.ProgramData;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the server's programme list into a schedule: one group per programme type, one slot per
 * channel (cid|ishd|ctry), in the server's order.
 */
public class ProgramDataParser {

	public static DateSchedule parse(ProgramData data) {
		DateSchedule schedule = new DateSchedule(new Date());
		// Null input gives an empty schedule rather than null.
		if (data == null || data.pgs == null) {
			return schedule;
		}
		Map<String, ChannelGroup> groups = new LinkedHashMap<String, ChannelGroup>();
		for (ProgramData.PairProgram pair : data.pgs) {
			// The group name is the numeric type id as text, e.g. "11", not the category name; all
			// pairs with the same id join one group.
			String name = String.valueOf(pair.typeId);
			ChannelGroup group = groups.get(name);
			if (group == null) {
				group = new ChannelGroup(name);
				groups.put(name, group);
				schedule.getGroups().add(group);
			}
			group.getPrograms().add(pair);
			// The key joins channel id, HD flag and country, so the same channel in SD and in HD
			// gets separate slots.
			group.addProgram(pair.cid + "|" + pair.ishd + "|" + pair.ctry, pair);
		}
		return schedule;
	}
}
