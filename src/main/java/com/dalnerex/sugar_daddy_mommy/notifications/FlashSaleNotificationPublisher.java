package com.dalnerex.sugar_daddy_mommy.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.dalnerex.sugar_daddy_mommy.R;
import com.dalnerex.sugar_daddy_mommy.activities.SplashActivity;
import com.synoza.gyv.irateadminconfigs.notification_receivers.FlashSaleNotificationReceiver;

public class FlashSaleNotificationPublisher extends FlashSaleNotificationReceiver {

@Override
protected boolean isCanSentNotification(Context context) {
    return true;
}

@Override
protected Class getClassReceiver() {
    return FlashSaleNotificationPublisher.class;
}

@Override
protected Notification getNotification(Context context) {
    String message = currentMessage;
    Intent resultIntent = new Intent(context, SplashActivity.class);

    PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
            resultIntent, 0);
    Notification notification = new Notification.Builder(context)
            .setTicker(context.getString(R.string.app_name))
            .setContentTitle(context.getString(R.string.app_name)).setContentText(message)
            .setSmallIcon(R.drawable.ic_favorite_border_white_24dp)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.notif_logo))
            .setContentIntent(resultPendingIntent).build();

    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    return notification;
}

}
