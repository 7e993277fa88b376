package com.kookong.app.data;

import java.io.Serializable;

public class ChannelEpg implements Serializable {

	public ChannelEpg() {
	}

	public boolean isfav;
}
