/*
 * Aims the inherited StatsIAPClick1monthRequest at the subscription popup flash-sale stats
 * endpoint. Unlike the store-screen variants, its path is built for each popup.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale;

import android.content.Context;

import com.synoza.gyv.irateadminconfigs.R;

public class StatsIAPClick1monthRequest extends com.synoza.gyv.irateadminconfigs.http_requests.api.StatsIAPClick1monthRequest {

    private static final String TAG = "Log_iac_SPFSStatsVRequest";

    /**
     * IDs[0], the popup version id, goes into the flash-sale popup stats path.
     */
    @Override
    public StatsIAPClick1monthRequest setURL(Context context, String... IDs) {
        scheme = context.getString(R.string.irateadmin_api_sheme);
        encodedAuthority = context.getString(R.string.irateadmin_api_authority);
        // IDs needs at least one element, or indexing throws ArrayIndexOutOfBoundsException. The
        // formatted suffix is appended to the base path unchanged.
        appendEncodedPath = context.getString(R.string.irateadmin_api_base_path, context.getString(R.string.irateadmin_config_file_name))
                + context.getString(R.string.irateadmin_api_stats_sub_pop_flash_sale, IDs[0]);
        return this;
    }
}
