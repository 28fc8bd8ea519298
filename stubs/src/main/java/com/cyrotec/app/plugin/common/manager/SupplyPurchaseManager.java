package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;

import java.util.ArrayList;

/** Stand-in for the host's supply/purchase configuration: the logistics options and service tags. */
public class SupplyPurchaseManager {
    private static final SupplyPurchaseManager instance = new SupplyPurchaseManager();
    private static final String[] LOGISTICS = {"", "买家自提", "卖家包邮", "物流配送", "冷链运输"};

    public static SupplyPurchaseManager getInstance() {
        return instance;
    }

    public SupplyPurchaseOptionEntity getLogisticsOption(int id) {
        if (id <= 0 || id >= LOGISTICS.length) return null;
        SupplyPurchaseOptionEntity option = new SupplyPurchaseOptionEntity();
        option.option_id = id;
        option.option_name = LOGISTICS[id];
        return option;
    }

    public SupplyPurchaseOptionEntity getAgriResLogisticsOptionById(int id) {
        return getLogisticsOption(id);
    }

    private static final String[][] SERVICES = {{"售后", "坏果包赔", "不支持退换"}, {"发货", "24小时发货", "48小时发货"}};

    /** The service specs (ids 1, 2) with their options (ids 11, 12 and 21, 22). */
    public ArrayList<ServiceTagEntity> getServiceTagConfigs() {
        ArrayList<ServiceTagEntity> tags = new ArrayList<>();
        for (int i = 0; i < SERVICES.length; i++) {
            ServiceTagEntity tag = new ServiceTagEntity(i + 1, new ArrayList<>());
            tag.spec_name = SERVICES[i][0];
            for (int j = 1; j < SERVICES[i].length; j++) {
                SupplyPurchaseOptionEntity option = new SupplyPurchaseOptionEntity();
                option.option_id = (i + 1) * 10 + j;
                option.option_name = SERVICES[i][j];
                tag.options.add(option);
            }
            tags.add(tag);
        }
        return tags;
    }

    public com.cyrotec.app.mass.apiEntity.ExtraEntity getLogistics() {
        com.cyrotec.app.mass.apiEntity.ExtraEntity extra = new com.cyrotec.app.mass.apiEntity.ExtraEntity();
        extra.options = new ArrayList<>();
        for (int i = 1; i < LOGISTICS.length; i++) extra.options.add(getLogisticsOption(i));
        return extra;
    }

    public ArrayList<Integer> getAgriResPackagingUnits() {
        return new ArrayList<>(java.util.Arrays.asList(1, 5, 4));
    }

    public static void favoriteSupplyChanged(boolean favorite, long supplyId) {
    }

    public ArrayList<SupplyPurchaseOptionEntity> getAgriResLogisticsOptions() {
        return new ArrayList<>(getLogistics().options);
    }
}
