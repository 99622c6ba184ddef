/*
 * Keeps one shared IrateManager whose IrateAdminConfig comes either from a fresh IrateRequest or
 * from JSON cached in the default SharedPreferences. It passes that config's reminder, sub popup,
 * ads, flash sale and popup switches through thin getters. Both factory methods replace the config
 * on the same shared instance, write its JSON back to preferences and keep the caller's Context,
 * so any earlier holder of the instance sees the newer config too. The stored Context is what the
 * store popup builders hand to SubscriptionPopupHelper. With the test resource flag on, the first
 * save also picks a random intermediate flag, which StatsApiManager later reads from the same
 * preferences.
 */
package com.synoza.gyv.irateadminconfigs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synoza.gyv.irateadminconfigs.http_requests.IrateRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.FlashSaleNotification;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.IrateAdminConfig;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.SubPopupVersion;

import java.io.Serializable;
import java.util.Random;

public class IrateManager implements Serializable {
    private static final String TAG = "Log_iac_IrateManager";
    private static final int VERSION = 5;
    /**
     * Created lazily by either factory and never reset here, so both factories change this one
     * object in place.
     */
    private static IrateManager instance;
    public static String OS = "and";
    private IrateAdminConfig irateAdminConfig;
    /**
     * Context from the most recent factory call; only the store popup builders use it, so they
     * work with whichever context was passed last.
     */
    private Context context;

    /**
     * Preference key under which the config JSON is cached; getInstanceFromJson reads it back.
     */
    public static String IRATE_ADMIN_CONFIG_JSON_KEY = "IRATE_ADMIN_CONFIG_JSON_KEY";
    /**
     * Preference key for the random boolean chosen in saveIrateAdminConfigJson; StatsApiManager
     * reads it as is_intermediate, with false when the key is absent.
     */
    public static String IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY = "IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY";
    /**
     * Marker key: once it holds any value, saveIrateAdminConfigJson no longer redraws the
     * intermediate flag.
     */
    public static String IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY_SAVED = "IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY_SAVED_2";

    /**
     * Private, so instances come only from getInstance or getInstanceFromJson.
     */
    private IrateManager() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void setIrateAdminConfig(IrateAdminConfig irateAdminConfig) {
        this.irateAdminConfig = irateAdminConfig;
    }

    public String getIrateAdminConfigJson() {
        return irateAdminConfig.getJson();
    }

    public static IrateManager getInstance(Context context, boolean isLog) {
        if (instance == null) {
            instance = new IrateManager();
        }
        // getParsedResponse runs on the calling thread, so this factory does not return until the
        // request has produced its parsed config; isLog only reaches the request's setLog.
        IrateAdminConfig irateAdminConfig = new IrateRequest()
                .setLog(isLog)
                .setURL(context).getParsedResponse();
        // The config must be set before saving, because saveIrateAdminConfigJson reads the JSON
        // from this field.
        instance.setIrateAdminConfig(irateAdminConfig);
        instance.saveIrateAdminConfigJson(context);
        instance.setContext(context);
        return instance;
    }

    public static IrateManager getInstanceFromJson(Context context) {
        if (instance == null) {
            instance = new IrateManager();
        }
        // Rebuilds the config from the cached JSON without any request; when nothing was ever
        // cached, the restore yields an empty string, which goes straight to
        // IrateAdminConfig.getInstance.
        IrateAdminConfig irateAdminConfig = IrateAdminConfig.getInstance(instance.restoreIrateAdminConfigJson(context));
        instance.setIrateAdminConfig(irateAdminConfig);
        // Writes back the JSON of the config just parsed, and still lets the intermediate flag be
        // drawn if its marker is missing.
        instance.saveIrateAdminConfigJson(context);
        instance.setContext(context);
        return instance;
    }

    private void saveIrateAdminConfigJson(Context context) {
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);
        // All edits go through one editor and are committed together by apply, which writes
        // asynchronously.
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(IRATE_ADMIN_CONFIG_JSON_KEY, getIrateAdminConfigJson());

