/*
 * Runnable that calls scrollBy(0, 0) on the fragment's recycler view, a scroll of zero distance in
 * both directions.
 */
package com.cyrotec.app.mass.supply.fragment;

class SearchSupplyFragment$21 implements Runnable {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$21(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.scrollBy(0, 0);
    }
}
