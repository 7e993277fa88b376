package com.hzy.tvmao.ir.device;

import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.model.db.DeviceDao;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.SharedPrefs;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 房间设备结构类
 */
public class Room {
	
	/**
	 * Reloads every device and the items of each non-null device.
	 */
	public void reloadDevices() {
		devices = DeviceDao.getInstance().getAllDevices();
		if (devices != null) {
			for (Device device : devices) {
				if (device != null) {
					device.loadItems();
				}
			}
		}
	}

	/**
	 * Reloads when the list is null or empty, then sorts it in place by sortOrder on every call.
	 */
	public List<Device> getDevices() {
		if (devices == null || devices.isEmpty()) {
			reloadDevices();
		}
		Collections.sort(devices, new DeviceOrderComparator());
		return devices;
	}

	/**
	 * Does nothing if the current device already has this id. The first device with a matching
	 * id wins, and its id is stored as a float.
	 */
	public void selectDevice(int deviceId) {
		if (currentDevice == null || currentDevice.getId() != deviceId) {
			for (Device device : getDevices()) {
				if (device != null) {
					if (deviceId == device.getId()) {
						this.currentDevice = device;
						SharedPrefs.getInstance().putFloat(PrefKeys.currentDeviceKey,
								currentDevice.getId());
						break;
					}
				}
			}
		}
	}

	public Device getCurrentDevice() {
		if (currentDevice == null) {
			// Restores the last stored id, default 0. currentDevice stays null if no device has
			// that id.
			selectDevice((int) SharedPrefs.getInstance().getFloat(PrefKeys.currentDeviceKey, 0));
			AnalyticsHelper.reportError(
					"Room.java L:96 :  Initing devices again,  mCurrentDevice = " + currentDevice);
		}
		return currentDevice;
	}

	/**
	 * Removes every device with this id. currentDevice is left unchanged.
	 */
	public void removeDevice(int deviceId) {
		if (devices != null) {
			for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
				if (iterator.next().getId() == deviceId) {
					iterator.remove();
				}
			}
		}
	}
	
	private Device currentDevice;
	private List<Device> devices;

}
