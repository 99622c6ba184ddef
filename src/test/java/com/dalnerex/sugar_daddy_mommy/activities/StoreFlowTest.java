/*
 * Checks launch routing and the subscription popup against a fresh AdminServer per test, with
 * install time reset to now and IabHelper.own called with no SKUs before and after each test.
 * Tests either launch SplashActivity and inspect the activity it starts, or build StoreActivity as
 * a popup directly and tap its buttons, then check the subscribed preference, the started activity
 * and the stats the server counted by path and type.
 */
package com.dalnerex.sugar_daddy_mommy.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.dalnerex.sugar_daddy_mommy.R;
import com.dalnerex.sugar_daddy_mommy.constants.BillingConfig;
import com.dalnerex.sugar_daddy_mommy.service.RegistrationIntentService;
import com.dalnerex.sugar_daddy_mommy.util.IabHelper;
import com.synoza.gyv.irateadminconfigs.IrateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import adminserver.AdminServer;

import static com.dalnerex.sugar_daddy_mommy.TestSupport.await;
import static com.dalnerex.sugar_daddy_mommy.TestSupport.installedHoursAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreFlowTest {
    /**
     * Stats paths for sub_popup version 7 and the flash-sale popup version 8; counted matches
     * posts to them by type.
     */
    private static final String POPUP = AdminServer.STATS_PATH + "sub_popup/7";
    private static final String FLASH_POPUP = AdminServer.STATS_PATH + "sub_popup_flash_sale/8";
    /**
     * The two permissions the splash asks for; launchSplash grants both up front so the launch
     * goes straight on.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    private AdminServer server;

    @Before
    public void setUp() throws Exception {
        server = AdminServer.start();
        installedHoursAgo(0);
        IabHelper.own();
    }

    @After
    public void tearDown() throws Exception {
        IabHelper.own();
        Thread.sleep(150); // stats still in flight land on this test's server
        server.stop();
    }

    private Intent launchSplash() {
        shadowOf(app).grantPermissions(STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Fails the test if no activity starts within 6000 ms of idling the main looper.
        assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null, 6000));
        return shadowOf(app).getNextStartedActivity();
    }

    private StoreActivity popup(boolean isReturn) {
        IrateManager.getInstance(app, false);
        Intent intent = new Intent(app, StoreActivity.class)
                .putExtra(StoreActivity.EXTRA_LAYOUT_TYPE, StoreActivity.LAYOUT_TYPE_POPUP)
                .putExtra(StoreActivity.EXTRA_IS_RETURN, isReturn);
        return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
    }

    private boolean subscribed() {
        return app.getSharedPreferences(app.getString(R.string.shared_preferences_file), Activity.MODE_PRIVATE)
                .getBoolean(app.getString(R.string.shared_preferences_is_subscribed), false);
    }

    private boolean counted(String path, String type) {
        // Exactly one post is expected: a duplicate makes the count 2, and the wait then runs out
        // as false.
        return await(() -> server.count(path, type) == 1, 5000);
    }

    private String startedActivity() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started; the intent is consumed, so a second call sees the next
        // one.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void launchEndsInTheStorePopupShowingTheConfigsVersion() {
        Intent store = launchSplash();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(StoreActivity.LAYOUT_TYPE_POPUP, store.getIntExtra(StoreActivity.EXTRA_LAYOUT_TYPE, 0));

        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, store).setup().get();
        assertEquals("Become a VIP member", ((TextView) activity.findViewById(R.id.popupTitle)).getText().toString());
        // Showing the popup posts type 0 to the sub_popup stats path.
        assertTrue(counted(POPUP, "0"));
    }

    @Test
    public void anOwnedSkuSendsTheLaunchStraightToTheApp() {
        IabHelper.own(BillingConfig.SUBSCRIPTION_SKU_3M);
        // An owned three-month SKU skips the store entirely and sets the subscribed preference.
        assertEquals(AppActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertTrue(subscribed());
    }

    @Test
    public void aConfigAnswerThatIsNoJsonStillLetsTheLaunchGoOn() throws Exception {
        // The AdminServer is stopped so its port can be taken by a server that answers every path
        // with a 200 HTML page instead of JSON.
        server.stop();
        // Bound to loopback at AdminServer.PORT, the port the AdminServer itself is reached on; a
        // backlog of 0 takes the system default.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), AdminServer.PORT), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html>Sign in to this network</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        try {
            assertEquals(StoreActivity.class.getName(), launchSplash().getComponent().getClassName());
        } finally {
            portal.stop(0);
            // Restarted into the field after the portal stops, so tearDown stops a running server.
            server = AdminServer.start();
        }
    }

    @Test
    public void withoutPermissionsTheSplashAsksAndRestartsOnlyOnceAllowed() {
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cleared so startedActivity below sees only what the permission answer starts.
        shadowOf(app).clearNextStartedActivities();
        // One denial of the two is enough: the splash finishes and starts nothing.
        denied.onRequestPermissionsResult(SplashActivity.PERMS_REQUEST_CODE, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertNull(startedActivity());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This second splash had no permissions granted, so setup starts RegistrationIntentService
        // and requests both storage permissions with PERMS_REQUEST_CODE.
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowActivity.PermissionsRequest ask = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.PERMS_REQUEST_CODE, ask.requestCode);
        assertEquals(2, ask.requestedPermissions.length);
        shadowOf(app).clearNextStartedActivities();

        // With both granted, the splash finishes and starts SplashActivity again.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        assertEquals(SplashActivity.class.getName(), startedActivity());
    }

    @Test
    public void tappingAPlanUnpaidPostsTheClickAndStays() {
        StoreActivity store = popup(false);
        store.findViewById(R.id.btnStore1).performClick();
        // An unpaid plan tap posts type 2 only: no subscription, no finish, no new activity.
        assertTrue(counted(POPUP, "2"));
        assertFalse(subscribed());
        assertFalse(store.isFinishing());
        assertNull(startedActivity());
    }

    @Test
    public void anOwnedPlanCompletesThePurchase() {
        IabHelper.own(BillingConfig.SUBSCRIPTION_SKU_1M);
        popup(false).findViewById(R.id.btnStore1).performClick();
        // With the one-month SKU owned, the same tap posts type 6, sets subscribed and opens
        // AppActivity.
        assertTrue(counted(POPUP, "6"));
        assertTrue(subscribed());
        assertEquals(AppActivity.class.getName(), startedActivity());
    }

    @Test
    public void duringAFlashSaleTheYearPlanSellsAtTheSalePrice() {
        // 25 hours after install, with the 12-month flash-sale SKU owned, btnStore3 posts type 8
        // to the flash-sale path, not the regular one.
        installedHoursAgo(25);
        IabHelper.own(BillingConfig.SUBSCRIPTION_SKU_12M_FS);
        popup(false).findViewById(R.id.btnStore3).performClick();
        assertTrue(counted(FLASH_POPUP, "8"));
        assertEquals(AppActivity.class.getName(), startedActivity());
    }

    @Test
    public void leavingShowsTheInterstitialOnceThenOpensTheApp() {
        StoreActivity store = popup(false);
        store.findViewById(R.id.btnStoreBack).performClick();
        // The first back tap logs exactly one interstitial line under the ad log tag and leaves
        // the store open.
        assertEquals(1, ShadowLog.getLogsForTag("HeyzapAds").stream().filter(l -> l.msg.startsWith("interstitial")).count());
        assertFalse(store.isFinishing());

        // The second back finishes the store, posts type 10 and opens AppActivity.
        store.onBackPressed();
        assertTrue(store.isFinishing());
        assertTrue(counted(POPUP, "10"));
        assertEquals(AppActivity.class.getName(), startedActivity());
    }

    @Test
    public void leavingAReturnStoreJustFinishes() throws Exception {
        StoreActivity store = popup(true);
        store.onBackPressed();
        store.onBackPressed();
        assertTrue(store.isFinishing());
        assertNull(startedActivity());
        // A plain wait, not await: await polls until a post appears, while here the check is that
        // none arrives within 300 ms.
        Thread.sleep(300);
        assertEquals(0, server.count(POPUP, "10"));
    }
}
