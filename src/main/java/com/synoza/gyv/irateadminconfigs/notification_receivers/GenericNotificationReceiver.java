/*
 * Posts a recurring notification at a configured time of day and re-arms the alarm after each
 * firing. initData reads the message list, the launch hour and minute, and the interval in days
 * from an IrateManager, once per instance. onReceive lets the subclass decide on and build the
 * notification, posts it under the id carried by the intent, and then schedules the next alarm.
 * getMessage and getMatchedUrl are helpers for subclasses that build the notification text.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class GenericNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "Log_iac_GenerNotRec";

    public static final String NOTIFICATION_TYPE = "NOTIFICATION_GENERIC";

    /**
     * Fallback texts, replaced only by a non-empty configured list, so the array is never empty
     * and the nextInt bound in getMessage is always positive.
     */
    private String[] messages = {"New foreclosures found!",  "New listings added!", "Bank foreclosures found!", "Your dream home is waiting", "New properties near you!", "New foreclosures listed", "Notification: Account Update", "New home price updates", "Save thousands on your home", "New condos & townhomes"};
    protected static final  Pattern urlPattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
            Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);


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

            if( irateManager.getGenericMessages().length > 0) {
                messages = irateManager.getGenericMessages();
            }

            launchHours = irateManager.getGenericLaunchHours();
            launchMinutes = irateManager.getGenericLaunchMinutes();
            interval = irateManager.getGenericInterval();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        initData(context);

        if( isCanSentNotification(context)  ){

            NotificationManager nm =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            Notification notification = getNotification(context);

            int id = intent.getIntExtra(NOTIFICATION_TYPE, 0);

            nm.notify(id, notification);
        }
        try {
            scheduleNotification(context);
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

        // Becomes the notification id in onReceive; SubPopupNotificationReceiver uses the same key
        // and value, so a notification from either receiver replaces one shown by the other.
        notificationIntent.putExtra(NOTIFICATION_TYPE, 15656);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.HOUR_OF_DAY, launchHours);
        c1.set(Calendar.MINUTE, launchMinutes);

        c1.set(Calendar.SECOND,0);
        c1.set(Calendar.MILLISECOND,0);

        // seconds in one day
        int day = 86400;
        int intervalSeconds;

        // Counting starts from today at the launch time, and one extra day is added if that time
        // has passed. With launch 09:00 and interval 1.5, at 10:00 the delay is round(2.5 × 86400)
        // = 216000 s, which gives the day after tomorrow at 21:00. At 08:00 the delay is 129600 s,
        // which gives tomorrow at 21:00.
        if(System.currentTimeMillis() > c1.getTimeInMillis()){
            intervalSeconds = Math.round((interval + 1) * day);
        }else{
            intervalSeconds = Math.round(interval * day);
        }

        c1.add(Calendar.SECOND, intervalSeconds);

        Log.e(TAG, BaseHelper.humanDate( System.currentTimeMillis() ) + "   " + BaseHelper.humanDate( c1.getTimeInMillis() ) );

        alarmManager.set(AlarmManager.RTC, c1.getTimeInMillis(), pendingIntent);
    }

    protected String getMatchedUrl(String message){
        String  newUrl = "";
        Matcher matcher = urlPattern.matcher(message);
        // Each find overwrites newUrl, so only the last URL in the text is returned, or an empty
        // string when nothing matches.
        while (matcher.find()) {
            int matchStart = matcher.start(1);
            int matchEnd = matcher.end();
            // now you have the offsets of a URL match
            newUrl = message.substring(matchStart, matchEnd);
        }
        return newUrl;
    }

}
