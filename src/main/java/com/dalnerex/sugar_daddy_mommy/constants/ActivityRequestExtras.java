/*
 * Pairs two string keys with the int values each may carry: content_type takes 1 or 2, and
 * redirect_type takes 1 or 2.
 */
package com.dalnerex.sugar_daddy_mommy.constants;

public class ActivityRequestExtras {
    public static final String EXTRA_REQUEST_TO_STORE_TYPE_STORE = "content_type";
    public static final int EXTRA_VAL_REQUEST_TO_STORE_TYPE_STORE_LATER = 1;
    public static final int EXTRA_VAL_REQUEST_TO_STORE_TYPE_STORE = 2;

    public static final String EXTRA_REQUEST_TO_STORE_TYPE_REDIRECT = "redirect_type";
    /**
     * The numbering here is the reverse of the first pair: the plain value is 2 and the BACK value
     * is 1.
     */
    public static final int EXTRA_VAL_REQUEST_TO_STORE_TYPE_REDIRECT = 2;
    public static final int EXTRA_VAL_REQUEST_TO_STORE_TYPE_REDIRECT_BACK = 1;

}