        // The draw depends on the is_test_show_popup resource: the first save stores "1" as a
        // marker plus a random boolean, and later saves find the marker and keep that first value
        // for as long as these preferences last.
        if (context.getResources().getBoolean(R.bool.is_test_show_popup)) {
            String isIntermediateResStr = sPref.getString(IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY_SAVED, null);
            if (isIntermediateResStr == null) {
                ed.putString(IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY_SAVED, "1");
                ed.putBoolean(IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY, new Random().nextBoolean());
            }
        }
        ed.apply();
    }

    private String restoreIrateAdminConfigJson(Context context) {
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives an empty string rather than null when no JSON was ever saved.
        return sPref.getString(IRATE_ADMIN_CONFIG_JSON_KEY, "");
    }

    public boolean isAdsInterstitial() {
        return irateAdminConfig.advertisement.isInterstitial();
    }

    public boolean isAdsBanner() {
        return irateAdminConfig.advertisement.isBanner();
    }

    // --- Generic messages ----------------------------------------------------------------------

    public String[] getGenericMessages() {
        // Generic values come from the reminder block, while the sub popup getters below read
        // sub_popup.notifications.
        return irateAdminConfig.reminder.getMessages();
    }

    public String getGenericLaunchTime() {
        return irateAdminConfig.reminder.getLaunchTime();
    }

    public int getGenericLaunchHours() {
        return irateAdminConfig.reminder.getGenericLaunchHours();
    }

    public int getGenericLaunchMinutes() {
        return irateAdminConfig.reminder.getGenericLaunchMinutes();
    }

    public float getGenericInterval() {
        return irateAdminConfig.reminder.getInterval();
    }

    // --- Sub popup -----------------------------------------------------------------------------

    public String[] getSubPopupMessages() {
        return irateAdminConfig.sub_popup.notifications.getMessages();
    }

    public int getSubPopupLaunchHours() {
        return irateAdminConfig.sub_popup.notifications.getGenericLaunchHours();
    }

    public int getSubPopupLaunchMinutes() {
        return irateAdminConfig.sub_popup.notifications.getGenericLaunchMinutes();
    }

    public float getSubPopupInterval() {
        return irateAdminConfig.sub_popup.notifications.getInterval();
    }

    @Override
    public String toString() {
        return "IrateManager{" +
                "irateAdminConfig=" + irateAdminConfig +
                '}';
    }

    /**
     * Passes the LinearLayout-based store popup views to SubscriptionPopupHelper together with the
     * stored context and current config, and returns the SubPopupVersion it picks; StatsApiManager
     * takes that type to put a version id into popup stats URLs.
     */
    public SubPopupVersion generateStorePopupTitles(TextView popupTitle,
                                                    TextView popupSubtitle,
                                                    TextView trialBtnText1week,
                                                    TextView trialBtnText,
                                                    LinearLayout btn1WeekTrial,
                                                    LinearLayout btnStore0,
                                                    LinearLayout btnStore1,
                                                    LinearLayout btnStore2,
                                                    LinearLayout btnStore3,
                                                    LinearLayout btnStoreBack
    ) {
        return SubscriptionPopupHelper.generateStorePopupTitles(
                context,
                irateAdminConfig,
                popupTitle,
                popupSubtitle,
                trialBtnText1week,
                trialBtnText,
                btn1WeekTrial,
                btnStore0,
                btnStore1,
                btnStore2,
                btnStore3,
                btnStoreBack);
    }

    /**
     * Button-based overload: the same delegation, but without the two trial text views.
     */
    public SubPopupVersion generateStorePopupTitles(TextView popupTitle,
                                                    TextView popupSubtitle,
                                                    Button btn1WeekTrial,
                                                    Button btnStore0,
                                                    Button btnStore1,
                                                    Button btnStore2,
                                                    Button btnStore3,
                                                    Button btnStoreBack
    ) {
        return SubscriptionPopupHelper.generateStorePopupTitles(
                context,
                irateAdminConfig,
                popupTitle,
                popupSubtitle,
                btn1WeekTrial,
                btnStore0,
                btnStore1,
                btnStore2,
                btnStore3,
                btnStoreBack);
    }

    /**
     * The flash sale checks take their own Context argument instead of the stored one.
     */
    public FlashSaleNotification getFlashSaleNotification(Context context) {
        return irateAdminConfig.getFlashSaleNotification(context);
    }

    public boolean isFlashSale(Context context) {
        return irateAdminConfig.isFlashSale(context);
    }

    public long getFlashSaleRestedTime() {
        return irateAdminConfig.getFlashSaleRestedTime();
    }

    public boolean isCanSentSubPopupNotification(Context context) {
        return irateAdminConfig.isCanSentSubPopupNotification(context);
    }

    public boolean isShowJoinUsDialog() {
        return irateAdminConfig.intermediatePopup.isEnable();
    }

    public boolean isIratePopup() {
        return irateAdminConfig.irate.isEnable();
    }

}
