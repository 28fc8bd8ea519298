/*
 * Handles a tap on an activity item. It reads the filter_operations_and parameter from the item's
 * URL-decoded link and replaces the fragment's operationIds with that JSON list plus one marker
 * id. It then shows a progress dialog and reloads supply data. Nothing happens when the URL or the
 * parameter is empty.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.text.TextUtils;

import com.cyrotec.app.mass.supply.viewItem.ActivityViewItem;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import java.net.URLDecoder;
import java.util.HashMap;

class SearchSupplyFragment$10 implements ActivityViewItem.ActivityItemCallback {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$10(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void activityItemCallback(String url, boolean isMine) {
        if (!TextUtils.isEmpty(url)) {
            // URLDecoder.decode without a charset argument decodes with the platform default
            // encoding.
            HashMap<String, String> params = fragment.makeParameters(URLDecoder.decode(url));
            if (!TextUtils.isEmpty(params.get("filter_operations_and"))) {
                //设置供求内部带的OperationId
                fragment.operationIds = JsonHelper.fromJsonToList(params.get("filter_operations_and"), Integer[].class);
                DialogHelper.showProgressDialog(fragment.getHostActivity());
                // The marker appended is 1 when isMine is true and -1 otherwise; for example,
                // "[5,7]" becomes [5, 7, 1] for the user's own item.
                if (isMine) {
                    fragment.operationIds.add(1);
                } else {
                    fragment.operationIds.add(-1);
                }
                fragment.getSupplyData(true,true);
            }
        }
    }
}
