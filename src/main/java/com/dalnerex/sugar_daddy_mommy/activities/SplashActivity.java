/*
 * Shows the splash screen and decides where the app opens. On API 23 and up it first checks
 * storage read/write permissions; if either is missing it asks for both and returns, and the
 * permission callback relaunches the splash. Otherwise two startup tasks run in parallel. A worker
 * thread loads the IrateManager config and schedules three notification publishers. Billing setup
 * then queries inventory and records the subscription state. Each task sets its own finished flag
 * and calls checkTime, which a one-shot timer also calls after SPLASH_TIMEOUT. Navigation happens
 * only once both flags are set and two seconds have passed.
 */
package com.dalnerex.sugar_daddy_mommy.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dalnerex.sugar_daddy_mommy.R;
import com.dalnerex.sugar_daddy_mommy.app.App;
import com.dalnerex.sugar_daddy_mommy.notifications.FlashSaleNotificationPublisher;
import com.dalnerex.sugar_daddy_mommy.notifications.GenericNotificationPublisher;
import com.dalnerex.sugar_daddy_mommy.notifications.SubPopupNotificationPublisher;
import com.dalnerex.sugar_daddy_mommy.service.RegistrationIntentService;
import com.dalnerex.sugar_daddy_mommy.util.IabHelper;
import com.dalnerex.sugar_daddy_mommy.util.IabResult;
import com.dalnerex.sugar_daddy_mommy.util.Inventory;
import com.dalnerex.sugar_daddy_mommy.util.Purchase;
import com.synoza.gyv.irateadminconfigs.IrateManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    public static final String TAG = "Log_SplashActivity";
    /**
     * The message code the worker thread posts to the main-thread handler; handleMessage ignores
     * any other code.
     */
    private static final int HANDLER_ID_IRATE_DETAILS = 1000;
    /**
     * The minimum splash time in milliseconds, and also the timer delay. If both tasks finish
     * early, say at 300 ms and 900 ms, their checkTime calls fail the time test, and the timer
     * call at least 2000 ms after start passes it.
     */
    private static final int SPLASH_TIMEOUT = 2000;
    /**
     * Marks the storage request, so onRequestPermissionsResult reacts only to this code.
     */
    public static final int PERMS_REQUEST_CODE = 3514;

    private IabHelper billingHelper;
    /**
     * Assigned only inside the inventory listener, after a successful query.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Recorded after the permission check, so time spent in the permission dialog does not count
     * toward the two seconds.
     */
    private long splashStartTime;

    /**
     * Set only on a successful inventory query; after a failed query it stays false, so the
     * condition in checkTime cannot pass.
     */
    private boolean isPurchaseRequestFinished = false;
    /**
     * Set on the main thread through the handler, even though the config itself loads on the
     * worker thread.
     */
    private boolean isIrateRequestFinished = false;
    private boolean isPermitions =false;

    /**
     * Chooses the destination in startNewActivity: AppActivity when true, StoreActivity when
     * false.
     */
    private boolean isSubscribed;
    /**
     * Holds the last owned SKU in the order the listener checks them, so later checks overwrite
     * earlier ones.
     */
    private String skuName;


    /**
     * Assigned on the worker thread; the catch block tests it for null to decide whether the
     * finished message was already sent.
     */
    private IrateManager irateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start the registration service.
        Intent intentService = new Intent(this, RegistrationIntentService.class);
        // Started before the permission check, so it also runs on the launch that returns early to
        // ask, and again on each relaunch.
        startService(intentService);
        // Runtime permission checks apply only from API 23, so older devices skip straight to the
        // layout.
        if (Build.VERSION.SDK_INT > 22) {

            int permissionCheckWriteExternalStorage = ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int permissionCheckReadExternalStorage = ContextCompat.checkSelfPermission(getBaseContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            // If either permission is missing, both are requested together.
            if (    permissionCheckWriteExternalStorage != PackageManager.PERMISSION_GRANTED ||
                    permissionCheckReadExternalStorage != PackageManager.PERMISSION_GRANTED

                    )
            {

                String[] perms = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE

                };
                requestPermissions(perms, PERMS_REQUEST_CODE );
                    // Returns before the layout, start time, handler, thread and billing setup
                    // exist; startup continues only through the relaunch in
                    // onRequestPermissionsResult.
                    return;

            }
        }


        setContentView(R.layout.activity_splash);

        splashStartTime = System.currentTimeMillis();

       // Created on the main thread, so handleMessage and the flag update run on that thread's
       // looper.
       final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLER_ID_IRATE_DETAILS: {
                        Log.d(TAG, "Irate Request Finished");
                        isIrateRequestFinished = true;
                        checkTime();
                        break;
                    }
                }
            }
        };

        Runnable irateRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    irateManager = IrateManager.getInstance(SplashActivity.this, true);
                    // Posted right after getInstance returns and before the notifications are
                    // scheduled, so the splash does not wait for the scheduling.
                    handler.sendEmptyMessage(HANDLER_ID_IRATE_DETAILS);

                    GenericNotificationPublisher gnp = new GenericNotificationPublisher();
                    gnp.scheduleNotification(SplashActivity.this);

                    FlashSaleNotificationPublisher fsnp = new FlashSaleNotificationPublisher();
                    fsnp.scheduleNotification(SplashActivity.this);

                    SubPopupNotificationPublisher spnp = new SubPopupNotificationPublisher();
                    spnp.scheduleNotification(SplashActivity.this);
                } catch (Exception exp) {
                    Log.e(TAG, "Exception: " + exp.getMessage() + exp.toString());
                    // Without a config the launch still goes on; once it was had, the message went above.
                    if (irateManager == null) handler.sendEmptyMessage(HANDLER_ID_IRATE_DETAILS);
                }
            }
        };

        new Thread(irateRunnable).start();







        // The key comes from string resources; the listener and the setup callback both go through
        // this field.
        billingHelper = new IabHelper(this, getString(R.string.google_app_api_key));
        billingHelper.enableDebugLogging(true);
        final IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Log.d(TAG, "Query inventory finished.");
                // The result is ignored if the helper has been cleared.
                if (billingHelper != null) {
                    // A failed query only logs the error; isPurchaseRequestFinished stays false.
                    if (result.isFailure()) {
                        Log.e(TAG, "Failed to query inventory: " + result);
                    } else {
                        Log.d(TAG, "Query inventory was successful.");

                        // The SKUs are checked one by one, and each owned one overwrites skuName.
                        // Example: if 1_month_2999_usd and 3_monthly_2999_usd are both owned,
                        // skuName ends as 3_monthly_2999_usd.
                        Purchase oneWeekTrialPurchase = inventory.getPurchase("seven_days_free_trial_1_week_999_usd");
                        if (oneWeekTrialPurchase != null) skuName = oneWeekTrialPurchase.getSku();

                        Purchase sevenDaysPurchase = inventory.getPurchase("seven_days_free_trial_1_month_2999_usd");
                        if (sevenDaysPurchase != null) skuName = sevenDaysPurchase.getSku();

                        Purchase oneMonthPurchase = inventory.getPurchase("1_month_2999_usd");
                        if (oneMonthPurchase != null) skuName = oneMonthPurchase.getSku();

                        Purchase threeMonthPurchase = inventory.getPurchase("3_monthly_5999_usd");
                        if (threeMonthPurchase != null) skuName = threeMonthPurchase.getSku();

                        Purchase twelveMonthPurchase = inventory.getPurchase("12_monthly_9999_usd_");
                        if (twelveMonthPurchase != null) skuName = twelveMonthPurchase.getSku();


                        // This second group of five is checked after the first group, so an owned
                        // SKU here takes precedence in skuName.
                        Purchase oneWeekTrialPurchaseFS = inventory.getPurchase("seven_days_free_trial_1_week_499_usd");
                        if (oneWeekTrialPurchaseFS != null) skuName = oneWeekTrialPurchaseFS.getSku();

                        Purchase sevenDaysPurchaseFS = inventory.getPurchase("seven_days_free_trial_1_month_1999_usd");
                        if (sevenDaysPurchaseFS != null) skuName = sevenDaysPurchaseFS.getSku();

                        Purchase oneMonthPurchaseFS = inventory.getPurchase("1_month_1999_usd");
                        if (oneMonthPurchaseFS != null) skuName = oneMonthPurchaseFS.getSku();

                        Purchase threeMonthPurchaseFS = inventory.getPurchase("3_monthly_2999_usd");
                        if (threeMonthPurchaseFS != null) skuName = threeMonthPurchaseFS.getSku();

                        Purchase twelveMonthPurchaseFS = inventory.getPurchase("12_monthly_4999_usd");
                        if (twelveMonthPurchaseFS != null) skuName = twelveMonthPurchaseFS.getSku();

                        sharedPreferences = getSharedPreferences(getString(R.string.shared_preferences_file), Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sharedPreferences.edit();

                        // Owning any one of the ten SKUs counts as subscribed; the flag is stored
                        // in preferences, the field and App alike.
                        if (oneMonthPurchase != null || oneWeekTrialPurchase != null || sevenDaysPurchase != null || threeMonthPurchase != null || twelveMonthPurchase != null
                            || oneWeekTrialPurchaseFS != null || oneMonthPurchaseFS != null || sevenDaysPurchaseFS != null || threeMonthPurchaseFS != null || twelveMonthPurchaseFS != null) {
                            ed.putBoolean(getString(R.string.shared_preferences_is_subscribed), true);
                            ed.putString(getString(R.string.shared_preferences_subscribe_type), skuName);

                            isSubscribed = true;

                            App.getInstance().setSubscribed(true);
                        } else {
                            ed.putBoolean(getString(R.string.shared_preferences_is_subscribed), false);
                            // With nothing owned, the stored subscription type is set to an empty
                            // string.
                            ed.putString(getString(R.string.shared_preferences_subscribe_type), "");

                            isSubscribed = false;

                            App.getInstance().setSubscribed(false);
                        }
                        // apply writes the preferences in the background; the in-memory fields are
                        // already set before navigation.
                        ed.apply();

                        Log.d(TAG, "Initial inventory query finished; enabling main UI.");

                        Log.d(TAG, "Initial inventory query finished; enabling main UI.");

                        isPurchaseRequestFinished = true;
                        checkTime();
                    }
                }
            }
        };

        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                // On failure a dialog that cannot be cancelled offers only Exit, which closes the
                // task and ends the process with status 1; neither the query nor the timer is
                // started.
                if (!result.isSuccess()) {
                    Log.e(TAG, "Problem setting up in-app billing: " + result);

                    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                    builder.setTitle("Billing error").setMessage("Billing service unavailable on device!")
                            .setIcon(R.mipmap.ic_launcher)
                            .setCancelable(false)
                            .setNegativeButton("Exit",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finishAffinity();
                                            System.exit(1);
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                }
                if (billingHelper != null) {
                    Log.d(TAG, "Setup successful. Querying inventory.");
                    billingHelper.queryInventoryAsync(mGotInventoryListener);

                    // The timer is started only after a successful setup. It fires once on its own
                    // thread and cancels itself, giving a final check in case both tasks finished
                    // before the two seconds were up.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            checkTime();
                            timer.cancel();
                        }
                    }, SPLASH_TIMEOUT);
                }
            }
        });

    }

    /**
     * Synchronized because the main thread and the timer thread both call it. The isFinishing test
     * stops a second launch once startNewActivity has called finishAffinity.
     */
    private synchronized void checkTime(){
        if(    isPurchaseRequestFinished
                && isIrateRequestFinished
                && ( System.currentTimeMillis() - splashStartTime >= SPLASH_TIMEOUT)
                && !isFinishing()){
            startNewActivity();
        }
    }

    private void startNewActivity() {
        Intent mainActivityIntent = new Intent(this, isSubscribed ? AppActivity.class : StoreActivity.class);
        // The popup layout extra is sent whichever activity is chosen.
        mainActivityIntent.putExtra(StoreActivity.EXTRA_LAYOUT_TYPE, StoreActivity.LAYOUT_TYPE_POPUP);
        // Clears this task's activities before starting the next one; later checkTime calls then
        // fail the isFinishing test.
        finishAffinity();
        startActivity(mainActivityIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Results for any other request code are ignored.
        if(requestCode == PERMS_REQUEST_CODE  ){

            // This splash closes whatever the result, because a granted request is handled by
            // starting a fresh instance.
            finishAffinity();
            // Denied, the splash closes instead of asking again.
            for (int grantResult : grantResults)
                if (grantResult != PackageManager.PERMISSION_GRANTED) return;

            // Also reached when grantResults is empty, since the loop then runs zero times; the
            // new splash repeats the permission check and then runs the full startup.
            Intent intent = new Intent(SplashActivity.this , SplashActivity.class);
            startActivity(intent);
        }
    }
}
