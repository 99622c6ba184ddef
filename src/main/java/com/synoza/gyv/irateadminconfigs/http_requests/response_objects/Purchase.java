/*
 * Holds two purchase flags from the "purchases" object, enable and is_forced, both false when
 * absent. The class has no getters, so they appear only in toString.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class Purchase {
    @SerializedName("enable")
    private  boolean enable;
    @SerializedName("is_forced")
    private  boolean isForced;

    @Override
    public String toString() {
        return "Purchase{" +
                "enable=" + enable +
                ", isForced=" + isForced +
                '}';
    }
}
