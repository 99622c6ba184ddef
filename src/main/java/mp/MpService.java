/*
 * Runs a payment processor and relays its callbacks to one listener on the main thread. A start
 * whose intent carries the bundle extra builds a g. When its m() is above 0, any earlier processor
 * is released, and a new one chosen by r() is wired to this service as its listener and given mcc
 * and mnc. Processor callbacks are posted through the main-thread handler b to d, which a(k.a)
 * sets. a(dq) also blocks its caller until a(Map) or a(mp.lib.model.a) answers. a(String, String,
 * String) finds or writes a stored payment record and hands it on when its status allows.
 */
package mp;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mp.lib.ci;
import mp.lib.cx;
import mp.lib.cz;
import mp.lib.db;
import mp.lib.di;
import mp.lib.dp;
import mp.lib.dq;
import mp.lib.model.e;
import mp.lib.model.f;
import mp.lib.model.g;
import mp.lib.model.h;
import mp.lib.model.j;
import mp.lib.model.k;
import mp.lib.model.l;
import mp.lib.model.p;

public class MpService extends Service implements k.a {
    g f;

    public final class a extends Binder {
    }
    /**
     * Carries no methods of its own, so binding gives clients only this token.
     */
    private final Binder binder = new a();
    final Handler b = new Handler(Looper.getMainLooper());
    private k processor = null;
    k.a d = null;
    /**
     * Holds name/value pairs from a(String, String), which b(j) passes whole to the processor; a
     * repeated name overwrites the old value, and ConcurrentHashMap rejects null names or values.
     */
    Map e = new ConcurrentHashMap();
    private Object lock = new Object();
    /**
     * Set by the last result callback and volatile, so reads on other threads see the newest
     * request id; it is 0 until then.
     */
    volatile int h;

    public MpService() {
        h = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public final void a(String name, String value) {
        e.put(name, value);
    }

    public final synchronized void a(k.a listener) {
        d = listener;
    }

    public final k.a a() {
        return d;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handleStart(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand does not call super, so the system does not reach the deprecated onStart
        // above through it, and handleStart runs once per start.
        handleStart(intent);
        // The system does not restart the service after killing it unless a new start request
        // arrives.
        return Service.START_NOT_STICKY;
    }

    private void handleStart(Intent intent) {
        Bundle bundle = intent.getBundleExtra("com.fortumo.android.extra.SERVICE");
        if (bundle != null) {
            f = new g(this, bundle);
            if (f.m() > 0) {
                if (processor != null) {
                    releaseProcessor();
                }
                if (processor == null) {
                    // r() of 1 picks f, 4 picks e, and any other value picks p; c(j) checks the
                    // same values.
                    if (f.r() == 1) {
                        processor = new f();
                     } else if (f.r() == 4) {
                        processor = new e();
                     } else {
                        processor = new p();
                    }
                    processor.a(this, ci.a(getApplicationContext()));
                    processor.a(f);
                    processor.a(this);
                }
                dp telephony = di.d(this);
                processor.a("mcc", telephony.a());
                processor.a("mnc", telephony.c());
            }
        }
    }

    /**
     * Requires a processor from an earlier start; it is null before that and after onDestroy.
     */
    public final void b(j payment) {
        processor.a(payment, e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseProcessor();
    }

    private void releaseProcessor() {
        if (processor != null) {
            processor.a();
            processor.a((k.a) null);
            processor = null;
        }
    }

    public final void c(j payment) {
        synchronized (payment) {
            if (f.r() == 1 || f.r() == 4) {
                payment.a(0);
            }
        }
        if (processor != null) {
            if (processor instanceof f) {
                ((f) processor).d();
            } else if (processor instanceof e) {
                ((e) processor).d();
            }
            // Unlike releaseProcessor, this keeps the processor and its listener, so later calls
            // still reach it.
            processor.a();
        }
    }

    @Override
    public final void a(final j payment) {
        payment.a(this);
        l pendingStatus = new l(this);
        pendingStatus.h();
        if (pendingStatus.a() > 0) {
            StatusUpdateService.a(this);
        }
        b.post(new Runnable() {
            @Override
            public final void run() {
                if (d != null) {
                    d.a(payment);
                }
            }
        });
    }

    /**
     * If no record matches, db writes one and the lookup is repeated. helper.b() runs on both
     * paths before deliverIfPending(payment) decides the result.
     */
    public final boolean a(String pId, String billingId, String parameter) {
        boolean handled;
        ci helper = ci.a(getApplicationContext());
        SQLiteDatabase database = helper.a();
        String deviceId = di.f(this);
        j payment = j.a(database, billingId, pId, deviceId);
        if (payment != null) {
            helper.b();
            handled = deliverIfPending(payment);
        } else {
            new db(this, database).a(billingId, parameter, pId);
            // If this second lookup still finds nothing, deliverIfPending receives null and the
            // method returns false.
            payment = j.a(database, billingId, pId, deviceId);
            helper.b();
            handled = deliverIfPending(payment);
        }
        return handled;
    }

    private boolean deliverIfPending(final j payment) {
        if (payment != null) {
            // Status 2 is delivered at once, while status 1 is refreshed through cx only while m()
            // is less than 10800000 ms, or three hours, old. A status-1 record from two hours ago
            // (7200000 ms) is refreshed and delivered if it is then 1 or 2; one from four hours
            // ago returns false.
            if (payment.e() == 2) {
                payment.a(this);
                b.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (d != null) {
                            d.a(payment);
                        }
                    }
                });
                return true;
            } else if (payment.e() != 1 || System.currentTimeMillis() - payment.m() >= 10800000L) {
                return false;
            } else {
                ci helper = ci.a(getApplicationContext());
                new cx(this, helper.a()).a(payment);
                if (payment.e() == 1 || payment.e() == 2) {
                    payment.a(this);
                    helper.b();
                    b.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (d != null) {
                                d.a(payment);
                            }
                        }
                    });
                    return true;
                }
                // Releases the helper on the path that delivers nothing, matching the call made
                // before the post above.
                helper.b();
            }
        }
        return false;
    }

    /**
     * Needs a processor; every entry is handed on before the notify wakes the thread waiting in
     * a(dq).
     */
    public final void a(Map params) {
        for (String name : (Set<String>) params.keySet()) {
            processor.a(name, (String) params.get(name));
        }
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Applies the answer, then wakes the thread waiting in a(dq).
     */
    public final void a(mp.lib.model.a result) {
        processor.a(result);
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public final void a(final dq request) {
        // The lock is held from the post until wait() lets it go, so an answer or release given
        // on the main thread can't come before the wait and be lost.
        synchronized (lock) {
            b.post(new Runnable() {
                @Override
                public final void run() {
                    if (d != null) {
                        d.a(request);
                    }
                    else {
                        // With no listener nothing would answer, so the runnable itself wakes the
                        // waiting thread.
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                }
            });

            // block until the listener's answer is applied
            try {
                // An interrupt ends the wait silently, and the method returns without any answer
                // having been applied.
                lock.wait();
            }
            catch (InterruptedException ex) {
            }
        }
    }

    @Override
    public final void a(final cz event) {
        // Posted to the main thread; if no listener is set when it runs, the event is dropped.
        b.post(new Runnable() {
            @Override
            public final void run() {
                if (d != null) {
                    d.a(event);
                }
            }
        });
    }

    @Override
    public final void a(h result, j payment, int requestId) {
        // Records requestId as the pending one before PaymentUpdateThread delivers it on its own
        // thread.
        h = requestId;
        new PaymentUpdateThread(this, payment, result, requestId).start();
    }
}
