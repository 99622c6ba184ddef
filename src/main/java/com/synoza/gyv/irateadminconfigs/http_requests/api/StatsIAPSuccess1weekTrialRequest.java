/*
 * Sends the body "type=12" to getUrl() via postJsonRequest and parses the text that comes back
 * into a SuccessResponse.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api;

import android.util.Log;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats.SuccessResponse;

public abstract class StatsIAPSuccess1weekTrialRequest extends BaseRequest<StatsIAPSuccess1weekTrialRequest, SuccessResponse> {
    private static final String TAG = "Log_iac_StatsVRequest";
    /**
     * Protected and not final: a subclass can assign another number, and getBody reads this.type
     * on every call.
     */
    protected int type = 12;

    @Override
    public String doRequest() {
        return postJsonRequest(getUrl(), getBody());
    }

    public String getBody() {
        return "type=" + this.type;
    }

    public SuccessResponse parseResponse(String code) {
        // Both log calls depend on the inherited isLog flag, so nothing is written when it is
        // false.
        if (this.isLog) {
            Log.d(TAG, code);
        }
        SuccessResponse response = SuccessResponse.getInstance(code);
        if (this.isLog) {
            Log.d(TAG, response.toString());
        }
        return response;
    }

    @Override
    public SuccessResponse getParsedResponse() {
        // Runs the POST and then the parse in one call.
        return parseResponse(doRequest());
    }
}
