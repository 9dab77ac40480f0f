/*
 * Drives the rooms screens under Robolectric by logging in, opening the drawer's Rooms entry and
 * working through the summary list, the room list, the long-press dialog and the status-change
 * screen. Every test starts with openRooms, which logs in and waits for the summary to fill.
 * roomList then switches to the second tab and waits for its rows. Started activities are taken
 * with AppTestSupport.next. Where a screen returns a result, its intent is peeked first and the
 * result is handed back to the launcher with receiveResult. Checks read view texts through texts,
 * and status changes are also checked in the backend's rows and the local database.
 */
package com.evnodex.android.rooms;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.clickText;
import static com.evnodex.android.AppTestSupport.texts;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.inneractivity.ChangeRoomStatusActivity;
import com.evnodex.android.inneractivity.HKRoomStatusGuestActivity;
import com.evnodex.android.inneractivity.RoomDetailActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The 1200dp height lets the lists lay out more rows at once, so getChildAt and the child-count
 * waits reach every row the tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RoomsTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void summaryCountsEachStatusAndOpensTheRoomsOfOne() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        ListView summary = home.findViewById(R.id.lv_summary);
        // The summary flattens into one list of texts, each status label followed by its two
        // counts.
        assertTrue(texts(summary).toString().contains("Dirty, 1, 1, Clean, 1, 0, Inspected, 1, 0, Pickup, 0, 1"));
        // Clicks the row at position 1 with id 1; the names asserted below show it opens the Dirty
        // rooms.
        summary.performItemClick(summary.getChildAt(1), 1, 1);
        HKRoomStatusGuestActivity dirty = AppTestSupport.next(home, HKRoomStatusGuestActivity.class);
        ListView rooms = dirty.findViewById(R.id.lv_guest);
        waitFor(() -> rooms.getChildCount() > 0);
        // The filter drops texts containing a colon and the Vacant and DIRTY labels, leaving only
        // guest names and the bare room number, in list order.
        assertEquals(List.of("Anna Schmidt", "David Kim", "202"), texts(rooms).stream().filter(t -> !t.contains(":") && !t.equals("Vacant") && !t.equals("DIRTY")).collect(Collectors.toList()));
    }

    @Test
    public void roomListShowsStatusesAndGuestsAndSearches() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        ListView rooms = roomList(home);
        assertTrue(texts(rooms).containsAll(List.of("Anna Schmidt", "James Carter", "PICKUP", "103", "INSPECTED")));
        ((androidx.appcompat.widget.SearchView) home.findViewById(R.id.toolbarSearchView)).setQuery("20", false);
        // Lets the filter's result be laid out before the texts are read.
        AppTestSupport.idle();
        assertEquals("[201, Vacant, CLEAN, 202, Vacant, DIRTY, 203, Vacant, OUT OF ORDER]", texts(rooms).toString());
    }

    @Test
    public void roomDetailShowsItsJobsAndGlitches() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        ListView rooms = roomList(home);
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        RoomDetailActivity detail = AppTestSupport.next(home, RoomDetailActivity.class);
        // The jobs tab fills frameHistory asynchronously, so the test waits for a job number
        // before checking a job's text.
        detail.findViewById(R.id.layout_tab_jobs).performClick();
        AppTestSupport.idle();
        waitFor(() -> texts(detail.findViewById(R.id.frameHistory)).contains("#1"));
        assertTrue(texts(detail.findViewById(R.id.frameHistory)).contains("Extra towels"));
        // The glitches tab reuses frameHistory, so the wait is for a glitch number that only this
        // tab shows.
        detail.findViewById(R.id.layout_tab_glitches).performClick();
        waitFor(() -> texts(detail.findViewById(R.id.frameHistory)).contains("#1001"));
        assertTrue(texts(detail.findViewById(R.id.frameHistory)).contains("Rude staff"));
    }

    @Test
    public void changingARoomsStatusReachesTheStandInAndTheDatabase() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        // Row 4 is the room whose LocationId the checks below read as 4.
        longPress(roomList(home), 4);
        changeStatus(home, "DIRTY");
        // The backend's RoomHKStatus row for that location holds the short code "DI" right after
        // the change returns.
        assertEquals("DI", backend.find("RoomHKStatus", "LocationId", 4).get("Status").getAsString());
        // The local database catches up later, so it is polled rather than asserted at once.
        waitFor(() -> "DIRTY".equals(status("4")));
    }

    @Test
    public void aRoomChangedFromItsStatusListLeavesThatList() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        ListView summary = home.findViewById(R.id.lv_summary);
        summary.performItemClick(summary.getChildAt(1), 1, 1);
        HKRoomStatusGuestActivity dirty = AppTestSupport.next(home, HKRoomStatusGuestActivity.class);
        ListView rooms = dirty.findViewById(R.id.lv_guest);
        waitFor(() -> texts(rooms).contains("202"));
        // The row is found by its room number, since its position in this filtered list is not
        // fixed.
        longPress(rooms, textIndex(rooms, "202"));
        // The change is made from the status list, so its result goes back to that screen, which
        // must then drop the room.
        changeStatus(dirty, "CLEAN");
        // The other room in the list stays, showing the list was reloaded rather than emptied.
        waitFor(() -> !texts(rooms).contains("202") && texts(rooms).contains("David Kim"));
    }

    @Test
    public void withoutTheStatusRightTheChangeIsNotOffered() throws Exception {
        // This user lacks the status right, so the dialog's change entry must be hidden.
        HomeActivity home = openRooms("lisa", "lisa123");
        longPress(roomList(home), 1);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_change_hk_status).getVisibility());
    }

    @Test
    public void newJobAndGlitchForARoomComePreFilled() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        longPress(roomList(home), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_new_job).performClick();
        AppTestSupport.idle();
        // Choosing the new-job entry replaces the fragment in R.id.frame.
        Fragment job = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(job instanceof NewCallFragment);
        // The new fragment replaced the rooms screen, so Rooms is opened again before the second
        // long press.
        showRooms(home);
        longPress(roomList(home), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_new_glitch).performClick();
        AppTestSupport.idle();
        Fragment glitch = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(glitch instanceof NewGlitchFragment);
    }

    @Test
    public void choosingTheRoomsPropertyReloadsIt() throws Exception {
        HomeActivity home = openRooms("admin", "admin123");
        home.findViewById(R.id.LL_Property).performClick();
        // The intent is peeked before next takes the selector, so it can be passed to
        // receiveResult below.
        Intent started = shadowOf(home).peekNextStartedActivity();
        SinglePropertySelectorActivity selector = AppTestSupport.next(home, SinglePropertySelectorActivity.class);
        clickText(selector.getWindow().getDecorView(), "HIL");
        assertTrue(selector.isFinishing());
        shadowOf(home).receiveResult(started, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ListView summary = home.findViewById(R.id.lv_summary);
        // The reloaded summary shows a status row that the chosen property has.
        waitFor(() -> texts(summary).toString().contains("Out of service, 1, 0"));
    }

    static HomeActivity openRooms(String user, String password) throws Exception {
        HomeActivity home = AppTestSupport.loginToHome(user, password);
        showRooms(home);
        return home;
    }

    /** The drawer's Rooms, once its summary has loaded (its save and guest lookup then are done). */
    static void showRooms(HomeActivity home) {
        home.findViewById(R.id.tv_rooms).performClick();
        // The null check covers the moment before the rooms fragment is attached; more than six
        // rows means the summary has loaded.
        waitFor(() -> home.findViewById(R.id.lv_summary) != null && ((ListView) home.findViewById(R.id.lv_summary)).getChildCount() > 6);
    }

    static ListView roomList(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab index 1 holds the room list.
        tabs.getTabAt(1).view.performClick();
        ListView rooms = home.findViewById(R.id.lv_rooms);
        waitFor(() -> rooms.getChildCount() > 5);
        return rooms;
    }

    /**
     * Reads the rooms summary from the local database for the id "1" and returns the status of the
     * given location, or null when it is absent, so a waitFor keeps polling until it appears.
     */
    static String status(String locationId) {
        for (LocationGuestModel m : DBHelper.getRoomSummaryModelsFromDBLocation(DBAdapter.openDataBase(), "1")) {
            if (locationId.equals(m.getLocationID())) return m.getHkStatus();
        }
        return null;
    }

    static void longPress(ListView list, int position) {
        // Calls the long-click listener directly, with the position also as the id, instead of
        // timing a real long press.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
    }

    /** The long-pressed room's dialog → change status → the status named → done; its result goes back to the screen it was done from. */
    static void changeStatus(Activity from, String status) {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_change_hk_status).performClick();
        // Peeked before next so that receiveResult below can be given the same intent.
        Intent started = shadowOf(from).peekNextStartedActivity();
        ChangeRoomStatusActivity change = AppTestSupport.next(from, ChangeRoomStatusActivity.class);
        RecyclerView statuses = change.findViewById(R.id.lv_room_stats);
        // The status row is reached by a real touch at its centre.
        tap(statuses, textIndex(statuses, status));
        // textViewRight confirms the choice; the screen finishes after that.
        change.findViewById(R.id.textViewRight).performClick();
        waitFor(change::isFinishing);
        // The finished screen's code and data are delivered to from's result handling.
        shadowOf(from).receiveResult(started, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
    }

    static int textIndex(ViewGroup list, String text) {
        // Returns the first child whose texts contain the text; otherwise fails listing every
        // text, so a missing row shows what was there.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return i;
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** A finger's tap on a list row: down and up at its centre. */
    static void tap(RecyclerView list, int child) {
        View row = list.getChildAt(child);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Centre in window coordinates; a row at (0, 300) sized 360 by 80 is tapped at (180, 340).
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = list.getRootView();
        // Dispatched at the root so normal hit-testing routes it; the up follows 50 ms later with
        // the same down time, which makes a tap rather than a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.idle();
    }
}
