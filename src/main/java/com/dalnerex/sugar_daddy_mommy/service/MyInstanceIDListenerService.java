package com.dalnerex.sugar_daddy_mommy.service;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Token refresh work goes to RegistrationIntentService so it runs on that service's worker thread.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    public static final String TAG = "MyInstanceIDListServ";
/**
 * Called when the InstanceID token is updated.
 */
@Override
public void onTokenRefresh() {
    // fetch the new token and store it
    startService(new Intent(this, RegistrationIntentService.class));
}

}
