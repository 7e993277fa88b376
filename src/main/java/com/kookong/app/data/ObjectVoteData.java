/*
 * A vote with its voteId, title and items; each item pairs op text with a vn count.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class ObjectVoteData implements Serializable {

	public ObjectVoteData() {
	}

	public int voteId;
	public String title;
	public List<VoteItem> items;

	public static class VoteItem implements Serializable {
		public String op;
		public int vn;

		public VoteItem() {
		}
	}
}
