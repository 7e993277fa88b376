/*
 * Keeps the channel lineup of one device at a time. It holds a map from ChannelKey to ChannelItem,
 * loaded from LineupDao, together with the id of the device that map belongs to. Downloads run
 * through the task classes started here, each under a name from the task-name fields. Several of
 * them save channels through LineupDao and then rebuild the map with refreshLineupCache.
 * findLineupByCid builds the map on demand, while getLineupList and getLineupMap read the database
 * directly.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.model.db.entity.ChannelKey;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.LineupData;
import com.kookong.app.data.LineupList;
import com.kookong.app.data.LineupList.Lineup;
import com.kookong.app.data.ProgramData.PairProgram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*** get lineup data from cloud */
public class LineupManager extends TaskControl {
	/**
	 * These are the task names handed to each task. loadLineUps looks up lineUpsTask by name to
	 * avoid starting a second download.
	 */
	public static String lineupDataTask = "getLineupData", lineUpsTask = "getLineUps", lineUpsDefaultTask = "getLineUpsDefault", firstLineupAndSaveTask = "getFirstLineUpAndSaveByRemoteId",
			lineupByAddressAndSaveTask = "getLineupByAddressAndSave";

	/**
	 * Created on the first getInstance call. The constructor is public, so other instances can
	 * exist, each with its own cache.
	 */
	public static LineupManager instance;
	/**
	 * This list is reused by getLineupList, which clears and refills it on every call. A list a
	 * caller got earlier therefore changes on the next call.
	 */
	private List<ChannelItem> lineupListCache = new ArrayList<ChannelItem>();
	/**
	 * Null until refreshLineupCache first runs. The map is replaced, never merged, each time the
	 * cache is rebuilt.
	 */
	private HashMap<ChannelKey, ChannelItem> lineupCacheMap;
	/**
	 * The device whose channels fill the map. loadLineupsForDevice compares against it to decide
	 * whether to reload.
	 */
	private int deviceId;

	public int getDeviceId() {
		return deviceId;
	}

	public LineupManager() {

	}

	public static LineupManager getInstance() {
		if (instance == null)
			instance = new LineupManager();
		return instance;
	}


	public void loadLineup(int lineupId, ResultCallback callback) {
		new GetLineupTask(this, callback, lineupDataTask, lineupId).execute();
	}

	/**
	 * This also deletes the database rows of the cached device. The map is emptied but stays
	 * non-null, so the size check in loadLineupsForDevice triggers a reload.
	 */
	public void clearLineupCache() {
		LineupDao.getInstance().deleteByDeviceId(deviceId);
		if (lineupCacheMap != null) {
			lineupCacheMap.clear();
		}
	}

	public void loadLineupsIfNeeded(int deviceId) {
		loadLineupsForDevice(deviceId, null);
	}

	/**
	 * Reloads when the map is null or empty, or when it belongs to another device. For example,
	 * with device 3 cached with 20 channels, a call for device 3 answers the callback with null at
	 * once. A call for device 4 sets deviceId to 4 first and then starts the reload task.
	 */
	public void loadLineupsForDevice(int deviceId, ResultCallback callback) {
		if (lineupCacheMap == null || lineupCacheMap.size() == 0 || this.deviceId != deviceId) {
			this.deviceId = deviceId;
			new ReloadLineupCacheTask(this, callback, deviceId).execute();
		} else if (callback != null) {
			callback.onResult(null);
		}
	}

	/**
	 * The old map is cleared before it is replaced, so a map an earlier getLineupMapCached call
	 * returned turns empty here.
	 */
	public void refreshLineupCache(int deviceId) {
		Logger.debug("Load lineupCache again!==");
		if (lineupCacheMap != null) {
			lineupCacheMap.clear();
		}
		lineupCacheMap = LineupDao.getInstance().getChannelMap(deviceId);
		Logger.debug("sLineupCacheMap" + lineupCacheMap.size());
		Logger.debug("deviceId" + deviceId);
		this.deviceId = deviceId;
	}

	/**
	 * Never returns null. A missing program or channel gives an empty ChannelItem and an error
	 * log.
	 */
	public ChannelItem findLineupForProgram(PairProgram program) {
		ChannelItem item = null;
		if (program != null) {
			item = findLineupByCid(program.cid, program.ctry, program.ishd);
		}
		if (item == null) {
			Logger.error("OOps! cid " + (program != null ? String.valueOf(program.cid) : "null") + "is null!");
			item = new ChannelItem();
		}
		return item;
	}

	/**
	 * The key combines cid, country and HD flag, so the same cid in HD and SD gives two separate
	 * entries. A null map is built for the cached deviceId first.
	 */
	public ChannelItem findLineupByCid(int cid, String ctry, int hd) {
		if (lineupCacheMap == null) {
			refreshLineupCache(deviceId);
		}
		ChannelKey key = new ChannelKey(cid, ctry, hd);
		return lineupCacheMap.get(key);
	}

