/*
 * Fetches the Firebase instance ID token on the IntentService worker thread and stores it on the
 * App singleton through setGcmToken. MyInstanceIDListenerService starts this service each time
 * onTokenRefresh is called.
 */
package com.dalnerex.sugar_daddy_mommy.service;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnerex.sugar_daddy_mommy.app.App;
import com.dalnerex.sugar_daddy_mommy.constants.Constants;

public class RegistrationIntentService extends IntentService implements Constants {

private static final String tag = "RegistrationIntentServ";

public RegistrationIntentService() {
    super("LOG_TAG");
    Log.i(tag, "GCM Registration Token: construct");
}

@Override
protected void onHandleIntent(Intent intent) {
    PreferenceManager.getDefaultSharedPreferences(this);
    try {
        synchronized ("LOG_TAG") {
            FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
            String token = instanceID.getToken();
            Log.i("LOG_TAG", "GCM Registration Token received");
            App.getInstance().setGcmToken(token);
        }
    } catch (Exception e) {
        Log.d("LOG_TAG", "Failed to complete token refresh", e);
    }
}

}
