/*
 * Drives the call-forwarding screen under Robolectric and checks what it shows and starts. A
 * submitted number and checked kind are expected to raise a confirmation dialog. Its positive
 * button dials the kind's prefix, the number and '#' with ACTION_CALL once CALL_PHONE is granted.
 * Drawer items are read back as the next started activity, and the ad checks rest on ad loads
 * answering through posts to the main looper.
 */
package com.tools.devicesettings.CallForward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.tools.devicesettings.MainActivity;
import com.tools.devicesettings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallForwardActivityTest {
    private CallForwardActivity screen;

    private void open() {
        // setup() runs create, start and resume, so the layout exists before any helper touches
        // it.
        screen = Robolectric.buildActivity(CallForwardActivity.class).setup().get();
    }

    private void submit(String number, int kind) {
        ((EditText) screen.findViewById(R.id.editText)).setText(number);
        // Kind 0 leaves the radio buttons alone, for submitting with none checked.
        if (kind != 0) {
            ((RadioButton) screen.findViewById(kind)).setChecked(true);
        }
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Returns null when the item starts nothing, which the rate test relies on.
     */
    private Intent select(int item) {
        NavigationView nav = screen.findViewById(R.id.navmenu);
        nav.getMenu().performIdentifierAction(item, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void confirmedNumberIsDivertedWithTheCheckedKindsPrefix() {
        open();
        submit("9876543210", R.id.radioButton4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your call will be diverted to \n9876543210", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Without CALL_PHONE the click only asks for it, which Robolectric records as a
        // permission-request activity, so nothing is dialled yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The same dialog is clicked again, and after the grant this click dials.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // radioButton4's prefix **21*, then the number, then # gives this string.
        assertEquals("**21*9876543210#", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void eachKindDialsItsOwnPrefix() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        open();
        // Index i pairs each radio button with its prefix, and one screen serves all three
        // submits.
        String[] prefixes = {"**62*", "**67*", "**61*"};
        int[] kinds = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3};
        for (int i = 0; i < kinds.length; i++) {
            submit("0123456789", kinds[i]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(prefixes[i] + "0123456789#", shadowOf(screen).getNextStartedActivity().getData().getSchemeSpecificPart());
        }
    }

    @Test
    public void shortOrMissingNumberIsRefusedWithoutDialog() {
        open();
        // Five digits is too short, so a toast is expected.
        submit("12345", R.id.radioButton1);
        assertEquals("Please enter a valid number.", ShadowToast.getTextOfLatestToast());
        // Both refusals show the same text, so clearing the toast keeps the second check from
        // passing on the first one.
        ShadowToast.reset();
        submit("", 0);
        assertEquals("Please enter a valid number.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void longerNumberOrNoKindGetsNeitherDialogNorToast() {
        open();
        // Eleven digits is expected to get neither a toast nor a dialog.
        submit("98765432101", R.id.radioButton2);
        ((RadioButton) screen.findViewById(R.id.radioButton2)).setChecked(false);
        // Ten digits with no kind checked, after radioButton2 was unchecked above, does nothing
        // either.
        submit("9876543210", 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Plays the drawer's slide frame by frame, as drawing the screen would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms frames move the clock 960 ms, which the tests take as enough for a slide to
        // finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Advancing the clock alone does not move the drawer; computeScroll steps its settle
            // animation.
            drawer.computeScroll();
        }
    }

    @Test
    public void toolbarToggleOpensTheDrawerAndItsItemsCloseIt() {
        open();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found by type, and each ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        assertEquals(MainActivity.class.getName(), select(R.id.nav_home).getComponent().getClassName());
        settle(drawer);
        // isDrawerVisible, not isDrawerOpen, so a drawer still sliding shut also fails.
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void shareOffersTheStoreLinkOfThisPackage() {
        open();
        Intent chooser = select(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.tools.devicesettings", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStorePageOrSaysNoMarketApp() {
        open();
        Intent view = select(R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(screen.getString(R.string.account_string), view.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, as when no market app is installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(select(R.id.nav_rate));
        // The expected fallback toast text keeps its leading space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsFourSecondsAfterLoading() {
        String displayed = "Interstitial ad displayed.";
        // Only create() runs, and the interstitial's load answer waits on the main looper until it
        // is idled.
        Robolectric.buildActivity(CallForwardActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.endsWith("is loaded and ready to be displayed!")));
        // At 3999 ms after the load the ad must still be hidden; one more millisecond reaches 4000
        // ms, when display is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertFalse(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.equals(displayed)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.equals(displayed)));
    }

    @Test
    public void bannerFragmentHoldsA50dpAdViewUntilItIsDestroyed() {
        ActivityController<CallForwardActivity> controller = Robolectric.buildActivity(CallForwardActivity.class).setup();
        LinearLayout container = controller.get().findViewById(R.id.bannerContainer);
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        // AdView sets its height to round(50 × density); at density 2.0 that is 100 px.
        assertEquals(Math.round(50 * banner.getResources().getDisplayMetrics().density), banner.getHeight());
        // AdView.loadAd writes 'Test ad: ' plus the placement id, so this shows the banner was
        // loaded for Facebook_Banner_Id.
        assertEquals("Test ad: " + banner.getContext().getString(R.string.Facebook_Banner_Id), banner.getText().toString());

        controller.pause().stop().destroy();
        // AdView.destroy sets null text, which reads back as empty, so destroying the activity is
        // expected to destroy the banner.
        assertEquals("", banner.getText().toString());
    }
}
