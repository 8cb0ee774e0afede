/*
 * Checks the upload tab. A valid form is trimmed, sent to add_group, confirmed by a toast and
 * cleared, after which the group leads both the main list and its category's list. A bad form gets
 * a field error and nothing is sent. An adult name, an unreachable server and an HTTP error each
 * end with the upload button visible again. Each call to openUploadTab replaces the activity
 * field, so later lookups use the newest screen.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvono.joinwhatsappactivegroup.activity.CategoryDescriptionActivity;
import com.zalvono.joinwhatsappactivegroup.activity.WhatsAppActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UploadTest extends AppTest {
    /**
     * Set by openUploadTab; upload and text read their views from it.
     */
    private WhatsAppActivity activity;

    @Test
    public void anUploadedGroupShowsInTheListAndInItsCategory() throws Exception {
        openUploadTab();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(13);
        // Index 13 of the category spinner is SPORTS; idling delivers the selection before the
        // upload.
        shadowOf(Looper.getMainLooper()).idle();
        // The spaces around both values are expected to be trimmed: the list later shows "Chess
        // Club" with no padding.
        upload("  Chess Club ", "https://chat.whatsapp.com/chess1 ");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Group Added Successfully", ShadowToast.getTextOfLatestToast());
        // After a success the form resets: both fields are empty and the spinner is back at 0.
        assertEquals("", text(R.id.etGroupName));
        assertEquals("", text(R.id.etGroupLink));
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());
        // The button hides while the upload is sent and must come back afterwards.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUpload).getVisibility());

        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The new group is the first row, so newly added groups lead the list.
        assertEquals("Chess Club", ((TextView) row(list, 0)).getText().toString());

        // Opened with a hand-built intent that carries the category name, as the category grid
        // sends it.
        CategoryDescriptionActivity sports = open(new Intent(activity, CategoryDescriptionActivity.class).putExtra("position", "SPORTS"));
        RecyclerView sportsList = sports.findViewById(R.id.recycler_view);
        waitFor(() -> sportsList.getAdapter().getItemCount() > 0);
        // The group is filed under the category picked in the spinner.
        assertEquals("Chess Club", ((TextView) row(sportsList, 0)).getText().toString());
    }

    @Test
    public void anEmptyNameAnEmptyLinkOrAnotherLinkIsRefusedAndNothingSent() throws Exception {
        openUploadTab();
        // A blank name, a blank link, and a link on another host.
        String[][] forms = {{" ", "https://chat.whatsapp.com/x"}, {"Chess", " "}, {"Chess", "https://example.com/x"}};
        int[] fields = {R.id.etGroupName, R.id.etGroupLink, R.id.etGroupLink};
        String[] errors = {"Please Enter Correct Group Name", "Please Enter Correct Group Link", "Please Enter Correct Group Link"};
        // Each field's error is cleared before its try, so getError reflects only that try.
        for (int i = 0; i < forms.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setError(null);
            upload(forms[i][0], forms[i][1]);
            // Name errors land on the name field and link errors on the link field.
            assertEquals(errors[i], ((EditText) activity.findViewById(fields[i])).getError().toString());
            // A refused form never hides the button.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUpload).getVisibility());
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No toast at all, so no request went out and no reply was reported.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdultNameANoAnswerAndAnHttpErrorEachBringTheButtonBackAndAnAnswerAfterLeavingStillShows() throws Exception {
        openUploadTab();
        // The adult-name refusal comes as a toast, not a field error, and the button stays
        // visible.
        upload("Hot XXX chat", "https://chat.whatsapp.com/x");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Adult Group Not allowed - Type Another Name", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUpload).getVisibility());

        // Nothing listens at this address, so the call fails and shows the error toast, the second
        // toast of this test.
        Constant.BASE_URL = closedAddress();
        upload("Chess", "https://chat.whatsapp.com/x");
        // Counting toasts tells this one apart from the earlier refusal.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Error - Try Again Later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnUpload).getVisibility());

        // A path the seed server does not serve, so add_group gets an error status instead of a
        // reply.
        Constant.BASE_URL = serverUrl + "missing/";
        upload("Chess", "https://chat.whatsapp.com/x");
        // Checked right after the click: the button is hidden while the call is in flight.
        assertEquals(View.GONE, activity.findViewById(R.id.btnUpload).getVisibility());
        waitFor(() -> activity.findViewById(R.id.btnUpload).getVisibility() == View.VISIBLE);
        // The error status brings the button back without a new toast, so the count stays at two.
        assertEquals(2, ShadowToast.shownToastCount());

        // Back to the real server, on a fresh screen; AppInstance rebuilds its client because the
        // address changed.
        Constant.BASE_URL = serverUrl;
        openUploadTab();
        // The tab is switched away before the reply arrives, and the third toast shows that the
        // success still reaches the user.
        upload("Chess Club", "https://chat.whatsapp.com/chess1");
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        // Commits the tab switch at once, so the upload fragment is gone before the reply lands.
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Group Added Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Starts a fresh groups screen through the launcher and selects the notifications tab, which
     * holds the upload form.
     */
    private void openUploadTab() throws Exception {
        activity = fromLauncher(R.id.btnGroups);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_notifications);
        // Runs the posted fragment transaction so the form's views exist before lookups.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void upload(String name, String link) {
        ((EditText) activity.findViewById(R.id.etGroupName)).setText(name);
        ((EditText) activity.findViewById(R.id.etGroupLink)).setText(link);
        // Both fields are filled before the click, so the form reads these exact values, spaces
        // included.
        activity.findViewById(R.id.btnUpload).performClick();
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
