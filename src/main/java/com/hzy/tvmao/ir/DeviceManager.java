/*
 * Keeps the stored devices and the current one in a Room that is rebuilt after every database
 * write. Each write goes through the DAOs first (IR keys, device row, remote item, lineup, key
 * map). reload then builds a new Room and selects the id stored in prefs. Most writes finish by
 * posting DEVICE_CHANGED through NotificationCenter. The IR key rows of a remote id are removed
 * only when ItemDao reports that id as unused.
 */
package com.hzy.tvmao.ir;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.ir.device.Room;
import com.hzy.tvmao.model.db.DeviceDao;
import com.hzy.tvmao.model.db.IrKeyDao;
import com.hzy.tvmao.model.db.ItemDao;
import com.hzy.tvmao.model.db.KeyMapDao;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.utils.CodeUtils;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;

import java.util.List;

/**
 * 设备管理: the stored devices (a Room over the device table) and the current one. A device's id
 * is its row id, which Device exposes as getId; the current one is kept in the prefs by Room,
 * so it survives a restart. Every change to the list posts DEVICE_CHANGED.
 */
public class DeviceManager {

	/**
	 * Built lazily; the synchronized getter keeps two threads from building two managers.
	 */
	private static DeviceManager instance;

	/**
	 * Replaced by a new Room on every reload, so a list taken before a write comes from the old
	 * Room.
	 */
	private Room room;

	private DeviceManager() {
		// The first getInstance call builds the Room here, on the calling thread.
		reload();
	}

	public static synchronized DeviceManager getInstance() {
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}

	/**
	 * Sorted by rank.
	 */
	public List<Device> getDevices() {
		return room.getDevices();
	}

	/**
	 * Null when there is no device, or none was selected.
	 */
	public Device getCurrentDevice() {
		// Room's list is read before its current device is asked for, the same order that reload
		// and selectDevice keep.
		room.getDevices();
		return room.getCurrentDevice();
	}

	public boolean isCurrentDevice(int deviceId) {
		Device current = getCurrentDevice();
		// False when there is no current device, so no id matches then.
		return current != null && current.getId() == deviceId;
	}

	/**
	 * The remote of the current device, or null.
	 */
	public IrItem getCurrentRemote() {
		Device current = getCurrentDevice();
		return current == null ? null : current.getRemote();
	}

	public void selectDevice(int deviceId) {
		room.getDevices();
		room.selectDevice(deviceId);
	}

	public int addDevice(IrData irData, String name, int deviceType) {
		// Brand 0 and a null model for devices added without brand details.
		return addDevice(irData, name, deviceType, 0, null);
	}

	/**
	 * Stores the IR data, a device row and its remote, and puts the device last in the list.
	 * Returns the new device's id, or -1 when nothing was stored.
	 */
	public int addDevice(IrData irData, String name, int deviceType, int brandId, String model) {
		if (irData == null) {
			return -1;
		}
		IrKeyDao.getInstance().saveIrData(irData);
		int deviceId = (int) DeviceDao.getInstance().insertDeviceWithBrand(name, name, deviceType, brandId, model);
		// A negative row id counts as a failed insert.
		if (deviceId < 0) {
			return -1;
		}
		IrItem remote = new IrItem();
		remote.setTitle(name);
		remote.setColumns(irData.rid);
		ItemDao.getInstance().insertItem(deviceId, remote);

		// Reloads first so the new device is in the list, then moves it from wherever its rank
		// placed it to the end.
		reload();
		List<Device> devices = room.getDevices();
		for (int i = 0; i < devices.size(); i++) {
			if (devices.get(i).getId() == deviceId) {
				devices.add(devices.remove(i));
				break;
			}
		}
		// saveDeviceOrder writes the ranks, reloads again and posts DEVICE_CHANGED, so addDevice
		// posts no event of its own.
		saveDeviceOrder(devices);
		return deviceId;
	}

	/**
	 * Gives the device other IR data and another type.
	 */
	public void updateDevice(int deviceId, IrData irData, int deviceType) {
		if (irData == null) {
			return;
		}
		// The old remote is read before updateRemoteId replaces its remote id, so its IR key rows
		// can be dropped below when nothing else uses them.
		IrItem old = findRemote(deviceId);
		IrKeyDao.getInstance().saveIrData(irData);
		ItemDao.getInstance().updateRemoteId(deviceId, irData.rid);
		DeviceDao.getInstance().updateDeviceType(deviceType, deviceId);
		if (old != null) {
			deleteUnusedKeys(old.getRemoteId());
		}
		reload();
		NotificationCenter.getInstance().post(NotificationType.DEVICE_CHANGED);
	}

