/*
 * Shows the user's samples and a publish form in a RecyclerView. At startup, onCreate passes a
 * closure to EventHandler's around advice, which leads to onCreateBody. That method reads the
 * intent extras, builds the presenter with its publish and banner items, and loads samples unless
 * needBindPhone returns true. The presenter calls back through onRefresh with the rows to show and
 * whether the publish button is visible. A publish-button click passes through two advice layers
 * before onClickBody requests the sample amount, and a successful response reloads samples with
 * true. onActivityResult and onBackPressed reload samples or close the screen depending on request
 * and result codes.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.TakeSample;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.supply.presenter.MySamplesPresenter;
import com.cyrotec.app.mass.supply.viewItem.PublishSampleTopBannerViewItem;
import com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.util.ToastUtil;

import java.util.List;

import org.apache.http.Header;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的样品及样品发布页面.
 */
@PageID(value = "page_my_sample")
@PageName(value = "我的样品和样品发布页面|查看我的样品和发布样品")
public class MySamplesActivity extends SupplyActivity implements MySamplesPresenter.IView {

    /**
     * Static join-point descriptors filled once by the static initializer; onCreate and the catch
     * block in onCreateBody read them.
     */
    private static JoinPoint.StaticPart exceptionHandlerPoint = null;
    private static JoinPoint.StaticPart onCreatePoint = null;

    private RecyclerView recyclerView;
    private YmtCommonRecyclerAdapter adapter;
    private Button publishButton;
    /**
     * Builds the intent that opens this screen; onCreateBody reads these extras back under the
     * same keys, so a key renamed here must be renamed there too.
     */
    public static Intent getIntent2Me(String bannerUrl, String desc, String isDirectPublish) {
        Intent intent = newIntent(MySamplesActivity.class);
        intent.putExtra("banner_url", bannerUrl);
        intent.putExtra("desc", desc);
        intent.putExtra("is_direct_publish", isDirectPublish);
        return intent;
    }

    /**
     * Set in onCreateBody; onDestroy checks it for null, but onRefresh, onActivityResult,
     * onBackPressed and SampleAmountCallback use it directly and rely on onCreateBody having run.
     */
    MySamplesPresenter presenter;
    private String bannerUrl;
    private String desc;
    private String targetUrl;
    /**
     * Starts false and is set once in onCreateBody; onCreateBody and onActivityResult pass it to
     * loadSamples, while the back-press and click-callback paths pass fixed values instead.
     */
    private boolean isDirectPublish = false;

