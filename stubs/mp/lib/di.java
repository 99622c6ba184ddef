// Stand-in for the payment library's device information: the network operator and this device's id.
package mp.lib;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class di {

    public static dp d(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return new dp(telephony.getNetworkOperator());
    }

    public static String f(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
