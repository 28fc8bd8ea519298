/*
 * Receives each String event from the subscription made by the event binder and passes it
 * unchanged to the activity's onOffSupply. It keeps both the binder and the activity it was built
 * with.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

class PublishPesticidesActivity$$EventBinder$1 implements Action1<String>{
        final PublishPesticidesActivity$$EventBinder binder;
        final PublishPesticidesActivity activity;

        PublishPesticidesActivity$$EventBinder$1(PublishPesticidesActivity$$EventBinder binder, PublishPesticidesActivity activity) {
            this.binder = binder;
            this.activity = activity;
        }

        public void call(String event){
            handleOffSupply(event);
        }

        public void handleOffSupply(String obj)
        {
                activity.onOffSupply(obj);

        }

}
