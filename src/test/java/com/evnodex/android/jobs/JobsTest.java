/*
 * Drives the job screens end to end under Robolectric. Most tests log in to Home through
 * AppTestSupport and open a screen by clicking the app's own views. They then check either the
 * rows laid out in the visible list or the records that the backend object holds. The static
 * helpers at the bottom are shared by all the tests: openConsole and tab pick the list; shown, row
 * and longPress read and act on laid-out rows; pickFirst, pickStaff, pickPhoto and giveBack step
 * through child activities by feeding each child's result back to its parent. A change made on the
 * backend side through register or byLisa reaches an open screen live only after hubReady has seen
 * the app's hub client register, so hubReady comes first wherever a live update is expected.
 */
package com.evnodex.android.jobs;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.idle;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.JobsAdapter;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.AttachmentActivity;
import com.evnodex.android.inneractivity.CloseJobConsoleActivity;
import com.evnodex.android.inneractivity.ConfirmationCallActivity;
import com.evnodex.android.inneractivity.CrisisCallActivity;
import com.evnodex.android.inneractivity.FiltersActivity;
import com.evnodex.android.inneractivity.ImagesViewPagerActivity;
import com.evnodex.android.inneractivity.JobDetailsActivity;
import com.evnodex.android.inneractivity.LoadPdfActivity;
import com.evnodex.android.inneractivity.MultiplePropertySelectionActivity;
import com.evnodex.android.inneractivity.ParkJobConsoleActivity;
import com.evnodex.android.inneractivity.ReAssignJobConsoleActivity;
import com.evnodex.android.inneractivity.ReopenJobConsoleActivity;
import com.evnodex.android.inneractivity.ResetJobConsoleActivity;
import com.evnodex.android.inneractivity.SelectReasonActivity;
import com.evnodex.android.inneractivity.StaffDepartmentActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.evnodex.android.inneractivity.TagStaffJobConsoleActivity;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.RoomTsCall;
import com.evnodex.android.model.Skill;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.wrappers.ComplainModelWrapper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Backend;

