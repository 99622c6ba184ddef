/*
 * Checks that each notification publisher sets exactly one alarm for itself at the expected time
 * and, when that alarm's intent is delivered, posts the expected notification and sets its next
 * alarm. Before each test the config is fetched through IrateManager while an AdminServer runs,
 * then the server stops; afterwards the default shared preferences, which hold the config JSON,
 * are cleared so no test sees another's config.
 */
package com.dalnerex.sugar_daddy_mommy.notifications;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.dalnerex.sugar_daddy_mommy.activities.SplashActivity;
import com.synoza.gyv.irateadminconfigs.IrateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import adminserver.AdminServer;

import static com.dalnerex.sugar_daddy_mommy.TestSupport.await;
import static com.dalnerex.sugar_daddy_mommy.TestSupport.installedHoursAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationPublishersTest {
    private static final long HOUR = 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final ShadowAlarmManager alarms = shadowOf(alarmManager);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void loadTheServersConfig() throws Exception {
        AdminServer server = AdminServer.start();
        try {
            IrateManager.getInstance(app, false);
        } finally {
            server.stop();
        }
    }

    @After
    public void forgetTheConfig() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    /** The one alarm set, for this receiver. */
    private ShadowAlarmManager.ScheduledAlarm onlyAlarm(Class<?> receiver) {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        // Both checks together: exactly one alarm in total, and it belongs to this receiver,
        // matched by the class name of its saved intent's component.
        assertEquals(1, scheduled.size());
        assertEquals(1, alarmsFor(receiver));
        return scheduled.get(0);
    }

    /** How many alarms are set for this receiver. */
    private long alarmsFor(Class<?> receiver) {
        return alarms.getScheduledAlarms().stream().filter(alarm -> receiver.getName().equals(
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())).count();
    }

    /** Delivers the alarm's intent to a new receiver, as the system does, and returns what it posted. */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm, BroadcastReceiver receiver, int id) {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        // Cancelled before delivery, so the onlyAlarm check after onReceive passes only if the
        // receiver set its next alarm itself.
        alarmManager.cancel(alarm.operation);
        receiver.onReceive(app, intent);
        onlyAlarm(receiver.getClass());
        // Looks up the posted notification by null tag and this id; null when the receiver posted
        // nothing.
        return shadowOf(notifications).getNotification(null, id);
    }

    /** Launch time hh:mm plus interval days, one day more once today's time has passed. */
    private static long dailyAt(int hours, int minutes, int intervalDays) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hours);
        at.set(Calendar.MINUTE, minutes);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Example: asked at 20:00 for 19:36 with interval 1, today's time has passed, so two days
        // are added; asked at 10:00, one. At exactly 19:36:00.000 no extra day is added, since the
        // check is strictly later.
        at.add(Calendar.DAY_OF_YEAR, intervalDays + (System.currentTimeMillis() > at.getTimeInMillis() ? 1 : 0));
        return at.getTimeInMillis();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void reminderIsScheduledAndShown() throws Exception {
        new GenericNotificationPublisher().scheduleNotification(app);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm(GenericNotificationPublisher.class);
        // The reminder is due at 19:36 one day out.
        assertEquals(dailyAt(19, 36, 1), alarm.triggerAtTime);

        Notification shown = fire(alarm, new GenericNotificationPublisher(), 15656);
        // The text only has to be one of the config's generic messages, not a particular one.
        assertTrue(Arrays.asList(IrateManager.getInstanceFromJson(app).getGenericMessages()).contains(text(shown)));
    }

    @Test
    public void reminderWithALinkOpensTheLink() throws Exception {
        // Replaces the fetched config with a reminder whose message contains a link; the
        // notification then opens that link with ACTION_VIEW.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(IrateManager.IRATE_ADMIN_CONFIG_JSON_KEY,
                "{\"reminder\": {\"messages\": [\"New matches, see https://example.com/matches\"]}}").commit();
        new GenericNotificationPublisher().scheduleNotification(app);

        Notification shown = fire(onlyAlarm(GenericNotificationPublisher.class), new GenericNotificationPublisher(), 15656);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("https://example.com/matches", opens.getDataString());
    }

    @Test
    public void flashSaleNotificationIsScheduledAtItsLaunchTimeAndShown() throws Exception {
        installedHoursAgo(25);
        new FlashSaleNotificationPublisher().scheduleNotification(app);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm(FlashSaleNotificationPublisher.class);
        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        // At 25 hours after install the alarm is due at install plus 30 hours, five hours from
        // now.
        assertEquals(installed + 30 * HOUR, alarm.triggerAtTime);

        Notification shown = fire(alarm, new FlashSaleNotificationPublisher(), 15657);
        assertEquals("Flash sale: 6 hours left!", text(shown));
        assertEquals(SplashActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void subPopupNotificationWaitsForItsInitDelay() throws Exception {
        installedHoursAgo(1);
        new SubPopupNotificationPublisher().scheduleNotification(app);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm(SubPopupNotificationPublisher.class);
        // One hour after install, the sub popup alarm is set for 20:01 two days out.
        assertEquals(dailyAt(20, 1, 2), alarm.triggerAtTime);
        // Fired this early it posts nothing, yet still sets its next alarm, which the next fire
        // uses.
        assertNull(fire(alarm, new SubPopupNotificationPublisher(), 15656));

        // At 49 hours after install the same receiver posts the free-trial text.
        installedHoursAgo(49);
        Notification shown = fire(onlyAlarm(SubPopupNotificationPublisher.class), new SubPopupNotificationPublisher(), 15656);
        assertEquals("Try VIP free for 7 days!", text(shown));
    }

    @Test
    public void afterTheLastFlashSaleTheLaunchStillSchedulesTheSubPopup() throws Exception {
        // 265 hours after install, with storage granted so the splash does not stop to ask.
        installedHoursAgo(265);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AdminServer server = AdminServer.start();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Both conditions in one wait: the sub popup alarm is set and the launch has started
            // an activity, within 6000 ms.
            assertTrue(await(() -> alarmsFor(SubPopupNotificationPublisher.class) == 1
                    && shadowOf(app).peekNextStartedActivity() != null, 6000));
        } finally {
            server.stop();
        }
        // Checked after the server is down: the launch set no flash-sale alarm.
        assertEquals(0, alarmsFor(FlashSaleNotificationPublisher.class));
    }
}
