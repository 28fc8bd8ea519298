/*
 * Shows a list of VisibilityItem entries in a RecyclerView with a single row type. Each row is
 * inflated from visibility_adapter_item, and the holder resolves its child views once when it is
 * created. Binding is delegated to the VisibilityItem at each position, which fills the holder's
 * public views.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.viewItem.VisibilityItem;

import java.util.List;

public class VisibilityUtilsAdapter extends RecyclerView.Adapter<VisibilityUtilsAdapter.PalyerHolder>{
    /**
     * The list is kept by reference, so the item count follows it; after changing it, call
     * RecyclerView's notify methods.
     */
    private final List<VisibilityItem> items;

    public VisibilityUtilsAdapter(List<VisibilityItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public PalyerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visibility_adapter_item, parent, false);
        // A holder is created only when RecyclerView has none to recycle; after that, lookups are
        // not repeated on rebind.
        PalyerHolder holder = new PalyerHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PalyerHolder holder, int position) {
        // There is no null check, so every entry in the list must be non-null when it is bound.
        items.get(position).onBindViewHolder(holder, position);
    }

    /**
     * The holder gives the bound VisibilityItem direct access to the row's views.
     */
    public class PalyerHolder extends RecyclerView.ViewHolder {
        /**
         * Every field is final and assigned once from the inflated row; it is null if the layout
         * lacks that id.
         */
        public final View videoLayout;
        public final ImageView previewImage;
        public final TextView nameText;
        public final TextView priceText;
        public final TextView unitText;
        public final Button detailButton;
        public final FrameLayout videoFrame;
        public final TextView amountText;
        public final View backgroundView;

        public PalyerHolder(View view) {
            super(view);
            videoLayout=view.findViewById(R.id.ll_video);
            previewImage=view.findViewById(R.id.iv_preview);
            nameText=view.findViewById(R.id.tv_supply_name);
            priceText=view.findViewById(R.id.tv_supply_price);
            unitText=view.findViewById(R.id.tv_supply_unit);
            detailButton=view.findViewById(R.id.btn_detail);
            videoFrame=view.findViewById(R.id.fl_video);
            amountText=view.findViewById(R.id.tv_supply_amt);
            backgroundView=view.findViewById(R.id.view_bg);
        }
    }
}
