/*
 * Supplies the data server address and the customer service contact number to the rest of the app
 * as constants, with the server address chosen through a system property.
 */
package com.hzy.tvmao.model.legacy.api;

/**
 * Server address and contact constants.
 */
public class ApiConstants {
	/** System property that points the client at the data server, e.g. http://127.0.0.1:18080 */
	public static final String SERVER_URL_PROPERTY = "tvmao.server.url";
	public static final String DEFAULT_SERVER_URL = "http://127.0.0.1:18080";

	/** QQ number of the customer service contact */
	public static final String qqNumber = "800000000";
	public static final String qqUin = qqNumber;

	/** Read on every call, so a changed setting takes effect at once. */
	public static String getServerUrl() {
		// Falls back to DEFAULT_SERVER_URL only when the property is unset; an empty value set
		// there is returned as it is.
		return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL);
	}
}
