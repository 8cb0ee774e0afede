/*
 * Checks what a tap on a group row does. It starts JoinActivity with the group's name, link and
 * category as extras, the fifth tap first runs one loading dialog per ad network, and
 * JoinActivity's button opens the link. checkTapsOpenJoin is shared with CategoriesTest, so both
 * lists are held to the same tap rule.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.joinwhatsappactivegroup.activity.JoinActivity;
import com.zalvono.joinwhatsappactivegroup.activity.WhatsAppActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GroupTapTest extends AppTest {

    @Test
    public void aTapOpensTheGroupAndEveryFifthRunsTheAdChainFirst() throws Exception {
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        RecyclerView list = firstPage(activity);
        checkTapsOpenJoin(activity, list, "Startup Founders Circle", "https://chat.whatsapp.com/a9c318aa67ae9baafee910", "BUSINESS & FINANCE");
    }

    @Test
    public void joinShowsTheGroupAndOpensItsLink() throws Exception {
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        RecyclerView list = firstPage(activity);
        // Row 1 of the seed first page is Weekend Football Talk, in SPORTS.
        JoinActivity join = open(tap(activity, row(list, 1)));
        assertEquals("Weekend Football Talk", ((TextView) join.findViewById(R.id.txtName)).getText().toString());
        assertEquals("SPORTS", ((TextView) join.findViewById(R.id.txtCategory)).getText().toString());

        // The join intent is read back rather than run, so no other app is needed.
        Intent view = tap(join, join.findViewById(R.id.btnJoin));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://chat.whatsapp.com/c745088f61b0e841dac2e3", view.getDataString());
    }

    /**
     * Taps the first row five times: four open JoinActivity at once; the fifth shows a spinner for
     * each ad network in turn, each answers no fill, and JoinActivity opens with the spinners gone.
     */
    static void checkTapsOpenJoin(Activity activity, RecyclerView list, String name, String link, String category) {
        for (int tap = 1; tap <= 5; tap++) {
            Intent intent = tap(activity, row(list, 0));
            if (tap == 5) {
                // On the fifth tap nothing starts at once, because the ad chain runs first.
                assertNull(intent);
                // Idling lets each network's no-fill answer arrive and the chain move on, until
                // JoinActivity is started.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                // Three dialogs were shown, one for each network tried, and all of them are closed
                // by the time JoinActivity starts.
                assertEquals(3, ShadowDialog.getShownDialogs().size());
                for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
            }
            // Checked on all five taps, so the ad path must pass the same extras as the direct
            // path.
            assertEquals(JoinActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(name, intent.getStringExtra("strName"));
            assertEquals(link, intent.getStringExtra("strLink"));
            assertEquals(category, intent.getStringExtra("strCategory"));
        }
    }
}
