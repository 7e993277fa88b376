/*
 * Carries two brand lists, recommended and other, as public fields of a serializable type.
 */
package com.kookong.app.data;

import java.io.Serializable;
import java.util.List;

public class BrandGlobalList implements Serializable {

	public BrandGlobalList() {
	}

	public List<BrandList.Brand> recommendBrandList;
	public List<BrandList.Brand> otherBrandList;
}
