/*
 * List screen that searches through SampleSupplyListPresenter by an activity id and a keyword read
 * from the launching Intent. Results appear in a RecyclerView with dividers and load-more paging.
 * Callers build that Intent with one of the two getIntent2me overloads. onCreate runs its body
 * through EventHandler.aroundExecution, and onCreateAdvice sets up the superclass, the layout and
 * the presenter, then starts the search. onDestroy detaches the presenter.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.presenter.SampleSupplyListPresenter;
import com.cyrotec.app.plugin.common.adapter.DividerItemDecoration;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.listener.RecycleLoadMoreListener;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName("免费拿样列表")
@PageID("page_sample_list")
public class SampleSupplyListActivity extends SupplyActivity implements SampleSupplyListPresenter.IView {

    /**
     * Intent extra keys; the activity id travels as a String and is read back with Long.parseLong.
     */
    public static final String ACTIVITY_ID = "activity_id";
    public static final String KEYWORD = "keyword";
    public static final String TITLE = "title";

    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Describes the catch clause in getActivityId, so a parse failure can be handed to
     * EventHandler.handleException.
     */
    private static JoinPoint.StaticPart exceptionJoinPoint = null;

    SampleSupplyListPresenter presenter;

    private RecyclerView recyclerView;
    private YmtCommonRecyclerAdapter adapter;
    private RecycleLoadMoreListener loadMoreListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SampleSupplyListActivity.java", SampleSupplyListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SampleSupplyListActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 33);
        exceptionJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SampleSupplyListActivity",
                        "java.lang.Throwable", "e"), 42);
    }

    // The onCreate body, run by SampleSupplyListActivity$AjcClosure1 once the around advice proceeds
    static final void onCreateAdvice(SampleSupplyListActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_sample_supply_list);
        activity.presenter = new SampleSupplyListPresenter(activity);
        // Either value may be missing: a keyword-only Intent gives id -1, and an id-only Intent
        // gives a null keyword.
        activity.presenter.search(activity.getActivityId(), activity.getKeyword());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, savedInstanceState, point};
        handler.aroundExecution(new SampleSupplyListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns -1 when the extra is absent or not a number, because a missing extra yields null and
     * Long.parseLong then throws. The failure is reported to EventHandler before falling back.
     */
    private long getActivityId() {
        long id = -1;
        try {
            id = Long.parseLong(getIntent().getStringExtra(ACTIVITY_ID));
        } catch (Throwable e) {
            JoinPoint point = Factory.makeJP(exceptionJoinPoint, this, null, e);
            EventHandler.getInstance().handleException(point);
            id = -1;
        }
        return id;
    }

    private String getKeyword() {
        return getIntent().getStringExtra(KEYWORD);
    }

    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new YmtCommonRecyclerAdapter(getContext(), layoutManager);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getContext(), 1);
        recyclerView.addItemDecoration(itemDecoration);
        loadMoreListener = new RecycleLoadMoreListener(adapter, SampleSupplyListActivity$$Lambda$1.create(this));
        recyclerView.setOnScrollListener(loadMoreListener);
        // A missing or empty title, as with the keyword-only getIntent2me, falls back to the
        // default string resource.
        String title = getIntent().getStringExtra(TITLE);
        if (TextUtils.isEmpty(title)) {
            setTitleText(getString(R.string.title_activity_sample_supply_list));
        } else {
            setTitleText(title);
        }
    }

    @Override
    public void onRefresh(List newData) {
        // Hands the whole list to the adapter without any scroll adjustment.
        adapter.updateData(newData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * Keyword-only launch with no activity id, so getActivityId returns -1 and the default title
     * is shown.
     */
    public static Intent getIntent2me(String keyword) {
        Intent intent = createIntent(SampleSupplyListActivity.class);
        intent.putExtra(KEYWORD, keyword);
        return intent;
    }

    public static Intent getIntent2me(long activityId, String title) {
        Intent intent = createIntent(SampleSupplyListActivity.class);
        // Stored as decimal text, so 42 becomes "42", which getActivityId parses back.
        intent.putExtra(ACTIVITY_ID, activityId + "");
        intent.putExtra(TITLE, title);
        return intent;
    }

    /**
     * Lets the static onCreateAdvice reach the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
