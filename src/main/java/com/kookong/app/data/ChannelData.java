package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class ChannelData implements Serializable {

	public ChannelData() {
	}

	public List<Channel> chn;

	public static class Channel implements Serializable {
		public int cid;
		public String name;
		public String ctrid;
		public short hd;
		public String logo;

		public Channel() {
		}
	}
}
