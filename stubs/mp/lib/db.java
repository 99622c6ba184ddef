// Stand-in for the payment library's record writer: a new pending payment for this device.
package mp.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import mp.lib.model.j;

public class db {
    private final Context context;
    private final SQLiteDatabase database;

    public db(Context context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    public void a(String billingId, String parameter, String pId) {
        ContentValues values = new ContentValues();
        values.put("billing_id", billingId);
        values.put("p_id", pId);
        values.put("device_id", di.f(context));
        values.put("parameter", parameter);
        values.put("state", j.STATE_PENDING);
        values.put("created", System.currentTimeMillis());
        database.insert(ci.TABLE, null, values);
    }
}
