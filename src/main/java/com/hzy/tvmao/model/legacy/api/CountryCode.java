/*
 * Pairs each supported country with its two-letter code and maps a code back to its constant.
 */
package com.hzy.tvmao.model.legacy.api;

/**
 * Countries served abroad, in the order of R.array.country.
 */
public enum CountryCode {
	China("CN"), UnitedStates("US"), UnitedKingdom("GB"), Germany("DE"), France("FR"), Japan("JP"), Korea("KR"), India("IN");

	private final String code;

	CountryCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/** China for an unknown code. */
	public static CountryCode fromCode(String code) {
		// Scans values() in turn; a null code matches nothing, because equals on a non-null code
		// returns false, so it also yields China.
		for (CountryCode c : values()) {
			if (c.code.equals(code)) {
				return c;
			}
		}
		return China;
	}
}
