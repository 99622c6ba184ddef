/*
 * POSTs "type=6" to getUrl() and converts the reply into a SuccessResponse, with optional debug
 * logging around the parse.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPSuccess1monthRequest extends
		BaseRequest<StatsIAPSuccess1monthRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * Sent as-is in the body; left at 6, the server receives "type=6".
	 */
	protected int type = 6;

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

		// Built only from the raw reply string; nothing from the request is passed in.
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
