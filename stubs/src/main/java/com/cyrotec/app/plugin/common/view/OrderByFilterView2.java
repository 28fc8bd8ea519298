package com.cyrotec.app.plugin.common.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's sort-order panel: one row per order; tapping one checks and reports it. */
public class OrderByFilterView2 extends PanelFilterView<OrderByFilterView2.OrderByEntity> {
    public static class OrderByEntity {
        public String orderBy;
        public String text;
    }

    private final List<OrderByEntity> orderByList = new ArrayList<>();
    private int checkedPos = -1;

    public OrderByFilterView2(Context context) {
        super(context);
    }

    public void add(String orderBy, String text) {
        OrderByEntity entity = new OrderByEntity();
        entity.orderBy = orderBy;
        entity.text = text;
        orderByList.add(entity);
        int index = orderByList.size() - 1;
        addChoice(text, entity).setOnClickListener(v -> {
            check(index);
            choose(entity.text, entity);
        });
    }

    public void check(int index) {
        checkedPos = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    public List<OrderByEntity> getOrderByList() {
        return orderByList;
    }

    public void clearCheck() {
        check(-1);
    }
}
