package com.hzy.tvmao.ir.device;

import java.util.Comparator;

/**
 * 设备sort属性的比较器
 */
class DeviceOrderComparator implements Comparator {
    final Room room;

    DeviceOrderComparator(Room room) {
        this.room = room;
    }

    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        return compareBySortOrder((Device) lhsObj, (Device)rhsObj);
    }


    /**
     * Ascending sortOrder: a negative result puts lhs first.
     */
    public int compareBySortOrder(Device lhsObj, Device rhsObj) {
        return lhsObj.getSortOrder()  - rhsObj.getSortOrder();
    }

}
