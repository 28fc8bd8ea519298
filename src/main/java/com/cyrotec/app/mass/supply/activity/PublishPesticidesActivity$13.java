/*
 * Runnable that records a location in the common-address store, and only when the entity's display
 * name is non-empty; otherwise run does nothing. It loads every stored address, and the first one
 * that equalLocation matches gets its count raised by one and is written back. If nothing matches,
 * or the stored list is null or empty, the entity itself is inserted.
 */
package com.cyrotec.app.mass.supply.activity;

import android.text.TextUtils;

import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.database.dao.interfaces.ICommenAddressDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import java.util.ArrayList;

class PublishPesticidesActivity$13 implements Runnable {
    final /* synthetic */ LocationEntity val$entity;
    final /* synthetic */ PublishPesticidesActivity this$0;

    PublishPesticidesActivity$13(PublishPesticidesActivity publishPesticidesActivity, LocationEntity locationEntity) {
        this.this$0 = publishPesticidesActivity;
        this.val$entity = locationEntity;
    }

    @Override
    public void run() {
        // Set to true only when a matching stored entry was updated; while it stays false, the
        // entity is inserted as a new address.
        boolean isNewCommen = false;
        if (!TextUtils.isEmpty(this.val$entity.getDisplayName())) {
            ICommenAddressDao commenAddressDao = (ICommenAddressDao) ImplFactory.getImpl(ICommenAddressDao.class);
            ArrayList<LocationEntity> commenAddressArrayList = commenAddressDao.queryAll();
            if (commenAddressArrayList != null && commenAddressArrayList.size() > 0) {
                int i = 0;
                while (i < commenAddressArrayList.size()) {
                    if (((LocationEntity) commenAddressArrayList.get(i)).equalLocation(this.val$entity)) {
                        int num = ((LocationEntity) commenAddressArrayList.get(i)).getCount();
                        ((LocationEntity) commenAddressArrayList.get(i)).setCount(num + 1);
                        commenAddressDao.update((LocationEntity) commenAddressArrayList.get(i));
                        isNewCommen = true;
                        // The break means only the first match is counted, even if equal locations
                        // are stored twice.
                        break;
                    }
                    i++;
                }
            }
            if (!isNewCommen) {
                commenAddressDao.insert(this.val$entity);
            }
        }
    }
}
