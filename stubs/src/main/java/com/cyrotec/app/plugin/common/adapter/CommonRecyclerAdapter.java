package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's one-layout list adapter: getItemView fills each row of getLayouId(). */
public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolderUtil> {
    protected Context context;
    private List items = new ArrayList();

    public CommonRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayouId();

    protected abstract void getItemView(RecyclerViewHolderUtil holder, int position);

    public void updateData(List list) {
        items = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewHolderUtil onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolderUtil(LayoutInflater.from(parent.getContext()).inflate(getLayouId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderUtil holder, int position) {
        getItemView(holder, position);
    }
}
