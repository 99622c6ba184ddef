/*
 * Reports "type=1" by POSTing it to getUrl(), then builds a SuccessResponse from whatever text
 * comes back.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPClick1monthTrialRequest extends
		BaseRequest<StatsIAPClick1monthTrialRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * The only value that sets this request's body apart from the sibling stats requests; a
	 * subclass may overwrite it before doRequest.
	 */
	protected int type = 1;

	@Override
	public String doRequest() {
		return postJsonRequest(getUrl(), getBody());
	}

	public String getBody() {
		return "type=" + type;
	}

	public SuccessResponse parseResponse(String code) {

		// The raw reply is logged before parsing, so it is already in the log even if getInstance
		// cannot handle it.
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
