/*
 * Feeds a RecyclerView of supply search results and the promotional and filter rows mixed in among
 * them. Each data item is a SupplyItemInSupplyListEntity whose style string, or type "1", picks a
 * VIEW_TYPE code in getDataViewType. initViewHolder builds the view for that code, and
 * configViewHolder casts it back and binds the item, so the three methods must agree. Ordinary
 * supply rows go through bindDefaultItem or bindV14Item, whose click handlers open the supply
 * detail screen according to pageType and the suggestion list. The adapter also answers
 * OptionEntityImp queries from the sticky filter header, sharing the supply option, the filter
 * panels and the default location and product with it.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.SupplyConstants;
import com.cyrotec.app.mass.supply.activity.BrowseHistoryActivity;
import com.cyrotec.app.mass.supply.apiEntity.QueryTagXY;
import com.cyrotec.app.mass.supply.apiEntity.StickySupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggest;
import com.cyrotec.app.mass.supply.manager.OptionEntityImp;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.mass.supply.view.BussinessTagView;
import com.cyrotec.app.plugin.common.util.CenterAlignImageSpan;
import com.cyrotec.app.mass.supply.view.HeadStickyView;
import com.cyrotec.app.mass.supply.view.OperationTagViewV2;
import com.cyrotec.app.mass.supply.view.SearchBannerView;
import com.cyrotec.app.mass.supply.view.SearchBrandView;
import com.cyrotec.app.mass.supply.view.SearchEmptyView;
import com.cyrotec.app.mass.supply.view.SearchLeftIconView;
import com.cyrotec.app.mass.supply.view.SearchLeftPicView;
import com.cyrotec.app.mass.supply.view.SearchNearbyShopItemView;
import com.cyrotec.app.mass.supply.view.SearchSlideView;
import com.cyrotec.app.mass.supply.view.SearchSupplyMatrixView;
import com.cyrotec.app.mass.supply.view.SearchSupplySlideTabView;
import com.cyrotec.app.mass.supply.view.SearchSupplyTabView;
import com.cyrotec.app.mass.supply.view.SearchSupplyTagView;
import com.cyrotec.app.mass.supply.view.ShopStallView1;
import com.cyrotec.app.mass.supply.view.SupplyFragmentQueryTag2;
import com.cyrotec.app.mass.supply.view.SupplyGuideSuggestView;
import com.cyrotec.app.mass.supply.view.SupplyStallContainer;
import com.cyrotec.app.mass.supply.view.SupplySuggestView;
import com.cyrotec.app.mass.supply.viewItem.ActivityViewItemV2;
import com.cyrotec.app.mass.supply.viewItem.IconSildeViewItem;
import com.cyrotec.app.mass.supply.viewItem.TextSildeViewItem;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.stickyview.exposed.StickyHeaderHandler;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.mass.supply.view.BussinessTagImageView;
import com.cyrotec.app.plugin.common.view.LocationNetFilterView;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.ProductNetFilterView;
import com.cyrotec.app.plugin.common.view.SeckillHeaderView;
import com.cyrotec.app.plugin.common.view.SeckillHorizonScrollView;
import com.cyrotec.app.plugin.common.view.SupplyNetFilterView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Extends the shared base recycler adapter, which supplies the dataItemList, context, headerViews
 * and isFooterEnabled members used throughout. It also acts as the OptionEntityImp that the sticky
 * header reads its filter state from.
 */
