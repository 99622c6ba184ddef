// Stand-in for Google Play in-app billing (the IabHelper sample classes), a billing service.
// It answers unpaid: setup succeeds, the inventory owns nothing and every purchase flow fails.
// Only a test's own call to own() makes it own a SKU.
package com.dalnerex.sugar_daddy_mommy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    private static final String TAG = "IabHelper";
    /** Play's response code for a billing service that can't take the purchase. */
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final Set<String> owned = new HashSet<>();

    private boolean debugLog;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the SKUs the stand-in owns from now on (none when called empty). */
    public static synchronized void own(String... skus) {
        owned.clear();
        owned.addAll(Arrays.asList(skus));
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    /**
     * Calls back at once on the caller's thread; the real IabHelper queries on a background thread
     * and posts the result later.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            for (String sku : owned) {
                inventory.addPurchase(new Purchase(sku));
            }
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        boolean isOwned;
        synchronized (IabHelper.class) {
            isOwned = owned.contains(sku);
        }
        if (debugLog) Log.d(TAG, "purchase flow for " + sku + (isOwned ? ": owned" : ": unpaid"));
        if (isOwned) {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing unavailable: " + sku + " not bought"), null);
        }
    }

    /**
     * Always false here; the real one returns true for its own purchase flow's request code.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
