/*
 * Holds the rating settings from the "irate" object: a flag, app identifiers, start and end times
 * kept as unparsed strings, and weekday flags built by IrateDaysDeserializer. Only the flag has a
 * getter; the other fields appear only in toString.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class Irate {
    @SerializedName("enable")
    private  boolean enable;
    @SerializedName("app_id")
    private  String appId;
    @SerializedName("app_bundle")
    private  String appBundle;
    @SerializedName("start_time")
    private  String startTime;
    @SerializedName("end_time")
    private  String endTime;
    @SerializedName("days")
    private IrateDays days;

    @Override
    public String toString() {
        return "Irate{" +
                "enable=" + enable +
                ", appId='" + appId + '\'' +
                ", appBundle='" + appBundle + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", days='" + days + '\'' +
                '}';
    }

    public boolean isEnable() {
        return enable;
    }
}
