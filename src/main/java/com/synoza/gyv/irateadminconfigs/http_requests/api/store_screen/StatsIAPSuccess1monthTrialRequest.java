/*
 * Aims the inherited StatsIAPSuccess1monthTrialRequest at the store-screen stats endpoint. Scheme,
 * authority and path come from string resources, and the method returns this so calls can be
 * chained.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen;

import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;

public class StatsIAPSuccess1monthTrialRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPSuccess1monthTrialRequest {

    private static final String TAG = "Log_iac_SSStatsVRequest";

    @Override
    public StatsIAPSuccess1monthTrialRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // IDs is never read. The config file name fills the base path format, and the suffix is
        // appended with no separator added.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_store_screens);
        return this;
    }
}
