/*
 * Keeps one shared instance whose public fields carry the chosen device's test data between
 * screens. Callers fill the fields with setTestData or saveMatchData and reset them with clear.
 */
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
		// The brand id goes into matchMode, the same field that holds the set-top box match
		// markers.
		matchMode = brandId;
		remoteList = list;
	}

	/** A set-top box's candidates, matched by area and operator (matchMode -1234) or DVB-S (-1235). */
	public void saveMatchData(int type, String name, int areaId, int spId, int matchMode, RemoteList list) {
		// setTestData leaves areaId and spId alone, so they are set here after it; callers that
		// use setTestData alone keep the old values of those two.
		setTestData(type, name, matchMode, list);
		this.areaId = areaId;
		this.spId = spId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	/**
	 * Resets every field, including areaId and spId, which setTestData doesn't touch.
	 */
	public void clear() {
		setTestData(0, null, 0, null);
		areaId = 0;
		spId = 0;
	}
}
