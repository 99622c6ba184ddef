// Stand-in for the payment library's database helper: one per application, holding the payments table.
package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ci extends SQLiteOpenHelper {
    public static final String TABLE = "payments";
    public static final String WHERE_PAYMENT = "billing_id = ? AND p_id = ? AND device_id = ?";

    private static ci instance;
    private final Context context;

    private ci(Context context) {
        super(context, "mp_payments.db", null, 1);
        this.context = context;
    }

    public static synchronized ci a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ci(application);
        }
        return instance;
    }

    public SQLiteDatabase a() {
        return getWritableDatabase();
    }

    public void b() {
        close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (billing_id TEXT, p_id TEXT, device_id TEXT,"
                + " parameter TEXT, state INTEGER, created INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
