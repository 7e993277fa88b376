/*
 * Answers country and language questions from the stored default country code and the device
 * locale. The code is read from the shared SharedPrefs store under "default_country_code"; until
 * something stores it, the value is null and isChinaCountry returns false.
 */
package com.hzy.tvmao.utils;

import java.util.Locale;

import com.hzy.tvmao.model.legacy.api.CountryCode;

public class CountryUtil {

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static boolean isChinaCountry() {
        String code = getDefaultCountryCode();
        return code != null && CountryCode.China.getCode().equals(code);
    }

    public static String getLanguageSuffix() {
        final String lang = Locale.getDefault().getLanguage();
        // English locales yield a single space; Chinese locales, all other languages and a null
        // language yield an empty string.
        return lang == null ? "" : (lang.startsWith("zh") ? "" : lang.startsWith("en") ? " " : "");
    }

    public static String getDefaultCountryCode() {
        return SharedPrefs.getInstance().getString("default_country_code", null);
    }
}
