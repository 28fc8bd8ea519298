/*
 * Feeds a RecyclerView list of supply search results. Each row is a SupplyItemInSupplyListEntity
 * whose style string, or failing that its type, picks one of many row views. getDataViewType maps
 * each item to a view-type constant, initViewHolder builds the matching view and holder, and
 * configViewHolder dispatches on the same constant to fill it, with the two plain supply rows
 * handled by bindListItem and bindViewHolderV14. Filter and tag header rows share adapter state:
 * the option entity, the listener fields and the most recently created or bound filter views,
 * which setters change and the next bind reads. In favourite mode, updateItems records which
 * positions start a new added-time group, and a long press offers removal through a remote request
 * that then rebuilds the list.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyConstants;
import com.cyrotec.app.mass.supply.activity.BrowseHistoryActivity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggest;
import com.cyrotec.app.mass.supply.view.BussinessTagView;
import com.cyrotec.app.plugin.common.util.CenterAlignImageSpan;
import com.cyrotec.app.mass.supply.view.DrawerFilterView;
import com.cyrotec.app.mass.supply.view.FilterItemView2;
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
import com.cyrotec.app.mass.supply.view.SupplyGuideSuggestView;
import com.cyrotec.app.mass.supply.view.SupplyQueryTag2;
import com.cyrotec.app.mass.supply.view.SupplyQueryWithTagView;
import com.cyrotec.app.mass.supply.view.SupplyStallContainer;
import com.cyrotec.app.mass.supply.view.SupplySuggestView;
import com.cyrotec.app.mass.supply.viewItem.ActivityViewItem;
import com.cyrotec.app.mass.supply.viewItem.IconSildeViewItem;
import com.cyrotec.app.mass.supply.viewItem.TextSildeViewItem;
import com.cyrotec.app.plugin.common.adapter.BaseRecyclerViewAdapter;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.mass.supply.view.BussinessTagImageView;
import com.cyrotec.app.plugin.common.view.OrderByFilterView2;
import com.cyrotec.app.plugin.common.view.SeckillHeaderView;
import com.cyrotec.app.plugin.common.view.SeckillHorizonScrollView;
import com.cyrotec.app.plugin.common.view.SupplyNetFilterView;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import org.apache.http.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SearchSupplyListAdapter extends BaseRecyclerViewAdapter implements View.OnClickListener {

    /**
     * Row view-type ids returned by getDataViewType and switched on by initViewHolder and
     * configViewHolder. They must stay distinct, since RecyclerView reuses a view only for rows
     * reporting the same id.
     */
    private static final int VIEW_TYPE_SHOP_STALL_1 = 24;
    private static final int VIEW_TYPE_ACTIVITY = 25;
    private static final int VIEW_TYPE_TEXT_SLIDE = 26;
    private static final int VIEW_TYPE_ICON_SLIDE = 27;

    private static final int VIEW_TYPE_DEFAULT = 1;
    private static final int VIEW_TYPE_SUGGEST = 2;
    private static final int VIEW_TYPE_GUIDE_SUGGEST = 3;
    private static final int VIEW_TYPE_SLIDE = 4;
    private static final int VIEW_TYPE_LEFT_PIC = 5;
    private static final int VIEW_TYPE_BANNER = 6;
    private static final int VIEW_TYPE_EMPTY = 7;
    private static final int VIEW_TYPE_ICON_MATRIX = 8;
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
    private static final int VIEW_TYPE_LIST_ITEM = 20;

    private static final int VIEW_TYPE_QUERY_TAB_WITH_TAG = 21;
    private static final int VIEW_TYPE_TAG2 = 22;
    private static final int VIEW_TYPE_SHOP_STALL = 23;

    /**
     * Source tags choose the click behaviour in both row binders. The favourite and browse-history
     * sources open details with position -1. Any other source, including the supply-hall default,
     * passes a list position adjusted for suggestions.
     */
    public static final String SUPPLY_HALL_SOURCE = "supply_hall";
    public static final String MY_FAV_SOURCE = "my_fav_list";
    public static final String BROWSE_HISTORY_SOURCE = "browse_history";

    /**
     * Holds the most recently shown cancel-favourite dialog. The request callbacks dismiss it
     * through this field, so a newer dialog replaces the reference they act on.
     */
    AlertDialog dialog;
    /**
     * Suggestion entries carrying list positions. Row clicks subtract the ones placed before the
     * clicked row, and that loop stops at the first later entry, so the list must be ordered by
     * ascending position.
     */
    ArrayList<SupplySuggest> suggests = new ArrayList<SupplySuggest>();
    /**
     * Second suggestion list, stored together with suggests by setItemsWithSuggests.
     */
    private ArrayList<SupplySuggest> secondSuggests = new ArrayList<SupplySuggest>();
    /**
     * Field initializers run after the superclass constructor returns, so context here is whatever
     * that constructor stored; the sizes are pixel values of dimension resources.
     */
    private int defaultImageSize = context.getResources().getDimensionPixelSize(R.dimen.px_220);
    /**
     * Edge length applied to the supply image in bindViewHolderV14, in both branches of its
     * is_biaowang check.
     */
    private int biaowangImageSize
            = context.getResources().getDimensionPixelSize(R.dimen.px_228);
    /**
     * One-shot flag for the whole adapter: the first bind of a query-tab-with-tag row that has an
     * option entity calls initLocation and initProduct, and later binds only call the update
     * methods.
     */
    private boolean locationPending = true;
    /**
     * Passed to SearchSupplyTagView.setNewStyle on every tag-row bind; changed through
     * setNewStyle2 and seen on the next bind.
     */
    private boolean newStyle = false;

    private SupplyQueryWithTagView.OnFilterSelectListener tagFilterSelectListener;
    OpenDrawerListener openDrawerListener;
    /**
     * Advanced-filter view of the last bound query-tab-with-tag row; setFilterChecked does nothing
     * until such a row has been bound once.
     */
    private FilterItemView2 filterAdvanceView;

    private DrawerFilterView drawerFilter;
    /**
     * Most recently created tag2 row view. setDrawerFilter, setScrollStatus and getScrollStatus
     * act on it, and it stays null until initViewHolder creates a tag2 row.
     */
    private SupplyQueryTag2 queryTagView;
    private SupplyQueryTag2.OnShowPannelListener showPannelListener;
    /**
     * Order-by view taken from the last bound query-tab-with-tag row and returned by
     * getOrderByFilterView; null before such a bind.
     */
    private OrderByFilterView2 orderByFilterView;

    private ActivityViewItem.ActivityItemCallback activityItemCallback;

    public void setOpenDrawerListener(OpenDrawerListener openDrawerListener) {
        this.openDrawerListener = openDrawerListener;
    }

    /**
     * Callback fired when the advanced-filter view of a query-tab-with-tag row is clicked.
     */
    public interface OpenDrawerListener {
        void onOpen();
    }

    /**
     * Counts the header views held by the base adapter, treating a null list as zero.
     */
    public int getHeaderCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    public void setFilterChecked(boolean isChecked) {
        if (filterAdvanceView != null) {
            filterAdvanceView.setFilterChecked(isChecked);
        }
    }

    public void setTagFilterSelectListener(SupplyQueryWithTagView.OnFilterSelectListener filterSelectListener) {
        this.tagFilterSelectListener = filterSelectListener;
    }

    Activity activity;
    /**
     * Current filter selection shared by the filter rows and read at each bind, so a new entity
     * shows on the next bind. It may be null; the query-tab branches skip their option-based setup
     * when it is.
     */
    private SupplyOptionEntity optionEntity;
    private SearchSupplyTagView.OnRefreshListener refreshListener;
    private SupplyNetFilterView.OnFilterSelectListener filterSelectListener;
    private SupplyQueryWithTagView.FilterListener queryFilterListener;

    /**
     * Replaces the list data. In favourite mode it first records, for each distinct added_time
     * value, the index of the first entity carrying it, so the row binders show the added time
     * only where a group starts. With updateFavoriteInfo false the old entries are kept and only
     * unseen values are added. Example: items with times A, A, B give the map {0: A, 2: B}.
     */
    public void updateItems(List data, boolean updateFavoriteInfo) {

        if (favMode) {
            if (updateFavoriteInfo) {
                addedTimes.clear();
            }
            for (Object dataItem : data) {
                if (dataItem instanceof SupplyItemInSupplyListEntity) {
                    SupplyItemInSupplyListEntity entity = (SupplyItemInSupplyListEntity) dataItem;
                    // indexOf compares with equals and returns the first match, so an entity that
                    // appears twice maps to its first index. The index also counts non-entity
                    // items, matching the positions the base adapter will use for this list.
                    int position = data.indexOf(entity);
                    // A time that is already recorded is skipped, which keeps only the first
                    // position per time value.
                    if (!addedTimes.containsValue(entity.added_time)) {
                        addedTimes.put(position, entity.added_time);
                    }

                }
            }
        }
        // The base adapter receives the list only after the map is ready, so rows bound as a
        // result already see the new entries.
        super.updateData(data);
    }

    /**
     * True for favourite lists. It turns on added-time grouping and, together with the favourite
     * source, the long-press removal.
     */
    boolean favMode;
    String source;
    /**
     * Maps a position to the added_time shown there. It is created only when favMode is true, so
     * every use is behind a favMode test or a null check.
     */
    private HashMap<Integer, String> addedTimes;

    /**
     * @param favMode 是否是收藏供应
     */
    public SearchSupplyListAdapter(Context context, LinearLayoutManager layoutManager, boolean favMode) {
        // Derives the source from favMode: favourite lists get the favourite source and all others
        // the supply-hall source.
        this(context, layoutManager, favMode, favMode ? MY_FAV_SOURCE : SUPPLY_HALL_SOURCE);
    }


    /**
     * The context is cast to Activity for the dialogs, so passing any other Context throws
     * ClassCastException here.
     */
    public SearchSupplyListAdapter(Context context, LinearLayoutManager layoutManager, boolean favMode, String source) {
        super(context, layoutManager);

        activity = (Activity) context;
        this.favMode = favMode;
        if (favMode) {
            addedTimes = new HashMap<Integer, String>();
        }
        this.source = source;
        // imageSize sets the requested width and height of supply thumbnails in both row binders.
        smallSize = context.getResources().getDimensionPixelSize(R.dimen.px_36);
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.px_200);

        // Image options cache in memory and on disk, decode as RGB_565 and scale exactly. They
        // show the same default icon while loading, for an empty URI and on failure.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageForEmptyUri(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .showImageOnFail(context.getResources().getDrawable(R.drawable.default_supply_icon))
                .build();

    }

    protected int getDataViewTypeCount() {
        return 6;
    }

    /**
     * Every data item is cast to SupplyItemInSupplyListEntity, so any other type in dataItemList
     * throws ClassCastException. Styles are compared first, in this fixed order. A null or unknown
     * style falls through to the type test, where type "1" picks the list-item layout and anything
     * else the default V14 layout. Example: style "banner" with type "1" gives VIEW_TYPE_BANNER,
     * and no style with type "1" gives VIEW_TYPE_LIST_ITEM.
     */
    protected int getDataViewType(int position) {
        SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) dataItemList.get(position);
        if ("suggest".equals(item.style)) {
            return VIEW_TYPE_SUGGEST;
        } else if ("guide_suggest".equals(item.style)) {
            return VIEW_TYPE_GUIDE_SUGGEST;
        } else if ("slide".equals(item.style)) {
            return VIEW_TYPE_SLIDE;
        } else if ("banner".equals(item.style)) {
            return VIEW_TYPE_BANNER;
        } else if ("left_pic".equals(item.style)) {
            return VIEW_TYPE_LEFT_PIC;
        } else if (SupplyConstants.emptyType.equals(item.style)) {
            return VIEW_TYPE_EMPTY;
        } else if ("icon".equals(item.style)) {
            return VIEW_TYPE_ICON_MATRIX;
        } else if ("tag".equals(item.style)) {
            return VIEW_TYPE_TAG;
        } else if ("tab".equals(item.style)) {
            return VIEW_TYPE_TAB;
        } else if ("slideTab".equals(item.style)) {
            return VIEW_TYPE_SLIDE_TAB;
        } else if ("queryTab".equals(item.style)) {
            return VIEW_TYPE_QUERY_TAB;
        } else if ("left_icon".equals(item.style)) {
            return VIEW_TYPE_LEFT_ICON;
        } else if ("single".equals(item.style)) {
            return VIEW_TYPE_SINGLE;
        } else if ("brand".equals(item.style)) {
            return VIEW_TYPE_BRAND;
        } else if ("nearby".equals(item.style)) {
            return VIEW_TYPE_NEARBY;
        } else if ("titleLine".equals(item.style)) {
            return VIEW_TYPE_TITLE_LINE;
        } else if ("supplies".equals(item.style)) {
            return VIEW_TYPE_SUPPLIES;
        } else if ("little_banner".equals(item.style)) {
            return VIEW_TYPE_LITTLE_BANNER;
        } else if ("queryTabWithTag".equals(item.style)) {
            return VIEW_TYPE_QUERY_TAB_WITH_TAG;
        } else if ("shop_stall".equals(item.style)) {
            return VIEW_TYPE_SHOP_STALL;
        } else if ("shop_stall_1".equals(item.style)) {
            return VIEW_TYPE_SHOP_STALL_1;
        } else if ("tag2".equals(item.style)) {
            return VIEW_TYPE_TAG2;
        } else if ("activity".equals(item.style)) {
            return VIEW_TYPE_ACTIVITY;
        } else if ("text".equals(item.style)) {
            return VIEW_TYPE_TEXT_SLIDE;
        } else if ("icon_slide".equals(item.style)) {
            return VIEW_TYPE_ICON_SLIDE;

        } else if ("1".equals(item.type)) {

            return VIEW_TYPE_LIST_ITEM;

        } else {
            return VIEW_TYPE_DEFAULT;
        }
    }

    /**
     * Notifies the RecyclerView only when the flag actually changes, inserting or removing at
     * getItemCount() plus the header count plus one. Setting the same value again only stores it.
     */
    @Override
    public void setFooterViewEnabled(boolean footerViewEnabled) {
        int offset = headerViews == null ? 0 : headerViews.size();
        if (!isFooterEnabled && footerViewEnabled) {
            notifyItemInserted(getItemCount() + offset + 1);
        }
        if (isFooterEnabled && !footerViewEnabled) {
            notifyItemRemoved(getItemCount() + offset + 1);
        }
        isFooterEnabled = footerViewEnabled;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    private int smallSize;
    private int imageSize;
    private DisplayImageOptions displayOptions;

    /**
     * Builds a fresh view for each view type, gives it full width and wrap-content height, and
     * wraps it in a holder. configViewHolder later casts itemView back to the class created here,
     * so each branch must stay paired with its branch there. Any id not listed, including
     * VIEW_TYPE_DEFAULT, gets the V14 supply layout.
     */
    public RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == VIEW_TYPE_SUGGEST) {

            View suggestLayout = new SupplySuggestView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);

        } else if (viewType == VIEW_TYPE_GUIDE_SUGGEST) {

            View suggestLayout = new SupplyGuideSuggestView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);

        } else if (viewType == VIEW_TYPE_BANNER) {

            View bannerView = new SearchBannerView(parent.getContext());
            bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(bannerView);

        } else if (viewType == VIEW_TYPE_LEFT_PIC) {

            View rootView = new SearchLeftPicView(parent.getContext());
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(rootView);

        } else if (viewType == VIEW_TYPE_SLIDE) {

            View slideView = new SearchSlideView(parent.getContext());
            slideView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(slideView);

        } else if (viewType == VIEW_TYPE_ICON_MATRIX) {

            View matrixView = new SearchSupplyMatrixView(parent.getContext());
            matrixView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(matrixView);

        } else if (viewType == VIEW_TYPE_TAB) {

            View tabView = new SearchSupplyTabView(parent.getContext());
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_TAG) {

            View tabView = new SearchSupplyTagView(parent.getContext());
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_SLIDE_TAB) {

            View tabView = new SearchSupplySlideTabView(parent.getContext());
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_QUERY_TAB) {
            // Both filter views are prepared for list use right after construction, before
            // configViewHolder attaches options and listeners to them.
            SupplyNetFilterView tabView = new SupplyNetFilterView(parent.getContext());
            tabView.initInSupplyList();
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_QUERY_TAB_WITH_TAG) {
            SupplyQueryWithTagView tabView = new SupplyQueryWithTagView(parent.getContext());
            tabView.initInSupplyList();
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_SHOP_STALL) {

            SupplyStallContainer tabView = new SupplyStallContainer(parent.getContext());
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_SHOP_STALL_1) {

            ShopStallView1 tabView = new ShopStallView1(parent.getContext());
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(tabView);

        } else if (viewType == VIEW_TYPE_EMPTY) {
            View suggestLayout = new SearchEmptyView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);

        } else if (viewType == VIEW_TYPE_LEFT_ICON) {
            View suggestLayout = new SearchLeftIconView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);

        } else if (viewType == VIEW_TYPE_SINGLE) {
            // Title rows are plain TextViews styled in code. Text size and padding come from
            // dimension resources already in pixels, hence COMPLEX_UNIT_PX.
            TextView title = new TextView(parent.getContext());
            title.setTextColor(0xFF333333);
            title.setBackgroundColor(0xFFF2F2F2);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));
            title.setPadding(context.getResources().getDimensionPixelSize(R.dimen.px_24), context.getResources().getDimensionPixelSize(R.dimen.px_12),
                    context.getResources().getDimensionPixelSize(R.dimen.px_24), context.getResources().getDimensionPixelSize(R.dimen.px_12));
            title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(title);
        } else if (viewType == VIEW_TYPE_BRAND) {
            View suggestLayout = new SearchBrandView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);
        } else if (viewType == VIEW_TYPE_NEARBY) {
            View suggestLayout = new SearchNearbyShopItemView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);
        } else if (viewType == VIEW_TYPE_TITLE_LINE) {
            View suggestLayout = new SeckillHeaderView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);
        } else if (viewType == VIEW_TYPE_SUPPLIES) {
            View suggestLayout = new SeckillHorizonScrollView(parent.getContext());
            suggestLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(suggestLayout);
        } else if (viewType == VIEW_TYPE_LITTLE_BANNER) {
            // FIT_XY with adjustViewBounds and wrap-content height lets the banner take the full
            // width with a height that follows the image's aspect ratio.
            ImageView littleBanner = new ImageView(context);
            littleBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            littleBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            littleBanner.setAdjustViewBounds(true);
            holder = new MyViewHolder(littleBanner);
        } else if (viewType == VIEW_TYPE_LIST_ITEM) {
            // Inflated without a parent, so the root gets no layout params from the layout file;
            // they are set explicitly on the next line.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_supply, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_TAG2) {
            // Each tag2 row created replaces queryTagView and receives the option entity and
            // drawer filter current at creation. A drawer filter set later is pushed to it by
            // setDrawerFilter.
            queryTagView = new SupplyQueryTag2(parent.getContext());
            queryTagView.initDate(optionEntity);
            queryTagView.setDrawerFilter(drawerFilter);
            queryTagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolder(queryTagView);
        } else if (viewType == VIEW_TYPE_ACTIVITY) {

            View view = new ActivityViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TEXT_SLIDE) {

            View view = new TextSildeViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ICON_SLIDE) {

            View view = new IconSildeViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(view);
        }else if (viewType == VIEW_TYPE_ACTIVITY) {

            View view = new ActivityViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_TEXT_SLIDE) {

            View view = new TextSildeViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_ICON_SLIDE) {

            View view = new IconSildeViewItem(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_supply_for_api_v14, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ViewHolderV14(view);
        }

        return holder;
    }

    /**
     * Bare holder for the custom row views, which configViewHolder fills through itemView.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Caches the child views of the list_item_supply layout, looked up once by id so bindListItem
     * can reuse them on every bind.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, unitText, priceText, hasMultiText, activityText, locationText, sellerNameText, postTimeText;
        public ImageView supplyImage;
        public OperationTagViewV2 operationTags, sellerTags;

        public BussinessTagView businessTags;
        public TextView addedTimeText;
        public View topDivider;
        public RelativeLayout rootLayout;
        public BussinessTagImageView labelImage;

        public View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root_list_supply);
            supplyImage = (ImageView) view.findViewById(R.id.iv_supply_img);
            hasMultiText = (TextView) view.findViewById(R.id.iv_has_multi);
            nameText = (TextView) view.findViewById(R.id.tv_product_name);
            unitText = (TextView) view.findViewById(R.id.tv_product_unit);
            priceText = (TextView) view.findViewById(R.id.tv_product_price);
            activityText = (TextView) view.findViewById(R.id.tv_product_supply_activity);
            locationText = (TextView) view.findViewById(R.id.tv_product_location);
            sellerNameText = (TextView) view.findViewById(R.id.tv_seller_name);
            postTimeText = (TextView) view.findViewById(R.id.tv_product_post_time);
            operationTags = (OperationTagViewV2) view.findViewById(R.id.ot_operation_tags);
            businessTags = (BussinessTagView) view.findViewById(R.id.tag_supply_bussiness);
            sellerTags = (OperationTagViewV2) view.findViewById(R.id.view_seller_tags);
            addedTimeText = (TextView) view.findViewById(R.id.tv_my_fav_supply_added_time);
            topDivider = view.findViewById(R.id.item_supply_top_divider);
            labelImage = (BussinessTagImageView) view.findViewById(R.id.tv_product_label);
        }
    }

    /**
     * Same lookups for the V14 layout, plus the bottom living strip (container, icon and text)
     * that bindViewHolderV14 shows when an item has a bottom icon.
     */
    class ViewHolderV14 extends RecyclerView.ViewHolder {
        public TextView nameText, unitText, priceText, hasMultiText, activityText, locationText, sellerNameText, postTimeText;
        public ImageView supplyImage;
        public OperationTagViewV2 operationTags, sellerTags;
        public ImageView livingIcon;
        public TextView livingText;

        public View livingView;
        public BussinessTagView businessTags;
        public TextView addedTimeText;
        public View topDivider;
        public RelativeLayout rootLayout;
        public BussinessTagImageView labelImage;
        public View rootView;

        public ViewHolderV14(View view) {
            super(view);
            rootView = view;
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root_list_supply);
            supplyImage = (ImageView) view.findViewById(R.id.iv_supply_img);
            hasMultiText = (TextView) view.findViewById(R.id.iv_has_multi);
            nameText = (TextView) view.findViewById(R.id.tv_product_name);
            priceText = (TextView) view.findViewById(R.id.tv_product_price);
            activityText = (TextView) view.findViewById(R.id.tv_product_supply_activity);
            locationText = (TextView) view.findViewById(R.id.tv_product_location);
            sellerNameText = (TextView) view.findViewById(R.id.tv_seller_name);
            postTimeText = (TextView) view.findViewById(R.id.tv_product_post_time);
            unitText = (TextView) view.findViewById(R.id.tv_product_unit);
            operationTags = (OperationTagViewV2) view.findViewById(R.id.ot_operation_tags);
            businessTags = (BussinessTagView) view.findViewById(R.id.tag_supply_bussiness);
            sellerTags = (OperationTagViewV2) view.findViewById(R.id.view_seller_tags);
            addedTimeText = (TextView) view.findViewById(R.id.tv_my_fav_supply_added_time);
            topDivider = view.findViewById(R.id.item_supply_top_divider);
            labelImage = (BussinessTagImageView) view.findViewById(R.id.tv_product_label);
            livingView = view.findViewById(R.id.view_living);
            livingIcon = (ImageView) view.findViewById(R.id.iv_living);
            livingText = (TextView) view.findViewById(R.id.tv_living);
        }
    }

    /**
     * Fills a list-item row and attaches its click handler and, for the favourite source, a
     * long-press handler. Listeners are replaced on each bind and capture this bind's item and
     * position. The top divider is set in sequence: favourite grouping, then the previous row's
     * type, then the is_biaowang branch, so the last of these steps decides it.
     */
    private void bindListItem(RecyclerView.ViewHolder holder, final int position) {
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);

                // Favourite rows open details with position -1 and the boolean flag true.
                // Browse-history rows use -1 and false. Every other source reports an adjusted
                // list position with false.
                if (favMode && MY_FAV_SOURCE.equals(source)) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "" + v.getTag(), "", "");

                    // A target URL, when present, takes priority over opening by supply id, source
                    // tag and stag.
                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1,
                                true, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1,
                                true, item.source_tag, item.stag);
                    }
                } else if (BROWSE_HISTORY_SOURCE.equals(source)) {

                    StatServiceUtil.trackEvent("my_favor_supply", "click", "" + v.getTag(), "", "");

                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1,
                                false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1,
                                false, item.source_tag, item.stag);
                    }
                } else {

                    // The tracking label depends on the activity currently in front, not on the
                    // source passed to the constructor.
                    if (SupplyApp.getInstance().getCurrentActivity() instanceof BrowseHistoryActivity) {
                        StatServiceUtil.trackEvent(BROWSE_HISTORY_SOURCE, "click", "browse_hostpry", "", "");
                    } else {
                        StatServiceUtil.trackEvent("supply_list_item", "position", "" + v.getTag(), "", "");
                    }

                    // Position among supplies only, skipping suggestions placed before it
                    int srcPosition = position;
                    // Each suggestion is compared with the already decremented value, and the loop
                    // stops at the first one not before it. Example: row 5 with suggestions at 1,
                    // 3 and 8: 1 < 5 gives 4, 3 < 4 gives 3, and 8 stops the loop, so 3 is passed.
                    // A null list leaves the raw position.
                    if (suggests != null) {
                        for (SupplySuggest suggest : suggests) {
                            if (suggest.position < srcPosition) {
                                srcPosition--;
                            } else {
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, srcPosition, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, srcPosition, false, item.source_tag, item.stag);
                    }
                }

            }
        });
        // The position tag is read back by the click handler as the tracking label.
        viewHolder.itemView.setTag(position);

        viewHolder.nameText.setText(item.supply_name);

        AdvertFrameLayout advertFrameLayout;
        // Only layouts whose root is an AdvertFrameLayout receive the item; other roots skip this
        // step.
        if (viewHolder.rootView != null && viewHolder.rootView instanceof AdvertFrameLayout) {
            advertFrameLayout = (AdvertFrameLayout) viewHolder.rootView;
            advertFrameLayout.setData(item, 1005);
        }

        // supply_activity and supply_range are parsed as HTML, so markup in them is rendered
        // rather than shown as text.
        if (TextUtils.isEmpty(item.supply_activity)) {
            viewHolder.activityText.setVisibility(View.GONE);
        } else {
            viewHolder.activityText.setText(Html.fromHtml(item.supply_activity));
            viewHolder.activityText.setVisibility(View.VISIBLE);
        }
        // Without a price the unit text is cleared as well, so a recycled row shows neither.
        if (TextUtils.isEmpty(item.price)) {
            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.unitText.setText("");
        } else {
            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText(item.price);
            viewHolder.unitText.setText(StringUtil.getPriceUnit(item.price_unit));
        }

        if (TextUtils.isEmpty(item.supply_range)) {
            viewHolder.postTimeText.setText("");
        } else {
            viewHolder.postTimeText.setText(Html.fromHtml(item.supply_range));
        }

        // At most the first three operation tags are shown. subList returns a view over the item's
        // list rather than a copy.
        if (item.operation_tags_v3 != null && item.operation_tags_v3.size() > 0) {
            if (item.operation_tags_v3.size() > 3) {
                viewHolder.operationTags.setTagInfo(item.operation_tags_v3.subList(0, 3));
            } else {
                viewHolder.operationTags.setTagInfo(item.operation_tags_v3);
            }
            viewHolder.operationTags.setVisibility(View.VISIBLE);
        } else {
            viewHolder.operationTags.setVisibility(View.GONE);
        }

        // Business tags are hidden here; the first business tag is shown through labelImage
        // further down.
        viewHolder.businessTags.setVisibility(View.GONE);

        // The address is shown as given, and a null supply_address clears the text.
        String address = "";
        address = item.supply_address;

        viewHolder.locationText.setText(address);

        // A missing seller_info hides both the seller name and the seller tags.
        if (item.seller_info != null) {
            if (TextUtils.isEmpty(item.seller_info.seller_name)) {
                viewHolder.sellerNameText.setVisibility(View.GONE);
            } else {
                viewHolder.sellerNameText.setVisibility(View.VISIBLE);
                viewHolder.sellerNameText.setText(item.seller_info.seller_name);
            }

            // user_tags_v2 is used as a raw ArrayList and handed to the tag view without element
            // checks.
            ArrayList tags = item.seller_info.user_tags_v2;

            if (tags != null && tags.size() > 0) {
                viewHolder.sellerTags.setTagInfo(tags);
                viewHolder.sellerTags.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sellerTags.setVisibility(View.GONE);
            }
        } else {
            viewHolder.sellerNameText.setVisibility(View.GONE);
            viewHolder.sellerNameText.setVisibility(View.GONE);
            viewHolder.sellerTags.setVisibility(View.GONE);
        }

        // The thumbnail URL is built for an imageSize by imageSize request. Without an image the
        // default icon is set directly, which also replaces any image a recycled row still held.
        viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(item.supply_img)) {
            String s = PicUtil.PicUrlParse(item.supply_img, imageSize, imageSize);

            ImageLoadManager.loadImage(context, s, viewHolder.supplyImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            viewHolder.supplyImage.setImageResource(R.drawable.default_supply_icon);
        }

        // Image types 2, 3 and 4 each show a fixed badge text. supply_img_tag, when set, overrides
        // that text and forces the badge visible.
        if (item.supply_img_type == 2) {
            viewHolder.hasMultiText.setVisibility(View.VISIBLE);
            viewHolder.hasMultiText.setText("多图");
        } else if (item.supply_img_type == 3) {
            viewHolder.hasMultiText.setVisibility(View.VISIBLE);
            viewHolder.hasMultiText.setText("视频");
        } else if (item.supply_img_type == 4) {
            viewHolder.hasMultiText.setVisibility(View.VISIBLE);
            viewHolder.hasMultiText.setText("热门");
        } else {
            viewHolder.hasMultiText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.supply_img_tag)) {
            viewHolder.hasMultiText.setVisibility(View.VISIBLE);
            viewHolder.hasMultiText.setText(item.supply_img_tag);
        }


        // In favourite mode, only positions recorded by updateItems show the added time; the
        // divider is made visible either way.
        if (favMode) {
            if (addedTimes != null && addedTimes.containsKey(position)) {
                viewHolder.topDivider.setVisibility(View.VISIBLE);
                viewHolder.addedTimeText.setVisibility(View.VISIBLE);
                viewHolder.addedTimeText.setText(item.added_time);

            } else {
                viewHolder.topDivider.setVisibility(View.VISIBLE);
                viewHolder.addedTimeText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        // A row right after an empty-state row hides its divider, overriding the step above.
        if (position > 0) {
            int type = getDataViewType(position - 1);
            viewHolder.topDivider.setVisibility(type == VIEW_TYPE_EMPTY ? View.GONE : View.VISIBLE);
        }

        // Long press is attached only for favourite lists opened with the favourite source. It
        // asks to remove the item at this bind's position.
        if (favMode && MY_FAV_SOURCE.equals(source)) {
            viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "long_click", "", "");

                    showCancelFavorDialog(item.supply_id, position);
                    return true;
                }

            });
        }

        // The label's existing RelativeLayout params are changed in place and reapplied below. The
        // layout must give labelImage a RelativeLayout parent, or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.labelImage.getLayoutParams();

        // is_biaowang 0 gives the normal background, a smaller plain name and grey secondary text
        // with a divider. Any other value gives the highlighted background, a larger bold name,
        // darker text and no divider. The label size and margins are the same in both branches.
        if (item.is_biaowang == 0) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.common_item_selector);

            viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));
            viewHolder.locationText.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.sellerNameText.setTextColor(context.getResources().getColor(R.color.color_999999));

            viewHolder.activityText.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.postTimeText.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.topDivider.setVisibility(View.VISIBLE);

            lp.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_20), 0);

            // Fake bold is set on the TextView's paint, so both branches set it; otherwise a
            // recycled row would keep the previous value.
            viewHolder.nameText.getPaint().setFakeBoldText(false);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_biao_wang_supply);

            viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            viewHolder.locationText.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.sellerNameText.setTextColor(context.getResources().getColor(R.color.color_333333));

            viewHolder.activityText.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.postTimeText.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.topDivider.setVisibility(View.GONE);

            lp.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            lp.setMargins(0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_20), 0);

            viewHolder.nameText.getPaint().setFakeBoldText(true);
        }
        viewHolder.labelImage.setLayoutParams(lp);
        viewHolder.labelImage.setVisibility(View.GONE);
        // The label shows only the first business tag, cast to TagGroupTypeId.
        if (item.business_tags_v2 != null && item.business_tags_v2.size() > 0) {
            viewHolder.labelImage.setVisibility(View.VISIBLE);
            viewHolder.labelImage.setTagInfo((TagGroupTypeId) item.business_tags_v2.get(0));
        } else {
            viewHolder.labelImage.setVisibility(View.GONE);
        }

    }


    /**
     * Fills a default supply row. It shares the click, price, tag, seller, image and favourite
     * steps of bindListItem, and differs in the unit format, label margins, fixed image size and
     * badge rule. It adds activity icons before the name and the bottom living strip.
     */
    public void bindViewHolderV14(RecyclerView.ViewHolder holder, final int position) {
        final SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) getItem(position);

        final ViewHolderV14 viewHolder = (ViewHolderV14) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);

                if (favMode && MY_FAV_SOURCE.equals(source)) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "" + v.getTag(), "", "");

                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, true, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1, true, item.source_tag, item.stag);
                    }
                } else if (BROWSE_HISTORY_SOURCE.equals(source)) {

                    StatServiceUtil.trackEvent("my_favor_supply", "click", "" + v.getTag(), "", "");

                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, -1, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, -1, false, item.source_tag, item.stag);
                    }
                } else {

                    if (SupplyApp.getInstance().getCurrentActivity() instanceof BrowseHistoryActivity) {
                        StatServiceUtil.trackEvent(BROWSE_HISTORY_SOURCE, "click", "browse_hostpry", "", "");
                    } else {
                        StatServiceUtil.trackEvent("supply_list_item", "position", "" + v.getTag(), "", "");
                    }
                    // Position among supplies only, skipping suggestions placed before it
                    int srcPosition = position;
                    if (suggests != null) {
                        for (SupplySuggest suggest : suggests) {
                            if (suggest.position < srcPosition) {
                                srcPosition--;
                            } else {
                                break;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(item.target_url)) {
                        PluginWorkHelper.showSupplyDetailWithTargetUrl(false, srcPosition, false, item.source_tag, item.target_url);
                    } else {
                        PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, srcPosition, false, item.source_tag, item.stag);
                    }
                }
            }
        });
        viewHolder.itemView.setTag(position);
        // The item is stored on nameText so that asynchronous icon loads can check the row still
        // shows this item before changing its text.
        viewHolder.nameText.setTag(item);
        // The plain name is set first so the row has text while the icons load.
        if (!ListUtil.isEmpty(item.activity_tags_v2)) {
            viewHolder.nameText.setText(item.supply_name);
            // Tags are walked from last to first and each one loads on its own. Each finished load
            // replaces the whole text with two spaces plus the name and an icon over the first
            // character, so one icon shows and the load that finishes last decides which.
            for (int i = (item.activity_tags_v2.size() - 1); i > -1; i--) {
                final TagViewEntity entity = (TagViewEntity) item.activity_tags_v2.get(i);
                // Null entries and entries without a URL are skipped.
                if (entity == null || TextUtils.isEmpty(entity.url)) {
                    continue;
                }
                ImageLoadManager.loadDrawable(context, entity.url, new Action1() {
                    @Override
                    public void call(Object drawable) {
                        setIconSpan((Drawable) drawable);
                    }

                    public void setIconSpan(Drawable mDrawable) {
                        // Returns when the holder has been rebound to another item in the
                        // meantime, so a late load never writes into a recycled row.
                        if (viewHolder.nameText.getTag() != item) {
                            return;
                        }
                        // Width and height are looked up as dimension resources named px_ plus the
                        // value. A 0 id, meaning no such resource, falls back to the drawable's
                        // own size. Example: width 40 uses R.dimen.px_40 if that resource exists.
                        int widthId = getDimenResId("px_" + entity.width);
                        int heightId = getDimenResId("px_" + entity.height);
                        mDrawable.setBounds(0, 0, widthId != 0 ? context.getResources().getDimensionPixelSize(widthId) : mDrawable.getIntrinsicWidth(), heightId != 0 ? context.getResources().getDimensionPixelSize(heightId) : mDrawable.getIntrinsicHeight());
                        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(mDrawable);
                        String subString = "  " + item.supply_name;
                        SpannableString spanString = new SpannableString(subString);
                        // The span covers index 0 only, the first of the two leading spaces.
                        // SPAN_INCLUSIVE_EXCLUSIVE makes it grow over text inserted at its start.
                        spanString.setSpan(imgSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        viewHolder.nameText.setText(spanString);
                    }
                });
            }
        } else {
            viewHolder.nameText.setText(item.supply_name);
        }
        AdvertFrameLayout advertFrameLayout;
        if (viewHolder.rootView != null && viewHolder.rootView instanceof AdvertFrameLayout) {
            advertFrameLayout = (AdvertFrameLayout) viewHolder.rootView;
            advertFrameLayout.setData(item, 1005);
        }

        if (TextUtils.isEmpty(item.supply_activity)) {
            viewHolder.activityText.setVisibility(View.GONE);
        } else {
            viewHolder.activityText.setText(Html.fromHtml(item.supply_activity));
            viewHolder.activityText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.price)) {
            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.unitText.setText("");
        } else {
            viewHolder.priceText.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText(item.price);
            // The unit here is a slash plus StringUtil.getUnit, whereas bindListItem uses
            // getPriceUnit without the slash.
            viewHolder.unitText.setText("/" + StringUtil.getUnit(item.price_unit));
        }

        if (TextUtils.isEmpty(item.supply_range)) {
            viewHolder.postTimeText.setText("");
        } else {
            viewHolder.postTimeText.setText(Html.fromHtml(item.supply_range));
        }

        if (item.operation_tags_v3 != null && item.operation_tags_v3.size() > 0) {
            if (item.operation_tags_v3.size() > 3) {
                viewHolder.operationTags.setTagInfo(item.operation_tags_v3.subList(0, 3));
            } else {
                viewHolder.operationTags.setTagInfo(item.operation_tags_v3);
            }
            viewHolder.operationTags.setVisibility(View.VISIBLE);
        } else {
            viewHolder.operationTags.setVisibility(View.GONE);
        }

        viewHolder.businessTags.setVisibility(View.GONE);

        String address = "";
        address = item.supply_address;

        viewHolder.locationText.setText(address);

        if (item.seller_info != null) {
            if (TextUtils.isEmpty(item.seller_info.seller_name)) {
                viewHolder.sellerNameText.setVisibility(View.GONE);
            } else {
                viewHolder.sellerNameText.setVisibility(View.VISIBLE);
                viewHolder.sellerNameText.setText(item.seller_info.seller_name);
            }

            ArrayList tags = item.seller_info.user_tags_v2;

            if (tags != null && tags.size() > 0) {
                viewHolder.sellerTags.setTagInfo(tags);
                viewHolder.sellerTags.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sellerTags.setVisibility(View.GONE);
            }
        } else {
            viewHolder.sellerNameText.setVisibility(View.GONE);
            viewHolder.sellerNameText.setVisibility(View.GONE);
            viewHolder.sellerTags.setVisibility(View.GONE);
        }

        viewHolder.supplyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(item.supply_img)) {
            String s = PicUtil.PicUrlParse(item.supply_img, imageSize, imageSize);

            ImageLoadManager.loadImage(context, s, viewHolder.supplyImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            viewHolder.supplyImage.setImageResource(R.drawable.default_supply_icon);
        }


        if (favMode) {
            if (addedTimes != null && addedTimes.containsKey(position)) {
                viewHolder.topDivider.setVisibility(View.VISIBLE);
                viewHolder.addedTimeText.setVisibility(View.VISIBLE);
                viewHolder.addedTimeText.setText(item.added_time);

            } else {
                viewHolder.topDivider.setVisibility(View.VISIBLE);
                viewHolder.addedTimeText.setVisibility(View.GONE);
            }
        } else {
            viewHolder.topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }

        if (position > 0) {
            int type = getDataViewType(position - 1);
            viewHolder.topDivider.setVisibility(type == VIEW_TYPE_EMPTY ? View.GONE : View.VISIBLE);
        }

        if (favMode && MY_FAV_SOURCE.equals(source)) {
            viewHolder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    StatServiceUtil.trackEvent("my_favor_supply", "click", "long_click", "", "");

                    showCancelFavorDialog(item.supply_id, position);
                    return true;
                }

            });
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.labelImage.getLayoutParams();

        // Both branches force the image to a biaowangImageSize square and place the label with
        // top-left margins. They differ in background, name size and weight, text colour and
        // divider.
        if (item.is_biaowang == 0) {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.common_item_selector);
            viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_28));
            viewHolder.locationText.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.sellerNameText.setTextColor(context.getResources().getColor(R.color.color_999999));

            viewHolder.activityText.setTextColor(context.getResources().getColor(R.color.color_999999));
            viewHolder.postTimeText.setTextColor(context.getResources().getColor(R.color.color_999999));

            ViewGroup.LayoutParams ivParams = viewHolder.supplyImage.getLayoutParams();
            ivParams.height = biaowangImageSize;
            ivParams.width = biaowangImageSize;
            viewHolder.supplyImage.setLayoutParams(ivParams);

            viewHolder.topDivider.setVisibility(View.VISIBLE);

            lp.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            lp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, 0);

            viewHolder.nameText.getPaint().setFakeBoldText(false);
        } else {
            viewHolder.rootLayout.setBackgroundResource(R.drawable.bg_biao_wang_supply2);
            viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.px_30));
            viewHolder.locationText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.sellerNameText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.activityText.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.postTimeText.setTextColor(context.getResources().getColor(R.color.color_666666));
            ViewGroup.LayoutParams ivParams = viewHolder.supplyImage.getLayoutParams();
            ivParams.height = biaowangImageSize;
            ivParams.width = biaowangImageSize;
            viewHolder.supplyImage.setLayoutParams(ivParams);

            viewHolder.topDivider.setVisibility(View.GONE);

            lp.width = context.getResources().getDimensionPixelSize(R.dimen.px_54);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.px_30);
            lp.setMargins(context.getResources().getDimensionPixelSize(R.dimen.px_8), context.getResources().getDimensionPixelSize(R.dimen.px_8), 0, 0);

            viewHolder.nameText.getPaint().setFakeBoldText(true);
        }
        // isFirstSupplyData has the last say over the divider, overriding the favourite,
        // previous-row and is_biaowang steps above.
        if (item.isFirstSupplyData) {
            viewHolder.topDivider.setVisibility(View.GONE);
        } else {
            viewHolder.topDivider.setVisibility(View.VISIBLE);
        }
        // Without a bottom icon the strip is hidden and the root gets bottom padding. With one,
        // the icon and text are shown, the padding is removed and a click jumps to
        // bottom_target_url.
        if (TextUtils.isEmpty(item.bottom_icon)) {
            viewHolder.livingView.setVisibility(View.GONE);
            viewHolder.rootLayout.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.px_28));
        } else {
            if (!TextUtils.isEmpty(item.bottom_icon)) {
                ImageLoadManager.loadImage(context, item.bottom_icon, viewHolder.livingIcon);
            }
            // A missing bottom_text is shown as empty text.
            viewHolder.livingText.setText(TextUtils.isEmpty(item.bottom_text) ? "" : item.bottom_text);
            viewHolder.livingView.setVisibility(View.VISIBLE);
            viewHolder.rootLayout.setPadding(0, 0, 0, 0);
            viewHolder.livingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    PluginWorkHelper.jump(item.bottom_target_url);
                }
            });
        }
        // Here the badge depends only on supply_img_tag; supply_img_type is not read in this
        // binder.
        if (TextUtils.isEmpty(item.supply_img_tag)) {
            viewHolder.hasMultiText.setVisibility(View.GONE);
        } else {
            viewHolder.hasMultiText.setVisibility(View.VISIBLE);
            viewHolder.hasMultiText.setText(item.supply_img_tag);
        }

    }

    // Looks up a dimen resource id by its field name (e.g. "px_50"); 0 if not found
    public int getDimenResId(String name) {
        int num = 0;
        try {
            // Reflection reads the public static int field of R.dimen with this name, and getInt
            // ignores its argument for a static field. A missing field is logged and leaves 0,
            // which callers treat as no such resource.
            Field field = R.dimen.class.getField(name);
            num = field.getInt(name);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e);
        } catch (IllegalAccessException e) {
            LocalLog.log(e);
        }
        return num;
    }

    /**
     * Recomputes the view type for each branch test and casts itemView to the class initViewHolder
     * created for that type. Most custom rows just receive their entity. Filter rows also get the
     * option entity and the listeners held by the adapter. Types with no branch here keep the view
     * as created.
     */
    @Override
    public void configViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getDataViewType(position) == VIEW_TYPE_DEFAULT) {
            bindViewHolderV14(holder, position);
        } else if (getDataViewType(position) == VIEW_TYPE_LIST_ITEM) {
            bindListItem(holder, position);
        } else if (getDataViewType(position) == VIEW_TYPE_SUGGEST) {
            SupplySuggestView suggestView = (SupplySuggestView) holder.itemView;
            suggestView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_GUIDE_SUGGEST) {
            SupplyGuideSuggestView suggestView = (SupplyGuideSuggestView) holder.itemView;
            suggestView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_LEFT_PIC) {

            SearchLeftPicView rootView = (SearchLeftPicView) holder.itemView;
            rootView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_BANNER) {
            SearchBannerView bannerView = (SearchBannerView) holder.itemView;
            bannerView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_SLIDE) {
            SearchSlideView slideView = (SearchSlideView) holder.itemView;
            slideView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_EMPTY) {

            SearchEmptyView emptyView = (SearchEmptyView) holder.itemView;
            emptyView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_ICON_MATRIX) {

            SearchSupplyMatrixView matrixView = (SearchSupplyMatrixView) holder.itemView;
            matrixView.initSubFunctions((SupplyItemInSupplyListEntity) dataItemList.get(position));
        } else if (getDataViewType(position) == VIEW_TYPE_TAB) {

            SearchSupplyTabView tabView = (SearchSupplyTabView) holder.itemView;
            tabView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));
        } else if (getDataViewType(position) == VIEW_TYPE_TAG) {
            SearchSupplyTagView tagView = (SearchSupplyTagView) holder.itemView;
            tagView.setNewStyle(newStyle);
            tagView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));
            tagView.setOnRefreshListener(refreshListener);
        } else if (getDataViewType(position) == VIEW_TYPE_QUERY_TAB) {
            SupplyNetFilterView tabView = (SupplyNetFilterView) holder.itemView;
            // The filter title is a fixed label. With an option entity, the filter text is its
            // toString, and the current location, category, product and breed are passed to the
            // view.
            tabView.getFiv_filter_orderby().setFilterTitle("筛选");
            if (optionEntity != null) {
                tabView.getFiv_filter_orderby().setFilterText(optionEntity.toString());
                tabView.setShowOption(optionEntity.location_id, optionEntity.category_id, optionEntity.product_id, optionEntity.breed_id, optionEntity.location_name, optionEntity.product_name);
            }
            // The listener is set only when one has been given.
            if (filterSelectListener != null) {
                tabView.setOnFilterSelectListener(filterSelectListener);
            }

        } else if (getDataViewType(position) == VIEW_TYPE_SHOP_STALL) {
            // Stall rows receive the item's sub_list rather than the item itself.
            SupplyStallContainer shopStallContainer = (SupplyStallContainer) holder.itemView;
            SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            shopStallContainer.setUpView(item.sub_list);
        } else if (getDataViewType(position) == VIEW_TYPE_SHOP_STALL_1) {
            ShopStallView1 stallView1 = (ShopStallView1) holder.itemView;
            SupplyItemInSupplyListEntity item = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            // Only the first sub-item is shown, and the row is hidden when sub_list is empty or
            // starts with null.
            if (!ListUtil.isEmpty(item.sub_list) && item.sub_list.get(0) != null) {
                stallView1.setVisibility(View.VISIBLE);
                stallView1.setUpView((SupplyItemInSupplyListEntity) item.sub_list.get(0));
            } else {
                stallView1.setVisibility(View.GONE);
            }
        } else if (getDataViewType(position) == VIEW_TYPE_QUERY_TAB_WITH_TAG) {
            SupplyQueryWithTagView tabView = (SupplyQueryWithTagView) holder.itemView;
            tabView.setView((SupplyItemInSupplyListEntity) dataItemList.get(position));
            tabView.updateSupplyItemInSupplyListEntity((SupplyItemInSupplyListEntity) dataItemList.get(position));
            if (optionEntity != null) {
                tabView.setOrderBy(optionEntity, optionEntity.orderby, optionEntity.direction);
                // locationPending is shared by the whole adapter, so only the first bind of any
                // such row with an option entity runs initLocation and initProduct; every bind
                // then runs the update calls. A location id of 0 or below is shown as id 0 with a
                // fixed label.
                if (locationPending) {
                    locationPending = false;
                    if (optionEntity.location_id > 0) {
                        tabView.initLocation(optionEntity.location_id, optionEntity.location_name);
                    } else {
                        tabView.initLocation(0L, "全部");
                    }
                    // Product selection uses the deepest positive id and its level. Example:
                    // breed_id 0 and product_id 12 give id 12 at level 3.
                    tabView.initProduct(getSelectedId(optionEntity), optionEntity.product_name, getSelectedLevel(optionEntity));
                }
                if (optionEntity.location_id > 0) {
                    tabView.updateLocation(optionEntity.location_id, optionEntity.location_name);
                } else {
                    tabView.updateLocation(0L, "全部");
                }
                tabView.updateProduct(getSelectedId(optionEntity), optionEntity.product_name, getSelectedLevel(optionEntity));
            }
            tabView.setOnRefreshListener(refreshListener);
            tabView.setOnFilterSelected(queryFilterListener);
            // The adapter keeps the filter views of the row bound last; setFilterChecked and
            // getOrderByFilterView act on them.
            filterAdvanceView = tabView.getFiv_filter_advance();
            orderByFilterView = tabView.getmOrderbyFilterView();

            // The advanced filter opens the drawer through openDrawerListener, and does nothing if
            // none is set.
            filterAdvanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    if (openDrawerListener != null) {
                        openDrawerListener.onOpen();
                    }
                }
            });
            if (optionEntity != null) {
                tabView.setShowOption(optionEntity.location_id, optionEntity.category_id, optionEntity.product_id, optionEntity.breed_id, optionEntity.location_name, optionEntity.product_name);
            }
            if (tagFilterSelectListener != null) {
                tabView.setOnFilterSelectListener(tagFilterSelectListener);
            }

        } else if (getDataViewType(position) == VIEW_TYPE_LEFT_ICON) {

            SearchLeftIconView leftIconView = (SearchLeftIconView) holder.itemView;
            leftIconView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_SLIDE_TAB) {

            SearchSupplySlideTabView slideTabView = (SearchSupplySlideTabView) holder.itemView;
            slideTabView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));

        } else if (getDataViewType(position) == VIEW_TYPE_SINGLE) {

            ((TextView) holder.itemView).setText(((SupplyItemInSupplyListEntity) dataItemList.get(position)).title);

        } else if (getDataViewType(position) == VIEW_TYPE_BRAND) {

            SearchBrandView brandView = (SearchBrandView) holder.itemView;
            brandView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));
        } else if (getDataViewType(position) == VIEW_TYPE_TAG2) {
            // The option entity is given on every bind, so changes made through setOptionEntity2
            // reach an existing tag2 row on its next bind.
            SupplyQueryTag2 tagView = (SupplyQueryTag2) holder.itemView;
            tagView.setOptionEntity(optionEntity);
            tagView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position), false);
            tagView.setOnTag2QueryListener(showPannelListener);
        } else if (getDataViewType(position) == VIEW_TYPE_NEARBY) {
            SearchNearbyShopItemView shopItemView = (SearchNearbyShopItemView) holder.itemView;
            shopItemView.setUpView((SupplyItemInSupplyListEntity) dataItemList.get(position));
        } else if (getDataViewType(position) == VIEW_TYPE_TITLE_LINE) {
            SeckillHeaderView shopItemView = (SeckillHeaderView) holder.itemView;
            shopItemView.initSubFunctions((SupplyItemInSupplyListEntity) dataItemList.get(position));
        } else if (getDataViewType(position) == VIEW_TYPE_SUPPLIES) {
            SeckillHorizonScrollView shopItemView = (SeckillHorizonScrollView) holder.itemView;
            shopItemView.initSubFunctions((SupplyItemInSupplyListEntity) dataItemList.get(position), false);
        } else if (getDataViewType(position) == VIEW_TYPE_LITTLE_BANNER) {
            final ImageView littleBanner = (ImageView) holder.itemView;
            final SupplyItemInSupplyListEntity entity = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            // Only the first list element is used: its icon loads into the banner, and a click
            // listener is attached only when it has a URL.
            if (!ListUtil.isEmpty(entity.list) && entity.list.get(0) != null) {
                if (!TextUtils.isEmpty(((SupplySuggestItem) entity.list.get(0)).icon)) {
                    ImageLoadManager.loadImage(context, ((SupplySuggestItem) entity.list.get(0)).icon, littleBanner);
                }
                if (!TextUtils.isEmpty(((SupplySuggestItem) entity.list.get(0)).url)) {
                    littleBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LocalLog.log(v);
                            PluginWorkHelper.jump(((SupplySuggestItem) entity.list.get(0)).url);
                        }
                    });
                }
            }
        } else if (getDataViewType(position) == VIEW_TYPE_ACTIVITY) {
            // The callback is attached only when one is set, before the nodes are passed in.
            if (activityItemCallback != null) {
                ((ActivityViewItem) holder.itemView).setActivityItemCallback(activityItemCallback);
            }
            SupplyItemInSupplyListEntity nodesParent = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            ((ActivityViewItem) holder.itemView).initData(nodesParent.nodes);
        }else if (getDataViewType(position) == VIEW_TYPE_TEXT_SLIDE) {
            SupplyItemInSupplyListEntity nodesParent = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            ((TextSildeViewItem) holder.itemView).initData(nodesParent.nodes);
        } else if (getDataViewType(position) == VIEW_TYPE_ICON_SLIDE) {
            SupplyItemInSupplyListEntity nodesParent = (SupplyItemInSupplyListEntity) dataItemList.get(position);
            ((IconSildeViewItem) holder.itemView).initData(nodesParent.nodes);
        }
    }

    /**
     * Shows a one-action dialog that removes the favourite remotely. On success it informs
     * SupplyPurchaseManager, deletes the row at the bound position and rebuilds the added-time map
     * through updateItems. It inflates with the Activity stored at construction.
     */
    private void showCancelFavorDialog(final long supplyId, final int position) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_native_chat_list_operation_dialog, null);
        TextView nativeDeleteTV = (TextView) dialogView.findViewById(R.id.tv_remark);
        // Reuses a generic operation layout: the remark text becomes the cancel action, and the
        // delete entry and divider are hidden below.
        nativeDeleteTV.setText("取消收藏");

        nativeDeleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);

                StatServiceUtil.trackEvent("my_favor_supply", "click", "long_click_cancel_favor", "", "");

                DialogHelper.showProgressDialog(activity);
                API.fetch(new UserInfoApi.RemoveCollectSupplyShopRequest(supplyId, null, "scgyinfo"), new APICallback() {
                    @Override
                    public void onResponse(IAPIRequest request, final IAPIResponse response) {
                        // A status error leaves the list unchanged. The progress dialog and the
                        // action dialog are dismissed on every response and on failure.
                        if (!response.isStatusError()) {
                            SupplyPurchaseManager.favoriteSupplyChanged(false, supplyId);
                            // position was captured at bind time, so it must still index this row.
                            // updateItems with true clears and rebuilds addedTimes from the
                            // shortened list.
                            dataItemList.remove(position);
                            DialogHelper.showProgressDialog(activity);
                            updateItems(dataItemList, true);
                        }
                        DialogHelper.dismissDialog();
                        dialog.dismiss();
                    }


                    @Override
                    public void onFailure(int statusCode, String content, Header[] headers) {
                        super.onFailure(statusCode, content, headers);
                        DialogHelper.dismissDialog();
                        dialog.dismiss();
                    }
                }, v);
            }
        });
        dialogView.findViewById(R.id.tv_del).setVisibility(View.GONE);
        dialogView.findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
        // The field is reassigned on each call, and the callbacks dismiss whichever dialog it
        // holds when they run.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Content is set after show(), replacing the content the AlertDialog installs when it is
        // first shown.
        dialog.setContentView(dialogView);

    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);

        if (dataItemList == null || dataItemList.size() <= 0) {
            return;
        }
    }

    /**
     * Sets data through the base updateData, which skips the favourite added-time bookkeeping,
     * then stores the suggestion list used to adjust click positions; that list must be ordered by
     * ascending position.
     */
    public void setItemsAndSuggests(ArrayList<SupplyItemInSupplyListEntity> supplies, ArrayList<SupplySuggest> suggests) {
        this.updateData(supplies);
        this.suggests = suggests;
    }

    public void setItemsWithSuggests(ArrayList<SupplyItemInSupplyListEntity> supplies, ArrayList<SupplySuggest> suggests, ArrayList<SupplySuggest> secondSuggests) {
        this.updateData(supplies);
        this.suggests = suggests;
        this.secondSuggests = secondSuggests;
    }

    /**
     * Takes effect on the next bind of tag rows.
     */
    public void setNewStyle2(boolean newStyle) {
        this.newStyle = newStyle;
    }

    /**
     * Stores the drawer filter for tag2 rows created later and pushes it to the current one, if
     * any.
     */
    public void setDrawerFilter(DrawerFilterView drawerFilter) {
        this.drawerFilter = drawerFilter;
        if (queryTagView != null) {
            queryTagView.setDrawerFilter(drawerFilter);
        }
    }

    /**
     * 商品id
     */
    private long getSelectedId(SupplyOptionEntity optionEntity) {
        // Picks the deepest positive id: breed, then product, then second-level category, then
        // category. Returns 0 when none is positive or the entity is null. Example: breed 0,
        // product 0 and category_id_lv2 7 give 7.
        long id = 0;
        if (optionEntity != null) {
            if (optionEntity.breed_id > 0) {
                id = optionEntity.breed_id;
            } else if (optionEntity.product_id > 0) {
                id = optionEntity.product_id;
            } else if (optionEntity.category_id_lv2 > 0) {
                id = optionEntity.category_id_lv2;
            } else if (optionEntity.category_id > 0) {
                id = optionEntity.category_id;
            }
        }
        return id;
    }


    /**
     * 类别层级
     */
    private int getSelectedLevel(SupplyOptionEntity optionEntity) {
        // The level follows the same choice as getSelectedId: 4 for breed, 3 for product, 2 for
        // second-level category, 1 for category, 0 for none.
        int level = 0;
        if (optionEntity != null) {
            if (optionEntity.breed_id > 0) {
                level = 4;
            } else if (optionEntity.product_id > 0) {
                level = 3;
            } else if (optionEntity.category_id_lv2 > 0) {
                level = 2;
            } else if (optionEntity.category_id > 0) {
                level = 1;
            }
        }
        return level;
    }

    private void setCategoryLevelId(long id, int level, SupplyOptionEntity optionEntity) {
        // Inverse of the two methods above: writes id into the field for levels 1 to 4, and any
        // other level changes nothing. optionEntity must not be null.
        switch (level) {
            case 1:
                optionEntity.category_id = id;
                break;
            case 2:
                optionEntity.category_id_lv2 = id;
                break;
            case 3:
                optionEntity.product_id = id;
                break;
            case 4:
                optionEntity.breed_id = id;
        }
    }

    /**
     * The option entity is read on the next bind of the filter rows; rows already on screen keep
     * their state until they are rebound.
     */
    public void setOptionEntity2(SupplyOptionEntity optionEntity) {
        this.optionEntity = optionEntity;
    }

    public void setOnRefreshListener2(SearchSupplyTagView.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnFilterSelectListener(SupplyNetFilterView.OnFilterSelectListener filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public void setOnFilterSelected(SupplyQueryWithTagView.FilterListener queryFilterListener) {
        this.queryFilterListener = queryFilterListener;
    }

    /**
     * Forwards to the current tag2 row, and is ignored before one exists.
     */
    public void setScrollStatus(int scrollStatus) {
        if (queryTagView != null) {
            queryTagView.setScrollStatus(scrollStatus);
        }
    }

    public SupplyQueryTag2 getQueryTagView() {
        return queryTagView;
    }

    /**
     * -1 means no tag2 row has been created yet.
     */
    public int getScrollStatus() {
        return queryTagView == null ? -1 : queryTagView.getScrollStatus();
    }

    public void setOnShowPannelListener(SupplyQueryTag2.OnShowPannelListener showPannelListener) {
        this.showPannelListener = showPannelListener;
    }

    public void setActivityItemCallback2(ActivityViewItem.ActivityItemCallback activityItemCallback) {
        this.activityItemCallback = activityItemCallback;
    }

    public OrderByFilterView2 getOrderByFilterView() {
        return orderByFilterView;
    }
}
