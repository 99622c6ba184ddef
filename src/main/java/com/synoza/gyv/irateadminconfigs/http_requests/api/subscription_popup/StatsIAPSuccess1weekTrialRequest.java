/*
 * Points the inherited request at the subscription-popup stats path; setURL sets the three address
 * fields from string resources and returns this.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup;

import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;

public class StatsIAPSuccess1weekTrialRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPSuccess1weekTrialRequest {

    private static final String TAG = "Log_iac_SSStatsVRequest";

    @Override
    public StatsIAPSuccess1weekTrialRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // Only the first element of IDs is used, in the sub_pop format; passing none makes IDs[0]
        // throw ArrayIndexOutOfBoundsException.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_sub_pop, IDs[0]);
        return this;
    }
}
