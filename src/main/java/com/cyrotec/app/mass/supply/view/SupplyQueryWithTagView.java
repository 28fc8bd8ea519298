/*
 * Builds and runs a row of filter controls for a supply list: one child per node of a
 * SupplyItemInSupplyListEntity, either a sort dropdown ("tag"), an advanced filter tab
 * ("filterTab"), location and product drawers ("drawer_down"), or a plain text tag for any other
 * node. Taps go out through OnFilterSelectListener, while sort, tag, location and product picks
 * reach FilterListener, either as a reload request that hands over this view or as
 * onFilterSelected with the chosen location and product. Location and product picks are written
 * into the SupplyInfoManager singleton, and setOrderBy reads that state back to refresh titles and
 * checked marks. While its window is visible the view is subscribed to the "show_stall" bus event,
 * whose flag and setStallMode choose between two visual styles.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.entity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.view.LocationNetFilterView;
import com.cyrotec.app.plugin.common.view.OrderByFilterView2;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.ProductNetFilterView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.HashMap;
import java.util.List;

public class SupplyQueryWithTagView extends LinearLayout {
    /**
     * Current sort key, set from a chosen dropdown entry's orderBy or a plain tag's actionTarget,
     * and passed to FilterListener.onFilterSelected.
     */
    public String orderBy = "default";
    public String productCategoryId;
    /**
     * Last value from the "show_stall" event; setOrderBy marks selected tags in bold when true and
     * by text color when false.
     */
    boolean showStall;
    /**
     * Plain text tags keyed by their node's actionTarget, filled only by setView's fallback
     * branch; a later node with the same actionTarget replaces the earlier entry.
     */
    private HashMap<String, TextView> tagViews = new HashMap<>();
    /**
     * Node of the most recent sort entry or plain tag choice; before a new choice, the refresh
     * listener is told to deselect it when its action is "query".
     */
    public SearchCategoryEntity selectedTag = null;
    private SupplyItemInSupplyListEntity supplyItemEntity;
    private PanelFilterView<SubLocationEntity> locationFilterPanel;
    private PanelFilterView<Product> productFilterPanel;
    /**
     * Title the sort dropdown falls back to; setView replaces it with the "tag" node's title when
     * that title is non-empty.
     */
    private String defaultOrderTitle = "综合";

    /**
     * actionTarget values of the location and product drawer nodes captured during setView;
     * setOrderBy checks a drawer when its node's target no longer equals the captured one.
     */
    private String locationTarget = "";
    private String productTarget = "";
    FilterListener filterListener;
    OnFilterSelectListener filterSelectListener;
    SearchSupplyTagView.OnRefreshListener refreshListener;
    /**
     * Items built by setView and null for any style the node list lacks; setOrderBy dereferences
     * the location, product and sort items, so the node list must contain those styles first.
     */
    private FilterItemView2 advanceFilterItem;
    private FilterItemView2 orderByFilterItem;
    private FilterItemView2 locationFilterItem;
    private FilterItemView2 categoryFilterItem;
    OrderByFilterView2 orderByFilterView;
    /**
     * Option ids last accepted by setShowOption, stored after 0 is turned into -1; they start at
     * 0, a value setShowOption never stores.
     */
    private long productOptionId;
    private long locationOptionId;
    private long orderByOptionId;

    private long directionOptionId;

    /**
     * Starting and current location and product set by initLocation, updateLocation, initProduct
     * and updateProduct; the filter methods read their ids directly, so all four calls must come
     * before a drawer pick arrives.
     */
    private SubLocationEntity initialLocation;
    private SubLocationEntity updatedLocation;
    private Product initialProduct;
    private Product updatedProduct;

    /**
     * Close listener for the drawers and sort dropdown; setView copies it into the dropdown only
     * at build time.
     */
    private PanelFilterView.CloseLisitener closeListener;

    public SupplyQueryWithTagView(Context context) {
        super(context);
        initView(context);
    }

    public SupplyQueryWithTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Reports a tap on one filter item under the "supply_filter_view" event, tagged with the
     * item's function name and the app's current stat source.
     */
    public void postStatService(String function) {
        StatServiceUtil.track("supply_filter_view", "function", function, "source", YMTApp.getApp().getStatSource());
    }

    private Context context;

    /**
     * Creates both drawer panels once per view. Each non-null pick is posted through a new
     * Handler, so the filter call runs later from the current thread's message queue instead of
     * inside the panel's own callback; null picks are ignored.
     */
    private void initView(Context context) {
        this.context = context;
        setBackground(getResources().getDrawable(R.drawable.selector_stall_query_tag));
        productFilterPanel = new ProductNetFilterView(getContext()).setOnFilterListener((name, obj1) -> {
            Product product = (Product) obj1;
            if (product != null) {
                // Appending "" turns the category id into the string stored in productCategoryId.
                new Handler().post(() -> filterBySupplyProduct(product, product.getCategory_id()+""));
            }
        });
        locationFilterPanel = new LocationNetFilterView(getContext()).setOnFilterListener((location, obj) -> {
            SubLocationEntity subLocationEntity = (SubLocationEntity) obj;
            if (subLocationEntity != null) {
                new Handler().post(() -> filterByLocation(subLocationEntity));
            }
        });
    }

    /**
     * Seeds the location panel and records the starting location; a null name is stored as an
     * empty string.
     */
    public void initLocation(long location_id, String locationName) {
        ((LocationNetFilterView) locationFilterPanel).initFilterView(location_id, locationName);

        this.initialLocation = new SubLocationEntity();
        this.initialLocation.name = TextUtils.isEmpty(locationName) ? "" : locationName;
        this.initialLocation.id = location_id;
    }

    /**
     * Seeds the product panel and records the starting product; unlike the location, the name is
     * stored as given, null included.
     */
    public void initProduct(long id, String name, int level) {
        ((ProductNetFilterView) productFilterPanel).initFilterView(id, name, level);

        this.initialProduct = new Product();
        this.initialProduct.setName(name);
        this.initialProduct.setId(id);
        this.initialProduct.level = level;
    }

    /**
     * Records the location currently applied; filterByLocation compares picks against this and
     * initialLocation.
     */
    public void updateLocation(long location_id, String locationName) {
        this.updatedLocation = new SubLocationEntity();
        this.updatedLocation.name = TextUtils.isEmpty(locationName) ? "" : locationName;
        this.updatedLocation.id = location_id;
    }

    public void updateProduct(long id, String name, int level) {
        this.updatedProduct = new Product();
        this.updatedProduct.setName(name);
        this.updatedProduct.setId(id);
        this.updatedProduct.level = level;
    }

    /**
     * Once set, setShowOption returns at once on every call; nothing in this class clears it.
     */
    private boolean inSupplyList;

    public void initInSupplyList() {
        this.inSupplyList = true;
    }

    public void setOnRefreshListener(SearchSupplyTagView.OnRefreshListener actionSheetListener) {
        this.refreshListener = actionSheetListener;
    }

    /**
     * Lets setView build children only on its first call.
     */
    private boolean firstSetup = true;

    /**
     * Builds exactly one child per node in node order, so child i stands for nodes[i], which
     * setStallMode relies on. firstSetup is cleared even when the entity is null or has no nodes,
     * so such a first call leaves the row empty for all later calls.
     */
    public void setView(SupplyItemInSupplyListEntity supplyItemInSupplyListEntity) {
        if (firstSetup) {
            removeAllViews();
            tagViews.clear();
            this.supplyItemEntity = supplyItemInSupplyListEntity;
            if (supplyItemInSupplyListEntity != null && supplyItemInSupplyListEntity.nodes != null && supplyItemInSupplyListEntity.nodes.size() > 0) {
                for (int i = 0; i < supplyItemInSupplyListEntity.nodes.size(); i++) {
                    final SearchCategoryEntity entity = supplyItemInSupplyListEntity.nodes.get(i);
                    if ("tag".equals(entity.style)) {
                        final FilterItemView2 orderByFilterItem = new FilterItemView2(getContext());
                        // Keeps the previous default title when the node has no display title.
                        defaultOrderTitle = (entity.displayDesc != null && !TextUtils.isEmpty(entity.displayDesc.title)) ? entity.displayDesc.title : defaultOrderTitle;
                        orderByFilterItem.setFilterTitle(defaultOrderTitle);
                        orderByFilterItem.setFilterChecked(true);
                        orderByFilterItem.setFilterDrawable(R.drawable.icon_more);
                        orderByFilterItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LocalLog.log(view);
                                if (SupplyQueryWithTagView.this.filterSelectListener != null) {
                                    postStatService("tag");
                                    SupplyQueryWithTagView.this.filterSelectListener.onFilterSelect(entity.style);
                                }
                            }
                        });
                        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_80));
                        lp.weight = 1;
                        orderByFilterItem.setLayoutParams(lp);
                        this.orderByFilterItem = orderByFilterItem;
                        orderByFilterView = new OrderByFilterView2(getContext());
                        // Each child node becomes one sort entry keyed by its actionTarget, in
                        // node order, and check(0) preselects the first; every child needs a
                        // displayDesc.
                        for (SearchCategoryEntity childEntity : entity.nodes) {
                            orderByFilterView.add(childEntity.actionTarget, childEntity.displayDesc.title);

                        }
                        orderByFilterView.check(0);
                        orderByFilterView.setOnFilterListener((name, obj1) -> {
                            OrderByFilterView2.OrderByEntity orderByItem = (OrderByFilterView2.OrderByEntity) obj1;
                            // A callback with neither a name nor an entry while nothing is checked
                            // only clears the item's checked look.
                            if (name == null && orderByItem == null && orderByFilterView.getCheckedPos() < 0) {
                                orderByFilterItem.setFilterChecked(false);
                            }
                            if (orderByItem != null) {
                                orderBy = orderByItem.orderBy;

                                // Tells the refresh listener to deselect the previous tag, when
                                // its action is "query", before switching.
                                if (selectedTag != null && refreshListener != null && "query".equals(selectedTag.action)) {
                                    refreshListener.tagRefreshSupply(selectedTag.actionTarget, false);//对tag标签进行反选
                                }
                                // Finds the node for the new key: an empty key matches a child
                                // whose actionTarget is empty or null, any other key must equal
                                // the actionTarget. With duplicates the last match wins, and with
                                // no match selectedTag keeps its earlier value.
                                for (SearchCategoryEntity childEntity : entity.nodes) {
                                    if (TextUtils.isEmpty(orderBy)) {
                                        if (TextUtils.isEmpty(childEntity.actionTarget)) {
                                            selectedTag = childEntity;
                                        }
                                    } else if (orderBy.equals(childEntity.actionTarget)) {
                                        selectedTag = childEntity;
                                    }
                                }
                                selectedTag.displayDesc.checked = 1;
                                if (filterListener != null) {
                                    filterListener.filterPurchaserList(SupplyQueryWithTagView.this);
                                }
                            }
                        });
                        // Only the close listener set before this point reaches the dropdown.
                        orderByFilterView.setOnCloseLisitener(closeListener);
                        orderByFilterItem.setFilterView(orderByFilterView);
                        addView(orderByFilterItem);
                    } else if ("filterTab".equals(entity.style)) {
                        // The advanced filter item only reports the tap; no panel is attached to
                        // it here.
                        final FilterItemView2 orderByFilterItem = new FilterItemView2(getContext());
                        orderByFilterItem.setFilterTitle("筛选");
                        orderByFilterItem.setFilterDrawable(R.drawable.icon_hunb);
                        orderByFilterItem.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LocalLog.log(view);
                                if (SupplyQueryWithTagView.this.filterSelectListener != null) {
                                    postStatService("filterTab");
                                    SupplyQueryWithTagView.this.filterSelectListener.onFilterSelect(entity.style);
                                }
                            }
                        });
                        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_80));
                        lp.weight = 1;
                        orderByFilterItem.setLayoutParams(lp);
                        advanceFilterItem = orderByFilterItem;
                        addView(orderByFilterItem);
                    } else if ("drawer_down".equals(entity.style) && "query_location".equals(entity.action)) {
                        final FilterItemView2 locationFilterItemView = new FilterItemView2(getContext());
                        // Stores the node's actionTarget only while no target is stored yet.
                        if (TextUtils.isEmpty(locationTarget)) {
                            locationTarget = entity.actionTarget;
                        }
                        // A location already held by SupplyInfoManager names the item; otherwise
                        // the node's title, or the fallback label, is shown and also saved as the
                        // manager's origin label.
                        if (SupplyInfoManager.getInstance().getSubLocation() != null) {
                            locationFilterItemView.setFilterTitle(SupplyInfoManager.getInstance().getSubLocation().name);
                        } else {
                            String label = (entity.displayDesc != null && !TextUtils.isEmpty(entity.displayDesc.title)) ? entity.displayDesc.title : "产地";
                            SupplyInfoManager.getInstance().setOriginLabel(label);
                            locationFilterItemView.setFilterTitle(label);
                        }

                        // Location nodes must carry a displayDesc; a checked value of 1 starts the
                        // item checked.
                        locationFilterItemView.setFilterChecked(entity.displayDesc.checked == 1);
                        locationFilterItemView.setFilterDrawable(R.drawable.icon_more);
                        locationFilterItemView.setFilterView(locationFilterPanel);

                        locationFilterItemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LocalLog.log(view);
                                if (SupplyQueryWithTagView.this.filterSelectListener != null) {
                                    postStatService("query_location");
                                    SupplyQueryWithTagView.this.filterSelectListener.onFilterSelect(entity.action);
                                }
                            }
                        });
                        this.locationFilterItem = locationFilterItemView;
                        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_80));
                        lp.weight = 1;
                        locationFilterItemView.setLayoutParams(lp);
                        addView(locationFilterItemView);
                    } else if ("drawer_down".equals(entity.style) && "query_product".equals(entity.action)) {
                        final FilterItemView2 productFilterItemView = new FilterItemView2(getContext());
                        // Same capture as the location target, for the product drawer.
                        if (TextUtils.isEmpty(productTarget)) {
                            productTarget = entity.actionTarget;
                        }
                        // Same title choice as the location item, saving the fallback as the
                        // manager's category label; unlike the location item, the starting checked
                        // state is not read from the node.
                        if (SupplyInfoManager.getInstance().getProduct() != null) {
                            productFilterItemView.setFilterTitle(SupplyInfoManager.getInstance().getProduct().name);
                        } else {
                            String label = (entity.displayDesc != null && !TextUtils.isEmpty(entity.displayDesc.title)) ? entity.displayDesc.title : "品类";
                            SupplyInfoManager.getInstance().setCategoryLabel(label);
                            productFilterItemView.setFilterTitle(label);
                        }

                        productFilterItemView.setFilterDrawable(R.drawable.icon_more);
                        productFilterItemView.setFilterView(productFilterPanel);

                        productFilterItemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LocalLog.log(view);
                                if (SupplyQueryWithTagView.this.filterSelectListener != null) {
                                    postStatService("query_product");
                                    SupplyQueryWithTagView.this.filterSelectListener.onFilterSelect(entity.action);
                                }
                            }
                        });
                        categoryFilterItem = productFilterItemView;
                        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_80));
                        lp.weight = 1;
                        productFilterItemView.setLayoutParams(lp);
                        addView(productFilterItemView);
                    } else {
                        // Any other node becomes a plain text tag that sorts by its actionTarget
                        // when tapped and is registered in tagViews so setOrderBy can highlight
                        // it.
                        final TextView tv = new TextView(getContext());
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
                        tv.setText(entity.displayDesc.title);
                        tv.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_80));
                        lp.weight = 1;
                        tv.setLayoutParams(lp);
                        tv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LocalLog.log(view);
                                postStatService("else_check");
                                // orderBy changes on every tap; only the deselect, selection and
                                // listener calls are skipped when isFastClick reports a rapid
                                // repeat.
                                orderBy = entity.actionTarget;
                                if (!OnSingleClickListenerUtil.isFastClick()) {
                                    if (selectedTag != null && refreshListener != null && "query".equals(selectedTag.action)) {
                                        refreshListener.tagRefreshSupply(selectedTag.actionTarget, false);//对tag标签进行反选
                                    }
                                    selectedTag = entity;

                                    entity.displayDesc.checked = 1;
                                    if (filterSelectListener != null) {
                                        filterSelectListener.onFilterSelect(entity.style);
                                    }
                                    if (filterListener != null) {
                                        filterListener.filterPurchaserList(SupplyQueryWithTagView.this);
                                    }
                                }
                            }
                        });
                        addView(tv);
                        tagViews.put(entity.actionTarget, tv);
                    }
                }
            }
            firstSetup = false;
        }
    }

    /**
     * Swaps only the data read by setOrderBy and setStallMode; children are not rebuilt, so the
     * new node list must keep the order and styles setView built from.
     */
    public void updateSupplyItemInSupplyListEntity(SupplyItemInSupplyListEntity itemInSupplyListEntity) {
        this.supplyItemEntity = itemInSupplyListEntity;
    }

    /**
     * Refreshes the location and product items from SupplyInfoManager: names from the held
     * location and product, checked when a specific one is held, then unchecked when the manager
     * reports the default category label or origin location, so those last two checks win.
     */
    public void setOrderBy() {
        if (SupplyInfoManager.getInstance().getSubLocation() != null) {
            locationFilterItem.setFilterTitle(SupplyInfoManager.getInstance().getSubLocation().name);
        }
        if (SupplyInfoManager.getInstance().getProduct() != null) {
            categoryFilterItem.setFilterTitle(SupplyInfoManager.getInstance().getProduct().name);
        }

        if (SupplyInfoManager.getInstance().hasSpecificLocation()) {
            locationFilterItem.setFilterChecked(true);
        }
        if (SupplyInfoManager.getInstance().hasSpecificProduct()) {
            categoryFilterItem.setFilterChecked(true);
        }

        if (SupplyInfoManager.getInstance().isCategoryLabel()) {
            categoryFilterItem.setFilterChecked(false);
        }

        if (SupplyInfoManager.getInstance().isOriginLocation()) {
            locationFilterItem.setFilterChecked(false);
        }
    }

    /**
     * Runs the same drawer refresh as setOrderBy(), re-checks drawers whose node target has
     * changed, then highlights the sort entry or plain tag that matches the built key.
     */
    public void setOrderBy(SupplyOptionEntity selectedCondition, String orderby, String direction) {
        // This local shadows the field orderBy, which stays unchanged; orderby "a" and direction
        // "b" give "orderby=a&direction=b", and null arguments appear as the text null.
        String orderBy = "orderby=" + orderby + "&direction=" + direction;

        if (SupplyInfoManager.getInstance().getSubLocation() != null) {
            locationFilterItem.setFilterTitle(SupplyInfoManager.getInstance().getSubLocation().name);
        }
        if (SupplyInfoManager.getInstance().getProduct() != null) {
            categoryFilterItem.setFilterTitle(SupplyInfoManager.getInstance().getProduct().name);
        }

        if (SupplyInfoManager.getInstance().hasSpecificLocation()) {
            locationFilterItem.setFilterChecked(true);
        }
        if (SupplyInfoManager.getInstance().hasSpecificProduct()) {
            categoryFilterItem.setFilterChecked(true);
        }

        if (SupplyInfoManager.getInstance().isCategoryLabel()) {
            categoryFilterItem.setFilterChecked(false);
        }

        if (SupplyInfoManager.getInstance().isOriginLocation()) {
            locationFilterItem.setFilterChecked(false);
        }

        // A drawer is checked when its node's actionTarget is non-empty and differs from the
        // target captured in setView.
        if (supplyItemEntity != null) {
            for (SearchCategoryEntity entity : supplyItemEntity.nodes) {
                if ("drawer_down".equals(entity.style)) {
                    if (!TextUtils.isEmpty(entity.actionTarget) && "query_location".equals(entity.action)) {
                        if (!locationTarget.equals(entity.actionTarget)) {
                            locationFilterItem.setFilterChecked(true);
                        }
                    } else if (!TextUtils.isEmpty(entity.actionTarget) && "query_product".equals(entity.action)) {
                        if (!productTarget.equals(entity.actionTarget)) {
                            categoryFilterItem.setFilterChecked(true);
                        }
                    }
                }
            }
        }
        if (orderBy != null && !TextUtils.isEmpty(orderBy)) {
            // Clears every plain tag's highlight and resets the sort dropdown to its default
            // title, unchecked, before the match below re-marks one item; style 0 is
            // Typeface.NORMAL.
            for (TextView tv : tagViews.values()) {
                if (showStall){
                    tv.setTypeface(Typeface.defaultFromStyle(0));
                }else {
                    tv.setTextColor(0xff333333);
                }
                tv.setSelected(false);
            }
            orderByFilterItem.setFilterChecked(false);
            orderByFilterItem.setFilterTitle(defaultOrderTitle);

            // Walks the nodes in order and stops at the first decision; drawer nodes are skipped,
            // as the comment below says.
            for (SearchCategoryEntity entity : supplyItemEntity.nodes) {
                if ("tag".equals(entity.style)) {//当前的tag按钮
                    for (SearchCategoryEntity childEntity : entity.nodes) {
                        // Matching uses contains, so a child target "orderby=a&direction=b&x=1"
                        // matches the key "orderby=a&direction=b"; the first such child wins.
                        if (!TextUtils.isEmpty(childEntity.actionTarget) && childEntity.actionTarget.contains(orderBy)) {
                            orderByFilterItem.setFilterChecked(true);
                            orderByFilterItem.setFilterTitle(childEntity.displayDesc.title);
                            return;
                        }
                        // This test sits inside the loop, so when both arguments are empty or null
                        // the first child that does not match restores the default entry.
                        if (TextUtils.isEmpty(orderby) && TextUtils.isEmpty(direction)) {
                            orderByFilterItem.setFilterTitle(defaultOrderTitle);
                            orderByFilterItem.setFilterChecked(true);
                            orderByFilterView.check(0);
                            return;
                        }
                    }
                } else if ("drawer_down".equals(entity.style)) {
                    // 产地和品类筛选项保持原状态
                } else {
                    // Plain tags must equal the whole key; on a hit the dropdown selection is
                    // cleared and the tag is marked, bold in stall mode or with the selected color
                    // otherwise.
                    TextView tag = tagViews.get(orderBy);
                    if (tag != null) {
                        orderByFilterView.clearCheck();
                        if (showStall){
                            tag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }else {
                            tag.setTextColor(0xffff7901);
                        }

                        tag.setSelected(true);
                        break;
                    }
                }
            }

        } else {
            orderByFilterItem.setFilterTitle(defaultOrderTitle);
            orderByFilterItem.setFilterChecked(true);
            orderByFilterView.check(0);
        }

    }

    public void execTarget(String target) {

    }

    public void lastViewChange() {

    }

    /**
     * 根据城市，品类进行筛选
     */
    public void setOnFilterSelected(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * 按品类筛选并通知监听
     */
    public void filterBySupplyProduct(Product product, String categoryId) {
        // Stores the category id and the product before deciding the enabled and confirmed flags.
        productCategoryId = categoryId;
        SupplyInfoManager.getInstance().setProduct(product);
        // Enabled and confirmed only when the pick equals both the initial and the updated
        // product: initial 5, updated 5, pick 5 sets both true, while pick 7 sets both false.
        if (this.initialProduct.id == product.id && this.updatedProduct.id == product.id) {
            SupplyInfoManager.getInstance().setProductEnabled(true);
            SupplyInfoManager.getInstance().setProductConfirmed(true);
        } else {
            SupplyInfoManager.getInstance().setProductEnabled(false);
            SupplyInfoManager.getInstance().setProductConfirmed(false);
        }

        if (filterListener != null) {
            // Only the product panel's list is sent and the location list is null; orderBy goes
            // into the parameter the interface names direction.
            filterListener.onFilterSelected(SupplyInfoManager.getInstance().getSubLocation(), SupplyInfoManager.getInstance().getProduct(), orderBy, null, ((ProductNetFilterView) productFilterPanel).getProductEntityList());
        }
    }

    /**
     * 按城市筛选并通知监听
     */
    public void filterByLocation(SubLocationEntity place) {
        // A null place changes nothing and notifies nobody.
        if (place != null) {
            SupplyInfoManager.getInstance().setSubLocation(place);

            // Same rule as for products: initial 3, updated 3, pick 3 enables and confirms the
            // location, any other pick clears both.
            if (this.initialLocation.id == place.id && this.updatedLocation.id == place.id) {
                SupplyInfoManager.getInstance().setLocationEnabled(true);
                SupplyInfoManager.getInstance().setLocationConfirmed(true);
            } else {
                SupplyInfoManager.getInstance().setLocationEnabled(false);
                SupplyInfoManager.getInstance().setLocationConfirmed(false);
            }
            if (filterListener != null) {
                filterListener.onFilterSelected(SupplyInfoManager.getInstance().getSubLocation(), SupplyInfoManager.getInstance().getProduct(), orderBy, ((LocationNetFilterView) locationFilterPanel).getLocationEntityList(), null);
            }
        }

    }

    /**
     * Tracks the four option ids and resets the sort dropdown when the sort id changes. Zero
     * becomes -1 before comparing, so 0 and -1 count as equal; since the stored ids start at 0,
     * the first call always counts as a change. synchronized makes calls on one instance run one
     * after another.
     */
    public synchronized void setShowOption(long locationOptionId, long productOptionId, long orderByOptionId, long directionOptionId, String orderby, String direction) {
        if (inSupplyList) {
            return;
        }

        if (locationOptionId == 0) {
            locationOptionId = -1;
        }

        if (productOptionId == 0) {
            productOptionId = -1;
        }

        if (orderByOptionId == 0) {
            orderByOptionId = -1;
        }

        if (directionOptionId == 0) {
            directionOptionId = -1;
        }

        if (this.locationOptionId != locationOptionId ||
                this.productOptionId != productOptionId ||
                this.orderByOptionId != orderByOptionId ||
                this.directionOptionId != directionOptionId) {

            if (this.orderByOptionId != orderByOptionId && getFiv_filter_orderby() != null) {
                // An empty label gets the same text defaultOrderTitle starts with, then any
                // attached panel is cleared.
                if (TextUtils.isEmpty(getFiv_filter_orderby().getFilterText())) {
                    getFiv_filter_orderby().setFilterText("综合");
                }
                if (getFiv_filter_orderby().getFilterView() != null) {
                    getFiv_filter_orderby().getFilterView().doClear();
                }
            }

            this.locationOptionId = locationOptionId;
            this.productOptionId = productOptionId;
            this.orderByOptionId = orderByOptionId;
            this.directionOptionId = directionOptionId;
        }
    }

    /**
     * All-zero ids become -1 in setShowOption, so the sort dropdown is reset unless the stored
     * sort id is already -1.
     */
    public void resetView() {
        setShowOption(0, 0, 0, 0, null, null);
    }

    /**
     * filterPurchaserList hands over this view, whose public fields orderBy, productCategoryId and
     * selectedTag hold the current choice; onFilterSelected carries a location or product pick
     * with the other side's list null.
     */
    public interface FilterListener {
        void filterPurchaserList(SupplyQueryWithTagView supplyQueryWithTagView);

        void onFilterSelected(SubLocationEntity subLocation, Product product, String direction, List<SubLocationEntity> locationEntityList, List<Product> productEntityList);
    }

    /**
     * Receives the node's style for sort, filter and plain-tag taps, and the node's action for the
     * location and product drawers.
     */
    public interface OnFilterSelectListener {
        void onFilterSelect(String query);
    }


    public void setOnFilterSelectListener(OnFilterSelectListener filterSelectListener) {
        this.filterSelectListener = filterSelectListener;
    }

    public FilterItemView2 getFiv_filter_advance() {
        return advanceFilterItem;
    }

    public OrderByFilterView2 getmOrderbyFilterView() {
        return orderByFilterView;
    }

    /**
     * Null until setView has built a "tag" node; setShowOption checks for that.
     */
    public FilterItemView2 getFiv_filter_orderby() {
        return orderByFilterItem;
    }

    public FilterItemView2 getFiv_filter_location() {
        return locationFilterItem;
    }

    public FilterItemView2 getFiv_filter_category() {
        return categoryFilterItem;
    }

    @Receive(tag = "show_stall")
    public void onStall(Boolean showStall) {
        this.showStall = showStall;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * 摊位样式切换
     */
    void setStallMode(boolean flag) {
        // Restyles child i by nodes[i], so supplyItemEntity must be set and match the children one
        // to one. true sets the stall background with white titles and bold-on-check text; false
        // sets a white background and the color selectors.
        if (flag) {

            setBackground(getResources().getDrawable(R.drawable.icon_stall_tag_query));
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                final SearchCategoryEntity entity = supplyItemEntity.nodes.get(i);
                if ("tag".equals(entity.style)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(Color.parseColor("#ffffff"));
                    filterItemView2.setFilterDrawable(R.drawable.ic_down);
                    CheckBox header = filterItemView2.getCb_common_filter_title();
                    // The listener only fires on later changes, so the next line applies the
                    // current checked state right away.
                    header.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                            compoundButton.setTypeface(Typeface.defaultFromStyle(check ? Typeface.BOLD : Typeface.NORMAL));
                        }
                    });
                    header.setTypeface(Typeface.defaultFromStyle(header.isChecked() ? Typeface.BOLD : Typeface.NORMAL));
                } else if ("filterTab".equals(entity.style)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    CheckBox header = filterItemView2.getCb_common_filter_title();
                    header.setTextColor(Color.parseColor("#ffffff"));
                    filterItemView2.setFilterDrawable(R.drawable.ic_fil);
                    header.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                            compoundButton.setTypeface(Typeface.defaultFromStyle(check ? Typeface.BOLD : Typeface.NORMAL));
                        }
                    });
                    header.setTypeface(Typeface.defaultFromStyle(header.isChecked() ? Typeface.BOLD : Typeface.NORMAL));
                } else if ("drawer_down".equals(entity.style) && "query_location".equals(entity.action)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text_2));
                    filterItemView2.setFilterDrawable(R.drawable.icon_more);
                } else if ("drawer_down".equals(entity.style) && "query_product".equals(entity.action)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text_2));
                    filterItemView2.setFilterDrawable(R.drawable.icon_more);
                } else {
                    final TextView tv = (TextView) view;
                    // In stall mode a selected tag shows by bold type instead of color.
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    //设置标签选中态
                    tv.setTypeface(Typeface.defaultFromStyle(tv.isSelected() ? Typeface.BOLD : Typeface.NORMAL));
                }
            }
        } else {
            setBackgroundColor(Color.parseColor("#ffffff"));
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                final SearchCategoryEntity entity = supplyItemEntity.nodes.get(i);
                if ("tag".equals(entity.style)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text_2));
                    filterItemView2.setFilterDrawable(R.drawable.icon_more);
                } else if ("filterTab".equals(entity.style)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text_2));
                    filterItemView2.setFilterDrawable(R.drawable.icon_hunb);
                } else if ("drawer_down".equals(entity.style) && "query_location".equals(entity.action)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text_2));
                    filterItemView2.setFilterDrawable(R.drawable.icon_more);
                } else if ("drawer_down".equals(entity.style) && "query_product".equals(entity.action)) {
                    FilterItemView2 filterItemView2 = (FilterItemView2) view;
                    filterItemView2.getCb_common_filter_title().setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text_2));
                    filterItemView2.setFilterDrawable(R.drawable.icon_more);
                } else {
                    final TextView tv = (TextView) view;
                    // Outside stall mode selection shows by text color, the same two colors
                    // setOrderBy uses.
                    tv.setTextColor(tv.isSelected() ? 0xffff7901 : 0xff333333);
                    //设置标签选中态
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    private boolean attached;
    /**
     * Holds the bus subscription while bound and is null otherwise.
     */
    private UnBinder unBinder;

    /**
     * Binds at most once while visible and unbinds when not; clearing the field after unbind lets
     * the next visible call bind again.
     */
    private void bindRxEvents(boolean attach) {
        this.attached = attach;
        if (attach) {
            if (unBinder == null) {//防止多次注册
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null) {
                unBinder.unbind();
                unBinder = null;
            }
        }
    }

    /**
     * Applies the listener to both drawer panels now; the sort dropdown only gets it if this runs
     * before setView builds it.
     */
    public void setCloseLisitener(PanelFilterView.CloseLisitener listener) {
        this.closeListener = listener;
        productFilterPanel.setOnCloseLisitener(closeListener);
        locationFilterPanel.setOnCloseLisitener(closeListener);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE subscribes and INVISIBLE or GONE unsubscribes, so "show_stall" events are missed
        // while the window is hidden.
        bindRxEvents(visibility == VISIBLE);

    }
}
