/*
 * Turns an incoming message into a tappable notification for this app by filling in the hooks of
 * GenericNotificationReceiver. getNotification reads the message, asks getMatchedUrl for a URL in
 * it and picks the tap target from the result. buildNotification then wraps that target in a
 * PendingIntent and builds the notification around the app name and message.
 */
package com.dalnerex.sugar_daddy_mommy.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dalnerex.sugar_daddy_mommy.R;
import com.dalnerex.sugar_daddy_mommy.activities.SplashActivity;
import com.synoza.gyv.irateadminconfigs.notification_receivers.GenericNotificationReceiver;

public class GenericNotificationPublisher extends GenericNotificationReceiver {

@Override
protected boolean isCanSentNotification(Context context) {
    // No condition of this app's own holds the notification back.
    return true;
}

@Override
protected Class getClassReceiver() {
    return GenericNotificationPublisher.class;
}

@Override
protected Notification getNotification(Context context) {
    String message = getMessage();
    String newUrl = getMatchedUrl(message);
    Intent resultIntent;
    // An empty match opens the splash screen; any other value is handed to whatever app handles
    // ACTION_VIEW for that URI.
    if(newUrl.equalsIgnoreCase("")) {
        resultIntent = new Intent(context, SplashActivity.class);
    } else {
        resultIntent = new Intent(Intent.ACTION_VIEW);
        resultIntent.setData(Uri.parse(newUrl));
    }
    return buildNotification(context, message, resultIntent);
}

/**
 * The app's notification: its name as ticker and title, the message as text, opening resultIntent.
 * The flash-sale and sub-popup publishers build theirs here too.
 */
static Notification buildNotification(Context context, String message, Intent resultIntent) {
    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
            resultIntent, 0);
    Notification notification = new Notification.Builder(context)
            .setTicker(context.getString(R.string.app_name))
            .setContentTitle(context.getString(R.string.app_name)).setContentText(message)
            .setSmallIcon(R.drawable.ic_favorite_border_white_24dp)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_logo))
            .setContentIntent(resultPendingIntent).build();

    // Set on the built notification so it is removed from the shade once the user taps it.
    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    return notification;
}

}
