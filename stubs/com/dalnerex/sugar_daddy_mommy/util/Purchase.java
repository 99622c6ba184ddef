// Stand-in for Google Play in-app billing's Purchase: the SKU bought.
package com.dalnerex.sugar_daddy_mommy.util;

public class Purchase {
    private final String sku;

    /**
     * Takes only a SKU; the real Purchase parses purchase JSON and a signature.
     */
    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase{sku='" + sku + "'}";
    }
}
