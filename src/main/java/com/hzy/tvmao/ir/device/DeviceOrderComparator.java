/*
 * Orders devices by ascending sortOrder by subtracting the right value from the left; Room sorts
 * its device list with it.
 */
package com.hzy.tvmao.ir.device;

import java.util.Comparator;

/**
 * 设备sort属性的比较器
 */
class DeviceOrderComparator implements Comparator<Device> {
    @Override
    public int compare(Device lhs, Device rhs) {
        return compareBySortOrder(lhs, rhs);
    }


    public int compareBySortOrder(Device lhs, Device rhs) {
        return lhs.getSortOrder()  - rhs.getSortOrder();
    }

}
