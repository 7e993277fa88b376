/*
 * Starts brand lookups for one device type, either a keyword search or the full brand list, each
 * run as a network task whose result reaches the given callback.
 */
package com.hzy.tvmao.task;

public class BrandControl extends TaskControl {
	public static String brandListTag = "BrandListControl";
	public static String searchListTag = "SearchListControl";

	public void searchBrands(int typeId, String key, String code,
			ResultCallback callback) {
		new SearchBrandsTask(this, callback, brandListTag, typeId, key, code)
				.execute();
	}

	public void loadBrandList(int typeId, ResultCallback callback) {
		new LoadBrandListTask(this, callback, brandListTag, typeId).execute();
	}

}
