/*
 * Sends the body "type=11": doRequest POSTs it to getUrl(), parseResponse converts the reply with
 * SuccessResponse.getInstance, and getParsedResponse runs both in that order.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPClick1weekTrialRequest extends BaseRequest<StatsIAPClick1weekTrialRequest, SuccessResponse> {
    private static final String TAG = "Log_iac_StatsVRequest";
    /**
     * getBody reads it through this.type, so a subclass that assigns another value changes what is
     * sent.
     */
    protected int type = 11;

    @Override
    public String doRequest() {
        return postJsonRequest(getUrl(), getBody());
    }

    public String getBody() {
        return "type=" + this.type;
    }

    public SuccessResponse parseResponse(String code) {
        if (this.isLog) {
            Log.d(TAG, code);
        }
        SuccessResponse response = SuccessResponse.getInstance(code);
        // The parsed object is logged after the raw text, so the two lines can be compared in the
        // log.
        if (this.isLog) {
            Log.d(TAG, response.toString());
        }
        return response;
    }

    @Override
    public SuccessResponse getParsedResponse() {
        return parseResponse(doRequest());
    }
}
