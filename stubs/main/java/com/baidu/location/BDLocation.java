// Stands in for the Baidu location SDK's fix (com.baidu.location.BDLocation), which no registry
// serves: the province, city and district of a fix, the only members the app reads.
package com.baidu.location;

public class BDLocation {
	private String province;
	private String city;
	private String district;

	public BDLocation(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
