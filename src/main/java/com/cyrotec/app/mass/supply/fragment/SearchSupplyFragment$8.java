/*
 * Runnable that posts a refresh_browse_history event with an empty Object payload on the app's
 * event bus, for whatever subscribes to that event.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.rxbus.RxEvents;

class SearchSupplyFragment$8 implements Runnable {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$8(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RxEvents.getInstance().post("refresh_browse_history", new Object());
    }
}
