/*
 * Holds a resId, an epiCount and the episodes list; nothing here ties epiCount to the list's size.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class DramaEpisodeData implements Serializable {

	public DramaEpisodeData() {
	}

	public String resId;
	public int epiCount;
	public List<String> episodes;
}
