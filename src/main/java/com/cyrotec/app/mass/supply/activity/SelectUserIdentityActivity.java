/*
 * Shows a screen where the user picks a seller identity from radio buttons built out of every sub
 * type of every known category, with the type passed in by the caller checked. Clicking a button
 * sends back that type id and name as the result and closes the page. Both onCreate and onClick
 * only build AspectJ join points and closures and hand them to EventHandler around advice. The
 * real bodies sit in static methods that run when the advice proceeds, sharing selectedTypeId and
 * selectedView with the instance.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.UserIdentityCategoryEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;
import com.cyrotec.app.plugin.common.view.FlowRadioGroup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "选择卖家身份")
@PageID(value = "page_id_type_selector")
public class SelectUserIdentityActivity extends SupplyActivity {

    /**
     * Describes execution of onCreate(Bundle); it is built once in the static initializer, before
     * any instance can make a join point from it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    FlowRadioGroup typeRadioGroup;
    /**
     * Intent keys, assigned in the static block, used both for the incoming type id and for the
     * result's type id and name.
     */
    public static String EXTRA_IDENTITY_TYPE;
    public static String EXTRA_IDENTITY_NAME;

    /**
     * 上一页选过的身份
     */
    int selectedTypeId;

    /**
     * Button of the current choice, set while populating when the ids match, or on click.
     */
    TextView selectedView;

    static {
        initJoinPoints();
        EXTRA_IDENTITY_TYPE = "identity_type";
        EXTRA_IDENTITY_NAME = "identity_name";
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectUserIdentityActivity.java", SelectUserIdentityActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SelectUserIdentityActivity",
                "android.os.Bundle", "bundle", "", "void"), 39);
    }

    /**
     * Intent that opens this page with the previously chosen type id, so that its button starts
     * checked.
     */
    public static Intent getIntent2Me(int identityTypeId) {
        Intent intent = newIntent(SelectUserIdentityActivity.class);
        intent.putExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_TYPE, identityTypeId);
        return intent;
    }

    // Actual body of onCreate, invoked through the event handler's around advice
    static final void runOnCreate(SelectUserIdentityActivity activity, Bundle bundle, JoinPoint point) {
        // The superclass onCreate is reached through superOnCreate because a static method cannot
        // call super; the layout must be set before findViewById can find the group.
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_select_identity_layout);
        // Defaults to 0 when the extra is absent, so no button starts checked unless some type id
        // is 0.
        activity.selectedTypeId = activity.getIntent().getIntExtra(EXTRA_IDENTITY_TYPE, 0);
        activity.setTitleText("选择身份");
        activity.typeRadioGroup = (FlowRadioGroup) activity.findViewById(R.id.fl_write_user_info_user_type);
        // typeRadioGroup must already be assigned here, because populateCategories adds every
        // button to it.
        activity.populateCategories(UserIdentityCategoryManager.getInstance().getUserIdCategories());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Nothing runs directly: runOnCreate runs only if the aroundCreate advice proceeds through
        // CreateClosure, which expects this array order.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, bundle, point};
        handler.aroundCreate(new CreateClosure(args).linkClosureAndJoinPoint(69648));
    }

    private void populateCategories(List<UserIdentityCategoryEntity> categories) {
        int mMargin = this.getResources().getDimensionPixelSize(R.dimen.px_24);
        // Three buttons per row with room for four margins; if the margin resolves to 24 px on a
        // 1080 px screen, the width is (1080 − 96) / 3 = 328.
        int mWidth = (DisplayUtil.getScreenWidth() - mMargin * 4) / 3;
        int mHeight = getResources().getDimensionPixelSize(R.dimen.px_98);
        for (UserIdentityCategoryEntity categoryEntity : categories) {
            for (final UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity entity : categoryEntity.sub_types) {
                RadioButton typeTV = (RadioButton) View.inflate(this, R.layout.view_property_item_button_v2, null);
                typeTV.setMinWidth(mWidth);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(mWidth, mHeight);
                typeTV.setLayoutParams(layoutParams);
                typeTV.setText(entity.name);
                typeTV.setGravity(Gravity.CENTER);
                typeRadioGroup.addView(typeTV);
                // If several sub types share the preselected id, selectedView ends up as the last
                // of them.
                boolean checked = entity.type_id == selectedTypeId;
                typeTV.setChecked(checked);
                if (checked) {
                    selectedView = typeTV;
                    selectedTypeId = entity.type_id;
                }
                // Each listener keeps the activity and its own entity, so a click knows which
                // identity to return.
                typeTV.setOnClickListener(new IdentityClickListener(this, entity));
            }
        }
    }

    /**
     * Lets the static create body call SupplyActivity.onCreate, since super is usable only inside
     * an instance method.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * A static nested class, so it holds the activity through an explicit reference.
     */
    static class IdentityClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final SelectUserIdentityActivity outer;
        final UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity entity;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("SelectUserIdentityActivity.java", IdentityClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SelectUserIdentityActivity$IdentityClickListener", "android.view.View", "v", "", "void"), 73);
        }

        IdentityClickListener(SelectUserIdentityActivity activity, UserIdentityCategoryEntity.UserIdentityCategorySubTypeEntity entity) {
            this.outer = activity;
            this.entity = entity;
        }

        // Actual click handling: returns the chosen identity to the caller
        static final void createEntityEvent(IdentityClickListener listener, View v, JoinPoint point) {
            // The clicked view is the RadioButton inflated in populateCategories, so the cast to
            // TextView holds.
            listener.outer.selectedView = (TextView) v;
            listener.outer.selectedTypeId = listener.entity.type_id;
            Intent intent = new Intent();
            intent.putExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_TYPE, listener.outer.selectedTypeId);
            intent.putExtra(SelectUserIdentityActivity.EXTRA_IDENTITY_NAME, listener.entity.name);
            // The caller receives RESULT_OK with the type id and name, and finish closes the page.
            listener.outer.setResult(Activity.RESULT_OK, intent);
            listener.outer.finish();
        }

        /**
         * A second advice layer: createEntityEvent runs only if aroundTrackedClick proceeds
         * through ClickResultClosure.
         */
        static final void recordClickEvent(IdentityClickListener listener, View v, JoinPoint point) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, v, point};
            handler.aroundTrackedClick(new ClickResultClosure(args).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View v) {
            try {
                // The chain runs aroundClick, ClickTrackClosure, recordClickEvent,
                // aroundTrackedClick, ClickResultClosure, then createEntityEvent.
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, v, point};
                handler.aroundClick(new ClickTrackClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
