/*
 * Robolectric tests of MpService. They cover how the start intent's settings bundle picks and
 * replaces the object in its processor field, and how the three-string a(...) answers from the
 * payments table by state and age. They also check that a worker calling a(dq) waits until a(Map)
 * answers, and that a(h, j, int) reaches the listener and returns field h to 0. Private fields are
 * read by name through reflection, so renaming them breaks these tests.
 */
package mp;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mp.lib.ci;
import mp.lib.cz;
import mp.lib.dq;
import mp.lib.model.e;
import mp.lib.model.f;
import mp.lib.model.h;
import mp.lib.model.j;
import mp.lib.model.k;
import mp.lib.model.p;

import static com.dalnerex.sugar_daddy_mommy.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MpServiceTest {
    private static final String DEVICE = "device-1";
    /**
     * JUnit makes a new instance per test, so each test gets its own controller and service.
     */
    private final ServiceController<MpService> controller = Robolectric.buildService(MpService.class);
    private MpService service;
    /**
     * Synchronized because the test thread reads it while callbacks add to it.
     */
    private final List<Object> heard = Collections.synchronizedList(new ArrayList<>());

    /** The listener an app hands the service: it notes every callback. */
    private final k.a listener = new k.a() {
        public void a(j payment) { heard.add(payment); }
        public void a(dq request) { heard.add(request); }
        public void a(cz event) { heard.add(event); }
        // Adds three entries in call order, so the tests read result, payment and request id at
        // consecutive indexes.
        public void a(h result, j payment, int requestId) { heard.add(result); heard.add(payment); heard.add(requestId); }
    };

    @Before
    public void setUp() {
        // Set before the service is created; stored() and the assertions look rows up with this
        // same DEVICE.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        service = controller.create().get();
    }

    private void start(int processor) {
        Bundle settings = new Bundle();
        settings.putInt("m", 1);
        settings.putInt("r", processor);
        // Settings go under this extra, with r choosing the processor; the test below expects 1 to
        // give f, 4 to give e and 9 to give p.
        controller.withIntent(new Intent().putExtra("com.fortumo.android.extra.SERVICE", settings)).startCommand(0, 1);
    }

    private k processor() {
        return ReflectionHelpers.getField(service, "processor");
    }

    /** A stored payment of this device in the given state, created ageMs ago. */
    private j stored(String pId, int state, long ageMs) {
        // Creates the row through mp.lib.db, then the update overwrites its state and created
        // time; for example, ageMs 4 * 3600_000 makes the row four hours old.
        new mp.lib.db(service, ci.a(service).a()).a("billing-" + pId, "param", pId);
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("created", System.currentTimeMillis() - ageMs);
        // The update matches on p_id alone, so each test uses distinct pIds.
        ci.a(service).a().update(ci.TABLE, values, "p_id = ?", new String[]{pId});
        return j.a(ci.a(service).a(), "billing-" + pId, pId, DEVICE);
    }

    @Test
    public void settingsPickTheProcessorAndAStartReplacesIt() {
        start(1);
        k first = processor();
        assertTrue(first instanceof f);
        assertSame(service, ReflectionHelpers.getField(first, "listener"));

        start(4);
        assertTrue(processor() instanceof e);
        // The replaced object is expected to lose its listener and be marked stopped.
        assertNull(ReflectionHelpers.getField(first, "listener"));
        assertTrue((Boolean) ReflectionHelpers.getField(first, "stopped"));

        start(9);
        assertTrue(processor() instanceof p);
    }

    @Test
    public void statusCheckOfAnUnknownPaymentRecordsItAndTellsTheListener() {
        service.a(listener);
        assertTrue(service.a("p1", "billing-p1", "param"));
        assertEquals(j.STATE_PENDING, j.a(ci.a(service).a(), "billing-p1", "p1", DEVICE).e());
        // Nothing is heard yet: the callback comes only once the main looper runs.
        assertTrue(heard.isEmpty());

        shadowOf(getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("p1", ((j) heard.get(0)).pId);
    }

    @Test
    public void statusCheckAnswersByStateAndAge() {
        service.a(listener);
        stored("old", j.STATE_PENDING, 4 * 3600_000L);
        stored("failed", j.STATE_FAILED, 0);
        stored("billed", j.STATE_BILLED, 4 * 3600_000L);

        // An unknown payment answers true, but a pending one four hours old answers false, as does
        // a fresh failed one; a billed one answers true and is the only one heard.
        assertFalse(service.a("old", "billing-old", "param"));
        assertFalse(service.a("failed", "billing-failed", "param"));
        assertTrue(service.a("billed", "billing-billed", "param"));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("billed", ((j) heard.get(0)).pId);
    }

    @Test
    public void aRequestHoldsTheWorkerUntilTheAnswerComes() throws Exception {
        start(1);
        service.a(listener);
        dq request = new dq();
        Thread worker = new Thread(() -> service.a(request));
        worker.start();
        // WAITING with the dq already heard shows the worker parked after the callback rather than
        // still on its way to it.
        assertTrue(await(() -> worker.getState() == Thread.State.WAITING && !heard.isEmpty(), 5000));
        assertSame(request, heard.get(0));
        assertTrue(worker.isAlive());

        // This a(Map) releases the worker, and its map is expected to end up in the processor's
        // params field.
        service.a((Map) Collections.singletonMap("msisdn", "123"));
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertEquals("123", ((Map) ReflectionHelpers.getField(processor(), "params")).get("msisdn"));
    }

    @Test
    public void withNoListenerARequestIsLetGo() throws Exception {
        Thread worker = new Thread(() -> service.a(new dq()));
        worker.start();
        assertTrue(await(() -> !worker.isAlive(), 5000));

        // Also when the main thread gets to the request before the worker waits.
        Object lock = ReflectionHelpers.getField(service, "lock");
        Thread early = new Thread(() -> service.a(new dq()));
        // Holding the service's lock keeps early BLOCKED at the lock while the main looper runs;
        // early must still finish, so that order can't leave it waiting forever.
        synchronized (lock) {
            early.start();
            assertTrue(await(() -> early.getState() == Thread.State.BLOCKED, 5000));
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(await(() -> !early.isAlive(), 5000));
    }

    @Test
    public void aResultIsDeliveredWithItsRequestId() {
        service.a(listener);
        j payment = stored("p2", j.STATE_BILLED, 0);
        h result = new h();
        service.a(result, payment, 5);
        // h holds the request id while delivery is pending and is 0 once the listener has it.
        assertEquals(5, service.h);

        assertTrue(await(() -> heard.size() == 3, 5000));
        assertSame(result, heard.get(0));
        assertSame(payment, heard.get(1));
        assertEquals(5, heard.get(2));
        assertEquals(0, service.h);
    }

    @Test
    public void withoutAPaymentTheListenerHearsWhy() {
        service.a(listener);
        service.a(new h(), null, 6);

        assertTrue(await(() -> heard.size() == 4, 5000));
        // A null payment brings one extra callback first, whose text names the missing payment,
        // then the usual three, with null in the payment slot.
        assertTrue(heard.get(0).toString().contains("no payment"));
        assertNull(heard.get(2));
        assertEquals(6, heard.get(3));
        assertEquals(0, service.h);
    }
}
