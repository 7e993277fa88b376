/*
 * Drives an AC that is sent its whole state in every frame. Each change method keeps the ACStateV2
 * inside the limits read from the code set's exts, and getACIRPatternIntArray encodes that state
 * as one mark/space pattern. initIRData must run first: it stores the exts and keys and resets the
 * state, after which setACStateV2FromString can restore a saved state. The timer is kept as an end
 * time in the state and applied by timeingCheck.
 */
package com.hzy.tvmao.ir.ac;

import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.kookong.app.data.IrData.IrKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 空调管理: keeps an ACStateV2 within the rules of the code set and builds the IR pattern that
 * carries the whole state.
 * <p>
 * The code set's exts: 1 modes ("0,1,2,3,4"); 2 temperature range of each mode, in mode order
 * ("16-30,16-30,,,18-30", empty: no temperature in that mode); 3 wind speeds of each mode, the same
 * way ("0-3,0-3,0-3,1-3,"); 4 leader, 5 bit 0, 6 bit 1, 7 trailer ("mark,space" in µs); 8 up/down wind
 * ("swing,fixed positions", e.g. "1,3"); 9 timer, at most that many hours (none: no timer).
 * An expand key's own exts: 1 its states ("0,1"; one state: a plain key); 2 the modes it works in;
 * 3 the power states it works in ("0" on, "1" off; default on).
 * <p>
 * Pattern: leader, the bytes LSB first, trailer. Bytes: power on | mode &lt;&lt; 1 | speed &lt;&lt; 4 |
 * swinging &lt;&lt; 6; temperature; up/down position; timer in half hours left; one byte per expand key
 * (fid order; a plain key 1 in the frame it is pressed in); the sum of these.
 */
public class KKACManagerV2 {

	/**
	 * Half an hour in ms (1,800,000); timer lengths move in these steps, and the timer byte counts
	 * them.
	 */
	private static final int HALF_HOUR = 30 * 60 * 1000;

	/**
	 * Null until initIRData; most methods read it without a check, so initIRData must be called
	 * before them.
	 */
	private ACStateV2 state;
	private Map<Integer, String> exts = new HashMap<Integer, String>();
	/**
	 * A TreeMap, so the expand-key bytes of the pattern come in ascending fid order.
	 */
	private final Map<Integer, IrKey> expandKeys = new TreeMap<Integer, IrKey>();
	/**
	 * Fid of a plain key pressed since the last pattern, or 0 for none.
	 */
	private int pressedKey;
	/** The timer length being chosen, in ms. */
	private int timeingLength = HALF_HOUR;

	/**
	 * Every key given becomes an expand key with its own pattern byte, fid 22 included, and any
	 * earlier state is replaced by the default.
	 */
	public void initIRData(int rid, HashMap<Integer, String> exts, List<IrKey> keys) {
		this.exts = exts == null ? new HashMap<Integer, String>() : exts;
		expandKeys.clear();
		if (keys != null) {
			for (IrKey key : keys) {
				expandKeys.put(key.fid, key);
			}
		}
		setACStateV2FromString(null);
	}

	public ACStateV2 getAcStateV2() {
		return state;
	}

	public String getACStateV2InString() {
		return state == null ? "" : state.toString();
	}

	/** A saved state, fitted to this code set's rules; an empty or unreadable one gives the default. */
	public void setACStateV2FromString(String text) {
		ACStateV2 saved = text == null ? null : ACStateV2.fromString(text);
		state = saved == null ? new ACStateV2() : saved;
		List<Integer> modes = getModes();
		// A mode the code set lacks falls back to its first mode; e.g. saved mode 3 with ext 1
		// "0,1,2" becomes 0.
		if (!modes.contains(state.mode)) {
			state.mode = modes.get(0);
		}
		// Only a fresh state is moved off udDirect 0 (swinging), and only when the code set has
		// fixed positions alone.
		if (saved == null && getCurUDDirectType() == ACStateV2.UDWindDirectType.UDDIRECT_ONLY_FIX) {
			state.udDirect = 1;
		}
		fitToMode();
	}

	// ---- power and mode

	/** 0 on, 1 off. */
	public int getPowerState() {
		return state.power;
	}

	public void changePowerState() {
		state.power = state.power == 0 ? 1 : 0;
	}

	public int getCurModelType() {
		return state.mode;
	}

