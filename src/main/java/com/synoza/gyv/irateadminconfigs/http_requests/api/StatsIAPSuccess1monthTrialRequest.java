/*
 * Reports "type=5" to getUrl() by POST and hands back the server's reply parsed as a
 * SuccessResponse.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPSuccess1monthTrialRequest extends
		BaseRequest<StatsIAPSuccess1monthTrialRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * A default that can be overridden; getBody joins it in at call time, so setting it before
	 * getParsedResponse changes the request.
	 */
	protected int type = 5;

	@Override
	public String doRequest() {
		return postJsonRequest(getUrl(), getBody());
	}

	public String getBody() {
		return "type=" + type;
	}

	/**
	 * Takes the reply text from doRequest; when isLog is true, it logs the text before conversion
	 * and the result after it.
	 */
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
		return parseResponse(doRequest());
	}

}
