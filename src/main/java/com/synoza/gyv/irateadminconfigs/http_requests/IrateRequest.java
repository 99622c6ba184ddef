/*
 * Fetches the admin config with a GET. setURL(Context) reads the scheme, authority and path from
 * string resources, doRequest requests that URL, and getParsedResponse turns the body into an
 * IrateAdminConfig through getInstance. setURL must run first; otherwise the base defaults, with
 * an empty authority, are used.
 */
package com.synoza.gyv.irateadminconfigs.http_requests;

import android.content.Context;
import android.util.Log;

import com.synoza.gyv.irateadminconfigs.R;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.IrateAdminConfig;

public class IrateRequest extends BaseRequest<IrateRequest, IrateAdminConfig> {
    private static final String TAG = "Log_iac_IrateRequest";

    @Override
    public IrateRequest setURL(Context context, String... strings) {
        this.scheme = context.getString(R.string.irateadmin_api_sheme);
        this.encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // The path resource is a format string filled with the file-name resource. Any extra
        // strings passed in are ignored.
        this.appendEncodedPath = context.getString(R.string.irateadmin_config_file_path, context.getString(R.string.irateadmin_config_file_name));
        return this;
    }

    @Override
    public String doRequest() {
        return getRequest(getUrl());
    }

    @Override
    public IrateAdminConfig getParsedResponse() {
        // Runs a new network request on the calling thread at every call. parseResponse can also
        // be called directly with a body that was already fetched.
        return parseResponse(doRequest());
    }

    public IrateAdminConfig parseResponse(String response) {
        if (isLog)
            Log.d(TAG, response);
        IrateAdminConfig config = IrateAdminConfig.getInstance(response);
        if (isLog)
            Log.d(TAG, config.toString());
        return config;
    }
}
