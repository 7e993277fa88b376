/*
 * Wraps a list of IrData; the getter returns the field itself, not a copy.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IrDataList implements Serializable {

	public IrDataList() {
	}

	public ArrayList<IrData> irDataList;

	public List<IrData> getIrDataList() {
		return irDataList;
	}
}
