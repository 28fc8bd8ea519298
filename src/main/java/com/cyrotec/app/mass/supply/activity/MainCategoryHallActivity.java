/*
 * Shows one category's item list. The category id and keyword come from the launching intent, a
 * presenter loads data and pushes it back through the IView callbacks, and a recycler list asks
 * for more pages as it scrolls. onCreate and onClick do not hold their own bodies: each packs its
 * arguments into a closure and passes it to EventHandler, whose around methods lead to the static
 * advice methods that do the work. A click passes two layers, aroundClick and then
 * aroundClickInner, before it reaches the switch on the view id.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.presenter.MainCategoryHallPresenter;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.util.IAdvertTrackUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.listener.RecycleLoadMoreListener;
import com.cyrotec.app.mass.supply.manager.CategoryManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName("一级品类大厅")
@PageID("page_main_category_hall")
public class MainCategoryHallActivity extends SupplyActivity implements View.OnClickListener, MainCategoryHallPresenter.IView {
    /**
     * These join point descriptions are built once in the static block and reused by every makeJP
     * call in onCreate, onClick and parseCategoryId.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private static JoinPoint.StaticPart parseCatchStaticPart = null;

    private MainCategoryHallPresenter presenter;

    private YmtCommonRecyclerAdapter adapter;
    private RecycleLoadMoreListener loadMoreListener;
    /**
     * Holds -1 when the category_id extra is missing or is not a number; see parseCategoryId.
     */
    private int categoryId;
    private String keyword;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MainCategoryHallActivity.java", MainCategoryHallActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.MainCategoryHallActivity",
                "android.os.Bundle", "bundle", "", "void"), 46);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.MainCategoryHallActivity",
                "android.view.View", "v", "", "void"), 86);
        parseCatchStaticPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.MainCategoryHallActivity",
                "java.lang.Throwable", "e"), 105);
    }

    /**
     * Reads the launch extras into fields; the category arrives as a string and is turned into an
     * int here.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        categoryId = parseCategoryId(intent.getStringExtra("category_id"));
        keyword = intent.getStringExtra("key_word");
    }

    /**
     * Holds the real onCreate body, and the order matters. setContentView runs initViews, so the
     * presenter (handed to the load-more listener) and the extras come first. The first request
     * goes last so that onRefresh finds the adapter already set.
     */
    static final void onCreateAdvice(MainCategoryHallActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Goes through superOnCreate because a static method cannot call super.onCreate on the
        // activity directly.
        activity.superOnCreate(savedInstanceState);

        activity.presenter = new MainCategoryHallPresenter(activity);
        activity.readIntentExtras();
        activity.setContentView(R.layout.activity_main_category_hall);
        activity.presenter.requestMainCategory();

    }

    // The body runs in onCreateAdvice, wrapped by the EventHandler aspect
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Packs this, the saved state and a fresh join point in the order that AjcClosure1.run
        // casts them.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, savedInstanceState, point};
        handler.aroundExecution(new MainCategoryHallActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }


    /**
     * Assigns adapter and loadMoreListener, and onRefresh and setCanLoadMore both dereference
     * them, so neither callback may arrive before this method runs.
     */
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_browse_history).setOnClickListener(this);
        findViewById(R.id.rl_top_search).setOnClickListener(this);
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);

        ((TextView) findViewById(R.id.tv_title)).setText(keyword);
        ((ImageView) findViewById(R.id.iv_title_bg)).setImageResource(CategoryManager.getInstance().getCategoryIcon(categoryId));

        FrameLayout fl_rv_container = (FrameLayout) findViewById(R.id.fl_rv_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fl_rv_container.getLayoutParams();
        // The list starts below the title background, which is 251px high on a 750px-wide design
        int margin_top = DisplayUtil.getScreenWidth() * 251 / 750 - getResources().getDimensionPixelSize(R.dimen.px_10);
        // Worked example: on a 1080px-wide screen, 1080 * 251 / 750 = 361 after integer division,
        // and then px_10 is subtracted. Multiplying first keeps 251 / 750 from truncating to 0.
        params.setMargins(0, margin_top, 0, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);

        adapter = new YmtCommonRecyclerAdapter(getActivity(), layoutManager);
        rvList.setAdapter(adapter);
        // The listener reaches presenter.onLoadMore through the EventHandler wrapper in
        // MainCategoryHallActivity$$Lambda$1. Paging starts enabled, and the presenter can switch
        // it through setCanLoadMore.
        loadMoreListener = new RecycleLoadMoreListener(adapter, MainCategoryHallActivity$$Lambda$1.create(presenter));
        loadMoreListener.setCanLoadMore(true);
        rvList.addOnScrollListener(loadMoreListener);

    }


    /**
     * The real click handling, reached only through aroundClick and then aroundClickInner; any id
     * not listed does nothing.
     */
    static final void onClickAdvice(MainCategoryHallActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.rl_top_search:
                PluginWorkHelper.goSearchForSupply();
                break;
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.iv_browse_history:
                PluginWorkHelper.goBrowseHistory(1);
            default:
                break;
        }
    }

    /**
     * The middle layer: reached from AjcClosure5, it wraps onClickAdvice in AjcClosure3 and hands
     * it to aroundClickInner.
     */
    static final void onClickAroundAdvice(MainCategoryHallActivity activity, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {activity, view, point};
        handler.aroundClickInner(new MainCategoryHallActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        // Whatever the handler chain throws is rethrown as the same object through rethrow, so
        // checked throwables leave onClick without being wrapped.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, view, point};
            handler.aroundClick(new MainCategoryHallActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Example: "12" gives 12. For null or "abc", parseInt throws, the failure goes to
     * EventHandler.onExceptionCaught in a join point that carries the exception, and -1 is
     * returned.
     */
    private int parseCategoryId(String category_id) {
        int categoryId = -1;
        try {
            categoryId = Integer.parseInt(category_id);
        } catch (Throwable e) {
            JoinPoint point = Factory.makeJP(parseCatchStaticPart, this, null, e);
            EventHandler.getInstance().onExceptionCaught(point);
            categoryId = -1;
        }
        return categoryId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate never built a presenter, and setting the
        // field to null makes a repeated call do nothing.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onRefresh(List list) {
        // Hands the list the presenter loaded to the adapter; this needs initViews to have created
        // adapter.
        adapter.updateData(list);
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setCanLoadMore(boolean isEnable) {
        // Lets the presenter turn paging on or off; this needs initViews to have created
        // loadMoreListener.
        loadMoreListener.setCanLoadMore(isEnable);
    }

    @Override
    public void onStop() {
        // Flushes the advert tracking implementation that ImplFactory returns, before the base
        // onStop runs.
        IAdvertTrackUtil advertTrackUtil = (IAdvertTrackUtil) ImplFactory.getImpl(IAdvertTrackUtil.class);
        advertTrackUtil.flush();
        super.onStop();
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so no throws clause is needed. The
        // erased cast rethrows the original object, and the RuntimeException return type only
        // allows callers to write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
