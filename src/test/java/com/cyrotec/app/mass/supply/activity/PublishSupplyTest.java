/*
 * Drives the product-title screen through the test host: it opens with a product name, a hint and
 * an empty custom title, takes typed input, and on submit must finish with RESULT_OK and the
 * trimmed input under customTitleKey.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.cyrotec.app.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishSupplyTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void changeProductTitleShowsTheProductAndReturnsTheTrimmedTitle() {
        // The second argument of getIntent2Me is what the EditText shows as its hint, as the next
        // assertion checks.
        Activity screen = Host.open(ChangeProductTitleActivity.class, ChangeProductTitleActivity.getIntent2Me("红富士", "果径80mm", "")).get();
        assertEquals("果径80mm", ((EditText) Host.view(screen, "et_custom_title")).getHint().toString());
        // Spaces are typed on both sides so the result proves trimming: " 山东红富士 " must come back
        // as "山东红富士".
        Host.input(screen, "et_custom_title", " 山东红富士 ");
        Host.click(screen, "tv_submit");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("山东红富士", shadowOf(screen).getResultIntent().getStringExtra(ChangeProductTitleActivity.customTitleKey));
    }
}
