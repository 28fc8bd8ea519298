/*
 * Keeps one shared supply selection for the app: the chosen product, sub-location and search
 * keyword, with flags saying whether the product and location filters are enabled and confirmed. A
 * filter counts as ready only when both its flags are true, and as specific only when its value is
 * set, enabled, and named differently from a placeholder label that stands for no particular
 * choice.
 */
package com.cyrotec.app.mass.supply.manager;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;

public class SupplyInfoManager {
    private Product product;
    private SubLocationEntity subLocation;
    private boolean locationEnabled = false;
    private boolean productEnabled = false;
    private boolean productConfirmed = false;
    private boolean locationConfirmed = false;
    /**
     * Placeholder names compared against the selected item's name; an item with exactly this name
     * is treated as not specific.
     */
    private String originLabel = "产地";
    private String categoryLabel = "品类";

    public String getOriginLabel() {
        return originLabel;
    }

    public void setOriginLabel(String originLabel) {
        this.originLabel = originLabel;
    }


    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public boolean isProductReady() {
        return this.productEnabled && productConfirmed;
    }

    public void setProductConfirmed(boolean productConfirmed) {
        this.productConfirmed = productConfirmed;
    }

    public boolean isLocationReady() {
        return this.locationEnabled && locationConfirmed;
    }

    public void setLocationConfirmed(boolean locationConfirmed) {
        this.locationConfirmed = locationConfirmed;
    }

    private SupplyInfoManager() {
    }


    /**
     * The JVM initialises this holder class on first access, so the instance is created lazily and
     * only once, even across threads.
     */
    private static class SingleHolder {
        private static final SupplyInfoManager instance = new SupplyInfoManager();
    }

    public static SupplyInfoManager getInstance() {
        return SingleHolder.instance;
    }


    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }


    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public void setProductEnabled(boolean productEnabled) {
        this.productEnabled = productEnabled;
    }

    public SubLocationEntity getSubLocation() {
        return subLocation;
    }

    public void setSubLocation(SubLocationEntity subLocation) {
        this.subLocation = subLocation;
    }

    public boolean hasSpecificLocation() {
        // Example: a sub-location named 产地 with location enabled gives false, while one with any
        // other name gives true.
        return subLocation != null && locationEnabled && !subLocation.name.equals(originLabel);
    }

    public boolean isOriginLocation() {
        // True for the placeholder itself whatever the enabled flag says; a null sub-location
        // counts as not the placeholder.
        return subLocation == null ? false :subLocation.name.equals(originLabel);
    }

    public boolean isCategoryLabel() {
        return product == null ? false : product.name.equals(categoryLabel);
    }

    public boolean hasSpecificProduct() {
        return product != null && productEnabled && !product.name.equals(categoryLabel);
    }


    /**
     * Clears values and enabled flags only; confirmed flags, labels and the keyword keep their
     * values, so re-enabling a filter can report ready at once.
     */
    public void reset() {
        subLocation = null;
        product = null;
        locationEnabled = false;
        productEnabled = false;
    }

    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
