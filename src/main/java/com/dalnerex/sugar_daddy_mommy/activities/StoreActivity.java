/*
 * Runs the subscription store screen in either a popup or a full-store layout, starts in-app
 * subscription purchases through IabHelper, and reports views, clicks and sales through
 * StatsApiManager. onCreate reads the flash-sale state and the intent extras, picks the layout,
 * then calls initUI to bind every buy button to onClick and to post a view stat; billing setup
 * runs asynchronously alongside. onClick picks a regular or flash-sale SKU and launches the
 * purchase flow. The result comes back through onActivityResult, which must hand it to
 * billingHelper so mPurchaseFinishedListener runs. Leaving the screen goes through onBackPressed,
 * which may show one interstitial first.
 */
package com.dalnerex.sugar_daddy_mommy.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.dalnerex.sugar_daddy_mommy.R;
import com.dalnerex.sugar_daddy_mommy.constants.ActivityRequestExtras;
import com.dalnerex.sugar_daddy_mommy.constants.BillingConfig;
import com.dalnerex.sugar_daddy_mommy.util.IabHelper;
import com.dalnerex.sugar_daddy_mommy.util.IabResult;
import com.dalnerex.sugar_daddy_mommy.util.Purchase;
import com.synoza.gyv.irateadminconfigs.IrateManager;
import com.synoza.gyv.irateadminconfigs.StatsApiManager;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.SubPopupVersion;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * The activity itself is the click listener for every store button, and onClick tells the buttons
 * apart by view id, so the popup and store layouts must use the same ids.
 */
