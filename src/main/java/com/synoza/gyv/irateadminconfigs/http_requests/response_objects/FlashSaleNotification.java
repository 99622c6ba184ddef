/*
 * Holds one scheduled flash-sale message: its text, an offset in hours from the start of a sale
 * period, and the absolute launch time that IrateAdminConfig writes when it picks this message.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class FlashSaleNotification
{
    @SerializedName("message")
    public String message="SALE... 70% OFF!";
    @SerializedName("delay")
    public float delay=0;
    /**
     * Has no SerializedName, so Gson fills it only from a "launchTime" key. Otherwise it starts
     * ten seconds after construction until getFlashSaleNotification overwrites it.
     */
    public long launchTime=System.currentTimeMillis()+10000;

    @Override
    public String toString() {
        return "FlashSaleNotification{" +
                "message='" + message + '\'' +
                ", delay=" + delay +
                '}';
    }

    public String getMessage()
    {
        return message;
    }

    public long getDelay()
    {
        return (long)(delay*60*60*1000);
    }
}
