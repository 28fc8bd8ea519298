/*
 * Builds a horizontally scrolling row of filter tabs from the nodes of a supply list entity and
 * keeps the filter state for that row. "tab2" nodes toggle query-string parameters in a working
 * SupplyOptionEntity, while "drawer_down" nodes open HotLocationPannel popups for a location or
 * product choice. originEntity holds the baseline that resets restore from. Each change is
 * reported through OnShowPannelListener and, when a drawer filter is set, mirrored into it; bind
 * applies changes in the other direction without posting them back. initDate or setOptionEntity
 * must run before setUpView, and setUpView must run before bind or updateStallStyle touch
 * listEntity.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.MyScrollView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * 供应列表二级指标控制区域
 */
public class SupplyQueryTag2 extends FrameLayout {

    private MyScrollView scrollView;
    /**
     * Last state reported by the scroll listener set in init; setScrollStatus does not write it
     * and instead scrolls to an x offset.
     */
    int scrollStatus;
    private LinearLayout tabLayout;
    /**
     * Popups created in setUpView for the two drawer_down tabs: locationPannel for the tab whose
     * first child query key is location_id, and productPannel for any other key.
     */
    private HotLocationPannel locationPannel, productPannel;//bottompannel
    private TextView locationView, productView;//top view
    private SearchCategoryEntity locationEntity, productEntity;//子区域实体类
    /**
     * Default drawer tab titles, captured only while empty, so they keep the first build's titles
     * and are restored when a filter is cleared.
     */
    String productTitle, locationTitle;//为点击时得title

    /**
     * optionEntity is the working filter state that clicks and panels change; originEntity is the
     * baseline restored on reset.
     */
    SupplyOptionEntity optionEntity, originEntity;//当前选中的
    private SupplyItemInSupplyListEntity listEntity;//list节点

    public SupplyQueryTag2(@NonNull Context context) {
        super(context);
        init();
    }

    public SupplyQueryTag2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SupplyQueryTag2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores an independent object built by a JSON round trip, so later edits here leave the
     * caller's entity unchanged.
     */
    public void setOptionEntity(SupplyOptionEntity entity) {
        LogUtil.debug("set option")
        ;optionEntity = JsonHelper.fromJson(JsonHelper.toJson(entity), SupplyOptionEntity.class);
    }

    /**
     * Unlike initDate, keeps the caller's object itself as the baseline rather than a copy.
     */
    public void setOriginEntity(SupplyOptionEntity entity) {
        originEntity = entity;
    }

    /**
     * Baseline and working state become two separate JSON copies of the same entity, so editing
     * optionEntity never changes originEntity.
     */
    public void initDate(SupplyOptionEntity entity) {
        originEntity = JsonHelper.fromJson(JsonHelper.toJson(entity), SupplyOptionEntity.class);
        LogUtil.debug("location in tag2 ", originEntity.location_id)
        ;optionEntity = JsonHelper.fromJson(JsonHelper.toJson(entity), SupplyOptionEntity.class);
    }