	/**
	 * Removes the device with its remote, lineup and custom keys. When it was the current device,
	 * the first one left becomes current.
	 */
	public void deleteDevice(int deviceId) {
		IrItem remote = findRemote(deviceId);
		// Checked before the rows go, because after reload the deleted device can no longer be
		// found.
		boolean wasCurrent = isCurrentDevice(deviceId);
		DeviceDao.getInstance().deleteDevice(deviceId);
		ItemDao.getInstance().deleteByDeviceId(deviceId);
		LineupDao.getInstance().deleteByDeviceId(deviceId);
		KeyMapDao.getInstance().deleteByDeviceId(deviceId);
		if (remote != null) {
			deleteUnusedKeys(remote.getRemoteId());
		}
		reload();
		// When no devices are left, no device is selected here.
		if (wasCurrent && !room.getDevices().isEmpty()) {
			room.selectDevice(room.getDevices().get(0).getId());
		}
		NotificationCenter.getInstance().post(NotificationType.DEVICE_CHANGED);
	}

	/**
	 * Stores the list's order as the devices' ranks.
	 */
	public void saveDeviceOrder(List<Device> devices) {
		DeviceDao.getInstance().updateRanks(devices);
		for (int i = 0; i < devices.size(); i++) {
			// Each in-memory device gets its list index as its sort order: the first gets 0, the
			// next 1, and so on.
			devices.get(i).setSortOrder(i);
		}
		reload();
		NotificationCenter.getInstance().post(NotificationType.DEVICE_CHANGED);
	}

	public void setLineupId(int deviceId, int lineupId) {
		ItemDao.getInstance().updateLineupId(deviceId, lineupId);
		// Reloads but posts no DEVICE_CHANGED.
		reload();
	}

	/**
	 * Reads the remote's IR data on a worker thread, then calls back on the main thread; the data
	 * is then in item.getIrData().
	 */
	public void loadIrData(IrItem item, ResultCallback callback) {
		// One runnable does both halves: the pool runs it once, then it posts itself to the main
		// thread for the callback.
		ThreadRunner.execute(new IrDataLoadRunnable(item, callback));
	}

	/**
	 * The pattern to send for the key, or "" when the keys have no such key.
	 */
	public static String findKey(List<IrKey> keys, String fkey) {
		IrKey key = lookup(keys, fkey);
		// A key whose pulse is null counts as missing.
		return key == null || key.pulse == null ? "" : key.pulse;
	}

	/**
	 * The key's fid as a string, "0" when the IR data has no such key.
	 */
	public static String getKeyFid(String fkey, IrData irData) {
		// A null irData counts as having no keys.
		IrKey key = irData == null ? null : lookup(irData.keys, fkey);
		return key == null ? "0" : String.valueOf(key.fid);
	}

	/**
	 * Returns the first key that CodeUtils.matches accepts for fkey; a null list or no match gives
	 * null.
	 */
	private static IrKey lookup(List<IrKey> keys, String fkey) {
		if (keys != null) {
			for (IrKey key : keys) {
				if (CodeUtils.matches(key.fkey, fkey)) {
					return key;
				}
			}
		}
		return null;
	}

	private IrItem findRemote(int deviceId) {
		// Returns null when no device in the loaded Room has that id.
		for (Device device : room.getDevices()) {
			if (device.getId() == deviceId) {
				return device.getRemote();
			}
		}
		return null;
	}

	private void deleteUnusedKeys(int remoteId) {
		// The key rows of a remote id are kept while any remote item still uses that id.
		if (!ItemDao.getInstance().isRemoteUsed(remoteId)) {
			IrKeyDao.getInstance().deleteByRemoteId(remoteId);
		}
	}

	/**
	 * Reads the devices again and selects the stored current one among them.
	 */
	private void reload() {
		room = new Room();
		room.getDevices();
		// The stored current id is read as a float under currentDeviceKey and cast to int, with 0
		// passed as the default.
		room.selectDevice((int) SharedPrefs.getInstance().getFloat(PrefKeys.currentDeviceKey, 0));
	}
}
