/*
 * Screen that lets the user enter four integer percentages plus free text, pre-filled from a
 * NutriContentsEntity passed in the Intent, and returns a new entity with RESULT_OK. onCreate,
 * onResume and onClick don't do their work directly: each builds an AspectJ JoinPoint, wraps a
 * static method in an AjcClosure and passes it to EventHandler, so the real body runs only when
 * that closure runs. A click goes two levels deep, aroundClick then aroundClickBody, before
 * handleClick calls submit. bindViews must run before showEntity and submit, since it reads the
 * extras and sets every view field. Each numeric field is capped at 100 as it is typed, and
 * touching any field logs a tracking event tagged with pageFrom.
 */
package com.cyrotec.app.mass.supply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.NutriContentsEntity;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "养分含量")
@PageID(value = "page_edit_nutrient_price")
public class EditNutrientContentActivity extends SupplyActivity implements View.OnClickListener {
    /**
     * Extra key for the caller's origin tag; read in bindViews and used as the second argument of
     * each touch tracking event.
     */
    public static final String PAGE_FROM_KEY = "page_from";
    /**
     * Static join point descriptions, built once by initJoinPoints from the static initializer;
     * each call site combines one with this and its arguments through Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Extra key under which the entity travels both ways: into this screen via getIntent2Me and
     * back out in the result Intent from submit.
     */
    public static String EXTRA_NUTRI_CONTENTS="nutri_contents";

    private EditText danInput;
    private EditText linInput;
    private EditText jiaInput;
    private EditText zongInput;
    private EditText otherInput;
    private TextView hintView;

    /**
     * Entity read from the incoming Intent; may be null, in which case showEntity leaves every
     * field empty.
     */
    private NutriContentsEntity entity;
    /**
     * Origin tag for tracking; keeps this default unless the Intent carries a non-empty page_from
     * string.
     */
    String pageFrom = "huafei";

    static {
        initJoinPoints();
    }

