/*
 * Adapter item that pairs one SupplyItemInSupplyListEntity with a SearchBannerView. onCreateView
 * builds the view, and onConfigView binds the stored entity into it.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.mass.supply.view.SearchBannerView;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class CategoryHallBannerItem implements YmtCommonRecyclerAdapter.IViewItem {
    public SupplyItemInSupplyListEntity functionEntity;

    public CategoryHallBannerItem(SupplyItemInSupplyListEntity functionEntity) {
        this.functionEntity = functionEntity;
    }

    @Override
    public View onCreateView(Context context) {
        return new SearchBannerView(context);
    }

    @Override
    public void onConfigView(View view) {
        // The type check skips binding when the adapter passes a view of another type.
        if(view instanceof SearchBannerView){
            ((SearchBannerView) view).setUpView(functionEntity);
        }
    }
}
