/*
 * Orders result keys so that all non-positive keys come first, in ascending order, followed by
 * positive keys in descending order.
 */
package com.hzy.tvmao.view.fragment;

import java.util.Comparator;

class RoleOrderComparator implements Comparator {
    final TvShowDetailFragment fragment;

    RoleOrderComparator(TvShowDetailFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(@SuppressWarnings("rawtypes") Object obj1, @SuppressWarnings("rawtypes") Object obj2) {
        return compareIds((Integer) obj1, (Integer) obj2);
    }

    public int compareIds(Integer id1, Integer id2) {
        // Worked example: the keys {2, -1, 1, 0} sort to [-1, 0, 2, 1]. Two positive keys return
        // id2 - id1, which gives the descending order.
        if (id1 > 0 && id2 > 0) {
            return id2 - id1;
        } else if (id1 <= 0) {
            if (id2 <= 0) {
                if (id1 > id2) {
                    return 1;
                } else if (id1.intValue() == id2.intValue()) {
                    return 0;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }

        } else { // if (id2 <= 0)
            return 1;
        }
    }
}
