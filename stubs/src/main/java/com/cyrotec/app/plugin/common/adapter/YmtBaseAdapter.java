package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** Stand-in for the host's list adapter base over a list of items. */
public abstract class YmtBaseAdapter<T> extends BaseAdapter {
    protected List<T> mList;
    protected Context mContext;

    public YmtBaseAdapter(List<T> list, Context context) {
        mList = list;
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return mList;
    }

    public void notifyDataSetChanged(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
