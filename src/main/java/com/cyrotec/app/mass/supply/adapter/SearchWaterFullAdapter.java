/*
 * Binds supply items for a waterfall list in one of two modes, fixed by the style passed at
 * construction. With ROWS_QUOTES_STYLE, each item shows as one of three multitype views chosen
 * from its text form and is_shoot flag; with any other style, every item uses the inflated card
 * layout, whose image and row height are worked out per item. The adapter also keeps one header
 * view at the front of the base class's headerViews, sets span rules for grid and staggered
 * layouts, and provides a decoration that pads the two columns. getDataViewType, initViewHolder
 * and configViewHolder must make the same style check, because configViewHolder casts holders
 * without checking them.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.view.MultitypeView;
import com.cyrotec.app.mass.supply.view.MultitypeViewSmallV2;
import com.cyrotec.app.mass.supply.view.MultitypeViewV2;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.mass.supply.view.BussinessTagImageView;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应列表瀑布流adapter
 *
 */
public class SearchWaterFullAdapter extends BaseRecyclerViewAdapter {

    /**
     * VIEW_TYPE_SUPPLY is returned for every item outside quotes style and for any quotes item
     * that no rule matches.
     */
    protected static final int VIEW_TYPE_NORMAL = 1;
    protected static final int VIEW_TYPE_V2 = 3;
    protected static final int VIEW_TYPE_SUPPLY = 4;
    protected static final int VIEW_TYPE_SHOOT = 2;


    public static final String ROWS_QUOTES_STYLE = "rowsQuotes";//独行样式

    /**
     * Set once in the constructor, and it decides the mode of all three binding methods.
     */
    private String style; // 用来标识当前条目状态

    /**
     * Holds the header given to the first addHeader call; while it is non-null, later addHeader
     * calls do nothing.
     */
    private View headerView = null;


    public SearchWaterFullAdapter(Context context, LinearLayoutManager linearLayoutManager,String style) {
        super(context, linearLayoutManager);
        this.style = style;
    }

