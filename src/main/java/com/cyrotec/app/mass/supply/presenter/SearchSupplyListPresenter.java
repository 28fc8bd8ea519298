/*
 * Turns supply search parameters into API requests and hands the outcome back to the screen
 * through IView. Each search method builds one SearchApi request type and fetches it with the
 * fetcher that APIFactory returns for the view. The answer arrives asynchronously: success goes to
 * supplyDataGeted with the caller's refresh flag and the raw response, and failure goes to
 * supplyDataGetError. No state is kept between calls besides the view.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.APIFactory;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import org.apache.http.Header;

public class SearchSupplyListPresenter {

    /**
     * Receives every result, and is also the argument from which APIFactory picks the fetcher; it
     * is set once, in the constructor.
     */
    IView view;

    public SearchSupplyListPresenter(IView view) {
        this.view = view;
    }

    public void setCategoryKeyword(long categoryId, String keyword) {

    }

    /**
     * Only this search forwards the whole filter entity and the part category. The flags are final
     * so that the anonymous callback can pass them through unchanged when the response arrives.
     */
    public void searchSupply(final boolean refresh, final boolean findSupply, int page, int pageSize, String keywords, String locationName, String breedName
            , SupplyOptionEntity supplyOptionEntity, String partCategory) {
        SearchApi.SearchSupplyV14Request searchSupplyRequest = new SearchApi.SearchSupplyV14Request(page, pageSize, keywords, locationName, breedName, supplyOptionEntity, partCategory);
        APIFactory.getApiFetcher(view).fetch(searchSupplyRequest, new APICallback() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                view.supplyDataGeted(refresh, findSupply, iapiResponse);
            }

            @Override
            public void failedResponse(int i, String s, Header[] headers) {
                // The failure code, message and headers are dropped, so the view learns only that
                // the request failed.
                view.supplyDataGetError();
            }
        });
    }

    public void searchBrand(final boolean refresh, int page, int pageSize, String keywords, String locationName, String breedName
            , String partCategory, SupplyOptionEntity supplyOptionEntity, String searchSource) {
        SearchApi.SearchBrandRequest searchSupplyRequest = new SearchApi.SearchBrandRequest(page, pageSize, keywords, searchSource, breedName);
        APIFactory.getApiFetcher(view).fetch(searchSupplyRequest, new APICallback() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                view.supplyDataGeted(refresh, false, iapiResponse);
            }

            @Override
            public void failedResponse(int i, String s, Header[] headers) {
                view.supplyDataGetError();
            }
        });
    }

    public void searchNearby(final boolean refresh, int page, int pageSize, String keywords, String locationName, String breedName
            , String partCategory, SupplyOptionEntity supplyOptionEntity, String searchSource) {
        // Built from the same five values as the brand search and answered the same way; only the
        // request type differs.
        SearchApi.SearchNearbyRequest searchSupplyRequest = new SearchApi.SearchNearbyRequest(page, pageSize, keywords, searchSource, breedName);
        APIFactory.getApiFetcher(view).fetch(searchSupplyRequest, new APICallback() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                view.supplyDataGeted(refresh, false, iapiResponse);
            }

            @Override
            public void failedResponse(int i, String s, Header[] headers) {
                view.supplyDataGetError();
            }
        });
    }


    /**
     * The second argument of supplyDataGeted carries findSupply when it comes from searchSupply,
     * and false when it comes from the brand or nearby search.
     */
    public interface IView {
        void supplyDataGeted(boolean refresh, boolean isNextPage, IAPIResponse response);

        void supplyDataGetError();
    }


}
