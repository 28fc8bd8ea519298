/*
 * Fragment that shows a paged supply search list with suggestion rows, a header tip, an optional
 * category header and buyer or seller publish buttons. onCreate inflates and wires the views once,
 * and onCreateView reattaches that root and loads the first page when nothing is loaded. getData
 * builds the search request from the state that setArg stores and from the paging counters. The
 * SupplyListFragmentV5$7 callback merges each page through refreshData, and the scroll listener
 * calls loadMore for later pages. Lifecycle methods pass closures to EventHandler.A(), with the
 * real work in static bodies. Every request also updates the stored filter history off the main
 * thread.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SupplyListFragmentV5Adapter;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggest;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.SearchEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.RxPrefrences;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.plugin.common.view.HeaderTipView;
import com.cyrotec.app.plugin.common.view.NewCategoryView;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.util.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 供应列表
 */
@PageID(a = "sub_supply_list")
@PageName(a = "供应列表|供应列表")
public class SupplyListFragmentV5 extends YmtPluginFragment {
	/**
	 * Possible values of source; setArg picks one from which of the keyword and the ids are empty.
	 */
	private static final String fromSearchTag = "from_search", filterSourceTag = "from_filter", supplyListSourceTag = "from_supply_list"; //什么情况进入的
	/**
	 * Passed to StatServiceUtil.b by the scroll listener on each load-more; null until setArg
	 * runs.
	 */
	String source;

	/**
	 * Static parts built once by initJoinPoints in the static initializer; each call site combines
	 * one with its runtime this and arguments through Factory.makeJP.
	 */
	private static JoinPoint.StaticPart onCreateJoinPoint = null;
	private static JoinPoint.StaticPart onLoadMoreJoinPoint = null;
	private static JoinPoint.StaticPart onCreateViewJoinPoint = null;
	private static JoinPoint.StaticPart onResumeJoinPoint = null;
	/**
	 * Catch-clause static parts that setArg uses when parsing the breed, product, category or city
	 * id fails.
	 */
	private static JoinPoint.StaticPart breedIdParseErrorPoint = null;
	private static JoinPoint.StaticPart productIdParseErrorPoint = null;
	private static JoinPoint.StaticPart categoryIdParseErrorPoint = null;
	private static JoinPoint.StaticPart cityIdParseErrorPoint = null;

	/**
	 * Implemented by the host activity: onListRefresh is called after each refreshed page, and
	 * onFilterOptionChange after the options request for that refresh succeeds.
	 */
	public interface OnSupplyListRefreshListener {
		void onListRefresh(String search_key_word, String activity_name, boolean inActivity, SupplyOptionEntity options);

		void onFilterOptionChange(SupplyApi.GetSupplyOptionsResponse response, SupplyOptionEntity optionEntity);
	}

