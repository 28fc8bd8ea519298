/*
 * Func1 that turns an ICityDao into the city name for the activity's locationId, which it reads
 * when call runs rather than when create is called.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;

import rx.functions.Func1;

final class PublishPlantInfoActivity$$Lambda$1 implements Func1 {
    private final PublishPlantInfoActivity activity;

    private PublishPlantInfoActivity$$Lambda$1(PublishPlantInfoActivity publishPlantInfoActivity) {
        this.activity = publishPlantInfoActivity;
    }

    public static Func1 create(PublishPlantInfoActivity publishPlantInfoActivity) {
        return new PublishPlantInfoActivity$$Lambda$1(publishPlantInfoActivity);
    }

    @Override
    public Object call(Object obj) {
        // Integer.parseInt on the long id throws NumberFormatException for any id outside int
        // range.
        return ((ICityDao) obj).getCityName(Integer.parseInt("" + this.activity.locationId));
    }
}
