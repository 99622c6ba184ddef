// Stand-in for the payment library's settings, read from the service's start bundle: the ints
// under "m" (a processor is set up when above 0) and "r" (which one: 1, 4 or other).
package mp.lib.model;

import android.content.Context;
import android.os.Bundle;

public class g {
    private final int m;
    private final int r;

    public g(Context context, Bundle bundle) {
        m = bundle.getInt("m");
        r = bundle.getInt("r");
    }

    public int m() {
        return m;
    }

    public int r() {
        return r;
    }
}