	OnSupplyListRefreshListener refreshListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Activities that do not implement the interface leave refreshListener null, and every
		// call to it is then skipped.
		if (activity instanceof OnSupplyListRefreshListener) {
			refreshListener = (OnSupplyListRefreshListener) activity;
		}
	}

	/**
	 * Inflated once in initFragmentViews and reused by createFragmentView whenever the view is
	 * created again.
	 */
	View rootView;
	SwipeRefreshLayoutWithHeaderView swipeRefreshLayout;
	private RecyclerView recyclerView;
	SupplyListFragmentV5Adapter listAdapter;
	LinearLayoutManager layoutManager;
	private BroadcastReceiver receiver;
	private LinearLayout categoryContainer;
	private NewCategoryView categoryView;
	HeaderTipView headerTipView;
	private String activityKey;
	/**
	 * Item offset sent with the request: 0 on refresh, otherwise pageIndex * 10.
	 */
	int pageOffset = 0; //分页加载offset值
	/**
	 * All items loaded so far; a refresh replaces them and an append extends them.
	 */
	ArrayList<SupplyItemInSupplyListEntity> itemList = new ArrayList<>();
	/**
	 * Suggestion rows accepted by refreshData; both lists are emptied on refresh and grow on
	 * appends.
	 */
	ArrayList<SupplySuggest> suggestList = new ArrayList<>();
	ArrayList<SupplySuggest> guideSuggestList = new ArrayList<>();
	/**
	 * getData computes offsets with a literal 10, so paging stays aligned only while this value is
	 * 10.
	 */
	private int pageSize = 10;
	/**
	 * -1 means no filter; setArg also stores -1 for ids that fail to parse, and buildFilterHistory
	 * only looks up ids above 0.
	 */
	private int categoryId = -1;
	int productId = -1, breedId = -1, cityId = -1;
	/**
	 * Used by the next getData only, which nulls it once the request is built.
	 */
	private String extraKeyword;
	String keyword = "";
	private String filterParams = "";
	private String pendingSearch = "";
	private boolean showCategory = false;//列表是否要显示类目
	/**
	 * Guards load-more: the scroll listener sets it, and the search callback or a failed tip click
	 * clears it.
	 */
	boolean loading = false;
	/**
	 * Sent with every search request; set by setArg.
	 */
	private SupplyOptionEntity optionEntity;

	/**
	 * Builds the empty view on the first call and returns the same instance afterwards;
	 * initFragmentViews calls it early, so showSuggestEmpty can rely on the fields it sets.
	 */
	private View getEmptyView() {
		if (emptyView == null) {
			emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_supply_empty, null);
			emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			//推荐提示
			emptySuggestText = (TextView) emptyView.findViewById(R.id.tv_supply_empty_suggest_text);
			//推荐商品
			emptySuggestFlow = (FlowLayout) emptyView.findViewById(R.id.tv_supply_empty_suggest_item);
			//辅助文案
			emptyExtraText = (TextView) emptyView.findViewById(R.id.tv_supply_empty_extra_text);
			emptyExtraAction = (TextView) emptyView.findViewById(R.id.tv_supply_empty_extra_action);
			// The extra action and the hint button both read publishUrl when clicked, so
			// showSuggestEmpty can redirect them later.
			emptyExtraAction.setOnClickListener(SupplyListFragmentV5$$Lambda$3.of(this));
			emptyHintView = (CommonEmptyView) emptyView.findViewById(R.id.cv_supply_empty_hint);
			emptyHintView.setTitle("没有找到您要的货\n要不试试搜别的");
			emptyHintView.setButton("发采购单找货");
			emptyHintView.setOnButtonClickListener(new SupplyListFragmentV5$4(this));
		}
		return emptyView;
	}

	private View emptyView;
	private CommonEmptyView emptyHintView;
	private FlowLayout emptySuggestFlow;
	private TextView emptySuggestText;
	private TextView emptyExtraText;
	private TextView emptyExtraAction;
	private View buyerPublishView, sellerPublishView;
	/**
	 * Default target of the empty-view actions; showSuggestEmpty replaces it with
	 * suggest.extra.link.
	 */
	String publishUrl = "ymtpage://com.cyrotec.app.mass/publish_purchase?source=source_publish_purchase";

	/**
	 * Called by the scroll listener; it runs loadInitialData through a closure given to
	 * EventHandler.A().b, and that body asks for the next page with getData(false, false).
	 */
	final void loadMore() {
		JoinPoint joinPoint = Factory.makeJP(onLoadMoreJoinPoint, this, this);
		EventHandler.A().b(new SupplyListFragmentV5$AjcClosure3(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Last completely visible adapter position, updated on every onScrolled.
	 */
	int lastVisiblePosition;
	/**
	 * Count of successful page responses since the last refresh.
	 */
	int pageIndex = 0;
	/**
	 * False after a page with an empty or missing result; the scroll listener then stops calling
	 * loadMore.
	 */
	boolean hasMore = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The closure's run returns the result of createFragmentView, which comes back through
		// EventHandler.A().b and is cast to View.
		JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[] { inflater, container, savedInstanceState });
		return (View) EventHandler.A().b(new SupplyListFragmentV5$AjcClosure5(new Object[] { this, inflater, container, savedInstanceState, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Starts one search request. After two successful pages pageIndex is 2, so a non-refresh call
	 * asks for offset 20 with size 10, while a refresh asks for offset 0 and resets pageIndex.
	 */
	public void getData(boolean isRefresh, boolean showProgress) {
		if (isRefresh) { //初始刷新
			pageIndex = 0;
			pageOffset = 0;
		} else {
			pageOffset = pageIndex * 10;
		}

		// Runs apart from the search: buildFilterHistory maps the stored history string on the io
		// scheduler, the result is saved back on the main thread, and errors go to
		// logFilterHistoryError.
		RxPrefrences.create(getContext()).getString("key_filter_history_supply")
				.observeOn(Schedulers.io())
				.map(SupplyListFragmentV5$$Lambda$4.of(this)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(SupplyListFragmentV5$$Lambda$5.of(this), SupplyListFragmentV5$$Lambda$6.getInstance());

		if (showProgress) {
			DialogHelper.showProgressDialog(h());
		}

		// Takes the filters stored by setArg together with the offset computed above.
		SearchApi.SearchSupplyV13Request request = new SearchApi.SearchSupplyV13Request(pageOffset, pageSize, keyword, filterParams, categoryId, productId, breedId, cityId, activityKey, extraKeyword, optionEntity);
		extraKeyword = null;//用后及清
		// The callback carries isRefresh, so on refresh the response replaces the list instead of
		// extending it.
		d.a(request, new SupplyListFragmentV5$7(this, isRefresh));
	}

	/**
	 * Returns the stored history with the current filters added as one entry. The search string
	 * joins the city, product and breed names with spaces: with all three set it reads "city
	 * product breed". With no names it falls back to the keyword.
	 */
	static HashSet<SearchEntity> buildFilterHistory(SupplyListFragmentV5 fragment, String json) {
		HashSet<SearchEntity> histories = new Gson().fromJson(json, new SupplyListFragmentV5$5(fragment).getType());
		// A null parse result is replaced by an empty LinkedHashSet, so the adds below have a set
		// to work on.
		if (histories == null) {
			histories = new LinkedHashSet<>();
		}
		SearchEntity searchEntity = new SearchEntity();
		String cityName = "", productName = "", breedName = "";
		//city is chosen
		if (fragment.cityId > 0) {
			ICityDao cityDao = (ICityDao) ImplFactory.a(ICityDao.class);
			cityName = cityDao.f(fragment.cityId);
		}

		if (!TextUtils.isEmpty(cityName)) {
			searchEntity.searchString = cityName + " ";
		}

		if (fragment.productId > 0) {
			IProductDao productDao = (IProductDao) ImplFactory.a(IProductDao.class);
			productName = productDao.e(fragment.productId);
		}

		if (!TextUtils.isEmpty(productName)) {
			searchEntity.searchString += productName;
		}

		if (fragment.breedId > 0) {
			IProductDao breedDao = (IProductDao) ImplFactory.a(IProductDao.class);
			breedName = breedDao.e(fragment.breedId);
		}

		if (!TextUtils.isEmpty(breedName)) {
			searchEntity.searchString += " " + breedName;
		}

		// The keyword is used only when no city, product or breed name added any text.
		if (TextUtils.isEmpty(searchEntity.searchString.trim()) && !TextUtils.isEmpty(fragment.keyword)) {
			searchEntity.searchString = fragment.keyword;
		}

		// Blank entries are not stored. An entry equal to an existing one by SearchEntity.equals
		// only updates that entry's timestemp, so the set gains no duplicate.
		if (!TextUtils.isEmpty(searchEntity.searchString.trim())) {
			if (histories.contains(searchEntity)) {
				for (SearchEntity entity : histories) {
					if (entity.equals(searchEntity)) {
						entity.timestemp = System.currentTimeMillis();//update time
						break;
					}
				}
			} else {
				histories.add(searchEntity);
			}
		}
		return histories;
	}

	/**
	 * Writes the set back as JSON under the same key getData reads. Then, if the root view exists,
	 * it posts SupplyListFragmentV5$6 after 200 ms.
	 */
	static void saveFilterHistory(SupplyListFragmentV5 fragment, HashSet<SearchEntity> histories) {
		RxPrefrences.create(fragment.h()).put("key_filter_history_supply", JsonHelper.a(histories));
		//刷新历史浏览，通过事件发布实现
		if (fragment.rootView != null) {
			fragment.rootView.postDelayed(new SupplyListFragmentV5$6(fragment), 200L);
		}
	}

	/**
	 * Passes only the throwable's message, under a fixed tag, to Trace.c.
	 */
	static void logFilterHistoryError(Throwable throwable) {
		Trace.c("filter_history_supply_error", throwable.getMessage());
	}

	/**
	 * Requests options for the ids in lastOptions and delivers the response on the main thread to
	 * SupplyListFragmentV5$$Lambda$7, which passes it and lastOptions on to notifyOptionChange.
	 */
	private void fetchSupplyOptions(SupplyOptionEntity lastOptions) {
		rxAPI.fetch(new SupplyApi.GetSupplyOptionsRequest(lastOptions.category_id, lastOptions.product_id, lastOptions.breed_id, lastOptions.location_id))
				.observeOn(AndroidSchedulers.mainThread()).subscribe(SupplyListFragmentV5$$Lambda$7.of(this, lastOptions));
	}

	/**
	 * Static entry the search callback uses to reach the private fetchSupplyOptions.
	 */
	static void requestSupplyOptions(SupplyListFragmentV5 fragment, SupplyOptionEntity lastOptions) {
		fragment.fetchSupplyOptions(lastOptions);
	}

	static void onSupplyOptionsFetched(SupplyListFragmentV5 fragment, SupplyOptionEntity lastOptions, SupplyApi.GetSupplyOptionsResponse response) {
		fragment.notifyOptionChange(response, lastOptions);
	}

	/**
	 * Forwards only responses without a status error, and only when a refresh listener is
	 * attached.
	 */
	private void notifyOptionChange(SupplyApi.GetSupplyOptionsResponse response, SupplyOptionEntity lastOptionEntity) {
		if (!response.isStatusError() && refreshListener != null) {
			refreshListener.onFilterOptionChange(response, lastOptionEntity);
		}
	}

	/**
	 * Static body run by AjcClosure7; it reaches the superclass onResume through
	 * callSuperOnResume, because a static method cannot call super.
	 */
	static final void resumeBody(SupplyListFragmentV5 supplyListFragmentV5, JoinPoint joinPoint) {
		supplyListFragmentV5.callSuperOnResume();
	}

	@Override
	public void onResume() {
		JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
		// onResume does no work itself beyond handing the closure to EventHandler.A().b.
		EventHandler.A().b(new SupplyListFragmentV5$AjcClosure7(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 刷新UI
	 *
	 * @param refresh
	 */
	public void refreshData(boolean refresh, List<SupplyItemInSupplyListEntity> data, SupplySuggest suggest, SupplySuggest guide_suggest) {

		// On refresh the lists are rebuilt from this page. A suggest is kept only if its position
		// lies in 1 to size-1, and a guide suggest only in 0 to size-1. With 10 items, position 9
		// passes for the suggest and 0 for the guide, while 10 fails both.
		if (refresh) {
			itemList.clear();
			itemList.addAll(data);
			suggestList.clear();
			guideSuggestList.clear();

			if (suggest != null && suggest.list != null && suggest.list.size() > 0 && suggest.position > 0 && suggest.position < (data == null ? 0 : data.size())) {
				suggestList.add(suggest);
			}

			if (guide_suggest != null && guide_suggest.list != null && guide_suggest.list.size() > 0 && guide_suggest.position >= 0 && guide_suggest.position < (data == null ? 0 : data.size())) {
				guideSuggestList.add(guide_suggest);
			}

		} else {
			// Appends need a non-empty page and accept positions from 1 up to the page size, so 1
			// to 10 for 10 items.
			itemList.addAll(data);
			if (suggest != null && suggest.list != null && suggest.list.size() > 0 && suggest.position > 0 && data != null && data.size() > 0 && data.size() >= suggest.position) {
				suggestList.add(suggest);
			}
			if (guide_suggest != null && guide_suggest.list != null && guide_suggest.list.size() > 0 && guide_suggest.position > 0 && data != null && data.size() > 0 && data.size() >= guide_suggest.position) {
				guideSuggestList.add(guide_suggest);
			}
		}

		// With no items, the empty view is filled from guide_suggest first, then from suggest,
		// when either has extra; otherwise the empty view keeps its current content.
		if (itemList.size() == 0) {
			if (guide_suggest != null && guide_suggest.extra != null) {
				showSuggestEmpty(guide_suggest);
			} else if (suggest != null && suggest.extra != null) {
				showSuggestEmpty(suggest);
			}
		} else {
			// A UserInfoManager.a().C() value of 2 shows the buyer button and any other value the
			// seller button, the same rule initFragmentViews applies.
			boolean isBuyer = UserInfoManager.a().C() == 2;
			buyerPublishView.setVisibility(isBuyer ? View.VISIBLE : View.GONE);
			sellerPublishView.setVisibility(isBuyer ? View.GONE : View.VISIBLE);
		}

		// Runs in every case, so the adapter always gets the current three lists.
		listAdapter.setDataWithHeadAndTailSuggests(itemList, suggestList, guideSuggestList);
	}

	/**
	 * Fills the empty view built by getEmptyView from one suggestion and hides both publish
	 * buttons; a null suggest changes nothing.
	 */
	private void showSuggestEmpty(SupplySuggest suggest) {
		if (suggest != null) {

			//辅助文案
			if (suggest.extra == null || TextUtils.isEmpty(suggest.extra.link_text) || TextUtils.isEmpty(suggest.extra.title)) {
				emptyExtraText.setVisibility(View.GONE);
				emptyExtraAction.setVisibility(View.GONE);
			} else {
				emptyExtraText.setVisibility(View.VISIBLE);
				emptyExtraAction.setVisibility(View.VISIBLE);
				emptyExtraText.setText(suggest.extra.title);
				emptyExtraAction.setText(suggest.extra.link_text);
				publishUrl = suggest.extra.link;
				emptyHintView.setButton(suggest.extra.link_text);
			}
			//商品列表
			emptySuggestFlow.removeAllViews();
			if (suggest.list != null && suggest.list.size() > 0) {
				emptySuggestFlow.setVisibility(View.VISIBLE);
				for (SupplySuggestItem item : suggest.list) {
					emptySuggestFlow.addView(createSuggestView(item));
				}
			} else {
				emptySuggestFlow.setVisibility(View.GONE);
			}
			buyerPublishView.setVisibility(View.GONE);
			sellerPublishView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a bordered text chip whose click passes item.url to PluginWorkHelper.jump through
	 * SupplyListFragmentV5$$Lambda$8. Both flow spacings use the px_24 size, and the padding comes
	 * from px_34 and px_20.
	 */
	private View createSuggestView(SupplySuggestItem item) {
		TextView tv = new TextView(h());
		tv.setText(item.name);
		tv.setOnClickListener(SupplyListFragmentV5$$Lambda$8.of(item));
		int verticalPadding = h().getResources().getDimensionPixelSize(R.dimen.px_20);
		int horizontalPadding = h().getResources().getDimensionPixelSize(R.dimen.px_24);
		int padding = h().getResources().getDimensionPixelSize(R.dimen.px_34);
		FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setHorizontalSpacing(horizontalPadding);
		params.setVerticalSpacing(horizontalPadding);
		tv.setLayoutParams(params);
		tv.setPadding(padding, verticalPadding, padding, verticalPadding);

		tv.setBackgroundResource(R.drawable.bg_border_cfcfcf);
		return tv;
	}

	/**
	 * 在顶部加类目选择栏
	 *
	 * @return
	 */
	private View getCategoryHeader() {
		// Reuses the container but replaces its content with a new NewCategoryView and a divider
		// on every call.
		if (categoryContainer == null) {
			categoryContainer = new LinearLayout(getContext());
			categoryContainer.setOrientation(LinearLayout.VERTICAL);
		}
		categoryContainer.removeAllViews();
		categoryView = new NewCategoryView(getContext());
		categoryView.setParentPageType("source_supply_hall");
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// The break stops the loop after its first pass, so only the last child gets the
		// full-width parameters: with 3 children only index 2 changes, and with none nothing does.
		for (int i = categoryView.getChildCount() - 1; i >= 0; i--) {
			View view = categoryView.getChildAt(i);
			view.setLayoutParams(lp);
			break;
		}
		categoryView.setBackgroundColor(0xFFFAFAFA);

		categoryContainer.addView(categoryView);
		ImageView divider = new ImageView(getContext());
		// The divider spans the full width, with a height of the px_1 dimension.
		divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_1)));
		divider.setBackgroundColor(0xFFE2E2E2);
		categoryContainer.addView(divider);
		return categoryContainer;
	}

	/**
	 * 获取tips提示view
	 *
	 * @return
	 */
	final View getHeaderTipView() {
		// Created on first use and then kept, so the search callback adds and removes the same
		// header.
		if (headerTipView == null) {
			headerTipView = new HeaderTipView(getContext());
		}
		return headerTipView;
	}

	public void setShowCategory(boolean showCategory) {
		// Enabling needs listAdapter, which exists only after onCreate. The header is built on
		// first use and later re-added only if its container has no parent. Disabling removes it
		// when both adapter and container exist.
		this.showCategory = showCategory;
		if (showCategory) {
			if (categoryView == null) {
				listAdapter.addHeaderView(getCategoryHeader());
			} else {
				if (categoryContainer.getParent() == null) {
					listAdapter.addHeaderView(categoryContainer);
				}
			}
			listAdapter.notifyDataSetChanged();
		} else {
			if (listAdapter != null && categoryContainer != null) {
				listAdapter.removeHeader(categoryContainer);
				listAdapter.notifyDataSetChanged();
			}
		}
	}


	static {
		// Runs before any instance exists, so every join point creation finds its static part set.
		initJoinPoints();
	}

	/**
	 * Creates one static part per wrapped method and per id-parsing catch clause; loadMore uses
	 * the onLoadMore signature.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("SupplyListFragmentV5.java", SupplyListFragmentV5.class);
		onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "android.os.Bundle", "savedInstanceState", "", "void"), 134);
		onLoadMoreJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onLoadMore", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "", "", "", "void"), 226);
		onCreateViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 232);
		onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "", "", "", "void"), 266);
		breedIdParseErrorPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "java.lang.NumberFormatException", "e"), 477);
		productIdParseErrorPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "java.lang.NumberFormatException", "e"), 482);
		categoryIdParseErrorPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "java.lang.NumberFormatException", "e"), 487);
		cityIdParseErrorPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5", "java.lang.Exception", "e"), 492);
	}

	// 实际逻辑在 initFragmentViews 中，经 EventHandler 环绕执行
	@Override
	public void onCreate(Bundle savedInstanceState) {
		JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
		EventHandler.A().b(new SupplyListFragmentV5$AjcClosure1(new Object[] { this, savedInstanceState, joinPoint }).linkClosureAndJoinPoint(69648));
	}

	/**
	 * Builds the view tree once and wires the listeners. The empty view, and the category header
	 * when showCategory was already set, are given to the adapter before it is set on the
	 * RecyclerView, so setArg must run before onCreate for the header to appear here.
	 */
	static final void initFragmentViews(SupplyListFragmentV5 supplyListFragmentV5, Bundle savedInstanceState, JoinPoint joinPoint) {
		supplyListFragmentV5.callSuperOnCreate(savedInstanceState);
		supplyListFragmentV5.rootView = LayoutInflater.from(supplyListFragmentV5.getActivity()).inflate(R.layout.fragment_my_supply_list, null);
		supplyListFragmentV5.swipeRefreshLayout = (SwipeRefreshLayoutWithHeaderView) supplyListFragmentV5.rootView.findViewById(R.id.swipe_refresh_layout);
		supplyListFragmentV5.swipeRefreshLayout.setOnPullListener(new SupplyListFragmentV5$1(supplyListFragmentV5));
		supplyListFragmentV5.swipeRefreshLayout.setEnabled(true);
		supplyListFragmentV5.recyclerView = (RecyclerView) supplyListFragmentV5.rootView.findViewById(R.id.rv_list);
		supplyListFragmentV5.recyclerView.setHasFixedSize(true);
		supplyListFragmentV5.layoutManager = new LinearLayoutManager(supplyListFragmentV5.getActivity());
		supplyListFragmentV5.recyclerView.setLayoutManager(supplyListFragmentV5.layoutManager);
		supplyListFragmentV5.recyclerView.setItemAnimator(new DefaultItemAnimator());
		supplyListFragmentV5.listAdapter = new SupplyListFragmentV5Adapter(supplyListFragmentV5.getActivity(), supplyListFragmentV5.layoutManager, false);
		supplyListFragmentV5.listAdapter.setEmptyView(supplyListFragmentV5.getEmptyView());
		// The footer starts disabled; the scroll listener enables it on the first downward scroll.
		supplyListFragmentV5.listAdapter.setFooterViewEnabled(false);
		if (supplyListFragmentV5.showCategory) {
			supplyListFragmentV5.listAdapter.addHeaderView(supplyListFragmentV5.getCategoryHeader());
		}
		supplyListFragmentV5.recyclerView.setAdapter(supplyListFragmentV5.listAdapter);
		supplyListFragmentV5.recyclerView.setOnScrollListener(new SupplyListFragmentV5$2(supplyListFragmentV5));
		// The publish buttons start with the same role rule that refreshData applies again on
		// every non-empty page.
		supplyListFragmentV5.sellerPublishView = supplyListFragmentV5.rootView.findViewById(R.id.tv_seller_publish);
		supplyListFragmentV5.buyerPublishView = supplyListFragmentV5.rootView.findViewById(R.id.tv_buyer_publish);
		if (UserInfoManager.a().C() == 2) {
			supplyListFragmentV5.buyerPublishView.setVisibility(View.VISIBLE);
			supplyListFragmentV5.sellerPublishView.setVisibility(View.GONE);
		} else {
			supplyListFragmentV5.buyerPublishView.setVisibility(View.GONE);
			supplyListFragmentV5.sellerPublishView.setVisibility(View.VISIBLE);
		}
		// Buyer clicks go through a listener bound to this fragment, while seller clicks use the
		// shared instance, which needs no fragment.
		supplyListFragmentV5.buyerPublishView.setOnClickListener(SupplyListFragmentV5$$Lambda$1.of(supplyListFragmentV5));
		supplyListFragmentV5.sellerPublishView.setOnClickListener(SupplyListFragmentV5$$Lambda$2.getInstance());
	}

	/**
	 * Calls DialogHelper.showProgressDialog, then hands the qualification request and
	 * SupplyListFragmentV5$3 to d.a; that callback dismisses the dialog either way.
	 */
	static void onBuyerPublishClick(SupplyListFragmentV5 fragment, View view) {
		DialogHelper.showProgressDialog(fragment.h());
		fragment.d.a(new UserInfoApi.CheckPublishPurchaseQualificationRequest(), new SupplyListFragmentV5$3(fragment));
	}

	static void onSellerPublishClick(View view) {
		PluginWorkHelper.go2PublishSupply();
	}

	/**
	 * Uses publishUrl as it stands at click time.
	 */
	static void onExtraActionClick(SupplyListFragmentV5 fragment, View view) {
		PluginWorkHelper.jump(fragment.publishUrl);
	}

	static void onSuggestItemClick(SupplySuggestItem item, View view) {
		PluginWorkHelper.jump(item.url);
	}

	/**
	 * Body of loadMore despite its name: it asks for the next page without refresh or a progress
	 * dialog.
	 */
	static final void loadInitialData(SupplyListFragmentV5 supplyListFragmentV5, JoinPoint joinPoint) {
		supplyListFragmentV5.getData(false, false);
	}

	/**
	 * Runs on every view creation. The root view is first detached from any previous parent,
	 * because Android throws when adding a view that already has one. The first page is requested
	 * only while itemList is empty, so returning to the fragment keeps the loaded data.
	 */
	static final View createFragmentView(SupplyListFragmentV5 supplyListFragmentV5, LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
		if (supplyListFragmentV5.rootView.getParent() != null) {
			((ViewGroup) supplyListFragmentV5.rootView.getParent()).removeView(supplyListFragmentV5.rootView);
		}

		if (supplyListFragmentV5.itemList.size() <= 0) {
			supplyListFragmentV5.getData(true, true);
		}

		return supplyListFragmentV5.rootView;
	}

	/**
	 * These helpers let the static bodies reach the superclass lifecycle methods.
	 */
	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void callSuperOnResume() {
		super.onResume();
	}

	/**
	 * Stores the filters and can start a refresh. source is fromSearchTag when keyword is empty,
	 * supplyListSourceTag when keyword is set and all four ids are empty, and filterSourceTag
	 * otherwise.
	 */
	public void setArg(String category_id, String product_id, String breed_id, String city_id, String keyword, String filter, boolean showCategory, boolean fetchData, String activityKey, String extraKeyword, SupplyOptionEntity optionEntity) {
		if (TextUtils.isEmpty(keyword)) {
			source = fromSearchTag;
		} else if (TextUtils.isEmpty(category_id) && TextUtils.isEmpty(product_id) && TextUtils.isEmpty(breed_id) && TextUtils.isEmpty(city_id)) {
			source = supplyListSourceTag; //空
		} else {
			source = filterSourceTag;
		}
		try {
			// Integer.parseInt also throws NumberFormatException for null, so null, blank and
			// non-numeric ids all become -1 after an exception join point is reported; " 12 "
			// parses to 12.
			breedId = Integer.parseInt(breed_id == null ? breed_id : breed_id.trim());
		} catch (NumberFormatException e) {
			JoinPoint joinPoint = Factory.makeJP(breedIdParseErrorPoint, this, null, e);
			EventHandler.A().a(joinPoint);
			breedId = -1;
		}
		try {
			productId = Integer.parseInt(product_id == null ? product_id : product_id.trim());
		} catch (NumberFormatException e) {
			JoinPoint joinPoint = Factory.makeJP(productIdParseErrorPoint, this, null, e);
			EventHandler.A().a(joinPoint);
			productId = -1;
		}
		try {
			categoryId = Integer.parseInt(category_id == null ? category_id : category_id.trim());
		} catch (NumberFormatException e) {
			JoinPoint joinPoint = Factory.makeJP(categoryIdParseErrorPoint, this, null, e);
			EventHandler.A().a(joinPoint);
			categoryId = -1;
		}
		try {
			// The city id catches any Exception, not only NumberFormatException, and also falls
			// back to -1.
			cityId = Integer.parseInt(city_id == null ? city_id : city_id.trim());
		} catch (Exception e) {
			JoinPoint joinPoint = Factory.makeJP(cityIdParseErrorPoint, this, null, e);
			EventHandler.A().a(joinPoint);
			cityId = -1;
		}

		this.activityKey = activityKey;
		this.keyword = keyword;
		this.filterParams = filter;
		this.showCategory = showCategory;
		this.optionEntity = optionEntity;
		this.extraKeyword = extraKeyword;
		// The fields are assigned before this call, so the refresh uses the new filters.
		if (fetchData) {
			getData(true, true);
		}
	}

	/**
	 * Public no-argument constructor, which Android needs to re-create the fragment.
	 */
	public SupplyListFragmentV5() {
	}
}
