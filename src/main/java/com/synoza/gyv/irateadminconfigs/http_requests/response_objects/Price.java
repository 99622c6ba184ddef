/*
 * Holds one price row built by PricesDeserializer from one index of its parallel arrays: whether
 * the old price is shown, the old price and the current price. Only the constructor sets the
 * fields, and only toString shows them.
 */
package com.synoza.gyv.irateadminconfigs.http_requests.response_objects;

public class Price
{
    private boolean isEnableOld;
    private float old;
    private float current;

    public Price(boolean isEnableOld, float old, float current)
    {
        this.isEnableOld = isEnableOld;
        this.old = old;
        this.current = current;
    }

    @Override
    public String toString() {
        return "Price{" +
                "isEnableOld=" + isEnableOld +
                ", old=" + old +
                ", current=" + current +
                '}';
    }
}
