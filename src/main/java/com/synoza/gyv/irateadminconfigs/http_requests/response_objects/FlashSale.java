/*
 * Holds the flash sale timetable from the "flash_sale" object and turns its hour and day values
 * into milliseconds for IrateAdminConfig. That class lays out repeating periods of duration plus
 * interval, beginning initDelay after install.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class FlashSale
{
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("init_delay")
    public float initDelay;
    @SerializedName("duration")
    public float duration;
    @SerializedName("interval")
    public float interval;
    @SerializedName("proposals_count")
    public int proposalsCount;
    /**
     * Null when "ntf" is absent, and getFlashSaleNotification then gives none. When present, it
     * reads all three entries without null checks.
     */
    @SerializedName("ntf")
    public FlashSaleNotificationManager flashSaleNotifications;


    public boolean isEnable()
    {
        return enable;
    }

    /**
     * init_delay is in hours, so 1.5 gives 1.5*3600000 = 5400000 ms. The cast drops any fraction
     * of a millisecond.
     */
    public long getInitDelay()
    {
        return  (long)(initDelay*60*60*1000);
    }

    public long getDuration()
    {

        // duration is also in hours, so 2 gives 7200000 ms of sale at the start of each period.
        return (long)(duration*60*60*1000);
    }

    public long getInterval()
    {

        // Unlike the two values above, interval is in days, so 2 gives 172800000 ms.
        return (long) (interval*24*60*60*1000);
    }

    public int getProposalsCount()
    {
        return proposalsCount;
    }

    @Override
    public String toString() {
        return "FlashSale{" +
                "enable=" + enable +
                ", initDelay=" + initDelay +
                ", duration=" + duration +
                ", interval=" + interval +
                ", proposalsCount=" + proposalsCount +
                ", flashSaleNotifications=" + flashSaleNotifications +
                '}';
    }

}
