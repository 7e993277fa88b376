/*
 * Searches the learnable keys one by one and returns the first whose code matches.
 */
package com.hzy.tvmao.ir;

import android.text.TextUtils;

import com.hzy.tvmao.ir.key.IrCandidate;

import java.util.List;

/**
 * Finds a learnable key by its key code.
 */
public class KeyLookup {

	/**
	 * The first key whose code is fkey, or null.
	 */
	public static IrCandidate find(String fkey, List<IrCandidate> keys) {
		if (keys != null) {
			for (IrCandidate key : keys) {
				// TextUtils.equals treats two nulls as equal, so a null fkey finds a key with a
				// null code.
				if (TextUtils.equals(key.key, fkey)) {
					return key;
				}
			}
		}
		return null;
	}
}