public class StoreActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Boolean extra read in onCreate, default false; when true, leaving the screen simply closes
     * it instead of clearing the task and starting AppActivity.
     */
    public static final String EXTRA_IS_RETURN = "extra_is_return";
    /**
     * Int extra read in onCreate; only LAYOUT_TYPE_POPUP selects the popup layout, while
     * LAYOUT_TYPE_STORE, any other value, or a missing extra (read as 0) gives the full store
     * layout.
     */
    public static final String EXTRA_LAYOUT_TYPE = "extra_layout_type";
    public static final int LAYOUT_TYPE_POPUP = 1222;
    public static final int LAYOUT_TYPE_STORE = 1223;

    public static final int REQUEST_CODE_APP_ACTIVITY = 9001;
    private static final String TAG = "Log_StoreActivity";
    /**
     * Defaults used when the intent carries no extras; onCreate overwrites both from the extras
     * when they exist.
     */
    int templateType = ActivityRequestExtras.EXTRA_VAL_REQUEST_TO_STORE_TYPE_STORE_LATER;
    int redirectType = ActivityRequestExtras.EXTRA_VAL_REQUEST_TO_STORE_TYPE_REDIRECT_BACK;
    private IabHelper billingHelper;
    private boolean isSubscribed;
    private AppEventsLogger logger;
    private InterstitialAd mInterstitialAd;
    private Context self;
    private boolean isPopup;
    private boolean isReturn;
    private IrateManager irateManager;
    private SubPopupVersion subPopupVersion;
    /**
     * Set once in onCreate; it selects the discounted SKU set in onClick and is passed to every
     * StatsApiManager call.
     */
    private boolean isFlashSale = false;
    private long flashSaleRestedTime = 0;
    /**
     * Nothing in this class changes this field, so every stats call receives false.
     */
    private boolean isJoinUsEnabled = false;
    /**
     * Limits the interstitial to one per activity instance, so only the first back press with ads
     * enabled is used up by the ad.
     */
    private boolean isInterstitialAdShowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before initUI and onBackPressed run, because both read from it.
        irateManager = IrateManager.getInstanceFromJson(this);
        isFlashSale = irateManager.isFlashSale(this);
        flashSaleRestedTime = irateManager.getFlashSaleRestedTime();
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
        // initAds runs before setContentView, so an override cannot look up views at this point.
        initAds();


        self = this;
        logger = AppEventsLogger.newLogger(this);
        if (getActionBar() != null) getActionBar().hide();

        // With no extras, templateType and redirectType keep their field defaults and isReturn
        // stays false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            templateType = extras.getInt(ActivityRequestExtras.EXTRA_REQUEST_TO_STORE_TYPE_STORE, ActivityRequestExtras.EXTRA_VAL_REQUEST_TO_STORE_TYPE_STORE_LATER);
            redirectType = extras.getInt(ActivityRequestExtras.EXTRA_REQUEST_TO_STORE_TYPE_REDIRECT, ActivityRequestExtras.EXTRA_VAL_REQUEST_TO_STORE_TYPE_REDIRECT_BACK);
            isReturn = extras.getBoolean(EXTRA_IS_RETURN, false);
        }

        Intent intent = getIntent();
        // getIntExtra falls back to 0 here, which never equals LAYOUT_TYPE_POPUP, so a plain
        // intent opens the store layout.
        if (intent != null && intent.getIntExtra(EXTRA_LAYOUT_TYPE, 0) == LAYOUT_TYPE_POPUP) {
            isPopup = true;
        }
        // The layout must be set before initUI, because its findViewById calls search this content
        // view.
        if (isPopup) {
            setContentView(R.layout.activity_store_popup);
        } else {
            setContentView(R.layout.activity_store);
        }

        // initUI also posts a view stat, so every onCreate counts a view, including re-creation
        // after a configuration change.
        initUI();

        billingHelper = new IabHelper(this, getString(R.string.google_app_api_key));

        // Setup finishes asynchronously and the callback only logs, so a failed setup still leaves
        // billingHelper non-null and later clicks still reach launchPurchaseFlow.
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    Log.e(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null) return;

                Log.d(TAG, "Setup successful. Querying inventory.");
            }
        });
    }

    /**
     * The two layouts share view ids but use different widget types: the popup has LinearLayout
     * containers plus separate trial text views, and the store has plain Buttons. Each branch
     * therefore calls its own generateStorePopupTitles overload. The SubPopupVersion it returns is
     * kept for every later stats call.
     */
    private void initUI() {
        if (isPopup) {
            TextView popupTitle = findViewById(R.id.popupTitle);
            TextView popupSubtitle = findViewById(R.id.popupSubtitle);
            TextView trialBtnText = findViewById(R.id.trialBtnText);
            TextView trialBtnText1week = findViewById(R.id.trialBtnText1week);
            LinearLayout btn1WeekTrial = findViewById(R.id.btn1WeekTrial);
            LinearLayout btnStore0 = findViewById(R.id.btnStore0);
            LinearLayout btnStore1 = findViewById(R.id.btnStore1);
            LinearLayout btnStore2 = findViewById(R.id.btnStore2);
            LinearLayout btnStore3 = findViewById(R.id.btnStore3);
            LinearLayout btnStoreBack = findViewById(R.id.btnStoreBack);

            subPopupVersion = irateManager.generateStorePopupTitles(popupTitle, popupSubtitle, trialBtnText1week, trialBtnText, btn1WeekTrial, btnStore0, btnStore1, btnStore2, btnStore3, btnStoreBack);

            btn1WeekTrial.setOnClickListener(this);
            btnStore0.setOnClickListener(this);
            btnStore1.setOnClickListener(this);
            btnStore2.setOnClickListener(this);
            btnStore3.setOnClickListener(this);
            btnStoreBack.setOnClickListener(this);
        } else {
            TextView popupTitle = findViewById(R.id.popupTitle);
            TextView popupSubtitle = findViewById(R.id.popupSubtitle);
            Button btn1WeekTrial = findViewById(R.id.btn1WeekTrial);
            Button btnStore0 = findViewById(R.id.btnStore0);
            Button btnStore1 = findViewById(R.id.btnStore1);
            Button btnStore2 = findViewById(R.id.btnStore2);
            Button btnStore3 = findViewById(R.id.btnStore3);
            Button btnStoreBack = findViewById(R.id.btnStoreBack);

            subPopupVersion = irateManager.generateStorePopupTitles(popupTitle, popupSubtitle, btn1WeekTrial, btnStore0, btnStore1, btnStore2, btnStore3, btnStoreBack);

            btn1WeekTrial.setOnClickListener(this);
            btnStore0.setOnClickListener(this);
            btnStore1.setOnClickListener(this);
            btnStore2.setOnClickListener(this);
            btnStore3.setOnClickListener(this);
            btnStoreBack.setOnClickListener(this);
        }
        // Posted after the titles are generated so that the stat carries the SubPopupVersion just
        // returned.
        new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postViews(this);
    }

    /**
     * Does nothing here; being protected, a subclass can override it.
     */
    protected void initAds() {
    }

    @Override
    public void onBackPressed() {

        // Example: with interstitials enabled, the first back press shows the ad, sets the flag
        // and stays on the screen; the second press falls through to the else branch and actually
        // leaves.
        if(!isInterstitialAdShowed && irateManager.isAdsInterstitial()) {
            com.heyzap.sdk.ads.InterstitialAd.display(this);
            isInterstitialAdShowed = true;
        } else {
            super.onBackPressed();
            // When the screen was not opened as a return, leaving counts as a "later" click.
            // finishAffinity clears this activity's task and AppActivity starts fresh, so back
            // from there does not reopen the store. When isReturn is true, super.onBackPressed
            // alone closes the screen and returns to the caller.
            if (!isReturn) {
                new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postIAPClickLater(this);
                ActivityCompat.finishAffinity(this);
                startActivity(new Intent(this, AppActivity.class));
            }
        }
    }

    /**
     * IabHelper calls this from handleActivityResult once a flow started in onClick ends. It only
     * acts on a successful purchase of one of the ten known SKUs.
     */
    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            // On failure nothing is stored and the store stays open, so the user can try another
            // button.
            if (result.isFailure()) {
                Log.e(TAG, "Error purchasing: " + result);
                return;
            } else {
                Log.d(TAG, "Purchase successful.");

                // Only these ten subscription SKUs mark the user as subscribed. Any other SKU sets
                // RESULT_CANCELED and finishes, going back to the caller without saving anything.
                if (purchase.getSku().equals("seven_days_free_trial_1_week_999_usd") ||
                        purchase.getSku().equals("seven_days_free_trial_1_month_2999_usd") ||
                        purchase.getSku().equals("1_month_2999_usd") ||
                        purchase.getSku().equals("3_monthly_5999_usd") ||
                        purchase.getSku().equals("12_monthly_9999_usd_") ||
                        purchase.getSku().equals("seven_days_free_trial_1_week_499_usd") ||
                        purchase.getSku().equals("seven_days_free_trial_1_month_1999_usd") ||
                        purchase.getSku().equals("1_month_1999_usd") ||
                        purchase.getSku().equals("3_monthly_2999_usd") ||
                        purchase.getSku().equals("12_monthly_4999_usd")) {



                    // price would stay 0 only if the switch missed a SKU that the check above
                    // accepted, so a new SKU must be added to both lists together.
                    double price = 0;

                    // Each duration has a regular and a flash-sale SKU, and both post the same
                    // stat; only the price constant differs. For example, "1_month_1999_usd" and
                    // "1_month_2999_usd" both call postIAPSuccess1month, with
                    // PRICE_SUBSCRIPTION_SKU_1M_FS and PRICE_SUBSCRIPTION_SKU_1M respectively.
                    switch (purchase.getSku()) {
                        case "seven_days_free_trial_1_week_999_usd": //9.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_1W_TRIAL;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1weekTrial(StoreActivity.this);
                            break;
                        case "seven_days_free_trial_1_month_2999_usd": //29.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_1M_TRIAL;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1monthTrial(StoreActivity.this);
                            break;
                        case "1_month_2999_usd": //29.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_1M;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1month(StoreActivity.this);
                            break;
                        case "3_monthly_5999_usd": // 59.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_3M;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess3month(StoreActivity.this);
                            break;
                        case "12_monthly_9999_usd_": //99.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_12M;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1year(StoreActivity.this);
                            break;
                        case "seven_days_free_trial_1_week_499_usd": //4.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_1W_TRIAL_FS;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1weekTrial(StoreActivity.this);
                            break;
                        case "seven_days_free_trial_1_month_1999_usd": //19.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_1M_TRIAL_FS;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1monthTrial(StoreActivity.this);
                            break;
                        case "1_month_1999_usd": //19.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_1M_FS;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1month(StoreActivity.this);
                            break;
                        case "3_monthly_2999_usd": // 29.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_3M_FS;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess3month(StoreActivity.this);
                            break;
                        case "12_monthly_4999_usd": //49.99
                            price = BillingConfig.PRICE_SUBSCRIPTION_SKU_12M_FS;
                            new StatsApiManager(StoreActivity.this, isPopup, isFlashSale, subPopupVersion, isJoinUsEnabled).postIAPSuccess1year(StoreActivity.this);
                            break;
                    }

                    // BigDecimal.valueOf(double) goes through the double's shortest decimal
                    // string, so a price of 9.99 is logged as exactly 9.99 and not as its binary
                    // expansion.
                    logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));

                    // The subscribed flag is written under the resource-named key in the private
                    // preferences file; apply writes it to disk in the background, while the
                    // in-memory value is visible at once.
                    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.shared_preferences_file), MODE_PRIVATE);
                    SharedPreferences.Editor ed = sharedPreferences.edit();
                    ed.putBoolean(getString(R.string.shared_preferences_is_subscribed), true);
                    ed.apply();

                    isSubscribed = true;

                    // Clearing the task before starting AppActivity makes it the new root, so the
                    // user cannot navigate back to the store after buying.
                    finishAffinity();
                    startActivity(new Intent(StoreActivity.this, AppActivity.class));
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Purchases are launched with an empty developer payload
        String payload = "";
        // Each buy button picks the flash-sale or regular SKU, launches it as a "subs" purchase
        // under BillingConfig.REQUEST_TO_BILLING, and then posts a click stat whether or not the
        // flow completes. Example: btnStore2 with isFlashSale true launches "3_monthly_2999_usd",
        // which the listener later maps to PRICE_SUBSCRIPTION_SKU_3M_FS and postIAPSuccess3month.
        switch (v.getId()) {
            case R.id.btn1WeekTrial:
                Log.d(TAG, "Launching purchase flow for subscription.");

                if (isFlashSale) {
                    billingHelper.launchPurchaseFlow(this, "seven_days_free_trial_1_week_499_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                } else {
                    billingHelper.launchPurchaseFlow(this, "seven_days_free_trial_1_week_999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                }
                new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postIAPClick1weekTrial(this);
                break;

            case R.id.btnStore0:
                Log.d(TAG, "Launching purchase flow for subscription.");
                if (isFlashSale) {
                    billingHelper.launchPurchaseFlow(this, "seven_days_free_trial_1_month_1999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                } else {
                    billingHelper.launchPurchaseFlow(this, "seven_days_free_trial_1_month_2999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                }
                new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postIAPClick1monthTrial(this);
                break;

            case R.id.btnStore1:
                Log.d(TAG, "Launching purchase flow for subscription.");

                if (isFlashSale) {
                    billingHelper.launchPurchaseFlow(this, "1_month_1999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                } else {
                    billingHelper.launchPurchaseFlow(this, "1_month_2999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                }
                new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postIAPClick1month(this);
                break;

            case R.id.btnStore2:
                Log.d(TAG, "Launching purchase flow for subscription.");

                if (isFlashSale) {
                    billingHelper.launchPurchaseFlow(this, "3_monthly_2999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                } else {
                    billingHelper.launchPurchaseFlow(this, "3_monthly_5999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                }
                new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postIAPClick3month(this);
                break;

            case R.id.btnStore3:
                Log.d(TAG, "Launching purchase flow for subscription.");

                if (isFlashSale) {
                    billingHelper.launchPurchaseFlow(this, "12_monthly_4999_usd", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                } else {
                    billingHelper.launchPurchaseFlow(this, "12_monthly_9999_usd_", "subs",
                            BillingConfig.REQUEST_TO_BILLING, mPurchaseFinishedListener, payload);
                }
                new StatsApiManager(this,isPopup,isFlashSale,subPopupVersion,isJoinUsEnabled).postIAPClick1year(this);
                break;

            case R.id.btnStoreBack:
                // Routed through onBackPressed so the in-layout back button follows the same
                // interstitial and isReturn rules as the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to billingHelper; this call is the only path by which a finished
        // purchase reaches mPurchaseFinishedListener, so without it purchases would never be
        // recorded here.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode: " + resultCode+" data: "+ data);
        billingHelper.handleActivityResult(requestCode, resultCode, data);
    }


}