	/**
	 * Copies the map's values into a new list sorted by channel number. If the map was never
	 * loaded, the list is empty and no load is started.
	 */
	public List<ChannelItem> getAllLineups() {
		List<ChannelItem> list = new ArrayList<ChannelItem>();
		if (lineupCacheMap != null) {
			for (Map.Entry<ChannelKey, ChannelItem> item : lineupCacheMap.entrySet()) {
				list.add(item.getValue());
			}
		}
		sortLineups(list);
		return list;
	}

	public void sortLineups(List<ChannelItem> lineups) {
		Collections.sort(lineups, new LineupComparator(this));
	}

	/**
	 * Reads from the database, not the cache. includeHidden true keeps every entry; false drops items
	 * whose hidden flag is 1.
	 */
	public HashMap<ChannelKey, ChannelItem> getLineupMap(int deviceId, boolean includeHidden) {
		HashMap<ChannelKey, ChannelItem> listLineup = LineupDao.getInstance().getChannelMap(deviceId);
		if (includeHidden || listLineup == null)
			return listLineup;
		Iterator<Map.Entry<ChannelKey, ChannelItem>> it = listLineup.entrySet().iterator();
		ChannelItem item = null;
		while (it.hasNext()) {
			Map.Entry<ChannelKey, ChannelItem> entry = it.next();
			item = entry.getValue();
			if (item != null && item.hidden == 1) {
				it.remove();
			}
		}
		return listLineup;
	}

	/**
	 * Reads the rows of the cached deviceId from the database. Rows with hidden equal to 1 are
	 * skipped unless includeHidden is true. The shared lineupListCache is returned.
	 */
	public List<ChannelItem> getLineupList(boolean includeHidden) {
		if (lineupListCache.size() > 0)
			lineupListCache.clear();

		List<ChannelItem> stored = LineupDao.getInstance().findByDeviceId(deviceId);
		for (ChannelItem item : stored) {
			if (includeHidden == false && item.hidden == 1)
				continue;
			lineupListCache.add(item);
		}
		sortLineups(lineupListCache);
		return lineupListCache;
	}

	/**
	 * Returns the field as it stands after the load is started. It is null unless that load has
	 * already completed.
	 */
	public HashMap<ChannelKey, ChannelItem> getLineupMapCached() {
		if (lineupCacheMap == null) {
			loadLineupsIfNeeded(deviceId);
		}
		return lineupCacheMap;
	}

	/**
	 * Ignores null or empty input. Saves under the current device's id, which
	 * refreshLineupCache then makes the cached deviceId.
	 */
	public void saveLineups(List<ChannelItem> src) {
		if (src == null || src.isEmpty())
			return;

		int deviceId = DeviceManager.getInstance().getCurrentDevice().getId();
		LineupDao.getInstance().replaceLineup(deviceId, src);
		refreshLineupCache(deviceId);
	}

	/**
	 * If a task under lineUpsTask still exists, the call returns without running the callback.
	 */
	public void loadLineUps(int areaId, int spId, ResultCallback callback) {
		if (getTask(lineUpsTask) == null) { // 避免重复下载
			new GetLineupsTask(this, callback, lineUpsTask, areaId, spId).execute();
		}
	}

	/**
	 * Makes blocking network calls on the calling thread, and returns the lineups found. Only the
	 * first lineup is saved, under the current device's id, and only while that box has no
	 * lineup yet, so that a lineup the user chose stays; the areaId and spId arguments only select
	 * the server query.
	 */
	public LineupList saveLineupFromServer(int areaId, int spId) {
		LineupList lineups = ApiClient.getLineups(areaId, spId).data;
		List<Lineup> list = lineups == null ? null : lineups.lineupList;
		if (list == null || list.size() <= 0 || DeviceManager.getInstance().getCurrentRemote().getLineupId() > 0) {
			return lineups;
		}
		int firstLineup = list.get(0).lid;
		ApiResponse<LineupData> lineupData = ApiClient.getLineupData(firstLineup);
		if (lineupData.data != null) {
			Device dev = DeviceManager.getInstance().getCurrentDevice();
			Logger.debug("first get deviceid+lineupid:" + dev.getId());
			LineupDao.getInstance().saveChannels(dev.getId(), firstLineup, lineupData.data.list);
			getInstance().refreshLineupCache(dev.getId());
			DeviceManager.getInstance().setLineupId(dev.getId(), firstLineup);
		}
		return lineups;
	}

	/**
	 * The parameters arrive as cityId, countryId but are handed to the task as countryId, cityId,
	 * each in its matching slot.
	 */
	public void loadDefaultLineups(int cityId, int countryId, ResultCallback callback) {
		new GetDefaultLineupsTask(this, callback, lineUpsDefaultTask, countryId, cityId).execute();
	}

	/**
	 * 请看函数命名
	 * @param areaId
	 * @param stbId
	 * @param callback
	 */
	public void loadFirstLineupAndSave(int countryId, int areaId, int stbId, ResultCallback callback) {
		// areaId fills the task's cityId slot.
		new GetFirstLineupTask(this, callback, firstLineupAndSaveTask, countryId, areaId, stbId).execute();
	}

	public void loadLineupByAddressAndSave(String province, String city, String district, ResultCallback callback) {
		new GetLineupByAddressTask(this, callback, lineupByAddressAndSaveTask, province, city, district).execute();
	}
}