    @Override
    protected int getDataViewType(int position) {
        SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) dataItemList.get(position);
        // In quotes style, "normalV2" with is_shoot 1 gives the shoot view and with is_shoot 0
        // gives V2. Any other is_shoot value, or any other text, falls through to
        // VIEW_TYPE_SUPPLY.
        if(style!=null&&style.equals(ROWS_QUOTES_STYLE)){
            if(item.toString().equals("normalV2")){
                if( item.is_shoot==1){
                    return VIEW_TYPE_SHOOT;
                }else if(item.is_shoot == 0){
                    return VIEW_TYPE_V2;
                }
            }else if(item.toString().equals("normal")) {
                return VIEW_TYPE_NORMAL;
            }
        }
        return VIEW_TYPE_SUPPLY;
    }


    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {

        // Outside quotes style every holder is a SupplyViewHolder, whatever the viewType.
        if(style ==null||!style.equals(ROWS_QUOTES_STYLE)){
            return new SupplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_waterfull_item, parent, false));
        }else{
            if(viewType == VIEW_TYPE_SHOOT){
                MultitypeViewV2 multitypeViewV2 = new MultitypeViewV2(parent.getContext());
                return new MyViewHolderV2(multitypeViewV2);
            } else if(viewType ==VIEW_TYPE_NORMAL) {
                MultitypeView multitypeView = new MultitypeView(parent.getContext());
                return new MyViewHolder(multitypeView);
            }else if(viewType == VIEW_TYPE_V2){
                MultitypeViewSmallV2 multitypeViewSmallV2 = new MultitypeViewSmallV2(parent.getContext());
                return new MyViewHolderSmallV2(multitypeViewSmallV2);
            }else{
                // A VIEW_TYPE_SUPPLY item in quotes style also gets the card layout.
                return new SupplyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_search_waterfull_item, parent, false));
            }
        }

    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);
        // Matches the check in initViewHolder, so in this branch the holder is always a
        // SupplyViewHolder.
        if (style == null || !style.equals(ROWS_QUOTES_STYLE)) {
                final SupplyViewHolder supplyViewHolder = (SupplyViewHolder) holder;
                supplyViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that comes too soon after the last one is dropped before jumping
                        // to target_url.
                        if(XClickUtil.isFastDoubleClick(hashCode(),v))return;
                        PluginWorkHelper.jump(item.target_url);
                    }
                });
                supplyViewHolder.advertLayout.setData(item,1002);

                //供应图片
                ViewGroup.LayoutParams ivParams = supplyViewHolder.supplyImage.getLayoutParams();
                // The image width is fixed at px_343, and the height defaults to the same value,
                // giving a square.
                int normalHeight = context.getResources().getDimensionPixelSize(R.dimen.px_343);
                int imgHeight = normalHeight;
                int imgWidth = context.getResources().getDimensionPixelSize(R.dimen.px_343);

                // Scales the height to the item's aspect ratio. For example, if px_343 is 343 px
                // and the item is 600 wide and 800 high, the height is 800 / 600 * 343 = 457. A
                // zero width or height keeps the square and avoids dividing by zero.
                if (item.height != 0 && item.width != 0) {
                    imgHeight = (int) (((float) item.height) / item.width * imgWidth);
                }
                ivParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ivParams.height = imgHeight;

                supplyViewHolder.supplyImage.setLayoutParams(ivParams);
                supplyViewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //rootView
                ViewGroup.LayoutParams layoutParams = supplyViewHolder.rootView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // With no headers, positions 0 and 1 (the first row of two columns) get px_105 of
                // extra height; every other row gets px_81.
                if ((headerViews == null || headerViews.isEmpty())&&position < 2) {
                    layoutParams.height = imgHeight + context.getResources().getDimensionPixelSize(R.dimen.px_105);
                } else {
                    layoutParams.height = imgHeight + context.getResources().getDimensionPixelSize(R.dimen.px_81);
                }

                // An empty price hides the price block and adds no height; a non-empty price shows
                // it and adds px_100.
                if(TextUtils.isEmpty(item.price)){
                    supplyViewHolder.priceLayout.setVisibility(View.GONE);
            }else {
                    supplyViewHolder.priceLayout.setVisibility(View.VISIBLE);
                String price = item.price == null ? "0" : item.price;

                supplyViewHolder.supplyPrice.setText("¥"+price);
                // The "/" separator is shown only when StringUtil.getUnit returns a non-null unit;
                // otherwise the unit text is cleared.
                String price_unit = StringUtil.getUnit(item.price_unit);
                if(price_unit !=null) {
                    supplyViewHolder.productUnit.setText("/" + price_unit);
                } else {
                    supplyViewHolder.productUnit.setText("");
                }
                supplyViewHolder.supplyNum.setText(item.supply_activity == null ? "" : item.supply_activity);
                layoutParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_100);
            }

            supplyViewHolder.supplyName.setText(item.supply_name == null?"":item.supply_name);

            //供应封面图片
            if (!TextUtils.isEmpty(item.supply_img)) {
                ImageLoadManager.loadImage(context, item.supply_img, supplyViewHolder.supplyImage, R.drawable.default_supply_icon,R.drawable.default_supply_icon);
            }

            //style:"live" 业务中  .没有参数
            if(item.seller_info!=null&&"live".equals(item.style)){
                supplyViewHolder.sellerName.setVisibility(View.VISIBLE);
                supplyViewHolder.tagIcon.setVisibility(View.GONE);
                String sellerName = item.seller_info.seller_name !=null?item.seller_info.seller_name:"";
                supplyViewHolder.sellerName.setText(sellerName);
                layoutParams.height += context.getResources().getDimensionPixelSize(R.dimen.px_110);

            }else {
                supplyViewHolder.sellerName.setVisibility(View.GONE);
                supplyViewHolder.tagIcon.setVisibility(View.GONE);
            }
            //imgTopText 适用于视频类型
            if(item !=null&&item.img_top_text!=null){
                supplyViewHolder.playNum.setVisibility(View.VISIBLE);
                supplyViewHolder.playNum.setText(item.img_top_text);
            }else{
                supplyViewHolder.playNum.setVisibility(View.GONE);
                 if(item.top_tags ==null) {
                     supplyViewHolder.livingIcon.setVisibility(View.GONE);
                     supplyViewHolder.viewNum.setVisibility(View.GONE);
                 }else {
                     supplyViewHolder.livingIcon.setVisibility(View.VISIBLE);
                     supplyViewHolder.viewNum.setVisibility(View.VISIBLE);
                     ImageLoadManager.loadImage(context, item.top_tags.url, supplyViewHolder.livingIcon);
                     supplyViewHolder.viewNum.setText(item.top_tags.text);
             }
            }

            // All the height additions above are applied in this one call. For example, a priced
            // "live" card is imgHeight + px_81 + px_100 + px_110.
            supplyViewHolder.rootView.setLayoutParams(layoutParams);
        } else {
            // getDataViewType is called again for each check. A VIEW_TYPE_SUPPLY item matches none
            // of these three branches.
            if(getDataViewType(position) == VIEW_TYPE_SHOOT){
                ((MultitypeViewV2) holder.itemView).setUpView(item, position, style);
            }
            if(getDataViewType(position) == VIEW_TYPE_NORMAL){
                ((MultitypeView) holder.itemView).setUpView(item, position, style);
            }
            if(getDataViewType(position) == VIEW_TYPE_V2){
                ((MultitypeViewSmallV2) holder.itemView).setUpView(item, position, style);
            }
        }

    }
    /**
     * Looks up the card's child views once, when the layout is inflated, so binding can reuse
     * them.
     */
    private class SupplyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public RelativeLayout llItem;
        public CommonRoundImageView supplyImage;
        public TextView supplyName;
        public TextView supplyPrice;
        public TextView supplyNum;
        public TextView sellerName;
        public AdvertFrameLayout advertLayout;
        public BussinessTagImageView businessTag;
        public ImageView livingIcon;
        public TextView viewNum;
        public LinearLayout priceLayout;
        public ImageView tagIcon;//供应列表 标签
        public TextView playNum;//视频播放量

        public TextView productUnit;// 单位

        public SupplyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            llItem = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            advertLayout = (AdvertFrameLayout) itemView.findViewById(R.id.afl_item);
            supplyImage = (CommonRoundImageView) itemView.findViewById(R.id.iv_supply);
            supplyName = (TextView) itemView.findViewById(R.id.tv_supply_name);
            supplyPrice = (TextView) itemView.findViewById(R.id.tv_supply_amt);
            supplyNum = (TextView) itemView.findViewById(R.id.tv_supply_num);
            businessTag = (BussinessTagImageView) itemView.findViewById(R.id.bus_image_tag);
            // Rounds only the image's top corners, with a px_12 radius.
            supplyImage.setRoundCircle(context.getResources().getDimensionPixelSize(R.dimen.px_12), context.getResources().getDimensionPixelSize(R.dimen.px_12), CommonRoundImageView.Type.TYPE_TOP);
            livingIcon =(ImageView)itemView.findViewById(R.id.iv_living_icon);
            viewNum =(TextView) itemView.findViewById(R.id.tv_view_num);
            sellerName = (TextView)itemView.findViewById(R.id.tv_seller_name);
            priceLayout =(LinearLayout)itemView.findViewById(R.id.ll_price);
            tagIcon = (ImageView)itemView.findViewById(R.id.mtv_tag);

            playNum = (TextView)itemView.findViewById(R.id.tv_play_num);
            productUnit = (TextView)itemView.findViewById(R.id.tv_product_unit);
        }
    }

    //跨度分布
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A span lookup is set only for a GridLayoutManager; with a staggered layout,
        // onViewAttachedToWindow sets the header's width instead.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // While any header exists, a position whose view type is -3 takes one span.
                    // Every other position spans the full row.
                    return getItemViewType(position) == -3 && headerViews.size() > 0 ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * 第一个头布局占满整行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only layout position 0 is made full-span, and only while headers exist, so any other
        // header keeps a single column.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0 && !headerViews.isEmpty()) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Uses the given list directly and turns null into an empty list. Only the given range is
     * notified, and an empty list can only make the empty view visible, never hide it.
     */
    public void setData(List dataItemList, int positionStart, int itemCount) {

        if (dataItemList == null) {
            this.dataItemList = new ArrayList<>();
        } else {
            this.dataItemList = dataItemList;
        }
        notifyItemRangeChanged(positionStart, itemCount);

        if (emptyView != null && this.dataItemList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * If the base list already has headers, the new header is put at index 0 of it directly;
     * otherwise it goes through addHeaderView.
     */
    public void addHeader(View header) {
        if(headerView == null) {
            headerView = header;
            if (headerViews != null && !headerViews.isEmpty()) {
                headerViews.add(0, headerView);
            } else {
                addHeaderView(header);
            }
        }
    }

    /**
     * headerView keeps its value, so after clearing, addHeader still ignores new headers.
     */
    public void clearHeaders() {
        if (headerViews != null && !headerViews.isEmpty()) {
            headerViews.clear();
        }
    }

    /**
     * True only when the item is a supply entity whose first video entry has a non-empty gif_url.
     * A negative position, an empty list or a missing first entry gives false.
     */
    public boolean hasGifImage(int position) {
        if(position < 0 || dataItemList.size() <= 0) return false;
        Object itemObject = getItem(position);
        if(itemObject==null||!(itemObject instanceof SupplyItemInSupplyListEntity))return false;
        SupplyItemInSupplyListEntity supplyInfoEntity = (SupplyItemInSupplyListEntity) itemObject;
        List<ImageUrlEntity> img_list = supplyInfoEntity.video;
        if (img_list == null || ListUtil.isEmpty(img_list)) return false;
        ImageUrlEntity imgUrlEntity = img_list.get(0);
        return imgUrlEntity != null && imgUrlEntity.gif_url != null && !TextUtils.isEmpty(imgUrlEntity.gif_url);
    }

    public RecyclerView.ItemDecoration createItemDecoration(int spaceLeft, int spaceRight) {
        return new WaterFullDecoration(spaceLeft, spaceRight);
    }

    /**
     * Pads the columns in staggered layouts. Positions inside the header range get no offsets.
     * With leftSpacing 20 and rightSpacing 10, an even-span item gets 20 left and 10 right, and an
     * odd-span item gets 10 and 20, so the gap between columns is 20 and both outer edges are 20.
     */
    public class WaterFullDecoration extends RecyclerView.ItemDecoration {
        private int leftSpacing;
        private int rightSpacing;

        public WaterFullDecoration(int leftSpacing, int rightSpacing) {
            this.leftSpacing = leftSpacing;
            this.rightSpacing = rightSpacing;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // outRect is reset before each item, so left and right start at zero for views that
            // are not in a staggered layout.
            outRect.left = 0;
            outRect.right = 0;
            if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
                if (headerViews!=null && parent.getChildAdapterPosition(view) < headerViews.size()) {
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                }else {
                    // With no headers, position 0 is treated as the left column and position 1 as
                    // the right one, and both get a px_24 top gap.
                    if ((headerViews == null || headerViews.isEmpty()) && parent.getChildAdapterPosition(view) < 1){
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                        outRect.left = leftSpacing;
                        outRect.right = rightSpacing;
                    }else if ((headerViews == null || headerViews.isEmpty()) && parent.getChildAdapterPosition(view) < 2){
                        outRect.top = context.getResources().getDimensionPixelSize(R.dimen.px_24);
                        outRect.left = rightSpacing;
                        outRect.right = leftSpacing;
                    }else {
                        if ((lp.getSpanIndex() % 2) == 0) {
                            outRect.top = 0;
                            outRect.left = leftSpacing;
                            outRect.right = rightSpacing;
                        }else {
                            outRect.top = 0;
                            outRect.left = rightSpacing;
                            outRect.right = leftSpacing;
                        }
                    }
                }

            }
        }
    }
    @Override
    protected int getDataViewTypeCount() {
        return Integer.MAX_VALUE;
    }


    /**
     * The three plain holders only wrap a view; configViewHolder picks the view class by casting
     * holder.itemView.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
    private class MyViewHolderSmallV2 extends RecyclerView.ViewHolder {
        public MyViewHolderSmallV2(View itemView) {
            super(itemView);
        }
    }
    private class MyViewHolderV2 extends RecyclerView.ViewHolder {
        public MyViewHolderV2(View itemView) {
            super(itemView);
        }
    }
}
