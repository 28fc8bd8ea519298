package com.cyrotec.app.plugin.common.view;

import android.content.Context;

import com.cyrotec.app.plugin.common.entity.SubLocationEntity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's location filter panel: lists "全部" and the current place; a tap reports it. */
public class LocationNetFilterView extends PanelFilterView<SubLocationEntity> {
    private final List<SubLocationEntity> crumbs = new ArrayList<>();

    public LocationNetFilterView(Context context) {
        super(context);
    }

    public void initFilterView(long id, String name) {
        removeAllViews();
        crumbs.clear();
        addRow(0, "全部");
        if (id > 0) crumbs.add(addRow(id, name));
    }

    private SubLocationEntity addRow(long id, String name) {
        SubLocationEntity location = new SubLocationEntity();
        location.id = id;
        location.name = name;
        addChoice(name, location);
        return location;
    }

    public List<SubLocationEntity> getLocationEntityList() {
        return crumbs;
    }
}
