/*
 * Turns product property and service-option data into display strings, and converts service
 * selections between full tag objects and compact spec_id plus option id lists. The two property
 * formatters walk a list of PropertyItemEntity and ask each option for its value with the item's
 * unit; they differ only in which items they include and in the final trimming. toServiceOptionIds
 * reduces tags to ids, and toServiceTags rebuilds tags from ids by looking them up in the service
 * tag configs held by the SupplyPurchaseManager singleton. All methods are static and keep no
 * state of their own.
 */
package com.cyrotec.app.mass.supply.manager;

import android.text.TextUtils;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.mass.supply.apiEntity.ServiceOptionIdsEntity;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 产品属性管理器
 */
public class ProductPropertyManager {
    /**
     * 格式化产品属性字段
     * @param propertyItemEntities
     */
    public static String formatPropertyValues(List<PropertyItemEntity> propertyItemEntities) {
        String result = "";
        // Null or empty input yields the empty string.
        if (propertyItemEntities == null || propertyItemEntities.size() <= 0) {
            return result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder sbBuilderOptionName = new StringBuilder();
        // Each item that is not at the last list position has its non-empty values joined with
        // commas, and its group ends with a space. The item at the last position gets its values
        // separated by spaces, with no empty check. Example: type 1 items [A,B] and [C] give "A,B,
        // " and then "C ", which is trimmed to "A,B, C".
        for (int i = 0; i < propertyItemEntities.size(); i++) {
            PropertyItemEntity propertyItemEntity = propertyItemEntities.get(i);
            if (propertyItemEntity != null && !TextUtils.isEmpty(propertyItemEntity.name)) {
                // Only items whose spec_option_type is 1 contribute. The last-position test below
                // still uses the raw index, so a skipped final item leaves the previous group's
                // trailing comma for the cleanup at the end.
                if (propertyItemEntity.spec_option_type != 1){
                    continue;
                }

                if (i == propertyItemEntities.size() -1){
                    for (PropertyOptionEntityV5 optionEntityV5 : propertyItemEntity.options){
                        stringBuilder.append(optionEntityV5.getValue(propertyItemEntity.unit)).append(" ");
                    }
                }else{
                    // The scratch builder is reset for each item, so it shows only whether this
                    // item produced any non-empty value.
                    if (sbBuilderOptionName.length() > 0){
                        sbBuilderOptionName.delete(0, sbBuilderOptionName.length());
                    }

                    for (PropertyOptionEntityV5 optionEntityV5 : propertyItemEntity.options) {
                        if (!TextUtils.isEmpty(optionEntityV5.getValue(propertyItemEntity.unit))){
                            stringBuilder.append(optionEntityV5.getValue(propertyItemEntity.unit)).append(",");
                            sbBuilderOptionName.append(optionEntityV5.getValue(propertyItemEntity.unit)).append("");
                        }
                    }
                    // Writes back into the caller's entity, replacing a null or empty unit with
                    // the empty string.
                    if (TextUtils.isEmpty(propertyItemEntity.unit)){
                        propertyItemEntity.unit = "";
                    }
                    // A separating space is added only if at least one value was appended for this
                    // item.
                    if (!TextUtils.isEmpty(sbBuilderOptionName.toString())){
                        stringBuilder.append(" ");
                    }
                }
            }
        }
        // Trimming drops the trailing space of the last group, and then a single trailing comma is
        // removed. Example: "A,B, " becomes "A,B," and then "A,B".
        result = stringBuilder.toString().trim();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Formats the values of all properties, whatever their spec option type.
     */
    public static String formatAllPropertyValues(List<PropertyItemEntity> propertyItemEntities) {
        String result = "";
        if (propertyItemEntities == null || propertyItemEntities.size() <= 0) {
            return result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder sbBuilderOptionName = new StringBuilder();
        // Follows the same walk as formatPropertyValues, but includes every named item whatever
        // its spec_option_type.
        for (int i = 0; i < propertyItemEntities.size(); i++) {
            PropertyItemEntity propertyItemEntity = propertyItemEntities.get(i);
            if (propertyItemEntity != null && !TextUtils.isEmpty(propertyItemEntity.name)) {

                if (i == propertyItemEntities.size() -1){
                    for (PropertyOptionEntityV5 optionEntityV5 : propertyItemEntity.options){
                        stringBuilder.append(optionEntityV5.getValue(propertyItemEntity.unit)).append(" ");
                    }
                }else{
                    if (sbBuilderOptionName.length() > 0){
                        sbBuilderOptionName.delete(0, sbBuilderOptionName.length());
                    }

                    for (PropertyOptionEntityV5 optionEntityV5 : propertyItemEntity.options) {
                        if (!TextUtils.isEmpty(optionEntityV5.getValue(propertyItemEntity.unit))){
                            stringBuilder.append(optionEntityV5.getValue(propertyItemEntity.unit)).append(",");
                            sbBuilderOptionName.append(optionEntityV5.getValue(propertyItemEntity.unit)).append("");
                        }
                    }
                    if (TextUtils.isEmpty(propertyItemEntity.unit)){
                        propertyItemEntity.unit = "";
                    }
                    if (!TextUtils.isEmpty(sbBuilderOptionName.toString())){
                        stringBuilder.append(" ");
                    }
                }
            }
        }
        // Unlike formatPropertyValues, the result is neither trimmed nor stripped of a trailing
        // comma, so [A,B] and [C] give "A,B, C ".
        result = stringBuilder.toString();
        return result;
    }

    /**
     * Joins the option names of each tag with commas and ends each tag's group with a semicolon.
     * Example: tags [x,y] and [z] give "x,y;z;". Tags that are null or have an empty spec_name are
     * skipped, and null or empty input gives the empty string.
     */
    public static String joinServiceOptionNames(List<ServiceTagEntity> options){
        String names = "";
        if (options != null&& options.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < options.size(); i++) {
                ServiceTagEntity serviceTagEntity = options.get(i);
                if (serviceTagEntity == null || TextUtils.isEmpty(serviceTagEntity.spec_name)){
                    continue;
                }
                for (int j = 0; j < serviceTagEntity.options.size(); j++) {
                    // Each element of options must be a SupplyPurchaseOptionEntity, otherwise this
                    // cast throws ClassCastException.
                    SupplyPurchaseOptionEntity supplyPurchaseOptionEntity = (SupplyPurchaseOptionEntity) serviceTagEntity.options.get(j);
                    if (j == serviceTagEntity.options.size()-1){
                        stringBuilder.append(supplyPurchaseOptionEntity.option_name).append(";");
                    }else{
                        stringBuilder.append(supplyPurchaseOptionEntity.option_name).append(",");
                    }
                }
            }
            names = stringBuilder.toString();
        }
        return names;
    }

    /**
     * Reduces each tag to its spec_id plus the option_id of every option, in order. Tags with null
     * or empty options produce no entry, and null or empty input gives an empty list rather than
     * null.
     */
    public static List<ServiceOptionIdsEntity> toServiceOptionIds(List<ServiceTagEntity> serviceTagEntities){
        List<ServiceOptionIdsEntity> serviceOptionIdsEntities = new ArrayList<ServiceOptionIdsEntity>();
        if (serviceTagEntities != null && serviceTagEntities.size() > 0){
            for (ServiceTagEntity serviceTagEntity : serviceTagEntities) {
                if(serviceTagEntity.options != null && serviceTagEntity.options.size() > 0){
                    ServiceOptionIdsEntity serviceOptionIdsEntity = new ServiceOptionIdsEntity();
                    serviceOptionIdsEntity.option_ids = new ArrayList<>();
                    serviceOptionIdsEntity.spec_id = serviceTagEntity.spec_id;
                    // The raw-list cast lets the loop treat options as SupplyPurchaseOptionEntity;
                    // an element of another type fails at the loop assignment with
                    // ClassCastException.
                    for (SupplyPurchaseOptionEntity supplyPurchaseOptionEntity : (List<SupplyPurchaseOptionEntity>) (List) serviceTagEntity.options) {
                        serviceOptionIdsEntity.option_ids.add(supplyPurchaseOptionEntity.option_id);
                    }
                    serviceOptionIdsEntities.add(serviceOptionIdsEntity);
                }

            }

        }
        return serviceOptionIdsEntities;
    }

    /**
     * Builds service tags from option ids, using the configured service tags.
     * Returns null when no service tags are configured.
     */
    public static List<ServiceTagEntity> toServiceTags(List<ServiceOptionIdsEntity> serviceOptionIdsEntities){
        // The configured tags supply the names and option objects, and the rebuilt tags hold
        // references to these config options rather than new copies.
        ArrayList allServiceTagEntities = SupplyPurchaseManager.getInstance().getServiceTagConfigs();
        List<ServiceTagEntity> serviceOptionIdsEntities1 = null;
        if (allServiceTagEntities == null || allServiceTagEntities.size() == 0){
            return serviceOptionIdsEntities1;
        }
        // From here on the result is non-null, so null signals only that no configs exist; null or
        // empty input yields an empty list.
        serviceOptionIdsEntities1 = new ArrayList<>();
        if (serviceOptionIdsEntities != null && serviceOptionIdsEntities.size() > 0){
            //填充
            for (ServiceOptionIdsEntity idsEntity : serviceOptionIdsEntities) {
                ServiceTagEntity serviceTagEntity1 = new ServiceTagEntity();
                serviceTagEntity1.spec_id = idsEntity.spec_id;
                // The probe carries only spec_id, so a match depends on ServiceTagEntity.equals
                // treating it as equal to a config entry. Ids with no match are dropped.
                int index1 = allServiceTagEntities.indexOf(serviceTagEntity1);
                if(index1 != -1){
                    ServiceTagEntity serviceTagEntity2 = (ServiceTagEntity) allServiceTagEntities.get(index1);
                    serviceTagEntity1.spec_name = serviceTagEntity2.spec_name;
                    serviceTagEntity1.options = new ArrayList<>();
                    for (Integer integer : idsEntity.option_ids) {
                        //填充
                        SupplyPurchaseOptionEntity supplyPurchaseOptionEntity = new SupplyPurchaseOptionEntity();
                        supplyPurchaseOptionEntity.option_id = integer;
                        // Options are looked up the same way, with a probe that holds only
                        // option_id. Unknown ids are skipped, and the kept options follow the
                        // order of option_ids.
                        int index2 = serviceTagEntity2.options.indexOf(supplyPurchaseOptionEntity);
                        if (index2 != -1){
                            serviceTagEntity1.options.add(serviceTagEntity2.options.get(index2));
                        }
                    }

                    serviceOptionIdsEntities1.add(serviceTagEntity1);
                }

            }
        }
        return serviceOptionIdsEntities1;
    }
}
