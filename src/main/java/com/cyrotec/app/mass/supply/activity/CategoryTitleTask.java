/*
 * Builds the category screen's title from database names on a background thread and writes it into
 * the activity's title view. The lookup prefers the breed id, then the product id, then the
 * category id, taking the first that parses above 0. It then adds a city name when the location id
 * is positive. The result passes through the activity's categoryName field, which onPostExecute
 * reads on the main thread.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;

class CategoryTitleTask extends AsyncTask<Void, Void, Void> {

    final CategorySearchActivity activity;
    final String breedId;
    final String productId;
    final String categoryId;
    final String locationId;

    CategoryTitleTask(CategorySearchActivity activity, String breedId, String productId, String categoryId, String locationId) {
        this.activity = activity;
        this.breedId = breedId;
        this.productId = productId;
        this.categoryId = categoryId;
        this.locationId = locationId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // parseLongSafely never throws, so a bad id here only fails the > 0 test and falls
            // through to the next id.
            if (!TextUtils.isEmpty(breedId) && activity.parseLongSafely(breedId) > 0) {
                activity.categoryName = ((IProductDao) ImplFactory.a(IProductDao.class)).e(activity.parseLongSafely(breedId));
            } else if (!TextUtils.isEmpty(productId) && activity.parseLongSafely(productId) > 0) {
                activity.categoryName = ((IProductDao) ImplFactory.a(IProductDao.class)).e(activity.parseLongSafely(productId));
            } else if (!TextUtils.isEmpty(categoryId) && activity.parseLongSafely(categoryId) > 0) {
                activity.categoryName = ((ICategoryDao) ImplFactory.a(ICategoryDao.class)).d(activity.parseLongSafely(categoryId));
            }
            // Integer.parseInt throws NumberFormatException for a non-numeric location; the catch
            // below then keeps whatever name the earlier step set.
            if (!TextUtils.isEmpty(locationId) && Integer.parseInt(locationId) > 0) {
                String cityName = ((ICityDao) ImplFactory.a(ICityDao.class)).f(Integer.parseInt(locationId));
                // With an existing name the city follows after a space, e.g. name A and city B
                // give "A B"; with no name the city alone is used.
                activity.categoryName = activity.categoryName == null || activity.categoryName.length() <= 0? cityName : activity.categoryName + " " + cityName;
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title);
        // An empty result shows only the fixed suffix; otherwise the suffix follows the name
        // directly with no space.
        tvTitle.setText(TextUtils.isEmpty(activity.categoryName) ? "大厅" : activity.categoryName  + "大厅");
    }
}
