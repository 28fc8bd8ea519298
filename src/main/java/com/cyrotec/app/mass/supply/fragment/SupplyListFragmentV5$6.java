/*
 * Posts a refresh_browse_history event with an empty payload object; saveFilterHistory schedules
 * it 200 ms after each history write.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.rxbus.RxEvents;

class SupplyListFragmentV5$6 implements Runnable {
    final SupplyListFragmentV5 fragment;

    SupplyListFragmentV5$6(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RxEvents.getInstance().post("refresh_browse_history", new Object());
    }
}
