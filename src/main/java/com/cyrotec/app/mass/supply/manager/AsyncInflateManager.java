package com.cyrotec.app.mass.supply.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Inflates layouts ahead of time off the main thread and hands each view out once, by key.
 */
public class AsyncInflateManager {
    private static final AsyncInflateManager INSTANCE = new AsyncInflateManager();
    private final Map<String, AsyncInflateItem> items = new ConcurrentHashMap<>();

    public static AsyncInflateManager getInstance() {
        return INSTANCE;
    }

    public void preInflate(Context context, AsyncInflateItem... list) {
        for (AsyncInflateItem item : list) {
            items.put(item.key, item);
            new Thread(() -> {
                View view = LayoutInflater.from(context).inflate(item.itemType, null, false);
                synchronized (item) {
                    if (!item.isCanceled()) {
                        item.view = view;
                        item.markInflated();
                    }
                }
            }).start();
        }
    }

    /** The view inflated for the key, or null if none is ready; a key not ready yet is dropped. */
    public View getInflatedView(String key) {
        AsyncInflateItem item = items.remove(key);
        if (item == null) return null;
        synchronized (item) {
            item.setCanceled(true);
            return item.isInflated() ? item.view : null;
        }
    }
}
