/*
 * Posts the body "type=2" to getUrl() via postJsonRequest and parses the reply text into a
 * SuccessResponse, logging the raw and parsed forms when isLog is set.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPClick1monthRequest extends BaseRequest<StatsIAPClick1monthRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * Not final, so a subclass can change it; getBody reads it on each call.
	 */
	protected int type = 2;

	@Override
	public String doRequest() {
		return postJsonRequest(getUrl(), getBody());
	}

	public String getBody() {
		return "type=" + type;
	}

	public SuccessResponse parseResponse(String code) {

		if (isLog) {
			Log.d(TAG, code);
		}

		SuccessResponse response = SuccessResponse.getInstance(code);

		if (isLog) {
			Log.d(TAG, response.toString());
		}

		return response;
	}

	@Override
	public SuccessResponse getParsedResponse() {
		// Feeds the reply string from doRequest straight into parseResponse.
		return parseResponse(doRequest());
	}

}
