/*
 * Product-child click handler that decides from the tapped child's state before toggling it: a
 * child that was selected runs the clear path with access$1300(false) and access$1100 on
 * supplyOption, an unselected one reloads selectedProduct from products at the same index and
 * calls access$1300(true). Both paths call access$1900(true) and then copy selectedProduct into
 * productAdapter.selected.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;

class DrawerFilterView$6 implements View.OnClickListener {
    final DrawerFilterView filterView;

    DrawerFilterView$6(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LocalLog.log(view);
        int indexOfChild = this.filterView.productLayout.indexOfChild(view);
        LogUtil.log("index :  move", Integer.valueOf(indexOfChild));
        for (int i = 0; i < this.filterView.productLayout.getChildCount(); i++) {
            View childAt = this.filterView.productLayout.getChildAt(i);
            if (indexOfChild == i) {
                // The flip comes after the helper calls, so they run while the child still shows
                // its old selected state.
                if (childAt.isSelected()) {
                    DrawerFilterView.access$1300(this.filterView, false);
                    DrawerFilterView.access$1100(this.filterView, this.filterView.supplyOption);
                    DrawerFilterView.access$1900(this.filterView, true);
                } else {
                    // Index pairing with productLayout's children means products must hold at
                    // least i + 1 items.
                    this.filterView.selectedProduct = (Product) JsonHelper.fromJson(JsonHelper.toJson(this.filterView.products.get(i)), Product.class);
                    DrawerFilterView.access$1300(this.filterView, true);
                    DrawerFilterView.access$1900(this.filterView, true);
                }
                this.filterView.productAdapter.selected = this.filterView.selectedProduct;
                childAt.setSelected(!childAt.isSelected());
            } else {
                childAt.setSelected(false);
            }
        }
    }
}
