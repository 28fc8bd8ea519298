/*
 * Drives a paged sample list for a view. loadInitialData fetches the page header, builds header
 * rows, and uses its first product, or a fixed fallback keyword, to search the first page.
 * onLoadMore and selectProduct fetch further or fresh pages through loadPage. headerItems and
 * resultItems are shared state that mergeItems recombines on every response, while pageIndex and
 * hasMore decide whether results reset and whether more pages are requested. onLoadMore reaches
 * loadMoreAdvice only through EventHandler's around advice and SamplePageLoadMoreClosure.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.viewItem.CenterTextItem;
import com.cyrotec.app.mass.supply.viewItem.HotAreaItem;
import com.cyrotec.app.mass.supply.viewItem.SampleTabItem;
import com.cyrotec.app.plugin.common.interfaces.IYmtBaseView;
import com.cyrotec.app.plugin.common.util.RxAPIFactory;
import com.cyrotec.app.plugin.common.viewItem.NotMoreHintItem;
import com.cyrotec.app.plugin.common.viewItem.SpaceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;

public class SamplePagePresenter {

    IView view;

    /**
     * headerItems is rebuilt by buildHeader on each header response; resultItems accumulates
     * search results across pages until a page-0 response clears it.
     */
    List headerItems = new ArrayList();
    List resultItems = new ArrayList();
    private SampleTabItem tabItem;
    /**
     * Starts true so a load-more is allowed before any response; mergeItems changes it only when
     * response.result is non-null.
     */
    boolean hasMore = true;
    /**
     * Zero-based page number; the request offset is pageIndex * PAGE_SIZE, so page 3 starts at 30.
     */
    int pageIndex;
    String keyword;
    private static final int PAGE_SIZE = 10;
    private static JoinPoint.StaticPart loadMoreStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Built once at class load, this describes the execution of onLoadMore, which onLoadMore
        // turns into a join point on each call.
        Factory factory = new Factory("SamplePagePresenter.java", SamplePagePresenter.class);
        loadMoreStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadMore", "com.cyrotec.app.mass.supply.presenter.SamplePagePresenter", "",
                        "", "", "void"), 93);
    }

    public SamplePagePresenter(IView view) {
        this.view = view;
    }

    public void loadInitialData() {
        // Header responses with a status error are dropped, so the view is not updated for them.
        // Within 500 ms only the last keyword is searched. The keyword is stored so that later
        // loadPage calls reuse it, and errors are ignored.
        RxAPIFactory.getRxAPI(view).fetchOverCache(new SupplyApi.SamplePageRequest())
                .filter(response -> !((SupplyApi.SamplePageResponse) response).isStatusError())
                .map(response -> buildHeader((SupplyApi.SamplePageResponse) response))
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(keyword->SamplePagePresenter.this.keyword = keyword)
                .flatMap(keyword ->
                        RxAPIFactory.getRxAPI(view).fetch(new SupplyApi.SearchSampleRequest(PAGE_SIZE, 0, keyword))
                )
                .map(response -> mergeItems((SupplyApi.SearchSampleResponse) response))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result1 -> view.setCanLoadMore(hasMore))
                .subscribe(result1 -> {
                    view.onRefresh((List) result1, 0);
                }, throwable -> {
                });
    }

    /**
     * Returns a new list of header rows followed by all accumulated results. hasMore is true only
     * when a full page comes back: 10 results give true, 7 give false.
     */
    private List mergeItems(SupplyApi.SearchSampleResponse response) {
        List mergedItems = new ArrayList();
        mergedItems.addAll(headerItems);

        // A page-0 response replaces the earlier results instead of appending to them.
        if(pageIndex==0) resultItems.clear();

        if (response.result != null) {
            resultItems.addAll(response.result);

            hasMore = response.result.size() == PAGE_SIZE;
        }
        mergedItems.addAll(resultItems);


        if (!hasMore) {
            // The hint row carries the empty-category message only when no results were ever
            // collected; otherwise its text is empty.
            mergedItems.add(new NotMoreHintItem(resultItems.size() == 0 ? "当前类别暂时没有卖家提供样品，敬请期待～" : ""));
        }

        return mergedItems;
    }

    /**
     * Returns the keyword for the first search, which is the first product or the fallback. Each
     * banner, each hot area and the pre-area block is followed by one SpaceItem, a pairing that
     * removeHotArea relies on.
     */
    final String buildHeader(SupplyApi.SamplePageResponse response) {

        headerItems.clear();

        if (response.banner != null) {
            headerItems.add(response.banner);
            headerItems.add(new SpaceItem());
        }
        List<HotAreaItem> hotAreaItems = response.hot_area;
        if (hotAreaItems != null && hotAreaItems.size() > 0) {
            for (HotAreaItem hotAreaItem : hotAreaItems) {
                headerItems.add(hotAreaItem);
                headerItems.add(new SpaceItem());
            }

        }

        if (response.pre_area != null && response.pre_area.size() > 0) {
            headerItems.addAll(response.pre_area);
            headerItems.add(new SpaceItem());
        }


        boolean hasProduct = response.product != null && response.product.size() > 0;
        if (hasProduct) {
            // tabItem is set only when products exist, and selectProduct dereferences it.
            tabItem = new SampleTabItem(response.product);
            headerItems.add(new CenterTextItem());
            headerItems.add(tabItem);
        }
        return hasProduct ? response.product.get(0) : "推荐";
    }

    public void detachView() {
        this.view = null;
    }

    // Body of onLoadMore, run by the around advice through the closure.
    static final void loadMoreAdvice(SamplePagePresenter presenter, JoinPoint point) {
        // After a short page, further load-more calls send no request.
        if (presenter.hasMore) {
            presenter.pageIndex++;
            presenter.loadPage();
        }
    }

    // Load-more goes through EventHandler's around advice.
    public void onLoadMore() {
        JoinPoint point = Factory.makeJP(loadMoreStaticPart, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, point};
        handler.aroundLoadMore(new SamplePageLoadMoreClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Fetches the page at offset pageIndex * PAGE_SIZE with the stored keyword. Results that
     * arrive after detachView are dropped by the view null check.
     */
    private void loadPage() {
        RxAPIFactory.getRxAPI(view).fetch(new SupplyApi.SearchSampleRequest(PAGE_SIZE, pageIndex * PAGE_SIZE, keyword))
                .map(response -> mergeItems((SupplyApi.SearchSampleResponse) response))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ignored -> view != null)
                .doOnNext(result1 -> view.setCanLoadMore(hasMore))
                .subscribe(result1 -> {
                    // On page 0 the offset passed is the header row count; later pages pass 0.
                    view.onRefresh((List) result1, pageIndex == 0 ? headerItems.size() : 0);
                }, throwable -> {
                    // The failed page was not loaded, so the next load-more requests it again.
                    if (pageIndex > 0) pageIndex--;
                    if (view != null) view.setCanLoadMore(hasMore);
                });
    }

    /**
     * Marks only the product whose name matches as selected. It then resets to page 0, so
     * mergeItems discards the previous product's results.
     */
    public void selectProduct(String product) {
        view.showProgressDialog();
        for (SampleTabItem.ProductItem productItem : tabItem.product) {
            productItem.select = product.equals(productItem.product);
        }

        keyword = product;
        pageIndex = 0;
        loadPage();
    }

    public interface IView extends IYmtBaseView {

        void onRefresh(List resultItems, int offset);

        void setCanLoadMore(boolean hasMore);
    }

    /**
     * The two removals at the same index take out the hot area and then the SpaceItem that shifts
     * into its place: at index 2, the spacer moves from 3 to 2. If the item is not found, the list
     * is still re-sent unchanged.
     */
    public void removeHotArea(HotAreaItem hotAreaItem) {
        int index = headerItems.indexOf(hotAreaItem);
        if(index!=-1){
            headerItems.remove(index);
            headerItems.remove(index);
        }

        List result = new ArrayList();
        result.addAll(headerItems);
        result.addAll(resultItems);
        view.onRefresh(result,0);
    }
}
