/*
 * Looks up the drawable resource used as the background icon for a product category id. One shared
 * instance, created on the first getInstance call, holds a SparseIntArray that stays null until
 * the first getCategoryIcon call fills it with fourteen category ids plus a fallback entry for -1.
 * Later lookups read that filled table directly, so it is built at most once per instance.
 */
package com.cyrotec.app.mass.supply.manager;

import android.util.SparseIntArray;

import com.cyrotec.app.mass.supply.R;

public class CategoryManager {

    /**
     * Public ids readable by other classes; vegetable and fruit each get their own icon below even
     * though they share one label.
     */
    public static final int vegetableCategoryId = 41;   //果蔬
    public static final int fruitCategoryId = 65;   //果蔬
    public static final int categoryId157 = 157;
    public static final int categoryId177 = 177;
    public static final int categoryId155 = 155;
    public static final int categoryId154 = 154;
    public static final int categoryId199 = 199;
    public static final int categoryId243 = 243;

    private static final int categoryId200 = 200;
    private static final int categoryId201 = 201;
    private static final int categoryId204 = 204;
    private static final int categoryId193 = 193;
    private static final int categoryId198 = 198;
    private static final int categoryId37 = 37;
    private static final int categoryId135 = 135;

    private static final int categoryId265 = 265;
    private static final int categoryId266 = 266;
    private static final int categoryId267 = 267;
    private static final int categoryId268 = 268;
    private static final int categoryId269 = 269;
    private static final int categoryId270 = 270;
    private static final int categoryId271 = 271;
    private static final int categoryId272 = 272;

    private static final int greenPlantCategoryId = 18;   //绿植花卉
    private static final int flowerCategoryId = 1;   //绿植花卉
    private static final int mushroomCategoryId = 39;  //菌菇制品
    private static final int eggMeatCategoryId = 32;  //蛋类肉类
    private static final int animalInsectCategoryId = 67;  //畜禽虫类
    private static final int aquaticCategoryId = 54;  //水产
    private static final int grainOilCategoryId = 16;  //粮油
    private static final int nutCategoryId = 14;  //干货
    private static final int medicineCategoryId = 69;  //药材
    private static final int nongfuCategoryId = 129;  //农副
    private static final int zhongmianCategoryId = 153;  //种面
    private static final int cashCropCategoryId = 114;  //经济作物
    /**
     * Maps category id to drawable id; stays null until the first lookup builds it.
     */
    private SparseIntArray categoryIcons;


    private static CategoryManager instance;

    private CategoryManager() {
    }

    public static CategoryManager getInstance() {
        // Creates the instance lazily on the first call; every later call returns that same
        // object.
        if (instance == null) {
            instance = new CategoryManager();
        }
        return instance;
    }

    private void initCategoryIcons() {
        // The method does its own null check, so a second call leaves the existing table
        // untouched.
        if (categoryIcons == null) {
            categoryIcons = new SparseIntArray();

            categoryIcons.put(vegetableCategoryId, R.drawable.bg_category_vegetable);
            categoryIcons.put(fruitCategoryId, R.drawable.bg_category_fruit);
            categoryIcons.put(greenPlantCategoryId, R.drawable.bg_category_green_plant);
            categoryIcons.put(flowerCategoryId, R.drawable.bg_category_flower);
            categoryIcons.put(mushroomCategoryId, R.drawable.bg_category_mushroom);
            categoryIcons.put(eggMeatCategoryId, R.drawable.bg_category_egg_meat);
            categoryIcons.put(animalInsectCategoryId, R.drawable.bg_category_animal_insect);
            categoryIcons.put(aquaticCategoryId, R.drawable.bg_category_aquatic);
            categoryIcons.put(grainOilCategoryId, R.drawable.bg_category_grain_oil);
            categoryIcons.put(nutCategoryId, R.drawable.bg_category_nut);
            categoryIcons.put(medicineCategoryId, R.drawable.bg_category_medicine);
            categoryIcons.put(nongfuCategoryId, R.drawable.bg_category_nongfu);
            categoryIcons.put(zhongmianCategoryId, R.drawable.bg_category_zhongmian);
            categoryIcons.put(cashCropCategoryId, R.drawable.bg_category_cashcrop);

            // Id -1 reuses the aquatic background, so a lookup for -1 gets a real drawable rather
            // than the missing-key result.
            categoryIcons.put(-1, R.drawable.bg_category_aquatic);
        }
    }


    public Integer getCategoryIcon(int categoryId) {
        if (categoryIcons == null) {
            initCategoryIcons();
        }
        // SparseIntArray.get returns 0 for an id with no entry, and that int is boxed, so the
        // result is never null; for example id 157 has no entry and yields 0, while id 41 yields
        // the vegetable drawable.
        return categoryIcons.get(categoryId);
    }

}
