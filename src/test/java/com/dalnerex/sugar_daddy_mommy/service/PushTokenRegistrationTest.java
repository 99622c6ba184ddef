/*
 * Checks the push-token flow: handling the registration intent stores the instance token on the
 * App instance, and starting the token-refresh service starts the registration service again.
 */
package com.dalnerex.sugar_daddy_mommy.service;

import android.content.Intent;

import com.dalnerex.sugar_daddy_mommy.app.App;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTokenRegistrationTest {

    @Test
    public void registrationStoresTheInstanceTokenOnTheApp() {
        Robolectric.buildIntentService(RegistrationIntentService.class, new Intent()).create().handleIntent();

        // Read by reflection from the field gcmToken, so renaming it fails here at run time, not
        // at compile time.
        String token = ReflectionHelpers.getField(App.getInstance(), "gcmToken");
        assertNotNull(token);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), token);
    }

    @Test
    public void tokenRefreshStartsTheRegistrationAgain() {
        // The started service is only read back from the shadow application, not run, so only its
        // component is checked.
        Robolectric.buildService(MyInstanceIDListenerService.class).create().startCommand(0, 1);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
    }
}
