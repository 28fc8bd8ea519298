/*
 * Action1 that ignores what it receives; create hands out the single static instance, so every
 * caller shares the same object.
 */
package com.cyrotec.app.mass.supply.activity;

import rx.functions.Action1;

final class PublishPlantInfoActivity$$Lambda$8 implements Action1 {
    private static final PublishPlantInfoActivity$$Lambda$8 INSTANCE = new PublishPlantInfoActivity$$Lambda$8();

    private PublishPlantInfoActivity$$Lambda$8() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
    }
}
