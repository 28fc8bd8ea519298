/*
 * Walks the supply publishing wizard one screen at a time (time, spec, images, price, place,
 * review) and checks the JSON each publish or edit sends to the fake server. It also covers two
 * branches: a product with no specs and a supply that is still being planted. A last test saves a
 * draft and reopens the form at ages on either side of five minutes. @Before resets the
 * PublishProductEntity singleton, so values one test's wizard collected do not carry into the
 * next.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.SupplyPrefrences;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.plugin.common.manager.FormCacheManager;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupplyWizardTest {
    @Before
    public void load() {
        Host.load();
        PublishProductEntity.getInstance().setInstanceNull();
    }

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /**
     * Defaults to product 301 and breed 3011, which the review later shows as 苹果 - 红富士.
     */
    private static Activity start(String choice) {
        return start("301", "3011", choice);
    }

    /**
     * Opens the first step with the product and breed extras, picks the stock choice by its label,
     * confirms, and returns the activity that step launched.
     */
    private static Activity start(String product, String breed, String choice) {
        Activity time = Host.open(SupplyTimeActivity.class, new Intent().putExtra("product_id", product).putExtra("breed_id", breed)).get();
        Host.tap(time, choice);
        Host.click(time, "tv_confirm");
        return Host.next(time);
    }

    @Test
    public void theWizardGoesThroughEveryStepToTheReviewAndPublishes() {
        // A last location is saved first. The publish below still sends location_id 221 rather
        // than 42, so the place picked in the wizard takes precedence over the saved one.
        LocationEntity last = new LocationEntity(42);
        last.setDisplayName("河北 保定");
        SupplyPrefrences.getInstance().saveLocationEntity(last);
        Activity spec = start("现在有货");
        Host.tap(spec, "80mm以上");
        Host.tap(spec, "纸箱");
        Host.click(spec, "tv_confirm");
        Activity img = Host.next(spec);
        // The second tap targets the button's new label after one image, which adds a second
        // image; the review later counts two.
        Host.tap(img, "添加图片");
        Host.tap(img, "已添加1张图片，点击继续添加");
        Host.click(img, "tv_confirm");
        Activity price = Host.next(img);
        Host.input(price, "et_amount_price", "3.5");
        Host.input(price, "et_min_amount", "1000");
        Host.click(price, "tv_confirm");
        Activity place = Host.next(price);
        // Tapping province, city and county in turn completes the place step without any confirm
        // click.
        for (String name : new String[]{"山东", "烟台", "栖霞"}) Host.tap(place, name);
        Activity review = Host.next(place);
        assertTrue(texts(review).containsAll(List.of("苹果 - 红富士", "纸箱", "3.5元/斤", "1000斤起", "现货", "栖霞")));
        assertFalse(review.isFinishing());
        assertTrue(texts(review).contains("已添加2个图片/视频") && Host.view(review, "bt_confirm_publish").isEnabled());
        // The shared pick helper opens the service row's chooser and runs the lambda inside it.
        PublishSupplyFormTest.pick(review, "tv_product_service", service -> {
            Host.tap(service, "坏果包赔");
            Host.tap(service, "确定");
        });
        Host.click(review, "bt_confirm_publish");

        JsonObject sent = Host.server.last("supply_mgr/v12/supply/publish_supply");
        // Three fields are joined into one string to compare at once: breed 3011, in_stock 1 for
        // 现在有货, and location 221 for 栖霞.
        assertEquals("[3011,1,221]", "[" + sent.get("breed_id") + "," + sent.get("in_stock") + "," + sent.get("location_id") + "]");
        assertEquals("3.5 1000", sent.getAsJsonObject("supply_price").get("price_large").getAsString() + " " + sent.getAsJsonObject("supply_price").get("price_large_amount").getAsString());
        // 坏果包赔 is sent as option 11 of spec 1.
        assertEquals("[{\"spec_id\":1,\"option_ids\":[11]}]", sent.get("service_tags").toString());
        assertEquals(2, sent.getAsJsonArray("properties").size());
        // Both media go into the single video_img array. The product_img and
        // videoPicPreviewEntities fields must not appear in the request.
        assertEquals("2 false false", sent.getAsJsonArray("video_img").size() + " " + sent.has("product_img") + " " + sent.has("videoPicPreviewEntities"));
        assertTrue(review.isFinishing());
        // The fake store keeps the new supply under id 90001, with its name built from the breed
        // followed by the product.
        assertEquals("红富士苹果", Host.server.store.supply(90001).get("supply_name").getAsString());

        // Reopening that id as an on-sale edit must bring back both media and the chosen service.
        Activity edit = Host.open(FirstPublishSupplyActivity.class, new Intent().putExtra("SUPPLY_ID", "90001").putExtra("ON_SALE", "1")).get();
        assertTrue(texts(edit).containsAll(List.of("已添加2个图片/视频", "坏果包赔;")));
        PublishSupplyFormTest.pick(edit, "tv_product_service", service -> {
            // The chooser must show the saved service as checked and the other one as unchecked.
            assertTrue(texts(service).containsAll(List.of("[x] 坏果包赔", "[ ] 24小时发货")));
            Host.tap(service, "24小时发货");
            Host.tap(service, "确定");
        });
        Host.click(edit, "btn_save_product");
        // The edit keeps the first tag and adds 24小时发货 as option 21 of spec 2.
        assertEquals("[{\"spec_id\":1,\"option_ids\":[11]},{\"spec_id\":2,\"option_ids\":[21]}]", Host.server.last("supply_mgr/v12/supply/edit_supply").get("service_tags").toString());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aProductWithoutSpecsSkipsTheSpecStep() {
        // Product 303 has no specs, so the spec screen finishes itself and goes straight to the
        // image step.
        Activity spec = start("303", "3031", "现在有货");
        assertTrue(spec.isFinishing());
        assertEquals(SupplyPublishImgActivity.class.getName(), shadowOf(spec).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stillPlantingPicksItsSeasonAndPublishesPlantingInfo() {
        // Tapping 中旬 and then 下旬 picks the season range. Host.later(100) runs between the taps so
        // each one is handled before the next.
        Activity date = start("还在种植");
        Host.tap(date, "中旬");
        Host.later(100);
        Host.tap(date, "下旬");
        Host.later(100);
        Host.click(date, "tv_select_dates_done");
        Activity plant = Host.next(date);
        assertTrue(texts(plant).contains("苹果 红富士"));
        Host.click(plant, "tv_confirm");
        JsonObject card = Host.server.last("jy/v12/supply/publish_plant").getAsJsonArray("plant").get(0).getAsJsonObject();
        assertEquals(3011, card.get("breed_id").getAsLong());
        // The dates end in 2 and 3, the middle and last parts of the month picked above.
        assertTrue(card.get("start_date").getAsString().endsWith("2") && card.get("end_date").getAsString().endsWith("3"));
        // Exactly one plant record reaches the store.
        assertEquals(1, Host.server.store.plants.size());
        assertTrue(plant.isFinishing());
    }

    @Test
    public void aDraftOfTheSameProductComesBackOnlyWithinFiveMinutes() {
        SupplyApi.SupplyEditPublishRequestV12 request = new SupplyApi.SupplyEditPublishRequestV12();
        request.product_id = 301;
        request.breed_id = 3011;
        request.in_stock = 1;
        request.supply_price = new SupplyPriceEntity();
        request.supply_price.price_large = "3.5";
        request.supply_price.price_unit = 7;
        // subList(1, 2) takes one entry, the configuration at index 1, from the manager's service
        // tags.
        request.serviceTagEntities = SupplyPurchaseManager.getInstance().getServiceTagConfigs().subList(1, 2);
        ((FirstPublishSupplyActivity) Host.open(FirstPublishSupplyActivity.class, FirstPublishSupplyActivity.getIntent2Me(request)).get()).saveDraft();
        for (int minutes : new int[]{4, 6}) {
            // Backdates the draft's creation time by 4 and then 6 minutes. At 4 (under 5) the
            // price and services must come back; at 6 they must not.
            SupplyPrefrences.getInstance().save(FirstPublishSupplyActivity.DRAFT_CREATE_TIME_KEY, System.currentTimeMillis() - minutes * 60_000L);
            FirstPublishSupplyActivity again = (FirstPublishSupplyActivity) Host.open(FirstPublishSupplyActivity.class, new Intent().putExtra("product_id", "301").putExtra("breed_id", "3011")).get();
            again.restoreDraft();
            Host.settle();
            assertEquals(minutes < 5, texts(again).containsAll(List.of("3.5元/斤", "24小时发货,48小时发货;")));
        }
        // After the expired attempt the cached draft is gone too, so an expired draft is deleted
        // rather than kept.
        assertNull(FormCacheManager.restore(org.robolectric.RuntimeEnvironment.getApplication(), "user_publish_supply_product_draft"));
    }
}
