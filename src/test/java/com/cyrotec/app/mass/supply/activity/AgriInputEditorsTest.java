/*
 * Robolectric tests for the screens that edit one field of an agricultural-input supply: register
 * numbers, packaging spec, price tiers, nutrient content and active contents. Each test opens the
 * editor through Host with an intent that carries the starting entity. It then types into views
 * looked up by string id and taps the title-bar action or the finish button. A run that is
 * accepted is read back with result(). A run that is refused must leave a toast with the expected
 * text and keep the screen open, which assertToastAndStays checks. The helpers below reach into
 * the shared price-input compound view by its child ids.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.ActiveContentsEntity;
import com.cyrotec.app.mass.supply.apiEntity.NutriContentsEntity;
import com.cyrotec.app.mass.supply.apiEntity.PackagingEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AgriInputEditorsTest {
    /**
     * Host.load runs before each test, ahead of every Host.open call these tests make.
     */
    @Before
    public void load() {
        Host.load();
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity screen, String id) {
        return ((TextView) Host.view(screen, id)).getText().toString();
    }

    /**
     * Price inputs are compound views that share child ids, so the unit label is searched for
     * inside the view named by priceViewId rather than on the whole screen.
     */
    private static String unitOf(Activity screen, String priceViewId) {
        return ((TextView) Host.view(screen, priceViewId).findViewById(R.id.tv_publish_price_unit)).getText().toString();
    }

    /**
     * Sets the text straight on the compound view's inner edit field, edt_publish_price; an empty
     * value clears it.
     */
    private static void inputPrice(Activity screen, String priceViewId, String value) {
        ((TextView) Host.view(screen, priceViewId).findViewById(R.id.edt_publish_price)).setText(value);
    }

    /**
     * Clicking the unit view opens a picker dialog. The helper selects the row at index, passing
     * it as both position and id, then confirms with tv_ok. It assumes the latest dialog is the
     * one this click opened, so no other dialog may open in between.
     */
    private static void pickUnit(View unitView, int index) {
        unitView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.list_price_unit)).performItemClick(null, index, index);
        dialog.findViewById(R.id.tv_ok).performClick();
        Host.settle();
    }

    /**
     * Checks RESULT_OK before reading the extra, so a screen that refused the input fails here on
     * the result code instead of with a null intent. T is inferred from the caller's assignment,
     * so a wrong type fails only at that assignment.
     */
    private static <T> T result(Activity screen, String key) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return (T) shadowOf(screen).getResultIntent().getSerializableExtra(key);
    }

    /**
     * The toast must match exactly, and the screen must not be finishing, which shows the editor
     * refused the input rather than returning it.
     */
    private static void assertToastAndStays(Activity screen, String toast) {
        Host.click(screen, "tv_title_bar_action");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /**
     * Pesticide pages show four rows: the row-4 label is checked, and the 生产许可证号 entry fills row
     * 2.
     */
    @Test
    public void registerNumShowsThePesticideRowsAndReturnsTheTrimmedFilledOnes() {
        ArrayList<KeyValueEntity> given = new ArrayList<>(Arrays.asList(new KeyValueEntity("农药登记证号", "PD20080001"), new KeyValueEntity("生产许可证号", "XK13-003")));
        Activity screen = Host.open(EditRegisterNumActivity.class, new Intent().putExtra("cert_no", given).putExtra("fromPage", "publish_pesticides")).get();
        assertEquals("分装登记证号", text(screen, "tv_register_num_4"));
        assertEquals("XK13-003", text(screen, "et_register_num_2"));
        // Two spaces are empty once trimmed, so the 生产许可证号 row is left out of the result.
        Host.input(screen, "et_register_num_2", "  ");
        Host.input(screen, "et_register_num_3", " GB 123 ");
        Host.click(screen, "tv_title_bar_action");
        ArrayList<KeyValueEntity> out = result(screen, "cert_no");
        assertEquals(2, out.size());
        assertEquals("农药登记证号=PD20080001", out.get(0).key + "=" + out.get(0).value);
        // Row 3 returns under the key 产品标准证号. The outer spaces of " GB 123 " are trimmed and the
        // inner one is kept, and the result lists rows in row order.
        assertEquals("产品标准证号=GB 123", out.get(1).key + "=" + out.get(1).value);
    }

    @Test
    public void registerNumForFertilizerHasTwoRowsAndDropsOtherKeys() {
        // The 农药登记证号 entry has no row on a fertilizer page, because row 1 is 产品登记证号 there; row 1
        // stays empty and the entry is dropped from the result.
        ArrayList<KeyValueEntity> given = new ArrayList<>(Arrays.asList(new KeyValueEntity("农药登记证号", "PD1"), new KeyValueEntity("生产许可证号", "XK2")));
        Activity screen = Host.open(EditRegisterNumActivity.class, new Intent().putExtra("cert_no", given).putExtra("fromPage", "publish_fertilizer")).get();
        assertEquals("产品登记证号", text(screen, "tv_register_num_1"));
        assertEquals("", text(screen, "et_register_num_1"));
        // Row 3 is GONE for fertilizer, leaving two visible rows.
        assertEquals(View.GONE, Host.view(screen, "et_register_num_3").getVisibility());
        Host.click(screen, "tv_title_bar_action");
        ArrayList<KeyValueEntity> out = result(screen, "cert_no");
        assertEquals(1, out.size());
        assertEquals("生产许可证号", out.get(0).key);
    }

    /**
     * form goes into package_unit, the code the form radio buttons map to; in the tests, 5 checks
     * 箱 and tapping the first button returns 1.
     */
    private static PackagingEntity packaging(int netWeight, String unit, int amount, int form) {
        PackagingEntity p = new PackagingEntity();
        p.net_weight = netWeight;
        p.net_weight_unit = unit;
        p.package_amount = amount;
        p.package_unit = form;
        return p;
    }

    @Test
    public void packagingShowsTheSpecAndReturnsTheNewForm() {
        Activity screen = Host.open(FillPackagingSpecActivity.class, new Intent().putExtra("packaging", packaging(500, "ml", 20, 5))).get();
        ViewGroup forms = (ViewGroup) Host.view(screen, "ll_packaging_forms");
        // package_unit 5 checks the second radio button, whose text is 箱, and the two unit labels
        // below are built from that form.
        assertTrue(((TextView) forms.getChildAt(1)).getText().equals("箱") && ((android.widget.RadioButton) forms.getChildAt(1)).isChecked());
        assertEquals("ml/箱", unitOf(screen, "edit_packaging_net_weight"));
        assertEquals("箱/件", unitOf(screen, "edit_packaging_single_amount"));
        // Picking the first form changes only package_unit; net weight, unit and amount come back
        // as given (500, ml, 20).
        forms.getChildAt(0).performClick();
        Host.click(screen, "tv_title_bar_action");
        PackagingEntity out = result(screen, "packaging");
        assertEquals("500 ml 20 1", out.net_weight + " " + out.net_weight_unit + " " + out.package_amount + " " + out.package_unit);
        // The amount was left as given, so no clean_price flag is returned.
        assertFalse(shadowOf(screen).getResultIntent().hasExtra("clean_price"));
    }

    @Test
    public void packagingNeedsAFormAndANetWeightAndTakesTheDialogUnit() {
        // With no packaging extra, the screen starts with no form and no net weight.
        Activity screen = Host.open(FillPackagingSpecActivity.class, new Intent()).get();
        assertToastAndStays(screen, "请选择包装形式");
        View unit = Host.view(screen, "edit_packaging_net_weight").findViewById(R.id.tv_publish_price_unit);
        // Before a form is chosen, the unit picker refuses to open and shows a toast instead.
        unit.performClick();
        assertEquals("请首先选择包装形式", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) Host.view(screen, "ll_packaging_forms")).getChildAt(0).performClick();
        assertToastAndStays(screen, "请填写净含量");
        // Dialog row 1 is g, and the label takes the form from the first radio button, giving g/袋.
        pickUnit(unit, 1);
        assertEquals("g/袋", unitOf(screen, "edit_packaging_net_weight"));
        inputPrice(screen, "edit_packaging_net_weight", "250");
        Host.click(screen, "tv_title_bar_action");
        PackagingEntity out = result(screen, "packaging");
        // The amount was never entered, so it returns 0, and the first form returns package_unit
        // 1.
        assertEquals("250 g 0 1", out.net_weight + " " + out.net_weight_unit + " " + out.package_amount + " " + out.package_unit);
    }

    @Test
    public void packagingWithTheAmountClearedReturnsCleanPrice() {
        Activity screen = Host.open(FillPackagingSpecActivity.class, new Intent().putExtra("packaging", packaging(500, "ml", 20, 5))).get();
        // Clearing the amount of a spec that had 20 returns package_amount 0 and also sets
        // clean_price true in the result.
        inputPrice(screen, "edit_packaging_single_amount", "");
        Host.click(screen, "tv_title_bar_action");
        assertEquals(0, this.<PackagingEntity>result(screen, "packaging").package_amount);
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("clean_price", false));
    }

    @Test
    public void agriPriceShowsThePriceAndReturnsItInTheUnitPicked() {
        SupplyPriceEntity price = new SupplyPriceEntity();
        price.price_large = "12.5";
        price.price_large_amount = "10.0";
        price.price_unit = 1;
        // The title extra "20袋" is placed into the large-price header, and price_unit 1 makes the
        // price label read 元/袋.
        Intent intent = new Intent().putExtra("supply_price", price).putExtra("package_spec", packaging(500, "ml", 20, 1)).putExtra("unit", 1).putExtra("title", "20袋");
        Activity screen = Host.open(EditAgriPriceActivity.class, intent).get();
        assertEquals("起批价 ( 一件＝20袋 )", text(screen, "tv_price_large_title"));
        assertEquals("元/袋", unitOf(screen, "edit_price_large"));
        // The threshold "10.0" is shown as "10", without the trailing ".0".
        assertEquals("10", ((TextView) Host.view(screen, "edit_price_large_threshold").findViewById(R.id.edt_publish_price)).getText().toString());
        // Choosing dialog row 1 for the price unit changes the threshold suffix to 件起批 and the
        // returned price_unit to 6.
        pickUnit(Host.view(screen, "edit_price_large").findViewById(R.id.tv_publish_price_unit), 1);
        assertEquals("件起批", unitOf(screen, "edit_price_large_threshold"));
        Host.click(screen, "tv_edit_price_finish");
        SupplyPriceEntity out = result(screen, "supply_price");
        // The large price and threshold strings come back unchanged. price_single is an empty
        // string, which gives the two spaces, and price_unit_single is -1 with no small tier
        // entered.
        assertEquals("12.5 10.0 6  -1", out.price_large + " " + out.price_large_amount + " " + out.price_unit + " " + out.price_single + " " + out.price_unit_single);
    }

    @Test
    public void agriPriceRefusesMissingZeroAndInvertedPrices() {
        Activity screen = Host.open(EditAgriPriceActivity.class, new Intent()).get();
        // Columns: large price, large threshold, small price, small threshold, expected toast.
        // Each row exercises one check. "0.0" is refused as zero, so the price is compared as a
        // number. A small threshold of 8 above a large threshold of 5 is refused.
        String[][] cases = {
                {"", "", "", "", "请填写货品价格"},
                {"", "5", "12", "3", "请完善货品价格"},
                {"0.0", "5", "", "", "货品价格不能为0"},
                {"10", "0", "", "", "货品起批量不能为0"},
                {"10", "", "12", "8", "起批量不能为空"},
                {"10", "5", "12", "8", "小量起批量不能大于大量起批量"}};
        // Tapped once before the loop; the same screen state is then used for all six cases.
        Host.click(screen, "tv_remind");
        // All four fields are overwritten on each pass, so no case keeps input from the one
        // before.
        for (String[] c : cases) {
            inputPrice(screen, "edit_price_large", c[0]);
            inputPrice(screen, "edit_price_large_threshold", c[1]);
            inputPrice(screen, "edit_price_small", c[2]);
            inputPrice(screen, "edit_price_small_threshold", c[3]);
            Host.click(screen, "tv_edit_price_finish");
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void nutrientShowsTheContentsAndReturnsTheEditedOnes() {
        NutriContentsEntity given = new NutriContentsEntity();
        // P and total are left unset and are shown as empty fields.
        given.N = 15;
        given.K = 15;
        given.others = "含微量元素";
        Activity screen = Host.open(EditNutrientContentActivity.class, new Intent().putExtra("nutri_contents", given).putExtra("page_from", "huafei")).get();
        assertEquals("15", text(screen, "et_nurtrient_dan"));
        assertEquals("", text(screen, "et_nurtrient_lin"));
        Host.input(screen, "et_nurtrient_lin", "10");
        // A cleared field returns 0, so K goes from 15 to 0. Total, never entered, also returns 0,
        // and others comes back as given.
        Host.input(screen, "et_nurtrient_jia", "");
        Host.click(screen, "tv_title_bar_action");
        NutriContentsEntity out = result(screen, "nutri_contents");
        assertEquals("15 10 0 0 含微量元素", out.N + " " + out.P + " " + out.K + " " + out.total + " " + out.others);
    }

    @Test
    public void nutrientCutsContentsOver100AndRefusesAllEmpty() {
        Activity screen = Host.open(EditNutrientContentActivity.class, new Intent()).get();
        // Submitting with every nutrient field empty is refused.
        assertToastAndStays(screen, "养分含量不能都为空");
        Host.input(screen, "et_nurtrient_zong", "150");
        // Typing 150 shows the over-100 toast, and the field is left at 15, the input with its
        // last digit cut.
        assertEquals("含量不能大于100%", ShadowToast.getTextOfLatestToast());
        assertEquals("15", text(screen, "et_nurtrient_zong"));
        Host.input(screen, "et_nurtrient_dan", "100");
        // 100 itself is accepted unchanged, so this editor's limit is inclusive.
        assertEquals("100", text(screen, "et_nurtrient_dan"));
    }

    @Test
    public void activeContentsShowsTheContentAndReturnsItWithTheUnitPicked() {
        ActiveContentsEntity given = new ActiveContentsEntity();
        given.main_content = "吡虫啉";
        given.main_content_amount = 200;
        given.main_content_unit = "g/L";
        // The given amount 200 and unit g/L fill the amount and unit views.
        Activity screen = Host.open(FillActiveContentsActivity.class, new Intent().putExtra("active_content", given)).get();
        assertEquals("200", text(screen, "et_main_active_content_amount"));
        assertEquals("g/L", text(screen, "tv_main_active_content_unit"));
        Host.input(screen, "et_main_other_active_contents", "助剂");
        // Dialog row 3 is cfu/g; the name and amount come back as given and others carries the new
        // text.
        pickUnit(Host.view(screen, "tv_main_active_content_unit"), 3);
        Host.click(screen, "tv_title_bar_action");
        ActiveContentsEntity out = result(screen, "active_content");
        assertEquals("吡虫啉 200 cfu/g 助剂", out.main_content + " " + out.main_content_amount + " " + out.main_content_unit + " " + out.others);
    }

    @Test
    public void activeContentsNeedsNameAndAmountAndCapsPercentBelow100() {
        ActiveContentsEntity given = new ActiveContentsEntity();
        given.main_content_amount = 200;
        given.main_content_unit = "g/L";
        Activity screen = Host.open(FillActiveContentsActivity.class, new Intent().putExtra("active_content", given)).get();
        assertToastAndStays(screen, "请填写主要成分名称");
        // Dialog row 0 makes the amount a percentage. The given 200 is over 100, so a toast asks
        // for a new value, and the amount is cleared, as the next refusal shows.
        pickUnit(Host.view(screen, "tv_main_active_content_unit"), 0);
        assertEquals("含量不能大于100%，请重新填写", ShadowToast.getTextOfLatestToast());
        Host.input(screen, "et_main_active_content_name", "吡虫啉");
        assertToastAndStays(screen, "请填写主要成分含量");
        Host.input(screen, "et_main_active_content_amount", "100");
        // Under this unit 100 is cut to 10, so unlike the nutrient editor 100 is not kept.
        assertEquals("10", text(screen, "et_main_active_content_amount"));
    }
}
