/*
 * Connects the app to the subscription-popup notification receiver. Sending is always allowed, and
 * this class names itself as the receiver class.
 */
package com.dalnerex.sugar_daddy_mommy.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.dalnerex.sugar_daddy_mommy.activities.SplashActivity;
import com.synoza.gyv.irateadminconfigs.notification_receivers.SubPopupNotificationReceiver;

public class SubPopupNotificationPublisher extends SubPopupNotificationReceiver {

@Override
protected boolean isCanSentNotification(Context context) {
    return true;
}

@Override
protected Class getClassReceiver() {
    return SubPopupNotificationPublisher.class;
}

@Override
protected Notification getNotification(Context context) {
    // Uses the same builder and SplashActivity intent as the flash-sale publisher, but reads the
    // text through the inherited getMessage() instead of a field.
    return GenericNotificationPublisher.buildNotification(context, getMessage(),
            new Intent(context, SplashActivity.class));
}

}
