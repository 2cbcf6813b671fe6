/*
 * Starts the home screen through the manifest's launcher intent. It checks the CALL_PHONE request,
 * the button to call forwarding and the native banner ad the screen fills. The ad classes answer
 * loads through a post to the main looper. Their call to action comes from the static
 * servedCallToAction, which tests may change.
 */
package com.tools.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeBannerAd;
import com.tools.devicesettings.CallForward.CallForwardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void serveDefaultCallToAction() {
        // servedCallToAction is static and outlives a test, so it is reset after each one, whether
        // or not that test changed it.
        NativeBannerAd.servedCallToAction = "Learn more";
    }

    private MainActivity startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void launcherOpensHomeWhichAsksForCallPermissionAndOpensCallForwarding() {
        MainActivity home = startFromLauncher();
        // callPermitted runs in onCreate, so the request happens on launch without any click.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        home.findViewById(R.id.btn_callForward).performClick();
        assertEquals(CallForwardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedCallPermissionIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission already granted, callPermitted returns true without requesting.
        assertEquals(null, shadowOf(startFromLauncher()).getLastRequestedPermission());
    }

    @Test
    public void nativeBannerFillsItsLayoutAndRegistersTitleAndCallToAction() {
        MainActivity home = startFromLauncher();
        TextView title = home.findViewById(R.id.native_ad_title);
        Button callToAction = home.findViewById(R.id.native_ad_call_to_action);
        // NativeBannerAd.getAdvertiserName returns the placement id, so a title showing the
        // Facebook_Native_Banner string means that id was used.
        assertEquals(home.getString(R.string.Facebook_Native_Banner), title.getText().toString());
        assertEquals("Test ad", ((TextView) home.findViewById(R.id.native_ad_social_context)).getText().toString());
        assertEquals("Sponsored", ((TextView) home.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals("Learn more", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        ViewGroup adChoices = home.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        // registerViewForInteraction sets click listeners only on the views it is given, so the
        // title and call to action were registered and the social context was not.
        assertTrue(title.hasOnClickListeners());
        assertTrue(callToAction.hasOnClickListeners());
        assertFalse(home.findViewById(R.id.native_ad_social_context).hasOnClickListeners());
    }

    @Test
    public void nativeBannerWithoutCallToActionKeepsTheButtonsSpace() {
        NativeBannerAd.servedCallToAction = "";
        MainActivity home = startFromLauncher();
        // An empty call to action makes hasCallToAction false, and INVISIBLE, unlike GONE, keeps
        // the button's space in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void leavingHomeBeforeTheNativeBannerLoadsDoesNotCrash() {
        // Destroying right after create leaves the ad's posted load answer pending; idling then
        // delivers it to a destroyed screen, and the test passes if nothing throws.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