	public boolean isContainsTargetModel(int mode) {
		return getModes().contains(mode);
	}

	/** The next mode of the code set. */
	public void changeACModel() {
		List<Integer> modes = getModes();
		// Wraps to the first mode; e.g. modes [0,1,4] go from 4 to 0, and a mode missing from the
		// list gives indexOf -1 and so also the first mode.
		state.mode = modes.get((modes.indexOf(state.mode) + 1) % modes.size());
		// The new mode may have other ranges, so temperature and speed are clamped again.
		fitToMode();
	}

	/** Refused when the code set lacks that mode. */
	public void changeACTargetModel(int mode) {
		if (isContainsTargetModel(mode)) {
			state.mode = mode;
			fitToMode();
		}
	}

	// ---- temperature and wind

	public boolean isTempCanControl() {
		return range(2) != null;
	}

	public int getCurTemp() {
		return state.temp;
	}

	/** Refused at the mode's top. */
	public void increaseTmp() {
		int[] r = range(2);
		// With "16-30" for the mode, 30 stays 30, and a mode without a range never changes.
		if (r != null && state.temp < r[1]) {
			state.temp++;
		}
	}

	/** Refused at the mode's bottom. */
	public void decreaseTmp() {
		int[] r = range(2);
		if (r != null && state.temp > r[0]) {
			state.temp--;
		}
	}

	public boolean isWindSpeedCanControl() {
		int[] r = range(3);
		// A one-speed range such as "1-1" counts as not controllable.
		return r != null && r[1] > r[0];
	}

	public int getCurWindSpeed() {
		return state.windSpeed;
	}

	/** The next speed of the mode, after the highest the lowest. */
	public void changeWindSpeed() {
		int[] r = range(3);
		if (r != null) {
			// With "1-3", speed 3 goes to 1 and speed 1 to 2.
			state.windSpeed = state.windSpeed >= r[1] ? r[0] : state.windSpeed + 1;
		}
	}

	public ACStateV2.UDWindDirectType getCurUDDirectType() {
		int[] ud = numbers(8);
		// Ext 8 "0,3" gives fix only; "1,3" gives full; "1,0", a single number or no ext 8 gives
		// swing only.
		if (ud.length > 1 && ud[0] == 0) {
			return ACStateV2.UDWindDirectType.UDDIRECT_ONLY_FIX;
		}
		return ud.length > 1 && ud[1] > 0 ? ACStateV2.UDWindDirectType.UDDIRECT_FULL
				: ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING;
	}

	public int getCurUDDirect() {
		return state.udDirect;
	}

	/** Swing: starts swinging, or stops at position 1. Fix: the next fixed position. */
	public void changeUDWindDirect(ACStateV2.UDWindDirectKey key) {
		ACStateV2.UDWindDirectType type = getCurUDDirectType();
		if (type == ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING) {
			return;
		}
		if (key == ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING) {
			// Under fix only, the swing key does nothing, so udDirect never returns to 0 there.
			if (type == ACStateV2.UDWindDirectType.UDDIRECT_FULL) {
				state.udDirect = state.udDirect == 0 ? 1 : 0;
			}
		} else {
			// Cycles 1..n, where n is ext 8's second number; with n 3, 3 goes to 1, and 0
			// (swinging) goes to 1, which also stops the swing.
			state.udDirect = state.udDirect >= numbers(8)[1] ? 1 : state.udDirect + 1;
		}
	}

	// ---- timer

	public boolean isTimeingCanUse() {
		// True when ext 9 is present at all; an empty ext 9 gives a most of 0, so increaseTime
		// never lengthens the timer.
		return exts.containsKey(9);
	}

	public boolean isHsBeenSet() {
		return state.timeingEnd > 0;
	}

	public long getTimeingEndTime() {
		return state.timeingEnd;
	}

	/** Time left while a timer runs, else the length being chosen (ms). */
	public int getDisplayTime() {
		// Remaining ms, held at 0 once the end has passed.
		return isHsBeenSet() ? (int) Math.max(0, state.timeingEnd - DateUtil.now()) : timeingLength;
	}

