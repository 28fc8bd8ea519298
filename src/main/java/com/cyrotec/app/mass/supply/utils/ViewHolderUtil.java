/*
 * Caches child views by id in a SparseArray kept as the parent view's tag, so repeated lookups
 * skip findViewById.
 */
package com.cyrotec.app.mass.supply.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {

    private ViewHolderUtil() {

    }

    public static <T extends View> T findCachedView(View view, int id) {
        // The tag must be unset or already this cache, or this cast throws.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
