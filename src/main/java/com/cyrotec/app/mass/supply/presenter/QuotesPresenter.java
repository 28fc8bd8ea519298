/*
 * Fetches a page of quote search results and reports it to a view through the nested IView
 * callbacks. searchQuotes builds the request from start and offset and hands it to the API
 * instance obtained for the view. The asynchronous callback then sends success to supplyDataGeted
 * and failure to supplyDataGetError.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.fetchers.api.APIFactory;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.supply.api.SearchApi;

import org.apache.http.Header;

public class QuotesPresenter {

    public QuotesPresenter(IView view) {
        this.view = view;
    }

    public IView view;

    public interface IView {
        void supplyDataGeted(boolean refresh, SearchApi.SearchSupplyResponse response);

        void supplyDataGetError();
    }


    /**
     * refresh is not sent with the request; it is final only so the callback can hand it back to
     * the view together with the result.
     */
    public void searchQuotes(final boolean refresh, int start, int offset) {

        SearchApi.SearchQuotesBroadcast broadcast = new SearchApi.SearchQuotesBroadcast(start, offset);
        APIFactory.getApiInstance(view).fetch(broadcast, new APICallback<SearchApi.SearchSupplyResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                handleResponse(request, (SearchApi.SearchSupplyResponse) response);
            }

            @Override
            public void failedResponse(int errorCode, String errorMsg, Header[] header) {
                view.supplyDataGetError();
            }

            private void handleResponse(IAPIRequest request, SearchApi.SearchSupplyResponse response) {

                // A null response triggers neither view callback, so the view gets no notice in
                // that case.
                if (response != null) {

                    view.supplyDataGeted(refresh, response);
                }
            }
        });
    }
}