	/** Half hours up to 10 hours, then hours, up to the code set's most. */
	public int increaseTime() {
		// Steps by half hours below 10 h and by whole hours from there; e.g. 9.5 h goes to 10 h,
		// and 10 h to 11 h. With ext 9 "12", the most is 12*2*1,800,000 ms = 12 h.
		int step = timeingLength < 20 * HALF_HOUR ? HALF_HOUR : 2 * HALF_HOUR;
		int max = numbers(9).length > 0 ? numbers(9)[0] * 2 * HALF_HOUR : 0;
		// A step past the most is refused, so the length stays where it is.
		if (timeingLength + step <= max) {
			timeingLength += step;
		}
		return timeingLength;
	}

	public int decreaseTime() {
		// Uses <= where increaseTime uses <, so both directions agree at 10 h: 11 h goes down to
		// 10 h, and 10 h goes down to 9.5 h.
		int step = timeingLength <= 20 * HALF_HOUR ? HALF_HOUR : 2 * HALF_HOUR;
		if (timeingLength - step >= HALF_HOUR) {
			timeingLength -= step;
		}
		return timeingLength;
	}

	/** Sets the timer for the chosen length, or cancels it. */
	public void setTimeing(boolean on) {
		// The end is fixed at this moment, so a later length change does not move a running timer.
		state.timeingEnd = on && isTimeingCanUse() ? DateUtil.now() + timeingLength : 0;
	}

	/** A timer that has run out switched the AC: the power turns over and the timer is cleared. */
	public void timeingCheck() {
		// An expired timer flips power once, because the end time is cleared before the flip.
		if (state != null && isHsBeenSet() && state.timeingEnd <= DateUtil.now()) {
			state.timeingEnd = 0;
			changePowerState();
		}
	}

	public void onResume() {
		timeingCheck();
	}

	public void onPause() {
		timeingCheck();
	}

	// ---- expand keys

	/** The keys for the drawer: the code set's keys but sleep (22), which has its own button. */
	public ArrayList<IrKey> getExpandKeys(List<IrKey> keys) {
		ArrayList<IrKey> list = new ArrayList<IrKey>();
		for (IrKey key : keys) {
			if (key.fid != 22) {
				list.add(key);
			}
		}
		return list;
	}

	public boolean isExpandCanUse(int fid) {
		return expandKeys.containsKey(fid) && isUsedAtCurPower(fid) && isUsedAcCurModel(fid);
	}

	public boolean isUsedAtCurPower(int fid) {
		List<Integer> powers = keyList(fid, 3);
		// With no ext 3, the key works only while on; e.g. ext 3 "0,1" works either way.
		return powers.isEmpty() ? state.power == 0 : powers.contains(state.power);
	}

	public boolean isUsedAcCurModel(int fid) {
		return getExpandKeySupportModel(fid).contains(state.mode);
	}

	public List<Integer> getExpandKeySupportModel(int fid) {
		List<Integer> modes = keyList(fid, 2);
		return modes.isEmpty() ? getModes() : modes;
	}

	public boolean isSingleStateKey(int fid) {
		// Zero or one state makes a plain key, two states make neither a plain nor a many-state
		// key, and three or more make a many-state key.
		return keyList(fid, 1).size() <= 1;
	}

	public boolean isManyStateKey(int fid) {
		return keyList(fid, 1).size() > 2;
	}

	public boolean isExpandKeyCanClose(int fid) {
		return keyList(fid, 1).contains(0);
	}

	public int getExpandKeyState(int fid) {
		Integer s = state.expandStates.get(fid);
		List<Integer> states = keyList(fid, 1);
		return s != null ? s : states.isEmpty() ? 0 : states.get(0);
	}

	/** The key's next state; refused where the key does not work now. */
	public void changeExpandKeyState(int fid) {
		if (!isExpandCanUse(fid)) {
			return;
		}
		List<Integer> states = keyList(fid, 1);
		// A plain key has no state to keep; it is only marked for the next pattern.
		if (states.size() <= 1) {
			pressedKey = fid;
		} else {
			// Moves to the next listed state and wraps; e.g. states "0,1,2" go from 2 to 0.
			state.expandStates.put(fid, states.get((states.indexOf(getExpandKeyState(fid)) + 1) % states.size()));
		}
	}

	// ---- pattern

