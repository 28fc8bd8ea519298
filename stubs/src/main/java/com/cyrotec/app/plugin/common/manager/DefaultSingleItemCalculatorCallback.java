package com.cyrotec.app.plugin.common.manager;

import android.view.View;

import com.cyrotec.app.plugin.common.entity.ListItem;

/** Stand-in for the host's calculator callback: tells the new active row and the one it replaces. */
public class DefaultSingleItemCalculatorCallback {
    public void activateNewCurrentItem(ListItem item, View view, int position) {
        item.setActive(view, position);
    }

    public void deactivateCurrentItem(ListItem item, View view, int position) {
        item.deactivate(view, position);
    }
}
