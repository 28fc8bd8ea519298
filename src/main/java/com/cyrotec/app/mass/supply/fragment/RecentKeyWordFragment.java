/*
 * Shows up to ten of the most recent supply searches before a new search, or an empty view whose
 * link click is handled by RecentKeyWordFragment$$Lambda$4. onCreate and onCreateView each hand a
 * closure over their static Impl body to EventHandler.aroundPageMethod. onCreateImpl inflates the
 * root view once and subscribes to an Rx chain. That chain merges two stored history lists off the
 * main thread, orders them and fills the list on the main thread. Through KeywordClickListener, a
 * tapped row passes its keyword to PluginWorkHelper.goSupplyHall, and onDestroy ends the pending
 * subscription.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SearchSuggestAdapter;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.util.StatServiceUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索前的显示界面，最近搜索记录。
 */
@PageName(value = "最近看过")
@PageID(value = "sub_recent_search")
public class RecentKeyWordFragment extends YmtPluginFragment {
    /**
     * These join-point static parts are built once in the static initializer and reused on every
     * onCreate and onCreateView call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    /**
     * These views are looked up in onCreateImpl from rootView before the history subscription
     * starts, since its callbacks use them.
     */
    ListView resultList;
    SearchSuggestAdapter suggestAdapter;
    CommonEmptyView emptyView;
    /**
     * Inflated once per fragment instance in onCreateImpl with no parent, and returned by every
     * onCreateView call.
     */
    private View rootView;
    /**
     * Held so that onDestroy can unsubscribe; it is null before onCreate and after onDestroy.
     */
    private Subscription historySubscription;
    public static final String statChannelJson = "{\"st_channel\": \"最近找过\"}";

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RecentKeyWordFragment.java", RecentKeyWordFragment.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.fragment.RecentKeyWordFragment",
                "android.os.Bundle", "bundle", "", "void"), 52);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.cyrotec.app.mass.supply.fragment.RecentKeyWordFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "layoutInflater:viewGroup:bundle", "", "android.view.View"), 132);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // the body runs inside the EventHandler around-advice via the closure
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        // The order must match the casts in RecentKeyWordFragment$AjcClosure1.run: fragment,
        // bundle, then join point.
        Object[] args = {this, bundle, point};
        handler.aroundPageMethod(new RecentKeyWordFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    static final void onCreateImpl(RecentKeyWordFragment fragment, Bundle bundle, JoinPoint point) {
        // A static method cannot use super, so superOnCreate forwards to the base class onCreate
        // before any view work.
        fragment.superOnCreate(bundle);
        // The view is inflated here rather than in onCreateView, so the same view outlives view
        // recreation; onCreateViewImpl detaches it from any old parent.
        fragment.rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.fragment_recent_keyword, null);
        fragment.emptyView = (CommonEmptyView) fragment.rootView.findViewById(R.id.view_empty);
        fragment.resultList = (ListView) fragment.rootView.findViewById(R.id.lv_common_search_result);

        // Reads the supply history string as an observable; parsing and merging run on the io
        // scheduler, and results arrive on the main thread, where views are touched.
        fragment.historySubscription = RxPrefrences.create(fragment.getContext())

                .getString("key_filter_history_supply")
                .subscribeOn(Schedulers.io())
                .map(json -> {

                    // LinkedHashSet keeps the sorted order while dropping entries that are equal
                    // under SearchEntity's equals and hashCode.
                    LinkedHashSet<SearchEntity> resultSet = new LinkedHashSet<>();

                    // The TypeToken subclass carries the generic HashSet<SearchEntity> type that
                    // Gson needs to build typed elements.
                    Type type = new SearchEntitySetType(fragment).getType();

                    HashSet<SearchEntity> keywordsSupply = new Gson().fromJson(json, type);
                    // The second history source is a JSON array in a separate preferences file; it
                    // is read on the io thread and merged with the first.
                    List overTimeEntity = JsonHelper.jsonToList(YmtPluginApp.getInstance().getSharedPreferences("com.cyrotec.app.mass.search.SearchPrefrences", Context.MODE_PRIVATE).getString("key_search_history_newsearch_type_go_supply", ""), SearchEntity[].class);

                    ArrayList<SearchEntity> results = new ArrayList<>();

                    if (null != keywordsSupply) {
                        results.addAll(keywordsSupply);
                    }

                    if (null != overTimeEntity) {
                        results.addAll(overTimeEntity);
                    }

                    // The sort is stable, so entries with equal timestamps keep their order, with
                    // the first source's entries ahead of the second's.
                    Collections.sort(results, new NewestFirstComparator(fragment));

                    // The loop stops once the set holds 10, so duplicates do not use up slots: for
                    // 12 sorted entries where entry 2 equals entry 1, the set takes entry 1 and
                    // entries 3 to 11.
                    for (int i = 0; i < results.size() && resultSet.size() < 10; i++) {
                        resultSet.add(results.get(i));
                    }

                    return resultSet;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                    // Copied into an ArrayList so the adapter and the click listener can index
                    // rows by position.
                    final ArrayList<SearchEntity> results = new ArrayList<SearchEntity>();
                    for (SearchEntity keyword : result) {
                        results.add(keyword);
                    }

                    fragment.configureEmptyView();
                    if (results.size() == 0) {
                        fragment.resultList.setVisibility(View.GONE);
                        fragment.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.resultList.setVisibility(View.VISIBLE);
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.suggestAdapter = new SearchSuggestAdapter(results, fragment.getActivity());
                        fragment.resultList.setAdapter(fragment.suggestAdapter);

                        // The listener gets the same list as the adapter, so a tapped position
                        // maps to that row's entity.
                        fragment.resultList.setOnItemClickListener(new KeywordClickListener(fragment, results));
                    }
                }, throwable -> {
                    // On any error in reading or parsing, the list is hidden and the empty view is
                    // shown instead.
                    fragment.resultList.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                });
    }

    final View configureEmptyView() {
        CommonEmptyView emptyView = (CommonEmptyView) rootView.findViewById(R.id.view_empty);
        emptyView.setImage(CommonEmptyView.EMPTY_IMAGE_DEFAULT);
        emptyView.setTitle(getString(R.string.empty_title_recent_key));
        emptyView.setLink(getString(R.string.empty_link_go_supply_hall));
        // The link's listener starts another activity and finishes the host one; a fresh listener
        // is made on each call.
        emptyView.setOnLinkClickListener(RecentKeyWordFragment$$Lambda$4.create(this));
        return emptyView;
    }

    static final View onCreateViewImpl(RecentKeyWordFragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle, JoinPoint point) {
        // A View can have only one parent, and adding one that already has a parent throws
        // IllegalStateException; detaching it lets the reused rootView be attached again.
        if (fragment.rootView.getParent() != null) {
            ((ViewGroup) fragment.rootView.getParent()).removeView(fragment.rootView);
        }
        return fragment.rootView;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{layoutInflater, viewGroup, bundle});
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, layoutInflater, viewGroup, bundle, point};
        return (View) handler.aroundPageMethod(new RecentKeyWordFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops pending callbacks from touching this fragment's views after
        // destruction, and clearing the field makes a repeat call do nothing.
        if (historySubscription != null) {
            historySubscription.unsubscribe();
            historySubscription = null;
        }
        super.onDestroy();
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    static class SearchEntitySetType extends TypeToken<HashSet<SearchEntity>> {
        final RecentKeyWordFragment fragment;

        SearchEntitySetType(RecentKeyWordFragment outer) {
            super();
            fragment = outer;
        }
    }

    /**
     * Orders entities by timestemp, newest first: for timestamps 200 and 100, 200 is not <= 100,
     * so compare returns -1 and 200 sorts first; equal timestamps give 0.
     */
    static class NewestFirstComparator implements Comparator<SearchEntity> {
        final RecentKeyWordFragment fragment;

        NewestFirstComparator(RecentKeyWordFragment outer) {
            super();
            fragment = outer;
        }

        public int compareByTimestamp(SearchEntity searchentity, SearchEntity searchentity1) {
            return searchentity.timestemp != searchentity1.timestemp ? ((searchentity.timestemp <= searchentity1.timestemp) ? 1 : -1) : 0;
        }

        @Override
        public int compare(SearchEntity obj, SearchEntity obj1) {
            return compareByTimestamp(obj, obj1);
        }
    }

    /**
     * Row click listener whose clicks go through EventHandler.aroundClickEvent before
     * onItemClickImpl acts on the tapped history entry.
     */
    static class KeywordClickListener implements AdapterView.OnItemClickListener {
        private static JoinPoint.StaticPart onItemClickStaticPart = null;
        final RecentKeyWordFragment fragment;
        final ArrayList results;

        KeywordClickListener(RecentKeyWordFragment outer, ArrayList arraylist) {
            super();
            fragment = outer;
            results = arraylist;
        }

        public void onItemClick(AdapterView adapterview, View view,
                                int position, long id) {
            JoinPoint point = Factory.makeJP(onItemClickStaticPart, this, this, new Object[]{adapterview, view, Conversions.intObject(position), Conversions.longObject(id)});
            EventHandler handler = EventHandler.getInstance();
            // The order must match RecentKeyWordFragment$3$AjcClosure1.run, which unboxes indexes
            // 3 and 4 back to int and long.
            Object arrobject[] = {this, adapterview, view, Conversions.intObject(position), Conversions.longObject(id), point};
            handler.aroundClickEvent((new RecentKeyWordFragment$3$AjcClosure1(arrobject)).linkClosureAndJoinPoint(69648));
        }

        static final void onItemClickImpl(KeywordClickListener listener, AdapterView adapterview, View view, int position, long id, JoinPoint jp) {
            // position indexes the list shown by the adapter; the entry's searchString is sent
            // both as the tracked event label and to goSupplyHall.
            StatServiceUtil.trackEvent("browse_history", "click", "recent_keyword", "", ((SearchEntity) listener.results.get(position)).searchString);
            PluginWorkHelper.goSupplyHall(((SearchEntity) listener.results.get(position)).searchString, RecentKeyWordFragment.statChannelJson);
        }

        private static void initStaticParts() {
            Factory fac = new Factory("RecentKeyWordFragment.java", KeywordClickListener.class);
            // Built once at class initialization, before any onItemClick call can pass it to
            // makeJP.
            onItemClickStaticPart = fac.makeSJP("method-execution", fac.makeMethodSig("1", "onItemClick", "com.cyrotec.app.mass.supply.fragment.RecentKeyWordFragment$KeywordClickListener", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 103);
        }

        static {
            initStaticParts();
        }

    }
}