	public int[] getACIRPatternIntArray() {
		List<Integer> bytes = new ArrayList<Integer>();
		// Byte 0: power on sets bit 0, the mode takes bits 1-3, the speed bits 4-5 and swinging
		// bit 6; e.g. on, mode 1, speed 2 and swinging give 1|2|32|64 = 99.
		bytes.add((state.power == 0 ? 1 : 0) | state.mode << 1 | state.windSpeed << 4
				| (state.udDirect == 0 ? 1 : 0) << 6);
		bytes.add(isTempCanControl() ? state.temp : 0);
		bytes.add(state.udDirect);
		// Half hours left, rounded up; e.g. 45 min (2,700,000 ms) gives
		// (2,700,000+1,799,999)/1,800,000 = 2.
		bytes.add(isHsBeenSet() ? (getDisplayTime() + HALF_HOUR - 1) / HALF_HOUR : 0);
		for (int fid : expandKeys.keySet()) {
			bytes.add(isSingleStateKey(fid) ? (pressedKey == fid ? 1 : 0) : getExpandKeyState(fid));
		}
		// Cleared so that a plain key's 1 goes out in this frame alone.
		pressedKey = 0;
		int sum = 0;
		for (int b : bytes) {
			sum += b;
		}
		// The checksum is the low 8 bits of the sum; e.g. bytes 99, 26, 0 and 0 give 125.
		bytes.add(sum & 0xFF);
		// Exts 4 to 7 must each hold two numbers, mark then space.
		int[] leader = numbers(4), zero = numbers(5), one = numbers(6), trailer = numbers(7);
		// 2 leader entries, 16 per byte and 2 trailer entries; five bytes (no expand keys) give
		// 84.
		int[] pattern = new int[4 + bytes.size() * 16];
		pattern[0] = leader[0];
		pattern[1] = leader[1];
		int i = 2;
		for (int b : bytes) {
			for (int bit = 0; bit < 8; bit++) {
				// Bits go least significant first; e.g. byte 6 (110) sends zero, one, one, then
				// five zeros.
				int[] pulse = (b >> bit & 1) == 1 ? one : zero;
				pattern[i++] = pulse[0];
				pattern[i++] = pulse[1];
			}
		}
		pattern[i++] = trailer[0];
		pattern[i] = trailer[1];
		return pattern;
	}

	// ---- the rules in exts

	private List<Integer> getModes() {
		List<Integer> modes = new ArrayList<Integer>();
		for (int m : numbers(1)) {
			modes.add(m);
		}
		// Never empty, so changeACModel's modulo has a nonzero divisor and modes.get(0) always has
		// an entry.
		if (modes.isEmpty()) {
			modes.add(0);
		}
		return modes;
	}

	/** Temperature and speed into the new mode's ranges. */
	private void fitToMode() {
		int[] t = range(2);
		if (t != null) {
			// Clamps into the range; e.g. 18-30 takes 16 to 18 and 32 to 30.
			state.temp = Math.max(t[0], Math.min(t[1], state.temp));
		}
		int[] s = range(3);
		state.windSpeed = s == null ? 0 : Math.max(s[0], Math.min(s[1], state.windSpeed));
	}

	/** The "min-max" of the current mode in the per-mode ext, or null when the mode has none. */
	private int[] range(int ext) {
		// Entry i belongs to mode number i, not to the i-th value of ext 1; e.g.
		// "16-30,16-30,,,18-30" gives null for mode 2 and [18, 30] for mode 4.
		String[] perMode = (exts.containsKey(ext) ? exts.get(ext) : "").split(",", -1);
		if (state.mode >= perMode.length || !perMode[state.mode].contains("-")) {
			return null;
		}
		String[] r = perMode[state.mode].split("-");
		return new int[]{Integer.parseInt(r[0].trim()), Integer.parseInt(r[1].trim())};
	}

	private int[] numbers(int ext) {
		return parse(exts.get(ext));
	}

	private List<Integer> keyList(int fid, int ext) {
		IrKey key = expandKeys.get(fid);
		List<Integer> list = new ArrayList<Integer>();
		for (int n : parse(key == null || key.exts == null ? null : key.exts.get(ext))) {
			list.add(n);
		}
		return list;
	}

	private static int[] parse(String text) {
		// Blank or null text gives no numbers; otherwise each comma-separated part is trimmed and
		// parsed, e.g. " 1, 3" gives [1, 3]. A non-number throws NumberFormatException to the
		// caller.
		if (text == null || text.trim().length() == 0) {
			return new int[0];
		}
		String[] parts = text.split(",");
		int[] n = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			n[i] = Integer.parseInt(parts[i].trim());
		}
		return n;
	}
}
