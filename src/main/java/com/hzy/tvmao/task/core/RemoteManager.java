package com.hzy.tvmao.task.core;

import com.kookong.app.data.RemoteList;

/**
 * Hands the candidate remotes of a chosen brand to the code test screen (TestDeviceIRActivityV2
 * reads the fields). matchMode carries the brand id, or for set-top boxes the way they were
 * matched; spId and areaId are the operator and area of a set-top box.
 */
public class RemoteManager {
	private static RemoteManager instance = new RemoteManager();

	public int deviceType;
	public String deviceName;
	public int matchMode;
	public RemoteList remoteList;
	public int spId;
	public int areaId;

	public static RemoteManager getInstance() {
		return instance;
	}

	public void setTestData(int type, String name, int brandId, RemoteList list) {
		deviceType = type;
		deviceName = name;
		matchMode = brandId;
		remoteList = list;
	}
}
