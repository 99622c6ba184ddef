/*
 * Subscription-popup variant of the parent request, whose only override, setURL, builds the
 * address from resources and returns this.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup;

import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;

public class StatsIAPClickLaterRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPClickLaterRequest {

    private static final String TAG = "Log_iac_SPStatsVRequest";

    @Override
    public StatsIAPClickLaterRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // The path is the formatted base path plus the sub_pop segment carrying IDs[0]; calling
        // with no IDs throws ArrayIndexOutOfBoundsException.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_sub_pop, IDs[0]);
        return this;
    }
}
