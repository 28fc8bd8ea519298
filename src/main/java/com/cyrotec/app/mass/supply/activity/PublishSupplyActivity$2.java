/*
 * A Runnable that calls the activity's performDelayedTask when whatever it was posted to runs it.
 */
package com.cyrotec.app.mass.supply.activity;

class PublishSupplyActivity$2 implements Runnable {
	final PublishSupplyActivity activity;

	PublishSupplyActivity$2(PublishSupplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.performDelayedTask();
	}
}
