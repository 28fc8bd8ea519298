/*
 * Screen showing a RecyclerView list fed by SamplePagePresenter, which reports back through
 * onRefresh and setCanLoadMore. onCreate does not run its body itself but passes a closure to
 * EventHandler.aroundExecution. onCreateAdvice then runs the superclass onCreate, sets the layout,
 * creates the presenter and starts the first load. The load-more listener and the two bus
 * handlers, for product selection and ended countdowns, all forward to the presenter. onDestroy
 * detaches and drops it.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.presenter.SamplePagePresenter;
import com.cyrotec.app.mass.supply.viewItem.HotAreaItem;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.listener.RecycleLoadMoreListener;
import com.cyrotec.app.rxbus.Receive;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName("免费拿样首页")
@PageID("page_sample")
public class SamplePageActivity extends SupplyActivity implements SamplePagePresenter.IView {
    /**
     * Built once at class load and paired with each instance and bundle in onCreate.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    /**
     * Package-private so the load-more listener can reach it; null until onCreateAdvice runs and
     * again after onDestroy.
     */
    SamplePagePresenter presenter;

    private RecyclerView recyclerView;
    private YmtCommonRecyclerAdapter adapter;
    private RecycleLoadMoreListener loadMoreListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SamplePageActivity.java", SamplePageActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SamplePageActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 32);
    }

    // The onCreate body, run by SamplePageActivity$AjcClosure1 once the around advice proceeds
    static final void onCreateAdvice(SamplePageActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super, so the superclass onCreate is reached through
        // super$onCreate.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_sample_page);
        activity.presenter = new SamplePagePresenter(activity);
        activity.presenter.loadInitialData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, savedInstanceState, point};
        handler.aroundExecution(new SamplePageActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        // The same layout manager goes to the adapter and is cast back in onRefresh to find the
        // first visible row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new YmtCommonRecyclerAdapter(getContext(), layoutManager);
        recyclerView.setAdapter(adapter);

        loadMoreListener = new RecycleLoadMoreListener(adapter, SamplePageActivity$$Lambda$1.create(this));
        recyclerView.setOnScrollListener(loadMoreListener);

        setTitleText(getString(R.string.title_activity_sample_page));
    }

    @Receive(tag = "on product select")
    public void onTabSelect(String productCategoryCode) {
        presenter.selectProduct(productCategoryCode);
    }

    @Receive(tag = "count_down_end")
    public void onCountDownEnd(HotAreaItem hotAreaModel) {
        presenter.removeHotArea(hotAreaModel);
    }

    @Override
    public void onRefresh(List newData, int oldDataLength) {
        adapter.updateData(newData);
        int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        // Scrolls only when there were old rows and the first visible row lies past them. With old
        // 20, first 25 and new 30, ten rows were added, which is more than 5, so it scrolls to 19.
        // With new 23 it scrolls to 22, the last row.
        if (oldDataLength > 0 && firstPosition > oldDataLength) {
            int newDataLength = newData.size();
            if(newDataLength - oldDataLength > 5) {
                recyclerView.smoothScrollToPosition(oldDataLength - 1);
            } else {
                recyclerView.smoothScrollToPosition(newDataLength - 1);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        loadMoreListener.setCanLoadMore(canLoadMore);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
