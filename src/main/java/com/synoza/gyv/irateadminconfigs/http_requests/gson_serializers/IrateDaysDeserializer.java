/*
 * Builds the seven day flags of an IrateDays by turning the JSON value back into text and
 * searching it for each three-letter day name, so an array, a string or an object all work as long
 * as the names appear somewhere in the text.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.gson_serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.IrateDays;

import java.lang.reflect.Type;

public class IrateDaysDeserializer  implements JsonDeserializer<IrateDays>
{
    private static final String TAG = "Log_iac_IrateDaysDeser";

    @Override
    public IrateDays deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // This is the element's JSON text, so ["Mon","Fri"] sets only Monday and Friday. The
        // search is case-sensitive, so "mon" matches nothing.
        String days=json.toString();

        return new IrateDays(
                days.contains("Mon"),
                days.contains("Tue"),
                days.contains("Wed"),
                days.contains("Thu"),
                days.contains("Fri"),
                days.contains("Sat"),
                days.contains("Sun")
        );
    }
}
