/*
 * Sends statistics events for the subscription popup or the store screen. It picks one of four
 * request families from flags fixed at construction: flash sale popup, regular popup, join-us
 * store screen or plain store screen. isPopup is checked first, so isJoinUsEnabled matters only on
 * the store screen and isFlashSale only for the popup. Popup requests put the SubPopupVersion id
 * into the URL and are dropped when no version was given, and join-us requests carry a body with
 * the device ANDROID_ID and the is_intermediate flag that IrateManager stored. Every event goes
 * through postRequest, which runs the request on a new thread and returns at once.
 */
package com.synoza.gyv.irateadminconfigs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.synoza.gyv.irateadminconfigs.http_requests.BaseRequest;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.SubPopupVersion;

public class StatsApiManager {
    /**
     * Body for every join-us request, filled once in the constructor; later preference changes do
     * not reach it.
     */
    private ContentValues joinUsParams = new ContentValues();
    /**
     * True from construction and no method here changes it, so every request gets setLog(true).
     */
    private boolean isLog = true;
    private String udid;
    private boolean isPopup;
    private boolean isFlashSale;
    /**
     * Supplies the id placed in popup stats URLs; when it is null, every popup-mode post sends
     * nothing.
     */
    private SubPopupVersion subPopupVersion;
    private boolean isJoinUsEnabled;

    /**
     * Reads the device id and the preference once; the Context is not kept, so each post method
     * takes its own.
     */
    public StatsApiManager(Context context, boolean isPopup, boolean isFlashSale, SubPopupVersion subPopupVersion, boolean isJoinUsEnabled) {
        // Secure ANDROID_ID, sent under the name "udid" in the join-us body.
        udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(context);
        joinUsParams.put("udid", udid);
        // Stored as an integer: true becomes 1, while false or a missing key becomes 0.
        joinUsParams.put("is_intermediate", sPref.getBoolean(IrateManager.IRATE_ADMIN_CONFIG_IS_INTERMEDIATE_KEY, false) ? 1:0);
        this.isPopup = isPopup;
        this.isFlashSale = isFlashSale;
        this.subPopupVersion = subPopupVersion;
        this.isJoinUsEnabled = isJoinUsEnabled;
    }

    /**
     * Fire and forget: a fresh thread per call and no result returned, so calls made on separate
     * threads may finish in any order.
     */
    public void postRequest(BaseRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // setLog runs on the worker thread just before the request is executed.
                    request.setLog(isLog);
                    request.getParsedResponse();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Routing example: isPopup true, isFlashSale false and a version with id 12 send the
     * subscription_popup StatsViewsRequest with its URL set from context and "12"; isPopup false
     * with isJoinUsEnabled true sends the store_screen_join_us request carrying joinUsParams; with
     * both false, the plain store_screen request goes out.
     */
    public void postViews(Context context) {
        if (isPopup) {
            // With isPopup true and no version, nothing is sent, even when join-us is enabled.
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    // The flash sale family takes the same id argument as the regular popup
                    // family; only the package differs.
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsViewsRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsViewsRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            // Only the join-us family adds a body, and addBody is chained before setURL.
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsViewsRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            // Store screen requests get neither a body nor a version id, only the context.
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsViewsRequest()
                    .setURL(context));
        }
    }

    /**
     * Reports a click on the one-week trial through StatsIAPClick1weekTrialRequest, chosen from
     * the package that the four-way routing in postViews would pick.
     */
    public void postIAPClick1weekTrial(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                // The id is turned into text with String.valueOf before it goes to setURL; for id
                // 3 the URL argument is "3".
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPClick1weekTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPClick1weekTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPClick1weekTrialRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPClick1weekTrialRequest()
                    .setURL(context));
        }
    }

    /**
     * One-month trial click; each flag combination maps to the StatsIAPClick1monthTrialRequest
     * class in the matching package.
     */
    public void postIAPClick1monthTrial(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPClick1monthTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPClick1monthTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            // The same joinUsParams object is passed to every join-us request made by this
            // instance.
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPClick1monthTrialRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPClick1monthTrialRequest()
                    .setURL(context));
        }
    }

    /**
     * Plain one-month click, using the same routing and the StatsIAPClick1monthRequest classes.
     */
    public void postIAPClick1month(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPClick1monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPClick1monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPClick1monthRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPClick1monthRequest()
                    .setURL(context));
        }
    }

    /**
     * Three-month click; a popup with the flash sale flag goes to subscription_popup_flash_sale,
     * the only place isFlashSale is read.
     */
    public void postIAPClick3month(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPClick3monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPClick3monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPClick3monthRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPClick3monthRequest()
                    .setURL(context));
        }
    }

    /**
     * One-year click through StatsIAPClick1yearRequest, routed the same way.
     */
    public void postIAPClick1year(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPClick1yearRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPClick1yearRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPClick1yearRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPClick1yearRequest()
                    .setURL(context));
        }
    }

    /**
     * Sends StatsIAPClickLaterRequest; like every popup event, it is skipped when subPopupVersion
     * is null.
     */
    public void postIAPClickLater(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPClickLaterRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPClickLaterRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPClickLaterRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPClickLaterRequest()
                    .setURL(context));
        }
    }

    /**
     * Success events mirror the click events, one per plan and with the same routing; this one is
     * for the one-week trial.
     */
    public void postIAPSuccess1weekTrial(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPSuccess1weekTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPSuccess1weekTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPSuccess1weekTrialRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPSuccess1weekTrialRequest()
                    .setURL(context));
        }
    }

    /**
     * One-month trial success through StatsIAPSuccess1monthTrialRequest.
     */
    public void postIAPSuccess1monthTrial(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPSuccess1monthTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPSuccess1monthTrialRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPSuccess1monthTrialRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPSuccess1monthTrialRequest()
                    .setURL(context));
        }
    }

    /**
     * One-month success; on the plain store screen it sends only the URL, with no body.
     */
    public void postIAPSuccess1month(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPSuccess1monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPSuccess1monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPSuccess1monthRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPSuccess1monthRequest()
                    .setURL(context));
        }
    }

    /**
     * Three-month success, with the popup id used as in the other popup events.
     */
    public void postIAPSuccess3month(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPSuccess3monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPSuccess3monthRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPSuccess3monthRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPSuccess3monthRequest()
                    .setURL(context));
        }
    }

    /**
     * One-year success, the last event type; it also returns before the request runs, because
     * postRequest only starts the thread.
     */
    public void postIAPSuccess1year(Context context) {
        if (isPopup) {
            if (subPopupVersion != null) {
                if (isFlashSale) {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup_flash_sale.StatsIAPSuccess1yearRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                } else {
                    postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.subscription_popup.StatsIAPSuccess1yearRequest()
                            .setURL(context, String.valueOf(subPopupVersion.getId())));
                }
            }
        } else if (isJoinUsEnabled) {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen_join_us.StatsIAPSuccess1yearRequest()
                    .addBody(joinUsParams).setURL(context));
        } else {
            postRequest(new com.synoza.gyv.irateadminconfigs.http_requests.api.store_screen.StatsIAPSuccess1yearRequest()
                    .setURL(context));
        }
    }

}
