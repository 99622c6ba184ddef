// Stand-in for the payment library's StatusUpdateService (billing service): a plain service that
// MpService starts while payments are pending; it has no payment server to ask, so it stops.
package mp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class StatusUpdateService extends Service {

    public static void a(Context context) {
        context.startService(new Intent(context, StatusUpdateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
