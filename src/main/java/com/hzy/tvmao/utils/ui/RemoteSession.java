/*
 * Pages through irDataList with a 1-based currentPage, which moveToNext and moveToPrevious keep
 * between 1 and the list size. getCurrentItem wraps the shown set in a new IrItem, and saveRemote
 * or updateRemote stores that set through DeviceManager. The key count and the comma-joined key
 * names are only held here for callers to read.
 */
package com.hzy.tvmao.utils.ui;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.view.activity.TestACIRActivity;
import com.kookong.app.data.IrData;

import java.util.ArrayList;

/**
 * One run of the AC code test: the candidate code sets, the page shown (from 1), the keys pressed
 * on the first page, and saving the chosen set as a new AC device or into the current one. A code
 * set with state (IrData.type 2) makes a device of type 52, one without state type 51.
 */
public class RemoteSession {

	/**
	 * Starts empty; a list must be set before getCurrentItem, which reads index currentPage - 1.
	 */
	private ArrayList<IrData> irDataList = new ArrayList<IrData>();
	private int currentPage = 1;
	private int keyPressCount;
	private final StringBuilder pressedKeys = new StringBuilder();

	public void setIrDataList(ArrayList<IrData> irDataList) {
		this.irDataList = irDataList;
	}

	public ArrayList<IrData> getIrDataList() {
		return irDataList;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public boolean moveToNext() {
		// Stops at the last set, e.g. with 3 sets, pages 1 and 2 advance and page 3 returns false.
		if (currentPage >= irDataList.size()) {
			return false;
		}
		currentPage++;
		return true;
	}

	public boolean moveToPrevious() {
		if (currentPage <= 1) {
			return false;
		}
		currentPage--;
		return true;
	}

	/** The remote of the shown code set. */
	public IrItem getCurrentItem() {
		IrItem item = new IrItem();
		item.setIrData(irDataList.get(currentPage - 1));
		return item;
	}

	public int getKeyPressCount() {
		return keyPressCount;
	}

	public int setKeyPressCount(int count) {
		keyPressCount = count;
		return count;
	}

	public void addPressedKey(String key) {
		// A comma goes before every key but the first, e.g. "power" then "mode" gives
		// "power,mode".
		pressedKeys.append(pressedKeys.length() == 0 ? "" : ",").append(key);
	}

	public String getPressedKeys() {
		return pressedKeys.toString();
	}

	/** Adds the shown code set as a new AC device and makes it current; its id, or -1. */
	public int saveRemote(TestACIRActivity activity, String brandName, int brandId) {
		IrData irData = getCurrentItem().getIrData();
		int id = DeviceManager.getInstance().addDevice(irData, brandName, deviceType(irData), brandId,
				brandName + Device.getTypeName(5));
		// Only an id above -1 is selected; any id is returned as it came.
		if (id > -1) {
			DeviceManager.getInstance().selectDevice(id);
		}
		return id;
	}

	/** Gives the device with that id the shown code set. */
	public boolean updateRemote(TestACIRActivity activity, int deviceId) {
		IrData irData = getCurrentItem().getIrData();
		DeviceManager.getInstance().updateDevice(deviceId, irData, deviceType(irData));
		return irData != null;
	}

	private static int deviceType(IrData irData) {
		return irData.type == 2 ? 52 : 51;
	}
}
