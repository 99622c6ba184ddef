/*
 * Reuses StatsIAPClick1monthRequest for the join-us store screen. setURL targets the intermediate
 * store-screens stats path, and getBody sends type and os as the string built by
 * BaseRequest.paramsToUrlString.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us;

import android.content.ContentValues;
import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;
import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;

public class StatsIAPClick1monthRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPClick1monthRequest {

    private static final String TAG = "Log_iac_SSStatsVRequest";

    @Override
    public StatsIAPClick1monthRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // IDs is never read. Only the suffix resource differs from the plain store-screen request
        // with the same name.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_store_screens_intermediate);
        return this;
    }

    @Override
    public String getBody() {
        ContentValues stats = new ContentValues();
        stats.put("type", Integer.valueOf(this.type));
        stats.put("os", this.os);
        // addBody is called before this.body is encoded, so anything it records there appears in
        // the returned string. A fresh ContentValues is built on every call.
        addBody(stats);
        return BaseRequest.paramsToUrlString(this.body);
    }
}
