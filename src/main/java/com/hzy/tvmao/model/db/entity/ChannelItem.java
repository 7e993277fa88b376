/*
 * A row of the lineup table, mapped by xUtils annotations: plain fields map to columns of the same
 * name, and deviceId maps to device_id. encrypt and decrypt move controlId in and out of
 * encryptedKey through StreamHelper, so after encrypt the object carries only the encoded form.
 */
package com.hzy.tvmao.model.db.entity;

import com.hzy.tvmao.model.legacy.api.StreamHelper;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 频道, one row of the lineup table. controlId holds the ctrid (the channel's country code), stored
 * encoded in encryptedKey.
 */
@Table(name = "lineup")
public class ChannelItem implements Serializable {
	@Id
	public int id;
	public int channelId;
	public int number;
	public String name;
	public String controlId;
	public short hd;
	public short hidden;
	public int lineupId;
	public String logo;
	public int status;
	public short type;
	public short fee;
	@Column(column = "device_id")
	public int deviceId;
	public byte[] encryptedKey;

	/**
	 * Reads controlId directly, so call decrypt first on a loaded row or the key's country is
	 * null.
	 */
	public ChannelKey getKey() {
		return new ChannelKey(channelId, controlId, hd);
	}

	/** Moves the control id into encryptedKey. */
	public void encrypt() {
		// A null controlId leaves encryptedKey as it was, so a second encrypt keeps the first
		// result.
		if (controlId != null) {
			encryptedKey = StreamHelper.encrypt(controlId);
			controlId = null;
		}
	}

	public void decrypt() {
		if (encryptedKey != null) {
			// Unlike encrypt, this leaves the other field set, so both forms are present
			// afterwards.
			controlId = StreamHelper.decrypt(encryptedKey);
		}
	}
}
