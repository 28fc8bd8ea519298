package com.cyrotec.app.mass.supply.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.plugin.common.entity.SearchEntity;

import java.util.HashSet;

/**
 * This subclass captures HashSet<SearchEntity> as a runtime Type for Gson deserialization.
 */
class RecentKeyWordFragment$1 extends TypeToken<HashSet<SearchEntity>> {
    final RecentKeyWordFragment fragment;

    RecentKeyWordFragment$1(RecentKeyWordFragment outer) {
        super();
        fragment = outer;
    }
}
