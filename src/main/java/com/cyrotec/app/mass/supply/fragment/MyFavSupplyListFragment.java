/*
 * Builds its view, adapter and empty state once in onCreate, fetches the first page there, and
 * then hands the same root view to every onCreateView. Pages load by offset: scrolling to the end
 * asks for more, while any resume after the first, or any returned activity result, refetches from
 * zero. The loading and hasMore flags are shared by the scroll listener and the fetch callbacks.
 * They keep the listener from stacking requests or asking past the last page.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SupplyListWithCategoryViewActivityV5;
import com.cyrotec.app.mass.supply.adapter.SupplyListFragmentV5Adapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 我的收藏：收藏的供应列表，分页加载，回到页面时刷新。
 */
public class MyFavSupplyListFragment extends YmtPluginFragment {
    SupplyListFragmentV5Adapter adapter;
    ArrayList<SupplyItemInSupplyListEntity> supplyItems = new ArrayList<>();
    private View rootView;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    boolean loading;
    boolean hasMore = true;
    private int pageSize = 10;
    /**
     * Skips the refresh on the first resume, since onCreate already fetched the first page.
     */
    private boolean firstResume = true;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent so that the same view can outlive a single onCreateView call.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_fav_supply_list, null);
        recyclerView = rootView.findViewById(R.id.rv_my_fav_supply_list);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SupplyListFragmentV5Adapter(getActivity(), layoutManager, true);
        CommonEmptyView emptyView = new CommonEmptyView.Builder(getContext())
                .image(CommonEmptyView.EMPTY_IMAGE_DEFAULT)
                .title("还没有收藏的供应")
                .link(getString(R.string.empty_link_go_supply_hall))
                .build();
        emptyView.setOnLinkClickListener(v -> {
            startActivity(SupplyListWithCategoryViewActivityV5.getIntent2Me(getActivity()));
            getActivity().finish();
        });
        adapter.setEmptyView(emptyView);
        adapter.setFooterViewEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end check passes when the last visible index plus one reaches the item
                // count, for example index 9 with 10 rows.
                if (!loading && hasMore && newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 >= adapter.getItemCount()) {
                    getData(false);
                }
            }
        });
        getData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so it is detached from the previous container before
        // being returned again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) getData(true);
        firstResume = false;
    }

    /**
     * A refresh starts at 0; loading more starts after the items shown.
     */
    public void getData(final boolean isRefresh) {
        loading = true;
        // With 20 items shown, loading more asks for offset 20 and 10 items.
        api.fetch(new SupplyApi.MyFavSupplyListRequest(isRefresh ? 0 : supplyItems.size(), pageSize), new APICallback<SupplyApi.MyFavSupplyListResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, SupplyApi.MyFavSupplyListResponse response) {
                loading = false;
                // On a status error the list and hasMore stay as they were, though loading is
                // already cleared.
                if (response.isStatusError()) return;
                if (isRefresh) supplyItems.clear();
                if (response.result != null) supplyItems.addAll(response.result);
                // A full page of 10 keeps hasMore true, while 7 items or a null result end paging.
                hasMore = response.result != null && response.result.size() >= pageSize;
                // The whole accumulated list is passed so that date groups are recomputed from
                // scratch.
                adapter.updateDataWithAddedTimes(supplyItems, isRefresh);
            }

            @Override
            public void failedResponse(int errorCode, String errorInfo, Header[] header) {
                loading = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches from zero after any returned activity, whatever the codes.
        getData(true);
    }
}
