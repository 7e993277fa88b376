/*
 * Serializable list reusing FavObjectData.FavObject entries; the list is null until assigned.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class TvWallFavList implements Serializable {

	public TvWallFavList() {
	}

	public List<FavObjectData.FavObject> list;
}
