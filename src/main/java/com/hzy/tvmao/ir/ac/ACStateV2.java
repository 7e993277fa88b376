/*
 * Holds one AC setting in package-private fields that KKACManagerV2, in the same package, changes,
 * and turns it to and from one line of text. toString writes the six basic values and a semicolon,
 * then each expand key as fid:state followed by a comma. fromString reads that layout back and
 * returns null instead of throwing.
 */
package com.hzy.tvmao.ir.ac;

import java.util.Map;
import java.util.TreeMap;

/**
 * 空调状态: what the AC is set to. KKACManagerV2 changes it by the code set's rules and sends it
 * whole. Its string form "power,mode,temp,speed,udDirect,timeingEnd;fid:state,..." is what is saved
 * per device.
 */
public class ACStateV2 {

	/** 上下风向: swing only, fixed positions only, or both. */
	public enum UDWindDirectType {
		UDDIRECT_ONLY_SWING, UDDIRECT_ONLY_FIX, UDDIRECT_FULL
	}

	/** The two wind-direction keys: swing on/off and the next fixed position. */
	public enum UDWindDirectKey {
		UDDIRECT_KEY_SWING, UDDIRECT_KEY_FIX
	}

	/** 0 on, 1 off. */
	int power = 1;
	/** 0 cold, 1 hot, 2 auto, 3 fan, 4 dehumidify. */
	int mode;
	/**
	 * Starting temperature of a new state; KKACManagerV2 clamps it into the current mode's range.
	 */
	int temp = 26;
	/** 0 auto, 1 low, 2 middle, 3 high. */
	int windSpeed;
	/** 0 swinging, 1..n a fixed position. */
	int udDirect;
	/** When the timer switches the AC, in ms; 0 when no timer is set. */
	long timeingEnd;
	/** State of each expand key by fid. */
	final Map<Integer, Integer> expandStates = new TreeMap<Integer, Integer>();

	/**
	 * Expand keys come out in fid order because the map is a TreeMap, so one state always gives
	 * one string; e.g. the default state gives "1,0,26,0,0,0;".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(power).append(',').append(mode).append(',').append(temp).append(',').append(windSpeed)
				.append(',').append(udDirect).append(',').append(timeingEnd).append(';');
		for (Map.Entry<Integer, Integer> e : expandStates.entrySet()) {
			sb.append(e.getKey()).append(':').append(e.getValue()).append(',');
		}
		return sb.toString();
	}

	/** The state of a saved string, or null when the string is empty or not a state. */
	static ACStateV2 fromString(String text) {
		try {
			// The added space keeps a second part after a trailing ';'. "1,0,26,0,0,0;" alone
			// would split into one part, and parts[1] would throw. A text with no ';' still has
			// only one part, so it yields null.
			String[] parts = (text + " ").split(";");
			String[] v = parts[0].trim().split(",");
			ACStateV2 state = new ACStateV2();
			state.power = Integer.parseInt(v[0]);
			state.mode = Integer.parseInt(v[1]);
			state.temp = Integer.parseInt(v[2]);
			state.windSpeed = Integer.parseInt(v[3]);
			state.udDirect = Integer.parseInt(v[4]);
			state.timeingEnd = Long.parseLong(v[5]);
			// A blank expand part splits into one empty entry, which has no ':' and is skipped.
			for (String pair : parts[1].trim().split(",")) {
				if (pair.contains(":")) {
					String[] kv = pair.split(":");
					state.expandStates.put(Integer.valueOf(kv[0]), Integer.valueOf(kv[1]));
				}
			}
			return state;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
