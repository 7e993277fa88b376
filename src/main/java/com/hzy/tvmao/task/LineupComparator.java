package com.hzy.tvmao.task;

import com.hzy.tvmao.model.db.entity.ChannelItem;

import java.util.Comparator;

class LineupComparator implements Comparator<ChannelItem> {
	final LineupManager manager;

	LineupComparator(LineupManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(ChannelItem lhs, ChannelItem rhs) {
		return compareByOrder(lhs, rhs);
	}

	/**
	 * Ascending by channel number. Equal numbers compare as 0, and Collections.sort is stable, so those
	 * items keep their prior relative order.
	 */
	public int compareByOrder(ChannelItem first, ChannelItem second) {
		return first.number > second.number ? 1 : first.number == second.number ? 0 : -1;
	}
}
