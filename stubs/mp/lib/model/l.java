// Stand-in for the payment library's pending-payment count.
package mp.lib.model;

import android.content.Context;
import android.database.DatabaseUtils;

import mp.lib.ci;

public class l {
    private final Context context;
    private int count;

    public l(Context context) {
        this.context = context;
    }

    public void h() {
        count = (int) DatabaseUtils.queryNumEntries(ci.a(context).a(), ci.TABLE, "state = ?",
                new String[]{String.valueOf(j.STATE_PENDING)});
    }

    public int a() {
        return count;
    }
}
