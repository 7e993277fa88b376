/*
 * Carries a single stillNum count in a serializable type.
 */
package com.kookong.app.data;

import java.io.Serializable;

public class ObjectCounter implements Serializable {

	public ObjectCounter() {
	}

	public int stillNum;
}
