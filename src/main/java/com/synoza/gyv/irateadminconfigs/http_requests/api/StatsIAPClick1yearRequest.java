/*
 * POSTs "type=4" to getUrl() and returns the reply parsed into a SuccessResponse;
 * getParsedResponse is the one call that does both.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPClick1yearRequest extends BaseRequest<StatsIAPClick1yearRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * Appended to "type=" in getBody; with the default 4 the body is "type=4".
	 */
	protected int type = 4;

	@Override
	public String doRequest() {
		return postJsonRequest(getUrl(), getBody());
	}

	public String getBody() {
		return "type=" + type;
	}

	public SuccessResponse parseResponse(String code) {

		// Logged under a tag that every other stats request in this package also uses.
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
		return parseResponse(doRequest());
	}

}
