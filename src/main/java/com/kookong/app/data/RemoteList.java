/*
 * Serializable holder of remote ids as boxed Integers, so an entry may be null.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class RemoteList implements Serializable {

	public RemoteList() {
	}

	public List<Integer> rids;
}
