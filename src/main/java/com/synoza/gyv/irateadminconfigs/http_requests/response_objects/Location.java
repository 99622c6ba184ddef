/*
 * Holds two flags from the "location" object: enable and local_notifications, both false when
 * absent. With no getters, they show only through toString.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class Location
{
    @SerializedName("enable")
    private  boolean enable;
    @SerializedName("local_notifications")
    private  boolean isLocalNotifications;

    @Override
    public String toString() {
        return "Location{" +
                "enable=" + enable +
                ", isLocalNotifications=" + isLocalNotifications +
                '}';
    }
}
