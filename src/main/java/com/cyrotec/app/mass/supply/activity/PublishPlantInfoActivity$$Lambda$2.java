/*
 * Action1 that casts each emitted value to String and writes it into the activity's location
 * TextView; because it touches a view, it has to run on the main thread.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class PublishPlantInfoActivity$$Lambda$2 implements Action1 {
    private final PublishPlantInfoActivity activity;

    private PublishPlantInfoActivity$$Lambda$2(PublishPlantInfoActivity publishPlantInfoActivity) {
        this.activity = publishPlantInfoActivity;
    }

    public static Action1 create(PublishPlantInfoActivity publishPlantInfoActivity) {
        return new PublishPlantInfoActivity$$Lambda$2(publishPlantInfoActivity);
    }

    @Override
    public void call(Object obj) {
        this.activity.userLocationView.setText((String) obj);
    }
}
