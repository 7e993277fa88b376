/*
 * An xUtils entity of the keymapping table, which DbHelper creates from these annotations. id is
 * the @Id and has no setter, so only the ORM fills it. deviceId can be set but has no getter here.
 */
package com.hzy.tvmao.model.db.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * A custom key of a device: the key placed at a position of its remote screen.
 */
@Table(name = "keymapping")
public class KeyMapping {
	@Id
	private int id;
	@Column(column = "deviceid")
	private int deviceId;
	@Column(column = "keyposition")
	private String keyPosition;
	@Column(column = "keyname")
	private String keyName;

	public int getId() {
		return id;
	}

	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	public String getKeyPosition() {
		return keyPosition;
	}

	public void setKeyPosition(String keyPosition) {
		this.keyPosition = keyPosition;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}
}
