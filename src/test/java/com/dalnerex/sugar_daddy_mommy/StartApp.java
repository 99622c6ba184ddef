/*
 * Drives the app once under Robolectric: an AdminServer runs throughout and is stopped in finally,
 * the splash is built with install time now, any permission request is answered with all granted,
 * and each started activity is built and its visible texts printed. Views named in the taps
 * property are then clicked in order, each followed the same way.
 */
package com.dalnerex.sugar_daddy_mommy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnerex.sugar_daddy_mommy.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import adminserver.AdminServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: runs the app as a device does against the admin server
 * stand-in, prints each screen, and taps the view ids of -Dtaps in order on the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AdminServer server = AdminServer.start();
        try {
            TestSupport.installedHoursAgo(0);
            Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
            ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
            if (ask != null) {
                System.out.println("> Allow " + String.join(", ", ask.requestedPermissions));
                // Both steps are needed: the shadow grant is what later permission checks read,
                // the result callback is what the activity acts on.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
                int[] granted = new int[ask.requestedPermissions.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
            }
            screen = follow(screen);
            for (String id : System.getProperty("taps", "").split(",")) {
                // Splitting an empty or absent property yields one empty string, which is skipped,
                // as is the middle entry of "a,,b".
                if (id.isEmpty()) continue;
                System.out.println("> tap " + id);
                // The id is a resource entry name, such as btnStore1, looked up in the current
                // screen's package.
                screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
                Activity reached = follow(screen);
                // A tap that starts nothing returns the same screen, printed again so changed
                // texts show; a new screen was already printed by follow.
                screen = reached == screen ? show(screen) : reached;
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the app until it stops starting activities, showing each one it starts. */
    private static Activity follow(Activity screen) throws Exception {
        while (true) {
            // Each pass idles the main looper up to this long; a pass after a splash waits 5000
            // ms, others 500, and a pass that sees no start ends the loop.
            long wait = screen instanceof SplashActivity ? 5000 : 500;
            TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, wait);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) return screen;
            if (next.getComponent() == null) continue; // the system's permission dialog, answered above
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = show(Robolectric.buildActivity(type, next).setup().get());
        }
    }

    private static Activity show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[" + screen.getClass().getSimpleName() + "]" + texts);
        return screen;
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
