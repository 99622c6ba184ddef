/*
 * Robolectric tests that StatsApiManager posts each event to the stats path its constructor flags
 * select, which the local AdminServer counts by path and form type. A fixed ANDROID_ID lets the
 * posted udid be checked. arrives() polls the server for up to five seconds instead of checking
 * once.
 */
package com.synoza.gyv.irateadminconfigs;

import android.app.Application;
import android.provider.Settings;

import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.SubPopupVersion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import adminserver.AdminServer;

import static com.dalnerex.sugar_daddy_mommy.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatsApiManagerTest {
    private static final String STATS = AdminServer.STATS_PATH;
    private final Application app = RuntimeEnvironment.getApplication();
    private AdminServer server;

    @Before
    public void startServer() throws Exception {
        server = AdminServer.start();
        // The intermediate form's udid is expected to equal this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * True once exactly one event of this type is counted on the path within 5000 ms; a duplicate
     * that lands before the first check leaves the count at 2 and the result false.
     */
    private boolean arrives(String path, String type) {
        return await(() -> server.count(path, type) == 1, 5000);
    }

    @Test
    public void eachRouteReachesItsPathWithItsBody() {
        SubPopupVersion version = new SubPopupVersion();
        version.id = 7;

        // Traced expectations for these calls: the first flag with version id 7 gives sub_popup/7
        // as type 0, and adding the second flag gives sub_popup_flash_sale/7. With the first flag
        // off the post goes to store_screens, and with the last flag on to
        // store_screens_intermediate.
        new StatsApiManager(app, true, false, version, false).postViews(app);
        assertTrue(arrives(STATS + "sub_popup/7", "0"));

        new StatsApiManager(app, true, true, version, false).postIAPClick1year(app);
        assertTrue(arrives(STATS + "sub_popup_flash_sale/7", "4"));

        new StatsApiManager(app, false, false, null, false).postIAPSuccess3month(app);
        assertTrue(arrives(STATS + "store_screens", "7"));
        // The form holds nothing but its type field, since arrives() already matched the type.
        assertEquals(1, server.lastForm(STATS + "store_screens").size());

        new StatsApiManager(app, false, false, null, true).postIAPClickLater(app);
        assertTrue(arrives(STATS + "store_screens_intermediate", "10"));
        Map<String, String> form = server.lastForm(STATS + "store_screens_intermediate");
        assertEquals("device-1", form.get("udid"));
        assertEquals("and", form.get("os"));
        assertTrue(form.get("is_intermediate").matches("[01]"));
    }

    @Test
    public void popupWithoutVersionSendsNothing() throws Exception {
        new StatsApiManager(app, true, false, null, false).postViews(app);
        new StatsApiManager(app, false, false, null, false).postViews(app);
        assertTrue(arrives(STATS + "store_screens", "0"));
        // Gives a late stray post time to land before the counts are read.
        Thread.sleep(300);
        assertEquals(1, server.count(STATS + "store_screens", "0"));
        assertEquals(0, server.count(STATS + "sub_popup/0", "0"));
    }
}
