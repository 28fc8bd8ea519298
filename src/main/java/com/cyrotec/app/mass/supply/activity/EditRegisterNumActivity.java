/*
 * Edits a list of certificate numbers as label/value pairs and returns the filled ones to the
 * publishing screen. The intent says which page opened it, fertilizer or pesticide, and carries
 * any existing pairs. initViews chooses two or four labelled inputs by that page, and each label's
 * text is also stored as its tag. The tags match incoming pairs to inputs and become the keys of
 * the returned KeyValueEntity list. Lifecycle and click methods route through EventHandler advice
 * via AroundClosure subclasses, and the real bodies live in the static advised* methods.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageID(value = "page_edit_register_id")
@PageName(value = "登记证号")
public class EditRegisterNumActivity extends SupplyActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Intent extra keys. certNoKey carries the pair list both into the screen and back out in the
     * result.
     */
    public static String fromPageKey = "fromPage";
    public static String certNoKey = "cert_no";
    /**
     * 化肥来源界面
     */
    public static String fertilizerPage = "publish_fertilizer";
    /**
     * 农药来源界面
     */
    public static String pesticidesPage = "publish_pesticides";

    /**
     * Each label string is both the text shown and the key of a result pair, so changing one
     * changes the keys the publishing screen receives. The index of a label matches the input row
     * it names.
     */
    public String[] fertilizerLabels = new String[]{"产品登记证号", "生产许可证号"};
    public String[] pesticideLabels = new String[]{"农药登记证号", "生产许可证号", "产品标准证号", "分装登记证号"};

    private TextView registerLabel1;
    private TextView registerLabel2;
    private TextView registerLabel3;
    private TextView registerLabel4;

    private EditText registerInput1;
    private EditText registerInput2;
    private EditText registerInput3;
    private EditText registerInput4;

    private ArrayList<KeyValueEntity> keyValues;
    private String pageSource;
    /**
     * These arrays pair label i with input i. They are filled in initViews and then used by
     * fillKeyValuesFromIntent and submitResult.
     */
    private TextView[] registerLabels;
    private EditText[] registerInputs;

    private static void initJoinPoints() {
        Factory factory = new Factory("EditRegisterNumActivity.java", EditRegisterNumActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.EditRegisterNumActivity",
                "android.os.Bundle", "bundle", "", "void"), 41);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.EditRegisterNumActivity",
                "", "", "", "void"), 51);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditRegisterNumActivity",
                "android.view.View", "v", "", "void"), 135);
    }

    /**
     * pageSource and keyValues are read from the intent before setContentView because initViews
     * reads pageSource, and fillKeyValuesFromIntent then needs the tagged labels.
     */
    static final void advisedOnCreate(EditRegisterNumActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        activity.pageSource = activity.getIntent().getStringExtra(fromPageKey);
        // An absent extra leaves keyValues null, which fillKeyValuesFromIntent treats as nothing
        // to prefill.
        activity.keyValues = (ArrayList<KeyValueEntity>) activity.getIntent().getSerializableExtra(certNoKey);
        activity.setContentView(R.layout.activity_register_num_layout);
        activity.fillKeyValuesFromIntent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 交给切面处理，闭包再回调原方法体
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {this, bundle, point};
        handler.aroundLifecycle(new RegisterNumOnCreateClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void advisedOnResume(EditRegisterNumActivity activity, JoinPoint point) {
        activity.superOnResume();
    }

    @Override
    protected void onResume() {
        JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {this, point};
        handler.aroundLifecycle(new RegisterNumOnResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    protected void initViews() {
        TextView title = (TextView) findViewById(R.id.app_header_text);
        title.setText("登记证号");

        TextView rightActionBar = (TextView) findViewById(R.id.tv_title_bar_action);
        rightActionBar.setText("确定");
        rightActionBar.setOnClickListener(this);

        registerLabel1 = (TextView) findViewById(R.id.tv_register_num_1);
        registerLabel2 = (TextView) findViewById(R.id.tv_register_num_2);
        registerLabel3 = (TextView) findViewById(R.id.tv_register_num_3);
        registerLabel4 = (TextView) findViewById(R.id.tv_register_num_4);

        registerInput1 = (EditText) findViewById(R.id.et_register_num_1);
        registerInput2 = (EditText) findViewById(R.id.et_register_num_2);
        registerInput3 = (EditText) findViewById(R.id.et_register_num_3);
        registerInput4 = (EditText) findViewById(R.id.et_register_num_4);

        registerLabels = new TextView[]{registerLabel1, registerLabel2, registerLabel3, registerLabel4};
        registerInputs = new EditText[]{registerInput1, registerInput2, registerInput3, registerInput4};
        // Only the fertilizer and pesticide values set labels and tags. Any other source leaves
        // every label as the layout made it.
        if (pageSource.equals(fertilizerPage)) {

            registerLabel3.setVisibility(View.GONE);
            registerLabel4.setVisibility(View.GONE);
            registerInput3.setVisibility(View.GONE);
            registerInput4.setVisibility(View.GONE);
            // On the fertilizer page only rows 0 and 1 are labelled and tagged. Rows 2 and 3 are
            // hidden and get no tag from this code.
            for (int i = 0; i < fertilizerLabels.length; i++) {
                registerLabels[i].setText(fertilizerLabels[i]);
                registerLabels[i].setTag(fertilizerLabels[i]);
            }
        } else if (pageSource.equals(pesticidesPage)) {
            for (int i = 0; i < pesticideLabels.length; i++) {
                registerLabels[i].setText(pesticideLabels[i]);
                registerLabels[i].setTag(pesticideLabels[i]);
            }
        }

    }

    /**
     * 从intent中读取注册编号列表，并且赋值在输入框上
     */
    private void fillKeyValuesFromIntent() {
        // Each pair fills the first input whose label tag equals its key, and pairs with no
        // matching tag are dropped. For example, ("生产许可证号", "A1") on the fertilizer page matches
        // tag index 1, so registerInput2 shows "A1". If two pairs share a key, the later one
        // overwrites the earlier.
        if (keyValues != null && keyValues.size() > 0) {
            for (KeyValueEntity keyValue : keyValues) {
                for (int i = 0; i < registerLabels.length; i++) {
                    if (registerLabels[i].getTag() != null && keyValue.key.equals(registerLabels[i].getTag().toString())) {
                        registerInputs[i].setText(keyValue.value);
                        break;
                    }
                }
            }
        }
    }


    /**
     * 打开登记证号编辑页面.
     */
    public static Intent getIntent2Me(ArrayList<KeyValueEntity> keyValues, String pageSource) {
        Intent intent = newIntent(EditRegisterNumActivity.class);
        intent.putExtra(certNoKey, keyValues);
        intent.putExtra(fromPageKey, pageSource);
        return intent;
    }

    /**
     * Only the title bar action view submits. Other clicks do nothing.
     */
    static final void advisedOnClick(EditRegisterNumActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tv_title_bar_action:
                activity.submitResult();
                break;
            default:
                break;
        }
    }

    /**
     * This is the outer click body run by aroundClick. It adds the aroundClickBody layer before
     * advisedOnClick is reached.
     */
    static final void handleClickAdvice(EditRegisterNumActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {activity, v, point};
        handler.aroundClickBody(new RegisterNumAdvisedOnClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // Throwables from the advice chain are rethrown unchanged rather than wrapped.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, v, point};
            handler.aroundClick(new RegisterNumHandleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 提交结果给发布界面
     */
    private void submitResult() {
        // Blank or whitespace-only inputs are skipped, and the values are trimmed. For example, on
        // the pesticide page with only input 0 set to " X1 ", the result is [("农药登记证号", "X1")]. If
        // every input is blank, an empty list is still returned with RESULT_OK.
        ArrayList<KeyValueEntity> keyValuesResult = new ArrayList<>();
        for (int i = 0; i < registerLabels.length; i++) {
            if (!TextUtils.isEmpty(registerInputs[i].getText().toString().trim())) {
                keyValuesResult.add(new KeyValueEntity(registerLabels[i].getTag().toString(), registerInputs[i].getText().toString().trim()));
            }
        }

        Intent data = new Intent();
        data.putExtra(certNoKey, keyValuesResult);
        setResult(RESULT_OK, data);
        finish();
        // hideImm is called after setResult and finish.
        hideImm();
    }

    // 不经包装直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type only allows "throw rethrow(...)" at call sites. The method
        // always throws.
        throw (T) thrown;
    }

    /**
     * These bridges let the static advised methods reach the superclass lifecycle implementations.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void superOnResume() {
        super.onResume();
    }
}
