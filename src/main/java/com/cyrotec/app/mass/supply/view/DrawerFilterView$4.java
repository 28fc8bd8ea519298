/*
 * Item-click handler for the product list: it records the tapped product in
 * productAdapter.selected and selectedProduct, marks the matching child of productLayout when the
 * position has one, calls DrawerFilterView's access helpers and hides productPanel.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.AdapterView;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.util.JsonHelper;

class DrawerFilterView$4 implements AdapterView.OnItemClickListener {
    final DrawerFilterView filterView;

    DrawerFilterView$4(DrawerFilterView drawerFilterView) {
        this.filterView = drawerFilterView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter first points at the list item itself, while selectedProduct gets a value
        // rebuilt through a JsonHelper toJson and fromJson round trip.
        this.filterView.productAdapter.selected = (Product) this.filterView.products.get(i);
        this.filterView.selectedProduct = (Product) JsonHelper.fromJson(JsonHelper.toJson(this.filterView.products.get(i)), Product.class);
        this.filterView.productAdapter.notifyDataSetChanged();
        // Positions below 8 also have a matching child in productLayout
        if (i < 8) {
            // Example with 8 children and i = 2: the seven other children each deselect and each
            // trigger access$1100 and access$1900, child 2 is selected, so access$1900 runs eight
            // times in one click.
            for (int i2 = 0; i2 < this.filterView.productLayout.getChildCount(); i2++) {
                View childAt = this.filterView.productLayout.getChildAt(i2);
                if (i != i2) {
                    childAt.setSelected(false);
                    DrawerFilterView.access$1100(this.filterView, (SupplyOptionEntity) JsonHelper.fromJson(JsonHelper.toJson(this.filterView.supplyOption), SupplyOptionEntity.class));
                    DrawerFilterView.access$1900(this.filterView, true);
                } else {
                    childAt.setSelected(true);
                    // Here i2 equals i, so this reloads the same product and moves
                    // productAdapter.selected to that rebuilt value.
                    this.filterView.selectedProduct = (Product) JsonHelper.fromJson(JsonHelper.toJson(this.filterView.products.get(i2)), Product.class);
                    this.filterView.productAdapter.selected = this.filterView.selectedProduct;
                    DrawerFilterView.access$1300(this.filterView, true);
                    DrawerFilterView.access$1900(this.filterView, true);
                }
            }
        } else {
            // Positions 8 and above skip the child loop and pass the position to access$1000
            // instead.
            DrawerFilterView.access$1000(this.filterView, i);
            DrawerFilterView.access$1300(this.filterView, true);
            DrawerFilterView.access$1900(this.filterView, true);
        }
        // 8 is View.GONE; the panel is hidden on both paths once a product is chosen.
        this.filterView.productPanel.setVisibility(8);
        this.filterView.productPanel.setAnimation(this.filterView.createOutAnimation());
    }
}
