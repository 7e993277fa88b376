/*
 * Carries a single desc text in a serializable type.
 */
package com.kookong.app.data;

import java.io.Serializable;

public class DramaDetailData implements Serializable {

	public DramaDetailData() {
	}

	public String desc;
}
