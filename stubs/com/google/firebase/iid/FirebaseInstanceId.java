// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). The real package issues
// tokens only from Google's servers for a configured Firebase project; this one makes the token here.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * This app instance's token: made on the first call, then the same one.
     */
    public synchronized String getToken() {
        // Never null here, unlike the real getToken, which gives null until a token has been
        // fetched.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
