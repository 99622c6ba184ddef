/*
 * Sends the parent request to the subscription-popup stats path; setURL sets scheme,
 * encodedAuthority and appendEncodedPath, then returns this.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup;

import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;

public class StatsIAPClick3monthRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPClick3monthRequest {

    private static final String TAG = "Log_iac_SPStatsVRequest";

    @Override
    public StatsIAPClick3monthRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // IDs[0] is read without a length check, so at least one ID is required; it is formatted
        // into the sub_pop path segment.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_sub_pop, IDs[0]);
        return this;
    }
}
