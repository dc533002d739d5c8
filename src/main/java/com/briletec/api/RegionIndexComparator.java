/*
 * Orders RegionEntity objects by comparing their index characters.
 */
package com.briletec.api;

import com.briletec.entity.RegionEntity;

import java.util.Comparator;

final class RegionIndexComparator implements Comparator {

    public int compareIndexChar(RegionEntity region1, RegionEntity region2) {
        return region1.getIndexChar().compareTo(region2.getIndexChar());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Raw Comparator: arguments that are not RegionEntity throw ClassCastException, and a null
        // index character on the first argument throws NullPointerException.
        return compareIndexChar((RegionEntity) lhs, (RegionEntity) rhs);
    }

}
