/*
 * Lets tests age the installed app and wait on asynchronous work: installedHoursAgo rewrites the
 * shadow package info that install-time checks read, and await alternates running queued
 * main-looper work with a condition check.
 */
package com.dalnerex.sugar_daddy_mommy;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** What a device does for the tests: install times, and letting the main looper and real time run. */
public final class TestSupport {

    /** Sets the app's first install time as an install would, hoursAgo before now. */
    public static void installedHoursAgo(double hoursAgo) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Fractions are allowed: 11.5 hours moves the install back 41,400,000 ms.
        info.firstInstallTime = System.currentTimeMillis() - (long) (hoursAgo * 3600_000L);
        info.lastUpdateTime = System.currentTimeMillis();
    }

    /** Idles the main looper until the condition holds; false when it didn't within ms. */
    public static boolean await(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // The condition is checked at least once, even with ms of 0; between checks it sleeps
            // 20 ms, and an interrupt gives false.
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
