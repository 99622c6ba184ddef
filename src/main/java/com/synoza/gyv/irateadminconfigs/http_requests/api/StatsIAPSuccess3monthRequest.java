/*
 * Sends "type=7" in a POST to getUrl() and parses the reply into a SuccessResponse, logging the
 * raw and parsed forms when isLog is set.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPSuccess3monthRequest extends
		BaseRequest<StatsIAPSuccess3monthRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * getBody turns this into the string "type=7" unless a subclass overwrites it.
	 */
	protected int type = 7;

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
		// Does the request and the parse in one call.
		return parseResponse(doRequest());
	}

}
