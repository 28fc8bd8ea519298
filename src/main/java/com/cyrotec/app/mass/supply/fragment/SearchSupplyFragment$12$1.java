package com.cyrotec.app.mass.supply.fragment;

/**
 * Runnable that calls the fragment's onFilterSelect with the string captured from a tag filter
 * choice.
 */
class SearchSupplyFragment$12$1 implements Runnable {
    final SearchSupplyFragment$12 outer;
    final String text;

    SearchSupplyFragment$12$1(SearchSupplyFragment$12 outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        outer.fragment.onFilterSelect(text);
    }
}
