// Stand-in for the Heyzap ad SDK (ad service): starting it only logs.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
    static final String TAG = "HeyzapAds";

    public static void start(String publisherId, Activity activity) {
        // Only logs; the real SDK initialises ads here.
        Log.i(TAG, "started for " + publisherId);
    }
}
