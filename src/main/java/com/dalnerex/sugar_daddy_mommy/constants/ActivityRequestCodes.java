/*
 * Holds three distinct integer request codes, 10001 to 10003.
 */
package com.dalnerex.sugar_daddy_mommy.constants;

public class ActivityRequestCodes {
    public static final int REQUEST_TO_BILLING = 10001;
    public static final int REQUEST_TO_STORE_BACK = 10002;
    public static final int REQUEST_TO_STORE = 10003;
}
