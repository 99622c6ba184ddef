/*
 * Holds two lists of popup title variants, one for normal use and one for flash sales, and picks
 * one at random by weight. Each variant's probability is a share out of 100: a random number from
 * 0 to 99 lands on the variant whose running total first exceeds it.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Random;

public class SubPopupTitleVersions
{
    private static final String TAG = "Log_iac_SubPopupTitleV";
    @SerializedName("default")
    public ArrayList<SubPopupVersion> main;

    @SerializedName("flash_sale")
    public ArrayList<SubPopupVersion> flashSale;




    @Override
    public String toString() {
        return "SubPopupTitleVersions{" +
                "main=" + main +
                ", flashSale=" + flashSale +
                '}';
    }

    public  SubPopupVersion getRandomFlashSaleVersion()
    {
        return getWinVersion(flashSale);
    }


    public  SubPopupVersion getRandomMainVersion()
    {
        return getWinVersion(main);
    }

    private  SubPopupVersion getWinVersion(ArrayList<SubPopupVersion> arr)
    {
        // An empty list gives null. The list itself must be non-null.
        if(arr.size()>0)
        {
            Random randomGenerator = new Random();
            int index = randomGenerator.nextInt(100);

            Log.e(TAG, "INT: "+index);
            SubPopupVersion win=null;
            int s=0;
            for (SubPopupVersion i:arr)
            {
                // With probabilities 30, 50 and 20 the ranges are 0-29, 30-79 and 80-99, so index
                // 45 picks the second.
                s+=i.getProbability();
                if (index<s)
                {
                    win=i;
                    break;
                }
            }
            // Reached only when the probabilities add up to no more than index, e.g. a total of 60
            // and index 75. Every variant then has equal odds.
            if(win==null)
            {
                index=randomGenerator.nextInt(arr.size());
                win=arr.get(index);
            }
            return win;
        }
        else
        {
            return null;
        }
    }
}
