/*
 * Holds the on/off switch for the intermediate popup, read from "enable". It stays on when the key
 * is missing.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class IntermediatePopup
{
    @SerializedName("enable")
    public boolean enable=true;

    public boolean isEnable()
    {
        return enable;
    }

    @Override
    public String toString() {
        return "Irate{" +
                "enable=" + enable +
                '}';
    }

}
