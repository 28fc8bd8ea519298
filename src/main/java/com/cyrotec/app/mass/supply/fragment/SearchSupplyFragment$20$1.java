/*
 * Runnable that passes the captured string choice to the fragment's onFilterSelect when the
 * recycler view's queue reaches it.
 */
package com.cyrotec.app.mass.supply.fragment;

class SearchSupplyFragment$20$1 implements Runnable {
    final SearchSupplyFragment$20 outer;
    final String text;

    SearchSupplyFragment$20$1(SearchSupplyFragment$20 outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public void run() {
        outer.fragment.onFilterSelect(text);
    }
}
