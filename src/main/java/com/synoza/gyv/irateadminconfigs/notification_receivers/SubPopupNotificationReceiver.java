/*
 * Posts a recurring sub-popup notification and re-arms its alarm in the same way as the generic
 * receiver, but with its own configured texts, time and interval. initData fills these from an
 * IrateManager once per instance. onReceive posts only when both the subclass and the IrateManager
 * allow it. It then schedules the next alarm whether or not anything was posted. getMessage gives
 * subclasses a random text.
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

import java.util.Calendar;
import java.util.Random;

public abstract class SubPopupNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "Log_iac_SubPopupNotRec";

    public static final String NOTIFICATION_TYPE = "NOTIFICATION_GENERIC";

    /**
     * Kept unless the configured list is non-empty, so getMessage never draws from an empty array.
     */
    private String[] messages = {"New foreclosures found!",  "New listings added!", "Bank foreclosures found!", "Your dream home is waiting", "New properties near you!", "New foreclosures listed", "Notification: Account Update", "New home price updates", "Save thousands on your home", "New condos & townhomes"};


    private IrateManager irateManager;
    private int launchHours;
    private int launchMinutes;
    private float interval;


    protected abstract boolean isCanSentNotification(Context context);
    protected abstract Notification getNotification(Context context);
    protected abstract Class getClassReceiver();

    protected void initData(Context context){
        if(irateManager == null) {
            irateManager = IrateManager.getInstanceFromJson(context);

            if( irateManager.getSubPopupMessages().length > 0) {
                messages = irateManager.getSubPopupMessages();
            }


            launchHours = irateManager.getSubPopupLaunchHours();
            launchMinutes = irateManager.getSubPopupLaunchMinutes();
            interval = irateManager.getSubPopupInterval();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initData(context);

        // Both checks must pass; the subclass check runs first and short-circuits the IrateManager
        // one.
        if( isCanSentNotification(context) &&
            irateManager.isCanSentSubPopupNotification(context)  ){

            NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            Notification notification = getNotification(context);

            int id = intent.getIntExtra(NOTIFICATION_TYPE, 0);

            nm.notify(id, notification);
        }

        // Failures while scheduling are logged rather than thrown, so the receiver still returns
        // normally.
        try {
            scheduleNotification( context );
        }catch (Exception e){
            Log.e(TAG, e.getMessage() );
        }
    }

    protected String getMessage(){
        Random r = new Random();
        int i = r.nextInt(messages.length );

        return messages[ i ];
    }

    public void scheduleNotification(Context context) throws Exception {
        initData( context );



        Intent notificationIntent = new Intent(context,  getClassReceiver() );

        notificationIntent.putExtra(NOTIFICATION_TYPE, 15656);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        Calendar c1 = Calendar.getInstance();
        // Calendar is lenient by default, so a configured hour or minute out of range rolls over
        // into the next field instead of failing.
        c1.set(Calendar.HOUR_OF_DAY, launchHours);
        c1.set(Calendar.MINUTE, launchMinutes);

        c1.set(Calendar.SECOND,0);
        c1.set(Calendar.MILLISECOND,0);

        // seconds in one day
        int day = 86400;
        int intervalSeconds;

        // With launch 20:30 and interval 0, a call before 20:30 sets the alarm for today at 20:30.
        // A call after 20:30 adds round(1 × 86400) seconds, which gives tomorrow at 20:30.
        if(System.currentTimeMillis() > c1.getTimeInMillis()){
            intervalSeconds = Math.round((interval + 1) * day);
        }else{
            intervalSeconds = Math.round(interval * day);
        }

        c1.add(Calendar.SECOND, intervalSeconds);

        Log.e(TAG, BaseHelper.humanDate( System.currentTimeMillis() ) + "   " + BaseHelper.humanDate( c1.getTimeInMillis() ) );

        // RTC uses wall-clock time and does not wake a sleeping device; the alarm goes off when
        // the device next wakes.
        alarmManager.set(AlarmManager.RTC, c1.getTimeInMillis(), pendingIntent);

    }
}
