package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's multi-type recycler adapter: each item makes and binds its own view. */
public class YmtCommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface IViewItem {
        View onCreateView(Context context);

        void onConfigView(View view);
    }

    private final Context context;
    private final List<IViewItem> items = new ArrayList<>();
    private final List<Object> types = new ArrayList<>();

    public YmtCommonRecyclerAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
    }

    public void updateData(List<? extends IViewItem> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        Object c = key(items.get(position));
        if (!types.contains(c)) types.add(c);
        return types.indexOf(c);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (IViewItem item : items) {
            if (key(item).equals(types.get(viewType))) {
                View view = item.onCreateView(context);
                boolean across = parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof android.support.v7.widget.LinearLayoutManager
                        && ((android.support.v7.widget.LinearLayoutManager) ((RecyclerView) parent).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
                if (view.getLayoutParams() == null) view.setLayoutParams(new RecyclerView.LayoutParams(across ? -2 : -1, -2));
                return new RecyclerView.ViewHolder(view) { };
            }
        }
        throw new IllegalStateException();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).onConfigView(holder.itemView);
    }

    public int getItemCount() {
        return items.size();
    }

    public interface IViewType {
        int getViewType();
    }

    private static Object key(IViewItem item) {
        return item instanceof IViewType ? item.getClass().getName() + "#" + ((IViewType) item).getViewType() : item.getClass();
    }
}
