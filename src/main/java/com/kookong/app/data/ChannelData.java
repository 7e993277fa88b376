/*
 * Holds the channels under chn; each Channel is a DefaultChannel with an extra hd field.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class ChannelData implements Serializable {

	public ChannelData() {
	}

	public List<Channel> chn;

	/** A channel found by the search: a default channel with its HD flag. */
	public static class Channel extends DefaultChannelList.DefaultChannel {
		public short hd;

		public Channel() {
		}
	}
}
