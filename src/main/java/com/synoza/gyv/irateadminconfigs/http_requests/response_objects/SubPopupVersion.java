/*
 * Holds one title variant of the subscription popup: texts, a weight used by
 * SubPopupTitleVersions, and a list of short action codes checked against the constants below. The
 * text getters never return null and give fixed fallbacks for missing button labels.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubPopupVersion
{
    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("subtitle")
    public String subtitle;

    /**
     * Weight out of 100 used by getWinVersion. A value of 0, the result when the key is absent,
     * leaves this variant reachable only through the equal-odds fallback.
     */
    @SerializedName("probability")
    public int probability;

    @SerializedName("week_trial_button_title")
    public String weekTrialButtonTitle;

    @SerializedName("trial_button_title")
    public String trialButtonTitle;

    @SerializedName("actions")
    public ArrayList<String> actions;

    /**
     * These codes are matched against the "actions" list from the JSON; isActions checks four of
     * them.
     */
    public final static String ACTION_MONTH_TRIAL="1mf";
    public final static String ACTION_MONTH="1mn";
    public final static String ACTION_3_MONTHS="3m";
    public final static String ACTION_WEEK_TRIAL="1wf";
    public final static String ACTION_1_YEAR="1y";
    public final static String ACTION_LATER="lt";
    public final static String ACTION_RESTORE="rs";

    public int getId() {
        return id;
    }

    public String getTitle() {
        // null and empty both give "". Comparing with "" through equalsIgnoreCase is a plain
        // emptiness test.
        return title!=null && !title.equalsIgnoreCase("") ?title:"";
    }

    public int getProbability() {
        return probability;
    }

    public String getSubtitle() {
        return subtitle!=null && !subtitle.equalsIgnoreCase("") ?subtitle: "";
    }

    public String getWeekTrialButtonTitle() {
        // A missing or empty text falls back to the same fixed label here and in the next getter.
        return weekTrialButtonTitle!=null && !weekTrialButtonTitle.equalsIgnoreCase("")?weekTrialButtonTitle:"FREE TRIAL (7 DAYS)";
    }
    public String getTrialButtonTitle() {
        return trialButtonTitle!=null && !trialButtonTitle.equalsIgnoreCase("")? trialButtonTitle:"FREE TRIAL (7 DAYS)";
    }

    public ArrayList<String> getActions() {
        // Returns the field itself, so changes made by the caller alter this variant. It is null
        // when "actions" is absent.
        return actions;
    }

    public boolean isActions()
    {
        // True if ACTION_MONTH_TRIAL, ACTION_MONTH, ACTION_3_MONTHS or ACTION_1_YEAR is present;
        // ACTION_WEEK_TRIAL, ACTION_LATER and ACTION_RESTORE are not counted. The actions list
        // must be non-null.
        return getActions().contains(ACTION_MONTH_TRIAL) || getActions().contains(ACTION_MONTH) || getActions().contains(ACTION_3_MONTHS) || getActions().contains(ACTION_1_YEAR);
    }

    public boolean isActionExist(String action)
    {
        // ArrayList.contains uses equals, so the match is exact and case-sensitive: "1wf" matches
        // ACTION_WEEK_TRIAL but "1WF" does not.
        return  getActions().contains(action);
    }

    @Override
    public String toString() {
        return "SubPopupVersion{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", trialButtonTitle='" + trialButtonTitle + '\'' +
                ", actions=" + actions +
                '}';
    }
}
