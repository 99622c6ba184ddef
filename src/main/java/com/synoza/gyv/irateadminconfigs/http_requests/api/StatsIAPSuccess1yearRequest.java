/*
 * POSTs "type=8" to getUrl() and returns the reply as a SuccessResponse through getParsedResponse.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPSuccess1yearRequest extends BaseRequest<StatsIAPSuccess1yearRequest, SuccessResponse> {

	private static final String TAG = "Log_iac_StatsVRequest";

	/**
	 * The default number the server receives for this request; a subclass may change it before the
	 * request goes out.
	 */
	protected int type = 8;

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

		// Turning the reply into an object is left entirely to SuccessResponse.getInstance.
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
