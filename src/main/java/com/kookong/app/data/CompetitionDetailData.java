/*
 * Carries a single desc text in a serializable type.
 */
package com.kookong.app.data;

import java.io.Serializable;

public class CompetitionDetailData implements Serializable {

	public CompetitionDetailData() {
	}

	public String desc;
}
