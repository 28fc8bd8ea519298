package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.supply.api.SupplyApi;

/**
 * Callback for the share brief request. onResponse ignores the response, so nothing on this page
 * depends on its result.
 */
class PublishSuccessActivity$1 extends APICallback<SupplyApi.SupplyShareBriefResponse> {
	final PublishSuccessActivity activity;

	PublishSuccessActivity$1(PublishSuccessActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(IAPIRequest mRequest, SupplyApi.SupplyShareBriefResponse response)
	{
		// 返回结果无需处理
	}
}