    static {
        // Runs when the class loads, so onCreatePoint exists before the first onCreate builds a
        // join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MySamplesActivity.java", MySamplesActivity.class);
        // Describes the catch clause in onCreateBody, so the handler can report which class caught
        // which exception type.
        exceptionHandlerPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.MySamplesActivity",
                "java.lang.Exception", "<missing>"), 55);
        // Describes execution of onCreate(Bundle); onCreate pairs it with the instance and bundle
        // to form each join point.
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.MySamplesActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 49);
    }

    // onCreate 经切面织入后的实际逻辑
    static final void onCreateBody(MySamplesActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so it goes through superOnCreate; this must
        // happen before setContentView.
        activity.superOnCreate(savedInstanceState);

        activity.setContentView(R.layout.activity_my_samples);
        activity.bannerUrl = activity.getIntent().getStringExtra("banner_url");
        activity.desc = activity.getIntent().getStringExtra("desc");
        try {
            // A missing extra yields null, and equals then returns false, so isDirectPublish
            // becomes true only on an exact string match.
            activity.isDirectPublish = "".equals(activity.getIntent().getStringExtra("is_direct_publish"));
        }catch (Exception e){
            // The exception is not rethrown; it is wrapped as a join point and reported to
            // EventHandler, and startup continues with isDirectPublish unchanged.
            JoinPoint exceptionPoint = Factory.makeJP(exceptionHandlerPoint, activity, null, e);
            EventHandler.aspectOf().handleException(exceptionPoint);
        }
        activity.targetUrl = activity.getIntent().getStringExtra("target_url");
        // Both view items are assigned right after the presenter is built, so they exist before
        // loadSamples can lead to onRefresh.
        activity.presenter = new MySamplesPresenter(activity);
        activity.presenter.publishItem = new PublishSampleViewItem();
        activity.presenter.topBannerItem = new PublishSampleTopBannerViewItem(activity.bannerUrl, activity.desc, activity.targetUrl);
        // When needBindPhone returns true nothing loads here; a later RESULT_OK for request 1215
        // in onActivityResult triggers the load instead.
        if (!PhoneNumberManager.getInstance().needBindPhone("", activity)) {
            activity.presenter.loadSamples(activity.isDirectPublish);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instead of running the body itself, onCreate packs this, the bundle and the join point
        // into a closure; the around advice runs onCreateBody when it proceeds.
        JoinPoint joinPoint = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = {this, savedInstanceState, joinPoint};
        handler.aroundOnCreate(new MySamplesActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Finds the list and publish button and attaches the adapter; publishButton must be assigned
     * before onRefresh toggles its visibility.
     */
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        publishButton = (Button) findViewById(R.id.btn_go_publish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new YmtCommonRecyclerAdapter(getContext(), linearLayoutManager);
        recyclerView.setAdapter(adapter);
        setTitleText(getString(R.string.title_activity_my_samples));
        // The listener keeps an explicit reference to this activity, which onClickBody and
        // SampleAmountCallback use.
        publishButton.setOnClickListener(new PublishClickListener(this));

    }

    @Override
    public void onRefresh(List dataList, boolean is_show_publish_btn) {
        // GONE also removes the button's space from the layout, unlike INVISIBLE.
        publishButton.setVisibility(is_show_publish_btn ? View.VISIBLE : View.GONE);
        setTitleText(presenter.published ? "" : "");
        adapter.updateData(dataList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every cancel returns early, but only a cancel of request 1215 closes the screen; for
        // example, a canceled 2017 leaves the form as it was.
        if (resultCode == RESULT_CANCELED) {
            if (requestCode == 1215) {
                finish();
            }
            return;
        }

        if (requestCode == 2017 && resultCode == RESULT_OK) {
            // The chosen product arrives as JSON under result_data_product; if parsing gives null,
            // the form keeps its previous supply.
            MySupplyProductItemEntity product = (MySupplyProductItemEntity) JsonHelper.fromJson(data.getStringExtra("result_data_product"), MySupplyProductItemEntity.class);
            if (product != null) {
                // Breed name wins when present; for example, an empty breed_name with product_name
                // set uses the product name. notifyDataSetChanged then redraws the publish row.
                presenter.publishItem.supply_name = TextUtils.isEmpty(product.breed_name) ? product.product_name : product.breed_name;
                presenter.publishItem.supply_id = product.supply_id;
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1215 && resultCode == RESULT_OK) {
            presenter.loadSamples(isDirectPublish);
        }
    }

    @Override
    public void onBackPressed() {
        // When presenter.published is true and the screen was not opened in direct-publish mode,
        // Back hides the keyboard of the app's current activity and reloads with false instead of
        // leaving.
        if (presenter.published&&!isDirectPublish) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(YMTApp.getApp().getCurrentActivity().getWindow().getDecorView().getWindowToken(), 0);
            presenter.loadSamples(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if destruction happens before onCreateBody assigns it, so
        // detachView is called only when one exists.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Exposes Activity.onCreate to the static onCreateBody.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A static nested class with an explicit activity field; its onClick goes through aroundClick,
     * then onClickAdvice and aroundClickExecution, before reaching onClickBody.
     */
    static class PublishClickListener implements View.OnClickListener {
        final MySamplesActivity activity;
        private static JoinPoint.StaticPart onClickPoint = null;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("MySamplesActivity.java", PublishClickListener.class);
            // Describes execution of onClick(View) for the join point built in each click.
            onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "", "android.view.View", "", "", "void"), 79);
        }
        PublishClickListener(MySamplesActivity activity) {
            this.activity = activity;

        }

        /**
         * Shows the progress dialog and then fetches the sample amount; SampleAmountCallback
         * dismisses the dialog on both success and failure.
         */
        static final void onClickBody(PublishClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.showProgressDialog();
            listener.activity.api.fetch(new TakeSample.GetSampleAmtRequest(), new SampleAmountCallback(listener));
        }

        /**
         * Reached from AjcClosure3 when aroundClick proceeds; it wraps the same state in
         * AjcClosure1 for aroundClickExecution, whose proceed reaches onClickBody.
         */
        static final void onClickAdvice(PublishClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.aspectOf();
            Object[] state = new Object[]{listener, view, joinPoint};
            handler.aroundClickExecution((new MySamplesActivity$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View view) {
            // Any Throwable from the advice chain, checked or not, is rethrown unchanged rather
            // than wrapped.
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
                EventHandler handler = EventHandler.aspectOf();
                Object[] state = new Object[]{this, view, joinPoint};
                handler.aroundClick((new MySamplesActivity$1$AjcClosure3(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }

        }

        // 不经包装地重新抛出受检异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as is;
            // the RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
        }
    }

    static class SampleAmountCallback extends APICallback<TakeSample.GetSampleAmtResponse> {
        final PublishClickListener listener;

        SampleAmountCallback(PublishClickListener listener) {
            this.listener = listener;
        }


        @Override
        public void onSuccess(IAPIRequest request, TakeSample.GetSampleAmtResponse response) {
            // The dialog is dismissed before the status check, so it also closes on error
            // responses.
            this.listener.activity.dismissProgressDialog();
            // A status error ends here, with no reload and no message from this callback.
            if(response.isStatusError()) {
                return;
            }
            // A successful response always reloads with true, whatever isDirectPublish holds.
            this.listener.activity.presenter.loadSamples(true);
        }

        @Override
        public void onFailure(int error, String content, Header[] headers) {
            // Base APICallback handling runs first; then the dialog from onClickBody is closed and
            // a fixed service-unavailable toast is shown.
            super.onFailure(error, content, headers);
            this.listener.activity.dismissProgressDialog();
            ToastUtil.show("服务暂不可用");
        }
    }
}
