/*
 * Drives Home's minibar screens under Robolectric as the user maria and checks what they send to
 * the backend and what they show from it. Each test opens a drawer entry through open. pickRoom
 * and pickItems then click a row on Home, build the child activity from the Intent Home started,
 * act in it, and hand the child's result back through giveResult. Backend answers arrive off the
 * main thread, so the tests wait with waitFor instead of relying on one idle. row and texts find
 * list rows by the text they show, and calls swaps a route for a recording one before the clicks
 * that would use it.
 */
package com.evnodex.android.minibar;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.idle;
import static com.evnodex.android.AppTestSupport.latestDialogText;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.MinibarItemsActivity;
import com.evnodex.android.inneractivity.MinibarLogItemsActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Minibar: post, logs, my postings, void; maria (housekeeping, property 1). */
@RunWith(RobolectricTestRunner.class)
public class MinibarTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void postsAConsumptionAndPollsItsStatusUntilPosted() throws Exception {
        HomeActivity home = open(R.id.tv_knowpost);
        // Both recorders are installed before any pick or submit, so the image fetches made for
        // picked items and the status poll made after submit are all captured in order.
        List<String> images = calls("PMS/GetMinibarItemImage", "imageKey"), polls = calls("PMS/GetMinibarStatus", "BatchId");
        pickRoom(home, R.id.tv_selectLocation, "Anna Schmidt");
        pickItems(home, "Beer", "Beer", "Chocolate");
        // containsAll ignores how often an ID was fetched, so the second Beer tap needs no image
        // call of its own; the wait only proves that both distinct items, 102 and 103, were asked
        // for.
        waitFor(() -> images.containsAll(List.of("102", "103")));
        // Three plus taps give the count 3. The two Beer taps raise one item's quantity, which the
        // loop below checks as 2.0.
        assertEquals("3 Items\nEUR 13.00", ((TextView) home.findViewById(R.id.tv_items)).getText().toString());
        home.findViewById(R.id.btn_submit).performClick();
        // The posting rows land under cheque 1006 before the clock is moved, so the idleFor below
        // only serves the status poll.
        waitFor(() -> backend.find("MinibarPostings", "ChequeNo", 1006) != null);
        // Moves the main looper's clock five seconds forward so that a status poll scheduled with
        // a delay on the main thread gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> latestDialogText() != null);
        assertEquals("Posting to PMS Successful", latestDialogText());
        // A single poll whose BatchId is 1006, the posting's cheque number, means the first status
        // answer was already final.
        assertEquals(List.of("1006"), polls);
        // Each matching row overwrites beer or chocolate instead of adding to it. The asserts
        // below therefore expect one row per item that carries the whole quantity.
        double beer = 0, chocolate = 0;
        for (JsonElement e : backend.list("MinibarPostings")) {
            JsonObject r = e.getAsJsonObject();
            // The backend already holds other postings, so only rows of this cheque are checked.
            if (r.get("ChequeNo").getAsInt() != 1006) continue;
            assertEquals("2", r.get("StaffId").getAsString());
            assertEquals(1, r.get("LocationId").getAsInt());
            assertEquals("501", r.get("GuestId").getAsString());
            if (r.get("ID").getAsInt() == 102) beer = r.get("Quantity").getAsDouble();
            if (r.get("ID").getAsInt() == 103) chocolate = r.get("Quantity").getAsDouble();
        }
        assertEquals(2.0, beer, 0);
        assertEquals(1.0, chocolate, 0);
    }

    @Test
    public void noItemChosenPostsNothingAndAnUnpostableItemEndsFailed() throws Exception {
        HomeActivity home = open(R.id.tv_knowpost);
        pickRoom(home, R.id.tv_selectLocation, "103");
        pickItems(home);
        // With nothing picked, the submit button stays hidden and the backend keeps its nine
        // earlier postings.
        assertNotEquals(View.VISIBLE, home.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(9, backend.list("MinibarPostings").size());

        // Champagne is picked on the same screen. Its posting is stored, raising the count from 9
        // to 10, but the status poll ends in the failure dialog.
        pickItems(home, "Champagne");
        home.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> backend.list("MinibarPostings").size() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> latestDialogText() != null);
        assertEquals("Posting to PMS Failed", latestDialogText());
    }

    @Test
    public void logsShowTheRoomsPostingsInTheDateRange() throws Exception {
        HomeActivity home = open(R.id.tv_knowlog);
        pickRoom(home, R.id.location, "Anna Schmidt");
        home.findViewById(R.id.btn_submit).performClick();
        List<String> shown = shownPostings(home);
        // The list must hold the room's 11.00 posting and Maria Lopez's -5.50 void, but not 8.75
        // or 52.25, which the room and date filter leaves out.
        assertTrue(shown.toString(), shown.contains("EUR 11.00") && shown.contains("EUR -5.50") && shown.contains("Maria Lopez"));
        assertTrue(shown.toString(), !shown.contains("EUR 8.75") && !shown.contains("EUR 52.25"));
    }

    @Test
    public void myPostingsListOnlyMine() throws Exception {
        // This list holds the logged-in user's postings, labelled with room and guest, and 52.25
        // must be missing from it.
        List<String> shown = shownPostings(open(R.id.tv_knowMyLog));
        assertTrue(shown.toString(), shown.contains("103 - Anna Schmidt") && shown.contains("EUR 8.75") && shown.contains("EUR 11.00"));
        assertTrue(shown.toString(), !shown.contains("EUR 52.25"));
    }

    @Test
    public void voidFromMyPostingsPostsTheVoidAndRefreshesTheLists() throws Exception {
        HomeActivity home = open(R.id.tv_knowMyLog);
        List<String> refreshes = new ArrayList<>();
        // Records each refresh broadcast on the local bus, so the test can check that the void
        // sends exactly one.
        BroadcastReceiver counter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent.getAction());
            }
        };
        LocalBroadcastManager.getInstance(home).registerReceiver(counter, new IntentFilter("INTENT_REFRESH_MBR_LOGS"));
        // Before the void there is one -5.50 line; once the void is posted there must be two.
        assertEquals(1, Collections.frequency(shownPostings(home), "EUR -5.50"));
        // The outer row is the date group that holds 11.00, and the inner row is that posting in
        // the group's nested list. Clicking it starts the log items screen.
        row(row(home.findViewById(R.id.ConsumptionDateItems), "EUR 11.00").findViewById(R.id.ConsumptionItems), "EUR 11.00").performClick();
        // The Intent Home started is taken and built into the activity here, because Robolectric
        // starts no activity by itself.
        MinibarLogItemsActivity items = Robolectric.buildActivity(MinibarLogItemsActivity.class, started(home)).setup().get();
        waitFor(() -> ((RecyclerView) items.findViewById(R.id.rvLogItems)).getChildCount() == 2);
        // One plus on Beer marks one unit to void, which is stored below with quantity -1.
        row(items.findViewById(R.id.rvLogItems), "Beer").findViewById(R.id.plusImage).performClick();
        items.findViewById(R.id.submit_text).performClick();
        // The screen finishes once its submit has been handled, so the toast and the stored row
        // can be checked right after.
        waitFor(items::isFinishing);
        assertEquals("Minibar Posting done from Examplesoft. Please check logs in few seconds", ShadowToast.getTextOfLatestToast());
        // In this test the void is stored under cheque 1006 as item 102 with quantity -1.0.
        JsonObject voided = backend.find("MinibarPostings", "ChequeNo", 1006);
        assertEquals(102, voided.get("ID").getAsInt());
        assertEquals(-1.0, voided.get("Quantity").getAsDouble(), 0);
        // Home reloads its list after the broadcast. The wait ends when the new void appears as a
        // second -5.50 line.
        waitFor(() -> Collections.frequency(shownPostings(home), "EUR -5.50") == 2);
        assertEquals(List.of("INTENT_REFRESH_MBR_LOGS"), refreshes);
    }

    // ---- the user's steps ----

    /** Home as maria, then the drawer's minibar entry; what Home started before (the permission request) is set aside. */
    private static HomeActivity open(int drawerEntry) throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        home.findViewById(drawerEntry).performClick();
        // idle lets the click's work run. The empty loop that follows pops every activity Home
        // started, such as the permission request, so the next started activity a picker reads is
        // the one its own tap launched.
        idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        return home;
    }

    /** Taps the location row, then the room (or its guest) in LocationActivity; its result goes back to Home. */
    private static void pickRoom(HomeActivity home, int locationView, String name) {
        home.findViewById(locationView).performClick();
        // started waits until Home has launched something, then takes that Intent off the queue.
        Intent intent = started(home);
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_location);
        // Matches rows by location name, in list order. If no row matches, nothing is clicked and
        // the isFinishing check in giveResult fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((LocationGuestModel) list.getAdapter().getItem(i)).getLocationName())) {
                shadowOf(list).performItemClick(i);
                break;
            }
        }
        // The same Intent Home started is passed on, so the result goes back as the answer to that
        // launch.
        giveResult(home, intent, picker);
    }

    /** Opens the item picker, taps + once per name given, then Done. */
    private static void pickItems(HomeActivity home, String... names) {
        // The items are in the database once Home's load or the screen's own is in; the wait also ends only with the
        // screen's own load answered, which fills the list the picker gets.
        waitFor(() -> !DBHelper.getMinibarItems(DBAdapter.openDataBase(), AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")).isEmpty());
        home.findViewById(R.id.tv_items).performClick();
        Intent intent = started(home);
        MinibarItemsActivity picker = Robolectric.buildActivity(MinibarItemsActivity.class, intent).setup().get();
        // Each name is one plus tap, so a repeated name raises that item's quantity. row throws
        // when no child with that text is laid out.
        for (String name : names) row(picker.findViewById(R.id.RecyclerViewItems), name).findViewById(R.id.plusImage).performClick();
        // Done finishes the picker with the chosen items as its result, which giveResult delivers
        // to Home.
        picker.findViewById(R.id.tv_done).performClick();
        giveResult(home, intent, picker);
    }

    /** What the logs list shows once the stand-in has answered: every text of its rows. */
    private static List<String> shownPostings(HomeActivity home) {
        // The list must be shown and have laid-out children before it is read. texts reads nested
        // rows too, so an amount that appears in two rows is counted twice.
        waitFor(() -> home.findViewById(R.id.ConsumptionDateItems).isShown() && ((RecyclerView) home.findViewById(R.id.ConsumptionDateItems)).getChildCount() > 0);
        return texts(home.findViewById(R.id.ConsumptionDateItems));
    }

    /** Records one query value of each call the stand-in gets on the path, then answers as before. */
    private static List<String> calls(String path, String param) {
        // A thread-safe list, because the route handler may add to it while the test thread polls
        // it in waitFor.
        List<String> seen = new CopyOnWriteArrayList<>();
        // The old route is fetched before the new one replaces it, so every call still gets its
        // usual answer.
        Backend.Route plain = backend.routeFor(path);
        backend.route(path, call -> {
            seen.add(call.param(param));
            return plain.answer(call);
        });
        return seen;
    }

    static Intent started(Activity from) {
        // Only peeks while waiting. getNextStartedActivity then takes the Intent off the queue, so
        // the next call sees the one that follows.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void giveResult(Activity parent, Intent started, Activity child) {
        // The child must have called finish, or its result code and data may not yet be set.
        assertTrue(child.isFinishing());
        // Delivers the child's result to the parent as the answer to the started Intent, as
        // Android would. idle then runs the parent's result handler.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The list row that shows the text. */
    static View row(ViewGroup list, String text) {
        // Only children already attached are searched, so a RecyclerView row scrolled out of view
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Empty texts are skipped, so blank labels never match a search and never show up in a
        // list of texts.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
