package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's list adapter of self-drawing rows: each row item makes (one view type per item class) and fills its view. */
public class YmtCommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface IViewItem {
        View onCreateView(Context context);

        void onConfigView(View view);
    }

    public interface IViewType {
    }

    private final Context context;
    private List<IViewItem> items = new ArrayList<>();
    private final List<Class<?>> types = new ArrayList<>();

    public YmtCommonRecyclerAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
    }

    public void updateData(List list) {
        items = list == null ? new ArrayList<>() : new ArrayList<IViewItem>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> type = items.get(position).getClass();
        if (!types.contains(type)) types.add(type);
        return types.indexOf(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        for (IViewItem item : items) if (item.getClass() == types.get(viewType)) { view = item.onCreateView(context); break; }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).onConfigView(holder.itemView);
    }
}
