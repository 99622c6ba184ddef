// Stand-in for Google Play in-app billing's IabResult: a response code (0 is success) and its message.
package com.dalnerex.sugar_daddy_mommy.util;

public class IabResult {
    private final int response;
    private final String message;

    /**
     * Keeps the message as given, unlike the real class, which appends the response's description.
     */
    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
