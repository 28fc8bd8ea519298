package com.cyrotec.app.plugin.common.manager;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for the host's supply/purchase configuration: the agri-input packaging forms. */
public class SupplyPurchaseManager {
    private static final SupplyPurchaseManager INSTANCE = new SupplyPurchaseManager();

    public static SupplyPurchaseManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<Integer> getAgriResPackagingUnits() {
        return new ArrayList<>(Arrays.asList(7, 5, 4));
    }
}
