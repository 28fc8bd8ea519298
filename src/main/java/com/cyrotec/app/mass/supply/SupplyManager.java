/*
 * Keeps one eagerly created shared instance whose single method turns a list of suggest items into
 * new ImageViews. Each view is cropped to fill its bounds, given the default supply icon, passed
 * to the image loader with the item's icon, and wired to route the item's url when tapped.
 */
package com.cyrotec.app.mass.supply;

import android.content.Context;
import android.widget.ImageView;

import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the banner pages of a search result row: one picture per suggest item, opening the
 * item's url when tapped.
 */
public class SupplyManager {
    private static final SupplyManager INSTANCE = new SupplyManager();

    public static SupplyManager getInstance() {
        return INSTANCE;
    }

    public List<ImageView> getBannerImageViews(Context context, SupplyItemInSupplyListEntity entity, List<SupplySuggestItem> items) {
        List<ImageView> views = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (items == null) return views;
        for (SupplySuggestItem item : items) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The default icon is set first so the view shows it until the loader replaces it.
            view.setImageResource(R.drawable.default_supply_icon);
            ImageLoadManager.loadImage(context, item.icon, view);
            view.setOnClickListener(v -> PluginWorkHelper.jump(item.url));
            views.add(view);
        }
        return views;
    }
}
