/*
 * Builds a horizontal row of FilterItemView2 filter buttons from the nodes of a
 * SupplyItemInSupplyListEntity and keeps their checked state and titles in step with the
 * SupplyOptionEntity held by an OptionEntityImp. On its first call, setView creates one
 * equal-weight button per recognised node kind: an order-by tag, a filter tab, a location drawer
 * and a product drawer. On later calls it only re-syncs the existing buttons from the option
 * entity set through setOptionEntityImp. Picking an order-by item passes the choice and that
 * entity to SupplyInfoUtil.applyFilter, and the filter tab posts the entity on "filter_display".
 * dataChange redraws every button from an entity; it is reached directly from setView, or through
 * a "date_change_filter" event while the window is visible. Each button carries two view tags:
 * supply_tag_func names its kind for dataChange's switch, and supply_tag_type holds the initial
 * location or product id that later selections are compared against.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.manager.OptionEntityImp;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.OrderByFilterView2;
import com.cyrotec.app.plugin.common.view.OrderByFilterView2.OrderByEntity;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * 供求Fragment搜索筛选
 */
public class SupplyFragmentQueryWithTagView extends LinearLayout {

    /**
     * Order-by list shown in the tag button's drop-down. It is created in setView and read by
     * dataChange's "tag" case, so that case relies on a tag node having been built.
     */
    OrderByFilterView2 orderFilterView;

    /**
     * Source of the current SupplyOptionEntity and of the location and product drop-down views. It
     * must be set before setView builds location or product buttons, because that code
     * dereferences it.
     */
    OptionEntityImp optionEntity;

    /**
     * Tag button title; replaced by the node's display title when the server supplies a non-empty
     * one.
     */
    private String defaultTagTitle = "综合";
    /**
     * Fallback titles for the product and location buttons, shown whenever those buttons are
     * unchecked or have no selected name.
     */
    private String productTitle;
    private String locationTitle;
    /**
     * Holds the event subscription while the window is visible; null while unbound.
     */
    private UnBinder unBinder;

    public SupplyFragmentQueryWithTagView(Context context) {
        super(context);
        applyBackground();
    }

    public SupplyFragmentQueryWithTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        setBackground(getResources().getDrawable(
                R.drawable.selector_stall_query_tag));
    }


    public void setOptionEntityImp(OptionEntityImp option) {
        this.optionEntity = option;
    }

    /**
     * Builds the bar only while the layout has no children. Once built, later calls reuse the
     * existing buttons and only refresh them from the current option entity, so a changed node
     * structure is never rebuilt.
     */
    public void setView(SupplyItemInSupplyListEntity entity) {
        if (getChildCount() > 0) {
            if (this.optionEntity != null) {
                dataChange(this.optionEntity.getSupplyOptionEntity());
            }
        } else {
            // Nodes with any other style, and drawer_down nodes with any other action, add no
            // button.
            if (entity != null && entity.nodes != null && entity.nodes.size() > 0) {
                for (int i = 0; i < entity.nodes.size(); i++) { /*筛选过滤 */
                    SearchCategoryEntity searchCategoryEntity = entity.nodes.get(i);
                    if ("tag".equals(searchCategoryEntity.style)) { /*标签*/
                        final FilterItemView2 view = new FilterItemView2(
                                getContext());
                        // Keeps the current defaultTagTitle, the built-in default on first use,
                        // when the node has no display title.
                        defaultTagTitle = searchCategoryEntity.displayDesc == null || TextUtils.isEmpty(searchCategoryEntity.displayDesc.title) ? defaultTagTitle : searchCategoryEntity.displayDesc.title;
                        view.setFilterTitle(defaultTagTitle);
                        view.setFilterDrawable(R.drawable.icon_more);
                        // The tag button starts checked because entry 0 of its order-by list is
                        // checked below.
                        view.setFilterChecked(true);
                        // The id tag is empty here because dataChange's "tag" case ignores
                        // supply_tag_type.
                        view.setTag(R.id.supply_tag_type, "");
                        view.setTag(R.id.supply_tag_func, "tag");
                        // Every button gets the same height and weight 1, so the row splits its
                        // width equally among however many buttons were built.
                        LayoutParams params = new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(
                                        R.dimen.px_80));
                        params.weight = 1;
                        view.setLayoutParams(params);

                        /*标签中的子项(tab)*/
                        orderFilterView = new OrderByFilterView2(getContext());
                        // Each child node becomes one order-by entry, with its actionTarget as the
                        // value and its display title as the label. Entries keep the node order,
                        // so index 0 is the default that dataChange falls back to.
                        for (SearchCategoryEntity searchCategoryEntityInto : searchCategoryEntity.nodes) {
                            orderFilterView.add(searchCategoryEntityInto.actionTarget, searchCategoryEntityInto.displayDesc.title);
                        }
                        orderFilterView.check(0);

                        /*tag的点击事件监听器*/
                        view.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                LocalLog.log(v);
                                // Clicks within 500 ms of the previous one are ignored before the
                                // drop-down is opened.
                                if (!OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                                    SupplyInfoUtil.logFilterView("tag");
                                    view.onlyShowWindow();
                                }
                            }
                        });

                        /*tag项的筛选按键监听器*/
                        orderFilterView.setOnFilterListener((entity1, item) -> {
                            // A null item means the selection was cleared; the button is unchecked
                            // only if no entry is still checked.
                            OrderByEntity orderByEntity = (OrderByEntity) item;
                            if (orderByEntity == null) { /*如果当前筛选条件为空*/
                                if (orderFilterView.getCheckedPos() < 0) {
                                    view.setFilterChecked(false);
                                }
                            } else {
                                if (optionEntity != null) {
                                    // An entry with an empty orderBy re-applies the entity's
                                    // current orderby with false as the first flag. A non-empty
                                    // one applies its own query string with true.
                                    if (TextUtils.isEmpty(orderByEntity.orderBy)) {
                                        SupplyInfoUtil.applyFilter(
                                                optionEntity.getSupplyOptionEntity(),
                                                "orderby="
                                                        + optionEntity.getSupplyOptionEntity().orderby, false, true);
                                    } else {
                                        SupplyInfoUtil.applyFilter(
                                                optionEntity.getSupplyOptionEntity(),
                                                orderByEntity.orderBy, true, true);
                                    }

                                }
                            }
                        });
                        view.setFilterView(orderFilterView);
                        addView(view);
                    } else if ("filterTab".equals(searchCategoryEntity.style)) { /*筛选条件*/
                        final FilterItemView2 view = new FilterItemView2(
                                getContext());
                        view.setFilterTitle("筛选");
                        view.setFilterDrawable(R.drawable.icon_hunb);
                        // The filter tab's type tag is the event name it posts. dataChange sets
                        // its checked state from drawview_status rather than from an id.
                        view.setTag(R.id.supply_tag_type, "filter_display");
                        view.setTag(R.id.supply_tag_func, "filterTab");
                        LayoutParams params = new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.px_80));
                        params.weight = 1;
                        view.setLayoutParams(params);
                        /*筛选过滤的点击事件*/
                        view.setOnClickListener(v -> {
                            LocalLog.log(v);
                            if (!OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                                SupplyInfoUtil.logFilterView("filterTab");
                                if (optionEntity != null) {
                                    // Hands the current option entity to listeners on
                                    // "filter_display"; nothing is posted if no option entity was
                                    // set.
                                    RxEvents.getInstance().post(
                                            "filter_display",
                                            optionEntity.getSupplyOptionEntity());
                                }

                            }
                        });
                        addView(view);
                    } else if ("drawer_down".equals(searchCategoryEntity.style) && "query_location".equals(searchCategoryEntity.action)) { /*产地*/
                        final FilterItemView2 view = new FilterItemView2(
                                getContext());
                        locationTitle = searchCategoryEntity.displayDesc == null || TextUtils.isEmpty(searchCategoryEntity.displayDesc.title) ? "产地" : searchCategoryEntity.displayDesc.title;
                        view.setFilterTitle(locationTitle);
                        // Records the location id current at build time; dataChange marks the
                        // button checked when the entity's location differs from this value.
                        view.setTag(R.id.supply_tag_type, String.valueOf(optionEntity.getLocation().location_id));
                        view.setTag(R.id.supply_tag_func, "query_location");
                        view.setFilterDrawable(R.drawable.icon_more);
                        // The drop-down content comes from the option entity, so location choices
                        // are handled there.
                        view.setFilterView(optionEntity
                                .getSubLocationFilterView());
                        /*产地的点击事件*/
                        view.setOnClickListener(v -> {
                            LocalLog.log(v);
                            if (view != null && !OnSingleClickListenerUtil.isQuickDoubleClick(500)) {
                                SupplyInfoUtil.logFilterView("query_location");
                                view.onlyShowWindow();
                            }
                        });
                        LayoutParams params = new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.px_80));
                        params.weight = 1;
                        view.setLayoutParams(params);
                        addView(view);
                    } else if ("drawer_down".equals(searchCategoryEntity.style) && "query_product".equals(searchCategoryEntity.action)) { /*产品*/
                        final FilterItemView2 view = new FilterItemView2(
                                getContext());
                        productTitle = searchCategoryEntity.displayDesc == null || TextUtils.isEmpty(searchCategoryEntity.displayDesc.title) ? "品类" : searchCategoryEntity.displayDesc.title;
                        view.setFilterTitle(productTitle);
                        // Records the product id current at build time as the baseline that
                        // dataChange compares against.
                        view.setTag(R.id.supply_tag_type, String.valueOf(optionEntity.getProduct().id));
                        view.setTag(R.id.supply_tag_func, "query_product");
                        view.setFilterDrawable(R.drawable.icon_more);
                        view.setFilterView(optionEntity
                                .getProductFilterView());
                        view.setOnClickListener(v -> {
                            LocalLog.log(v);
                            if (!OnSingleClickListenerUtil.isQuickDoubleClick(500) && view != null) {
                                SupplyInfoUtil.logFilterView("query_product");
                                view.onlyShowWindow();
                            }
                        });
                        LayoutParams params = new LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.px_80));
                        params.weight = 1;
                        view.setLayoutParams(params);
                        addView(view);
                    }
                }
            }
        }
    }

    /**
     * Walks the children and updates each FilterItemView2 according to its supply_tag_func,
     * treating entity as the current selection.
     */
    @Receive(tag = "date_change_filter")
    public void dataChange(SupplyOptionEntity entity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FilterItemView2) {
                String act = (String) getChildAt(i).getTag(R.id.supply_tag_func); /*读取动作*/
                String id_tag = (String) getChildAt(i).getTag(R.id.supply_tag_type); /*读取id*/

                switch (act) {
                    case "tag" : /*如果是标签*/
                        // With no orderby selected, the first order-by entry is checked and its
                        // text becomes the button title.
                        if (TextUtils.isEmpty(entity.orderby)) {
                            orderFilterView.check(0);
                            ((FilterItemView2) getChildAt(i)).setFilterTitle(orderFilterView.getOrderByList().get(0).text);
                            ((FilterItemView2) getChildAt(i)).setFilterChecked(true);
                        } else {
                            List<OrderByEntity> orderByList = orderFilterView.getOrderByList();
                            int index = -1;
                            for (int j = 0; j < orderByList.size(); j++) {
                                // Each entry's orderBy is URL-decoded and parsed into key/value
                                // parameters, and entries without an order-by value are skipped.
                                // An entry matches when both its order-by value and its direction
                                // equal the entity's. For example, an entry parsed to order value
                                // price and direction asc matches an entity with orderby price and
                                // direction asc. A missing direction compares as an empty string.
                                HashMap<String, String> params = StringUtil.makeParameters(URLDecoder.decode(orderByList.get(j).orderBy));
                                if (!TextUtils.isEmpty(params.get(SupplyInfoUtil.orderbyKey))) {
                                    String direction = "";
                                    if (params.get(SupplyInfoUtil.directionKey) != null && !TextUtils.isEmpty(params.get(SupplyInfoUtil.directionKey))) {
                                        direction = params.get(SupplyInfoUtil.directionKey);
                                    }
                                    String orderbyKey = "";
                                    if (params.get(SupplyInfoUtil.orderbyKey) != null && !TextUtils.isEmpty(params.get(SupplyInfoUtil.orderbyKey))) {
                                        orderbyKey = params.get(SupplyInfoUtil.orderbyKey);
                                    }
                                    if (orderbyKey.equals(entity.orderby) && direction.equals(entity.direction)) {
                                        index = j;
                                        break;
                                    }
                                }
                            }
                            // With no match, index stays -1: check(-1) is passed, the title falls
                            // back to entry 0's text and the button is unchecked. A match at 0 or
                            // above checks the button and shows that entry's text.
                            orderFilterView.check(index);
                            ((FilterItemView2) getChildAt(i)).setFilterTitle(orderByList.get(index > 0 ? index : 0).text);
                            ((FilterItemView2) getChildAt(i)).setFilterChecked(index >= 0);
                        }
                        break;
                    // The title shows location_name only when the button is checked and the name
                    // is non-empty; otherwise it shows locationTitle.
                    case "query_location": /*产地与初始值不同或已添加产地视图时选中*/ {
                        // && binds before ||, so the button is checked when the location differs
                        // from the build-time id and is not -1, or when isAddLoctionView is set.
                        // For example, with baseline "5", location_id 8 checks it, while -1 does
                        // not unless isAddLoctionView is set.
                        boolean check = !String.valueOf(entity.location_id).equals(id_tag) && entity.location_id != -1 || entity.isAddLoctionView;
                        ((FilterItemView2) getChildAt(i)).setFilterChecked(check);
                        ((FilterItemView2) getChildAt(i)).setFilterTitle(!TextUtils.isEmpty(entity.location_name) && check ? entity.location_name : locationTitle);
                    }
                        break;
                    case "query_product":/*品类与初始值不同或已添加品类视图时选中*/ {
                        // Checked when the id from SupplyInfoUtil.getSelectedId differs from the
                        // build-time product id, or when a product view was added. The title shows
                        // product_name only when the button is checked and the name is non-empty;
                        // otherwise it shows the fallback.
                        boolean check = !String.valueOf(SupplyInfoUtil.getSelectedId(entity)).equals(id_tag) || entity.isAddProductView;
                        ((FilterItemView2) getChildAt(i)).setFilterChecked(check);
                        ((FilterItemView2) getChildAt(i)).setFilterTitle(!TextUtils.isEmpty(entity.product_name) && check ? entity.product_name : productTitle);
                    }
                        break;
                    case "filterTab":
                        ((FilterItemView2) getChildAt(i)).setFilterChecked(entity.drawview_status);
                        break;
                }
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Binds when the window becomes VISIBLE and unbinds for any other visibility, so events
        // are handled only while the window is shown.
        registerEvents(visibility == VISIBLE);
    }

    /**
     * 注册或反注册事件
     *
     * @param register true,注册事件
     */
    private void registerEvents(boolean register) {
        if (register) {
            // The null check keeps repeated VISIBLE callbacks from creating a second subscription.
            if (unBinder == null) {
                unBinder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (unBinder != null) {
                unBinder.unbind();
                // Cleared so that the next VISIBLE state binds again.
                unBinder = null;
            }
        }
    }
}
