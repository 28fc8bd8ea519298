/*
 * Uses AsyncInflateManager to inflate three search-supply layouts ahead of time, and lets screens
 * pick up those prebuilt views by string key. preload has to run before a screen asks for its
 * view. When no view is cached under a key, setInflatedContentView and inflateView both inflate
 * the given layout on the spot instead.
 */
package com.cyrotec.app.mass.supply.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.manager.AsyncInflateItem;
import com.cyrotec.app.mass.supply.manager.AsyncInflateManager;

public class AsyncInflateUtil {

    public final static String SUPPLY_FRAGMENT = "SearchSupplyFragment";
    public final static String SUPPLY_LIST_ACTIVITY = "SearchSupplyListActivity";
    public final static String SEARCH_VIDEOS_FRAGMENT = "SearchVideosFragment";

    /**
     * Each key here must match the key the screen later passes in, or that screen inflates its
     * layout itself.
     */
    public static void preload(Context context) {
        AsyncInflateManager.getInstance().preInflate(context,
                new AsyncInflateItem(SUPPLY_LIST_ACTIVITY, R.layout.activity_search_supply_layout),
                new AsyncInflateItem(SUPPLY_FRAGMENT, R.layout.fragment_search_supply_list_v2),
                new AsyncInflateItem(SEARCH_VIDEOS_FRAGMENT, R.layout.fragment_search_supply_video));
    }

    public static void setInflatedContentView(Activity activity, int layout, String key) {
        View cacheView = getCachedView(key);
        if (cacheView == null) {
            activity.setContentView(layout);
        } else {
            activity.setContentView(cacheView);
        }
    }

    /**
     * attachToRoot is false, so the caller's container adds the view itself; a cached view is
     * returned as it is, and container and layout are ignored.
     */
    public static View inflateView(LayoutInflater inflater, ViewGroup container, int layout, String key) {
        View cacheView = getCachedView(key);
        if (cacheView == null) {
            return inflater.inflate(layout, container, false);
        } else {
            return cacheView;
        }
    }

    private static View getCachedView(String key) {
        return AsyncInflateManager.getInstance().getInflatedView(key);
    }

}
