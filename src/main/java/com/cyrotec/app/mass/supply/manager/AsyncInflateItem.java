/*
 * Describes one inflation request, identified by key and item type, and holds the resulting view.
 * It keeps two flags, inflated and canceled, which are read and written while holding the object's
 * own monitor, so a flag set on one thread is seen on another. The view, key and type are public
 * fields that are accessed without that lock.
 */
package com.cyrotec.app.mass.supply.manager;

import android.view.View;

public class AsyncInflateItem {
    public View view;
    public int itemType;
    public String key;
    private boolean inflated;//初始值为false，通过markInflated标记为inflate完成，通过isInflated查询是否inflate完成
    private boolean canceled;//是否取消，可以通过setCanceled设置是否取消

    public AsyncInflateItem(String key, int itemType) {
        this.itemType = itemType;//itemType标记
        this.key = key;
    }

    public boolean isInflated() {
        synchronized (this) {
            return inflated;
        }
    }

    public void markInflated() {
        synchronized (this) {
            inflated = true;
        }
    }

    public boolean isCanceled() {
        synchronized (this) {
            return canceled;
        }
    }

    /**
     * Unlike inflated, which can only be set to true, canceled can be switched back to false.
     */
    public void setCanceled(boolean canceled) {
        synchronized (this) {
            this.canceled = canceled;
        }
    }
}
