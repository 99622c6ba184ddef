// Stand-in for the payment library's payment record: a row of the payments table.
package mp.lib.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import mp.lib.ci;
import mp.lib.cx;

public class j {
    public static final int STATE_PENDING = 1;
    public static final int STATE_BILLED = 2;
    public static final int STATE_FAILED = 3;

    public final String billingId;
    public final String pId;
    public final String deviceId;
    private int state;
    private long created;

    private j(String billingId, String pId, String deviceId) {
        this.billingId = billingId;
        this.pId = pId;
        this.deviceId = deviceId;
    }

    /** The stored payment of this device, or null when there is none. */
    public static j a(SQLiteDatabase database, String billingId, String pId, String deviceId) {
        Cursor cursor = database.query(ci.TABLE, new String[]{"state", "created"}, ci.WHERE_PAYMENT,
                new String[]{billingId, pId, deviceId}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            j payment = new j(billingId, pId, deviceId);
            payment.state = cursor.getInt(0);
            payment.created = cursor.getLong(1);
            return payment;
        } finally {
            cursor.close();
        }
    }

    public synchronized int e() {
        return state;
    }

    public long m() {
        return created;
    }

    public synchronized void a(int state) {
        this.state = state;
    }

    /** Brings the state up to date from the database. */
    public void a(Context context) {
        new cx(context, ci.a(context).a()).a(this);
    }
}
