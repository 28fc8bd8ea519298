package com.cyrotec.app.plugin.common.view;

import android.content.Context;

import com.cyrotec.app.mass.database.entity.Product;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's product filter panel: lists "全部" and the current product; a tap reports it. */
public class ProductNetFilterView extends PanelFilterView<Product> {
    private final List<Product> crumbs = new ArrayList<>();

    public ProductNetFilterView(Context context) {
        super(context);
    }

    public void initFilterView(long id, String name, int level) {
        removeAllViews();
        crumbs.clear();
        addRow(0, "全部", 0);
        if (id > 0) crumbs.add(addRow(id, name, level));
    }

    private Product addRow(long id, String name, int level) {
        Product product = new Product();
        product.setId(id);
        product.setName(name);
        product.level = level;
        addChoice(name, product);
        return product;
    }

    public List<Product> getProductEntityList() {
        return crumbs;
    }
}
