/*
 * Checks flash-sale timing and config parsing on IrateAdminConfig built straight from JSON
 * strings, with install times set through installedHoursAgo and no server. Every window and
 * notification time counts from the install time the package manager reports.
 */
package com.synoza.gyv.irateadminconfigs;

import android.app.Application;

import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.FlashSaleNotification;
import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.IrateAdminConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalnerex.sugar_daddy_mommy.TestSupport.installedHoursAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IrateAdminConfigTest {
    private static final long HOUR = 3600_000L;
    // Windows of 12 h every 60 h, the first 24 h after install, proposals 0 to 3.
    private static final String FLASH_SALE = "{\"flash_sale\": {\"enable\": true, \"init_delay\": 24, \"duration\": 12,"
            + " \"interval\": 2, \"proposals_count\": 3, \"ntf\": {\"first\": {\"message\": \"one\", \"delay\": 0},"
            + " \"second\": {\"message\": \"two\", \"delay\": 6}, \"third\": {\"message\": \"three\", \"delay\": 11}}}}";
    private final Application app = RuntimeEnvironment.getApplication();

    private long installTime() throws Exception {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
    }

    @Test
    public void flashSaleWindowsCountFromInstall() {
        IrateAdminConfig config = IrateAdminConfig.getInstance(FLASH_SALE);
        installedHoursAgo(1);
        assertFalse(config.isFlashSale(app));
        // Windows open at 24, 84, 144 and 204 hours: 25 is inside the first, 37 after it, 85
        // inside the second.
        installedHoursAgo(25);
        assertTrue(config.isFlashSale(app));
        // 11 of the 12 hours remain at 25 hours; a minute of slack covers time passing between
        // calls.
        assertTrue(Math.abs(config.getFlashSaleRestedTime() - 11 * HOUR) < 60_000);
        installedHoursAgo(24 + 13);
        assertFalse(config.isFlashSale(app));
        installedHoursAgo(24 + 60 + 1);
        assertTrue(config.isFlashSale(app));
        // 265 hours falls in a fifth window, index 4 at 264, past proposals_count 3, so there is
        // no sale.
        installedHoursAgo(24 + 4 * 60 + 1);
        assertFalse(config.isFlashSale(app));
    }

    @Test
    public void flashSaleNotificationIsTheNextOneDue() throws Exception {
        IrateAdminConfig config = IrateAdminConfig.getInstance(FLASH_SALE);
        installedHoursAgo(25);
        // At 25 hours the first (24) is past, so the second, due at 30, is returned as the same
        // object with launchTime set on it.
        FlashSaleNotification second = config.getFlashSaleNotification(app);
        assertSame(config.flashSale.flashSaleNotifications.second, second);
        assertEquals(installTime() + 30 * HOUR, second.launchTime);

        installedHoursAgo(24 + 7);
        assertEquals("three", config.getFlashSaleNotification(app).getMessage());

        installedHoursAgo(24 + 11.5);
        FlashSaleNotification next = config.getFlashSaleNotification(app);
        // At 35.5 hours the first window's third (35) is past, so the next is the second window's
        // first at 84.
        assertEquals("one", next.getMessage());
        assertEquals(installTime() + 84 * HOUR, next.launchTime);

        installedHoursAgo(24 + 3 * 60 + 13);
        assertNull(config.getFlashSaleNotification(app));

        // Asked in the very millisecond of period 2's third (its alarm firing), the next is period 3's first.
        long now;
        // Repeated until the call lands in the very millisecond the install was counted from,
        // since the clock may tick in between; 155 is period 2's third exactly (144 + 11), which
        // counts as past, so the next is at 204.
        do {
            installedHoursAgo(24 + 2 * 60 + 11);
            now = installTime() + 155 * HOUR;
            next = config.getFlashSaleNotification(app);
        } while (System.currentTimeMillis() != now);
        assertEquals(installTime() + 204 * HOUR, next.launchTime);
    }

    @Test
    public void anEnabledFlashSaleWithoutNotificationsOrTimesHasNoneDue() {
        installedHoursAgo(25);
        // Cuts the JSON at the ntf key and closes both objects, leaving an active sale with no
        // notifications.
        IrateAdminConfig noNotifications = IrateAdminConfig.getInstance(FLASH_SALE.substring(0, FLASH_SALE.indexOf(", \"ntf\"")) + "}}");
        assertTrue(noNotifications.isFlashSale(app));
        assertNull(noNotifications.getFlashSaleNotification(app));

        IrateAdminConfig noTimes = IrateAdminConfig.getInstance(FLASH_SALE.replace("\"init_delay\": 24, \"duration\": 12, \"interval\": 2, ", ""));
        assertFalse(noTimes.isFlashSale(app));
        assertNull(noTimes.getFlashSaleNotification(app));
    }

    @Test
    public void daysAndPricesParseAsGiven() {
        IrateAdminConfig config = IrateAdminConfig.getInstance("{\"irate\": {\"days\": [\"Tue\", \"Sun\"]},"
                + " \"sub_popup\": {\"prices\": {\"enable_old\": [true, false], \"old\": [9.5, 20], \"current\": [4.5, 10]}}}");
        // Only the listed days, Tue and Sun, are true; the three price arrays pair up by index,
        // and whole numbers print as doubles, 20 as 20.0.
        assertTrue(config.irate.toString().contains("monday=false, tuesday=true, wednesday=false, thursday=false,"
                + " friday=false, saturday=false, sunday=true"));
        assertTrue(config.sub_popup.prices.toString().contains("Price{isEnableOld=true, old=9.5, current=4.5},"
                + " Price{isEnableOld=false, old=20.0, current=10.0}"));
    }
}
