/*
 * Pages a sample-supply search by category and keyword. search fetches one page at offset
 * pageIndex * PAGE_SIZE, and buildItems appends it to a shared items list that is passed whole to
 * the view. onLoadMore goes through EventHandler's around advice and SampleSupplyLoadMoreClosure
 * to loadMoreAdvice, which advances pageIndex and reruns search with the stored filters.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.util.RxAPIFactory;
import com.cyrotec.app.plugin.common.viewItem.NotMoreHintItem;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;

public class SampleSupplyListPresenter {
    IView view;
    /**
     * Starts false, so load-more does nothing until a search returns a full page.
     */
    private boolean hasMore;
    private int pageIndex = 0;
    private String keyword;
    private long categoryId;
    private List items = new ArrayList();
    private static final int PAGE_SIZE = 10;
    private static JoinPoint.StaticPart loadMoreStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SampleSupplyListPresenter.java", SampleSupplyListPresenter.class);
        loadMoreStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore",
                        "com.cyrotec.app.mass.supply.presenter.SampleSupplyListPresenter", "", "", "", "void"), 52);
    }

    public SampleSupplyListPresenter(IView view) {
        this.view = view;
    }

    public void search(long categoryId, String keyword) {
        // The null-safe keyword check treats two nulls as equal, so repeating a null keyword keeps
        // the current page.
        if (categoryId != this.categoryId
                || (keyword == null ? this.keyword != null : !keyword.equals(this.keyword))) {
            pageIndex = 0;
        }
        this.categoryId = categoryId;
        this.keyword = keyword;

        // Offset is pageIndex * 10, e.g. page 2 starts at 20. pageIndex is reset to 0 when the
        // category or keyword changes.
        RxAPIFactory.getRxAPI(view).fetch(new SupplyApi.SearchSampleRequest(PAGE_SIZE, pageIndex * PAGE_SIZE, categoryId, keyword))
                .map(response -> buildItems((SupplyApi.SearchSampleResponse) response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.onRefresh((List) result);
                }, throwable -> {
                    // Steps back one page so the next load-more asks for the failed page again.
                    if (pageIndex > 0) pageIndex--;
                });
    }

    /**
     * Returns the shared items list itself, so later pages keep changing the same list object. The
     * top tip is appended on every page, not only the first. A null result leaves hasMore
     * unchanged.
     */
    final List buildItems(SupplyApi.SearchSampleResponse response) {
        if(pageIndex==0) items.clear();
        if (response.top_tip != null) {
            items.add(response.top_tip);
        }
        if (response.result != null) {
            items.addAll(response.result);
            hasMore = response.result.size() == PAGE_SIZE;
        }
        if (!hasMore)
            items.add(new NotMoreHintItem(items.size() == 0 ? "当前类别暂时没有卖家提供样品，敬请期待～" : ""));

        return items;
    }

    public void detachView(){view = null;}

    // Body of onLoadMore, run by the around advice through the closure.
    static final void loadMoreAdvice(SampleSupplyListPresenter presenter, JoinPoint point) {
        // Advances one page and repeats the last category and keyword; after a short page,
        // further load-more calls send no request.
        if (presenter.hasMore) {
            presenter.pageIndex ++;
            presenter.search(presenter.categoryId, presenter.keyword);
        }
    }

    // Load-more goes through EventHandler's around advice.
    public void onLoadMore(){
        // The closure carries this presenter and the join point for the advice to run.
        JoinPoint point = Factory.makeJP(loadMoreStaticPart, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, point};
        handler.aroundLoadMore(new SampleSupplyLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
    }

    public interface IView {
        void onRefresh(List resultItems);
    }
}
