/*
 * Holds one process-wide, mutable list of IrData in a public static field that any code can read
 * or change.
 */
package com.hzy.tvmao.utils;

import com.kookong.app.data.IrData;

import java.util.ArrayList;

public class IrDataCache {
    public static ArrayList<IrData> irDataList = new ArrayList<>();
}
