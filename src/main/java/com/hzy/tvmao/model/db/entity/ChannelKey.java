/*
 * A value key for lineup channels. equals and hashCode use all three fields and treat two null
 * countries as equal, so instances work as HashMap or HashSet keys.
 */
package com.hzy.tvmao.model.db.entity;

/**
 * Identifies a lineup channel: channel id, its country (the ctrid, as EPG entries and programmes
 * give it) and the HD flag (0 SD, 1 HD).
 */
public class ChannelKey {
	public int channelId;
	public String country;
	public int hd;

	public ChannelKey() {
	}

	public ChannelKey(int channelId, String country, int hd) {
		this.channelId = channelId;
		this.country = country;
		this.hd = hd;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChannelKey)) {
			return false;
		}
		ChannelKey k = (ChannelKey) o;
		// A subclass instance can equal a ChannelKey, since the test is instanceof rather than the
		// exact class.
		return channelId == k.channelId && hd == k.hd
				&& (country == null ? k.country == null : country.equals(k.country));
	}

	@Override
	public int hashCode() {
		// For example, channelId 2, hd 1 and a null country give (2*31+1)*31+0 = 1953.
		return (channelId * 31 + hd) * 31 + (country == null ? 0 : country.hashCode());
	}
}
