/*
 * Robolectric tests for two small pickers that hand a value back to the screen that opened them.
 * The describe editor returns its edited text only on tv_submit, and back gives RESULT_CANCELED
 * with no intent. The identity picker checks the button for the given identity_type and returns on
 * the first tap, with no confirm step.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.cyrotec.app.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescribeAndIdentityEditorsTest {
    /**
     * Host.load runs before each test, ahead of the screen being opened.
     */
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void describeShowsTheTextReturnsTheEditOnSubmitAndNothingOnBack() {
        Activity screen = Host.open(EditProductDescribeActivity.class, new Intent().putExtra("product_describe", "个大皮薄")).get();
        assertEquals("个大皮薄", ((EditText) Host.view(screen, "et_product_describe")).getText().toString());
        Host.input(screen, "et_product_describe", "个大皮薄，冷链发货");
        Host.click(screen, "tv_submit");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("个大皮薄，冷链发货", shadowOf(screen).getResultIntent().getStringExtra("product_describe"));

        // A second screen with the same input is opened to test back on its own, apart from the
        // submitted one.
        Activity back = Host.open(EditProductDescribeActivity.class, new Intent().putExtra("product_describe", "个大皮薄")).get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        assertNull(shadowOf(back).getResultIntent());
    }

    @Test
    public void identityChecksTheGivenTypeAndReturnsTheTappedOne() {
        Activity screen = Host.open(SelectUserIdentityActivity.class, new Intent().putExtra("identity_type", 5)).get();
        ViewGroup group = (ViewGroup) Host.view(screen, "fl_write_user_info_user_type");
        // In this test type 5 checks child 4 and tapping child 1 returns type 2, so button index
        // and type differ by one.
        assertEquals(8, group.getChildCount());
        RadioButton wholesaler = (RadioButton) group.getChildAt(4);
        assertEquals("批发商", wholesaler.getText().toString());
        assertTrue(wholesaler.isChecked());
        // One tap returns OK with both the type and its label, without a separate confirm.
        group.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("identity_type", 0));
        assertEquals("合作社", shadowOf(screen).getResultIntent().getStringExtra("identity_name"));
    }
}
