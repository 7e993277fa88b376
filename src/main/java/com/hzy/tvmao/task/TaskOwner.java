/*
 * Starts the device-setup look-ups as background tasks, each tagged with one of the key constants.
 * The result's getKey therefore names the kind of query it answers. Every method returns at once,
 * and ApiMapTask hands the TaskResult to the callback on the main thread. Each task receives this
 * owner as its TaskControl.
 */
package com.hzy.tvmao.task;

/**
 * Area, operator, region and provider look-ups for the device setup screens.
 */
public class TaskOwner extends TaskControl {
	/**
	 * Through ApiMapTask.postResult these strings become each result's key; two calls of the same
	 * kind share a key, so results can be told apart by kind but not by call.
	 */
	public static final String areaIdKey = "TaskOwnerAreaId";
	public static final String operatorsKey = "TaskOwnerOperators";
	public static final String remoteListKey = "TaskOwnerRemoteList";
	public static final String countryStateKey = "TaskOwnerCountryState";
	public static final String regionsKey = "TaskOwnerRegions";
	public static final String providersKey = "TaskOwnerProviders";
	public static final String stbsKey = "TaskOwnerStbs";
	public static final String stbsByKeyKey = "TaskOwnerStbsByKey";

	public void queryAreaId(String province, String city, String district, ResultCallback callback) {
		new GetAreaIdTask(this, callback, areaIdKey, province, city, district).execute();
	}

	public void queryOperators(int areaId, ResultCallback callback) {
		new SpListTask(this, callback, operatorsKey, areaId).execute();
	}

	/** The result's data is the list of the operator's set-top boxes. */
	public void queryStbs(int spId, ResultCallback callback) {
		new StbListTask(this, callback, stbsKey, spId).execute();
	}

	/** The result's data is the list of the area's set-top boxes whose name holds the key. */
	public void queryStbsByKey(String key, int areaId, ResultCallback callback) {
		new StbListByKeyTask(this, callback, stbsByKeyKey, key, areaId).execute();
	}

	public void queryDvbsRemotes(ResultCallback callback) {
		// Starts the same task under the same tag as loadDefaultRemotes below, so a callback can't
		// tell from the key which of the two was called.
		new GetRemoteListTask(this, callback, remoteListKey).execute();
	}

	public void loadDefaultRemotes(ResultCallback callback) {
		new GetRemoteListTask(this, callback, remoteListKey).execute();
	}

	/** The result's data is the whole ApiResponse, whose data is the number of remotes for the country. */
	public void queryCountryState(String countryCode, ResultCallback callback) {
		new GetRemoteCountTask(this, callback, countryStateKey, countryCode).execute();
	}

	/** The result's data is the RegionList of the country. */
	public void requestRegions(String countryCode, ResultCallback callback) {
		new GetRemoteDataTask(this, callback, regionsKey, countryCode).execute();
	}

	/** The result's data is the SpGlobalList of providers for a zip code or a region code. */
	public void requestProviders(String countryCode, String zipCode, String regionCode, ResultCallback callback) {
		new GetRemoteByAreaTask(this, callback, providersKey, countryCode, zipCode, regionCode).execute();
	}

	public void fetchByZipCode(String countryCode, String zipCode, String regionCode, ResultCallback callback) {
		// Passes straight to requestProviders, so its result is also tagged providersKey.
		requestProviders(countryCode, zipCode, regionCode, callback);
	}
}
