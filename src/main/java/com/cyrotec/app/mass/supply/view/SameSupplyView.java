/*
 * Panel that lists recommended supplies in a vertical RecyclerView under a title. The constructor
 * stores the data, and setupViews inflates the layout, wires the close icon and the adapter, and
 * feeds the data to the adapter. open calls setOpen(true, true) on the panel. close, a click on
 * the close icon, and the adapter's checkItem callback each call setOpen(false, false).
 */
package com.cyrotec.app.mass.supply.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SimpleSupplyAdapter;
import com.cyrotec.app.mass.supply.apiEntity.Recommend;
import com.cyrotec.app.plugin.common.view.Panel;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class SameSupplyView extends PanelFilterView<Recommend> implements View.OnClickListener, SimpleSupplyAdapter.CheckItem {
    private Panel filterPanel;
    private ImageView forkView;
    private TextView titleView;
    /**
     * The data given to the constructor; it is read only once, in setupViews.
     */
    private List<Recommend> recommends;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SimpleSupplyAdapter adapter;

    public SameSupplyView(Context context, List<Recommend> data, String title) {
        super(context);
        recommends = data;
        setupViews(title);
    }

    @SuppressLint("WrongViewCast")
    private void setupViews(String title) {
        // The layout must be inflated before the findViewById calls below can find its views.
        inflate(getContext(), R.layout.view_same_supply, this);
        filterPanel = (Panel) findViewById(R.id.p_truck_filter_drawer);
        forkView = (ImageView) findViewById(R.id.tv_supply_fork);
        forkView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_same_supply);
        recyclerView = (RecyclerView) findViewById(R.id.rv_simple_supply);
        titleView.setText(title);
        layoutManager = new LinearLayoutManager(getContext());
        // The adapter gets the same layout manager that is set on the RecyclerView below.
        adapter = new SimpleSupplyAdapter(getContext(),layoutManager);
        adapter.setCheckItemListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.updateData(recommends);
    }


    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        // Only the close icon has this view as its click listener, so the switch has a single
        // case.
        switch (v.getId()) {
            case R.id.tv_supply_fork:
                filterPanel.setOpen(false, false);
                break;
        }
    }

    public void open(){
        filterPanel.setOpen(true,true);
    }

    public void close(){
        filterPanel.setOpen(false,false);
    }

    protected Panel getPanelView() {
        return filterPanel;
    }

    /**
     * Empty: this view doesn't track a current item.
     */
    @Override
    public void setCurrent(Recommend current) {

    }

    @Override
    public void checkItem(Recommend recommends) {
        filterPanel.setOpen(false, false);
    }
}
