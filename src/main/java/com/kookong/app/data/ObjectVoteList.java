/*
 * Serializable holder of a list of ObjectVoteData entries, null until assigned.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class ObjectVoteList implements Serializable {

	public ObjectVoteList() {
	}

	public List<ObjectVoteData> votes;
}
