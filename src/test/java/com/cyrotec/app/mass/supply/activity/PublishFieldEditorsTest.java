/*
 * Checks two small field editors on their own, each opened with its input extra and read back
 * through its result intent. The stock picker must show the is_stock value it was given and return
 * the newly chosen one. The quantity editor must refuse empty and zero input with a toast and
 * return the typed amount.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.cyrotec.app.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishFieldEditorsTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void selectIsStockShowsTheGivenChoiceAndReturnsTheNewOne() {
        // is_stock 2 must check the advance-sale box and leave sale-now unchecked.
        Activity screen = Host.open(SelectIsStockActivity.class, new Intent().putExtra("is_stock", 2)).get();
        assertTrue(((CheckBox) Host.view(screen, "btn_sale_in_advance")).isChecked());
        assertFalse(((CheckBox) Host.view(screen, "btn_sale_now")).isChecked());
        // Tapping the sale-now row answers at once with RESULT_OK and is_stock 1; the getIntExtra
        // default of 0 makes a missing extra fail.
        Host.click(screen, "rl_sale_now");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("is_stock", 0));
    }

    @Test
    public void editSupplyQuantityRefusesEmptyAndZeroAndReturnsTheAmount() {
        Activity screen = Host.open(EditSupplyQuantityActivity.class, new Intent().putExtra("supply_unit", 7)).get();
        Host.click(screen, "tv_submit");
        assertEquals("请填写供应量", ShadowToast.getTextOfLatestToast());
        Host.input(screen, "et_supply_quantity", "0");
        Host.click(screen, "tv_submit");
        assertEquals("供应量不能为0", ShadowToast.getTextOfLatestToast());
        // After the zero toast the editor stays open so the amount can be corrected.
        assertFalse(screen.isFinishing());
        Host.input(screen, "et_supply_quantity", "12.5");
        Host.click(screen, "tv_submit");
        // The amount comes back as the typed text "12.5", not as a reformatted number.
        assertEquals("12.5", shadowOf(screen).getResultIntent().getStringExtra("supply_amount"));
    }
}
