/*
 * Robolectric tests for the two dialogs that Utils builds: the More Apps menu item opens a list
 * fetched from AppServer behind a progress spinner, and the back key opens an exit dialog with a
 * shorter app strip. Each test starts a server on a free port, points Global.Base_url at it before
 * the activity launches, and stops it afterwards. The fetch answers on another thread, so tests
 * call waitFor, which alternates real sleeps with runs of the main looper, before they check rows.
 */
package com.example.system1.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.system1.myapplication.models.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The more apps dialog from the menu item and the exit dialog from the back key. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    AppServer server;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // Base_url is set before launch so requests from this activity reach this test's server.
        server = new AppServer();
        Global.Base_url = server.url();
        activity = MainActivityTest.launch();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Lets the main looper run until done holds, for at most 20 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 50 ms give the 20 s limit. Each round sleeps so other threads can
        // progress, then runs main-thread work that is due.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The final check fails the test here if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
    }

    static String title(RecyclerView list, int position) {
        // Reads a bound row by child index, which matches the adapter position only while no row
        // has scrolled off.
        return ((TextView) list.getChildAt(position).findViewById(R.id.app_title)).getText().toString();
    }

    void openMoreApps() {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals("More Apps", menu.getItem(0).getTitle());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
    }

    void pressBack() {
        // Both down and up are sent because the activity handles the back press on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void moreAppsListsAccountTypeFiveAndClosesWithTheSpinner() throws Exception {
        openMoreApps();
        // Shown dialogs are kept in the order they were shown, so the spinner comes first and the
        // list dialog is the latest.
        final ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        final RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rc_MoreApps);
        // The wait also needs a drawn first icon because Picasso fetches the icon in its own
        // request after the rows are bound.
        waitFor(() -> list.getChildCount() == 3
                && ((ImageView) list.getChildAt(0).findViewById(R.id.app_icon)).getDrawable() != null);
        assertFalse(spinner.isShowing());
        assertEquals("Caller Tune Maker", title(list, 0));
        assertEquals("Recharge Reminder", title(list, 2));
        assertEquals("Never miss a plan's end date",
                ((TextView) list.getChildAt(2).findViewById(R.id.app_desc)).getText().toString());

        list.getChildAt(1).performClick();
        MainActivityTest.assertOpened(activity, "https://play.google.com/store/apps/details?id=com.example.datameter");

        openMoreApps();
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(spinner.isShowing());
    }

    @Test
    public void moreAppsLeavesTheSpinnerOfAClosedScreenAlone() throws Exception {
        openMoreApps();
        final ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        final RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rc_MoreApps);
        // The activity finishes while the fetch is in flight, and the spinner is expected to still
        // show once the adapter is set.
        activity.finish();
        waitFor(() -> list.getAdapter() != null);
        assertTrue(spinner.isShowing());
    }

    @Test
    public void moreAppsWithNoServerAsksToCheckTheConnection() throws Exception {
        // With the server stopped the request fails, and the spinner is expected to show the
        // connection message and stay open.
        server.stop();
        openMoreApps();
        final ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        final ArrayList<View> message = new ArrayList<>();
        waitFor(() -> {
            // findViewsWithText appends to message, so the list turns non-empty once any view in
            // the spinner shows that text.
            spinner.getWindow().getDecorView().findViewsWithText(message, "Please Check Internet Connection...",
                    View.FIND_VIEWS_WITH_TEXT);
            return !message.isEmpty();
        });
        assertTrue(spinner.isShowing());
    }

    @Test
    public void backShowsTheExitDialogWithTwoAppsOfCategoryNine() throws Exception {
        pressBack();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rc_MoreApps);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Caller Tune Maker", title(list, 0));
        assertEquals("Data Usage Meter", title(list, 1));
        // Exit rows use exit_app_item, which has no app_desc view.
        assertNull(list.getChildAt(0).findViewById(R.id.app_desc));

        list.getChildAt(0).performClick();
        MainActivityTest.assertOpened(activity, "https://play.google.com/store/apps/details?id=com.example.callertune");
        dialog.findViewById(R.id.exit_rateus).performClick();
        MainActivityTest.assertOpened(activity, activity.getString(R.string.app_url));
        dialog.findViewById(R.id.exit).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // Back closes the exit dialog, and a second back press must open a new one.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        pressBack();
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.img_cloze).performClick();
        assertFalse(dialog.isShowing());
    }
}
