package com.hzy.tvmao.task;

import com.hzy.tvmao.model.db.entity.ChannelItem;

import java.util.Comparator;

class LineupComparator implements Comparator {
	final LineupManager manager;

	LineupComparator(LineupManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByOrder((ChannelItem) lhs, (ChannelItem) rhs);
	}

	/**
	 * Ascending by channel number. Equal numbers compare as 0, and Collections.sort is stable, so those
	 * items keep their prior relative order.
	 */
	public int compareByOrder(ChannelItem l1, ChannelItem l2) {
		return l1.number > l2.number ? 1 : l1.number == l2.number ? 0 : -1;
	}
}
