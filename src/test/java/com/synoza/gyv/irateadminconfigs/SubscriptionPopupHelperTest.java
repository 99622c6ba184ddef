/*
 * Robolectric tests of SubscriptionPopupHelper.generateStorePopupTitles, which fills the popup
 * texts from the config's only default version and sets each plan button's visibility from that
 * version's actions list. Both overloads are used: one takes four TextViews and six LinearLayout
 * buttons, the other two TextViews and six Buttons.
 */
package com.synoza.gyv.irateadminconfigs;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synoza.gyv.irateadminconfigs.http_requests.response_objects.IrateAdminConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dalnerex.sugar_daddy_mommy.TestSupport.installedHoursAgo;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionPopupHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a config with a single default version, id 3, with an empty subtitle and a trial
     * button title; only the actions JSON array changes between tests.
     */
    private static IrateAdminConfig withActions(String actions) {
        return IrateAdminConfig.getInstance("{\"sub_popup\": {\"versions\": {\"default\": [{\"id\": 3, \"title\": \"VIP\","
                + " \"subtitle\": \"\", \"probability\": 100, \"trial_button_title\": \"Month free\", \"actions\": " + actions + "}]}}}");
    }

    @Test
    public void versionTextsLandAndMissingActionsHideTheirButtons() {
        installedHoursAgo(0);
        TextView title = new TextView(app), subtitle = new TextView(app), weekText = new TextView(app), trialText = new TextView(app);
        LinearLayout[] buttons = new LinearLayout[6];
        for (int i = 0; i < buttons.length; i++) buttons[i] = new LinearLayout(app);

        // With actions 1mf, 1y and lt, the test expects buttons 1, 4 and 5 to be visible and 0, 2
        // and 3 to be gone.
        SubscriptionPopupHelper.generateStorePopupTitles(app, withActions("[\"1mf\", \"1y\", \"lt\"]"), title, subtitle,
                weekText, trialText, buttons[0], buttons[1], buttons[2], buttons[3], buttons[4], buttons[5]);

        assertEquals("VIP", title.getText().toString());
        // The empty subtitle is expected to hide its view rather than show blank text.
        assertEquals(View.GONE, subtitle.getVisibility());
        assertEquals("Month free", trialText.getText().toString());
        // This text is not in the config, so it comes from the helper itself.
        assertEquals("FREE TRIAL (7 DAYS)", weekText.getText().toString());
        int[] expected = {View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE};
        for (int i = 0; i < buttons.length; i++) assertEquals("button " + i, expected[i], buttons[i].getVisibility());
    }

    @Test
    public void aVersionWithoutPlanActionsHidesNone() {
        installedHoursAgo(0);
        Button[] buttons = new Button[6];
        for (int i = 0; i < buttons.length; i++) buttons[i] = new Button(app);

        // With only 1wf in the actions, no button is hidden and button 1 gets the
        // trial_button_title text.
        SubscriptionPopupHelper.generateStorePopupTitles(app, withActions("[\"1wf\"]"), new TextView(app), new TextView(app),
                buttons[0], buttons[1], buttons[2], buttons[3], buttons[4], buttons[5]);

        assertEquals("Month free", buttons[1].getText().toString());
        for (Button button : buttons) assertEquals(View.VISIBLE, button.getVisibility());
    }
}
