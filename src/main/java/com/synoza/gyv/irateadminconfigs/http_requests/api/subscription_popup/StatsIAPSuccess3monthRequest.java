/*
 * Overrides setURL so the parent request targets the subscription-popup stats path, built from
 * string resources, and returns this.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup;

import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;

public class StatsIAPSuccess3monthRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPSuccess3monthRequest {

    private static final String TAG = "Log_iac_SSStatsVRequest";

    @Override
    public StatsIAPSuccess3monthRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // IDs[0] is formatted into the sub_pop resource without a bounds check; an empty IDs array
        // throws ArrayIndexOutOfBoundsException.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_sub_pop, IDs[0]);
        return this;
    }
}
