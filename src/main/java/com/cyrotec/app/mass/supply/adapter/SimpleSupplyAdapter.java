/*
 * Feeds Recommend items into item_simple_supply rows of a RecyclerView, with inflation and binding
 * driven by BaseRecyclerViewAdapter through initViewHolder and configViewHolder. Each bound row
 * shows a shortened title and the price. A click hands the bound item to the CheckItem listener
 * set through setCheckItemListener.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.Recommend;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SimpleSupplyAdapter extends BaseRecyclerViewAdapter<SimpleSupplyAdapter.ViewHolder> {
	public CheckItem checkItemListener =null;
	public static interface CheckItem{
		void checkItem(Recommend item);
	}
	 
	public void setCheckItemListener(CheckItem listener){
		checkItemListener =listener;
	}
	 public SimpleSupplyAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        super(context, linearLayoutManager);
    }

    @Override
    public ViewHolder initViewHolder(ViewGroup viewGroup, int position) {
        return new ViewHolder (View.inflate(context, R.layout.item_simple_supply,null));
    }

    @Override
    public void configViewHolder(final ViewHolder holder, int position) {
        final Recommend item = (Recommend) getItem(position);
         holder.nameText.setText(truncateTitle(item.title));
        holder.priceText.setText(item.price);
        // The click listener is replaced on every bind, so a recycled row reports the item it now
        // shows. Without a CheckItem listener a click only logs; with one, both text views are
        // marked pressed before the callback runs.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalLog.log(v);
				if(checkItemListener !=null) {
					holder.priceText.setPressed(true);
					holder.nameText.setPressed(true);
					checkItemListener.checkItem(item);
				}
			}
		});


    }

    // 标题超过11个字符时截断并追加省略号
    private String truncateTitle(String title) {
        // A 15-character title becomes its first 11 characters plus "...", 14 characters in all. A
        // title of 11 characters or fewer passes through unchanged.
        if (title.length() > 11) {
            title = title.substring(0, 11) + "...";
        }
        return title;
    }
    public int selectedPosition = -1;

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView priceText;
        private final TextView nameText;
        private View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            nameText = (TextView) rootView.findViewById(R.id.item_supply_name);
            priceText = (TextView) rootView.findViewById(R.id.item_supply_price);
        }

    }
}
