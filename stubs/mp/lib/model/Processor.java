// Stand-in for the payment library's processors (e, f, p): each keeps what it is given and, with
// no carrier to bill, records every payment as failed.
package mp.lib.model;

import android.content.ContentValues;
import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mp.lib.ci;

abstract class Processor implements k {
    Context context;
    ci helper;
    g settings;
    k.a listener;
    final Map<String, String> params = new ConcurrentHashMap<>();
    mp.lib.model.a result;
    boolean stopped;

    @Override
    public void a(Context context, ci helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public void a(g settings) {
        this.settings = settings;
    }

    @Override
    public void a(k.a listener) {
        this.listener = listener;
    }

    @Override
    public void a(String name, String value) {
        params.put(name, value);
    }

    @Override
    public void a(mp.lib.model.a result) {
        this.result = result;
    }

    @Override
    public void a() {
        stopped = true;
    }

    /** Unpaid: the payment is recorded as failed, then reported. */
    @Override
    public void a(j payment, Map extra) {
        payment.a(j.STATE_FAILED);
        ContentValues values = new ContentValues();
        values.put("state", j.STATE_FAILED);
        helper.a().update(ci.TABLE, values, ci.WHERE_PAYMENT,
                new String[]{payment.billingId, payment.pId, payment.deviceId});
        if (listener != null) {
            listener.a(payment);
        }
    }
}