    public void init() {
        // Every constructor calls this, so scrollView and tabLayout exist before any other method
        // runs.
        LayoutInflater.from(getContext()).inflate(R.layout.view_supply_query_tag_2, this);
        scrollView = (MyScrollView) findViewById(R.id.sc_query_tag_2);
        tabLayout = (LinearLayout) findViewById(R.id.ll_query_tab_2);

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int state) {
                scrollStatus = state;
            }
        });

    }

    public int getScrollStatus() {
        return scrollStatus;
    }

    public void setScrollStatus(int x) {
        scrollView.scrollTo(x, 0);
    }

    private TextView createTextView() {
        // The tab must be a SelectObserverDrawableText because updateStallStyle casts every child
        // of tabLayout back to that type.
        TextView view = new SelectObserverDrawableText(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtil.px(R.dimen.px_50));
        layoutParams.rightMargin = SizeUtil.px(R.dimen.px_16);
        view.setLayoutParams(layoutParams);
        int px = SizeUtil.px(R.dimen.px_4);
        int px2 = SizeUtil.px(R.dimen.px_16);
        view.setPadding(px2, px, px2, px);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtil.px(R.dimen.px_24));
        return view;
    }

    private TextView createDrawerTextView() {
        TextView view = createTextView();
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setBackground(getResources().getDrawable(R.drawable.selector_drawer_filter));
        view.setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text));
        return view;
    }

    /**
     * select 为 true 时加入筛选条件，false 时移除
     */
    private void applyFilterParam(String query, boolean select, String title) {
        // Passes needPost as true, so user-driven changes are also sent to the drawer filter.
        applyFilterParams(query, select, title, true);
    }

    /**
     * Decodes the URL-encoded query, splits it with makeParameters and applies each known key to
     * optionEntity. List keys are added or removed, orderby and direction take the value or a
     * cancel marker, and id keys take the parsed integer on select, -1 on deselect and -2 when the
     * key is absent. needPost false is used by bind so a change coming from the drawer is not
     * echoed back. The method ends by reporting onFilterChanged with reset false.
     */
    private void applyFilterParams(String query, boolean select, String title, boolean needPost) {
        LogUtil.debug("query productOriginTitle", query)
        ;HashMap<String, String> params = makeParameters(URLDecoder.decode(query));
        String filterOperations = params.get("filter_operations");
        if (!TextUtils.isEmpty(filterOperations)) {
            // Example: filter_operations=[3,5] with select true appends 3 and 5 even if they are
            // already present; with select false, removeAll drops every occurrence of 3 and 5.
            List<Integer> integerArrayList = JsonHelper.fromJsonArray(filterOperations, Integer[].class);
            if (!ListUtil.isEmpty(integerArrayList)) {
                if (select)
                    optionEntity.filter_operations.addAll(integerArrayList);
                else optionEntity.filter_operations.removeAll(integerArrayList);
                if (needPost && drawerFilter != null) drawerFilter.bind("filter_operations", select, title, query, optionEntity);
            }
        }
        filterOperations = params.get("filter_operations_and");
        if (!TextUtils.isEmpty(filterOperations)) {
            LogUtil.debug("filter_operation_and", filterOperations)
            ;List<Integer> integerArrayList = JsonHelper.fromJsonArray(filterOperations, Integer[].class);
            if (!ListUtil.isEmpty(integerArrayList)) {
                if (select) {
                    LogUtil.debug("origin", optionEntity.filter_operations_and, "add", integerArrayList);
                    // Unlike filter_operations, only ids not yet present are added, so selecting
                    // the same tag twice leaves no duplicates.
                    for (Integer i : integerArrayList) {
                            if (!optionEntity.filter_operations_and.contains(i))
                                optionEntity.filter_operations_and.add(i);
                    }
                    LogUtil.debug("result", optionEntity.filter_operations_and);
                } else optionEntity.filter_operations_and.removeAll(integerArrayList);
                LogUtil.debug("drawerfilter", drawerFilter);if (needPost && drawerFilter != null) drawerFilter.bind("filter_operations_and", select, title, query, optionEntity);
            }
        }
        filterOperations = params.get("orderby");
        if (!TextUtils.isEmpty(filterOperations)) {
            // Deselecting stores a cancel marker instead of clearing the field, and the listener
            // is told the new value directly.
            if (select) optionEntity.orderby = filterOperations;
            else optionEntity.orderby = "orderby_cancel";
            if (listener != null) listener.onOrderByChanged(optionEntity.orderby);
        }
        filterOperations = params.get("direction");
        if (!TextUtils.isEmpty(filterOperations)) {
            if (select) optionEntity.direction = filterOperations;
            else optionEntity.direction = "direction_cancel";
            if (listener != null) listener.onDirectionChanged(optionEntity.direction);
        }
        // For each id key, a non-numeric value makes Integer.valueOf throw NumberFormatException.
        // A query that holds only orderby and direction sets category, level-2 category, product,
        // breed and location ids to -2.
        filterOperations = params.get("category_id");
        if (!TextUtils.isEmpty(filterOperations)) {
            if (select) optionEntity.category_id = Integer.valueOf(filterOperations);
            else optionEntity.category_id = -1;
            if (needPost && drawerFilter != null) drawerFilter.bind("category_id", select, title, query, optionEntity);
        } else optionEntity.category_id = -2;
        filterOperations = params.get("category_id_lv2");
        if (!TextUtils.isEmpty(filterOperations)) {
            if (select) optionEntity.category_id_lv2 = Integer.valueOf(filterOperations);
            else optionEntity.category_id_lv2 = -1;
            if (needPost && drawerFilter != null) drawerFilter.bind("category_id_lv2", select, title, query, optionEntity);
        } else optionEntity.category_id_lv2 = -2;
        filterOperations = params.get("product_id");
        if (!TextUtils.isEmpty(filterOperations)) {
            if (select) optionEntity.product_id = Integer.valueOf(filterOperations);
            else optionEntity.product_id = -1;
            if (needPost && drawerFilter != null) drawerFilter.bind("product_id", select, title, query, optionEntity);
        } else optionEntity.product_id = -2;
        filterOperations = params.get("breed_id");
        if (!TextUtils.isEmpty(filterOperations)) {
            if (select) optionEntity.breed_id = Integer.valueOf(filterOperations);
            else optionEntity.breed_id = -1;
            if (needPost && drawerFilter != null) drawerFilter.bind("breed_id", select, title, query, optionEntity);
        } else optionEntity.breed_id = -2;
        filterOperations = params.get("location_id");
        if (!TextUtils.isEmpty(filterOperations)) {
            if (select) optionEntity.location_id = Integer.valueOf(filterOperations);
            else optionEntity.location_id = -1;if (needPost && drawerFilter != null) drawerFilter.bind("location_id", select, title, query, optionEntity);
        } else {
            optionEntity.location_id = -2;
        }
        // This runs for every call, including calls from bind and from tab clicks, so a tab click
        // reports onFilterChanged once here with reset false and once more from its caller with
        // reset true.
        if(listener!=null) listener.onFilterChanged(optionEntity, listEntity, false);
    }

    /**
     * 按字段同步筛选条件和标签状态
     */
    public void bind(String field, boolean add, String title, String query, SupplyOptionEntity entity) {
        LogUtil.debug("field", field, "add", add, "query", query);
        if (field.equals("filter_operations"))
        {
            // Child i of tabLayout matches node i only when every node is tab2 or drawer_down,
            // because setUpView adds no view for other styles.
            for (int i = 0; i < listEntity.nodes.size(); i++) {
                SearchCategoryEntity categoryEntity = listEntity.nodes.get(i);
                if (categoryEntity.style.equals("tab2") && categoryEntity.actionTarget.equals(query)) {
                    View v = tabLayout.getChildAt(i);
                    v.setSelected(add);
                    categoryEntity.displayDesc.checked = add ? 1 : 0;
                    // Passes needPost false so the drawer that reported the change is not called
                    // again.
                    applyFilterParams(query, add, categoryEntity.displayDesc.title, false);
                }
            }
        } else if (field.equals("location_id")) {
            LogUtil.debug("bind location");
            // The location id is applied before the panel is asked to accept the selection, so
            // optionEntity changes even if the panel then returns false.
            applyFilterParams(query, add, title, false);
            if (locationView != null && locationPannel != null) {
                LogUtil.debug("bind location check");
                if (add) {
                    // The panel's boolean result decides whether the tab shows the new title as
                    // selected.
                    boolean sss = locationPannel.bindProduct(field, add, title, query, entity);
                    LogUtil.debug("bind location bind",sss);
                    if (sss) {
                        locationView.setSelected(add);
                        locationEntity.displayDesc.checked = add ? 1 : 0;
                        if (add) {
                            locationEntity.displayDesc.title = title;
                        } else {
                            locationEntity.displayDesc.title = locationTitle;
                            // This branch runs only when add is false, which the enclosing add
                            // check rules out.
                            optionEntity.location_id = originEntity.location_id;
                        }
                        if (listener != null) listener.onFilterChanged(optionEntity, listEntity, false);
                    }
                } else {//关闭的话 清空二级页面的热门，选择状态
                    locationPannel.bindProduct(field, add, title, query, entity);
                    optionEntity.location_id = originEntity.location_id;
                    locationView.setSelected(false);
                    locationView.setText(locationTitle);
                    locationEntity.displayDesc.checked = 0;
                    locationEntity.displayDesc.title = locationTitle;
                    if (listener != null) listener.onFilterChanged(optionEntity, listEntity, false);
                }
            }
        } else {
            LogUtil.debug("bind product");
            if (productView != null && productPannel != null) {
                LogUtil.debug("bind product check");
                if (add) {
                    boolean sss = productPannel.bindProduct(field, add, title, query, entity);
                    LogUtil.debug("bind product bind",sss);
                    if (sss) {
                        productView.setSelected(add);
                        productEntity.displayDesc.checked = add ? 1 : 0;
                        if (add) {
                            productEntity.displayDesc.title = title;
                            // For product fields the params are applied only after the panel
                            // accepts them, unlike the location branch.
                            applyFilterParams(query, add, title, false);
                        } else {
                            productEntity.displayDesc.title = productTitle;
                            long selectedId = getSelectedId(originEntity);
                            setSelectedId(selectedId, getSelectedLevel(originEntity), optionEntity);
                        }
                        if(listener!=null) listener.onFilterChanged(optionEntity, listEntity, false);
                    } else {
                        // When the panel rejects the selection, all four product-tree ids are set
                        // to -1 and the tab returns to its default title.
                        optionEntity.category_id = -1;
                        optionEntity.category_id_lv2 = -1;
                        optionEntity.product_id = -1;
                        optionEntity.breed_id = -1;
                        productView.setSelected(false);
                        productView.setText(productTitle);
                        productEntity.displayDesc.checked = 0;
                        productEntity.displayDesc.title = productTitle;
                        if (listener != null) listener.onFilterChanged(optionEntity, listEntity, false);
                    }
                } else {//关闭的话 清空二级页面的热门，选择状态
                    productPannel.bindProduct(field, add, title, query, entity);
                    // Closing a product filter sets the ids to -1 rather than restoring them from
                    // originEntity, as the location branch does for location_id.
                    optionEntity.category_id = -1;
                    optionEntity.category_id_lv2 = -1;
                    optionEntity.product_id = -1;
                    optionEntity.breed_id = -1;
                    productView.setSelected(false);
                    productView.setText(productTitle);
                    productEntity.displayDesc.checked = 0;
                    productEntity.displayDesc.title = productTitle;
                    if (listener != null) listener.onFilterChanged(optionEntity, listEntity, false);
                }
            }
        }
    }

    /**
     * Returns the deepest positive id in the baseline, checking breed, then product, then level-2
     * category, then category. Example: breed_id 0 and product_id 12 give 12, and getSelectedLevel
     * gives 3 for the same entity. Returns 0 for a null entity or when no id is positive.
     */
    private long getSelectedId(SupplyOptionEntity originEntity) {
        long result = 0l;
        if (originEntity != null) {
            if (originEntity.breed_id > 0) result = originEntity.breed_id;
            else if (originEntity.product_id > 0) result = originEntity.product_id;
            else if (originEntity.category_id_lv2 > 0) result = originEntity.category_id_lv2;
            else if (originEntity.category_id > 0) result = originEntity.category_id;
        }
        return result;
    }

    private int getSelectedLevel(SupplyOptionEntity originEntity) {
        if (originEntity != null) {
            if (originEntity.breed_id > 0) return 4;
            else if (originEntity.product_id > 0) return 3;
            else if (originEntity.category_id_lv2 > 0) return 2;
            else if (originEntity.category_id > 0) return 1;
        }
        return 0;
    }

    /**
     * Level 0, or any level outside 1 to 4, writes nothing.
     */
    private void setSelectedId(long categoryId, int level, SupplyOptionEntity optionEntity) {
        switch (level) {
            case 1: {
                optionEntity.category_id = categoryId;
            }
            break;
            case 2: {
                optionEntity.category_id_lv2 = categoryId;
            }
            break;
            case 3: {
                optionEntity.product_id = categoryId;
            }
            break;
            case 4: {
                optionEntity.breed_id = categoryId;
            }
            break;
        }
    }

    /**
     * Splits on & and then on =. Pieces with no value are dropped, and values containing = are
     * joined back together. A later duplicate key overwrites an earlier one. Example:
     * "a=1&b=x=y&c" gives {a=1, b=x=y}, and "c" is dropped. An empty string gives an empty map.
     */
    public HashMap<String, String> makeParameters(String queryString) {
        HashMap<String, String> params = new HashMap<String, String>();
        String[] splits = queryString.split("\\&");
        if (splits.length > 0) {
            for (int i = 0; i < splits.length; i++) {
                if (splits[i] != null) {
                    String[] temps = splits[i].split("\\=");
                    if (temps.length == 2) {
                        params.put(temps[0], temps[1]);
                    } else if (temps.length >= 3) {
                        String temp = "";
                        for (int j = 1; j < temps.length - 1; j++) {
                            temp += temps[j] + "=";
                        }
                        temp += temps[temps.length - 1];
                        params.put(temps[0], temp);
                    }
                }
            }
        }
        return params;
    }

    /**
     * Clears and rebuilds the tab row from entity.nodes. Nodes with other styles add no view.
     * Selection is restored from each node's checked flag, or, for sort tabs, from optionEntity.
     * netConnected together with firstLoad decides whether panels are created.
     */
    public void setUpView(SupplyItemInSupplyListEntity entity, boolean netConnected) {
        listEntity = entity;
        tabLayout.removeAllViews();
        for (int i = 0; i < entity.nodes.size(); i++) {
            SearchCategoryEntity searchCategoryEntity = entity.nodes.get(i); {
                if (searchCategoryEntity.style.equals("tab2")) {
                    TextView tab = createDrawerTextView();
                    tab.setText(searchCategoryEntity.displayDesc.title);
                    tabLayout.addView(tab);
                    // A sort tab starts selected only when both its orderby and its direction
                    // equal those in optionEntity; for example, orderby=A&direction=B is selected
                    // only if optionEntity holds A and B. If either value is missing, the tab is
                    // unselected.
                    if (!TextUtils.isEmpty(searchCategoryEntity.actionTarget) && searchCategoryEntity.actionTarget.contains("orderby")) {
                        HashMap<String, String> params = StringUtil.string2Map(searchCategoryEntity.actionTarget);
                        String key1 = "orderby";
                        String item1 = params.get(key1);
                        String key2 = "direction";
                        String item2 = params.get(key2);
                        if (!TextUtils.isEmpty(item1) && !TextUtils.isEmpty(item2)) {
                            if (optionEntity.orderby.equals(item1) && optionEntity.direction.equals(item2)) {
                                tab.setSelected(true);
                            } else {
                                tab.setSelected(false);
                            }
                        } else tab.setSelected(false);
                    } else {
                        //需要根据上次选中的初始化下
                        tab.setSelected(searchCategoryEntity.displayDesc.checked == 1);
                    }
                    tab.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LocalLog.log(v);
                            // Clicks do nothing until a listener is set. The toggled state is
                            // stored in checked so the next rebuild restores it, then the target's
                            // params are applied or removed and posted to the drawer.
                            if (listener != null) {
                                tab.setSelected(!tab.isSelected());
                                searchCategoryEntity.displayDesc.checked = tab.isSelected() ? 1 : 0;
                                if (tab.isSelected()) {
                                    listener.onTagClick(searchCategoryEntity.displayDesc.title);
                                    applyFilterParam(searchCategoryEntity.actionTarget, true, searchCategoryEntity.displayDesc.title);
                                    listener.onFilterChanged(optionEntity, entity, true);
                                } else {
                                    applyFilterParam(searchCategoryEntity.actionTarget, false, searchCategoryEntity.displayDesc.title);
                                    listener.onFilterChanged(optionEntity, entity, true);
                                }
                            }
                        }
                    });
                } else if (searchCategoryEntity.style.equals("drawer_down")) {
                    TextView tab = createDrawerTextView();
                    ((SelectObserverDrawableText) tab).setSelectObserver(new SelectObserverDrawableText.ISelectedObserver() {
                        @Override
                        public void onSelectedChanged(boolean selected) {
                            Drawable drawable = getResources().getDrawable(selected ? R.drawable.ic_down_selected : R.drawable.ic_down_unselect);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tab.setCompoundDrawablePadding(SizeUtil.px(R.dimen.px_8));
                            tab.setCompoundDrawables(null, null, drawable, null);
                        }
                    });
                    tab.setText(searchCategoryEntity.displayDesc.title);
                    LogUtil.debug("data", searchCategoryEntity.displayDesc.checked, "is", netConnected);
                    tab.setSelected(searchCategoryEntity.displayDesc.checked == 1);
                    tabLayout.addView(tab);
                    // The slot is chosen from the query key of the first child node, so a drawer
                    // whose first child target starts with location_id becomes the location tab.
                    if (getFilterKey(searchCategoryEntity.nodes).equals("location_id")) {
                        locationView = tab;
                        locationEntity = searchCategoryEntity;
                        if (TextUtils.isEmpty(locationTitle)) locationTitle = searchCategoryEntity.displayDesc.title;
                    } else {
                        productView = tab;
                        productEntity = searchCategoryEntity;
                        if (TextUtils.isEmpty(productTitle)) productTitle = searchCategoryEntity.displayDesc.title;
                    }
                    // firstLoad is cleared at the end even when netConnected was false. Panels are
                    // therefore created only by a first call that had a connection. Their
                    // listeners update the tab and entity of the latest build, and later rebuilds
                    // keep the existing panels.
                    if (netConnected && firstLoad) {
                        // The panel receives this node's children as its options.
                        HotLocationPannel pannel = new HotLocationPannel(getContext(), searchCategoryEntity.nodes);
                        if (getFilterKey(searchCategoryEntity.nodes).equals("location_id")) {
                            locationPannel = pannel;
                        } else {
                            productPannel = pannel;
                        }
                        pannel.initPopup();
                        pannel.setOnFilterListener(new HotLocationPannel.OnFilterListener() {
                            @Override
                            public void onFilterSelected(String query, String title) {
                                if (listener != null) {
                                    TextView current = pannel == locationPannel ? locationView : productView;
                                    SearchCategoryEntity currentEntity = pannel == locationPannel ? locationEntity : productEntity;
                                    applyFilterParam(query, true, title);
                                    current.setSelected(true);
                                    currentEntity.displayDesc.checked = 1;
                                    currentEntity.displayDesc.title = title;
                                    current.setText(title);
                                    LogUtil.debug("in", netConnected, "select", current.isSelected());
                                    currentEntity.displayDesc.checked = 1;
                                    listener.onFilterChanged(optionEntity, entity, true);
                                }
                            }

                            @Override
                            public void onFilterReset(String title) {
                                TextView current = pannel == locationPannel ? locationView : productView;
                                SearchCategoryEntity currentEntity = pannel == locationPannel ? locationEntity : productEntity;
                                current.setSelected(false);
                                currentEntity.displayDesc.checked = 0;
                                if (pannel.getActionKey().equals("location_id")) {
                                    currentEntity.displayDesc.title = locationTitle;
                                    optionEntity.location_id = originEntity.location_id;
                                    current.setText(locationTitle);
                                    LogUtil.debug("title", locationTitle);
                                    LogUtil.debug("origin", originEntity.location_id, "option", optionEntity.location_id);
                                } else {
                                    optionEntity.category_id = originEntity.category_id;
                                    optionEntity.category_id_lv2 = originEntity.category_id_lv2;
                                    optionEntity.product_id = originEntity.product_id;
                                    optionEntity.breed_id = originEntity.breed_id;
                                    currentEntity.displayDesc.title = productTitle;
                                    current.setText(productTitle);
                                }
                                applyFilterParam(title, false, "");
                                if (listener != null) listener.onFilterChanged(optionEntity, entity, true);
                            }
                        });
                        // Panels are keyed by their action key, so a second panel with the same
                        // key replaces the first in this map.
                        pannels.put(pannel.getActionKey(), pannel);
                    }
                    tab.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LocalLog.log(v);
                            // Drawer tabs report their filter key here, while tab2 tabs report
                            // their title.
                            if (listener != null) listener.onTagClick(getFilterKey(searchCategoryEntity.nodes));
                        }
                    });
                }
            }
        }
        firstLoad = false;
        // New tabs are created with the default look, so the current stall styling is applied
        // again.
        updateStallStyle(stallMode);
    }

    private boolean firstLoad = true;

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Restyles whenever the view is shown again, matching the current stallMode.
        if (visibility == VISIBLE) {
            updateStallStyle(stallMode);
        }
    }

    /**
     * Returns the text before the first = in the first node's actionTarget; for example,
     * "location_id=12" gives "location_id". Returns an empty string for an empty list, a null
     * first node or an empty target.
     */
    String getFilterKey(List<SearchCategoryEntity> nodes) {
        if (!ListUtil.isEmpty(nodes)) {
            SearchCategoryEntity entity = nodes.get(0);
            if (entity != null && !TextUtils.isEmpty(entity.actionTarget)) {
                String[] splits = entity.actionTarget.split("=");
                if (splits.length > 0) {
                    return splits[0];
                }
            }
        }
        return "";
    }


    /**
     * Callbacks to the host: onTagClick receives a tab title or a filter key, and onFilterChanged
     * gets reset true from user clicks and panels and false from applyFilterParams and bind.
     */
    public interface OnShowPannelListener {
        void onTagClick(String actionkey);
        void onOrderByChanged(String orderby);
        void onDirectionChanged(String direction);
        void onFilterChanged(SupplyOptionEntity entity, SupplyItemInSupplyListEntity entity2, boolean reset);
    }

    /**
     * Filled only when panels are created in setUpView, keyed by each panel's action key.
     */
    public HashMap<String , HotLocationPannel> pannels = new HashMap<>();
    OnShowPannelListener listener;

    public void setOnTag2QueryListener(OnShowPannelListener l) {
        listener = l;
    }

    /**
     * While this is null, selections are applied only locally and not mirrored.
     */
    private DrawerFilterView drawerFilter;//过滤列表

    public void setDrawerFilter(DrawerFilterView v) {
        LogUtil.debug("drawerfilter", v)
        ;drawerFilter = v;
    }

    /**
     * Delivered through the generated event binder only while updateEventBinding holds a
     * subscription.
     */
    @Receive(tag = "show_stall")
    public void onStall(Boolean s) {
        stallMode = s;
        updateStallStyle(stallMode);
    }

    /**
     * Replaces the style and the select observer of every tab. In stall mode, selection shows as
     * bold text and drawer tabs get the fixed unselected arrow; otherwise the default selectors
     * return and the drawer arrows follow selection. Child i is matched to listEntity.nodes i, so
     * this expects the row to come from setUpView whenever it has children.
     */
    void updateStallStyle(boolean mode) {
        if (mode) {
            scrollView.setBackground(getResources().getDrawable(R.drawable.icon_stall_tag2));
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                SelectObserverDrawableText childAt = (SelectObserverDrawableText) tabLayout.getChildAt(i);
                childAt.setBackground(getResources().getDrawable(R.drawable.select_stall_tag2_item));
                childAt.setTextColor(Color.parseColor("#ffffff"));
                final SearchCategoryEntity searchCategoryEntity = listEntity.nodes.get(i);
                if (searchCategoryEntity.style.equals("drawer_down")) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_down_unselect_white);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    childAt.setCompoundDrawablePadding(SizeUtil.px(R.dimen.px_8));
                    childAt.setCompoundDrawables(null, null, drawable, null);
                }
                // This replaces the arrow observer set in setUpView, so drawer arrows stop
                // changing with selection in stall mode.
                childAt.setSelectObserver(new SelectObserverDrawableText.ISelectedObserver() {
                    @Override
                    public void onSelectedChanged(boolean selected) {
                        childAt.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
                    }
                });
            }
        } else {
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                SelectObserverDrawableText childAt = (SelectObserverDrawableText) tabLayout.getChildAt(i);
                childAt.setBackground(getResources().getDrawable(R.drawable.selector_drawer_filter));
                childAt.setTextColor(getResources().getColorStateList(R.color.selector_drawer_filter_text));
                // Bold text from stall mode is cleared explicitly, because the new observer here
                // changes only the arrow.
                childAt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                final boolean drawerDown = listEntity.nodes.get(i).style.equals("drawer_down");
                childAt.setSelectObserver(new SelectObserverDrawableText.ISelectedObserver() {
                    @Override
                    public void onSelectedChanged(boolean selected) {
                        if (!drawerDown) return;
                        Drawable drawable = getResources().getDrawable(selected ? R.drawable.ic_down_selected : R.drawable.ic_down_unselect);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        childAt.setCompoundDrawablePadding(SizeUtil.px(R.dimen.px_8));
                        childAt.setCompoundDrawables(null, null, drawable, null);
                    }
                });
                // Sets the arrow to match the current selection at once, instead of waiting for a
                // selection change.
                if (listEntity.nodes.get(i).style.equals("drawer_down")) {
                    boolean selected = childAt.isSelected();
                    Drawable drawable = getResources().getDrawable(selected ? R.drawable.ic_down_selected : R.drawable.ic_down_unselect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    childAt.setCompoundDrawablePadding(SizeUtil.px(R.dimen.px_8));
                    childAt.setCompoundDrawables(null, null, drawable, null);
                }
            }
            scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    private boolean stallMode;
    private boolean bindingEnabled;
    private UnBinder unBinder;

    /**
     * Subscribes only when no UnBinder is held and unbinds only when one is held, so repeated
     * calls with the same value do nothing more.
     */
    private void updateEventBinding(final boolean isBinding) {
        bindingEnabled = isBinding;
        if (bindingEnabled) {
            if (unBinder == null) {//绑定rx订阅
                unBinder = RxEvents.getInstance().binding(this);
            }

        } else if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While the window is not visible, this view holds no show_stall subscription, and
        // setVisibility reapplies the styling when it is shown.
        updateEventBinding(visibility == View.VISIBLE);
    }
}
