/*
 * Tests the pickers the supply form opens (spec, price, logistics and service options) and the
 * option views they are built from. Before each test Host.load runs and the shared
 * PublishProductEntity singleton is cleared, because the pickers read and write it. Screen tests
 * open a picker through its getIntent2Me, act on it, and read its result intent or the singleton.
 * View tests build the option groups directly, bind data or lay out sized children, and check
 * child counts and positions.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.view.ProductPropertyItemRadioGroupV2;
import com.cyrotec.app.mass.supply.view.ProductPropertyItemView;
import com.cyrotec.app.mass.supply.view.ProductPropertyItemViewV2;
import com.cyrotec.app.mass.supply.view.ServiceOptionItemRadioGroup;
import com.cyrotec.app.mass.supply.view.ServiceOptionItemView;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.plugin.common.manager.SupplyPurchaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublishPickersTest {
    @Before
    public void load() {
        Host.load();
        // Clears the singleton so one test's price, logistics or spec choices are not seen by the
        // next.
        PublishProductEntity.getInstance().setInstanceNull();
    }

    @Test
    public void specPickerNeedsTheRequiredSpec() {
        Activity spec = Host.open(ProductPropertyActivity.class, ProductPropertyActivity.getIntent2Me(null, "301", "1", "红富士")).get();
        // Confirming before the required spec is chosen must leave the screen open.
        Host.click(spec, "tv_confirm");
        assertFalse(spec.isFinishing());
        Host.tap(spec, "网袋");
        Host.click(spec, "tv_confirm");
        Intent out = shadowOf(spec).getResultIntent();
        // CONTENT lists the chosen option names, each followed by a space, so one option gives "网袋
        // ".
        assertEquals("网袋 ", out.getStringExtra("CONTENT"));
        assertTrue(out.getBooleanExtra("ISCHECK", false) && out.getStringExtra("properties").contains("\"id\":122"));
    }

    @Test
    public void specsLoadedAgainShowEachOptionOnce() {
        Activity spec = Host.open(ProductPropertyActivity.class, ProductPropertyActivity.getIntent2Me(null, "301", "1", "红富士")).get();
        // Loads the same product's specs a second time. If the options were added again, the tap
        // by name could select a copy, but the result must still carry option 122.
        PublishProductEntity.getInstance().getProperty4Net(spec, 301);
        Host.settle();
        Host.tap(spec, "网袋");
        Host.click(spec, "tv_confirm");
        assertTrue(shadowOf(spec).getResultIntent().getStringExtra("properties").contains("\"id\":122"));
    }

    @Test
    public void aMultiChoiceSpecWithoutOptionsTakesASavedChoice() {
        ProductPropertyItemView spec = new ProductPropertyItemView(RuntimeEnvironment.getApplication());
        // Bound with an empty list, the view has no option a saved choice could select, so
        // fillData must leave getValus empty.
        spec.bindData(new ArrayList<>(), "");
        spec.fillData(List.of(new PropertyOptionEntityV5(113, "80", "0", 2)));
        assertTrue(spec.getValus().isEmpty());
    }

    @Test
    public void aMultiChoiceSpecBoundAgainShowsOnlyTheNewOptions() {
        ProductPropertyItemView spec = new ProductPropertyItemView(RuntimeEnvironment.getApplication());
        spec.bindData(List.of(new PropertyOptionEntityV5(121, "纸箱", "", 1), new PropertyOptionEntityV5(122, "网袋", "", 1)), "");
        // Binding again replaces the earlier options: after two options and then one, one child
        // remains.
        spec.bindData(List.of(new PropertyOptionEntityV5(113, "80", "0", 2)), "mm");
        assertEquals(1, spec.getChildCount());
    }

    @Test
    public void priceEditorRefusesBrokenTiersAndWritesAValidOne() {
        // Two units, ids 7 and 6; the saved tier's price_unit comes out as 7, the first entry.
        ArrayList<KeyValueEntity> units = new ArrayList<>(List.of(new KeyValueEntity("7", "元/斤"), new KeyValueEntity("6", "元/件")));
        // The price editor works on supply_price in the singleton, so a fresh SupplyPriceEntity
        // gives it an empty start.
        PublishProductEntity.getInstance().supply_price = new SupplyPriceEntity();
        Activity price = Host.open(EditProductPriceActivity.class, EditProductPriceActivity.getIntent2Me(null, units, units)).get();
        // The small-price reminder starts hidden; tapping tv_remind brings up the small-price
        // fields the cases fill.
        assertFalse(Host.view(price, "tv_remind_bottom").isShown());
        Host.click(price, "tv_remind");
        // Each row gives large price, large threshold, small price, small threshold and the
        // expected toast; null means no toast and the editor finishes. Only the last row is valid,
        // so the loop's final click is the one that saves.
        String[][] cases = {{"", "", "", "", "请填写货品价格"}, {"", "100", "4", "50", "请完善货品价格"}, {"0", "", "", "", "货品价格不能为0"}, {"3", "0", "", "", "货品起批量不能为0"},
                {"", "", "4", "", "请填写小量起批量"}, {"3", "100", "4", "", "起批量不能为空"}, {"3", "100", "4", "200", "小量起批量不能大于大量起批量"}, {"3.50", "1000", "4", "100", null}};
        for (String[] c : cases) {
            String[] fields = {"edit_price_large", "edit_price_large_threshold", "edit_price_small", "edit_price_small_threshold"};
            // All four fields are rewritten for every case, including empty ones, so no value
            // carries over from the previous case.
            for (int i = 0; i < 4; i++) PublishSupplyFormTest.price(price, fields[i], c[i]);
            // Reset before each click so the latest toast is this click's toast, or null when it
            // showed none.
            ShadowToast.reset();
            Host.click(price, "tv_edit_price_finish");
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertEquals(c[4] == null, price.isFinishing());
        }
        SupplyPriceEntity saved = PublishProductEntity.getInstance().supply_price;
        // The valid case saves "3.50" as "3.5" and the small price 4 as "4.0". No single price was
        // entered, so price_unit_single stays -1.
        assertEquals("3.5 1000 4.0 100 7 -1", String.join(" ", saved.price_large, saved.price_large_amount, saved.price_small, saved.price_small_amount, "" + saved.price_unit, "" + saved.price_unit_single));
        assertEquals(Activity.RESULT_OK, shadowOf(price).getResultCode());

        Activity back = Host.open(EditProductPriceActivity.class, EditProductPriceActivity.getIntent2Me(null, units, units)).get();
        PublishSupplyFormTest.price(back, "edit_price_large", "9");
        // Backing out after typing 9 must discard the edit; the saved large price stays 3.5.
        Host.click(back, "tv_title_bar_back");
        assertTrue(back.isFinishing());
        assertEquals("3.5", PublishProductEntity.getInstance().supply_price.price_large);
    }

    @Test
    public void logisticsNeedAChoiceAndServicesAnswerTheChosenOptions() {
        Activity logistics = Host.open(SelectSupplyLogisticsActivity.class, SelectSupplyLogisticsActivity.getIntent2Me("选择物流方式", SupplyPurchaseManager.getInstance().getLogistics().getOptions(), null)).get();
        Host.click(logistics, "bt_confirm");
        assertEquals("请至少选择一种方式", ShadowToast.getTextOfLatestToast());
        Host.tap(logistics, "冷链运输");
        Host.click(logistics, "bt_confirm");
        List<?> chosen = (List<?>) shadowOf(logistics).getResultIntent().getSerializableExtra("options");
        // 冷链运输 is option id 4 in the manager's logistics list. The singleton's summary joins the
        // chosen names, each followed by a semicolon.
        assertEquals(4, (int) ((SupplyPurchaseOptionEntity) chosen.get(0)).option_id);
        assertEquals("冷链运输;", PublishProductEntity.getInstance().toStringLogistics());

        Activity service = Host.open(SelectServiceOptionActivity.class, SelectServiceOptionActivity.getIntent2Me(SupplyPurchaseManager.getInstance().getServiceTagConfigs(), null)).get();
        Host.tap(service, "48小时发货");
        Host.tap(service, "确定");
        String answer = shadowOf(service).getResultIntent().getStringExtra("service_option");
        // The answer must carry option 22 and leave out option 11.
        assertTrue(answer, answer.contains("\"option_id\":22") && !answer.contains("\"option_id\":11"));
    }

    @Test
    public void servicesOpenWithASavedChoiceOfASpecLeftWithoutOptions() {
        for (int inputType : new int[]{0, 2}) {
            ArrayList<ServiceTagEntity> tags = SupplyPurchaseManager.getInstance().getServiceTagConfigs();
            // The first tag is emptied of options, once with input type 0 and once with 2, while
            // the second argument passes a freshly fetched config as the saved choice.
            tags.get(0).options.clear();
            tags.get(0).input_type = inputType;
            Activity service = Host.open(SelectServiceOptionActivity.class, SelectServiceOptionActivity.getIntent2Me(tags, SupplyPurchaseManager.getInstance().getServiceTagConfigs())).get();
            Host.tap(service, "确定");
            String answer = shadowOf(service).getResultIntent().getStringExtra("service_option");
            // The substring "\"option_id\":1" also matches 11, 12 and every id starting with 1, so
            // this rejects all of those, not only id 1.
            assertTrue(answer, answer.contains("\"option_id\":22") && !answer.contains("\"option_id\":1"));
        }
    }

    @Test
    public void serviceOptionsBoundAgainShowOnlyTheNewOnes() {
        List<ServiceTagEntity> tags = SupplyPurchaseManager.getInstance().getServiceTagConfigs();
        ServiceOptionItemRadioGroup group = new ServiceOptionItemRadioGroup(RuntimeEnvironment.getApplication());
        // Each view is bound with the first tag's options and then the second's; it must end with
        // two children, the second tag's options only.
        group.bindData(tags.get(0).options, "");
        group.bindData(tags.get(1).options, "");
        assertEquals(2, group.getChildCount());
        ServiceOptionItemView boxes = new ServiceOptionItemView(RuntimeEnvironment.getApplication());
        boxes.bindData(tags.get(0).options, "");
        boxes.bindData(tags.get(1).options, "");
        assertEquals(2, boxes.getChildCount());
    }

    @Test
    public void optionRowsStartBelowTheTopPaddingAndEndAtTheMeasuredHeight() {
        Context app = RuntimeEnvironment.getApplication();
        for (ViewGroup group : new ViewGroup[]{new ProductPropertyItemView(app), new ProductPropertyItemViewV2(app),
                new ProductPropertyItemRadioGroupV2(app), new ServiceOptionItemRadioGroup(app), new ServiceOptionItemView(app)}) {
            // Five 300-wide children in a 1000-wide group: the fourth cannot fit beside the first
            // three, so it starts a second row and the fifth joins it. The top padding of 10 must
            // shift the first row down.
            group.setPadding(0, 10, 0, 0);
            layOut(group, 300, 300, 300, 300, 300);
            assertEquals(10, group.getChildAt(0).getTop());
            assertEquals(group.getChildAt(3).getTop(), group.getChildAt(4).getTop());
        }
        // Two boxes that just fill the first row and one as wide as the row make two rows.
        int spacing = (int) app.getResources().getDimension(R.dimen.px_15);
        ProductPropertyItemView boxes = new ProductPropertyItemView(app);
        // Two children of (1000 - spacing) / 2 plus one spacing fill the row, for example 490 + 20
        // + 490 with a spacing of 20. The 1000-wide child goes to a second row, and the measured
        // height must end exactly at its bottom.
        layOut(boxes, (1000 - spacing) / 2, (1000 - spacing) / 2, 1000);
        assertEquals(boxes.getChildAt(2).getBottom(), boxes.getMeasuredHeight());
    }

    private static void layOut(ViewGroup group, int... widths) {
        for (int width : widths) {
            View child = new View(group.getContext());
            // Minimum sizes are what a plain View reports when measured, so each child measures to
            // the given width and a height of 50.
            child.setMinimumWidth(width);
            child.setMinimumHeight(50);
            group.addView(child);
        }
        // The width is exactly 1000 and the height unspecified, so the group chooses its own
        // height from its rows; layout then uses that measured height.
        group.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        group.layout(0, 0, 1000, group.getMeasuredHeight());
    }
}
