/*
 * Lets the user enter a main active ingredient name, a whole-number amount, a unit and other
 * ingredients, and returns them as an ActiveContentsEntity in the activity result. Callers build
 * the launch intent with getIntent2me. initViews reads the entity and page source from it, wires
 * the listeners, builds the unit dialog and then prefills the fields; prefilling must come after
 * the dialog is built because it needs the unit list. onCreate and onClick never run their bodies
 * directly: each packs this, its argument and a JoinPoint into a closure handed to the
 * EventHandler, and the closure's run calls the static body. The unit field is shared by the
 * amount watcher, the dismiss listener and the confirm handler, and while it is "%" amounts are
 * capped below 100.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.ActiveContentsEntity;
import com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(a = "填写有效成分|填写有效成分页面")
@PageID(a = "page_edit_active_element")
public class FillActiveContentsActivity extends SupplyActivity implements View.OnClickListener {

    private EditText mainContentEdit;
    EditText amountEdit;
    TextView unitView;

    private EditText otherContentsEdit;

    /**
     * Entity being edited. It comes from the launch intent and may be null; the confirm handler
     * creates it if still null, then overwrites its fields before returning it.
     */
    private ActiveContentsEntity activeContent;

    public final static String ACTIVE_CONTENT_KEY = "active_content";
    public final static String PAGE_FROM_KEY = "page_from";

    SelectPriceUnitDialog unitDialog;
    /**
     * Unit choices shown by unitDialog. Each entry's key, parsed as a number, must equal its list
     * position, because dialog indexes and parsed keys are used interchangeably.
     */
    ArrayList<KeyValueEntity> unitEntities;
    /**
     * Current unit. It starts as "%", the value of entry 0, which the dialog preselects by
     * default.
     */
    String unit = "%";

    /**
     * Page source sent with every touch listener call. It keeps this default when the intent
     * carries no value or an empty one.
     */
    String pageFrom = "nongyao";

    /**
     * The header and button lookups are null-checked, but the four input views are used without
     * checks, so the layout must contain them.
     */
    protected void initViews() {
        TextView mHeader = (TextView) findViewById(R.id.app_header_text);
        if (mHeader != null) {
            mHeader.setText("有效成分");
        }

        Button tv_title_bar_action = (Button) findViewById(R.id.tv_title_bar_action);
        if (tv_title_bar_action != null) {
            tv_title_bar_action.setText("确认");
            tv_title_bar_action.setOnClickListener(this);
        }
        // Read before populateViews, which prefills the fields from it.
        activeContent = (ActiveContentsEntity) getIntent().getSerializableExtra(ACTIVE_CONTENT_KEY);

        if (!TextUtils.isEmpty(getIntent().getStringExtra(PAGE_FROM_KEY))) {
            pageFrom = getIntent().getStringExtra(PAGE_FROM_KEY);
        }

        mainContentEdit = (EditText) findViewById(R.id.et_main_active_content_name);
        mainContentEdit.setOnTouchListener(new MainContentTouchListener(this));

        otherContentsEdit = (EditText) findViewById(R.id.et_main_other_active_contents);
        otherContentsEdit.setOnTouchListener(new OtherContentsTouchListener(this));

        amountEdit = (EditText) findViewById(R.id.et_main_active_content_amount);
        amountEdit.setOnTouchListener(new AmountTouchListener(this));
        amountEdit.addTextChangedListener(new AmountWatcher(this));

        unitView = (TextView) findViewById(R.id.tv_main_active_content_unit);
        unitView.setOnClickListener(this);

        // Must run before populateViews, which loops over unitEntities and would fail on a null
        // list.
        initUnitDialog();
        populateViews();
    }

    /**
     * Copies only non-empty saved values into the views; any other field keeps its layout default.
     */
    private void populateViews() {
        if (null != activeContent) {
            if (!TextUtils.isEmpty(activeContent.main_content)) {
                mainContentEdit.setText(activeContent.main_content);
            }
            if (!TextUtils.isEmpty(activeContent.main_content_unit)) {
                unitView.setText(activeContent.main_content_unit);
                unit = activeContent.main_content_unit;
                for (KeyValueEntity keyValueEntity : unitEntities) {
                    if (keyValueEntity.getValue().equals(unit)) {
                        // Rebuilds the dialog with the saved unit preselected: a saved "g/L"
                        // matches key "1", giving index 1. A saved unit not in the list keeps the
                        // index-0 dialog, but unit still holds the saved value.
                        unitDialog = new SelectPriceUnitDialog(getContext(), unitEntities, Integer.parseInt(keyValueEntity.getKey()));
                    }
                }
            }
            // Zero counts as no amount, so the field is left empty.
            if (activeContent.main_content_amount != 0) {
                amountEdit.setText(String.valueOf(activeContent.main_content_amount));
            }

            if (!TextUtils.isEmpty(activeContent.others)) {
                otherContentsEdit.setText(activeContent.others);
            }
        }
    }

    /**
     * Static join point parts for onCreate and onClick. They are filled once in the static
     * initializer, before any instance can call those methods.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FillActiveContentsActivity.java", FillActiveContentsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.FillActiveContentsActivity", "android.os.Bundle", "bundle", "", "void"), 47);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.FillActiveContentsActivity", "android.view.View", "v", "", "void"), 155);
    }

    /**
     * Body of onCreate, reached only through OnCreateClosure.
     */
    static final void onCreate_aroundBody0(FillActiveContentsActivity fillActiveContentsActivity, Bundle bundle, JoinPoint joinPoint) {
        fillActiveContentsActivity.superOnCreate(bundle);
        fillActiveContentsActivity.setContentView(R.layout.activity_fill_active_contents);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The state order (this, bundle, join point) must match the casts in OnCreateClosure.run.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
        EventHandler eventHandler = EventHandler.A();
        Object[] state = {this, bundle, makeJP};
        // the real body runs inside the EventHandler around advice
        eventHandler.b(new OnCreateClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Body of onClick, reached through OnClickClosure and then HandleViewClickClosure. It handles
     * the confirm button and the unit label.
     */
    static final void handleViewClick_aroundBody2(FillActiveContentsActivity fillActiveContentsActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_title_bar_action:
                // Name and amount are required; other contents may be empty. The first empty
                // required field shows a toast and stops without setting a result.
                if (fillActiveContentsActivity.mainContentEdit.getText().length() == 0) {
                    ToastUtil.c("请填写主要成分名称");
                    return;
                } else if (fillActiveContentsActivity.amountEdit.getText().length() == 0) {
                    ToastUtil.c("请填写主要成分含量");
                    return;
                }

                final String mainContentName = fillActiveContentsActivity.mainContentEdit.getText().toString();
                String amount = fillActiveContentsActivity.amountEdit.getText().toString();
                String otherContents = fillActiveContentsActivity.otherContentsEdit.getText().toString();
                Intent intent = new Intent();

                // A new entity is made only for a fresh entry; an existing one is updated in
                // place.
                if (fillActiveContentsActivity.activeContent == null) {
                    fillActiveContentsActivity.activeContent = new ActiveContentsEntity();
                }
                fillActiveContentsActivity.activeContent.main_content = mainContentName;
                try {
                    // Only whole numbers pass. An amount such as "12.5", or one beyond int range,
                    // throws here, shows a toast and returns, leaving the screen open.
                    fillActiveContentsActivity.activeContent.main_content_amount = Integer.parseInt(amount);
                } catch (NumberFormatException e) {
                    ToastUtil.c("请填写正确的主要成分含量");
                    return;
                }
                fillActiveContentsActivity.activeContent.others = otherContents;
                // Takes the unit last set by populateViews or the dismiss listener, which always
                // matches the label text.
                fillActiveContentsActivity.activeContent.main_content_unit = fillActiveContentsActivity.unit;

                Bundle bundle = new Bundle();
                bundle.putSerializable(ACTIVE_CONTENT_KEY, fillActiveContentsActivity.activeContent);
                intent.putExtras(bundle);

                // The caller reads the entity back from the result extras under
                // ACTIVE_CONTENT_KEY.
                fillActiveContentsActivity.setResult(RESULT_OK, intent);
                fillActiveContentsActivity.finish();
                fillActiveContentsActivity.hideImm();
                break;
            case R.id.tv_main_active_content_unit:
                // The dismiss listener is set again on each opening, replacing the earlier one. It
                // is the only code that copies a dialog choice into unit.
                fillActiveContentsActivity.unitDialog.show();
                fillActiveContentsActivity.unitDialog.setTitle("请选择有效成分单位");
                fillActiveContentsActivity.unitDialog.setOnDismissListener(new UnitDismissListener(fillActiveContentsActivity));
                break;
        }
    }

    /**
     * Outer onClick body. It wraps the same three values in a HandleViewClickClosure for a second
     * pass through the EventHandler.
     */
    static final void onClick_aroundBody4(FillActiveContentsActivity fillActiveContentsActivity, View view, JoinPoint joinPoint) {
        EventHandler eventHandler = EventHandler.A();
        Object[] state = {fillActiveContentsActivity, view, joinPoint};
        // second around advice wrapping the click handling
        eventHandler.c(new HandleViewClickClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            // Any throwable from the handler chain, checked ones included, is passed on unchanged
            // through rethrow.
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this, view);
            EventHandler eventHandler = EventHandler.A();
            // The state order must match the casts in OnClickClosure.run.
            Object[] state = {this, view, makeJP};
            eventHandler.a(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the dialog only if none exists, preselecting index 0 ("%") to match the default unit.
     * The four entries use keys "0" to "3", equal to their list positions.
     */
    private void initUnitDialog() {
        if (unitDialog == null) {
            if (unitEntities == null || unitEntities.size() == 0) {
                unitEntities = new ArrayList<KeyValueEntity>();
                KeyValueEntity entity0 = new KeyValueEntity();
                entity0.setKey("0");
                entity0.setValue("%");
                unitEntities.add(entity0);
                KeyValueEntity entity1 = new KeyValueEntity();
                entity1.setKey("1");
                entity1.setValue("g/L");
                unitEntities.add(entity1);
                KeyValueEntity entity2 = new KeyValueEntity();
                entity2.setKey("2");
                entity2.setValue("g/ml");
                unitEntities.add(entity2);
                KeyValueEntity entity3 = new KeyValueEntity();
                entity3.setKey("3");
                entity3.setValue("cfu/g");
                unitEntities.add(entity3);
            }
            unitDialog = new SelectPriceUnitDialog(getContext(), unitEntities, 0);
        }
    }

    /**
     * The entity may be null for a fresh entry; initViews reads both extras back.
     */
    public static Intent getIntent2me(ActiveContentsEntity activeContent, String pageFrom) {
        Intent intent = a(FillActiveContentsActivity.class);
        Bundle bundle = new Bundle();

        bundle.putSerializable(ACTIVE_CONTENT_KEY, activeContent);
        bundle.putString(PAGE_FROM_KEY, pageFrom);
        intent.putExtras(bundle);
        return intent;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(t); the method never
        // returns normally.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach super.onCreate, which a static method cannot call
     * itself.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * On finger lift, passes pageFrom and the tag "main_active_content" to StatServiceUtil.b. The
     * three touch listeners differ only in that tag.
     */
    static class MainContentTouchListener implements View.OnTouchListener {
        final FillActiveContentsActivity activity;

        MainContentTouchListener(FillActiveContentsActivity fillActiveContentsActivity) {
            this.activity = fillActiveContentsActivity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the EditText, so focus and
            // keyboard still work.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                StatServiceUtil.b("publish_supply_click", this.activity.pageFrom, "main_active_content", "", "");
            }
            return false;
        }
    }

    /**
     * Same as MainContentTouchListener, with the tag for the other-contents field.
     */
    static class OtherContentsTouchListener implements View.OnTouchListener {
        final FillActiveContentsActivity activity;

        OtherContentsTouchListener(FillActiveContentsActivity fillActiveContentsActivity) {
            this.activity = fillActiveContentsActivity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the EditText, so focus and
            // keyboard still work.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                StatServiceUtil.b("publish_supply_click", this.activity.pageFrom, "main_other_active_contents", "", "");
            }
            return false;
        }
    }

    /**
     * Same as MainContentTouchListener, with the tag for the amount field.
     */
    static class AmountTouchListener implements View.OnTouchListener {
        final FillActiveContentsActivity activity;

        AmountTouchListener(FillActiveContentsActivity fillActiveContentsActivity) {
            this.activity = fillActiveContentsActivity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the EditText, so focus and
            // keyboard still work.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                StatServiceUtil.b("publish_supply_click", this.activity.pageFrom, "main_active_content_amount", "", "");
            }
            return false;
        }
    }

    /**
     * Enforces the percent cap while typing; under any other unit any amount is accepted.
     */
    static class AmountWatcher implements TextWatcher {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final FillActiveContentsActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("FillActiveContentsActivity.java", AmountWatcher.class);
            ajc$tjp_0 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.FillActiveContentsActivity$AmountWatcher", "java.lang.NumberFormatException", "e"), 116);
        }

        AmountWatcher(FillActiveContentsActivity fillActiveContentsActivity) {
            this.activity = fillActiveContentsActivity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs only when the unit is "%" and the text is non-empty; the length check keeps the
            // empty string after a clear from being parsed.
            if (s.length() > 0 && "%".equals(this.activity.unit)) {
                try {
                    if (Double.parseDouble(s.toString()) >= 100) {
                        ToastUtil.c("含量不能大于100%");
                        // Dropping the last character re-enters afterTextChanged with the shorter
                        // text. A pasted "5000" becomes "500", then "50", stopping below 100.
                        // Typing a third "9" after "99" gives back "99" with the cursor at 2.
                        this.activity.amountEdit.setText(s.subSequence(0, s.length() - 1));
                        this.activity.amountEdit.setSelection(2);
                    }
                } catch (NumberFormatException e) {
                    // report the caught exception to the EventHandler aspect
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, e);
                    EventHandler.A().a(joinPoint);
                    // Unparsable text such as "." is left in the field unchanged.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on every dismissal of the unit dialog and applies the dialog's confirmedIndex to unit
     * and the label.
     */
    static class UnitDismissListener implements DialogInterface.OnDismissListener {
        final FillActiveContentsActivity activity;

        UnitDismissListener(FillActiveContentsActivity fillActiveContentsActivity) {
            this.activity = fillActiveContentsActivity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // confirmedIndex serves both as the dialog index and as the position in unitEntities,
            // which relies on keys matching positions.
            this.activity.unitDialog.setSelectedIndex(this.activity.unitDialog.confirmedIndex);
            this.activity.unit = ((KeyValueEntity) this.activity.unitEntities.get(this.activity.unitDialog.confirmedIndex)).getValue();
            this.activity.unitView.setText(this.activity.unit);
            // Switching to "%" with an amount of 100 or more clears it: "250" under g/L is emptied
            // when "%" is chosen, while "99.5" stays.
            if ("%".equals(this.activity.unit) && !TextUtils.isEmpty(this.activity.amountEdit.getText().toString()) && isAtLeastHundred(this.activity.amountEdit.getText().toString())) {
                ToastUtil.c("含量不能大于100%，请重新填写");
                this.activity.amountEdit.setText("");
            }
        }

        /**
         * Unparsable text counts as under 100, so it is not cleared.
         */
        private static boolean isAtLeastHundred(String text) {
            try {
                return Double.parseDouble(text) >= 100;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
