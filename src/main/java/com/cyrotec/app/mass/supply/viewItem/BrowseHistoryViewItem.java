/*
 * Provides an adapter view item whose onCreateView returns null and whose onConfigView does no
 * work on the supplied view.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

public class BrowseHistoryViewItem implements YmtCommonRecyclerAdapter.IViewItem {

    @Override
    public View onCreateView(Context context) {
    return null;
    }

    @Override
    public void onConfigView(View convertView) {

   }
 }
