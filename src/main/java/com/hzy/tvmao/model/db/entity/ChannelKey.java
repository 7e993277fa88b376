package com.hzy.tvmao.model.db.entity;

/**
 * Identifies a lineup channel: channel id, its country (the ctrid, as EPG entries and programmes
 * give it) and the HD flag (index 0 SD, 1 HD).
 */
public class ChannelKey {
	public int channelId;
	public String channelType;
	public int index;

	public ChannelKey() {
	}

	public ChannelKey(int channelId, String channelType, int index) {
		this.channelId = channelId;
		this.channelType = channelType;
		this.index = index;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChannelKey)) {
			return false;
		}
		ChannelKey k = (ChannelKey) o;
		return channelId == k.channelId && index == k.index
				&& (channelType == null ? k.channelType == null : channelType.equals(k.channelType));
	}

	@Override
	public int hashCode() {
		return (channelId * 31 + index) * 31 + (channelType == null ? 0 : channelType.hashCode());
	}
}
