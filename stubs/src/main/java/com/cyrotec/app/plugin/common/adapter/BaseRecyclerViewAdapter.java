package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's list adapter base: header views first (types -3, -4, ...), then the data
 * rows (types from getDataViewType) or, while no data, the empty view, then an optional coda view
 * and an optional footer (a loading line, 加载中…).
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_HEADER = -3;
    public Context context;
    protected List dataItemList = new ArrayList();
    protected List<View> headerViews = new ArrayList<>();
    protected View emptyView;
    protected View footerView;
    protected boolean isFooterEnabled;

    public BaseRecyclerViewAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
    }

    public abstract VH initViewHolder(ViewGroup parent, int viewType);

    public abstract void configViewHolder(VH holder, int position);

    protected int getDataViewType(int position) {
        return 0;
    }

    protected int getDataViewTypeCount() {
        return 1;
    }

    public void updateData(List list) {
        dataItemList = list == null ? new ArrayList() : list;
        if (emptyView != null) emptyView.setVisibility(dataItemList.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return position >= 0 && position < dataItemList.size() ? dataItemList.get(position) : null;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(View view) {
        headerViews.remove(view);
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setFooterViewEnabled(boolean enabled) {
        isFooterEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + rows() + (codaView != null ? 1 : 0) + (isFooterEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) return TYPE_HEADER - position;
        int data = position - headerViews.size();
        if (data < dataItemList.size()) return getDataViewType(data);
        return data < rows() ? TYPE_EMPTY : codaView != null && data == rows() ? TYPE_CODA : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headerViews.size()) {
            return new RecyclerView.ViewHolder(headerViews.get(TYPE_HEADER - viewType)) { };
        }
        if (viewType == TYPE_EMPTY || viewType == TYPE_CODA) {
            return new RecyclerView.ViewHolder(viewType == TYPE_EMPTY ? emptyView : codaView) { };
        }
        if (viewType == TYPE_FOOTER) {
            if (footerView == null) {
                TextView loading = new TextView(parent.getContext());
                loading.setText("加载中…");
                loading.setGravity(Gravity.CENTER);
                loading.setPadding(0, 36, 0, 36);
                loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerView = loading;
            }
            return new RecyclerView.ViewHolder(footerView) { };
        }
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int data = position - headerViews.size();
        if (data >= 0 && data < dataItemList.size()) configViewHolder((VH) holder, data);
    }

    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_CODA = Integer.MIN_VALUE + 1;
    protected View codaView;

    private int rows() {
        return dataItemList.isEmpty() && emptyView != null ? 1 : dataItemList.size();
    }

    public void setCodaView(View view) {
        codaView = view;
        notifyDataSetChanged();
    }
}
