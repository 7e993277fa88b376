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
		Collections.sort(devices, new DeviceOrderComparator(this));
		return devices;
	}

	/**
	 * Does nothing if the current device already has this type. The first device with a matching
	 * type wins, and its type is stored as a float.
	 */
	public void selectDevice(int typeCode) {
		if (currentDevice == null || currentDevice.getTypeCode() != typeCode) {
			for (Device device : getDevices()) {
				if (device != null) {
					if (typeCode == device.getTypeCode()) {
						this.currentDevice = device;
						SharedPrefs.getInstance().putFloat(PrefKeys.currentDeviceKey,
								(float) currentDevice.getTypeCode());
						break;
					}
				}
			}
		}
	}

	public Device getCurrentDevice() {
		if (currentDevice == null) {
			// Restores the last stored type, default 0. currentDevice stays null if no device has
			// that type.
			selectDevice((int) SharedPrefs.getInstance().getFloat(PrefKeys.currentDeviceKey, 0));
			AnalyticsHelper.reportError(
					"Room.java L:96 :  Initing devices again,  mCurrentDevice = " + currentDevice);
		}
		return currentDevice;
	}

	/**
	 * Removes every device of this type. currentDevice is left unchanged.
	 */
	public void removeDevice(int typeCode) {
		if (devices != null) {
			for (Iterator<Device> iterator = devices.iterator(); iterator.hasNext();) {
				if (iterator.next().getTypeCode() == typeCode) {
					iterator.remove();
				}
			}
		}
	}
	
	private Device currentDevice;
	private List<Device> devices;

}
