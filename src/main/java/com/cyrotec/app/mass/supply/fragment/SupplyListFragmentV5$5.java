/*
 * Gson type token that carries the generic type HashSet<SearchEntity>, so buildFilterHistory can
 * parse the stored history into that set.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.plugin.common.entity.SearchEntity;

import java.util.HashSet;

class SupplyListFragmentV5$5 extends TypeToken<HashSet<SearchEntity>> {
    final SupplyListFragmentV5 fragment;

    SupplyListFragmentV5$5(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }
}
