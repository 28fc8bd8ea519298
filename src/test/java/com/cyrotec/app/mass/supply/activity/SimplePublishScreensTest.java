/*
 * Covers the small pickers and hand-off screens around publishing a supply, each opened through
 * the test host after Host.load. The location picker is walked one level per tap. The
 * advance-option screen fetches options for a unit and returns the checked one on back. The simple
 * publish and edit screens only record a goWeex route and finish. Draft saving is checked against
 * the shared preferences, and the property picker and its option views are checked for what they
 * return and for dropping old options when bound again.
 */
package com.cyrotec.app.mass.supply.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.host.Host;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.mass.supply.view.ProductPropertyItemRadioGroupV2;
import com.cyrotec.app.mass.supply.view.ProductPropertyItemViewV2;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimplePublishScreensTest {
    @Before
    public void load() {
        Host.load();
    }

    @Test
    public void selectLocationNetDrillsDownToALeafAndReturnsItWithItsPath() {
        Activity screen = Host.open(SelectLocationNetActivity.class, new Intent()).get();
        // Tapping 河北, 石家庄 and 桥西区 in turn reaches a leaf, after which the screen has set its
        // result without any confirm step; the tags are re-read on each pass so the newly opened
        // level is searched.
        for (String name : new String[]{"河北", "石家庄", "桥西区"}) {
            ViewGroup tags = (ViewGroup) ((ViewGroup) Host.view(screen, "lv_product_root")).getChildAt(1);
            for (int i = 0; i < tags.getChildCount(); i++) {
                // Matching is on exact text; a name absent from a level clicks nothing and the
                // later assertions fail.
                if (name.equals(((TextView) tags.getChildAt(i)).getText().toString())) tags.getChildAt(i).performClick();
            }
            Host.settle();
        }
        Intent result = shadowOf(screen).getResultIntent();
        // location_str is the three names joined with no separator, and selected_location is the
        // leaf entity, id 412.
        assertEquals("河北石家庄桥西区", result.getStringExtra("location_str"));
        assertEquals(412, ((SubLocationEntity) result.getParcelableExtra("selected_location")).id);
    }

    @Test
    public void advanceOptionsLoadForTheUnitAndReturnTheCheckedChoice() {
        // Arguments are 5, 9101L and null; only the first is checked, as unit_id in the
        // advance_option request.
        Activity screen = Host.open(AdvanceOptionActivity.class, AdvanceOptionActivity.getIntent2Me(5, 9101L, null)).get();
        assertEquals(5, Host.server.last("supply_mgr/v12/supply/advance_option").get("unit_id").getAsInt());
        ViewGroup list = (ViewGroup) Host.view(screen, "rv_advance_option");
        assertEquals(3, list.getChildCount());
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.fl_sub_option)).getChildAt(1).performClick();
        screen.onBackPressed();
        Host.settle();
        // Only the group with a checked option comes back, as one entry whose first option has
        // option_id 12.
        ArrayList<AdvanceOptionEntity> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("selected_option");
        assertEquals(1, chosen.size());
        assertEquals(12, chosen.get(0).options.get(0).option_id);
    }

    @Test
    public void simplePublishAndEditHandTheHostPageTheirParametersAndFinish() {
        // Each screen turns its extras into a single goWeex route. Publish passes param_title
        // URL-encoded plus from_seller_guide; edit adds edit=true with SUPPLY_ID and ON_SALE.
        // getIntent2Me(9L, 0, 1) must give the same route as the string extras "9" and "1", so the
        // middle 0 does not appear in it.
        Activity publish = Host.open(PublishSupplySimpleActivity.class, new Intent().putExtra("param_title", "苹果").putExtra("from_seller_guide", true)).get();
        Activity edit = Host.open(EditSupplySimpleActivity.class, new Intent().putExtra("SUPPLY_ID", "9").putExtra("ON_SALE", "1")).get();
        Activity editByIds = Host.open(EditSupplySimpleActivity.class, EditSupplySimpleActivity.getIntent2Me(9L, 0, 1)).get();
        // The expected list has exactly three routes in opening order, so any extra route from
        // these screens fails the test; all three screens must also be finishing.
        assertEquals(Arrays.asList("goWeex publish_supply&param_title=" + URLEncoder.encode("苹果") + "&from_seller_guide=true", "goWeex publish_supply&edit=true&SUPPLY_ID=9&ON_SALE=1", "goWeex publish_supply&edit=true&SUPPLY_ID=9&ON_SALE=1"), PluginWorkHelper.routes);
        assertTrue(publish.isFinishing() && edit.isFinishing() && editByIds.isFinishing());
    }

    @Test
    public void simplePublishKeepsADraftAndDeletesIt() {
        PublishSupplySimpleActivity publish = (PublishSupplySimpleActivity) Host.open(PublishSupplySimpleActivity.class, new Intent()).get();
        // saveDraft is called directly with a request holding only a title, and the stored text
        // under DRAFT_INSTANCE_KEY must contain that title.
        SupplyApi.SimpleSupplyDraftRequest draft = new SupplyApi.SimpleSupplyDraftRequest();
        draft.title = "红富士";
        publish.saveDraft(draft);
        SharedPreferences prefs = RxPrefrences.create(publish).sharedPreferences();
        assertTrue(prefs.getString(PublishSupplySimpleActivity.DRAFT_INSTANCE_KEY, "").contains("红富士"));
        // After delDraft the time key reads 0, not the -1 default, and the instance key reads "",
        // not the null default, so both keys are rewritten rather than removed.
        publish.delDraft();
        assertEquals(0L, prefs.getLong(PublishSupplySimpleActivity.DRAFT_TIME_KEY, -1L));
        assertEquals("", prefs.getString(PublishSupplySimpleActivity.DRAFT_INSTANCE_KEY, null));
    }

    @Test
    public void productPropertySimpleReturnsTheOptionPickedWithNoGroupRequired() {
        // Two specs of option type 1 are built: 果径 with options 71 and 72, and 单果重 with option 81;
        // nothing is preselected.
        PropertyListEntity spec = new PropertyListEntity();
        spec.spec_id = 7L;
        spec.name = "果径";
        spec.spec_option_type = 1;
        spec.options = new ArrayList<>(Arrays.asList(new PropertyOptionEntityV5(71, "65", "70", 2), new PropertyOptionEntityV5(72, "70", "75", 2)));
        PropertyListEntity weight = new PropertyListEntity();
        weight.spec_id = 8L;
        weight.name = "单果重";
        weight.spec_option_type = 1;
        weight.options = new ArrayList<>(Arrays.asList(new PropertyOptionEntityV5(81, "6", "0", 2)));
        Activity screen = Host.open(ProductPropertySimpleActivity.class, ProductPropertySimpleActivity.getIntent2Me(new ArrayList<>(Arrays.asList(spec, weight)), new ArrayList<PropertyItemEntity>())).get();
        // Clicking index 1 among view_spec's option views picks option 72. Confirming with 单果重
        // left untouched still succeeds and returns only the picked spec, as "7 72".
        ViewGroup options = (ViewGroup) ((ViewGroup) Host.view(screen, "view_spec")).getChildAt(1);
        options.getChildAt(1).performClick();
        Host.click(screen, "tv_confirm");
        ArrayList<PropertyItemEntity> chosen = shadowOf(screen).getResultIntent().getParcelableArrayListExtra("selected_specification");
        assertEquals(1, chosen.size());
        assertEquals("7 72", chosen.get(0).spec_id + " " + chosen.get(0).options.get(0).id);
    }

    @Test
    public void productPropertySimpleOpensWithASavedChoiceOfASpecLeftWithoutOptions() {
        // Runs once for layout type 0 and once for 2. The spec offers no options yet a saved
        // choice of option 71 is passed in; opening must work and confirming must return an empty
        // list, so that saved choice is dropped, not echoed back.
        for (int layoutType : new int[]{0, 2}) {
            PropertyListEntity spec = new PropertyListEntity();
            spec.spec_id = 7L;
            spec.name = "果径";
            spec.spec_layout_type = layoutType;
            spec.options = new ArrayList<>();
            PropertyItemEntity saved = new PropertyItemEntity(7L, new ArrayList<>(Arrays.asList(new PropertyOptionEntityV5(71, "65", "70", 2))));
            Activity screen = Host.open(ProductPropertySimpleActivity.class, ProductPropertySimpleActivity.getIntent2Me(new ArrayList<>(Arrays.asList(spec)), new ArrayList<>(Arrays.asList(saved)))).get();
            Host.click(screen, "tv_confirm");
            assertTrue(((ArrayList<?>) shadowOf(screen).getResultIntent().getParcelableArrayListExtra("selected_specification")).isEmpty());
        }
    }

    @Test
    public void propertyOptionsBoundAgainShowOnlyTheNewOnes() {
        // The radio group and the checkbox view are each bound first with two options, then with
        // one; a child count of 1 afterwards shows the second bind clears the earlier option views
        // instead of adding to them.
        List<PropertyOptionEntityV5> first = Arrays.asList(new PropertyOptionEntityV5(71, "65", "70", 2), new PropertyOptionEntityV5(72, "70", "75", 2));
        List<PropertyOptionEntityV5> second = Arrays.asList(new PropertyOptionEntityV5(81, "6", "0", 2));
        ProductPropertyItemRadioGroupV2 group = new ProductPropertyItemRadioGroupV2(RuntimeEnvironment.getApplication());
        group.bindData(first, "");
        group.bindData(second, "");
        assertEquals(1, group.getChildCount());
        ProductPropertyItemViewV2 boxes = new ProductPropertyItemViewV2(RuntimeEnvironment.getApplication());
        boxes.bindData(first, "");
        boxes.bindData(second, "");
        assertEquals(1, boxes.getChildCount());
    }
}
