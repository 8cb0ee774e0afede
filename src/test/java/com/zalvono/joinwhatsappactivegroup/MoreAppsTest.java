/*
 * Checks the more-apps screen, which fetches an app list from BASE_URL and shows it in a
 * three-column grid with full-width ad slots, or shows a note when nothing usable comes back. The
 * tests cover the seed list, four kinds of failed reply, and a server that accepts connections but
 * never answers, including the loading dialog closing when the screen goes away.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zalvono.joinwhatsappactivegroup.ads.MoreAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

public class MoreAppsTest extends AppTest {

    @Test
    public void showsTheAppsInThreeColumnsWithAdSlotsAndOpensAnAppsLink() throws Exception {
        MoreAppActivity activity = fromLauncher(R.id.btnMoreApps);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The adapter is set only after the reply arrives, so its presence marks the load as
        // finished.
        waitFor(() -> grid.getAdapter() != null);
        // A successful load keeps the no-ads note hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txtNote).getVisibility());

        // The seven apps of stubs/server/apps.tsv that are not this one, slots at 0 and 7.
        String[] apps = {null, "Daily Notes", "Quick Scanner", "Photo Frames", "Status Saver", "Unit Converter",
                "Flashlight Pro", null, "Recipe Box"};
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertEquals(3, layout.getSpanCount());
        // Nine items: seven apps plus two ad slots, at positions 0 and 7.
        assertEquals(apps.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < apps.length; i++) {
            View item = row(grid, i);
            if (apps[i] == null) {
                // A slot spans all three columns, so it sits on a row of its own.
                assertEquals(3, layout.getSpanSizeLookup().getSpanSize(i));
                // The slot at 0 has no children, while the slot at 7 holds one AdView.
                assertEquals(i == 0 ? 0 : 1, ((ViewGroup) item).getChildCount());
                if (i > 0) assertTrue(((ViewGroup) item).getChildAt(0) instanceof AdView);
            } else {
                assertEquals(apps[i], ((TextView) item.findViewById(R.id.txtAppName)).getText().toString());
                // Every seed app shows a rating of exactly 4.
                assertEquals(4f, ((RatingBar) item.findViewById(R.id.ratingBar)).getRating(), 0);
                // Icons are a fifth of the width MainActivity recorded; a 1080-pixel display, for
                // example, gives icons 216 pixels wide.
                assertEquals(Constant.screenWidth / 5, item.findViewById(R.id.imageViewIcon).getLayoutParams().width);
            }
        }

        // Position 2 is Quick Scanner; tapping it opens its store page with ACTION_VIEW.
        Intent open = tap(activity, row(grid, 2));
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.quickscanner", open.getDataString());
    }

    @Test
    public void noAnswerAnotherStatusBadJsonOrNoAppsShowTheNote() throws Exception {
        // Four ways to fail: nothing listening, a status other than success, a body that is not
        // JSON, and success with an empty content list.
        String[] addresses = {closedAddress(), serve("{\"status\":\"failed\"}"), serve("<html>not json</html>"),
                serve("{\"status\":\"success\",\"content\":[]}")};
        // Each address gets a fresh launcher and screen, because the screen reads BASE_URL when it
        // fetches.
        for (String address : addresses) {
            Constant.BASE_URL = address;
            MoreAppActivity activity = fromLauncher(R.id.btnMoreApps);
            waitFor(() -> activity.findViewById(R.id.txtNote).getVisibility() == View.VISIBLE);
            // All four failures end in the same note text.
            assertEquals("There is no ads for you...!", ((TextView) activity.findViewById(R.id.txtNote)).getText().toString());
        }
    }

    @Test
    public void aStalledFetchEndsInTheNoteAndLeavingTheScreenClosesItsSpinner() throws Exception {
        // The socket is bound but never accepts, so the request gets no reply; the try closes the
        // socket once the test ends.
        try (ServerSocket stalled = new ServerSocket(0)) {
            Constant.BASE_URL = "http://127.0.0.1:" + stalled.getLocalPort() + "/";
            MoreAppActivity activity = fromLauncher(R.id.btnMoreApps);
            waitFor(() -> activity.findViewById(R.id.txtNote).getVisibility() == View.VISIBLE);
            // The spinner shown during the stalled fetch is closed by the time the note appears.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // A second screen, built without an intent, is left with its own fetch pending and its
            // spinner up.
            ActivityController<MoreAppActivity> left = Robolectric.buildActivity(MoreAppActivity.class).setup();
            Dialog spinner = ShadowDialog.getLatestDialog();
            // Destroying that screen in mid-fetch must dismiss its spinner, so no dialog outlives
            // the activity.
            left.destroy();
            assertFalse(spinner.isShowing());
        }
    }
}
