/*
 * Holds one show flag per weekday for the irate popup, set once through the constructor and, in
 * the code shown, read only through toString.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

/**
 * The days on which the irate popup may show, built by IrateDaysDeserializer.
 */
public class IrateDays
{
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;

    /**
     * Arguments are positional, Monday first and Sunday last; all are booleans, so a swapped pair
     * still compiles and silently moves a day.
     */
    public IrateDays(boolean monday, boolean tuesday, boolean wednesday, boolean thursday,
                     boolean friday, boolean saturday, boolean sunday)
    {
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    @Override
    public String toString() {
        // IrateAdminConfigTest matches this exact text, so changing the format breaks that test.
        return "IrateDays{" +
                "monday=" + monday +
                ", tuesday=" + tuesday +
                ", wednesday=" + wednesday +
                ", thursday=" + thursday +
                ", friday=" + friday +
                ", saturday=" + saturday +
                ", sunday=" + sunday +
                '}';
    }
}
