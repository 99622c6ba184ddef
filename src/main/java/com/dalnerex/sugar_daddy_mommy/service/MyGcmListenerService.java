/*
 * Receives GCM messages and reads the text stored under their "message" key.
 */
package com.dalnerex.sugar_daddy_mommy.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class MyGcmListenerService extends GcmListenerService {

@Override
public void onMessageReceived(String from, Bundle data) {
    String message = data.getString("message");

}

}
