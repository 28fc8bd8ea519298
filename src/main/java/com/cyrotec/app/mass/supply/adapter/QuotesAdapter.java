/*
 * Shows a RecyclerView list of quote rows. Each data item's style string picks one of four custom
 * row views: a banner, a keyword strip, a section title or a detail row. getDataViewType maps the
 * style to a view-type constant, initViewHolder builds the matching view at full width and content
 * height, and configViewHolder works out the type again for the position and hands the item to
 * that view. Items come from the base class's dataItemList and are cast to
 * SupplyItemInSupplyListEntity, so the list must hold only that type.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.view.MonentHeaderTitleView;
import com.cyrotec.app.mass.supply.view.MonentKeywordView;
import com.cyrotec.app.mass.supply.view.MonentListDetailView;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.view.Banner;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class QuotesAdapter extends BaseRecyclerViewAdapter {

    /**
     * The int constants are the view types returned by getDataViewType, while the String constants
     * below are the values matched against an item's style field.
     */
    public static final int VIEW_TYPE_BANNER = 0x1001;
    public static final int VIEW_TYPE_KEYWORD = 0x1002;
    public static final int VIEW_TYPE_HEADER_TITLE = 0x1003;
    public static final String VIEW_TYPE_HOTWORD_HEADER = "VIEW_TYPE_HEADER_HOTWORD_STYLE";
    public static final String VIEW_TYPE_SEARCH_BANNER_HEADER = "VIEW_TYPE_HEADER_SEARCH_BANNER_STYLE";
    public static final String VIEW_TYPE_SEARCH_LIST_HEADER = "VIEW_TYPE_SEARCH_LIST_HEADER_STYLE";
    public static final int VIEW_TYPE_LIST_DETAIL = 0x1004;

    private final Context context;

    public QuotesAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        super(context, linearLayoutManager);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        // Every branch wraps its view in the plain MyViewHolder, and all binding happens later in
        // configViewHolder.
        if (viewType == VIEW_TYPE_BANNER) {
            Banner bannerView = new Banner(parent.getContext());
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(bannerView);
        }else if(viewType ==VIEW_TYPE_KEYWORD){
            MonentKeywordView hotSearchWordView = new MonentKeywordView(parent.getContext());
            hotSearchWordView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(hotSearchWordView);
        }else if(viewType == VIEW_TYPE_HEADER_TITLE) {
            MonentHeaderTitleView searchListHeaderView = new MonentHeaderTitleView(parent.getContext());
            searchListHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(searchListHeaderView);
        } else {
            //条目view
            MonentListDetailView listDetailView = new MonentListDetailView(parent.getContext());
            listDetailView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            listDetailView.setBackgroundResource(R.color.white);
            return new MyViewHolder(listDetailView);
        }
    }

    @Override
    protected int getDataViewType(int position) {
        SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) dataItemList.get(position);

        // equals is called on the constant, so an item whose style is null or unknown falls
        // through to a detail row.
        if (VIEW_TYPE_SEARCH_BANNER_HEADER.equals(item.style)) {
            return VIEW_TYPE_BANNER;
        } else if(VIEW_TYPE_HOTWORD_HEADER.equals(item.style)) {
            return VIEW_TYPE_KEYWORD;
        } else if (VIEW_TYPE_SEARCH_LIST_HEADER.equals(item.style)) {
            return VIEW_TYPE_HEADER_TITLE;
        }else {
            return VIEW_TYPE_LIST_DETAIL;
        }
    }

    @Override
    protected int getDataViewTypeCount() {
        return 2;
    }

    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);


        // Each branch also checks the view's class, so a holder whose view does not match the type
        // is not cast. When no branch matches, the final branch binds only a MonentListDetailView.
        if(getDataViewType(position) == VIEW_TYPE_BANNER && holder.itemView instanceof Banner){
            // A shop_id of zero leaves the banner unbound.
            if (item.shop_id != 0) {
                int bannerId = (int) item.shop_id;// 这里复用shop_id
                // Any exception from the banner calls is caught and logged, so a failing banner
                // does not stop the bind. The id is also stored as the view's tag.
                try {
                    ((Banner) holder.itemView).setPaddingBottom();
                    ((Banner) holder.itemView).setBannerFormPage("quotes_page");
                    ((Banner) holder.itemView).setTag(bannerId);
                    ((Banner) holder.itemView).show(bannerId, 234);

                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/supply/adapter/QuotesAdapter");
                }
            }
        }else if(getDataViewType(position) == VIEW_TYPE_KEYWORD && holder.itemView instanceof MonentKeywordView){
            ((MonentKeywordView)holder.itemView).setUpView(item);
        }else if(getDataViewType(position) == VIEW_TYPE_HEADER_TITLE && holder.itemView instanceof MonentHeaderTitleView){
            ((MonentHeaderTitleView)holder.itemView).setUpView(item);
        }else {
            // Detail rows also receive their position and the "quotes_rec" label.
            if(holder.itemView instanceof MonentListDetailView){
                ((MonentListDetailView)holder.itemView).setUpView(item,position,"quotes_rec");
            }
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
