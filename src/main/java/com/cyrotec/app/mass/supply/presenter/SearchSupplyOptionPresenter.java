/*
 * Loads the option set for a supply filter and caches the last response under the category,
 * product, breed and location ids it was loaded for. A repeat call with the same four ids is
 * answered from the cache without a request. The third argument of supplyDataGeted tells the view
 * whether a request was made.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.fetchers.api.APIFactory;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import org.apache.http.Header;

public class SearchSupplyOptionPresenter {

    IView view;

    public SearchSupplyOptionPresenter(IView view) {
        this.view = view;
    }

    public IAPIResponse response;
    /**
     * The -1 starting ids together with the null response make the first loadOptions call always
     * fetch.
     */
    public long productId = -1;
    public long breedId = -1;
    public long locationId = -1;
    public long categoryId = -1;

    public void loadOptions(final SupplyOptionEntity supplyOptionEntity) {
        if (productId == supplyOptionEntity.product_id && breedId == supplyOptionEntity.breed_id && locationId == supplyOptionEntity.location_id && categoryId == supplyOptionEntity.category_id
                && response != null) {
            view.supplyDataGeted(supplyOptionEntity, response, false);
        } else {
            // Cleared before the request so that a failure, or a repeat call while this one is
            // pending, does not reuse the response of the previous ids.
            response = null;
            productId = supplyOptionEntity.product_id;
            breedId = supplyOptionEntity.breed_id;
            locationId = supplyOptionEntity.location_id;
            categoryId = supplyOptionEntity.category_id;
            SupplyApi.GetSupplyOptionsRequest searchSupplyRequest = new SupplyApi.GetSupplyOptionsRequest(categoryId, productId, breedId, locationId);
            APIFactory.getApiFetcher(view).fetch(searchSupplyRequest, new APICallback() {
                @Override
                public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                    response = iapiResponse;
                    view.supplyDataGeted(supplyOptionEntity, iapiResponse, true);
                }

                @Override
                public void failedResponse(int i, String s, Header[] headers) {
                    // The response stays null here, so the next call with the same ids fetches
                    // again.
                    view.supplyDataGetError();
                }
            });
        }
    }


    public interface IView {
        void supplyDataGeted(SupplyOptionEntity supplyOptionEntity, IAPIResponse response, boolean requestOption);

        void supplyDataGetError();
    }


}
