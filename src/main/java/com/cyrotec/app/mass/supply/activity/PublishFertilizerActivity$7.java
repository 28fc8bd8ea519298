/*
 * Records a location in the stored common-address list. It fetches an ICommenAddressDao from
 * ImplFactory and scans every saved entry with equalLocation. On a match it raises that entry's
 * count by one and updates it; otherwise it inserts the location as new. Locations whose display
 * name is empty are skipped altogether.
 */
package com.cyrotec.app.mass.supply.activity;

import android.text.TextUtils;

import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.database.dao.interfaces.ICommenAddressDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import java.util.ArrayList;

class PublishFertilizerActivity$7
  implements Runnable
{
  final PublishFertilizerActivity activity;
  final LocationEntity location;

  PublishFertilizerActivity$7(PublishFertilizerActivity paramPublishFertilizerActivity, LocationEntity paramLocationEntity)
  {
    this.activity = paramPublishFertilizerActivity;
    this.location = paramLocationEntity;
  }

  // Bumps the use count of a stored address matching the location, or stores it as new.
  @Override
  public void run()
  {
    boolean bool = false;
    if (!TextUtils.isEmpty(this.location.getDisplayName()))
    {
      ICommenAddressDao localICommenAddressDao = (ICommenAddressDao)ImplFactory.getImpl(ICommenAddressDao.class);
      ArrayList localArrayList = localICommenAddressDao.getAll();
      // A null or empty list skips the scan, leaving bool false, so the location is inserted.
      if ((localArrayList != null) && (localArrayList.size() > 0))
      {
        for (int i = 0; i < localArrayList.size(); i++)
          if (((LocationEntity)localArrayList.get(i)).equalLocation(this.location))
          {
            // For example, a stored count of 3 becomes 4 and is written back through update.
            int j = ((LocationEntity)localArrayList.get(i)).getCount();
            ((LocationEntity)localArrayList.get(i)).setCount(j + 1);
            localICommenAddressDao.update((LocationEntity)localArrayList.get(i));
            bool = true;
            // Only the first matching entry is counted; any later equal entries in the list are
            // left unchanged.
            break;
          }
      }
      if (!bool)
        localICommenAddressDao.insert(this.location);
    }
  }
}
