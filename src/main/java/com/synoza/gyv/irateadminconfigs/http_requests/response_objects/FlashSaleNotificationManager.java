/*
 * Groups the three flash-sale messages under "ntf" as first, second and third.
 * getFlashSaleNotification tries them in that order against the current position in the sale
 * window, so their delays must rise from first to third for each message to get its turn.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class FlashSaleNotificationManager
{
    @SerializedName("first")
    public FlashSaleNotification first;
    @SerializedName("second")
    public FlashSaleNotification second;
    @SerializedName("third")
    public FlashSaleNotification third;

    @Override
    public String toString() {
        return "FlashSaleNotificationManager{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + third +
                '}';
    }
}
