/*
 * Presenter that runs a supply search and reports each result to its view. searchSupply builds one
 * search request from paging, query text and filter options, then hands the callback's success or
 * failure straight to IView. The view is used without a null check and is never cleared.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.APIFactory;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import org.apache.http.Header;

public class SearchSupplyActPresenter {
    IView view;

    public SearchSupplyActPresenter(IView iView) {
        view = iView;
    }

    /**
     * refresh is not part of the request; it is passed back unchanged to supplyDataGeted with the
     * raw response.
     */
    public void searchSupply(final boolean refresh, int offset, int limit, String q, SupplyOptionEntity supplyOptionEntity) {
        SearchApi.SearchSupplyMVPRequest searchSupplyMVPRequest = new SearchApi.SearchSupplyMVPRequest(offset, limit, q, supplyOptionEntity);
        APIFactory.a(view).fetch(searchSupplyMVPRequest, new APICallback() {
            @Override
            public void failedResponse(int i, String s, Header[] headers) {
                // The failure code, message and headers are dropped; the view only learns that the
                // search failed.
                view.supplyDataGetError();
            }

            @Override
            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                view.supplyDataGeted(refresh, iapiResponse);
            }
        });
    }

    public interface IView {
        void supplyDataGeted(boolean refresh, IAPIResponse iapiResponse);

        void supplyDataGetError();
    }
}
