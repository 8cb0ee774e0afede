/*
 * Checks the frame of the groups screen. It opens on the dashboard tab with the group list
 * fragment in R.id.layout and an ad view in the ad container, each bottom tab puts its own
 * fragment into that container, and tapping the toolbar closes the screen.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvono.joinwhatsappactivegroup.activity.WhatsAppActivity;
import com.zalvono.joinwhatsappactivegroup.fragement.CategoryFragment;
import com.zalvono.joinwhatsappactivegroup.fragement.UploadGroupFragment;
import com.zalvono.joinwhatsappactivegroup.fragement.WhatsAppGroupFragment;

import org.junit.Test;

public class GroupsScreenTest extends AppTest {

    @Test
    public void opensOnTheListAndEachTabSwapsItsFragmentIn() throws Exception {
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // The dashboard item is selected at start, although it comes last in the loop below.
        assertEquals(R.id.navigation_dashboard, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout) instanceof WhatsAppGroupFragment);
        // An AdView in the container's first slot shows that the banner was added when the screen
        // started.
        assertTrue(((LinearLayout) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        int[] items = {R.id.navigation_home, R.id.navigation_notifications, R.id.navigation_dashboard};
        Class<?>[] fragments = {CategoryFragment.class, UploadGroupFragment.class, WhatsAppGroupFragment.class};
        // The loop ends on the dashboard again, so returning to a tab that was already used must
        // still swap its fragment back in.
        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // Fragment transactions are posted; idling commits them before findFragmentById looks
            // them up.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], activity.getSupportFragmentManager().findFragmentById(R.id.layout).getClass());
        }
    }

    @Test
    public void tappingTheToolbarClosesTheScreen() throws Exception {
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        // A click on the toolbar view itself, not its navigation icon, is expected to finish the
        // activity.
        activity.findViewById(R.id.toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
