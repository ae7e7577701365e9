/*
 * Drives BaseActivity through Robolectric. It covers the edge-to-edge window, shared preferences,
 * the single reused toast, and URL-decoded alerts that a shared flag limits to one at a time. It
 * also covers the self-closing timers on alerts and on the loading dialog, and calls made after
 * the activity is destroyed. Every check on a dialog or toast first runs the main looper, so work
 * posted there has reached the UI. The real-time sleeps add up to 44.5 seconds.
 */
package com.ixdalio.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test leaves the shared open-alert flag cleared, by pressing OK on what it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * setup() takes the activity through create and resume, so its window setup in onCreate has
     * already run.
     */
    private static BaseActivity start() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Runs what was posted to the main thread and returns the alert the user sees. */
    private static AlertDialog shownAlert() {
        ShadowLooper.idleMainLooper();
        // This returns the most recent alert ever created, so when a later alert is dropped, the
        // earlier alert is still the answer.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper afterward lets any work posted by the click take effect before the
        // test continues.
        ShadowLooper.idleMainLooper();
    }

    /**
     * These values match Insets.of(1, 2, 3, 4) below, in left, top, right, bottom order; giving
     * each side a different value catches mixed-up sides.
     */
    private static void assertPaddedByBars(View view) {
        assertEquals(1, view.getPaddingLeft());
        assertEquals(2, view.getPaddingTop());
        assertEquals(3, view.getPaddingRight());
        assertEquals(4, view.getPaddingBottom());
    }

    @Test
    public void windowIsEdgeToEdgeAndContentRootTakesBarInsets() {
        BaseActivity activity = start();
        Window window = activity.getWindow();
        assertFalse(window.decorFitsSystemWindows());
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(Color.TRANSPARENT, window.getNavigationBarColor());
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build();

        // Each setContentView overload must hook the new content root to the bar insets; the test
        // dispatches the insets straight to that root.
        View view = new View(activity);
        activity.setContentView(view);
        view.dispatchApplyWindowInsets(insets);
        assertPaddedByBars(view);

        View withParams = new View(activity);
        activity.setContentView(withParams, new ViewGroup.LayoutParams(10, 10));
        withParams.dispatchApplyWindowInsets(insets);
        assertPaddedByBars(withParams);

        // simple_list_item_1 inflates to a single TextView with id text1, so that view is the
        // content root here.
        activity.setContentView(android.R.layout.simple_list_item_1);
        View root = activity.findViewById(android.R.id.text1);
        root.dispatchApplyWindowInsets(insets);
        assertPaddedByBars(root);
    }

    @Test
    public void committedPreferenceIsReadBackInAnotherActivity() {
        BaseActivity first = start();
        // commit() writes synchronously and reports success, so the value is stored before any
        // other instance reads it.
        assertTrue(first.getEditor().putString("user", "ada").commit());
        assertEquals("ada", first.getPreferences().getString("user", null));
        // A second instance of the activity reads the committed value back.
        assertEquals("ada", start().getPreferences().getString("user", null));
    }

    @Test
    public void oneToastShowsTheLatestTextAlsoFromAnotherThread() throws Exception {
        final BaseActivity activity = start();
        activity.showMessage("first");
        ShadowLooper.idleMainLooper();
        // The toast object is kept so the test can later confirm it was reused, not replaced.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        // showAlertNoBlock runs off the main thread, yet its text must reach the same toast once
        // the main looper runs.
        Thread other = new Thread() {
            @Override
            public void run() {
                activity.showAlertNoBlock("second");
            }
        };
        other.start();
        other.join();
        ShadowLooper.idleMainLooper();
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertSame(toast, ShadowToast.getLatestToast());
    }

    @Test
    public void alertIsDecodedAndOneAtATimeUntilOk() {
        BaseActivity activity = start();
        activity.setIconAppId(android.R.drawable.ic_dialog_alert);
        // Both title and message are URL-decoded, and the + becomes a space.
        activity.showAlert("Hello%20there", "caf%C3%A9+open");
        AlertDialog first = shownAlert();
        assertEquals("Hello there", shadowOf(first).getTitle());
        assertEquals("café open", shadowOf(first).getMessage());
        assertEquals(android.R.drawable.ic_dialog_alert, shadowOf(first).getIconId());
        activity.setIconAppId(0);

        // While the first alert is open, both calls are dropped rather than queued, so the latest
        // alert is still the first one.
        activity.showAlert("Second", "dropped while the first is open");
        activity.showAlertAndExit("dropped too");
        assertSame(first, shownAlert());

        pressOk(first);
        assertFalse(first.isShowing());
        // A bare % is not valid encoding, so decoding falls back and the message shows exactly as
        // written.
        activity.showAlert("Third", "Done: 100%");
        AlertDialog third = shownAlert();
        assertEquals("Done: 100%", shadowOf(third).getMessage());
        assertTrue(third.isShowing());
        pressOk(third);
    }

    @Test
    public void alertWithoutOkClosesItselfAfterThirtySeconds() throws Exception {
        // Watchdogs of earlier tests see the flag cleared within a second and end.
        Thread.sleep(1500);
        BaseActivity activity = start();
        activity.showAlert("Left", "open");
        AlertDialog left = shownAlert();
        // 31.5 seconds passes the 30-second limit with time to spare before the looper runs what
        // was posted.
        Thread.sleep(31500);
        ShadowLooper.idleMainLooper();
        assertFalse(left.isShowing());
        // The alert that closed by timeout has also cleared the shared flag, because a new alert
        // is shown.
        activity.showAlert("Next", "shown");
        AlertDialog next = shownAlert();
        assertTrue(next.isShowing());
        pressOk(next);
    }

    @Test
    public void messageDialogCallsItsListenerOrFinishes() {
        BaseActivity activity = start();
        final boolean[] called = {false};
        // In this dialog only the message is decoded; the title stays exactly as given.
        activity.showMessage("Title%20as%20given", "Body%20decoded", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                called[0] = true;
            }
        });
        AlertDialog dialog = shownAlert();
        assertEquals("Title%20as%20given", shadowOf(dialog).getTitle());
        assertEquals("Body decoded", shadowOf(dialog).getMessage());
        pressOk(dialog);
        assertTrue(called[0]);
        // When a listener is given it runs instead of finishing, so the activity stays open.
        assertFalse(activity.isFinishing());

        activity.showMessageAndFinish("Bye", "now");
        pressOk(shownAlert());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorAlertExitsOnOk() {
        BaseActivity activity = start();
        activity.showAlertAndExit("Disk%20full");
        AlertDialog alert = shownAlert();
        // The title is the fixed text error, and the message is decoded.
        assertEquals("error", shadowOf(alert).getTitle());
        assertEquals("Disk full", shadowOf(alert).getMessage());
        // Nothing finishes until OK is pressed.
        assertFalse(activity.isFinishing());
        // Back leaves it open, so the shared open-alert flag is only cleared by OK.
        alert.onBackPressed();
        assertTrue(alert.isShowing());
        pressOk(alert);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingShowsOneDialogUntilRemoved() {
        BaseActivity activity = start();
        activity.showLoading();
        Dialog earlier = ShadowDialog.getLatestDialog();
        activity.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        // A second showLoading dismisses the first dialog and shows a new one, so at most one
        // loading dialog is visible.
        assertFalse(earlier.isShowing());
        assertTrue(activity.isLoadingVisible());
        assertTrue(loading.isShowing());
        assertEquals("loading", shadowOf((AlertDialog) loading).getMessage());
        activity.removeLoading();
        assertFalse(activity.isLoadingVisible());
        assertFalse(loading.isShowing());
    }

    @Test
    public void loadingGoesByItselfTenSecondsAfterTheLastShow() throws Exception {
        BaseActivity activity = start();
        activity.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        // 11.5 seconds passes the 10-second limit, which counts from the last showLoading.
        Thread.sleep(11500);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isLoadingVisible());
        assertFalse(loading.isShowing());
    }

    @Test
    public void afterTeardownCallsDoNothingAndLeaveTheNextAlertWorking() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity gone = controller.get();
        // The full teardown leaves an instance on which the following calls must do nothing.
        controller.pause().stop().destroy();
        gone.showMessage("late");
        gone.showAlert("Late", "alert");
        gone.showAlertAndExit("late exit");
        gone.removeLoading();
        ShadowLooper.idleMainLooper();
        // No toast or dialog was created at all, not merely hidden.
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // A device refuses a window for a destroyed activity; the stand-in shows it until removed.
        gone.showLoading();
        gone.removeLoading();
        assertFalse(gone.isLoadingVisible());

        // A fresh activity can still show an alert, so the alert dropped on the destroyed instance
        // never set the shared open-alert flag.
        BaseActivity next = start();
        next.showAlert("Next", "shown");
        AlertDialog alert = shownAlert();
        assertTrue(alert.isShowing());
        pressOk(alert);
    }
}
