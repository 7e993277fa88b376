/*
 * Groups paired programs by channel key under one named group. Each key gets one ProgramSlot, and
 * slots keep the order in which their keys first arrive.
 */
package com.hzy.tvmao.model.legacy.api.program;

import com.kookong.app.data.ProgramData.PairProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelGroup implements Serializable {

	private String name;
	private ArrayList<PairProgram> programs;
	private ArrayList<ProgramSlot> slots;
	private HashMap<String, ProgramSlot> slotsByKey;

	public ChannelGroup(String name) {
		this.programs = new ArrayList<PairProgram>();
		this.slots = new ArrayList<ProgramSlot>();
		this.slotsByKey = new HashMap<String, ProgramSlot>();
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live list, so changes a caller makes to it alter this group.
	 */
	public List<ProgramSlot> getSlots() {
		return slots;
	}

	public List<PairProgram> getPrograms() {
		return programs;
	}

	/**
	 * The first pair for a key creates a slot, appends it to slots and maps it to the key. Later
	 * pairs with that key join the same slot. Example: keys A, B, A give two slots, and A's slot
	 * holds two pairs. The programs list is not touched here.
	 */
	public void addProgram(String channelKey, PairProgram pair) {
		if (!slotsByKey.containsKey(channelKey)) {
			ProgramSlot slot = new ProgramSlot();
			slot.getPrograms().add(pair);
			slots.add(slot);
			slotsByKey.put(channelKey, slot);
		} else {
			ProgramSlot slot = slotsByKey.get(channelKey);
			slot.getPrograms().add(pair);
		}
	}

}
