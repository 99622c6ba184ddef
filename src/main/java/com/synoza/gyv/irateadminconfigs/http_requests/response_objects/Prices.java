/*
 * Keeps Price entries in an ArrayList in the order added; toString prints them in that order,
 * which the config test checks.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

import java.util.ArrayList;

/**
 * The SubPopup prices, in the order PricesDeserializer adds them.
 */
public class Prices
{
    private ArrayList<Price> prices = new ArrayList<>();

    public void addPrice(Price price)
    {
        prices.add(price);
    }

    @Override
    public String toString() {
        return "Prices{" +
                "prices=" + prices +
                '}';
    }
}
