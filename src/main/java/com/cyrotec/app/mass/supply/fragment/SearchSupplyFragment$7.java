/*
 * Gson type token that keeps the generic type HashSet<SearchEntity> at runtime, so JSON can be
 * read back as a set of search entities.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.plugin.common.entity.SearchEntity;

import java.util.HashSet;

class SearchSupplyFragment$7 extends TypeToken<HashSet<SearchEntity>> {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$7(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }
}
