/*
 * Two fields in a Serializable, so the whole object can travel as one Intent extra.
 */
package com.hzy.tvmao.model.entity.device;

import java.io.Serializable;

/**
 * The device type picked when adding a device, with its display name; passed on as the "brand"
 * extra.
 */
public class BrandInfo implements Serializable {
	public String name;
	public int deviceType;
}
