package com.hzy.tvmao.utils.ui;

import com.hzy.tvmao.model.legacy.api.ApiConstants;

/**
 * Turns the picture paths the server sends (e.g. "stills/a.jpg") into loadable URLs; full URLs pass
 * as they are.
 */
public class ImageUrlUtil {

    public static String toImageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ApiConstants.getServerUrl() + "/" + path;
    }
}
