/*
 * Loads the paged category hall feed and keeps one growing list of view items, which the view is
 * refreshed with after each page. requestMainCategory fetches the page at pageOffset, and
 * buildItems appends navigation, advert, supply and end-of-list items on the main thread.
 * onLoadMore advances the page through an AspectJ around closure and then requests again.
 * detachView clears the view, so late responses are filtered out.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.viewItem.CategoryAdvViewItem;
import com.cyrotec.app.mass.supply.viewItem.CategoryNavigationViewItem;
import com.cyrotec.app.mass.supply.viewItem.SupplyInSupplyListViewItem;
import com.cyrotec.app.plugin.common.interfaces.IYmtBaseView;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RxAPIFactory;
import com.cyrotec.app.plugin.common.viewItem.NotMoreHintItem;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;

public class MainCategoryHallPresenter {

    /**
     * Offsets are computed as pageIndex * pageSize. pageIndex and pageOffset start at 0, so the
     * first request reads offset 0.
     */
    private final int pageSize;
    private int pageIndex;
    private int pageOffset;
    private int itemIndex;
    /**
     * Accumulates the items of all pages; buildItems returns this same list every time.
     */
    private List items;
    IView view;

    public interface IView extends IYmtBaseView {

        void onRefresh(List items);

        void setCanLoadMore(boolean canLoadMore);

        int getCategoryId();

        String getKeyword();
    }

    public MainCategoryHallPresenter(IView view) {
        this.pageSize = 10;
        this.view = view;
        items = new ArrayList();
    }

    public void requestMainCategory() {
        if (view == null) {
            return;
        }
        SupplyApi.MainCategoryHallRequest request = new SupplyApi.MainCategoryHallRequest(pageSize, pageOffset, view.getCategoryId(), view.getKeyword());
        // Responses with an error status are dropped, and errors reach an empty handler, so a
        // failed page leaves both the list and the view unchanged.
        RxAPIFactory.getRxAPI(view)
                .fetch(request)
                .filter(mainCategoryHallResponse -> !mainCategoryHallResponse.isStatusError())
                .filter(mainCategoryHallResponse -> mainCategoryHallResponse != null)
                .observeOn(AndroidSchedulers.mainThread())
                .map(mainCategoryHallResponse -> (buildItems(mainCategoryHallResponse)))
                .filter(list -> view != null)
                .subscribe(list -> view.onRefresh(list), throwable -> {
                });
    }

    final List buildItems(SupplyApi.MainCategoryHallResponse mainCategoryHallResponse) {
        // Only the items this response appends get numbered. Example: page 0 adds navigation plus
        // ten supply items, numbered 0 to 9; page 1 then starts at position 11 and numbers its
        // supply items from 10.
        int startIndex = items.size();
        // Navigation and advert items are appended again for any later page whose response carries
        // them.
        if (!ListUtil.isEmpty(mainCategoryHallResponse.navigation)) {
            items.add(new CategoryNavigationViewItem(mainCategoryHallResponse.navigation));
        }
        if (mainCategoryHallResponse.upcoming_product != null || mainCategoryHallResponse.near_product != null) {
            items.add(new CategoryAdvViewItem(mainCategoryHallResponse.upcoming_product, mainCategoryHallResponse.near_product));
        }
        if (!ListUtil.isEmpty(mainCategoryHallResponse.result)) {
            items.addAll(mainCategoryHallResponse.result);
            for (int i = startIndex; i < items.size(); i++) {
                if (items.get(i) instanceof SupplyInSupplyListViewItem) {
                    ((SupplyInSupplyListViewItem) items.get(i)).index = itemIndex;
                    itemIndex++;
                }
            }
        } else {
            // An empty result marks the end: a hint item is appended and further loading is
            // switched off.
            items.add(new NotMoreHintItem());
            if (view != null) {
                view.setCanLoadMore(false);
            }
        }
        return items;
    }

    public void detachView() {
        view = null;
    }

    private static JoinPoint.StaticPart loadMoreStaticPart = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point that describes execution of public void onLoadMore(); every
     * onLoadMore call reuses it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MainCategoryHallPresenter.java", MainCategoryHallPresenter.class);
        loadMoreStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", "com.cyrotec.app.mass.supply.presenter.MainCategoryHallPresenter", "", "", "", "void"), 79);
    }

    /**
     * Reached only through the closure's run. Advances one page and fetches it; for example,
     * pageIndex 1 gives offset 10.
     */
    final static void onLoadMoreAdvice(MainCategoryHallPresenter mainCategoryHallPresenter, JoinPoint joinPoint) {
        mainCategoryHallPresenter.pageIndex++;
        mainCategoryHallPresenter.pageOffset = mainCategoryHallPresenter.pageIndex * mainCategoryHallPresenter.pageSize;
        mainCategoryHallPresenter.requestMainCategory();
    }

    // Woven by AspectJ: the real body runs through EventHandler's around advice.
    public void onLoadMore() {
        // The closure state holds this presenter and the join point, and run unpacks them later in
        // that order.
        JoinPoint joinPoint = Factory.makeJP(loadMoreStaticPart, this, this);
        AroundClosure aroundClosure = new MainCategoryHallPresenter$AjcClosure1(new Object[]{this, joinPoint});
        EventHandler.A().b(aroundClosure.linkClosureAndJoinPoint(69648));
    }

}