/** Job console, my jobs, crisis jobs, job details and the job actions (jobs.md 2.C), from Home. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * JUnit applies this rule around every test method in the class; the rule object itself comes
     * from AppTestSupport.
     */
    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void consoleBrowsesStatusTabsPagesAndRefreshes() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        // The Open tab, which openConsole picks by default, lists three jobs in this order. The
        // adapter's item 1 title differs from the row text, because the row joins the call number
        // and the description.
        assertEquals(Arrays.asList("#6 Light not working", "#1 Extra towels", "#2 Leaking tap"), shown(console));
        assertEquals("O-1-G Extra towels", ((JobsAdapter) list(console).getAdapter()).getItem(1).getTitle());

        // Tab 5 is the Closed tab in openConsole's tab list; waitFor keeps polling until the
        // reload has replaced the rows.
        tab(console, 5);
        waitFor(() -> shown(console).equals(Arrays.asList("#5 Room cleaning")));

        // Copies job 3 twenty-six times with fresh ids and call numbers 7 through 32, so the All
        // tab holds more jobs than one page.
        for (int i = 0; i < 26; i++) {
            JsonObject job = backend.find("Jobs", "ComplainId", 3).deepCopy();
            job.addProperty("DisplayCallNo", 7 + i);
            job.addProperty("ComplainId", backend.nextId("Jobs", "ComplainId"));
            backend.list("Jobs").add(job);
        }
        tab(console, 0);
        // Only 25 rows arrive on the first load, although 32 jobs exist on the backend.
        waitFor(() -> list(console).getAdapter() != null && list(console).getAdapter().getItemCount() == 25);
        // Scrolling to the last loaded row and laying the list out through shown triggers the next
        // page load: 25 plus the remaining 7 gives 32.
        list(console).scrollToPosition(24);
        shown(console);
        waitFor(() -> list(console).getAdapter().getItemCount() == 32);

        // hubReady comes first so that the registered job reaches the open console over the hub.
        hubReady();
        register("{\"PropertyId\":1,\"LocationId\":3,\"CallDescriptionsId\":5,\"CategoryId\":3,\"Priority\":2,\"IsGuestCall\":false}");
        View banner = console.getView().findViewById(R.id.new_job_alert);
        // A new job raises the banner instead of being inserted, which is why the count still
        // reads 32 below.
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(32, list(console).getAdapter().getItemCount());
        banner.performClick();
        // Tapping the banner reloads from the first page: the count drops back to 25, and the new
        // job, numbered 33 (one past the copies), is on top.
        waitFor(() -> list(console).getAdapter().getItemCount() == 25 && shown(console).get(0).equals("#33 Light not working"));

        // Moving job 3's LastUpdate later is what the assertion below expects to bring it to the
        // top after a refresh.
        backend.find("Jobs", "ComplainId", 3).addProperty("LastUpdate", "2030-01-01T00:00:00");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading that field
        // by reflection lets the test run the pull-to-refresh callback without a touch gesture.
        // getDeclaredField throws if the field is not there.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(visibleTab(console).getView().findViewById(R.id.swipeRefresh))).onRefresh();
        waitFor(() -> shown(console).get(0).equals("#3 Wake-up call"));
    }

    @Test
    public void closeNeedsAReasonShowsTheServersRefusalAndClosesTheJob() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#1").findViewById(R.id.btn_close).performClick();
        CloseJobConsoleActivity close = AppTestSupport.next(home, CloseJobConsoleActivity.class);
        // Tapping close before a reason is picked only shows the select-reason label in a dialog;
        // nothing is sent.
        close.findViewById(R.id.btn_close).performClick();
        assertEquals(Constant.LabelMap.get("CMB_DEF_SELECT_CLOSE_RASON"), AppTestSupport.latestDialogText());
        pickFirst(close, R.id.tv_selectReason);
        ((EditText) close.findViewById(R.id.et_content)).setText("Towels delivered");

        // job is the live backend record. Setting its CurrentStatus to CLS makes the server refuse
        // the next close.
        JsonObject job = backend.find("Jobs", "ComplainId", 1);
        job.addProperty("CurrentStatus", "CLS");
        close.findViewById(R.id.btn_close).performClick();
        // The expected toast text is the label for the key or, when LabelMap has no entry, the key
        // itself.
        String refusal = Constant.LabelMap.get("ERR_INVALID_JOB_STATUS") == null ? "ERR_INVALID_JOB_STATUS" : Constant.LabelMap.get("ERR_INVALID_JOB_STATUS");
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // A refused close leaves the screen open for another try.
        assertTrue(!close.isFinishing());

        // Back at OPN, the same close request goes through.
        job.addProperty("CurrentStatus", "OPN");
        close.findViewById(R.id.btn_close).performClick();
        // Waits for both the result dialog and the backend status CLS before tapping the dialog's
        // ok.
        waitFor(() -> AppTestSupport.latestDialogText() != null && backend.find("Jobs", "ComplainId", 1).get("CurrentStatus").getAsString().equals("CLS"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertTrue(close.isFinishing());
        // The frame is looked up again because the console is reloaded after the close; the check
        // below shows #1 gone from the Open tab.
        Fragment reloaded = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> shown(reloaded).equals(Arrays.asList("#6 Light not working", "#2 Leaking tap")));
        // The text typed in the close form is stored on the job as LastActionRemarks.
        assertEquals("Towels delivered", backend.find("Jobs", "ComplainId", 1).get("LastActionRemarks").getAsString());
    }

    @Test
    public void consoleSortsByCallNumber() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        console.getView().findViewById(R.id.sortJobsLL).performClick();
        Dialog sort = ShadowDialog.getLatestDialog();
        RecyclerView items = sort.findViewById(R.id.rvSortItems);
        // The sort dialog's RecyclerView has no children until it is laid out, so layout runs
        // before the rows are searched.
        layout(items);
        // Sort item 4's display text is used to find the matching row, and that row's ascending
        // control is tapped.
        String callNo = ComplainModelWrapper.getSortItem(4).getDisplayText();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tvSortDisplayText)).getText().toString().equals(callNo)) item.findViewById(R.id.rlAsc).performClick();
        }
        sort.findViewById(R.id.rlSort).performClick();
        // Ascending by call number turns the default order 6, 1, 2 into 1, 2, 6.
        waitFor(() -> shown(console).equals(Arrays.asList("#1 Extra towels", "#2 Leaking tap", "#6 Light not working")));
        // The chosen sort index 4 is saved under key_job_console_is_sorted; -1 is only the default
        // for a missing key.
        assertEquals(4, AppPreference.getInstance().getPreferenceInt("key_job_console_is_sorted", -1));
    }

    @Test
    public void consoleRefinedByCategoryKeepsTheFilter() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        refineByCategory(home, console, "Plumbing");
        waitFor(() -> shown(console).equals(Arrays.asList("#2 Leaking tap")));
        // The category filter is kept in the local database under CATG, and Plumbing is stored
        // there as id "2".
        assertEquals(Arrays.asList("2"), DBHelper.getFilters(DBAdapter.openDataBase(), DBHelper.DBFilters).get("CATG"));
    }

    @Test
    public void consolePropertiesChosenAddTheSecondHotel() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        console.getView().findViewById(R.id.rlPropImage).performClick();
        MultiplePropertySelectionActivity choose = AppTestSupport.next(home, MultiplePropertySelectionActivity.class);
        RecyclerView properties = choose.findViewById(R.id.RecyclerView);
        layout(properties);
        for (int i = 0; i < properties.getChildCount(); i++) {
            View item = properties.getChildAt(i);
            // Ticks only the property row labelled HIL; the other rows are left as they were.
            if (((TextView) item.findViewById(R.id.tv_item)).getText().toString().equals("HIL")) item.findViewById(R.id.rlTickContainer).performClick();
        }
        choose.findViewById(R.id.rlRight).performClick();
        // The selection screen's result goes back to Home, which hosts the console fragment.
        giveBack(home, choose);
        // Adding the second property brings a fourth job, and both property ids end up in the
        // saved preference set.
        waitFor(() -> shown(console).size() == 4);
        assertTrue(shown(console).contains("#2 Power failure"));
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), AppPreference.getInstance().getPreferenceSet("key_sel_props_job_console", null));
    }

    @Test
    public void consoleSearchesLoadedJobsThenAllJobs() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        // Tab 0 (All) is used so that the closed job #5 is among the loaded rows.
        Fragment console = openConsole(home, 0);
        SearchView search = home.findViewById(R.id.toolbarSearchView);
        // A query over the loaded rows filters the list locally: "clean" leaves only #5.
        search.setQuery("clean", false);
        idle();
        assertEquals(Arrays.asList("#5 Room cleaning"), shown(console));
        search.setQuery("towel", false);
        idle();
        // After "towel", searching all jobs opens the suggestion list. Its second entry loads #1
        // alone and hides the suggestions.
        console.getView().findViewById(R.id.rlSearchAllJobs).performClick();
        RecyclerView suggestions = console.getView().findViewById(R.id.rv_search);
        layout(suggestions);
        suggestions.getChildAt(1).findViewById(R.id.ll_tv_container).performClick();
        waitFor(() -> shown(console).equals(Arrays.asList("#1 Extra towels")) && console.getView().findViewById(R.id.ll_search_suggestion).getVisibility() == View.GONE);
    }

    @Test
    public void consoleReloadsOnTheHubsJobEvent() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        // With the hub joined, registering a job reloads the Open tab, and the new job #7 is
        // placed first.
        hubReady();
        register("{\"PropertyId\":1,\"LocationId\":3,\"CallDescriptionsId\":5,\"CategoryId\":3,\"Priority\":2,\"IsGuestCall\":false}");
        waitFor(() -> shown(console).get(0).equals("#7 Light not working"));
    }

    @Test
    public void myJobsListsTomsJobsByTabRefreshesLiveAndRefines() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("tom", "tom123");
        // My Jobs is a separate fragment in the same frame; its rows are read through its visible
        // child tab.
        home.findViewById(R.id.tv_my_jobs).performClick();
        idle();
        Fragment myJobs = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> !shown(list(myJobs)).isEmpty());
        tab(myJobs, 0);
        waitFor(() -> shown(list(myJobs)).size() == 3);
        // Two rows both read #2, so rows here are matched by their full text. row() returns only
        // the first row with a given number.
        assertEquals(Arrays.asList("#2 Power failure", "#2 Leaking tap", "#4 Light not working"), shown(list(myJobs)));
        tab(myJobs, 2);
        waitFor(() -> shown(list(myJobs)).equals(Arrays.asList("#4 Light not working")));
        tab(myJobs, 0);
        hubReady();
        // AssignedTo 3 gives the job to the logged-in user, since the job shows up in this user's
        // list.
        register("{\"PropertyId\":1,\"LocationId\":3,\"CallDescriptionsId\":3,\"CategoryId\":2,\"Priority\":2,\"IsGuestCall\":false,\"AssignedTo\":3}");
        waitFor(() -> shown(list(myJobs)).size() == 4 && shown(list(myJobs)).get(0).equals("#7 Leaking tap"));
        refineByCategory(home, myJobs, "Electrical");
        // Refining by Electrical keeps only the two jobs in that category, in the same order.
        waitFor(() -> shown(list(myJobs)).equals(Arrays.asList("#2 Power failure", "#4 Light not working")));
    }

    @Test
    public void crisisBannerOpensTheCrisisListWithItsActions() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        // This job is registered before the console opens, so the banner comes from the console's
        // first load rather than from a hub event.
        register("{\"PropertyId\":1,\"LocationId\":53,\"CallDescriptionsId\":4,\"CategoryId\":2,\"Priority\":4,\"IsGuestCall\":false}");
        Fragment console = openConsole(home);
        View banner = console.getView().findViewById(R.id.rlCrisis);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        CrisisCallActivity crisis = AppTestSupport.next(home, CrisisCallActivity.class);
        RecyclerView jobs = crisis.findViewById(R.id.rvInbox);
        // The crisis list holds only the new job, #7.
        waitFor(() -> shown(jobs).equals(Arrays.asList("#7 Flooding")));
        row(jobs, "#7").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Add_Remarks).performClick();
        remark("Pump on its way");
        // The crisis job's record id is 10 while its call number is 7, so the remark is checked on
        // the record found by id.
        waitFor(() -> "Pump on its way".equals(string(backend.find("Jobs", "ComplainId", 10), "LastRemarks")));
    }

    @Test
    public void detailsShowHistoryTagsAuditAndOpenOrRemoveAttachments() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        // Adds a PDF attachment to job 1 next to its existing image, so the details list holds two
        // files of different kinds. The content is the Base64 of the bytes of "%PDF-1.4".
        JsonObject pdf = new JsonObject();
        pdf.addProperty("CallRegAttachmentId", 2);
        pdf.addProperty("ComplainId", 1);
        pdf.addProperty("FileName", "invoice.pdf");
        pdf.addProperty("Base64String", Base64.getEncoder().encodeToString("%PDF-1.4".getBytes()));
        backend.list("JobAttachments").add(pdf);
        // A copy of the first GSR audit is attached to job 1, so the details screen has exactly
        // one audit to show.
        JsonObject gsr = backend.list("JobGSRAudits").get(0).getAsJsonObject().deepCopy();
        gsr.addProperty("ComplainId", 1);
        backend.list("JobGSRAudits").add(gsr);
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        Fragment console = openConsole(home);
        row(list(console), "#1").performClick();
        JobDetailsActivity details = AppTestSupport.next(home, JobDetailsActivity.class);
        LinearLayout history = details.findViewById(R.id.tv_call);
        // Job 1's history shows two entries.
        waitFor(() -> history.getChildCount() == 2);
        assertEquals("Lisa Chen", ((TextView) details.findViewById(R.id.tv_tagged_staff)).getText().toString());
        hubReady();
        // An update carrying a remark from staff 4, sent after hubReady so that the open details
        // screen receives it live. The Operation code is passed through as given.
        byLisa("Complain/Complain_Update", "{\"ComplainId\":1,\"Operation\":7,\"Remarks\":\"An iron as well\"}");
        waitFor(() -> "An iron as well".equals(((TextView) details.findViewById(R.id.tvRemarks)).getText().toString()));
        RecyclerView files = details.findViewById(R.id.rv_image_job_details);
        // layout runs inside the wait, so every poll lays the list out again before counting its
        // children.
        waitFor(() -> layout(files).getChildCount() == 2 && "towels.png".equals(((TextView) files.getChildAt(0).findViewById(R.id.title)).getText().toString()));
        // getNextStartedActivity takes the started intent off Robolectric's queue, so each check
        // sees only the activity started by the tap just before it: the image opens the pager, the
        // PDF opens the PDF screen.
        files.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(ImagesViewPagerActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        files.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals(LoadPdfActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // A long press followed by yes removes attachment 2 from the backend.
        files.getChildAt(1).findViewById(R.id.image).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> backend.find("JobAttachments", "CallRegAttachmentId", 2) == null);
        // The update reloads the details; the audit is shown once, not once more per load.
        assertEquals(1, ((LinearLayout) details.findViewById(R.id.tv_gsr)).getChildCount());

        // Finishing the details screen returns to the console, whose #1 row then shows the remark
        // that arrived live.
        details.finish();
        waitFor(() -> "An iron as well".equals(((TextView) row(console, "#1").findViewById(R.id.tvRemarks)).getText().toString()));
        tab(console, 5);
        waitFor(() -> shown(console).equals(Arrays.asList("#5 Room cleaning")));
        // Job 5, on the Closed tab, still has the original audit, which names its auditor in
        // tvLeftCenter.
        row(console, "#5").performClick();
        JobDetailsActivity audited = AppTestSupport.next(home, JobDetailsActivity.class);
        LinearLayout audit = audited.findViewById(R.id.tv_gsr);
        waitFor(() -> audit.getChildCount() == 1);
        assertEquals("Ada Admin", ((TextView) audit.getChildAt(0).findViewById(R.id.tvLeftCenter)).getText().toString());
    }

    @Test
    public void actionsShownFollowStatusAndRights() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home, 0);
        // For admin on the All tab: #2 offers close, park, reassign and reset; #4, which the
        // reopen test finds on the Parked tab, offers reopen instead of reassign and reset; #5
        // offers none of the five.
        assertEquals(Arrays.asList(R.id.btn_close, R.id.btn_park, R.id.btn_reassign, R.id.btn_reset), shownActions(console, "#2"));
        assertEquals(Arrays.asList(R.id.btn_close, R.id.btn_park, R.id.btn_reopen), shownActions(console, "#4"));
        assertEquals(Arrays.asList(), shownActions(console, "#5"));

        // A second login within the same test, as a user with fewer rights.
        HomeActivity maria = AppTestSupport.loginToHome("maria", "maria123");
        Fragment hers = openConsole(maria);
        // Seen reads "S" once this user's console has loaded, and it becomes "G" after the job's
        // actions are opened below.
        assertEquals("S", string(backend.find("Jobs", "ComplainId", 1), "Seen"));
        Dialog actions = longPress(hers, "#1");
        // Reset and copy-to-glitch are hidden for this user.
        assertEquals(View.GONE, actions.findViewById(R.id.btn_reset).getVisibility());
        assertEquals(View.GONE, actions.findViewById(R.id.btn_glitch).getVisibility());
        waitFor(() -> "G".equals(string(backend.find("Jobs", "ComplainId", 1), "Seen")));
    }

    @Test
    public void parkSetsTheReopenTime() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_park).performClick();
        ParkJobConsoleActivity park = AppTestSupport.next(home, ParkJobConsoleActivity.class);
        pickFirst(park, R.id.tv_selectReason);
        park.findViewById(R.id.tv_selectDateTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // tomorrow comes from the device clock, so the expected date moves with the day the test
        // runs.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The dialog is not cast to a date picker dialog; its DatePicker is found by walking the
        // window's view tree.
        views(picker.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        button(picker, Constant.LabelMap.get("BTN_OK")).performClick();
        ((EditText) park.findViewById(R.id.et_content)).setText("Part on order");
        park.findViewById(R.id.btn_park_close).performClick();
        waitFor(() -> "PRK".equals(string(backend.find("Jobs", "ComplainId", 2), "CurrentStatus")));
        // %tF formats the date as year-month-day. substring(0, 8) keeps only the year, the month
        // and the dash after it, so the day digits are not compared.
        assertTrue(string(backend.find("Jobs", "ComplainId", 2), "ParkReopenTime").startsWith(String.format("%tF", tomorrow).substring(0, 8)));
        // The text typed in the park form is stored as LastActionRemarks.
        assertEquals("Part on order", string(backend.find("Jobs", "ComplainId", 2), "LastActionRemarks"));
    }

    @Test
    public void reassignRefusesTheSameStaffThenMovesTheJob() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_reassign).performClick();
        ReAssignJobConsoleActivity reassign = AppTestSupport.next(home, ReAssignJobConsoleActivity.class);
        pickFirst(reassign, R.id.tv_selectReason);
        // Picking the job's current assignee is refused in a dialog before anything is sent.
        pickStaff(reassign, R.id.tv_selectAssignee, "Tom Berg");
        reassign.findViewById(R.id.btn_reAssign_close).performClick();
        assertEquals(Constant.LabelMap.get("ERR_STAFF_IS_ASSIGNED_SAME_COMPLAIN"), AppTestSupport.latestDialogText());
        pickStaff(reassign, R.id.tv_selectAssignee, "Maria Lopez");
        reassign.findViewById(R.id.btn_reAssign_close).performClick();
        // Picking another staff member moves the job; AssignedTo reads "2" through string().
        waitFor(() -> "2".equals(string(backend.find("Jobs", "ComplainId", 2), "AssignedTo")));
    }

    @Test
    public void reopenOpensAParkedJobAndItsConfirmationLeadsToTheWorkOrder() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        // Tab 3 is Parked, where #4 is listed.
        Fragment console = openConsole(home, 3);
        longPress(console, "#4").findViewById(R.id.btn_reopen).performClick();
        ReopenJobConsoleActivity reopen = AppTestSupport.next(home, ReopenJobConsoleActivity.class);
        pickFirst(reopen, R.id.tv_selectReason);
        // On the reopen screen, the submit button shares the id btn_park_close with the park
        // screen.
        reopen.findViewById(R.id.btn_park_close).performClick();
        waitFor(() -> reopen.isFinishing());
        assertEquals("OPN", string(backend.find("Jobs", "ComplainId", 4), "CurrentStatus"));
        assertEquals("true", string(backend.find("Jobs", "ComplainId", 4), "IsReopened"));

        // The confirmation screen is started from the reopen activity once it has finished.
        ConfirmationCallActivity confirm = AppTestSupport.next(reopen, ConfirmationCallActivity.class);
        confirm.findViewById(R.id.jobInfoLL).performClick();
        // The info dialog's open/close button combines the text "Open" with the CLOSED label.
        assertEquals("Open, " + Constant.LabelMap.get("CLOSED"), ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_close)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The first call in the confirmation list opens its job details, and the work-order action
        // there sets WONum.
        shadowOf((ListView) confirm.findViewById(R.id.callListView)).performItemClick(0);
        JobDetailsActivity details = AppTestSupport.next(confirm, JobDetailsActivity.class);
        details.findViewById(R.id.btn_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_manual_wo).performClick();
        waitFor(() -> "WO-1".equals(string(backend.find("Jobs", "ComplainId", 4), "WONum")));
    }

    @Test
    public void resetKeepsToThePropertysLimit() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#1").findViewById(R.id.btn_reset).performClick();
        ResetJobConsoleActivity reset = AppTestSupport.next(home, ResetJobConsoleActivity.class);
        // The reset screen is started with NO_IMAGES 1.
        assertEquals(1, reset.getIntent().getIntExtra("NO_IMAGES", 0));
        pickFirst(reset, R.id.tv_selectReason);
        extraTime(reset, 45);
        reset.findViewById(R.id.btn_park_close).performClick();
        // Asking for 45 extra minutes is refused with the max-time alert; 20 is accepted below, so
        // the property's limit lies between the two.
        assertEquals(Constant.ALERT_MESSAGE_MAXTIME_EXCEEDED, AppTestSupport.latestDialogText());
        extraTime(reset, 20);
        // Media id 9 keeps this photo's content URI apart from the others used in this class.
        pickPhoto(reset, R.id.gallary_pic, photo(reset.getCacheDir(), "gauge.jpg"), 9);
        reset.findViewById(R.id.btn_park_close).performClick();
        waitFor(() -> "20".equals(string(backend.find("Jobs", "ComplainId", 1), "TotalResetTime")));
        // The picked photo goes with the reset.
        assertEquals("1", string(backend.find("JobAttachments", "FileName", "gauge.jpg"), "ComplainId"));
    }

    @Test
    public void tagStaffAddsLisaToTheJob() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_tag).performClick();
        TagStaffJobConsoleActivity tag = AppTestSupport.next(home, TagStaffJobConsoleActivity.class);
        tag.findViewById(R.id.tv_selectStaff).performClick();
        TagStaffActivity staff = AppTestSupport.next(tag, TagStaffActivity.class);
        // The staff picker's expandable list fills in after the screen opens; tapChild waits for
        // it.
        tapChild(staff.getExpandableListView(), "Lisa Chen");
        staff.findViewById(R.id.selectBtnLL).performClick();
        giveBack(tag, staff);
        tag.findViewById(R.id.btn_TagStaff_close).performClick();
        // TaggedStaff becomes a JSON array holding only staff id 4.
        waitFor(() -> backend.find("Jobs", "ComplainId", 2).getAsJsonArray("TaggedStaff").toString().equals("[4]"));
    }

    @Test
    public void remarkFromTheListIsSavedAndShown() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_Add_Remarks).performClick();
        remark("Washer replaced");
        // The new remark shows in the console row as well as on the backend record.
        waitFor(() -> "Washer replaced".equals(((TextView) row(console, "#2").findViewById(R.id.tvRemarks)).getText().toString()));
        assertEquals("Washer replaced", string(backend.find("Jobs", "ComplainId", 2), "LastRemarks"));
    }

    @Test
    public void copyToGlitchOpensNewGlitchWithTheJob() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_glitch).performClick();
        idle();
        Fragment opened = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The glitch form opens in the same frame and carries job 2's description id and location
        // id as string arguments.
        assertTrue(opened instanceof NewGlitchFragment);
        assertEquals("3", opened.getArguments().getString("DESCRIPTION_ID"));
        assertEquals("53", opened.getArguments().getString("LOCATION_ID"));
    }

    @Test
    public void workOrderSendsTheJobToMaintenance() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_manual_wo).performClick();
        // The work-order action needs no form: it goes straight to the update-success dialog.
        waitFor(() -> Constant.LabelMap.get("TS_UPDATE_SUCCESS").equals(AppTestSupport.latestDialogText()));
        assertEquals("WO-1", string(backend.find("Jobs", "ComplainId", 2), "WONum"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        Fragment reloaded = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(() -> !shown(reloaded).isEmpty());
        // Once the job has a work-order number, the manual work-order action is hidden for it.
        assertEquals(View.GONE, longPress(reloaded, "#2").findViewById(R.id.btn_manual_wo).getVisibility());
    }

    @Test
    public void attachmentFromTheGalleryIsAddedToTheJob() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = photo(home.getCacheDir(), "tap.jpg");
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // The fake cursor answers every column lookup with column 0 and every string read with the
        // photo's path. This lets the app turn the picked document URI into a file on disk.
        shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return photo.getPath();
            }

            @Override
            public void close() {
            }
        });
        Fragment console = openConsole(home);
        longPress(console, "#2").findViewById(R.id.btn_Add_Attachment).performClick();
        AttachmentActivity attach = AppTestSupport.next(home, AttachmentActivity.class);
        attach.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(attach).getNextStartedActivityForResult().intent;
        // The gallery intent the app started is answered with the document URI, as a picker would
        // return it.
        shadowOf(attach).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // A second photo is marked in the viewer, which is then turned back to the first before OK.
        pickPhoto(attach, R.id.gallery, photo(home.getCacheDir(), "drip.jpg"), 8);
        idle();
        // Tapping the second thumbnail opens the image viewer on it.
        layout(attach.findViewById(R.id.RecyclerView)).getChildAt(1).findViewById(R.id.image_container).performClick();
        ImagesViewPagerActivity viewer = AppTestSupport.next(attach, ImagesViewPagerActivity.class);
        viewer.findViewById(R.id.imageFAB).performClick();
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(0);
        viewer.findViewById(R.id.submit_text).performClick();
        giveBack(attach, viewer);
        attach.findViewById(R.id.rlRight).performClick();
        giveBack(home, attach);
        waitFor(() -> backend.find("JobAttachments", "ComplainId", 2) != null);
        // Only the first photo, tap.jpg, is checked to have been added to job 2.
        assertEquals("tap.jpg", string(backend.find("JobAttachments", "ComplainId", 2), "FileName"));
    }

    @Test
    public void aParcelledJobAndStaffKeepReporterTagsTimeOutAndSkills() {
        RoomTsCall call = new RoomTsCall();
        call.setReportedBy("Lisa Chen");
        call.setTaggedStaffsToShow("Tom Berg");
        TagStaffs tag = new TagStaffs();
        tag.setStaffId("3");
        call.setTagStaffs(new ArrayList<>(Arrays.asList(tag)));
        call.setDateTimeOut("2026-12-15T12:00:00");
        StaffModel staff = new StaffModel();
        Skill skill = new Skill();
        skill.setId(2);
        staff.setSkills(new ArrayList<>(Arrays.asList(skill)));
        Parcel parcel = Parcel.obtain();
        // Both objects are written into the same parcel, so they must be read back in the same
        // order after the position is reset to 0.
        call.writeToParcel(parcel, 0);
        staff.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RoomTsCall callBack = RoomTsCall.CREATOR.createFromParcel(parcel);
        StaffModel staffBack = StaffModel.CREATOR.createFromParcel(parcel);
        // Reported-by, tags shown, tagged staff id, time out and skill id all survive the round
        // trip.
        assertEquals(Arrays.asList("Lisa Chen", "Tom Berg", "3", "2026-12-15T12:00:00", 2), Arrays.asList(callBack.getReportedBy(),
                callBack.getTaggedStaffsToShow(), callBack.getTagStaffs().get(0).getStaffId(), callBack.getDateTimeOut(), staffBack.getSkills().get(0).getId()));
    }

    // ---- helpers: the user's taps on the app's own views ----

    static Fragment openConsole(HomeActivity home) {
        // Defaults to tab 1, Open, which the console shows first.
        return openConsole(home, 1);
    }

    /** Drawer → Job Console (Home opens it on Open), then, once that list is in, the status tab (0 All, 1 Open, 2 Unassigned, 3 Parked, 4 SNL, 5 Closed). */
    static Fragment openConsole(HomeActivity home, int tab) {
        home.findViewById(R.id.tv_job_console).performClick();
        idle();
        Fragment console = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Waits for rows before switching tabs. A tab with no jobs would never satisfy either
        // wait.
        waitFor(() -> !shown(console).isEmpty());
        if (tab != 1) {
            tab(console, tab);
            waitFor(() -> !shown(console).isEmpty());
        }
        return console;
    }

    static void tab(Fragment parent, int position) {
        ((TabLayout) parent.getView().findViewById(R.id.tab_layout)).getTabAt(position).view.performClick();
        idle();
    }

    static Fragment visibleTab(Fragment parent) {
        // Takes the first child fragment that has a view and a true user-visible hint; a created
        // view alone does not tell the pages apart.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint()) return f;
        }
        throw new AssertionError("no tab shown");
    }

    static RecyclerView list(Fragment parent) {
        return visibleTab(parent).getView().findViewById(R.id.RecyclerView);
    }

    /** Lays the shown tab's list out and reads each row's number and description. */
    static List<String> shown(Fragment parent) {
        return shown(list(parent));
    }

    /**
     * Only laid-out children are read, so rows that fall outside the 1080 by 1920 area are missing
     * from the result.
     */
    static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = layout(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Row text is the call number, a space, then the description, for example "#1 Extra
            // towels".
            out.add(((TextView) row.findViewById(R.id.tvCallNo)).getText() + " " + ((TextView) row.findViewById(R.id.tvJobDescription)).getText());
        }
        return out;
    }

    static RecyclerView layout(RecyclerView rv) {
        // Measuring and laying out at an exact size makes the RecyclerView create children for the
        // rows that fit, without waiting for a frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View row(Fragment parent, String number) {
        return row(list(parent), number);
    }

    static View row(RecyclerView rv, String number) {
        // shown is called for its layout side effect, so that the children exist before they are
        // searched.
        shown(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The first row with an equal call number wins, so a duplicate number such as #2
            // returns the row that comes earlier.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tvCallNo)).getText().toString().equals(number)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + number);
    }

    static Dialog longPress(Fragment parent, String number) {
        row(parent, number).performLongClick();
        idle();
        // Relies on the long press having opened a dialog; otherwise an older dialog may be
        // returned.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The order of this array sets the order of shownActions' result.
     */
    static final int[] ACTIONS = {R.id.btn_close, R.id.btn_park, R.id.btn_reassign, R.id.btn_reopen, R.id.btn_reset};

    /** The status actions the job's action dialog offers. */
    static List<Integer> shownActions(Fragment parent, String number) {
        Dialog dialog = longPress(parent, number);
        List<Integer> out = new ArrayList<>();
        for (int id : ACTIONS) if (dialog.findViewById(id).getVisibility() == View.VISIBLE) out.add(id);
        // The dialog is dismissed so that the next longPress reads a fresh dialog.
        dialog.dismiss();
        return out;
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        // Depth-first walk in pre-order: the root comes before its children.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    static Button button(Dialog dialog, String text) {
        // Returns the first button in the dialog's view tree whose text equals the text given.
        for (Button b : views(dialog.getWindow().getDecorView(), Button.class)) if (b.getText().toString().equals(text)) return b;
        throw new AssertionError("no button " + text);
    }

    /** Reset's extra time: the time picker set to 0 h and the minutes given. */
    static void extraTime(Activity reset, int minutes) {
        reset.findViewById(R.id.tv_selectDateTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hours are fixed at 0, so 45 means 45 minutes of extra time.
        picker.updateTime(0, minutes);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the staff picker field, taps the named staff (all staff shown) and hands the result back. */
    static void pickStaff(Activity screen, int field, String name) {
        screen.findViewById(field).performClick();
        StaffDepartmentActivity staff = AppTestSupport.next(screen, StaffDepartmentActivity.class);
        // tv_all shows staff from every group before the name is searched.
        staff.findViewById(R.id.tv_all).performClick();
        tapChild(staff.getExpandableListView(), name);
        giveBack(screen, staff);
    }

    static void tapChild(ExpandableListView list, String name) {
        // The staff list comes from the stand-in after the screen opens.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((StaffModel) adapter.getChild(g, c)).getDescription().equals(name)) {
                    // The group is expanded first, since only the children of an expanded group
                    // have a flat list position.
                    list.expandGroup(g);
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The item click goes through the list as a user's tap would, at the child's
                    // flat position with its adapter id.
                    list.performItemClick(null, flat, adapter.getChildId(g, c));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no staff " + name);
    }

    /** Refine → Category → the category named → Apply, with the result handed back to Home. */
    static void refineByCategory(HomeActivity home, Fragment console, String category) {
        console.getView().findViewById(R.id.refineJobsLL).performClick();
        FiltersActivity filters = AppTestSupport.next(home, FiltersActivity.class);
        filters.findViewById(R.id.category).performClick();
        ListView options = filters.findViewById(R.id.filterList);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Clicks every option whose name matches; with unique names that is one click.
            if (((ReasonModel) options.getAdapter().getItem(i)).getReasonName().equals(category)) shadowOf(options).performItemClick(i);
        }
        filters.findViewById(R.id.applyFilter).performClick();
        giveBack(home, filters);
    }

    /** Taps the picker field, takes the first reason offered and hands the result back. */
    static void pickFirst(Activity screen, int field) {
        screen.findViewById(field).performClick();
        SelectReasonActivity picker = AppTestSupport.next(screen, SelectReasonActivity.class);
        // Item 0, the first reason, is chosen.
        shadowOf((ListView) picker.findViewById(R.id.lv_Reason)).performItemClick(0);
        giveBack(screen, picker);
    }

    /** The remark box the action opens: types the text and taps OK. */
    static void remark(String text) {
        // The latest dialog must be the remark box that the action just opened.
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.etContent)).setText(text);
        box.findViewById(R.id.yes).performClick();
        idle();
    }

    static String string(JsonObject o, String field) {
        // Returns null for a missing field or JSON null. Otherwise it gives the value as text: a
        // number 2 becomes "2" and a boolean true becomes "true".
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** A 2x2 photo as a camera or gallery would leave it. */
    static File photo(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // A new BufferedImage starts out all black; ImageIO writes it as a JPEG file.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The gallery that the screen's button opens answers with the photo, as Android's picker would. */
    static void pickPhoto(Activity screen, int button, File photo, int mediaId) {
        screen.findViewById(button).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The media id is appended to the external images content URI. That URI and the file are
        // handed to AppTestSupport.PickedFiles.serve, and the returned URI is the picker's result.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(AppTestSupport.PickedFiles.serve(Uri.parse("content://media/external/images/media/" + mediaId), photo)));
    }

    static void giveBack(Activity parent, Activity child) {
        // Passes the child's result code and result intent to the parent as if the child had
        // finished. The child's own launch intent stands for the request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** A job registered in the stand-in by Lisa (front office), as her new-job screen would. */
    static void register(String job) throws Exception {
        // The route takes a JSON array, so the single job is wrapped in brackets.
        byLisa("Complain/RegisterCall", "[" + job + "]");
    }

    /** Another user's request, answered by the stand-in (which tells the hub's clients). */
    static void byLisa(String route, String body) throws Exception {
        Backend.Call call = new Backend.Call();
        call.body = body;
        // The request is sent as staff 4 and answered directly by the backend route, not through
        // the app.
        call.staff = backend.staff("4");
        backend.routeFor(route).answer(call);
    }

    /** The app's JobSignalRService has joined the stand-in's KSHub for its properties. */
    static void hubReady() {
        // Ready means the KSHub has a client and its first client has registered
        // RegisterForProperties.
        waitFor(() -> !backend.clients("KSHub").isEmpty() && backend.clients("KSHub").get(0).registered.containsKey("RegisterForProperties"));
    }
}
