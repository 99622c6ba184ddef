// Stand-in for the payment library's network operator: a() the mcc, c() the mnc.
package mp.lib;

public class dp {
    private final String mcc;
    private final String mnc;

    dp(String networkOperator) {
        String operator = networkOperator == null ? "" : networkOperator;
        mcc = operator.length() >= 3 ? operator.substring(0, 3) : operator;
        mnc = operator.length() > 3 ? operator.substring(3) : "";
    }

    public String a() {
        return mcc;
    }

    public String c() {
        return mnc;
    }
}
