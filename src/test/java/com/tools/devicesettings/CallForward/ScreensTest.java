/*
 * Opens the status and reset screens the way a user reaches them, by clicking buttons on the
 * call-forwarding screen. It checks the code each button dials with ACTION_CALL. The started
 * intent is reused to build the target screen, so these checks also confirm which class each
 * button opens.
 */
package com.tools.devicesettings.CallForward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tools.devicesettings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The status and reset screens, opened from the call-forwarding screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Clicks the button and returns the dialled code; the call intent's scheme-specific part is
     * the code without the tel scheme.
     */
    private static String dialled(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().getSchemeSpecificPart();
    }

    private static <T extends Activity> T openFromCallForwarding(int buttonId, Class<T> screen) {
        CallForwardActivity callForward = Robolectric.buildActivity(CallForwardActivity.class).setup().get();
        callForward.findViewById(buttonId).performClick();
        Intent intent = shadowOf(callForward).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the received intent gives the new screen the same intent the app sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void statusButtonsDialEachKindsStatusCode() {
        // Granted first, so every status click dials instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity4 status = openFromCallForwarding(R.id.btn_status, MainActivity4.class);
        assertEquals("*#62#", dialled(status, R.id.btn1));
        assertEquals("*#67#", dialled(status, R.id.btn2));
        assertEquals("*#61#", dialled(status, R.id.btn3));
        assertEquals("*#21#", dialled(status, R.id.btn4));
    }

    @Test
    public void resetButtonCancelsAllForwarding() {
        MainActivity3 reset = openFromCallForwarding(R.id.btn_reset, MainActivity3.class);
        reset.findViewById(R.id.btn5).performClick();
        // Before the grant the click only requests CALL_PHONE, which is recorded as a
        // permission-request activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(reset).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("##002#", dialled(reset, R.id.btn5));
    }
}
