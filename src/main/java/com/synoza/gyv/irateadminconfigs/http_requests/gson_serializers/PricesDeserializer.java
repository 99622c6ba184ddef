/*
 * Builds a Prices object from three parallel JSON arrays, "enable_old", "old" and "current", where
 * index i of each array makes one Price. The length of "current" sets the count, so the other two
 * arrays must be at least that long.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.gson_serializers;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.Price;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.Prices;

import java.lang.reflect.Type;

public class PricesDeserializer implements JsonDeserializer<Prices>
{
    private static final String TAG = "Log_iac_IrateDaysDeser";

    @Override
    public Prices deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {

        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object.
        JsonObject jsonObject = json.getAsJsonObject();

        // getAsJsonArray gives null for an absent key, so all three keys must be present whenever
        // "current" has entries.
        JsonArray enableOld=jsonObject.getAsJsonArray("enable_old");
        JsonArray old=jsonObject.getAsJsonArray("old");
        JsonArray current=jsonObject.getAsJsonArray("current");

        Prices prices=new Prices();

        // An empty "current" yields an empty Prices. For example, current [4.99, 9.99] with
        // enable_old [true, false] and old [9.99, 0] adds two Price entries in that order.
        for(int i=0;i<current.size();i++)
        {
            prices.addPrice(new Price(enableOld.get(i).getAsBoolean(),old.get(i).getAsFloat(),current.get(i).getAsFloat()));
        }
        return prices;
    }
}
