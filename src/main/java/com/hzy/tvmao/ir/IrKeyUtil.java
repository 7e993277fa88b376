/*
 * Builds the list of learnable keys for a device type from string-array resources. Every type gets
 * ir_learn_keys; type 4 also gets ir_learn_keys_dvd, and type 6 also gets ir_learn_keys_projector.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.hzy.tvmao.utils.CodeUtils;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys that can be learned for a device type. Each entry of the key arrays is "code|name".
 */
public class IrKeyUtil {

	public static List<IrCandidate> getKeys(int deviceType) {
		// Base keys come first, so KeyLookup.find returns the base entry when an extra array
		// repeats a code.
		List<IrCandidate> keys = new ArrayList<IrCandidate>();
		addKeys(keys, R.array.ir_learn_keys);
		if (deviceType == 4) {
			addKeys(keys, R.array.ir_learn_keys_dvd);
		} else if (deviceType == 6) {
			addKeys(keys, R.array.ir_learn_keys_projector);
		}
		return keys;
	}

	private static void addKeys(List<IrCandidate> keys, int arrayId) {
		for (String entry : TmApp.getInstance().getResources().getStringArray(arrayId)) {
			// The part before "|" becomes the key code, and the part after it becomes the shown
			// name.
			String[] parts = CodeUtils.split(entry, "|");
			IrCandidate key = new IrCandidate();
			key.key = parts[0];
			key.name = parts[1];
			keys.add(key);
		}
	}

	public static IrCandidate[] toArray(List<IrCandidate> keys) {
		// The array is sized to the list, so no null slots trail the keys.
		return keys.toArray(new IrCandidate[keys.size()]);
	}
}
