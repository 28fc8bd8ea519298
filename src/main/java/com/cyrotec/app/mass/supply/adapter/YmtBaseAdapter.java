/*
 * Holds the item list and Context for a ListView adapter and answers BaseAdapter's count and item
 * lookups from that list, leaving getView to subclasses.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * adapter基类<br/>
 * 严重建议子类实现内部的ViewHolder<br/>
 */
public abstract class YmtBaseAdapter<T> extends BaseAdapter {

	protected List<T> items;
	protected Context context;

	/**
	 * Only stored and returned here; a subclass decides when onChildClick is called.
	 */
	protected OnChildClickListener listener;

	public OnChildClickListener getListener() {
		return listener;
	}

	public void setListener(OnChildClickListener listener) {
		this.listener = listener;
	}

	public YmtBaseAdapter(List<T> items, Context context){
		this.items = items;
		this.context = context;
	}

	/**
	 * Swaps the list reference only; callers must call notifyDataSetChanged afterwards for the
	 * list to redraw.
	 */
	public void setItems(List<T> items){
		this.items = items;
	}

	public List<T> getItems(){
		return this.items;
	}

	public Context getContext(){
		return this.context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// Needs a non-null list and a position from 0 to size minus 1, or the List call throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public interface OnChildClickListener{
		public void onChildClick(View view, int position);
	}
}
