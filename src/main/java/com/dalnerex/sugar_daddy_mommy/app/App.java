/*
 * Keeps the app-wide subscription flag and GCM token on the Application object, and exposes the
 * running instance through a static accessor.
 */
package com.dalnerex.sugar_daddy_mommy.app;

import android.app.Application;

public class App extends Application {

    private static App instance;

    private boolean isSubscribed;
    private String gcmToken;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }
}
