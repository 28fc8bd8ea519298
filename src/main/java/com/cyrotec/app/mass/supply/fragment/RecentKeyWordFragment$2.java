package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.plugin.common.entity.SearchEntity;

import java.util.Comparator;

class RecentKeyWordFragment$2 implements Comparator<SearchEntity> {
    final RecentKeyWordFragment fragment;

    RecentKeyWordFragment$2(RecentKeyWordFragment outer) {
        super();
        fragment = outer;
    }

    /**
     * Descending timestemp order: compare(5, 9) returns 1, so 9 sorts first; equal values return
     * 0.
     */
    public int compareByTimestamp(SearchEntity searchentity, SearchEntity searchentity1) {
        return searchentity.timestemp != searchentity1.timestemp ? ((searchentity.timestemp <= searchentity1.timestemp) ? 1 : -1) : 0;
    }

    @Override
    public int compare(SearchEntity obj, SearchEntity obj1) {
        return compareByTimestamp(obj, obj1);
    }
}
