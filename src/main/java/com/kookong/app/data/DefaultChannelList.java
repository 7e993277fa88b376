/*
 * Wraps a list of DefaultChannel entries, each with cid, ctrid, fee, logo, name, type and fl.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class DefaultChannelList implements Serializable {

	public DefaultChannelList() {
	}

	public List<DefaultChannel> list;

	/**
	 * Base of ChannelData.Channel, which adds only hd.
	 */
	public static class DefaultChannel implements Serializable {
		public int cid;
		public String ctrid;
		public short fee;
		public String logo;
		public String name;
		public short type;
		public String fl;

		public DefaultChannel() {
		}
	}
}
