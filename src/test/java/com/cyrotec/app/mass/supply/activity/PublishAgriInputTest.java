/*
 * Exercises the pesticide and fertilizer publish forms from opening to the server's answer. Each
 * test opens a form through Host and fills its rows by running the editor screens those rows
 * start. It then checks the JSON body the recorded server received and the state of its store. The
 * edit helper performs each editor round trip by hand: click, open the started editor, fill it,
 * pause, deliver its result to the form, resume, then tear it down. fillCommon and fillPrice fill
 * the rows both forms share, so each test only adds its product-specific editors.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class PublishAgriInputTest {
    /**
     * Tests read the last body sent here; before any publish it is expected to be null.
     */
    private static final String PUBLISH = "supply_mgr/v12/supply/publish_supply_agri_res";

    @Before
    public void load() {
        // Runs before every test, before any screen is opened.
        Host.load();
    }

    /** Opens the editor the screen started, lets it be filled, and hands its answer back to the screen. */
    private static void edit(ActivityController<? extends Activity> c, String clickId, Consumer<Activity> fill) {
        Activity screen = c.get();
        Host.click(screen, clickId);
        // The editor is found from the intent the form passed to startActivityForResult, so one
        // helper serves every editor class without naming it.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The form is paused while the editor is in front and resumed only after the result has
        // been delivered, matching the order a form expects around onActivityResult.
        c.pause();
        ActivityController<? extends Activity> editor;
        try {
            // The started component's class name becomes a real activity opened with a copy of the
            // same intent, so the editor reads the extras the form sent. A missing class is
            // rethrown unchecked, because the form could only have started a class that exists.
            editor = Host.open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), new Intent(started));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The filler types into and clicks the live editor until it sets its result.
        fill.accept(editor.get());
        editor.pause();
        // The editor's result code and intent are handed to the form as the answer to that same
        // started intent; an editor that set no result delivers its defaults.
        shadowOf(screen).receiveResult(started, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        c.resume();
        // The editor is torn down only after the form has its answer, and Host.settle runs before
        // the next step reads the form.
        editor.stop().destroy();
        Host.settle();
    }

    /**
     * Publish, off-sale, save and delete all ask first; this presses the positive button of the
     * newest dialog and lets the result settle.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    private static void price(Activity editor, int field, String value) {
        ((TextView) Host.view(editor, editor.getResources().getResourceEntryName(field)).findViewById(R.id.edt_publish_price)).setText(value);
    }

    private static String text(Activity screen, String id) {
        return ((TextView) Host.view(screen, id)).getText().toString();
    }

    /** Brand, factory, packaging, registration number, logistics, place and sale area, the same on both forms. */
    private static void fillCommon(ActivityController<? extends Activity> c) {
        Activity screen = c.get();
        Host.input(screen, "et_product_supply_brand", "绿丰");
        Host.input(screen, "et_product_factory", "绿丰农化");
        // Picks the first packaging form with net weight 500 and single amount 20; the pesticide
        // body later shows these as packaging net_weight 500 and package_amount 20.
        edit(c, "tv_product_package", e -> {
            ((ViewGroup) Host.view(e, "ll_packaging_forms")).getChildAt(0).performClick();
            price(e, R.id.edit_packaging_net_weight, "500");
            price(e, R.id.edit_packaging_single_amount, "20");
            Host.click(e, "tv_title_bar_action");
        });
        edit(c, "tv_product_register", e -> {
            Host.input(e, "et_register_num_1", "PD20080001");
            Host.click(e, "tv_title_bar_action");
        });
        edit(c, "tv_product_deliver", e -> {
            // Option 3 is tapped by the name the manager holds for it, so the body's
            // logistic_options comes out as [3].
            Host.tap(e, SupplyPurchaseManager.getInstance().getLogisticsOption(3).option_name);
            Host.click(e, "bt_confirm");
        });
        // Address and sale area are plain clicks answered by PluginWorkHelper's location answer;
        // with the default answer the pesticide body shows location_id 22 and sale_area [22].
        Host.click(screen, "tv_product_address");
        Host.click(screen, "rl_product_area");
    }

    private static void fillPrice(ActivityController<? extends Activity> c, String large) {
        // Sets the large price and a threshold of 10. The pesticide body shows them as 12.0 and
        // 10.0, so both are sent as decimals.
        edit(c, "ll_publish_price", e -> {
            price(e, R.id.edit_price_large, large);
            price(e, R.id.edit_price_large_threshold, "10");
            Host.click(e, "tv_edit_price_finish");
        });
    }

    @Test
    public void aPesticideFilledThroughItsEditorsPublishesThoseValuesAndNotWithoutAPrice() {
        // Product and breed ids go in as strings; the form looks up the breed name from them.
        ActivityController<PublishPesticidesActivity> c = Host.open(PublishPesticidesActivity.class, new Intent().putExtra("product_id", "15501").putExtra("breed_id", "15502"));
        Activity screen = c.get();
        assertEquals("吡虫啉", text(screen, "tv_product_breed"));
        fillCommon(c);
        edit(c, "tv_product_active", e -> {
            Host.input(e, "et_main_active_content_name", "吡虫啉");
            Host.input(e, "et_main_active_content_amount", "10");
            Host.click(e, "tv_title_bar_action");
        });
        edit(c, "tv_product_spec", e -> {
            Host.tap(e, "可湿性粉剂");
            Host.tap(e, "低毒");
            Host.click(e, "tv_confirm");
        });
        // Publishing with every row but the price filled must stop at the empty-price toast and
        // send nothing.
        Host.click(screen, "bt_confirm_publish");
        assertEquals("产品价格不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Host.server.last(PUBLISH));

        fillPrice(c, "12");
        Host.click(screen, "bt_confirm_publish");
        confirm();
        JsonObject sent = Host.server.last(PUBLISH);
        JsonObject res = sent.getAsJsonObject("agriculture_resource");
        // The fields are joined into one string so a single assertion shows every mismatch at
        // once. JsonElement.toString keeps numbers bare and arrays bracketed, while the prices are
        // read with getAsString.
        assertEquals("15501 15502 22 [3] 12.0 10.0", sent.get("product_id") + " " + sent.get("breed_id") + " " + sent.get("location_id") + " "
                + sent.get("logistic_options") + " " + sent.getAsJsonObject("supply_price").get("price_large").getAsString() + " " + sent.getAsJsonObject("supply_price").get("price_large_amount").getAsString());
        assertEquals("绿丰 绿丰农化 吡虫啉 10 PD20080001 500 20 [22]", res.get("brand_name").getAsString() + " " + res.get("factory").getAsString() + " "
                + res.getAsJsonObject("active_contents").get("main_content").getAsString() + " " + res.getAsJsonObject("active_contents").get("main_content_amount") + " "
                + res.getAsJsonArray("cert_no").get(0).getAsJsonObject().get("value").getAsString() + " "
                + res.getAsJsonObject("packaging").get("net_weight") + " " + res.getAsJsonObject("packaging").get("package_amount") + " " + res.get("sale_area"));
        // Takes the first chosen option of each of the two properties, which the spec editor
        // filled from its two taps.
        assertEquals("[311, 322]", "[" + sent.getAsJsonArray("properties").get(0).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject().get("id") + ", "
                + sent.getAsJsonArray("properties").get(1).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject().get("id") + "]");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPesticideOpenedByIdLoadsSavesAnEditGoesOffSaleAndIsDeleted() {
        // SUPPLY_ID with ON_SALE "1" loads an existing on-sale supply instead of a blank form. The
        // breed row then shows category and breed separated by a space.
        ActivityController<PublishPesticidesActivity> c = Host.open(PublishPesticidesActivity.class, new Intent().putExtra("SUPPLY_ID", "9101").putExtra("ON_SALE", "1"));
        Activity screen = c.get();
        assertEquals("杀虫剂 吡虫啉", text(screen, "tv_product_breed"));
        assertEquals("绿丰", text(screen, "et_product_supply_brand"));
        // The registration editor is opened only to check it starts with the saved number; the
        // filler sets no result.
        edit(c, "tv_product_register", e -> assertEquals("PD20080001", text(e, "et_register_num_1")));
        // Taking the supply off sale asks first, then sends close_supply with is_twice_ok 1 and
        // clears on_sale in the store. The button's label then changes to the put-on-sale wording.
        Host.click(screen, "btn_on_off_product");
        confirm();
        assertEquals(1, Host.server.last("supply_mgr/v11/supply/close_supply").get("is_twice_ok").getAsInt());
        assertEquals(0, Host.server.store.supply(9101).get("on_sale").getAsInt());
        assertEquals("上架", text(screen, "btn_on_off_product"));
        Host.input(screen, "et_product_factory", "新厂家");
        // Saving after editing the factory writes the new name into the stored supply and closes
        // the form.
        Host.click(screen, "btn_save_product");
        confirm();
        assertEquals("新厂家", Host.server.store.supply(9101).getAsJsonObject("agriculture_resource").get("factory").getAsString());
        assertTrue(screen.isFinishing());

        Activity delete = Host.open(PublishPesticidesActivity.class, new Intent().putExtra("SUPPLY_ID", "9101").putExtra("ON_SALE", "1")).get();
        Host.click(delete, "btn_delete_product");
        confirm();
        // Delete uses the same close_supply endpoint with is_twice_ok 2 and removes the supply
        // from the store.
        assertEquals(2, Host.server.last("supply_mgr/v11/supply/close_supply").get("is_twice_ok").getAsInt());
        assertNull(Host.server.store.supply(9101));
    }

    @Test
    public void aFertilizerPublishesItsNutrientsAndEditedGoesOffSaleReturningItsPosition() {
        ActivityController<PublishFertilizerActivity> c = Host.open(PublishFertilizerActivity.class, new Intent().putExtra("product_id", "15701"));
        Activity screen = c.get();
        fillCommon(c);
        edit(c, "tv_product_nutrient", e -> {
            Host.input(e, "et_nurtrient_dan", "15");
            Host.input(e, "et_nurtrient_jia", "15");
            Host.click(e, "tv_title_bar_action");
        });
        fillPrice(c, "150");
        // locationAnswer is a shared static, so it is restored in finally; otherwise later tests
        // would get this market even if the click throws.
        Intent place = PluginWorkHelper.locationAnswer;
        try {
            LocationEntity market = new LocationEntity();
            market.market_id = 901;
            // A market with id 901 and a full name; the published supply later shows that full
            // name as its address.
            PluginWorkHelper.locationAnswer = new Intent().putExtra("result_extra_location", market).putExtra("result_extra_location_fullname", "寿光农产品物流园");
            Host.click(screen, "tv_product_address");
        } finally {
            PluginWorkHelper.locationAnswer = place;
        }
        Host.click(screen, "bt_confirm_publish");
        confirm();
        JsonObject sent = Host.server.last(PUBLISH);
        assertEquals("15 15", sent.getAsJsonObject("agriculture_resource").getAsJsonObject("nutri_contents").get("N") + " "
                + sent.getAsJsonObject("agriculture_resource").getAsJsonObject("nutri_contents").get("K"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The test expects the new supply to be stored as 90001; reopening it must show the
        // market's full name in the address row.
        assertEquals("寿光农产品物流园", text(Host.open(PublishFertilizerActivity.class, new Intent().putExtra("SUPPLY_ID", "90001").putExtra("ON_SALE", "1")).get(), "tv_product_address"));

        Activity edit = Host.open(PublishFertilizerActivity.class, new Intent().putExtra("SUPPLY_ID", "9102").putExtra("ON_SALE", "1").putExtra("POSITION", "4")).get();
        assertEquals("丰田", text(edit, "et_product_supply_brand"));
        Host.click(edit, "btn_on_off_product");
        confirm();
        // The fertilizer form goes off sale through on_off_agri_res with op 0, not close_supply.
        assertEquals(0, Host.server.last("supply_mgr/v12/supply/on_off_agri_res").get("op").getAsInt());
        assertEquals(0, Host.server.store.supply(9102).get("on_sale").getAsInt());
        // POSITION arrives as the string "4" and must come back as the int extra intentremoveitem;
        // the default of -1 makes a missing extra fail.
        assertEquals(4, shadowOf(edit).getResultIntent().getIntExtra("intentremoveitem", -1));

        // An off-sale fertilizer is put back on sale through edit_supply_agri_res with its id, and
        // the store's on_sale becomes 1.
        Activity open = Host.open(PublishFertilizerActivity.class, new Intent().putExtra("SUPPLY_ID", "9102").putExtra("ON_SALE", "0")).get();
        Host.click(open, "btn_on_off_product");
        confirm();
        assertEquals(9102, Host.server.last("supply_mgr/v12/supply/edit_supply_agri_res").get("supply_id").getAsInt());
        assertEquals(1, Host.server.store.supply(9102).get("on_sale").getAsInt());
    }

    @Test
    public void aSaleAreaReplacesTheAreasInsideItAndAnAreaInsideAChosenOneIsDropped() {
        Intent answer = PluginWorkHelper.locationAnswer;
        try {
            Activity screen = Host.open(PublishPesticidesActivity.class, new Intent()).get();
            // Picks a city, then its province, then another city inside that province. The
            // province must replace the first city, and the later city must be dropped because the
            // province already covers it. Only the province chip may remain.
            for (Intent picked : new Intent[]{PluginWorkHelper.location(221, "栖霞"), PluginWorkHelper.location(2, "山东"), PluginWorkHelper.location(22, "烟台")}) {
                PluginWorkHelper.locationAnswer = picked;
                Host.click(screen, "rl_product_area");
            }
            java.util.List<String> chips = Host.texts(Host.view(screen, "frg_sale_areas"));
            // The chip list is the failure message, so a failing run shows which areas were kept.
            assertTrue(chips.toString(), chips.contains("山东") && !chips.contains("栖霞") && !chips.contains("烟台"));
        } finally {
            PluginWorkHelper.locationAnswer = answer;
        }
    }
}
