package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;

/** Stand-in for the host's location panel: the provinces of the city database, a tap picks one. */
public class LocationSelectView extends PanelFilterView<SubLocationEntity> {
    private final FrameLayout totalView;

    public LocationSelectView(Context context) {
        super(context);
        for (City c : ImplFactory.getImpl(ICityDao.class).getProvinces()) {
            SubLocationEntity e = new SubLocationEntity();
            e.id = c.id;
            e.name = c.name;
            TextView row = new TextView(context);
            row.setText(c.name);
            row.setOnClickListener(v -> choose(e.name, e));
            addView(row);
        }
        totalView = new FrameLayout(context);
        totalView.addView(this);
    }

    /** The panel with the dimmed space around it. */
    public FrameLayout getTotalView() {
        return totalView;
    }
}
