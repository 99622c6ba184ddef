// Stand-in for the payment library's payment processor and its listener (k.a), with the methods
// that MpService calls and implements.
package mp.lib.model;

import android.content.Context;

import java.util.Map;

import mp.lib.ci;
import mp.lib.cz;
import mp.lib.dq;

public interface k {

    interface a {
        void a(j payment);

        void a(dq request);

        void a(cz event);

        void a(h result, j payment, int requestId);
    }

    void a(Context context, ci helper);

    void a(g settings);

    void a(a listener);

    void a(String name, String value);

    void a(j payment, Map params);

    void a(mp.lib.model.a result);

    /** Stops the processor. */
    void a();
}
