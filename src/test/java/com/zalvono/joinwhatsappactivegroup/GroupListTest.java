/*
 * Checks paging and de-duplication in the main group list: the first page of ten, a drag to the
 * end that brings the next ten, and a canned page whose repeated entry shows only once.
 */
package com.zalvono.joinwhatsappactivegroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvono.joinwhatsappactivegroup.activity.WhatsAppActivity;

import org.junit.Test;

public class GroupListTest extends AppTest {

    @Test
    public void showsTheFirstPageAndADragToTheEndAppendsTheNext() throws Exception {
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        RecyclerView list = firstPage(activity);
        // Each row of the main list is itself a TextView, so the item view is cast directly.
        assertEquals("Startup Founders Circle", ((TextView) row(list, 0)).getText().toString());

        // Reaching the end of the list fetches the next page; a count of twenty means the second
        // page was appended after the first.
        drag(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Cricket Live Scores", ((TextView) row(list, 10)).getText().toString());
    }

    @Test
    public void equalEntriesInOnePageShowOnce() throws Exception {
        String group = "{\"name\":\"Chess\",\"link\":\"https://chat.whatsapp.com/c\",\"category\":\"OTHER\"}";
        // The canned server answers every call with this page, in which Chess appears twice with
        // identical fields.
        Constant.BASE_URL = serve("{\"total_count\":3,\"value\":[" + group + "," + group
                + ",{\"name\":\"Go\",\"link\":\"https://chat.whatsapp.com/g\",\"category\":\"OTHER\"}]}");
        WhatsAppActivity activity = fromLauncher(R.id.btnGroups);
        RecyclerView list = activity.findViewById(R.id.RecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Three entries, two of them equal under GroupValues.equals, give two rows.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A finger drags the list up to its end. */
    private static void drag(RecyclerView list) {
        // All the events share one timestamp; only their y positions change.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // Moves from y 280 down to -2980 in 20-pixel steps, which pushes the content up past the
        // end of a ten-row page.
        for (int y = 280; y > -3000; y -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, -3000, 0));
        // Runs the scroll callbacks that start the next fetch.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
