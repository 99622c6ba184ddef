/*
 * Sends a stats event with the body "type=3" to getUrl() and parses the server's answer into a
 * SuccessResponse.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPClick3monthRequest extends
		BaseRequest<StatsIAPClick3monthRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * Protected so a subclass may set another value; getBody picks up whatever is stored when it
	 * runs.
	 */
	protected int type = 3;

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

		// getInstance builds the result from the raw reply, and that object goes back to
		// getParsedResponse unchanged.
		SuccessResponse response = SuccessResponse.getInstance(code);

		if (isLog) {
			Log.d(TAG, response.toString());
		}

		return response;
	}

	@Override
	public SuccessResponse getParsedResponse() {
		return parseResponse(doRequest());
	}

}