    /**
     * Builds the signatures for onCreate, onResume and onClick; they must exist before any
     * instance method calls makeJP, which the static block ensures.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EditNutrientContentActivity.java", EditNutrientContentActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.EditNutrientContentActivity", "android.os.Bundle", "bundle", "", "void"), 38);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.EditNutrientContentActivity", "", "", "", "void"), 47);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditNutrientContentActivity", "android.view.View", "v", "", "void"), 147);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The setup itself lives in runOnCreate and is reached only when the closure passed to
        // EventHandler.aroundLifecycle is run.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler.getInstance().aroundLifecycle(new EditNutrientContentActivity$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Order matters: super.onCreate first, then the layout must be inflated before bindViews looks
     * up views, and bindViews must set entity and the input fields before showEntity fills them.
     */
    static final void runOnCreate(EditNutrientContentActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_nutrient_content_layout);
        activity.bindViews();
        activity.showEntity();
    }

    @Override
    protected void onResume() {
        // As in onCreate, super.onResume is reached only through the closure passed to
        // aroundLifecycle.
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler.getInstance().aroundLifecycle(new EditNutrientContentActivity$AjcClosure3(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void runOnResume(EditNutrientContentActivity activity, JoinPoint joinPoint) {
        activity.superOnResume();
    }

    private void bindViews() {
        // A missing extra yields null, which showEntity tolerates.
        entity = (NutriContentsEntity) getIntent().getSerializableExtra(EXTRA_NUTRI_CONTENTS);

        // An empty or absent page_from keeps the default tag, so tracking never records an empty
        // origin.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(PAGE_FROM_KEY))) {
            pageFrom = getIntent().getStringExtra(PAGE_FROM_KEY);
        }

        TextView mHeaderTitle = (TextView) findViewById(R.id.app_header_text);
        mHeaderTitle.setText("养分含量");

        TextView mSubmitBtn = (TextView) findViewById(R.id.tv_title_bar_action);
        mSubmitBtn.setText("确定");
        // The title-bar action is the only view this class registers for clicks, so handleClick's
        // switch has one working case.
        mSubmitBtn.setOnClickListener(this);

        hintView = (TextView) findViewById(R.id.tv_nutrient_hint);
        hintView.setText(Html.fromHtml("*氮磷钾含量请根据需要填写，没有可以不填。<br>其他养分成分，请在下方输入框里填写："));
        danInput = ((EditText) findViewById(R.id.et_nurtrient_dan));
        // Touch listeners only log tracking events; the text-change limits are attached separately
        // below.
        danInput.setOnTouchListener(new DanTouchListener(this));

        linInput = ((EditText) findViewById(R.id.et_nurtrient_lin));
        linInput.setOnTouchListener(new LinTouchListener(this));
        jiaInput = ((EditText) findViewById(R.id.et_nurtrient_jia));
        jiaInput.setOnTouchListener(new JiaTouchListener(this));
        zongInput = ((EditText) findViewById(R.id.et_nurtrient_zong));
        zongInput.setOnTouchListener(new ZongTouchListener(this));
        otherInput = (EditText) findViewById(R.id.et_nurtrient_other);
        otherInput.setOnTouchListener(new OtherTouchListener(this));

        // Only the four numeric fields get the 100 cap; otherInput is free text and is never
        // parsed.
        danInput.addTextChangedListener(new MyTextWatcher(danInput));
        linInput.addTextChangedListener(new MyTextWatcher(linInput));
        jiaInput.addTextChangedListener(new MyTextWatcher(jiaInput));
        zongInput.addTextChangedListener(new MyTextWatcher(zongInput));

        //设置获取焦点
        danInput.setFocusable(true);
        danInput.setFocusableInTouchMode(true);
        danInput.requestFocus();
    }

    private void showEntity() {
        if (entity != null) {
            // Zero counts as unset: a value of 0 leaves the field blank, so an entity with N=0 and
            // P=15 shows only 15 in linInput.
            if (entity.N != 0) {
                danInput.setText(String.valueOf(entity.N));
            }
            if (entity.P != 0) {
                linInput.setText(String.valueOf(entity.P));
            }
            if (entity.K != 0) {
                jiaInput.setText(String.valueOf(entity.K));
            }
            if (entity.total != 0) {
                zongInput.setText(String.valueOf(entity.total));
            }
            if (!TextUtils.isEmpty(entity.others)) {
                otherInput.setText(entity.others);
            }
        }
    }

    /**
     * Innermost click step, reached through Closure5; only tv_title_bar_action leads anywhere.
     */
    static final void handleClick(EditNutrientContentActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_title_bar_action:
                activity.submit();
                break;
            default:
                break;
        }
    }

    /**
     * Middle click step: wraps handleClick in Closure5 and passes it to aroundClickBody.
     */
    static final void aroundOnClick(EditNutrientContentActivity activity, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(new EditNutrientContentActivity$AjcClosure5(new Object[]{activity, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            // Outer click step: Closure7 leads to aroundOnClick, then Closure5 to handleClick. Any
            // Throwable from this chain is rethrown unchanged, so checked exceptions escape
            // without a throws clause.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            EventHandler.getInstance().aroundClick(new EditNutrientContentActivity$AjcClosure7(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void submit() {
        // The form is refused only when all five fields are empty; one filled field is enough to
        // go on.
        if (TextUtils.isEmpty(danInput.getText()) && TextUtils.isEmpty(linInput.getText()) && TextUtils.isEmpty(jiaInput.getText()) && TextUtils.isEmpty(zongInput.getText()) && TextUtils.isEmpty(otherInput.getText())) {
            ToastUtil.show("养分含量不能都为空");
        } else {
            NutriContentsEntity e = new NutriContentsEntity();
            // All four numbers are parsed before any result is set, so one bad field shows a toast
            // and returns with no result and the screen still open.
            try {
            // Empty fields are skipped and keep whatever a new NutriContentsEntity holds.
            if (!TextUtils.isEmpty(danInput.getText())) {
                e.N = Integer.parseInt(danInput.getText().toString());
            }
            if (!TextUtils.isEmpty(linInput.getText())) {
                e.P = Integer.parseInt(linInput.getText().toString());
            }
            if (!TextUtils.isEmpty(jiaInput.getText())) {
                e.K = Integer.parseInt(jiaInput.getText().toString());
            }
            if (!TextUtils.isEmpty(zongInput.getText())) {
                e.total = Integer.parseInt(zongInput.getText().toString());
            }
            } catch (NumberFormatException ex) {
                ToastUtil.show("养分含量格式不正确");
                return;
            }
            // otherInput is copied as typed, outside the try since it needs no parsing.
            if (!TextUtils.isEmpty(otherInput.getText())) {
                e.others = otherInput.getText().toString();
            }

            // A fresh entity is returned instead of the incoming one, so values the user cleared
            // are not carried over.
            Intent intent = createIntent(EditNutrientContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_NUTRI_CONTENTS, e);
            intent.putExtras(bundle);
            // The result reaches the caller with RESULT_OK under EXTRA_NUTRI_CONTENTS; then the
            // screen closes and the soft keyboard is hidden.
            setResult(Activity.RESULT_OK, intent);
            finish();
            hideImm();
        }
    }

    /**
     * Caps one numeric EditText at 100 by dropping the last character whenever the whole text
     * parses above 100.
     */
    class MyTextWatcher implements TextWatcher {
        EditText editText;

        public MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is skipped, so deleting every character gives no warning.
            if (s.length() > 0) {
                try {
                    int num = Integer.parseInt(s.toString());
                    if (num > 100) {
                        ToastUtil.showWarning("含量不能大于100%");
                        // Example: typing 5 after 10 gives 105, which is above 100, so the text is
                        // cut back to 10 and the cursor set at index 2, its end. setText runs this
                        // watcher again with 10, which passes.
                        editText.setText(s.subSequence(0, s.length() - 1));
                        editText.setSelection(2);
                    }
                } catch (NumberFormatException e) {
                    // Text that does not parse as an int, such as too many digits, is left as is;
                    // the exception is reported to EventHandler through the catch join point and
                    // printed.
                    JoinPoint joinPoint = Factory.makeJP(catchJoinPoint, this, null, e);
                    EventHandler.getInstance().onCaughtException(joinPoint);
                    e.printStackTrace();
                }
            }
        }

        /**
         * Signature of the catch clause above, built once in initCatchJoinPoint.
         */
        private static JoinPoint.StaticPart catchJoinPoint = null;

        static {
            initCatchJoinPoint();
        }

        private static void initCatchJoinPoint() {
            Factory factory = new Factory("EditNutrientContentActivity.java", MyTextWatcher.class);
            catchJoinPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.EditNutrientContentActivity$MyTextWatcher", "java.lang.NumberFormatException", "e"), 224);
        }
    }

    /**
     * Builds the Intent that opens this screen, carrying the entity to pre-fill (null is handled
     * by showEntity) and the origin tag that bindViews reads.
     */
    public static Intent getIntent2Me(NutriContentsEntity nutriContentsEntity, String from) {
        Intent intent = createIntent(EditNutrientContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_NUTRI_CONTENTS, nutriContentsEntity);
        bundle.putString(PAGE_FROM_KEY, from);
        intent.putExtras(bundle);
        return intent;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Gives the static runOnCreate a way to call super.onCreate, which a static method cannot do
     * directly.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Same role for runOnResume and super.onResume.
     */
    private void superOnResume() {
        super.onResume();
    }

    /**
     * Logs a publish_supply_click event with the origin tag and nutrient_dan on each finger lift;
     * returns false so the EditText still handles the touch and takes focus.
     */
    static class DanTouchListener implements View.OnTouchListener {
        final EditNutrientContentActivity activity;

        DanTouchListener(EditNutrientContentActivity activity) {
            this.activity = activity;
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_dan", "", "");
                    break;
            }
            return false;
        }
    }

    /**
     * Same as DanTouchListener, but tags the event nutrient_lin.
     */
    static class LinTouchListener implements View.OnTouchListener {
        final EditNutrientContentActivity activity;

        LinTouchListener(EditNutrientContentActivity activity) {
            this.activity = activity;
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_lin", "", "");
                    break;
            }
            return false;
        }
    }

    /**
     * Same as DanTouchListener, but tags the event nutrient_jia.
     */
    static class JiaTouchListener implements View.OnTouchListener {
        final EditNutrientContentActivity activity;

        JiaTouchListener(EditNutrientContentActivity activity) {
            this.activity = activity;
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_jia", "", "");
                    break;
            }
            return false;
        }
    }

    /**
     * Same as DanTouchListener, but tags the event nutrient_zong.
     */
    static class ZongTouchListener implements View.OnTouchListener {
        final EditNutrientContentActivity activity;

        ZongTouchListener(EditNutrientContentActivity activity) {
            this.activity = activity;
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_zong", "", "");
                    break;
            }
            return false;
        }
    }

    /**
     * Same as DanTouchListener, but tags the event nutrient_other.
     */
    static class OtherTouchListener implements View.OnTouchListener {
        final EditNutrientContentActivity activity;

        OtherTouchListener(EditNutrientContentActivity activity) {
            this.activity = activity;
        }

        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    StatServiceUtil.trackEvent("publish_supply_click", activity.pageFrom, "nutrient_other", "", "");
                    break;
            }
            return false;
        }
    }
}
