/*
 * Shows a list of SupplyThemeItem entries in a RecyclerView. A normal row is inflated from
 * item_supply_theme_layout, and its child views are looked up once in the holder. Binding is then
 * handed to the item itself, together with the position callback. An entry whose style is exactly
 * "footer" becomes a centered TextView built in code that shows the end-of-list text. The type
 * chosen in getItemViewType is passed into the holder, and onBindViewHolder branches on that
 * stored type.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.viewItem.SupplyThemeItem;
import com.cyrotec.app.mass.supply.viewItem.ThemeVideoImgItem;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.mass.util.DisplayUtil;

import java.util.List;

public class SupplyThemeAdapter extends RecyclerView.Adapter<SupplyThemeAdapter.PalyerHolder> {

    /**
     * The row types must differ: 0 is a normal row and -1 is the footer; any style other than
     * "footer" maps to 0.
     */
    protected static final int VIEW_TYPE_ITEM = 0;
    private final List<SupplyThemeItem> items;
    /**
     * This callback is passed unchanged to each item's onBindViewHolder.
     */
    private ThemeVideoImgItem.ItemPositionCallback positionCallback;
    private static final int VIEW_TYPE_FOOTER = -1;

    public SupplyThemeAdapter(List<SupplyThemeItem> items, ThemeVideoImgItem.ItemPositionCallback positionCallback) {
        this.items = items;
        this.positionCallback = positionCallback;
    }

    @NonNull
    @Override
    public PalyerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer needs no layout file; only the viewType that getItemViewType returned for a
        // "footer" entry reaches this branch.
        if (viewType == VIEW_TYPE_FOOTER) {
            // The field is overwritten each time a footer holder is created, so it points at the
            // most recently created footer view.
            footerView = new TextView(parent.getContext());
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The footer gets px_24 of padding at the top and px_48 at the bottom, so the text
            // sits above the list's bottom edge.
            footerView.setPadding(0, SizeUtil.px(R.dimen.px_24), 0, SizeUtil.px(R.dimen.px_48));
            footerView.setTextColor(parent.getContext().getResources().getColor(R.color.color_999999));
            footerView.setGravity(Gravity.CENTER);
            footerView.setTextSize(DisplayUtil.getTextSize(R.dimen.px_28));
            PalyerHolder holder = new PalyerHolder(footerView, VIEW_TYPE_FOOTER);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supply_theme_layout, parent, false);
            PalyerHolder holder = new PalyerHolder(view, VIEW_TYPE_ITEM);
            return holder;
        }
    }

    /**
     * This is the footer TextView from the latest onCreateViewHolder call with the footer type; it
     * is null until a footer row has been created.
     */
    protected TextView footerView;

    @Override
    public void onBindViewHolder(@NonNull PalyerHolder holder, int position) {
        // The branch uses the type stored in the holder at creation, so a footer holder always
        // shows footer text and never reaches item binding.
        if (holder.viewType == VIEW_TYPE_ITEM) {
            // Bounds and null checks guard the delegate call; when either fails, nothing is bound
            // for this position.
            if (position < items.size() && items.get(position) != null) {
                items.get(position).onBindViewHolder(holder, position, positionCallback);
            }
        } else {
            ((TextView) holder.itemView).setText("没有更多了");//footer文字
        }
    }

    @Override
    public int getItemCount() {
        // The footer is an entry in the same list, so the count includes it and needs no extra
        // slot.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty style, or any other value, gives a normal row; only the exact string
        // "footer" gives the footer type.
        String style = items.get(position).getStyle();
        if (style != null && !TextUtils.isEmpty(style) && style.equals("footer")) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public class PalyerHolder extends RecyclerView.ViewHolder {
        public RelativeLayout ycLayout;
        //广告
        public AdvertFrameLayout adItem;
        public ThemeVideoImgItem themeItem;
        public LinearLayout tagLayout;
        public TextView detailText;
        public TextView callText;
        public TextView chatText;
        public TextView addressText;
        public TextView titleText;
        public TextView buyerText;
        public TextView moqText;
        public TextView unitText;
        public TextView priceText;
        public TextView rankText;
        public ImageView tagImage;
        public LinearLayout ymtLayout;
        /**
         * The creation-time type decides which lookups ran, and it tells onBindViewHolder how to
         * treat this holder.
         */
        public int viewType;
        public PalyerHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Footer holders leave every view field below null, so code that reads these fields
            // must only receive VIEW_TYPE_ITEM holders.
            if (viewType == VIEW_TYPE_ITEM) {
                ymtLayout = itemView.findViewById(R.id.rl_ymt);
                tagImage = itemView.findViewById(R.id.iv_tag);
                rankText = itemView.findViewById(R.id.tv_rank);
                priceText = itemView.findViewById(R.id.tv_price);
                unitText = itemView.findViewById(R.id.tv_unit);
                moqText = itemView.findViewById(R.id.tv_moq);
                buyerText = itemView.findViewById(R.id.tv_buyer);
                titleText = itemView.findViewById(R.id.tv_title);
                addressText = itemView.findViewById(R.id.tv_address);
                chatText = itemView.findViewById(R.id.tv_chat);
                callText = itemView.findViewById(R.id.tv_call);
                detailText = itemView.findViewById(R.id.tv_detail);
                tagLayout = itemView.findViewById(R.id.ll_tag);
                ycLayout=itemView.findViewById(R.id.yc_layout);
                themeItem=itemView.findViewById(R.id.theme_item);
                adItem=itemView.findViewById(R.id.afl_item);

            }

        }
    }
}
