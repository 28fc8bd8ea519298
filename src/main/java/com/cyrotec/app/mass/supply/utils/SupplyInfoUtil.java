/*
 * Keeps the supply filter state held in a SupplyOptionEntity in step with what the user picks, and
 * defines the keys used in filter strings and bus events. Filter strings are URL-decoded and split
 * into parameters: filter_operations and filter_operations_and carry integer lists, while orderby
 * and direction carry a sort. matchesFilter tests whether an entity already holds a filter, and
 * applyFilter adds or removes one. The product and location setters rewrite the entity and post it
 * on RxEvents, choosing an event that says whether a new request is needed.
 */
package com.cyrotec.app.mass.supply.utils;

import android.text.TextUtils;

import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.ProductPluginEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.StatServiceUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public class SupplyInfoUtil {

    // 品类分类层级定义，一共分为4级
    public static final int LEVEL_CATEGORY = 1;          // 分类
    public static final int LEVEL_CATEGORY_LV2 = 2;      // 分类二级
    public static final int LEVEL_PRODUCT = 3;           // 品类
    public static final int LEVEL_BREED = 4;             // 品种级

    //筛选项变化事件
    public static final String filterDisplay = "filter_display";
    /**
     * dateChange is posted when the selection differs from the old one, and dateChangeNotRequest
     * when no new request is needed.
     */
    public static final String dateChange = "date_change";
    public static final String dateChangeFilter = "date_change_filter";
    public static final String dateChangeNotRequest = "date_change_not_request";

    public static String categoryIdKey = "category_id";
    public static String productIdKey = "product_id";
    public static String breedIdKey = "breed_id";
    public static String locationIdKey = "location_id";

    public static String locIdKey = "locid";
    public static String showFilterKey = "showfilter";
    public static String keywordKey = "keyword";
    public static String activityNameKey = "activity_name";
    public static String supplyListSrcKey = "supply_list_src";

    public static String filterLocationDist = "filter_location_dist";
    public static String filterLocationId = "filter_location_id";
    public static String filterPriceMin = "filter_price_min";
    public static String filterPriceMax = "filter_price_max";
    public static String filterUpdate = "filter_update";
    public static String filterSpecs = "filter_specs";
    public static String filterOperations = "filter_operations";
    public static String filterOperationsAnd = "filter_operations_and";
    public static String orderbyKey = "orderby";
    public static String directionKey = "direction";
    public static String classIdKey = "class_id";
    public static String categoryIdLv2Key = "category_id_lv2";

    public static String originalOptionsKey = "original_options";
    public static String KEY_SOURCE_TAG = "source_tag";

    public static boolean matchesFilter(SupplyOptionEntity supplyOptionEntity, String filter) {
        // The _and key is tested first because "filter_operations" is also a substring of
        // "filter_operations_and"; swapping the branches would send AND filters to the plain list.
        if (filter.contains(SupplyInfoUtil.filterOperationsAnd)) {
            List<Integer> filterList = parseFilterOperations(filter);
            // A missing or empty list on either side falls through to false, so no list filter
            // matches an entity with no selected operations.
            if (!ListUtil.isEmpty(filterList) && !ListUtil.isEmpty(supplyOptionEntity.filter_operations_and)) {
                return supplyOptionEntity.filter_operations_and.containsAll(filterList);
            }
        } else if (filter.contains(SupplyInfoUtil.filterOperations)) {
            List<Integer> filterList = parseFilterOperations(filter);
            if (!ListUtil.isEmpty(filterList) && !ListUtil.isEmpty(supplyOptionEntity.filter_operations)) {
                return supplyOptionEntity.filter_operations.containsAll(filterList);
            }
        } else if (filter.contains(SupplyInfoUtil.orderbyKey)) {
            String direction = "";
            String orderBy = "";
            // Absent keys keep the empty default, so "orderby=price" with no direction matches
            // only an entity whose direction is the empty string.
            HashMap<String, String> firstFilterParam = StringUtil.makeParameters(URLDecoder.decode(filter));
            if (firstFilterParam.get(SupplyInfoUtil.directionKey) != null && !TextUtils.isEmpty(firstFilterParam.get(SupplyInfoUtil.directionKey))) {
                direction = firstFilterParam.get(SupplyInfoUtil.directionKey);
            }
            if (firstFilterParam.get(SupplyInfoUtil.orderbyKey) != null && !TextUtils.isEmpty(firstFilterParam.get(SupplyInfoUtil.orderbyKey))) {
                orderBy = firstFilterParam.get(SupplyInfoUtil.orderbyKey);
            }
            return direction.equals(supplyOptionEntity.direction) && orderBy.equals(supplyOptionEntity.orderby);
        }
        return false;
    }

    /**
     * Prefers the filter_operations value and uses filter_operations_and only when the first is
     * absent or empty; it returns null when neither has a value.
     */
    public static List<Integer> parseFilterOperations(String firstFilter) {
        HashMap<String, String> firstFilterParam = StringUtil.makeParameters(URLDecoder.decode(firstFilter));
        List<Integer> filterList = null;
        String firstFilterStr = firstFilterParam.get(SupplyInfoUtil.filterOperations);
        if (!TextUtils.isEmpty(firstFilterStr)) {
            filterList = JsonHelper.jsonToList(firstFilterStr, Integer[].class);
        } else {
            firstFilterStr = firstFilterParam.get(SupplyInfoUtil.filterOperationsAnd);
            if (!TextUtils.isEmpty(firstFilterStr)) {
                filterList = JsonHelper.jsonToList(firstFilterStr, Integer[].class);
            }
        }
        return filterList;
    }

    /**
     * With isSure true the filter's ids and sort are added to the entity, and with false they are
     * removed. Both lists and the sort are handled independently, so one filter string may change
     * several of them.
     */
    public static void applyFilter(SupplyOptionEntity supplyOption, String firstFilter, boolean isSure, boolean postDataChange) {
        if (supplyOption == null) return;
        HashMap<String, String> firstFilterParam = StringUtil.makeParameters(URLDecoder.decode(firstFilter));
        String firstFilterStr = firstFilterParam.get(SupplyInfoUtil.filterOperations);
        if (!TextUtils.isEmpty(firstFilterStr)) {
            List<Integer> filterList = JsonHelper.jsonToList(firstFilterStr, Integer[].class);
            if (!ListUtil.isEmpty(filterList)) {
                if (isSure) {
                    // The whole list is appended only when at least one id is missing from the
                    // entity.
                    if (!supplyOption.filter_operations.containsAll(filterList)) {
                        supplyOption.filter_operations.addAll(filterList);
                    }
                } else {
                    supplyOption.filter_operations.removeAll(filterList);
                }
            }
        }
        String secondFilterStr = firstFilterParam.get(SupplyInfoUtil.filterOperationsAnd);
        if (!TextUtils.isEmpty(secondFilterStr)) {
            List<Integer> filterList = JsonHelper.jsonToList(secondFilterStr, Integer[].class);
            if (!ListUtil.isEmpty(filterList)) {
                if (isSure) {
                    if (!supplyOption.filter_operations_and.containsAll(filterList)) {
                        supplyOption.filter_operations_and.addAll(filterList);
                    }
                } else {
                    supplyOption.filter_operations_and.removeAll(filterList);
                }
            }
        }
        String direction = "";
        String orderBy = "";
        // Sort fields change only when the filter names an orderby; unselecting clears both fields
        // rather than restoring an earlier sort.
        if (!TextUtils.isEmpty(firstFilterParam.get(SupplyInfoUtil.orderbyKey))) {
            if (firstFilterParam.get(SupplyInfoUtil.directionKey) != null && !TextUtils.isEmpty(firstFilterParam.get(SupplyInfoUtil.directionKey))) {
                direction = firstFilterParam.get(SupplyInfoUtil.directionKey);
            }
            if (firstFilterParam.get(SupplyInfoUtil.orderbyKey) != null && !TextUtils.isEmpty(firstFilterParam.get(SupplyInfoUtil.orderbyKey))) {
                orderBy = firstFilterParam.get(SupplyInfoUtil.orderbyKey);
            }
            if (isSure) {
                supplyOption.orderby = orderBy;
                supplyOption.direction = direction;
            } else {
                supplyOption.orderby = "";
                supplyOption.direction = "";
            }
        }
        // Without postDataChange the entity is changed but no listener is told.
        if (postDataChange) {
            RxEvents.getInstance().post(SupplyInfoUtil.dateChange, supplyOption);
        }
    }

    public static void logFilterView(String source) {
        StatServiceUtil.trackEvent("supply_filter_view", "function", source, "source",
                YMTApp.getApp().getCurrentSource());
    }

    public static void setProductFilter(SupplyOptionEntity mCurrentOption, Product product) {
        String event;
        // The event is chosen from the old selection, so this comparison must run before the ids
        // are reset below; picking the item already selected posts dateChangeNotRequest.
        if (getSelectedId(mCurrentOption) != product.id) {
            event = dateChange;
        } else {
            event = dateChangeNotRequest;
        }
        mCurrentOption.product_name = product.name;
        if (product instanceof ProductPluginEntity) {
            mCurrentOption.isAddProductView = ((ProductPluginEntity) product).isAddView;
        }
        // All four level ids are reset so that exactly one reflects the new product, and a level
        // outside 1 to 4 leaves all of them at -1. For example, level 3 with id 42 gives
        // product_id 42 and -1 elsewhere.
        mCurrentOption.category_id = -1;
        mCurrentOption.category_id_lv2 = -1;
        mCurrentOption.product_id = -1;
        mCurrentOption.breed_id = -1;
        switch (product.level) {
            case LEVEL_CATEGORY:
                mCurrentOption.category_id = product.id;
                break;
            case LEVEL_CATEGORY_LV2:
                mCurrentOption.category_id_lv2 = product.id;
                break;
            case LEVEL_PRODUCT:
                mCurrentOption.product_id = product.id;
                break;
            case LEVEL_BREED:
                mCurrentOption.breed_id = product.id;
                break;
            default:
        }
        RxEvents.getInstance().post(event, mCurrentOption);
    }

    public static void setLocationFilter(SupplyOptionEntity mCurrentOption, SubLocationEntity locationItem) {
        String event;
        if (mCurrentOption.location_id != locationItem.id) {
            event = dateChange;
        } else {
            event = dateChangeNotRequest;
        }
        // 原 location_id 为 -1 且选中 id 为 0 时，不重新请求
        if (mCurrentOption.location_id == -1 && locationItem.id == 0) {
            event = dateChangeNotRequest;
        }
        // The new id and name are stored only after the event has been chosen from the old
        // location_id.
        mCurrentOption.isAddLoctionView = locationItem.isAddView;
        mCurrentOption.location_id = locationItem.id;
        mCurrentOption.location_name = locationItem.name;

        RxEvents.getInstance().post(event, mCurrentOption);
    }

    /**
     * 获取当前选中的层级的 id
     */
    public static long getSelectedId(SupplyOptionEntity mCurrentOption) {
        // Precedence runs breed, product, second-level category, then category, and ids of 0 or
        // below count as unset. For example, breed_id 7 with product_id 3 gives 7, and all -1
        // gives 0.
        if (mCurrentOption == null) return 0;
        long mCurrentSelectedId = 0;
        if (mCurrentOption.breed_id > 0) {
            mCurrentSelectedId = mCurrentOption.breed_id;
        } else if (mCurrentOption.product_id > 0) {
            mCurrentSelectedId = mCurrentOption.product_id;
        } else if (mCurrentOption.category_id_lv2 > 0) {
            mCurrentSelectedId = mCurrentOption.category_id_lv2;
        } else if (mCurrentOption.category_id > 0) {
            mCurrentSelectedId = mCurrentOption.category_id;
        }
        return mCurrentSelectedId;
    }

    /**
     * Uses the same precedence as getSelectedId, so the level names the field that id came from; 0
     * means nothing is selected.
     */
    public static int getSelectedLevel(SupplyOptionEntity mCurrentOption) {
        if (mCurrentOption == null) return 0;
        int level = 0;
        if (mCurrentOption.breed_id > 0) {
            level = LEVEL_BREED;
        } else if (mCurrentOption.product_id > 0) {
            level = LEVEL_PRODUCT;
        } else if (mCurrentOption.category_id_lv2 > 0) {
            level = LEVEL_CATEGORY_LV2;
        } else if (mCurrentOption.category_id > 0) {
            level = LEVEL_CATEGORY;
        }
        return level;
    }
}
