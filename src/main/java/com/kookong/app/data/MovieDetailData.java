/*
 * Carries a single desc text in a serializable type.
 */
package com.kookong.app.data;

import java.io.Serializable;

public class MovieDetailData implements Serializable {

	public MovieDetailData() {
	}

	public String desc;
}
