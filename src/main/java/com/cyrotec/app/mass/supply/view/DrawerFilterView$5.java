/*
 * Click handler for children of productLayout that leaves at most one child selected: every other
 * child is cleared and the tapped one toggles. Turning it off calls access$1300(false) and
 * access$1100 with supplyOption; turning it on reloads selectedProduct from products at the same
 * index and calls access$1300(true). Both paths call access$1900(true) and copy selectedProduct
 * into productAdapter.selected.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;

class DrawerFilterView$5 implements View.OnClickListener {
    final DrawerFilterView filterView;

    DrawerFilterView$5(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LocalLog.log(view);
        // indexOfChild returns -1 for a view that is not a child, in which case nothing matches
        // and every child is cleared.
        int indexOfChild = this.filterView.productLayout.indexOfChild(view);
        LogUtil.log("index : ", Integer.valueOf(indexOfChild));
        for (int i = 0; i < this.filterView.productLayout.getChildCount(); i++) {
            View childAt = this.filterView.productLayout.getChildAt(i);
            if (indexOfChild != i) {
                childAt.setSelected(false);
            } else {
                childAt.setSelected(!childAt.isSelected());
                if (!childAt.isSelected()) {
                    DrawerFilterView.access$1300(this.filterView, false);
                    DrawerFilterView.access$1100(this.filterView, this.filterView.supplyOption);
                    DrawerFilterView.access$1900(this.filterView, true);
                } else {
                    // Relies on products being ordered like productLayout's children; a shorter
                    // products list throws IndexOutOfBoundsException here.
                    this.filterView.selectedProduct = (Product) JsonHelper.fromJson(JsonHelper.toJson(this.filterView.products.get(i)), Product.class);
                    LogUtil.log("product result", ((Product) this.filterView.products.get(i)).name, ((Product) this.filterView.products.get(i)).id);
                    DrawerFilterView.access$1300(this.filterView, true);
                    DrawerFilterView.access$1900(this.filterView, true);
                }
                // On deselect this handler does not reassign selectedProduct, so the adapter gets
                // whatever value it holds after those calls.
                this.filterView.productAdapter.selected = this.filterView.selectedProduct;
            }
        }
    }
}
