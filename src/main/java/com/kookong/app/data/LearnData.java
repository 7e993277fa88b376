/*
 * Holds lid, areaId and spId with a list of LineupData.Chnnum entries.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class LearnData implements Serializable {

	public LearnData() {
	}

	public int lid;
	public int areaId;
	public int spId;
	public List<LineupData.Chnnum> list;
}
