/*
 * Serializable holder of a single desc string, null until assigned.
 */
package com.kookong.app.data;

import java.io.Serializable;

public class TvcolumnDetailData implements Serializable {

	public TvcolumnDetailData() {
	}

	public String desc;
}