public class SearchSupplyFragmentAdapter extends BaseRecyclerViewAdapter implements View.OnClickListener,
        OptionEntityImp, StickyHeaderHandler {

    /**
     * Codes 24 to 27 continue the numbering below. Every code must stay distinct, because
     * getDataViewType, initViewHolder and configViewHolder compare them by value.
     */
    private static final int VIEW_TYPE_SHOP_STALL_1 = 24;
    private static final int VIEW_TYPE_ACTIVITY = 25;
    private static final int VIEW_TYPE_TEXT = 26;
    private static final int VIEW_TYPE_ICON_SLIDE = 27;

    /**
     * Page kinds kept in pageType. The click and long-press handlers compare against them to
     * choose the statistics event and the detail-screen arguments. The three-argument constructor
     * only picks MY_FAV_LIST or SUPPLY_HALL, so BROWSE_HISTORY can only arrive through the
     * four-argument constructor.
     */
    public static final String SUPPLY_HALL = "supply_hall";
    public static final String MY_FAV_LIST = "my_fav_list";
    public static final String BROWSE_HISTORY = "browse_history";
    /**
     * VIEW_TYPE_LIST is the fallback for an item with no recognised style and a type other than
     * "1". initViewHolder has no branch of its own for it, so it reaches the final branch and gets
     * a ViewHolderV14.
     */
    private static final int VIEW_TYPE_LIST = 1;
    private static final int VIEW_TYPE_SUGGEST = 2;
    private static final int VIEW_TYPE_GUIDE_SUGGEST = 3;
    private static final int VIEW_TYPE_SLIDE = 4;
    private static final int VIEW_TYPE_LEFT_PIC = 5;
    private static final int VIEW_TYPE_BANNER = 6;
    private static final int VIEW_TYPE_EMPTY = 7;
    private static final int VIEW_TYPE_ICON = 8;
    private static final int VIEW_TYPE_TAB = 9;
    private static final int VIEW_TYPE_TAG = 10;
    private static final int VIEW_TYPE_SLIDE_TAB = 11;
    private static final int VIEW_TYPE_QUERY_TAB = 12;
    private static final int VIEW_TYPE_LEFT_ICON = 13;
    private static final int VIEW_TYPE_SINGLE = 14;
    private static final int VIEW_TYPE_BRAND = 15;
    private static final int VIEW_TYPE_NEARBY = 16;
    private static final int VIEW_TYPE_TITLE_LINE = 17;
    private static final int VIEW_TYPE_SUPPLIES = 18;
    private static final int VIEW_TYPE_LITTLE_BANNER = 19;
    private static final int VIEW_TYPE_SUPPLY_ITEM = 20;
    private static final int VIEW_TYPE_QUERY_TAB_WITH_TAG = 21;
    private static final int VIEW_TYPE_TAG2 = 22;
    private static final int VIEW_TYPE_SHOP_STALL = 23;//店铺样式
    /**
     * The constructor's context, cast once. The constructor throws ClassCastException when it is
     * given a context that is not an Activity. showCancelFavDialog inflates its layout and builds
     * its dialog on this activity.
     */
    Activity activity;
    /**
     * Holds the cancel-favourite dialog that was shown most recently. The request callbacks
     * dismiss whichever dialog this field holds at the moment they run.
     */
    AlertDialog alertDialog;
    /**
     * Search option set through setSupplyOption. It must be set before any queryTab,
     * queryTabWithTag or activity row is bound, because those branches read it.
     */
    private SupplyOptionEntity supplyOption;
    /**
     * Header view stored when a queryTabWithTag row is bound. The tag2 branch registers the
     * adapter on this stored view, so a tag2 row expects a queryTabWithTag row to have been bound
     * before it.
     */
    private HeadStickyView headStickyView;
    /**
     * Default location and product for the sticky header. initDefaultFilters creates each once
     * from supplyOption, and they are kept afterwards even if a new option is set.
     */
    private LocationEntity locationEntity;
    private Product product;

    /**
     * Filter panels created lazily by initFilterViews when the first queryTabWithTag holder is
     * made. The header receives them through the OptionEntityImp getters.
     */
    PanelFilterView<SubLocationEntity> locationFilterView;
    PanelFilterView<Product> productFilterView;
    /**
     * Suggestion rows mixed into the list, each carrying its adapter position. The click handlers
     * subtract them to recover a supply's own index, and they expect the list sorted by ascending
     * position.
     */
    ArrayList<SupplySuggest> suggestList = new ArrayList<>();
    /**
     * Field initializers run right after the base constructor returns, so this reads the inherited
     * context in the state the base constructor left it. The value sizes the supply image in
     * bindV14Item, in both the normal style and the highlighted one.
     */
    private int iconSize = context.getResources().getDimensionPixelSize(R.dimen.px_228);

    /**
     * One instance for the adapter's whole life. getQueryTag hands out this same object, and
     * nothing in this class replaces it.
     */
    private QueryTagXY queryTag = new QueryTagXY();
    /**
     * Not changed anywhere in this class. configViewHolder passes it to every tag row before that
     * row is set up.
     */
    private boolean newStyle = false;
    boolean isFavMode = false;
    /**
     * Maps a list index to an added time and holds only the first index at which each distinct
     * time appears. As a result, fav-mode rows show the time as a group heading on the first item
     * of each group. The map is created only in fav mode and is null otherwise.
     */
    private HashMap<Integer, String> addedTimeMap; //位置和添加时间 映射表
    String pageType;
    /**
     * Pixel size asked of the image server for supply thumbnails, passed through
     * PicUtil.PicUrlParse as both width and height in both bind methods.
     */
    private int picSize;

    /**
     * addedTimeMap is allocated only when isFavMode is true. That is why setListData, which
     * touches the map only in fav mode, can use it without a null check.
     */
    public SearchSupplyFragmentAdapter(Context context, LinearLayoutManager layoutManager, boolean isFavMode, String pageType) {
        super(context, layoutManager);
        this.activity = (Activity) context;
        this.isFavMode = isFavMode;
        if (isFavMode) {
            addedTimeMap = new HashMap<>();
        }
        this.pageType = pageType;

        // Here context is the constructor parameter, which shadows the inherited field.
        picSize = context.getResources().getDimensionPixelSize(R.dimen.px_200);
    }

    /**
     * Rebuilds the added-time groups before handing the list to the base adapter. With
     * isFavorRefresh false the old map is kept, so times already mapped keep their earlier index
     * and only new times are added. Example: added times A, A, B at indexes 0, 1, 2 give {0: A, 2:
     * B}, so headings show on rows 0 and 2.
     */
    public void setListData(List dataList, boolean isFavorRefresh) {
        if (isFavMode) {
            if (isFavorRefresh) {
                addedTimeMap.clear();
            }
            for (Object entity : dataList) {
                if (entity instanceof SupplyItemInSupplyListEntity) {
                    SupplyItemInSupplyListEntity entityData = (SupplyItemInSupplyListEntity) entity;
                    // indexOf returns the first index whose element equals this one. Entries of
                    // other types are skipped but still count toward the indexes, and these
                    // indexes are the positions the bind methods look up later.
                    int position = dataList.indexOf(entityData);
                    // containsValue scans the whole map for each item. This check is what keeps
                    // only the first index recorded for each time.
                    if (!addedTimeMap.containsValue(entityData.added_time)) {
                        addedTimeMap.put(position, entityData.added_time);
                    }
                }
            }
        }
        // Called after the map is rebuilt, so the headings are in place before the new list
        // reaches the base adapter. It runs in both modes.
        super.updateData(dataList);
    }


    /**
     * Derives pageType from the fav flag: MY_FAV_LIST when the flag is true, SUPPLY_HALL
     * otherwise.
     */
    public SearchSupplyFragmentAdapter(Context context, LinearLayoutManager layoutManager, boolean isFavMode) {
        this(context, layoutManager, isFavMode, isFavMode ? SearchSupplyFragmentAdapter.MY_FAV_LIST : SUPPLY_HALL);
    }

    /**
     * Creates the view for a code returned by getDataViewType. Most branches build a custom view
     * stretched to the parent's width with wrap-content height, wrapped in the plain MyViewHolder.
     * Supply rows instead get a holder that caches their child views. Any code without its own
     * branch, including VIEW_TYPE_LIST, falls to the final branch.
     */
    @Override
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_SUGGEST) {
            SupplySuggestView view = new SupplySuggestView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_GUIDE_SUGGEST) {
            SupplyGuideSuggestView view = new SupplyGuideSuggestView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_BANNER) {
            SearchBannerView view = new SearchBannerView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LEFT_PIC) {
            SearchLeftPicView view = new SearchLeftPicView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_SLIDE) {
            SearchSlideView view = new SearchSlideView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ICON) {
            SearchSupplyMatrixView view = new SearchSupplyMatrixView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TAB) {
            SearchSupplyTabView view = new SearchSupplyTabView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TAG) {
            SearchSupplyTagView view = new SearchSupplyTagView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_SLIDE_TAB) {
            SearchSupplySlideTabView view = new SearchSupplySlideTabView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_QUERY_TAB) {
            // initInSupplyList runs before the view is ever bound. configViewHolder later fills in
            // its order-by filter and the option it shows.
            SupplyNetFilterView view = new SupplyNetFilterView(parent.getContext());
            view.initInSupplyList();
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_QUERY_TAB_WITH_TAG) {
            HeadStickyView view = new HeadStickyView(parent.getContext());
            // Creates the product and location filter panels at first need. When this row is
            // bound, configViewHolder's initDefaultFilters casts these panels and initializes
            // them.
            initFilterViews(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_SHOP_STALL) {
            SupplyStallContainer view = new SupplyStallContainer(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_SHOP_STALL_1) {
            ShopStallView1 view = new ShopStallView1(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TAG2) {
            // Wrapped in the caching ViewHolder rather than MyViewHolder. Its lookups fill only
            // the fields whose id exists in this view, and configViewHolder uses only itemView for
            // this type.
            SupplyFragmentQueryTag2 sticky = new SupplyFragmentQueryTag2(parent.getContext());
            sticky.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(sticky);
        } else if (viewType == VIEW_TYPE_EMPTY) {
            SearchEmptyView view = new SearchEmptyView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LEFT_ICON) {
            SearchLeftIconView view = new SearchLeftIconView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_SINGLE) {
            // Plain section-title row built in code: dark grey px_28 text on a light grey
            // background, with px_24 side padding and px_12 vertical padding. configViewHolder
            // sets its text to the item's title.
            TextView view = new TextView(parent.getContext());
            view.setTextColor(0xFF333333);
            view.setBackgroundColor(0xFFF2F2F2);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));
            view.setPadding(context.getResources().getDimensionPixelSize(R.dimen.px_24), context.getResources().getDimensionPixelSize(R.dimen.px_12),
                    context.getResources().getDimensionPixelSize(R.dimen.px_24), context.getResources().getDimensionPixelSize(R.dimen.px_12));
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_BRAND) {
            SearchBrandView view = new SearchBrandView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_NEARBY) {
            SearchNearbyShopItemView view = new SearchNearbyShopItemView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TITLE_LINE) {
            // Title-line rows and horizontal supplies rows reuse the seckill header view and the
            // horizontal scroller from the common plugin views.
            SeckillHeaderView view = new SeckillHeaderView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_SUPPLIES) {
            SeckillHorizonScrollView view = new SeckillHorizonScrollView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LITTLE_BANNER) {
            // Full-width image with wrap-content height; adjustViewBounds keeps the image's aspect
            // ratio. configViewHolder clears and reloads it on every bind.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            return new MyViewHolder(imageView);
        } else if (viewType == VIEW_TYPE_SUPPLY_ITEM) {
            // Inflated without a parent, so the layout's own root parameters are dropped. The
            // width and height are therefore set by hand on the next line.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_supply, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(convertView);
        } else if (viewType == VIEW_TYPE_ACTIVITY) {
            ActivityViewItemV2 view = new ActivityViewItemV2(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TEXT) {
            TextSildeViewItem view = new TextSildeViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ICON_SLIDE) {
            IconSildeViewItem view = new IconSildeViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MyViewHolder(view);
        } else {
            // Default row layout for ordinary supplies, bound by bindV14Item. It is used for
            // VIEW_TYPE_LIST and for any code not matched above.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_supply_for_api_v14, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolderV14(convertView);
        }
    }

    /**
     * Sends an insert or remove notice only when the enabled state actually changes. The notice
     * position is computed from getItemCount plus the header count plus one. The new state is
     * recorded last, so repeated calls with the same value send nothing.
     */
    @Override
    public void setFooterViewEnabled(boolean isFooterViewEnabled) {
        if (!this.isFooterEnabled && isFooterViewEnabled) {
            this.notifyItemInserted(getItemCount() + (null == headerViews ? 0 : headerViews.size()) + 1);
        }
        if (this.isFooterEnabled && !isFooterViewEnabled) {
            this.notifyItemRemoved(getItemCount() + (null == headerViews ? 0 : headerViews.size())
                    + 1);
        }
        this.isFooterEnabled = isFooterViewEnabled;
    }

    /**
     * Delegates to the base lookup. Both bind methods cast its result to
     * SupplyItemInSupplyListEntity.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDataViewTypeCount() {
        return 6;
    }

    /**
     * Maps an item's style string to a view code. The styles are tested in a fixed order, and the
     * first match wins. Every data item is cast to SupplyItemInSupplyListEntity, so the list must
     * hold only that type or its subclasses. Both bind methods also call this for the previous row
     * to decide their divider.
     */
    @Override
    protected int getDataViewType(int position) {
        SupplyItemInSupplyListEntity entity = (SupplyItemInSupplyListEntity) dataItemList.get(position);
        if ("suggest".equals(entity.style)) {
            return VIEW_TYPE_SUGGEST;
        } else if ("guide_suggest".equals(entity.style)) {
            return VIEW_TYPE_GUIDE_SUGGEST;
        } else if ("slide".equals(entity.style)) {
            return VIEW_TYPE_SLIDE;
        } else if ("banner".equals(entity.style)) {
            return VIEW_TYPE_BANNER;
        } else if ("left_pic".equals(entity.style)) {
            return VIEW_TYPE_LEFT_PIC;
        } else if (SupplyConstants.emptyType.equals(entity.style)) {
            return VIEW_TYPE_EMPTY;
        } else if ("icon".equals(entity.style)) {
            return VIEW_TYPE_ICON;
        } else if ("tag".equals(entity.style)) {
            return VIEW_TYPE_TAG;
        } else if ("tab".equals(entity.style)) {
            return VIEW_TYPE_TAB;
        } else if ("slideTab".equals(entity.style)) {
            return VIEW_TYPE_SLIDE_TAB;
        } else if ("queryTab".equals(entity.style)) {
            return VIEW_TYPE_QUERY_TAB;
        } else if ("left_icon".equals(entity.style)) {
            return VIEW_TYPE_LEFT_ICON;
        } else if ("single".equals(entity.style)) {
            return VIEW_TYPE_SINGLE;
        } else if ("brand".equals(entity.style)) {
            return VIEW_TYPE_BRAND;
        } else if ("nearby".equals(entity.style)) {
            return VIEW_TYPE_NEARBY;
        } else if ("titleLine".equals(entity.style)) {
            return VIEW_TYPE_TITLE_LINE;
        } else if ("supplies".equals(entity.style)) {
            return VIEW_TYPE_SUPPLIES;
        } else if ("little_banner".equals(entity.style)) {
            return VIEW_TYPE_LITTLE_BANNER;
        } else if ("queryTabWithTag".equals(entity.style)) {
            return VIEW_TYPE_QUERY_TAB_WITH_TAG;
        } else if ("shop_stall".equals(entity.style)) {
            return VIEW_TYPE_SHOP_STALL;
        } else if ("shop_stall_1".equals(entity.style)) {
            return VIEW_TYPE_SHOP_STALL_1;
        } else if ("tag2".equals(entity.style)) {
            return VIEW_TYPE_TAG2;
        } else if ("activity".equals(entity.style)) {
            return VIEW_TYPE_ACTIVITY;
        } else if ("text".equals(entity.style)) {
            return VIEW_TYPE_TEXT;
        } else if ("icon_slide".equals(entity.style)) {
            return VIEW_TYPE_ICON_SLIDE;
        } else if ("1".equals(entity.type)) {
            return VIEW_TYPE_SUPPLY_ITEM;
        }
        return VIEW_TYPE_LIST;
    }

    /**
     * Binds a type "1" supply card held in the caching ViewHolder. Most parts are explicitly shown
     * or hidden on both sides of each check. This matters because holders are recycled, and a part
     * left untouched would keep the previous item's content.
     */
    private void bindDefaultItem(RecyclerView.ViewHolder holder, final int position) {
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A new listener is set on each bind. It captures this item and this position, so a click
        // acts on the item most recently bound to the holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LocalLog.log(v);
                // Favourites page: the detail screen opens with -1 as the list position and the
                // third flag set to true. A non-empty target_url takes precedence over opening by
                // supply id.
                if (isFavMode && MY_FAV_LIST.equals(pageType)) {
                    // v.getTag() returns the Integer position stored later in this bind. The tag
                    // is stored before any click can arrive.
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "" + (Integer) v.getTag(), "", "");
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, true, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1, true, item.source_tag, item.stag);
                    }
                } else if (BROWSE_HISTORY.equals(pageType)) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", ((Integer) v.getTag()) + "", "", "");
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1, false, item.source_tag, item.stag);
                    }
                } else {
                    // On any other page, the handler logs a browse-history event when the current
                    // activity is a BrowseHistoryActivity, and a position event otherwise.
                    if (SupplyApp.getInstance().getCurrentActivity() instanceof BrowseHistoryActivity) {
                        StatServiceUtil.trackEvent("browse_history", "click", "browse_hostpry", "", "");
                    } else {
                        StatServiceUtil.trackEvent("supply_list_item", "position", ((Integer) v.getTag()) + "", "", "");
                    }

                    // Converts the adapter position to the supply's own index by subtracting one
                    // for each suggestion row placed before it. p shrinks as the loop runs, and
                    // the loop stops at the first suggestion not below p, so suggestList must be
                    // sorted by ascending position. Example: with suggestions at 2 and 5 and a
                    // click at 7, 2 < 7 gives 6, then 5 < 6 gives 5, so index 5 is passed on.
                    int p = position;
                    // A null list means there are no suggestion rows, so the adapter position is
                    // used unchanged.
                    if (suggestList != null) {
                        for (SupplySuggest su : suggestList) {
                            if (su.position < p)
                                p--;
                            else
                                break;
                        }
                    }
                    // Opens the detail screen by target_url when one is present. Otherwise it
                    // opens by supply id with source_tag and stag. Either way it passes the
                    // converted index p.
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, p, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, p, false, item.source_tag, item.stag);
                    }
                }
            }
        });
        // Read back by the click handler as its statistics label.
        viewHolder.itemView.setTag(Integer.valueOf(position));

        viewHolder.productNameView.setText(item.supply_name);

        // The item is handed over, with the code 1005, only when the inflated root is an
        // AdvertFrameLayout.
        if (viewHolder.itemRoot != null && viewHolder.itemRoot instanceof AdvertFrameLayout) {
            ((AdvertFrameLayout) viewHolder.itemRoot).setData(item, 1005);
        }

        if (!TextUtils.isEmpty(item.supply_activity)) {
            // supply_activity and supply_range arrive as HTML fragments and are rendered with
            // Html.fromHtml.
            viewHolder.supplyActivityView.setText(Html.fromHtml(item.supply_activity));
            viewHolder.supplyActivityView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.supplyActivityView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.price)) {
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.priceView.setText(item.price);
            // This layout takes the unit from StringUtil.getPriceUnit. bindV14Item instead builds
            // a slash followed by StringUtil.getUnit.
            viewHolder.unitView.setText(StringUtil.getPriceUnit(item.price_unit));
        } else {
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.unitView.setText("");
        }

        if (!TextUtils.isEmpty(item.supply_range)) {
            viewHolder.postTimeView.setText(Html.fromHtml(item.supply_range));
        } else {
            viewHolder.postTimeView.setText("");
        }

        // At most three operation tags are shown. subList gives a view of the first three without
        // copying them.
        if (item.operation_tags_v3 != null && item.operation_tags_v3.size() > 0) {
            if (item.operation_tags_v3.size() > 3) { //最多显示3个运营标签
                viewHolder.operationTagsView.setTagInfo(item.operation_tags_v3.subList(0, 3));
            } else {
                viewHolder.operationTagsView.setTagInfo(item.operation_tags_v3);
            }
            viewHolder.operationTagsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.operationTagsView.setVisibility(View.GONE);
        }

        // The business tag view is hidden on every bind. Business tags appear through
        // productLabelView near the end instead.
        viewHolder.businessTagView.setVisibility(View.GONE);

        String address = item.supply_address;

        // supply_address is set without any check.
        viewHolder.locationView.setText(address);

        // Seller name and seller tags show only when seller_info and each individual value are
        // present. Otherwise they are hidden, so a recycled holder does not keep the previous
        // seller.
        if (item.seller_info != null) {
            if (!TextUtils.isEmpty(item.seller_info.seller_name)) {
                viewHolder.sellerNameView.setVisibility(View.VISIBLE);
                viewHolder.sellerNameView.setText(item.seller_info.seller_name);
            } else {
                viewHolder.sellerNameView.setVisibility(View.GONE);
            }

            ArrayList<TagGroupTypeId> sellerUserTags = item.seller_info.user_tags_v2;
            if (sellerUserTags != null && sellerUserTags.size() > 0) {
                viewHolder.sellerTagsView.setTagInfo(sellerUserTags);
                viewHolder.sellerTagsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sellerTagsView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.sellerNameView.setVisibility(View.GONE);
            viewHolder.sellerNameView.setVisibility(View.GONE);
            viewHolder.sellerTagsView.setVisibility(View.GONE);
        }

        // Thumbnails are requested as a picSize square and cropped to fill the view. An empty
        // supply_img shows the default icon directly, and the same icon serves as placeholder and
        // error image during loading.
        viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(item.supply_img)) {
            String url = PicUtil.PicUrlParse(item.supply_img, picSize, picSize);
            ImageLoadManager.loadImage(context, url, viewHolder.supplyImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            viewHolder.supplyImage.setImageResource(R.drawable.default_supply_icon);
        }
        // supply_img_type values 2, 3 and 4 label the thumbnail as multiple images, video and
        // popular. A non-empty supply_img_tag below then overrides whichever text was set, and it
        // also shows the label when the type matched none of these.
        if (item.supply_img_type == 2) {
            viewHolder.multiTagView.setVisibility(View.VISIBLE);
            viewHolder.multiTagView.setText("多图");
        } else if (item.supply_img_type == 3) {
            viewHolder.multiTagView.setVisibility(View.VISIBLE);
            viewHolder.multiTagView.setText("视频");
        } else if (item.supply_img_type == 4) {
            viewHolder.multiTagView.setVisibility(View.VISIBLE);
            viewHolder.multiTagView.setText("热门");
        } else {
            viewHolder.multiTagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.supply_img_tag)) {
            viewHolder.multiTagView.setVisibility(View.VISIBLE);
            viewHolder.multiTagView.setText(item.supply_img_tag);
        }

        // In fav mode the divider is shown, and the added time appears only on the first row of
        // each time group in addedTimeMap. Outside fav mode the first row gets no divider. Later
        // steps may change the divider again: a row after an empty-state row hides it, and the
        // is_biaowang branch below sets it last.
        if (isFavMode) {
            if (addedTimeMap != null && addedTimeMap.containsKey(position)) {
                viewHolder.topDividerView.setVisibility(View.VISIBLE);
                viewHolder.addedTimeView.setVisibility(View.VISIBLE);
                viewHolder.addedTimeView.setText(item.added_time);
            } else {
                viewHolder.topDividerView.setVisibility(View.VISIBLE);
                viewHolder.addedTimeView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.topDividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        if (position > 0) {
            // Overrides the step above for every row except the first: a row directly after an
            // empty-state row loses its divider, and any other row gets one.
            viewHolder.topDividerView.setVisibility(getDataViewType(position - 1) == VIEW_TYPE_EMPTY ? View.GONE : View.VISIBLE);
        }

        // isFavMode and pageType are fixed for the adapter, so either every bound card gets this
        // long-press handler or none does. The handler opens the cancel dialog for this item's id
        // and its captured position.
        if (isFavMode && MY_FAV_LIST.equals(pageType)) {

            // Attached only for the favorites list.
            viewHolder.itemRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "long_click", "", "");
                    showCancelFavDialog(item.supply_id, position);
                    return true;
                }
            });
        }

        // is_biaowang 0 selects the normal style. Any other value switches to the highlighted
        // background, a larger bold name and darker secondary text. The label size and margins are
        // the same in both branches.
        RelativeLayout.LayoutParams rightIconParams = (RelativeLayout.LayoutParams) viewHolder.productLabelView.getLayoutParams();
        if (item.is_biaowang == 0) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.common_item_selector);
            viewHolder.productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));
            viewHolder.locationView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.sellerNameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.supplyActivityView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.postTimeView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.topDividerView.setVisibility(View.VISIBLE);
            rightIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            rightIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            rightIconParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_20), 0);
            viewHolder.productNameView.getPaint().setFakeBoldText(false);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_biao_wang_supply);
            viewHolder.productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            viewHolder.locationView.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.sellerNameView.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.supplyActivityView.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.postTimeView.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.topDividerView.setVisibility(View.GONE);
            rightIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            rightIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            rightIconParams.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_20), 0);
            viewHolder.productNameView.getPaint().setFakeBoldText(true);
        }
        viewHolder.productLabelView.setLayoutParams(rightIconParams);
        // Hidden first, then shown with only the first business tag when any tags exist.
        viewHolder.productLabelView.setVisibility(View.GONE);
        if (item.business_tags_v2 != null && item.business_tags_v2.size() > 0) {
            viewHolder.productLabelView.setVisibility(View.VISIBLE);
            viewHolder.productLabelView.setTagInfo(item.business_tags_v2.get(0));
        } else {
            viewHolder.productLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a default list row held in ViewHolderV14, with the same click routing and most of the
     * same fields as bindDefaultItem. It adds image icons before the name, a fixed image size, a
     * live row at the bottom and a divider decided by isFirstSupplyData.
     */
    public void bindV14Item(RecyclerView.ViewHolder holder, final int position) {
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);
        final ViewHolderV14 viewHolder = (ViewHolderV14) holder;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                if (isFavMode && MY_FAV_LIST.equals(pageType)) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "" + (Integer) v.getTag(), "", "");
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, true, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1, true, item.source_tag, item.stag);
                    }
                } else if (BROWSE_HISTORY.equals(pageType)) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", ((Integer) v.getTag()) + "", "", "");
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1, false, item.source_tag, item.stag);
                    }
                } else {
                    if (SupplyApp.getInstance().getCurrentActivity() instanceof BrowseHistoryActivity) {
                        StatServiceUtil.trackEvent("browse_history", "click", "browse_hostpry", "", "");
                    } else {
                        StatServiceUtil.trackEvent("supply_list_item", "position", ((Integer) v.getTag()) + "", "", "");
                    }

                    int p = position;
                    if (suggestList != null) {
                        for (SupplySuggest su : suggestList) {
                            if (su.position < p)
                                p--;
                            else
                                break;
                        }
                    }
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, p, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, p, false, item.source_tag, item.stag);
                    }
                }
            }
        });
        viewHolder.itemView.setTag(Integer.valueOf(position));

        // The item is stored on the name view so the asynchronous icon callbacks can check, when
        // they finish, whether the holder still shows this item.
        viewHolder.productNameView.setTag(item);
        // The plain name is set first, so text shows while the icons load.
        if (!ListUtil.isEmpty(item.activity_tags_v2)) {
            viewHolder.productNameView.setText(item.supply_name);
            // Each tag with a url loads its drawable separately, walking from the last tag to the
            // first. Every callback replaces the whole name text, so the name ends up with a
            // single icon, from whichever load finishes last.
            for (int i = item.activity_tags_v2.size() - 1; i > -1; i--) {
                final TagViewEntity entity = item.activity_tags_v2.get(i);
                // Null tags and tags without a url are skipped.
                if (entity != null && !TextUtils.isEmpty(entity.url)) {
                    ImageLoadManager.loadDrawable(context, entity.url, new Action1<Drawable>() {
                        @Override
                        public void call(Drawable drawable) {
                            applySpan(drawable);
                        }

                        private void applySpan(Drawable drawable) {
                            // Drops the result if the holder has since been rebound to another
                            // item. Without this check, that other item would show this item's
                            // name.
                            if (viewHolder.productNameView.getTag() != item) {
                                return;
                            }
                            // A tag width of 30 looks up the resource named px_30. When no such
                            // dimension exists, getDimensionId returns 0 and the drawable's own
                            // size is used instead.
                            int widthId = getDimensionId("px_" + entity.width);
                            int heightId = getDimensionId("px_" + entity.height);
                            // The bounds set the icon's drawn size. A missing dimension falls back
                            // to the intrinsic size for that axis alone, so width and height may
                            // come from different sources.
                            drawable.setBounds(0, 0, widthId != 0 ? context.getResources().getDimensionPixelSize(widthId) : drawable.getIntrinsicWidth(), heightId != 0 ? context.getResources().getDimensionPixelSize(heightId) : drawable.getIntrinsicHeight());
                            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
                            // Two leading spaces: the image span replaces the first character, and
                            // the second leaves a gap before the name.
                            String message = "  " + item.supply_name;
                            SpannableString ss = new SpannableString(message);
                            // SPAN_INCLUSIVE_EXCLUSIVE over the range 0 to 1 covers exactly the
                            // first space.
                            ss.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            viewHolder.productNameView.setText(ss);
                        }
                    });
                }
            }
        } else {
            viewHolder.productNameView.setText(item.supply_name);
        }

        if (viewHolder.itemRoot != null && viewHolder.itemRoot instanceof AdvertFrameLayout) {
            ((AdvertFrameLayout) viewHolder.itemRoot).setData(item, 1005);
        }

        if (!TextUtils.isEmpty(item.supply_activity)) {
            viewHolder.supplyActivityView.setText(Html.fromHtml(item.supply_activity));
            viewHolder.supplyActivityView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.supplyActivityView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.price)) {
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.priceView.setText(item.price);
            // The unit is shown as a slash followed by StringUtil.getUnit of price_unit.
            viewHolder.unitView.setText("/" + StringUtil.getUnit(item.price_unit));
        } else {
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.unitView.setText("");
        }

        if (!TextUtils.isEmpty(item.supply_range)) {
            viewHolder.postTimeView.setText(Html.fromHtml(item.supply_range));
        } else {
            viewHolder.postTimeView.setText("");
        }

        if (item.operation_tags_v3 != null && item.operation_tags_v3.size() > 0) {
            if (item.operation_tags_v3.size() > 3) { //最多显示3个运营标签
                viewHolder.operationTagsView.setTagInfo(item.operation_tags_v3.subList(0, 3));
            } else {
                viewHolder.operationTagsView.setTagInfo(item.operation_tags_v3);
            }
            viewHolder.operationTagsView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.operationTagsView.setVisibility(View.GONE);
        }

        viewHolder.businessTagView.setVisibility(View.GONE);

        String address = item.supply_address;

        viewHolder.locationView.setText(address);

        if (item.seller_info != null) {
            if (!TextUtils.isEmpty(item.seller_info.seller_name)) {
                viewHolder.sellerNameView.setVisibility(View.VISIBLE);
                viewHolder.sellerNameView.setText(item.seller_info.seller_name);
            } else {
                viewHolder.sellerNameView.setVisibility(View.GONE);
            }

            ArrayList<TagGroupTypeId> sellerUserTags = item.seller_info.user_tags_v2;
            if (sellerUserTags != null && sellerUserTags.size() > 0) {
                viewHolder.sellerTagsView.setTagInfo(sellerUserTags);
                viewHolder.sellerTagsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sellerTagsView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.sellerNameView.setVisibility(View.GONE);
            viewHolder.sellerNameView.setVisibility(View.GONE);
            viewHolder.sellerTagsView.setVisibility(View.GONE);
        }

        viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Same image handling as bindDefaultItem, but without the supply_img_type labels.
        if (!TextUtils.isEmpty(item.supply_img)) {
            String url = PicUtil.PicUrlParse(item.supply_img, picSize, picSize);
            ImageLoadManager.loadImage(context, url, viewHolder.supplyImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            viewHolder.supplyImage.setImageResource(R.drawable.default_supply_icon);
        }

        // Same fav-mode and empty-row divider rules as bindDefaultItem. Here the isFirstSupplyData
        // step near the end has the last word.
        if (isFavMode) {
            if (addedTimeMap != null && addedTimeMap.containsKey(position)) {
                viewHolder.topDividerView.setVisibility(View.VISIBLE);
                viewHolder.addedTimeView.setVisibility(View.VISIBLE);
                viewHolder.addedTimeView.setText(item.added_time);
            } else {
                viewHolder.topDividerView.setVisibility(View.VISIBLE);
                viewHolder.addedTimeView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.topDividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        if (position > 0) {
            viewHolder.topDividerView.setVisibility(getDataViewType(position - 1) == VIEW_TYPE_EMPTY ? View.GONE : View.VISIBLE);
        }

        if (isFavMode && MY_FAV_LIST.equals(pageType)) {

            viewHolder.itemRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "long_click", "", "");
                    showCancelFavDialog(item.supply_id, position);
                    return true;
                }
            });
        }

        RelativeLayout.LayoutParams rightIconParams = (RelativeLayout.LayoutParams) viewHolder.productLabelView.getLayoutParams();
        // is_biaowang 0 gives the normal look. Other values use the second highlighted background,
        // a larger bold name and mid-grey secondary text.
        if (item.is_biaowang == 0) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.common_item_selector);
            viewHolder.productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));
            viewHolder.locationView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.sellerNameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.supplyActivityView.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.postTimeView.setTextColor(context.getResources().getColor(R.color.color_999999));


            // Both styles size the image to the same iconSize square.
            ViewGroup.LayoutParams params = viewHolder.supplyImage.getLayoutParams();
            params.height = iconSize;
            params.width = iconSize;
            viewHolder.supplyImage.setLayoutParams(params);

            viewHolder.topDividerView.setVisibility(View.VISIBLE);
            rightIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            rightIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            // The label margins put px_8 on the left and top in both styles, unlike the right
            // margin used in bindDefaultItem.
            rightIconParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, 0);
            viewHolder.productNameView.getPaint().setFakeBoldText(false);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_biao_wang_supply2);
            viewHolder.productNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            viewHolder.locationView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.sellerNameView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.supplyActivityView.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.postTimeView.setTextColor(context.getResources().getColor(R.color.color_666666));

            ViewGroup.LayoutParams params = viewHolder.supplyImage.getLayoutParams();
            params.height = iconSize;
            params.width = iconSize;
            viewHolder.supplyImage.setLayoutParams(params);

            viewHolder.topDividerView.setVisibility(View.GONE);
            rightIconParams.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            rightIconParams.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            rightIconParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, 0);
            viewHolder.productNameView.getPaint().setFakeBoldText(true);
        }

        // Runs after the earlier divider rules and overrides them: the divider shows on each row
        // except one flagged as the first supply.
        if (item.isFirstSupplyData) {
            viewHolder.topDividerView.setVisibility(View.GONE);
        } else {
            viewHolder.topDividerView.setVisibility(View.VISIBLE);
        }

        // With no bottom icon, the live row is hidden and the root gets px_28 of bottom padding in
        // its place. With an icon, the icon and its text are shown, the padding is removed, and a
        // tap on that row jumps to bottom_target_url.
        if (TextUtils.isEmpty(item.bottom_icon)) {
            viewHolder.livingView.setVisibility(View.GONE);
            viewHolder.rootLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_28));
        } else {
            if (!TextUtils.isEmpty(item.bottom_icon)) {
                ImageLoadManager.loadImage(context, item.bottom_icon, viewHolder.livingIconView);
            }
            viewHolder.livingTextView.setText(TextUtils.isEmpty(item.bottom_text) ? "" : item.bottom_text);

            viewHolder.livingView.setVisibility(View.VISIBLE);
            viewHolder.rootLayout.setPadding(0, 0, 0, 0);

            // A fresh listener is set on each bind, so the jump uses this item's
            // bottom_target_url.
            viewHolder.livingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    PluginWorkHelper.jump(item.bottom_target_url);
                }
            });
        }
        // Unlike in bindDefaultItem, only supply_img_tag decides the thumbnail label here.
        if (TextUtils.isEmpty(item.supply_img_tag)) {
            viewHolder.multiTagView.setVisibility(View.GONE);
        } else {
            viewHolder.multiTagView.setVisibility(View.VISIBLE);
            viewHolder.multiTagView.setText(item.supply_img_tag);
        }
    }

    /**
     * Looks up a generated dimension resource by name through reflection and returns its id. It
     * returns 0 when no field has that name or the field cannot be read. The field is static, so
     * the object passed to getInt is ignored. Example: "px_28" gives R.dimen.px_28.
     */
    public int getDimensionId(String dimensionName) {
        int id = 0;
        try {
            id = R.dimen.class.getField(dimensionName).getInt(dimensionName);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e);
        } catch (IllegalAccessException e) {
            LocalLog.log(e);
        }
        return id;
    }

    /**
     * Binds a row using the same code getDataViewType chose for initViewHolder. Each branch casts
     * itemView to the class created there, so the two methods must change together. The code is
     * recomputed in each condition until one matches.
     */
    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Default rows and type "1" supply cards are bound by the two item methods. Every other
        // branch hands its item to a view that binds itself.
        if (getDataViewType(position) == VIEW_TYPE_LIST) {
            bindV14Item(holder, position);
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SUPPLY_ITEM) {
            //供应信息卡片
            bindDefaultItem(holder, position);
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SUGGEST) {
            ((SupplySuggestView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_GUIDE_SUGGEST) {
            ((SupplyGuideSuggestView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_LEFT_PIC) {
            ((SearchLeftPicView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_BANNER) {
            ((SearchBannerView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SLIDE) {
            ((SearchSlideView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_EMPTY) {
            ((SearchEmptyView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_ICON) {
            ((SearchSupplyMatrixView) holder.itemView).initSubFunctions(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_TAB) {
            ((SearchSupplyTabView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_TAG) {
            ((SearchSupplyTagView) holder.itemView).setNewStyle(newStyle);
            ((SearchSupplyTagView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_QUERY_TAB) {
            // Sets the filter title, a word meaning filter, and the order-by text from the option.
            // It then sets the shown location and product when an option is present.
            SupplyNetFilterView itemView = ((SupplyNetFilterView) holder.itemView);
            itemView.getFiv_filter_orderby().setFilterTitle("筛选");
            itemView.getFiv_filter_orderby().setFilterText(supplyOption.toString());
            if (supplyOption != null) {
                itemView.setShowOption(supplyOption.location_id, supplyOption.category_id, supplyOption.product_id, supplyOption.breed_id, supplyOption.location_name, supplyOption.product_name);
            }
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SHOP_STALL) {
            ((SupplyStallContainer) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)).sub_list);
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SHOP_STALL_1) {
            ShopStallView1 itemView = ((ShopStallView1) holder.itemView);
            SupplyItemInSupplyListEntity entity = ((SupplyItemInSupplyListEntity) dataItemList.get(position));
            // Shows only the first sub-list entry and hides the whole row when there is none, so a
            // recycled holder does not show a stale stall.
            if (!ListUtil.isEmpty(entity.sub_list) && entity.sub_list.get(0) != null) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setUpView(entity.sub_list.get(0));
            } else {
                itemView.setVisibility(View.GONE);
            }
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_QUERY_TAB_WITH_TAG) {
            // Stores the header for the tag2 branch and for the option getters, and registers this
            // adapter as the header's option source. It then fills in the default filters once and
            // binds the item, which must be a StickySupplyListEntity for the cast to succeed.
            headStickyView = ((HeadStickyView) holder.itemView);
            headStickyView.setOptionEntityImp(this);
            initDefaultFilters();
            headStickyView.setView((StickySupplyListEntity) dataItemList.get(position));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_LEFT_ICON) {
            ((SearchLeftIconView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SLIDE_TAB) {
            ((SearchSupplySlideTabView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SINGLE) {
            ((TextView) holder.itemView).setText(((SupplyItemInSupplyListEntity) dataItemList.get(position)).title);
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_BRAND) {
            ((SearchBrandView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_TAG2) {
            // Registers this adapter on the header stored by the last queryTabWithTag bind, not on
            // this row's own view.
            headStickyView.setOptionEntityImp(this);
            ((SupplyFragmentQueryTag2) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_NEARBY) {
            ((SearchNearbyShopItemView) holder.itemView).setUpView(((SupplyItemInSupplyListEntity) dataItemList.get(position)));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_TITLE_LINE) {
            ((SeckillHeaderView) holder.itemView).initSubFunctions((SupplyItemInSupplyListEntity) dataItemList.get(position));
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_SUPPLIES) {
            ((SeckillHorizonScrollView) holder.itemView).initSubFunctions((SupplyItemInSupplyListEntity) dataItemList.get(position), false);
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_LITTLE_BANNER) {
            final ImageView itemView = (ImageView) holder.itemView;
            final SupplyItemInSupplyListEntity entity = ((SupplyItemInSupplyListEntity) dataItemList.get(position));
            // Clears the previous listener and image first, since the holder may be recycled from
            // another banner. Only the first entry in the list is used, and its url becomes the
            // tap target only when it is non-empty.
            itemView.setOnClickListener(null);
            itemView.setImageDrawable(null);
            if (!ListUtil.isEmpty(entity.list) && entity.list.get(0) != null) {
                if (!TextUtils.isEmpty(entity.list.get(0).icon)) {
                    ImageLoadManager.loadImage(context, entity.list.get(0).icon, itemView);
                }
                if (!TextUtils.isEmpty(entity.list.get(0).url)) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LocalLog.log(v);
                            PluginWorkHelper.jump(entity.list.get(0).url);
                        }
                    });
                }
            }
            return;
        } else if (getDataViewType(position) == VIEW_TYPE_ACTIVITY) {
            ((ActivityViewItemV2) holder.itemView).initData(((SupplyItemInSupplyListEntity) dataItemList.get(position)).nodes, supplyOption);
        } else if (getDataViewType(position) == VIEW_TYPE_TEXT) {
            ((TextSildeViewItem) holder.itemView).initData(((SupplyItemInSupplyListEntity) dataItemList.get(position)).nodes);
        } else if (getDataViewType(position) == VIEW_TYPE_ICON_SLIDE) {
            ((IconSildeViewItem) holder.itemView).initData(((SupplyItemInSupplyListEntity) dataItemList.get(position)).nodes);
        }
    }

    /**
     * Holder with no cached children, for views that bind themselves from itemView.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the child views of the supply card layout once per holder, so binding avoids repeated
     * lookups. Any id missing from the given view leaves its field null.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public RelativeLayout rootLayout;
        public ImageView supplyImage;
        public TextView multiTagView;
        public TextView productNameView;
        public TextView unitView;
        public TextView priceView;
        public TextView supplyActivityView;
        public TextView locationView;
        public TextView sellerNameView;
        public TextView postTimeView;
        public OperationTagViewV2 operationTagsView;
        public BussinessTagView businessTagView;
        public OperationTagViewV2 sellerTagsView;
        public TextView addedTimeView;
        public View topDividerView;
        public BussinessTagImageView productLabelView;

        public ViewHolder(View convertView) {
            super(convertView);
            itemRoot = convertView;
            // Receives the style background that bindDefaultItem chooses from is_biaowang.
            rootLayout = convertView.findViewById(R.id.rl_root_list_supply);
            supplyImage = convertView.findViewById(R.id.iv_supply_img);
            multiTagView = convertView.findViewById(R.id.iv_has_multi);
            productNameView = convertView.findViewById(R.id.tv_product_name);
            unitView = convertView.findViewById(R.id.tv_product_unit);
            priceView = convertView.findViewById(R.id.tv_product_price);
            supplyActivityView = convertView.findViewById(R.id.tv_product_supply_activity);
            locationView = convertView.findViewById(R.id.tv_product_location);
            sellerNameView = convertView.findViewById(R.id.tv_seller_name);
            postTimeView = convertView.findViewById(R.id.tv_product_post_time);
            operationTagsView = convertView.findViewById(R.id.ot_operation_tags);
            businessTagView = convertView.findViewById(R.id.tag_supply_bussiness);
            sellerTagsView = convertView.findViewById(R.id.view_seller_tags);
            addedTimeView = convertView.findViewById(R.id.tv_my_fav_supply_added_time);
            topDividerView = convertView.findViewById(R.id.item_supply_top_divider);
            productLabelView = convertView.findViewById(R.id.tv_product_label);
        }
    }

    /**
     * Performs the same lookups as ViewHolder plus the live row at the bottom. It is used for the
     * default row layout that bindV14Item binds.
     */
    class ViewHolderV14 extends RecyclerView.ViewHolder {
        public View itemRoot;
        public RelativeLayout rootLayout;
        public ImageView supplyImage;
        public TextView multiTagView;
        public TextView productNameView;
        public TextView priceView;
        public TextView supplyActivityView;
        public TextView locationView;
        public TextView sellerNameView;
        public TextView postTimeView;
        public TextView unitView;
        public OperationTagViewV2 operationTagsView;
        public BussinessTagView businessTagView;
        public OperationTagViewV2 sellerTagsView;
        public TextView addedTimeView;
        public View topDividerView;
        public BussinessTagImageView productLabelView;
        public View livingView;
        public ImageView livingIconView;
        public TextView livingTextView;

        public ViewHolderV14(View convertView) {
            super(convertView);
            itemRoot = convertView;
            rootLayout = convertView.findViewById(R.id.rl_root_list_supply);
            supplyImage = convertView.findViewById(R.id.iv_supply_img);
            multiTagView = convertView.findViewById(R.id.iv_has_multi);
            productNameView = convertView.findViewById(R.id.tv_product_name);
            priceView = convertView.findViewById(R.id.tv_product_price);
            supplyActivityView = convertView.findViewById(R.id.tv_product_supply_activity);
            locationView = convertView.findViewById(R.id.tv_product_location);
            sellerNameView = convertView.findViewById(R.id.tv_seller_name);
            postTimeView = convertView.findViewById(R.id.tv_product_post_time);
            unitView = convertView.findViewById(R.id.tv_product_unit);
            operationTagsView = convertView.findViewById(R.id.ot_operation_tags);
            businessTagView = convertView.findViewById(R.id.tag_supply_bussiness);
            sellerTagsView = convertView.findViewById(R.id.view_seller_tags);
            addedTimeView = convertView.findViewById(R.id.tv_my_fav_supply_added_time);
            topDividerView = convertView.findViewById(R.id.item_supply_top_divider);
            productLabelView = convertView.findViewById(R.id.tv_product_label);
            livingView = convertView.findViewById(R.id.view_living);
            livingIconView = convertView.findViewById(R.id.iv_living);
            livingTextView = convertView.findViewById(R.id.tv_living);
        }
    }

    /**
     * Shows a one-action dialog for removing a favourite. supplyId and position are captured when
     * the row was bound, so position is the index the item had in dataItemList at that time.
     */
    private void showCancelFavDialog(final long supplyId, final int position) {
        // Reuses a shared operation-dialog layout: the remark item becomes the cancel-favourite
        // action, and the delete item and its divider are hidden.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_native_chat_list_operation_dialog, null);
        TextView tvRomove = view.findViewById(R.id.tv_remark);
        tvRomove.setText("取消收藏");
        tvRomove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                StatServiceUtil.trackEvent("my_favor_supply", "click", "long_click_cancel_favor", "", "");

                // The progress indicator stays up until one of the request callbacks dismisses it.
                DialogHelper.showProgressDialog(activity);
                // Sends the removal request, passing the tapped view along to API.fetch.
                API.fetch(new UserInfoApi.RemoveCollectSupplyShopRequest(supplyId, null, "scgyinfo"), new APICallback() {
                    @Override
                    public void onSuccess(IAPIRequest request, IAPIResponse response) {
                        // On a non-error response, the change is announced, the item is removed
                        // from the live list, and setListData is called with refresh true, which
                        // clears and rebuilds the added-time groups. Example: with times A, A, B,
                        // removing index 0 leaves A, B and the map becomes {0: A, 1: B}.
                        if (!response.isStatusError()) {
                            SupplyPurchaseManager.favoriteSupplyChanged(false, supplyId);
                            dataItemList.remove(position);
                            DialogHelper.showProgressDialog(activity);
                            setListData(dataItemList, true);
                        }
                        // Both the success path and the failure path dismiss the progress dialog
                        // and the dialog held in alertDialog.
                        DialogHelper.dismissDialog();
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Header[] headers) {
                        // The base callback's failure handling runs before the dialogs are closed.
                        super.onFailure(statusCode, content, headers);
                        DialogHelper.dismissDialog();
                        alertDialog.dismiss();
                    }
                }, v);

            }
        });
        view.findViewById(R.id.tv_del).setVisibility(View.GONE);
        view.findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
        // The content is set after show, because an AlertDialog builds its own content when it is
        // first shown and would replace a view set earlier. Touching outside the dialog closes it
        // without sending a request.
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.setContentView(view);
    }

    /**
     * Click handler required by View.OnClickListener. It logs the view and does nothing more.
     */
    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        if (dataItemList != null && dataItemList.size() > 0) {

        }
    }

    /**
     * 更新供应列表数据，设置建议区域
     */
    public void updateDataWithSuggests(ArrayList<SupplyItemInSupplyListEntity> supplies, ArrayList<SupplySuggest> suggests) {
        // Replaces the data and then keeps suggests for the click handlers' position conversion. A
        // null list makes that conversion a no-op.
        this.updateData(supplies);
        suggestList = suggests;
    }

    /**
     * Stores the supplies and suggestions the same way updateDataWithSuggests does.
     */
    public void updateDataWithSuggestsAndExtra(ArrayList<SupplyItemInSupplyListEntity> supplies, ArrayList<SupplySuggest> suggests, ArrayList<SupplySuggest> extras) {
        this.updateData(supplies);
        suggestList = suggests;
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it alter what the adapter
     * shows, and this method sends no change notice.
     */
    public List<?> getAdapterData() {
        return this.dataItemList;
    }

    /**
     * Returns supplyOption as it is, which is null when it was never set.
     */
    @Override
    public SupplyOptionEntity getSupplyOptionEntity() {
        return this.supplyOption != null ? supplyOption : null;
    }

    /**
     * The getters from here down give the sticky header, which receives this adapter through
     * setOptionEntityImp, the shared panels and defaults. The panels are null until a
     * queryTabWithTag holder is created, and location and product stay null until such a row is
     * bound.
     */
    @Override
    public PanelFilterView<SubLocationEntity> getSubLocationFilterView() {
        return locationFilterView;
    }

    @Override
    public PanelFilterView<Product> getProductFilterView() {
        return productFilterView;
    }

    /**
     * Returns the instance created with the adapter.
     */
    @Override
    public QueryTagXY getQueryTag() {
        return queryTag;
    }

    @Override
    public LocationEntity getLocation() {
        return locationEntity;
    }

    @Override
    public Product getProduct() {
        return product;
    }

    /**
     * Creates each filter panel at most once per adapter. Selecting an entry posts the update
     * through a Handler, so it runs after the current event finishes. The runnable checks the
     * option again because the option may be null by the time it runs. It then copies the panel's
     * crumb list into the option and applies the choice through SupplyInfoUtil.
     */
    private void initFilterViews(Context mContext) {
        if (productFilterView == null) {
            productFilterView = (new ProductNetFilterView(mContext)).setOnFilterListener(new PanelFilterView.OnFilterListener() {
                @Override
                public void onFilter(String type, Object o) {
                    // The panel hands over its selection as an Object. A null selection or a
                    // missing option changes nothing.
                    final Product product = (Product) o;
                    if (product != null && getSupplyOptionEntity() != null) {
                        // new Handler() binds to the looper of the thread running onFilter.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getSupplyOptionEntity() != null) {
                                    // The panel's crumb list is copied into the option before the
                                    // product is applied, so the option carries both.
                                    getSupplyOptionEntity().product_crumbs = ((ProductNetFilterView) productFilterView).getProductEntityList();
                                    SupplyInfoUtil.setProductFilter(getSupplyOptionEntity(), product);
                                }
                            }
                        });

                    }
                }
            });
        }

        // Mirrors the product panel for locations, filling location_crumbs and applying the choice
        // through setLocationFilter.
        if (locationFilterView == null) {
            locationFilterView = (new LocationNetFilterView(mContext)).setOnFilterListener(new PanelFilterView.OnFilterListener() {
                @Override
                public void onFilter(String type, Object o) {
                    final SubLocationEntity subLocationEntity = (SubLocationEntity) o;
                    if (subLocationEntity != null && getSupplyOptionEntity() != null) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (getSupplyOptionEntity() != null) {
                                    getSupplyOptionEntity().location_crumbs = ((LocationNetFilterView) locationFilterView).getLocationEntityList();

                                    SupplyInfoUtil.setLocationFilter(getSupplyOptionEntity(), subLocationEntity);
                                }
                            }
                        });

                    }
                }
            });
        }

    }

    /**
     * Fills the default location and product once each. It reads supplyOption, which must already
     * be set, and the panels made by initFilterViews. A location_id above 0 is copied with its
     * name; 0 or less gives id 0 and a label meaning all. The product's id and level come from
     * SupplyInfoUtil.
     */
    private void initDefaultFilters() {
        if (locationEntity == null) {
            locationEntity = new LocationEntity();
            if (supplyOption.location_id > 0) {
                locationEntity.location_id = supplyOption.location_id;
                locationEntity.location_name = supplyOption.location_name;
            } else {
                locationEntity.location_id = 0;
                locationEntity.location_name = "全部";
            }
            ((LocationNetFilterView) locationFilterView).initFilterView(locationEntity.location_id, locationEntity.location_name);
        }

        if (product == null) {
            product = new Product();
            product.setName(supplyOption.product_name);
            product.setId(SupplyInfoUtil.getSelectedId(supplyOption));
            product.level = SupplyInfoUtil.getSelectedLevel(supplyOption);
            ((ProductNetFilterView) productFilterView).initFilterView(product.id, product.name, product.level);
        }
    }

    /**
     * Only swaps the reference. Rows already bound keep their state until they are rebound, and
     * the default location and product are not recreated.
     */
    public void setSupplyOption(SupplyOptionEntity option) {
        supplyOption = option;
    }
}
