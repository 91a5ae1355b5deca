/*
 * Robolectric tests that launch MainActivity and check what it shows and does. They cover the
 * toolbar title, nine ad slots holding AdView placeholders of fixed heights, a link text that
 * opens a store page, a launch counter stored under key rc in the preferences file rc, and the
 * rate dialog. Preferences persist between launches within one test, so the counter adds up across
 * the launches of a test.
 */
package com.example.system1.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The start, the instruction page, the rating counter and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup drives the activity through create, start and resume, so the fragment and the counter
     * update have run by the time it returns.
     */
    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static int storedCount(Context context) {
        // Gives -1 when nothing has been stored under rc yet.
        return context.getSharedPreferences("rc", Context.MODE_PRIVATE).getInt("rc", -1);
    }

    static void assertOpened(Activity activity, String data) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next started activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(data, opened.getDataString());
    }

    @Test
    public void launchShowsTitleNineAdSlotsAndTheLink() {
        MainActivity activity = launch();
        assertEquals("New Jio Plans", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        int[] slots = {R.id.banner_container, R.id.banner_container2, R.id.banner_container3, R.id.banner_container4,
                R.id.banner_container5, R.id.banner_container6, R.id.banner_container7, R.id.banner_container8,
                R.id.banner_container9};
        int[] heights = {250, 50, 50, 50, 50, 50, 50, 250, 90};
        float density = activity.getResources().getDisplayMetrics().density;
        for (int i = 0; i < slots.length; i++) {
            ViewGroup slot = (ViewGroup) activity.findViewById(slots[i]);
            assertEquals(1, slot.getChildCount());
            assertTrue(slot.getChildAt(0) instanceof AdView);
            // Heights are given in dp and scaled by density as the AdView stub does, so at density
            // 2.0 the first slot must be 500 px.
            assertEquals(Math.round(heights[i] * density), slot.getChildAt(0).getHeight());
        }

        TextView link1 = (TextView) activity.findViewById(R.id.link1);
        assertEquals("To Set Caller Tune 100% FREE Click Here", link1.getText().toString());
        // The text is a Spanned carrying a URLSpan, and clicking that span starts the VIEW intent
        // checked next.
        URLSpan[] anchors = ((Spanned) link1.getText()).getSpans(0, link1.length(), URLSpan.class);
        anchors[0].onClick(link1);
        assertOpened(activity, "https://play.google.com/store/apps/details?id=com.mojave.set.callertune");
    }

    @Test
    public void everyFifthViewResetsTheCounterAndOpensTheRateDialog() {
        // Launches one to four leave counts 1 to 4 with no dialog. The fifth launch finds 4,
        // stores 0 and shows the dialog.
        for (int view = 1; view <= 4; view++) {
            MainActivity activity = launch();
            assertEquals(view, storedCount(activity));
            assertNull(ShadowDialog.getLatestDialog());
        }
        MainActivity activity = launch();
        assertEquals(0, storedCount(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A count above 4 matches neither branch and stays as it is.
        activity.getSharedPreferences("rc", Context.MODE_PRIVATE).edit().putInt("rc", 7).commit();
        // Clears the dialog recorded by the fifth launch, so the null check sees only what the
        // next launch shows.
        ShadowDialog.reset();
        assertEquals(7, storedCount(launch()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogLogsChoicesOpensTheStorePageAndClosesOnlyByItsIcon() {
        MainActivity activity = launch();
        // Storing 4 makes the next launch the one that opens the rate dialog.
        activity.getSharedPreferences("rc", Context.MODE_PRIVATE).edit().putInt("rc", 4).commit();
        activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SmileRating smile = (SmileRating) dialog.findViewById(R.id.smile);
        assertTrue(smile.getChildAt(SmileRating.GREAT).isSelected());
        // Great starts selected yet nothing is logged under TAG, so the preselection is expected
        // to log nothing.
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());

        smile.getChildAt(SmileRating.BAD).performClick();
        assertTrue(smile.getChildAt(SmileRating.BAD).isSelected());
        assertFalse(smile.getChildAt(SmileRating.GREAT).isSelected());
        assertEquals("Bad", ShadowLog.getLogsForTag("TAG").get(0).msg);

        dialog.findViewById(R.id.rateus).performClick();
        assertOpened(activity, activity.getString(R.string.app_url));
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.imgclose).performClick();
        assertFalse(dialog.isShowing());
    }
}
