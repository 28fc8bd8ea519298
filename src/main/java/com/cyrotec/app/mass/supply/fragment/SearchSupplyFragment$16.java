/*
 * Runnable that sets the fragment's scrolling flag back to false whenever it runs.
 */
package com.cyrotec.app.mass.supply.fragment;

class SearchSupplyFragment$16 implements Runnable {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$16(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrolling = false;
    }
}
