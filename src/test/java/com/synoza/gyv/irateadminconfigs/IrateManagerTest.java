/*
 * Robolectric tests of IrateManager against a local AdminServer that is started fresh before each
 * test. The first test fetches the config, checks values taken from it, and checks that its JSON
 * was saved under IRATE_ADMIN_CONFIG_JSON_KEY. It then stops the server, so the second manager can
 * only rebuild from that saved JSON. The other test stops the server first and expects the
 * built-in defaults.
 */
package com.synoza.gyv.irateadminconfigs;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adminserver.AdminServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IrateManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdminServer server;

    @Before
    public void startServer() throws Exception {
        server = AdminServer.start();
    }

    @After
    public void stopServer() {
        // Tests that stop the server themselves set it to null, so this skips a second stop.
        if (server != null) server.stop();
    }

    @Test
    public void fetchesPersistsAndRestoresTheConfig() {
        IrateManager manager = IrateManager.getInstance(app, true);
        // intermediate_popup is off in the server's config, on by default
        assertFalse(manager.isShowJoinUsDialog());
        assertEquals(20, manager.getSubPopupLaunchHours());
        String saved = PreferenceManager.getDefaultSharedPreferences(app).getString(IrateManager.IRATE_ADMIN_CONFIG_JSON_KEY, "");
        assertTrue(saved.contains("\"sub_popup\""));

        // With the server down, the values asserted below can only come from the JSON saved above.
        server.stop();
        server = null;
        IrateManager restored = IrateManager.getInstanceFromJson(app);
        assertFalse(restored.isShowJoinUsDialog());
        assertEquals("19:36", restored.getGenericLaunchTime());
    }

    @Test
    public void anUnreachableServerLeavesTheDefaults() {
        server.stop();
        server = null;
        IrateManager manager = IrateManager.getInstance(app, false);
        assertTrue(manager.isShowJoinUsDialog());
        assertTrue(manager.isAdsInterstitial());
        assertFalse(manager.isFlashSale(app));
    }
}
