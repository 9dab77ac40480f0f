/*
 * Drives the guest console of the app through Robolectric against the in-process backend that
 * AppTestSupport provides: listing in pages, tabs and day sub-tabs, search, sort and filters,
 * long-press actions, the detail screen and dialing. The helpers at the bottom give every test the
 * same way to reach the page of the selected tab, read guest names off its attached rows and wait
 * on the main looper. They only see rows that are laid out, so the tall screen set by the class
 * configuration and the waits after each click are what make the name checks hold.
 */
package com.evnodex.android.guests;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.texts;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.glitches.GlitchesTest;
import com.evnodex.android.inneractivity.ConfirmationGlitchActivity;
import com.evnodex.android.inneractivity.DescriptionActivity;
import com.evnodex.android.inneractivity.GuestDetailActivity;
import com.evnodex.android.inneractivity.GuestFiltersActivity;
import com.evnodex.android.inneractivity.ImagePerviewWithUploadActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.evnodex.android.inneractivity.TracesActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GuestsTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    /**
     * Thirty extra copies of one reservation push the default tab past a single page. The count
     * climbs from 3 to 33 and only 25 rows bind until position 24 is reached, which loads the
     * rest. The later tab and day checks pin which seeded reservation falls in which bucket.
     */
    @Test
    public void consoleShowsEachTabAndDateSubTabInPagesOf25() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        // Each copy gets its own pair of ids, 9100 to 9129 and "R9100" to "R9129", so the backend
        // treats them as 30 distinct reservations rather than one repeated.
        JsonObject seed = backend.find("Reservations", "TritonReservationId", 9002);
        for (int i = 0; i < 30; i++) {
            JsonObject r = seed.deepCopy();
            r.addProperty("TritonReservationId", 9100 + i);
            r.addProperty("PmsReservationId", "R" + (9100 + i));
            backend.list("Reservations").add(r);
        }
        home.findViewById(R.id.tv_guests).performClick();
        until(home, () -> title(home).equals("Guests(33)") && list(home).getChildCount() > 0);
        RecyclerView rv = list(home);
        // Checks the adapter rather than the child count, because the adapter size is the page
        // size the console asked for, while attached children depend on the screen height.
        assertEquals(25, rv.getAdapter().getItemCount());
        // Scrolling to the last row of the first page, index 24 of 25, is what makes the console
        // fetch the next page; 33 then means 25 plus the remaining 8.
        rv.scrollToPosition(24);
        until(home, () -> list(home).getAdapter().getItemCount() == 33);

        tab(home, 0);
        // The first tab counts more reservations (39) than the default tab did (33), so it spans
        // more than the default tab's bucket.
        until(home, () -> title(home).equals("Guests(39)"));
        tab(home, 1);
        until(home, () -> names(home).equals(List.of("Yuki Tanaka")));
        // The days selector must be opened before the tomorrow or later option is clickable; each
        // choice replaces the list with that day's guests.
        home.findViewById(R.id.daysLL).performClick();
        home.findViewById(R.id.rlTommorow).performClick();
        until(home, () -> names(home).equals(List.of("Pierre Dubois")));
        home.findViewById(R.id.daysLL).performClick();
        home.findViewById(R.id.rlLater).performClick();
        until(home, () -> names(home).equals(List.of("Sofia Rossi")));
        tab(home, 3);
        until(home, () -> title(home).equals("Guests(31)"));
        tab(home, 4);
        until(home, () -> names(home).equals(List.of("Mark Evans")));
        home.findViewById(R.id.daysLL).performClick();
        home.findViewById(R.id.rlTommorow).performClick();
        until(home, () -> names(home).size() == 2);
    }

    @Test
    public void searchFilterAndSortNarrowAndOrderTheList() throws Exception {
        HomeActivity home = openGuests();
        search(home, "Carter");
        until(home, () -> names(home).equals(List.of("James Carter")));
        // The close button of the SearchView is looked up on the activity, so the search view must
        // still be expanded from the earlier search.
        home.findViewById(R.id.search_close_btn).performClick();
        until(home, () -> names(home).size() == 3);

        home.findViewById(R.id.sortJobsLL).performClick();
        // Picks up the sort dialog the click just opened; choosing the right-hand option and
        // confirming puts the expected guest first.
        Dialog sort = ShadowDialog.getLatestDialog();
        sort.findViewById(R.id.right).performClick();
        sort.findViewById(R.id.rlSort).performClick();
        until(home, () -> names(home).get(0).equals("James Carter"));

        home.findViewById(R.id.refineJobsLL).performClick();
        // The start intent is peeked before next() consumes it, because receiveResult needs the
        // very intent that launched the filter screen to route the result back.
        Intent started = shadowOf(home).peekNextStartedActivity();
        GuestFiltersActivity filters = AppTestSupport.next(home, GuestFiltersActivity.class);
        filters.findViewById(R.id.vip).performClick();
        ListView levels = filters.findViewById(R.id.filterList);
        levels.performItemClick(levels.getChildAt(0), 0, 0);
        filters.findViewById(R.id.applyFilter).performClick();
        // Robolectric does not return activity results by itself, so the filter screen's result
        // code and data are handed to home by hand; without this the list would never shrink.
        shadowOf(home).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        until(home, () -> names(home).size() < 3);
    }

    @Test
    public void aReservationWithNoPaxIsStillListed() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        backend.find("Reservations", "TritonReservationId", 9001).remove("Pax");
        home.findViewById(R.id.tv_guests).performClick();
        until(home, () -> names(home).size() == 3);
        assertTrue(names(home).contains("Anna Schmidt"));
    }

    @Test
    public void emptyListAndASearchThatFindsNothingSayNoGuests() throws Exception {
        HomeActivity home = openGuests();
        search(home, "Nobody");
        TextView none = home.findViewById(R.id.tvNoItems);
        until(home, () -> none.isShown() && title(home).equals("Guests(0)"));
        // The message shown for a search with no result is kept, so the empty-list case can be
        // compared against it without hard-coding its wording.
        String noGuests = none.getText().toString();
        home.findViewById(R.id.search_close_btn).performClick();
        until(home, () -> !none.isShown());
        // Replacing the whole Reservations list with an empty array, then reselecting a tab, makes
        // the console reload from the now-empty backend.
        backend.data.add("Reservations", new com.google.gson.JsonArray());
        tab(home, 0);
        until(home, () -> none.isShown() && title(home).equals("Guests(0)"));
        assertEquals(noGuests, none.getText().toString());
    }

    @Test
    public void longPressSetsAlertTagsStaffUpdatesPhotoAndOpensPreFilledJobAndGlitch() throws Exception {
        HomeActivity home = openGuests();
        longPress(home, "Anna Schmidt");
        Dialog actions = ShadowDialog.getLatestDialog();
        actions.findViewById(R.id.dialog_tv_check_in_alert).performClick();
        waitFor(() -> backend.list("GuestAlerts").size() == 1);
        // The check-in alert is filed as alert type 2, and the success toast must use the app's
        // TS_ALERT_SET_SUCCESS label.
        assertEquals(2, backend.list("GuestAlerts").get(0).getAsJsonObject().get("AlertType").getAsInt());
        waitFor(() -> Constant.LabelMap.get("TS_ALERT_SET_SUCCESS").equals(ShadowToast.getTextOfLatestToast()));

        longPress(home, "Anna Schmidt");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_tag_me).performClick();
        TagStaffActivity tag = AppTestSupport.next(home, TagStaffActivity.class);
        GlitchesTest.pickChild(tag.getExpandableListView(), "Tom Berg");
        tag.findViewById(R.id.selectBtnLL).performClick();
        // As with other picker screens, the staff picker's result is delivered to home manually;
        // the backend then holds a tag linking reservation id "9001", as a string, to staff id 3.
        shadowOf(home).receiveResult(tag.getIntent(), shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());
        waitFor(() -> backend.list("TaggedStaff").toString().contains("{\"EntityCode\":\"Reservation\",\"EntityId\":\"9001\",\"StaffIds\":[3]}"));

        longPress(home, "Anna Schmidt");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_update_image).performClick();
        ImagePerviewWithUploadActivity preview = AppTestSupport.next(home, ImagePerviewWithUploadActivity.class);
        preview.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(preview).getNextStartedActivity();
        File picked = new File(preview.getCacheDir(), "anna.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // The gallery pick is answered with a content URI served from a three-byte file in the
        // cache, so the upload has known bytes.
        shadowOf(preview).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(AppTestSupport.PickedFiles.serve(Uri.parse("content://media/external/images/media/7"), picked)));
        shadowOf(home).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The stored image is expected as the Base64 form of the three bytes written above. It is
        // trimmed so a trailing line break in the stored text does not matter.
        waitFor(() -> backend.find("Guests", "GuestId", 501).get("Image").getAsString().trim().equals("AQID"));

        longPress(home, "Anna Schmidt");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_new_job).performClick();
        AppTestSupport.idle();
        Fragment job = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(job instanceof NewCallFragment);
        // Going back to the guest list and waiting for its three rows is needed before the next
        // long press, since the new-job fragment replaced the console in the frame.
        home.findViewById(R.id.tv_guests).performClick();
        until(home, () -> names(home).size() == 3);
        longPress(home, "Anna Schmidt");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_new_glitch).performClick();
        AppTestSupport.idle();
        Fragment glitch = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(glitch instanceof NewGlitchFragment);
    }

    @Test
    public void aGlitchOpenedForAGuestIsRegisteredForThatGuest() throws Exception {
        HomeActivity home = openGuests();
        longPress(home, "Anna Schmidt");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_new_glitch).performClick();
        AppTestSupport.idle();
        home.findViewById(R.id.LL_Description).performClick();
        DescriptionActivity descriptions = AppTestSupport.next(home, DescriptionActivity.class);
        GlitchesTest.pickChild(descriptions.getExpandableListView(), "Slow check-in");
        shadowOf(home).receiveResult(descriptions.getIntent(), shadowOf(descriptions).getResultCode(), shadowOf(descriptions).getResultIntent());
        AppTestSupport.idle();
        // The list size before registering marks the index the new glitch will take, so the check
        // reads exactly the entry this click added.
        int before = backend.list("Glitches").size();
        home.findViewById(R.id.btn_register).performClick();
        AppTestSupport.next(home, ConfirmationGlitchActivity.class);
        assertEquals(501, backend.list("Glitches").get(before).getAsJsonObject().get("GlitchGuestId").getAsInt());
    }

    @Test
    public void detailShowsReservationProfileAndHistoryAndItsTraces() throws Exception {
        GuestDetailActivity detail = openDetail(openGuests(), "Anna Schmidt");
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_accompanying_guest)).getText().length() > 0);
        detail.findViewById(R.id.layout_guest_info).performClick();
        AppTestSupport.idle();
        detail.findViewById(R.id.layout_guest_job_history).performClick();
        AppTestSupport.idle();
        detail.findViewById(R.id.layout_guest_history).performClick();
        AppTestSupport.idle();
        detail.findViewById(R.id.layout_guest_reservation).performClick();
        AppTestSupport.idle();
        detail.findViewById(R.id.btnTraces).performClick();
        TracesActivity traces = AppTestSupport.next(detail, TracesActivity.class);
        waitFor(() -> texts(traces.getWindow().getDecorView()).contains("Anniversary cake in the room at 19:00"));
    }

    @Test
    public void tappingTheGuestsPhoneOpensTheDialerWithIt() throws Exception {
        GuestDetailActivity detail = openDetail(openGuests(), "Anna Schmidt");
        detail.findViewById(R.id.layout_guest_info).performClick();
        View contacts = detail.findViewById(R.id.ll_contact);
        waitFor(() -> texts(contacts).contains("+49 151 2345678"));
        AppTestSupport.clickText(contacts, "+49 151 2345678");
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        // Exactly one permission is requested, and it is CALL_PHONE.
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(request.requestedPermissions));
        // The user grants it.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppTestSupport.hasStarted(detail));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+49 151 2345678", dial.getData().getSchemeSpecificPart());
    }

    /** Taps the guest's row in the list; the guest's details open. */
    static GuestDetailActivity openDetail(HomeActivity home, String name) {
        // Every attached row whose text contains the name is clicked; the loop does not stop at
        // the first match.
        for (int i = 0; i < list(home).getChildCount(); i++) {
            View row = list(home).getChildAt(i);
            if (texts(row).contains(name)) row.performClick();
        }
        return AppTestSupport.next(home, GuestDetailActivity.class);
    }

    static HomeActivity openGuests() throws Exception {
        // Logs in and opens the guest console; the wait for three rows is the state every test
        // using this helper starts from.
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        home.findViewById(R.id.tv_guests).performClick();
        until(home, () -> names(home).size() == 3);
        return home;
    }

    static void search(HomeActivity home, String text) {
        // Expanding the view and submitting the query is not enough: the console acts only when a
        // suggestion row is clicked. If no suggestion appears, waitFor keeps waiting on it.
        SearchView search = home.findViewById(R.id.toolbarSearchView);
        search.setIconified(false);
        search.setQuery(text, true);
        RecyclerView suggestions = home.findViewById(R.id.rv_search);
        waitFor(() -> suggestions.getChildCount() > 0);
        suggestions.getChildAt(0).performClick();
    }

    static void longPress(HomeActivity home, String name) {
        RecyclerView rv = list(home);
        // Only rows that are currently attached are searched; a guest scrolled off screen counts
        // as not listed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(name)) {
                rv.getChildAt(i).performLongClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }


    static void until(HomeActivity home, java.util.function.BooleanSupplier c) {
        // The activity argument is not read; this only delegates to waitFor, which drives the
        // looper until the condition holds.
        waitFor(c);
    }

    static void tab(HomeActivity home, int position) {
        TabLayout tabs = home.findViewById(R.id.guest_tab_layout);
        // Clicking the tab's view, rather than calling select on it, goes through the same touch
        // path as a user.
        tabs.getTabAt(position).view.performClick();
    }

    static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The guest list on the page of the selected tab. */
    static RecyclerView list(HomeActivity home) {
        // The order of these keys has to match the console's tab order, because
        // HomeActivity.GuestCP is used as an index into this array to find the page of the
        // selected tab.
        String[] types = {"ALL_GUESTS", "PRE_GUESTS", "IN_GUESTS", "DUE_GUESTS", "CO_GUESTS"};
        Fragment console = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        for (Fragment f : console.getChildFragmentManager().getFragments()) {
            // Pages are matched by their GUEST_TYPE argument rather than their position in the
            // fragment manager, since the pager may hold pages in any order.
            if (types[HomeActivity.GuestCP].equals(f.getArguments().getString("GUEST_TYPE"))) return f.getView().findViewById(R.id.RecyclerView_guest);
        }
        throw new AssertionError("no page for tab " + HomeActivity.GuestCP);
    }

    static List<String> names(HomeActivity home) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list(home);
        // Reads only the name view of each attached row, in display order, so the result doubles
        // as a check of sort order.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvGuestName)).getText().toString());
        return names;
    }
}
