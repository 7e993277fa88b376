/*
 * Callback for one location result of the Baidu location library.
 */
package com.hzy.tvmao.utils;

import com.baidu.location.BDLocation;

/**
 * Receives one location fix; the fix is null or has no province when locating failed.
 */
public interface OnLocationListener {
    void onLocated(BDLocation location);
}
