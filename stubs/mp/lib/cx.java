// Stand-in for the payment library's status check: re-reads a payment's state from the database.
package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import mp.lib.model.j;

public class cx {
    private final SQLiteDatabase database;

    public cx(Context context, SQLiteDatabase database) {
        this.database = database;
    }

    public void a(j payment) {
        j stored = j.a(database, payment.billingId, payment.pId, payment.deviceId);
        if (stored != null) {
            payment.a(stored.e());
        }
    }
}
