/*
 * Groups the subscription popup settings: price rows built by PricesDeserializer, a notification
 * schedule, and weighted title variants. None of the three has an initializer, so each stays null
 * when its key is absent.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import com.google.gson.annotations.SerializedName;

public class SubPopup
{
    @SerializedName("prices")
    public Prices prices;
    @SerializedName("ntf")
    public SubPopupNotifications notifications;
    @SerializedName("versions")
    public SubPopupTitleVersions titlesVersions;

    @Override
    public String toString() {
        return "SubPopup{" +
                "prices=" + prices +
                ", notifications=" + notifications +
                ", titlesVersions=" + titlesVersions +
                '}';
    }
}
