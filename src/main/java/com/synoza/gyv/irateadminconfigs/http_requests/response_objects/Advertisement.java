/*
 * Holds the ad switches Gson reads from the "advertisements" object. Gson builds the object
 * through the implicit no-arg constructor, so any key missing from the JSON keeps its initializer:
 * interstitial and banner default to on, and the three network flags default to off.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class Advertisement
{
    /**
     * The plain "enable" key drives interstitials, while banners have their own "enable_banner"
     * key.
     */
    @SerializedName("enable")
    private  boolean isInterstitial=true;
    @SerializedName("enable_banner")
    private  boolean isBanner=true;
    @SerializedName("enable_admob")
    private  boolean isAdmob=false;
    @SerializedName("enable_adcolony")
    private  boolean isAdcolony=false;
    @SerializedName("enable_applovin")
    private  boolean isApplovin=false;

    @Override
    public String toString() {
        return "Advertisement{" +
                "isBanner=" + isBanner +
                "isInterstitial=" + isInterstitial +
                ", isAdmob=" + isAdmob +
                ", isAdcolony=" + isAdcolony +
                ", isApplovin=" + isApplovin +
                '}';
    }

    public boolean isInterstitial()
    {
        return isInterstitial;
    }


    public boolean isBanner()
    {
        return isBanner;
    }

    public boolean isAdmob() {
        return isAdmob;
    }

    public boolean isAdcolony()
    {
        return isAdcolony;
    }

    public boolean isApplovin()
    {
        return isApplovin;
    }
}
