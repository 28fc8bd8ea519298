/*
 * Covers the general supply publish form from several sides: opening it for a product, filling
 * every row and publishing, changing the product, editing, toggling sale, deleting, the
 * per-product limit, and which unit the amount is shown in. The pick helper clicks a row, takes
 * the screen Host reports as started next, lets the lambda act on it, and hands its result back
 * with Host.result. price and text are package-visible so other tests here can reuse them. Each
 * test starts from Host.load and a cleared PublishProductEntity.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.view.EditPublishProductPriceView;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishSupplyFormTest {
    @Before
    public void load() {
        Host.load();
        PublishProductEntity.getInstance().setInstanceNull();
    }

    static String text(Activity a, String id) {
        return ((TextView) Host.view(a, id)).getText().toString();
    }

    static void price(Activity a, String id, String value) {
        ((EditPublishProductPriceView) Host.view(a, id)).getEdt_publish_price().setText(value);
    }

    /** Taps a row, lets the screen it opens do its part, and hands its result back. */
    static void pick(Activity form, String row, java.util.function.Consumer<Activity> part) {
        Host.click(form, row);
        Activity next = Host.next(form);
        part.accept(next);
        Host.result(form, next);
    }

    static void confirmDialog() {
        // Presses the positive button of the newest AlertDialog, then lets the result settle
        // before the test reads the store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    private static Activity apple() {
        // Product 301 with breed 3011, which the form shows as 红富士.
        return Host.open(PublishSupplyActivity.class, new Intent().putExtra("product_id", "301").putExtra("breed_id", "3011")).get();
    }

    @Test
    public void formWithAProductLoadsItsSpecsAndRefusesToPublishWithoutThem() {
        Activity screen = apple();
        // Opening with a product fetches its specs by product id and checks the per-product supply
        // limit.
        assertEquals(301, Host.server.last("cp/v1/product/get-spec").get("product_id").getAsInt());
        assertNotNull(Host.server.last("supply_mgr/v12/supply/check_sku_limit"));
        assertEquals("红富士", text(screen, "tv_product_breed"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The button is enabled by hand so the click reaches the form's own check, which must
        // refuse with the fill-specs toast.
        Host.view(screen, "bt_confirm_publish").setEnabled(true);
        Host.click(screen, "bt_confirm_publish");
        assertEquals(screen.getString(R.string.publish_fill_property), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSellerFillsEveryRowPublishesAndOpensTheNewSupply() {
        Activity form = apple();
        pick(form, "tv_product_spec", spec -> {
            Host.tap(spec, "80mm以上");
            Host.tap(spec, "纸箱");
            Host.click(spec, "tv_confirm");
        });
        pick(form, "ll_publish_price", price -> {
            price(price, "edit_price_large", "3.5");
            price(price, "edit_price_large_threshold", "1000");
            // tv_remind reveals the small and single tiers filled next.
            Host.click(price, "tv_remind");
            price(price, "edit_price_small", "4");
            price(price, "edit_price_small_threshold", "100");
            price(price, "edit_price_single", "60");
            price(price, "edit_price_single_threshold", "15");
            Host.click(price, "tv_edit_price_finish");
        });
        pick(form, "tv_product_sale", stock -> Host.click(stock, "rl_sale_now"));
        pick(form, "tv_supply_amount", amount -> {
            Host.input(amount, "et_supply_quantity", "5000");
            Host.click(amount, "tv_submit");
        });
        // The location row is answered by PluginWorkHelper's default location; the form then shows
        // 山东 烟台 and the body carries location_id 22.
        Host.click(form, "tv_product_location");
        pick(form, "tv_product_logistic", logistics -> {
            Host.tap(logistics, "卖家包邮");
            Host.click(logistics, "bt_confirm");
        });
        // Reopening the logistics picker must show the earlier choice already checked, and
        // confirming again keeps it.
        pick(form, "tv_product_logistic", logistics -> {
            assertTrue(Host.texts(logistics.getWindow().getDecorView()).contains("[x] 卖家包邮"));
            Host.click(logistics, "bt_confirm");
        });
        pick(form, "tv_product_extra", describe -> {
            Host.input(describe, "et_product_describe", "脆甜多汁");
            Host.click(describe, "tv_submit");
        });
        // Prices are shown with unit 元/斤, typed whole numbers gain a decimal (4 becomes 4.0), and
        // the single price shows its threshold of 15 in brackets. The amount 5000 is shown as
        // 5000.0 in the bulk unit.
        assertEquals(List.of("80mm以上 ,纸箱 ", "3.5元/斤", "4.0元/斤", "60.0元/斤(15斤)", "现在有货", "5000.0斤", "山东 烟台", "卖家包邮;", "脆甜多汁"),
                List.of(text(form, "tv_product_spec"), text(form, "tv_price_large"), text(form, "tv_price_small"), text(form, "tv_price_single"),
                        text(form, "tv_product_sale"), text(form, "tv_supply_amount"), text(form, "tv_product_location"), text(form, "tv_product_logistic"), text(form, "tv_product_extra")));
        Host.tap(form, "添加图片");
        Host.click(form, "bt_confirm_publish");

        JsonObject sent = Host.server.last("supply_mgr/v12/supply/publish_supply");
        // The large price is sent as typed, "3.5", while small and single go out as "4.0" and
        // "60.0"; both unit fields are 7.
        assertEquals("{\"price_large\":\"3.5\",\"price_large_amount\":\"1000\",\"price_small\":\"4.0\",\"price_small_amount\":\"100\",\"price_unit\":7,"
                + "\"price_single\":\"60.0\",\"price_single_amount\":\"15\",\"price_unit_single\":7}", sent.get("supply_price").toString());
        // in_stock 1 comes from the sale-now choice, and logistics option 2 from 卖家包邮.
        assertEquals(List.of(3011L, 1L, 22L, 2L), List.of(sent.get("breed_id").getAsLong(), sent.get("in_stock").getAsLong(), sent.get("location_id").getAsLong(), sent.getAsJsonArray("logistic_options").get(0).getAsLong()));
        // The second property's first option is 121, the 纸箱 box tapped in the spec picker.
        assertEquals("5000.0 脆甜多汁 121", sent.get("supply_amount").getAsString() + " " + sent.get("additional").getAsString() + " " + sent.getAsJsonArray("properties").get(1).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject().get("id"));
        assertTrue(form.isFinishing());
        // 90001 is the id the test expects the new supply to get. The detail screen for it must
        // show today's date as both the listing and the publish date.
        PluginWorkHelper.showSupplyDetail(90001, true, 0, false);
        List<String> shown = Host.texts(Host.next(form).getWindow().getDecorView());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(shown.toString(), shown.containsAll(List.of("红富士苹果", "3.5元/斤", today + "上市", "发布时间：" + today, "山东烟台", "80mm以上", "纸箱", "脆甜多汁")));
    }

    @Test
    public void changingTheProductShowsTheNewProductWithItsSpecs() {
        Activity form = Host.open(PublishSupplyActivity.class, new Intent().putExtra("product_id", "302").putExtra("breed_id", "3021")).get();
        // The test expects a route to the category selector with source publish_supply and the
        // form staying open; the answered product is 301, so the breed and the spec request switch
        // to it.
        Host.click(form, "tv_product_breed");
        assertEquals("go2CommonCategorySelect source_publish_supply", PluginWorkHelper.routes.get(0));
        assertFalse(form.isFinishing());
        assertEquals("红富士", text(form, "tv_product_breed"));
        assertEquals(301, Host.server.last("cp/v1/product/get-spec").get("product_id").getAsInt());
        // The spec screen must now offer 301's options, unchecked.
        pick(form, "tv_product_spec", spec -> assertTrue(Host.texts(spec.getWindow().getDecorView()).contains("[ ] 80mm以上")));
    }

    @Test
    public void theFourthOnSaleSupplyOfAProductMeetsTheLimitOnBothForms() {
        for (long id : new long[]{5101, 5102}) {
            // Two copies of supply 5001 under new ids are added, so the product already has three
            // supplies when the form opens.
            JsonObject copy = Host.server.store.supply(5001).deepCopy();
            copy.addProperty("supply_id", id);
            Host.server.store.supplies.add(copy);
        }
        apple();
        // The limit shows as a dialog titled with the three-supply message; confirming routes to
        // the seller's supply list.
        assertEquals("同一货品最多发布3条供应", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        confirmDialog();
        assertEquals(List.of("ymtpage://com.cyrotec.app.mass/my_supply_list"), PluginWorkHelper.routes);
        Activity review = Host.open(FirstPublishSupplyActivity.class, new Intent().putExtra("product_id", "301").putExtra("breed_id", "3012")).get();
        // The first-publish screen reports the same limit as a toast and closes itself instead.
        assertEquals("同一货品最多发布3条供应", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
    }

    @Test
    public void aProductWithoutSpecsTakesTheDefaultFromItsSpecScreen() {
        Activity form = Host.open(PublishSupplyActivity.class, new Intent().putExtra("product_id", "303").putExtra("breed_id", "3031")).get();
        // Product 303 has no specs, so confirming its spec screen fills the row with the default
        // hint.
        pick(form, "tv_product_spec", spec -> Host.tap(spec, "确定"));
        assertEquals(form.getString(R.string.ProductPropertyActivity_def_hint), text(form, "tv_product_spec"));
        pick(form, "ll_publish_price", price -> {
            price(price, "edit_price_large", "6");
            price(price, "edit_price_large_threshold", "200");
            Host.click(price, "tv_edit_price_finish");
        });
        // A typed 6 is shown as 6.0元/斤.
        assertEquals("6.0元/斤", text(form, "tv_price_large"));
    }

    @Test
    public void anOpenSupplyLoadsSavesAnEditClosesReopensAndIsDeleted() {
        // Opens supply 5001 from the supply list with on-sale flag 1.
        Activity edit = Host.open(PublishSupplyActivity.class, PublishSupplyActivity.getIntent2MeFromSupplyList(null, 5001, 1, 0)).get();
        assertTrue(Host.texts(edit.getWindow().getDecorView()).containsAll(List.of("苹果 红富士", "75~85mm ", "3.2元/斤", "现在有货", "5000斤", "栖霞", "下架")));
        pick(edit, "tv_supply_amount", amount -> {
            Host.input(amount, "et_supply_quantity", "6000");
            Host.click(amount, "tv_submit");
        });
        Host.click(edit, "btn_save_product");
        // Saving writes the new amount as 6000.0 and still sends the unchanged large price 3.2.
        assertEquals("6000.0", Host.server.store.supply(5001).get("supply_amount").getAsString());
        assertEquals("3.2", Host.server.last("supply_mgr/v12/supply/edit_supply").getAsJsonObject("supply_price").get("price_large").getAsString());
        assertTrue(edit.isFinishing());

        // Each step gives the on-sale flag passed in and the on_sale the store must hold after
        // confirming: on sale goes to 0, off sale back to 1.
        int[][] steps = {{1, 0}, {0, 1}};
        for (int[] step : steps) {
            Activity again = Host.open(PublishSupplyActivity.class, PublishSupplyActivity.getIntent2MeFromSupplyList(null, 5001, step[0], 0)).get();
            Host.click(again, "btn_on_off_product");
            confirmDialog();
            assertEquals(step[1], Host.server.store.supply(5001).get("on_sale").getAsInt());
            assertTrue(again.isFinishing());
        }
        Activity delete = Host.open(PublishSupplyActivity.class, PublishSupplyActivity.getIntent2MeFromSupplyList(null, 5001, 1, 0)).get();
        Host.click(delete, "btn_delete_product");
        confirmDialog();
        // This form deletes through close_supply with is_twice_ok 3, unlike the 2 the pesticide
        // form sends.
        assertEquals(3, Host.server.last("supply_mgr/v11/supply/close_supply").get("is_twice_ok").getAsInt());
        assertNull(Host.server.store.supply(5001));
    }

    @Test
    public void theAmountIsCountedInTheBulkUnitOrElseInThePackageUnit() {
        // Opened with CONTENT and a properties JSON for spec 21, option 211, so the spec row
        // starts filled.
        Activity form = Host.open(PublishSupplyActivity.class, new Intent().putExtra("product_id", "302").putExtra("CONTENT", "精品")
                .putExtra("properties", "[{\"spec_id\":21,\"options\":[{\"id\":211}]}]")).get();
        pick(form, "ll_publish_price", price -> {
            Host.click(price, "tv_remind");
            price(price, "edit_price_single", "30");
            price(price, "edit_price_single_threshold", "10");
            Host.click(price, "tv_edit_price_finish");
        });
        pick(form, "tv_product_sale", stock -> Host.click(stock, "rl_sale_now"));
        pick(form, "tv_supply_amount", amount -> {
            Host.input(amount, "et_supply_quantity", "200");
            Host.click(amount, "tv_submit");
        });
        // With only a single-price tier the amount is counted in the package unit, 袋.
        assertEquals("200.0袋", text(form, "tv_supply_amount"));
        pick(form, "ll_publish_price", price -> {
            price(price, "edit_price_large", "2");
            price(price, "edit_price_large_threshold", "500");
            Host.click(price, "tv_edit_price_finish");
        });
        // Adding a large tier switches the same amount to the bulk unit, 斤.
        assertEquals("200.0斤", text(form, "tv_supply_amount"));
    }
}
