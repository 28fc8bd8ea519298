/*
 * Mutable carrier for search-page state: a key, a SearchType step, keywords and a selection, an
 * API response, an advanced filter, refresh flags and a code. Each constructor fills a different
 * subset. Fields it leaves out keep their defaults: empty strings, NONE, false, 0 or null.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.fetchers.api.IAPIResponse;

public class SearchFragmentEntity {
    /**
     * A newly built entity stays at NONE unless a constructor that takes a step sets it.
     */
    public enum SearchType {
        NONE,SEARCH_TYPE, SEARCH_ERROR_TYPE, PAGE_CHANGE,
    }


    /**
     * Every constructor except the no-argument one assigns key, and a null argument replaces the
     * empty default.
     */
    public String key = "";
    public SearchType step = SearchType.NONE;
    public String keyWords = "";
    public String selected = "";

    /**
     * No constructor sets the response; it must be assigned directly after construction.
     */
    public IAPIResponse response;
    /**
     * 搜索接口高级筛选入参，高级筛选入参是对象
     */
    public SupplyOptionEntity mAdvanceFilter;

    public boolean isRefresh;

    public long code;

    /**
     * Only the four-argument filter constructor sets this flag; every other constructor leaves it
     * false.
     */
    public boolean isFristInit;

    /**
     * Every field keeps its default value.
     */
    public SearchFragmentEntity() {
    }

    public SearchFragmentEntity(SupplyOptionEntity mAdvanceFilter, String key, boolean isRefresh, boolean isFristInit) {
        this.mAdvanceFilter = mAdvanceFilter;
        this.key = key;
        this.isRefresh = isRefresh;
        this.isFristInit = isFristInit;

    }

    public SearchFragmentEntity(SupplyOptionEntity mAdvanceFilter, String key, boolean isRefresh) {
        this.mAdvanceFilter = mAdvanceFilter;
        this.key = key;
        this.isRefresh = isRefresh;
    }

    public SearchFragmentEntity(String keyWords, String selected, String key) {
        this.keyWords = keyWords;
        this.key = key;
        this.selected = selected;
    }

    public SearchFragmentEntity(String key, SearchType step, long code) {
        this.key = key;
        this.step = step;
        this.code = code;
    }

    public SearchFragmentEntity(String key, SearchType step, long code, String keyWords) {
        this.key = key;
        this.step = step;
        this.code = code;
        this.keyWords = keyWords;
    }


    public SearchFragmentEntity(String key, SupplyOptionEntity mAdvanceFilter, long code) {
        this.key = key;
        this.mAdvanceFilter = mAdvanceFilter;
        this.code = code;
    }

    public SearchFragmentEntity(String key, boolean isRefresh, long code) {
        this.key = key;
        this.isRefresh = isRefresh;
        this.code = code;

    }
}
