/*
 * Wraps a growable list of ProgramInfo entries that callers append to directly.
 */
package com.hzy.tvmao.model.legacy.api.program;

import java.io.Serializable;
import java.util.ArrayList;

public final class EntryList implements Serializable {

	private ArrayList<ProgramInfo> items = new ArrayList<ProgramInfo>();

	public ArrayList<ProgramInfo> getItems() {
		return items;
	}

}
