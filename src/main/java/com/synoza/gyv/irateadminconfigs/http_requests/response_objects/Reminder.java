/*
 * Holds daily reminder settings from the "reminder" object: a launch time in HH:mm form, an
 * interval and message texts. Missing keys keep the defaults shown, except messages, which stays
 * null, so getMessages needs "messages" in the JSON.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Reminder
{
    @SerializedName("launch_time")
    private  String launchTime="19:36";
    @SerializedName("interval")
    private  float interval =3;
    @SerializedName("messages")
    private ArrayList<String> messages;

    public String[] getMessages() {
        return messages.toArray(new String[0]);
    }
    public String getLaunchTime() {
        // Keeps the first five characters, so "19:36:00" becomes "19:36". The stored text needs at
        // least five characters in HH:mm form.
        return launchTime.substring(0,5);
    }
    public float getInterval() {
        // Values below 1 are raised to 1, so 0.5 or 0 gives 1.
        return interval>=1?interval:1;
    }
    public int getGenericLaunchHours() {
        return Integer.valueOf(getLaunchTime().substring(0,2));
    }
    public int getGenericLaunchMinutes()
    {
        // Takes everything after the colon of the trimmed time, so "19:36" gives 36.
        return Integer.valueOf(getLaunchTime().substring(3));
    }
    @Override
    public String toString() {
        return "Reminder{" +
                "launchTime='" + launchTime + '\'' +
                ", interval=" + interval +
                ", messages=" + messages +
                '}';
    }
}
