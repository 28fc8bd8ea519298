package com.cyrotec.app.host;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.SearchFragmentEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.fragment.SearchVideosFragment;
import com.cyrotec.app.mass.supply.manager.SupplyInfoManager;
import com.cyrotec.app.mass.supply.utils.SelectedUtil;
import com.cyrotec.app.rxbus.RxEvents;

import org.apache.http.Header;

import rx.Subscription;

/**
 * The host's own search screen, reduced to its video tab: shows SearchVideosFragment (tab "video",
 * the keyword from the "keyword" extra) and answers each "date_change_loading" of the fragment
 * with a page of SearchSupplyV13Request, handed back as "date_change_fragment".
 */
public class SearchVideosHostActivity extends FragmentActivity {
    public static final String TAB = "video";
    public static final long UUID = 7;
    static final int PAGE_SIZE = 6;
    private int start;
    private Subscription loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        SelectedUtil.getInstance().setTradeType(TAB);
        SupplyInfoManager.getInstance().setKeyword(getIntent().hasExtra("keyword") ? getIntent().getStringExtra("keyword") : "");
        loading = RxEvents.getInstance().asObservable(SearchFragmentEntity.class, "date_change_loading").subscribe(this::search);
        getSupportFragmentManager().beginTransaction()
                .add(root.getId(), SearchVideosFragment.newInstance(new SupplyOptionEntity(), 0, 0, TAB, true, true, UUID)).commitNow();
    }

    private void search(SearchFragmentEntity asked) {
        if (asked.isRefresh) start = 0;
        SupplyOptionEntity o = asked.mAdvanceFilter;
        new API().fetch(new SearchApi.SearchSupplyV13Request(start, PAGE_SIZE, o.keyword, null, (int) o.category_id, (int) o.product_id,
                (int) o.breed_id, (int) o.location_id, o.orderby, TAB, o), new APICallback<SearchApi.SearchSupplyResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, SearchApi.SearchSupplyResponse response) {
                start += PAGE_SIZE;
                answer(asked, SearchFragmentEntity.SearchType.SEARCH_TYPE).response = response;
            }

            @Override
            public void failedResponse(int status, String content, Header[] headers) {
                answer(asked, SearchFragmentEntity.SearchType.SEARCH_ERROR_TYPE);
            }
        });
    }

    private SearchFragmentEntity answer(SearchFragmentEntity asked, SearchFragmentEntity.SearchType step) {
        SearchFragmentEntity answer = new SearchFragmentEntity(asked.key, step, UUID);
        answer.isRefresh = asked.isRefresh;
        getWindow().getDecorView().post(() -> RxEvents.getInstance().post("date_change_fragment", answer));
        return answer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.unsubscribe();
    }
}
