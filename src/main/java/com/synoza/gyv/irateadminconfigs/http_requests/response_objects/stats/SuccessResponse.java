/*
 * Turns a JSON string into an object whose message comes from the "message" key, staying empty
 * when that key is absent, and keeps the raw text it came from.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects.stats;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class SuccessResponse {

    private String json;

    @SerializedName("message")
    private String message = "";

    public SuccessResponse(){}

    public static SuccessResponse getInstance(String  json ){

        GsonBuilder builder = new GsonBuilder();

        Gson gson = builder.create();

        SuccessResponse response = gson.fromJson(json, SuccessResponse.class);

        // Stores the input exactly as given.
        response.json = json;

        return response;
    }
}
