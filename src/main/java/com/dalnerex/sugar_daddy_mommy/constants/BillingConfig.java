/*
 * Collects subscription settings as constants. It holds a request code, a currency symbol and
 * code, and product id strings for 1-week, 1-month, 3-month and 12-month plans. It also holds
 * float prices, with a plain and an FS variant for each plan.
 */
package com.dalnerex.sugar_daddy_mommy.constants;

public class BillingConfig {
    /**
     * Same value, 10001, as ActivityRequestCodes.REQUEST_TO_BILLING, so a result matched against
     * either constant is treated alike.
     */
    public static final int REQUEST_TO_BILLING = 10001;

    //    Currencies
    public static final String SUBSCRIPTION_MAIN_CURRENCY_SYMBOL = "$";
    /**
     * USD is the ISO 4217 code; the prices below are bare numbers with no currency of their own.
     */
    public static final String SUBSCRIPTION_MAIN_CURRENCY = "USD";

    //    Subscriptions IDs
    public final static String SUBSCRIPTION_SKU_1W_TRIAL = "seven_days_free_trial_1_week_999_usd";
    /**
     * Each plan has a plain id and an FS id; the prices below follow the same pairing.
     */
    public final static String SUBSCRIPTION_SKU_1W_TRIAL_FS = "seven_days_free_trial_1_week_499_usd";

    public final static String SUBSCRIPTION_SKU_1M_TRIAL = "seven_days_free_trial_1_month_2999_usd";
    public final static String SUBSCRIPTION_SKU_1M_TRIAL_FS = "seven_days_free_trial_1_month_1999_usd";

    public final static String SUBSCRIPTION_SKU_1M = "1_month_2999_usd";
    public final static String SUBSCRIPTION_SKU_1M_FS = "1_month_1999_usd";

    public final static String SUBSCRIPTION_SKU_3M = "3_monthly_5999_usd";
    public final static String SUBSCRIPTION_SKU_3M_FS = "3_monthly_2999_usd";

    public final static String SUBSCRIPTION_SKU_12M = "12_monthly_9999_usd_";
    public final static String SUBSCRIPTION_SKU_12M_FS = "12_monthly_4999_usd";

    //    Subscriptions prices without free trial
    public final static float PRICE_SUBSCRIPTION_SKU_1M = 29.99f;
    /**
     * Longer plans cost less per month: 59.99 / 3 is about 20.00 and 99.99 / 12 about 8.33,
     * against 29.99 for one month. Each is a float, so it holds the nearest binary value, not
     * exactly the decimal written.
     */
    public final static float PRICE_SUBSCRIPTION_SKU_1M_FS = 19.99f;

    public final static float PRICE_SUBSCRIPTION_SKU_3M = 59.99f;
    public final static float PRICE_SUBSCRIPTION_SKU_3M_FS = 29.99f;

    public final static float PRICE_SUBSCRIPTION_SKU_12M = 99.99f;
    public final static float PRICE_SUBSCRIPTION_SKU_12M_FS = 49.99f;

    //    Subscriptions prices with free trial
    public final static float PRICE_SUBSCRIPTION_SKU_1W_TRIAL = 9.99f;
    /**
     * The trial prices repeat the pattern above: each FS price is lower than its plain one, for
     * example 4.99 against 9.99.
     */
    public final static float PRICE_SUBSCRIPTION_SKU_1W_TRIAL_FS = 4.99f;

    public final static float PRICE_SUBSCRIPTION_SKU_1M_TRIAL = 29.99f;
    public final static float PRICE_SUBSCRIPTION_SKU_1M_TRIAL_FS = 19.99f;
}
