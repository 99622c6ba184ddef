/*
 * Builds the body "type=10", POSTs it to getUrl() with postJsonRequest, and turns the returned
 * text into a SuccessResponse, logging both when isLog is on.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPClickLaterRequest extends BaseRequest<StatsIAPClickLaterRequest, SuccessResponse> {

    private static final String TAG = "Log_iac_StatsVRequest";

    /**
     * The default number sent in the body; a subclass may replace it before the request runs.
     */
    protected int type = 10;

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
        // The order matters: parseResponse needs the reply text that only doRequest produces.
        return parseResponse(doRequest());
    }

}
