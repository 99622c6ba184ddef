/*
 * Holds the schedule and texts for subscription-popup notifications, read from "ntf": messages, a
 * daily HH:mm launch time, a delay in hours before the first notification, and an interval.
 * IrateAdminConfig compares getInitDelay with the time since install.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubPopupNotifications
{
    @SerializedName("messages")
    private ArrayList<String> messages;

    @SerializedName("launch_time")
    private  String launchTime="20:01";

    @SerializedName("init_delay")
    private float initDelay;

    @SerializedName("interval")
    private float interval;


    @Override
    public String toString() {
        return "SubPopupNotifications{" +
                "messages=" + messages +
                ", launchTime='" + launchTime + '\'' +
                ", initDelay=" + initDelay +
                ", interval=" + interval +
                '}';
    }

    public String[] getMessages() {
        return messages.toArray(new String[0]);
    }
    public String getLaunchTime() {
        // Trimmed to HH:mm, so "20:01:30" gives "20:01". The hour and minute getters then parse
        // characters 0-1 and 3-4.
        return launchTime.substring(0,5);
    }
    public float getInterval() {
        // interval has no initializer, so an absent key gives 0, which is raised here to 1.
        return interval>=1?interval:1;
    }
    public int getGenericLaunchHours() {
        return Integer.valueOf(getLaunchTime().substring(0,2));
    }
    public int getGenericLaunchMinutes()
    {
        return Integer.valueOf(getLaunchTime().substring(3));
    }
    public long getInitDelay()
    {
        // Converts hours to milliseconds, so 12 gives 43200000.
        return (long)(initDelay*60*60*1000);
    }
}
