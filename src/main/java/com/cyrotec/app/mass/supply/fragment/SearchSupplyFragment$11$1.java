package com.cyrotec.app.mass.supply.fragment;

/**
 * Runnable that later calls the fragment's onFilterSelect with the integer index captured when it
 * was created.
 */
class SearchSupplyFragment$11$1 implements Runnable {
    final SearchSupplyFragment$11 outer;
    final int position;

    SearchSupplyFragment$11$1(SearchSupplyFragment$11 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void run() {
        outer.fragment.onFilterSelect(position);
    }
}
