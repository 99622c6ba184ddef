// Stand-in for the Heyzap ad SDK's interstitial (ad service): it logs that one was shown.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

    public static void display(Activity activity) {
        // Shows nothing, unlike the real call, which displays a loaded ad.
        Log.i(HeyzapAds.TAG, "interstitial shown over " + activity.getClass().getSimpleName());
    }
}
