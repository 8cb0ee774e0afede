/*
 * Checks the category tab. The home tab shows a two-column grid of twenty categories, and a tap on
 * one starts CategoryDescriptionActivity with that category's name. That screen then lists the
 * seed server's groups of the category in order, and the shared tap check runs on it.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvono.joinwhatsappactivegroup.activity.CategoryDescriptionActivity;
import com.zalvono.joinwhatsappactivegroup.activity.WhatsAppActivity;

import org.junit.Test;

public class CategoriesTest extends AppTest {

    @Test
    public void categoriesShowInTwoColumnsAndATapOpensThatCategorysGroups() throws Exception {
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        // Fragment swaps are posted, so the looper idles before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.Categories_Recycler);
        // Twenty categories, with OTHER last at index 19.
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("OTHER", ((TextView) row(grid, 19).findViewById(R.id.txtName)).getText().toString());

        // Index 13 is SPORTS; the intent carries the name rather than the index, even though the
        // extra is called "position".
        Intent intent = tap(activity, row(grid, 13));
        assertEquals(CategoryDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SPORTS", intent.getStringExtra("position"));

        CategoryDescriptionActivity category = open(intent);
        RecyclerView list = category.findViewById(R.id.recycler_view);
        // Waits for any row and then checks the exact count, so a list missing a group still
        // fails.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        String[] names = {"Weekend Football Talk", "Cricket Live Scores", "Marathon Runners"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(list, i).findViewById(R.id.txtName)).getText().toString());
        }
        // Weekend Football Talk is this list's first row, so the five-tap ad check runs here
        // exactly as it does on the main list.
        GroupTapTest.checkTapsOpenJoin(category, list, "Weekend Football Talk", "https://chat.whatsapp.com/c745088f61b0e841dac2e3", "SPORTS");
    }
}
