/*
 * Deferred task that calls the fragment's showHotLocationPanel with the panel name captured when
 * it was scheduled. The panel-hidden handler queues it with a 300 ms delay.
 */
package com.cyrotec.app.mass.supply.fragment;

class SearchSupplyFragment$9$1 implements Runnable {
    final SearchSupplyFragment$9 listener;
    final String panelName;

    SearchSupplyFragment$9$1(SearchSupplyFragment$9 listener, String panelName) {
        this.listener = listener;
        this.panelName = panelName;
    }

    @Override
    public void run() {
        this.listener.fragment.showHotLocationPanel(this.panelName);
    }
}
