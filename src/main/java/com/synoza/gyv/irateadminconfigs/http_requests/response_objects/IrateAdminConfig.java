/*
 * Parses the whole remote config JSON into one object tree and answers time-based questions from
 * it, each measured from the app's first install time. getInstance is the entry point: it
 * registers the two custom deserializers, parses, and keeps the raw text. isFlashSale and
 * getFlashSaleNotification share one timetable: after initDelay, periods of duration plus interval
 * repeat, and in each period the sale runs for the first duration milliseconds. isFlashSale must
 * run before getFlashSaleRestedTime, since it stores the remaining sale time in a field.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.synoza.gyv.irateadminconfigs.http_requests.gson_serializers.IrateDaysDeserializer;
import com.synoza.gyv.irateadminconfigs.http_requests.gson_serializers.PricesDeserializer;

public class IrateAdminConfig {

    /**
     * Holds the raw text this instance was parsed from, written by getInstance after parsing. It
     * is "{}" for null or empty input.
     */
    private String json="";
    /**
     * Each section starts as a default instance, so JSON that omits a section still leaves a
     * non-null object carrying that class's defaults.
     */
    @SerializedName("irate")
    public Irate irate=new Irate();

    @SerializedName("advertisements")
    public Advertisement advertisement=new Advertisement();

    @SerializedName("purchases")
    public Purchase purchase=new Purchase();

    @SerializedName("intermediate_popup")
    public IntermediatePopup intermediatePopup=new IntermediatePopup();

    @SerializedName("location")
    public Location location=new Location();

    @SerializedName("flash_sale")
    public FlashSale flashSale=new FlashSale();

    @SerializedName("reminder")
    public Reminder reminder=new Reminder();

    @SerializedName("sub_popup")
    public SubPopup sub_popup=new SubPopup();

    /**
     * Milliseconds left in the current sale window. Only a true return from isFlashSale writes it;
     * a false return leaves the previous value in place.
     */
    protected long flashSaleRestedTime=0;

    public String getJson() {
        return json;
    }

    public static IrateAdminConfig getInstance(String json)
    {
        // Gson returns null for empty text, so null or empty input becomes an empty object
        // instead, which yields every section's defaults.
        if(json==null || json.equalsIgnoreCase("")) json = "{}";
        GsonBuilder builder = new GsonBuilder();

        // Both adapters must be registered before create(). Gson then uses them for every
        // IrateDays and Prices field in the tree.
        builder.registerTypeAdapter(IrateDays.class,new IrateDaysDeserializer());
        builder.registerTypeAdapter(Prices.class,new PricesDeserializer());

        Gson gson = builder.create();

        IrateAdminConfig irateAdminConfig =gson.fromJson(json, IrateAdminConfig.class);
        // Set after parsing, so the stored text is the input as given, or "{}", whatever the JSON
        // itself held.
        irateAdminConfig.json=json;
        return irateAdminConfig;
    }

    @Override
    public String toString() {
        return "IrateAdminConfig{" +
                ", irate=" + irate +
                ", advertisement=" + advertisement +
                ", purchase=" + purchase +
                ", intermediatePopup=" + intermediatePopup +
                ", location=" + location +
                ", flashSale=" + flashSale +
                ", reminder=" + reminder +
                ", sub_popup=" + sub_popup +
                ", flashSaleRestedTime=" + flashSaleRestedTime +
                '}';
    }

    /**
     * Returns the package's firstInstallTime, so schedules built on it count from install and
     * survive app updates. If the lookup fails it returns now, putting callers at time zero.
     */
    public long getFirstInstallTime(Context context)
    {
        long firstInstallTime;
        PackageManager pm = context.getPackageManager();

        try
        {
            firstInstallTime=pm.getPackageInfo(context.getApplicationContext().getPackageName(),0).firstInstallTime;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            firstInstallTime = System.currentTimeMillis();
            Log.e("Log_iac_isFlashSale", "firstInstallTime " + firstInstallTime);

        }
        return  firstInstallTime;
    }

    public boolean isFlashSale(Context context)
    {
        // Worked example with initDelay 1 h, duration 2 h, interval 1 day and proposalsCount 3, so
        // the period is 26 h. Twenty-eight hours after install, timeDifference becomes 27 h,
        // counts is 1, and the position in the period is 1 h, within the 2 h sale, so the method
        // returns true and stores 1 h remaining. At five hours after install the position is 4 h,
        // so it returns false.
        if(flashSale!=null && flashSale.isEnable())
        {

            long firstInstallTime =getFirstInstallTime(context);
            long timeDifference=(System.currentTimeMillis()-firstInstallTime);

           // No sale runs before initDelay has passed. This check also keeps timeDifference
           // non-negative for the steps below.
           if(flashSale.getInitDelay()>timeDifference)
           {
               Log.i("Log_iac_isFlashSale","false1");
               return false;
           }


            timeDifference-=flashSale.getInitDelay();

            long period=flashSale.getDuration()+flashSale.getInterval();
            // Without a duration or an interval there is no sale. Long division already floors.
            if(period==0) return false;
            // timeDifference/period is long division, so counts is the number of whole periods
            // already finished.
            double counts=Math.floor(timeDifference/period);

            // counts starts at 0, so sales run in periods 0 through proposalsCount, which is
            // proposalsCount+1 windows in all.
            if(counts>flashSale.getProposalsCount())
            {
                Log.i("Log_iac_isFlashSale","false2");
                return false;
            }

            // Gives the fractional number of periods, so a - counts is the share of the current
            // period already used.
            double a= timeDifference/((double)period);

            // Gives the position inside the current period in milliseconds, close to
            // timeDifference % period; the cast truncates.
            long nowPeriod=(long)((a-counts)*period);
            // The sale fills the first duration milliseconds of each period. A position exactly
            // equal to duration still counts as on sale.
            if(nowPeriod>flashSale.getDuration())
            {
                Log.i("Log_iac_isFlashSale","false3");
                return false;
            }
            // Remaining time is duration minus position, e.g. 2 h - 1 h = 3600000 ms in the
            // example above.
            flashSaleRestedTime=-1*(nowPeriod-flashSale.getDuration());
            Log.i("Log_iac_isFlashSale","true");
            return true;

        }
        return false;
    }

    /**
     * Meaningful only right after isFlashSale returned true. Otherwise it holds an older value, or
     * 0.
     */
    public long getFlashSaleRestedTime()
    {
        return flashSaleRestedTime;
    }

    /**
     * Picks the next flash-sale message to schedule and stamps its absolute launchTime. Inside a
     * sale window it returns the first of first, second and third whose delay is still ahead of
     * the current position. When all have passed, or the window is over, it schedules first for
     * the next period, provided that period is within proposalsCount.
     */
    public FlashSaleNotification getFlashSaleNotification(Context context)
    {
        if(flashSale!=null && flashSale.isEnable() && flashSale.flashSaleNotifications!=null)
        {

            long firstInstallTime =getFirstInstallTime(context);

            long timeDifference=(System.currentTimeMillis()-firstInstallTime);
            // Unlike isFlashSale, nothing checks initDelay here, so before the first sale
            // timeDifference is negative. With a gap shorter than one period, say -30 min, the
            // long division gives counts 0 and nowPeriod -30 min, so first is scheduled in period
            // 0.
            timeDifference-=flashSale.getInitDelay();

            long period=flashSale.getDuration()+flashSale.getInterval();
            if(period==0) return null;
            double counts=Math.floor(timeDifference/period);

            if(counts>flashSale.getProposalsCount())
            {
                Log.e("Log_iac_isFlashSale", "return null 1 ");
                return null;
            }

            double a= timeDifference/((double)period);

            // Rounded, as the product can fall just short of the whole millisecond, and a
            // notification would then be chosen again at its own launch time.
            long nowPeriod=Math.round((a-counts)*period);
            // Absolute start of the current period: install time plus initDelay plus counts whole
            // periods. Message delays are added to this.
            long startPeriodMs=(long)(firstInstallTime+flashSale.getInitDelay()+(period*counts));

            Log.e("Log_iac_isFlashSale","nowPeriod < flashSale.getDuration()"+nowPeriod+"<"+ flashSale.getDuration());
            // Only a position strictly inside the window counts. At exactly duration the code
            // falls through to the next period.
            if(nowPeriod<flashSale.getDuration())
            {
                Log.e("Log_iac_isFlashSale","nowPeriod < flashSale.getDuration()"+nowPeriod+"<"+ flashSale.getDuration());
                // Example with delays of 0 h, 1 h and 1.5 h: at 0.5 h into the window first has
                // already passed, so second is returned with launchTime at period start + 1 h.
                if (nowPeriod<flashSale.flashSaleNotifications.first.getDelay())
                {
                    flashSale.flashSaleNotifications.first.launchTime=startPeriodMs+flashSale.flashSaleNotifications.first.getDelay();
                    Log.e("Log_iac_isFlashSale", "first");
                    return flashSale.flashSaleNotifications.first;
                }
                else
                if (nowPeriod<flashSale.flashSaleNotifications.second.getDelay())
                {
                    flashSale.flashSaleNotifications.second.launchTime=startPeriodMs+flashSale.flashSaleNotifications.second.getDelay();

                    Log.e("Log_iac_isFlashSale", "second");
                    return flashSale.flashSaleNotifications.second;
                }
                else
                if (nowPeriod<flashSale.flashSaleNotifications.third.getDelay())
                {
                    flashSale.flashSaleNotifications.third.launchTime=startPeriodMs+flashSale.flashSaleNotifications.third.getDelay();

                    Log.e("Log_iac_isFlashSale", "third");
                    return flashSale.flashSaleNotifications.third;
                }

            }

            // Reached when every message in this window is past or the window has ended. With
            // counts already equal to proposalsCount, no next period remains, so it returns null.
            if(counts+1>flashSale.getProposalsCount())
            {
                Log.e("Log_iac_isFlashSale", "return null 2");
                return null;
            }

            // Start of the next period, where first is scheduled at its own delay.
            startPeriodMs=(long)(firstInstallTime+flashSale.getInitDelay()+(period*(counts+1)));

            flashSale.flashSaleNotifications.first.launchTime=startPeriodMs+flashSale.flashSaleNotifications.first.getDelay();


            Log.e("Log_iac_isFlashSale", "first new period");
            return flashSale.flashSaleNotifications.first;

        }
        return null;
    }


    /**
     * True once the init_delay hours of sub_popup have passed since install. It reads
     * sub_popup.notifications directly, so the JSON must carry "sub_popup" with "ntf": the default
     * SubPopup leaves notifications null.
     */
    public boolean isCanSentSubPopupNotification(Context context)
    {
        long firstInstallTime= getFirstInstallTime(context);

        long timeDifference=(System.currentTimeMillis()-firstInstallTime);

        return sub_popup.notifications.getInitDelay()<=timeDifference;
    }

}
