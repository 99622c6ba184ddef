/*
 * Posts a flash-sale notification when its alarm fires and then arms the alarm again. initData
 * loads an IrateManager and its flash-sale entry once per receiver instance. onReceive takes the
 * notification id and text from the intent, lets the subclass decide whether to post and build the
 * notification, and then calls scheduleNotification. That method sends a broadcast to the
 * subclass's receiver class at the entry's launchTime. The broadcast carries NOTIFICATION_ID and
 * the entry's text, so the next onReceive finds both.
 */
package com.synoza.gyv.irateadminconfigs.notification_receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.synoza.gyv.irateadminconfigs.BaseHelper;
import com.synoza.gyv.irateadminconfigs.IrateManager;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.FlashSaleNotification;

public abstract class FlashSaleNotificationReceiver extends BroadcastReceiver {

    protected static final String TAG = "Log_iac_FlashSaleNotRec";

    public static final String NOTIFICATION_TYPE = "NOTIFICATION_FLASH_SALE";
    public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
    public static final int NOTIFICATION_ID = 15657;

    private IrateManager irateManager;

    private FlashSaleNotification message;

    /**
     * Set from the incoming intent before the subclass hooks run, so isCanSentNotification and
     * getNotification can read the text; it is null when the extra is missing.
     */
    protected String currentMessage;

    protected abstract boolean isCanSentNotification(Context context);
    protected abstract Notification getNotification(Context context);
    protected abstract Class getClassReceiver();

    protected void initData(Context context){
        if(irateManager == null) {
            irateManager = IrateManager.getInstanceFromJson(context);
            message = irateManager.getFlashSaleNotification(context);

            Log.e(TAG, "message: "  + message );
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive" );
        initData(  context);

        // Gives 0 when the extra is absent.
        int id = intent.getIntExtra(NOTIFICATION_TYPE, 0);

        this.currentMessage =   intent.getStringExtra( NOTIFICATION_MESSAGE );

        if( isCanSentNotification(context)  ){

            NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = getNotification(context);

            nm.notify(id, notification);
        }

        try {
            scheduleNotification(context);
        }catch (Exception e){
            Log.e(TAG, e.getMessage() );
        }
    }



    public void scheduleNotification(Context context) throws Exception {
        initData( context );

        if(message != null){


            Intent notificationIntent = new Intent(context,  getClassReceiver());

            notificationIntent.putExtra(NOTIFICATION_TYPE, NOTIFICATION_ID);
            notificationIntent.putExtra(NOTIFICATION_MESSAGE, message.getMessage());



            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent
            // per receiver class and refresh its extras, so set replaces the earlier alarm rather
            // than adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Log.e(TAG, "launchTime: " + BaseHelper.humanDate( message.launchTime) );

            alarmManager.set(AlarmManager.RTC, message.launchTime, pendingIntent);

        }
    }
}
