/*
 * Robolectric tests that log in through AppTestSupport, drive HomeActivity and the screens it
 * starts by clicking views, and check both the widgets and the JSON records held by the shared
 * backend object. Work that answers later is awaited with waitFor or flushed with idle before each
 * assertion. Screens started for a result are built by hand from the recorded intent, and their
 * result is fed back to the caller with receiveResult. The private helpers at the end open the
 * reviews tab, refine by rating, feed QR scan results, lay views out at a fixed 1080x1920 so rows
 * get created, find rows or views by text or type, tap the rating dial, and read a chart's data by
 * reflection.
 */
package com.evnodex.android.reports;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.idle;
import static com.evnodex.android.AppTestSupport.next;
import static com.evnodex.android.AppTestSupport.texts;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.fragment.CompetitiorTabFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.InboxActivity;
import com.evnodex.android.inneractivity.NPSFeedbackActivity;
import com.evnodex.android.inneractivity.NPSRatingActivity;
import com.evnodex.android.inneractivity.PieChartKnowRenderer;
import com.evnodex.android.inneractivity.ReviewFiltersActivity;
import com.evnodex.android.inneractivity.ShiftDetailActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.inneractivity.TonesActivity;
import com.evnodex.android.model.RevenueModel;
import com.evnodex.android.model.ReviewsModel;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Messages;

/** Revenue, reviews, web authorisation, shifts, inbox, settings and NPS feedback. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * The shared rule from AppTestSupport is applied around every test in this class.
     */
    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void revenueReportShowsThisWeekAgainstLastFromTheStandInsRows() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        home.findViewById(R.id.tv_knowrevenue_reports).performClick();
        // The view is null-checked first because chartData on a null chart would fail inside
        // Field.get instead of simply waiting.
        waitFor(() -> home.findViewById(R.id.chartOCC) != null && chartData(home.findViewById(R.id.chartOCC)) != null);
        ChartData<?> data = chartData(home.findViewById(R.id.chartOCC));
        assertEquals(2, data.getDataSets().size());
        // The first data set is last week and the second is this week, matching the label checked
        // next.
        DataSet<?> lastWeek = data.getDataSets().get(0), thisWeek = data.getDataSets().get(1);
        assertEquals("Last Week", lastWeek.getLabel());
        assertEquals(7, thisWeek.getEntries().size());
        // The first entry of this week is expected as a percentage: 74 * 100 / 120 = 61.666…,
        // compared with a tolerance of 0.01.
        assertEquals(74 * 100f / 120, thisWeek.getEntries().get(0).getValue(), 0.01f);
        // Switching to the data view fills a ListView of RevenueModel rows, and the room revenue
        // is compared as text, so it must carry exactly two decimals.
        home.findViewById(R.id.layout_dataview).performClick();
        ListView rows = home.findViewById(R.id.listView);
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("11695.00", ((RevenueModel) rows.getAdapter().getItem(0)).getRoomRev());
    }

    /** Findings 3 and 21: the tab follows its own refine flag, and applies the saved filter and sort. */
    @Test
    public void reviewsFromTheDrawerFilterAndSortAsTheFilterScreenSaves() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        // With this preference cleared before the tab opens, all 12 reviews are listed; ticking
        // ratings 4 and 5 then leaves 11.
        AppPreference.getInstance().setPreferenceBoolean("key_job_console_is_refined", false);
        RecyclerView list = openReviewsTab(home);
        assertEquals(12, list.getAdapter().getItemCount());

        refineByRating(home, 4, 5);
        assertEquals(11, list.getAdapter().getItemCount());

        home.findViewById(R.id.sortJobsLL).performClick();
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the fifth sort option (position and id 4) with a null view, then confirms it
        // with the positive button.
        sort.getListView().performItemClick(null, 4, 4);
        sort.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("* * * *", titleAndRating(list, 0));

        // Reopening the tab must keep both the saved filter (11 rows) and the saved sort (same
        // first row).
        list = openReviewsTab(home);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("* * * *", titleAndRating(list, 0));
    }

    /** The filter screen opens with the ratings the tab applies, so a second refine adds to them. */
    @Test
    public void theFilterScreenOpensWithTheAppliedRatings() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        RecyclerView list = openReviewsTab(home);
        // On the first refine nothing is ticked, so the list is empty and rating 3 leaves one
        // review; the second refine opens with [3] already ticked, and adding 4 gives five
        // reviews.
        assertEquals(List.of(), refineByRating(home, 3));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(List.of(3), refineByRating(home, 4));
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** The drawer's reviews open on the dashboard, which lists the chosen property's review sites. */
    @Test
    public void reviewSitesOfTheChosenPropertyShowOnTheReviewsDashboard() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        home.findViewById(R.id.tv_reviews).performClick();
        // Both the list view and its adapter appear only after the dashboard's data arrives, so
        // both are awaited.
        waitFor(() -> home.findViewById(R.id.listView_reviews) != null && ((ListView) home.findViewById(R.id.listView_reviews)).getAdapter() != null);
        ListView sites = home.findViewById(R.id.listView_reviews);
        assertEquals(3, sites.getAdapter().getCount());
        assertEquals("HBR", ((TextView) home.findViewById(R.id.propertyTextView)).getText().toString());

        home.findViewById(R.id.LL_Property).performClick();
        // peekNextStartedActivity leaves the intent queued, and it is kept so the selector's
        // result can be handed back for that request.
        Intent started = shadowOf(home).peekNextStartedActivity();
        SinglePropertySelectorActivity selector = next(home, SinglePropertySelectorActivity.class);
        AppTestSupport.clickText(selector.getWindow().getDecorView(), "HIL");
        // Robolectric does not return results by itself, so the selector's result code and intent
        // are delivered to home here.
        shadowOf(home).receiveResult(started, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // After picking HIL the dashboard reloads to two sites, and the second of them is Expedia.
        waitFor(() -> sites.getAdapter().getCount() == 2);
        assertEquals("HIL", ((TextView) home.findViewById(R.id.propertyTextView)).getText().toString());
        assertEquals("Expedia", ((ReviewsModel) sites.getAdapter().getItem(1)).getName());
    }

    /** Finding 21: the competitor search keeps the compared rows whose name holds the query; a new Compare shows its own rows. */
    @Test
    public void competitorSearchKeepsTheMatchingComparedRows() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        home.findViewById(R.id.tv_reviews).performClick();
        idle();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Measuring and laying out the pager lets the selected page's views exist before they are
        // looked up below.
        layOut(home.findViewById(R.id.pager));
        for (int row : new int[]{R.id.firstOrg, R.id.secOrg, R.id.kpi, R.id.source})
            home.findViewById(R.id.selectRL).findViewById(row).findViewById(R.id.textView).performClick();
        home.findViewById(R.id.btn_compare).performClick();
        ExpandableListView compared = home.findViewById(R.id.expList);
        // A group's children are only created once it is expanded and laid out, so texts() can see
        // "Service" only after both steps.
        compared.expandGroup(0);
        layOut(compared);
        assertTrue(texts(compared).contains("Service"));

        ((SearchView) home.findViewById(R.id.SearchReview)).setQuery("BOOK", false);
        compared = home.findViewById(R.id.expList);
        assertEquals(1, compared.getExpandableListAdapter().getGroupCount());
        assertEquals("Source", compared.getExpandableListAdapter().getGroup(0));
        compared.expandGroup(0);
        layOut(compared);
        assertTrue(texts(compared).contains("Booking.com"));
        assertFalse(texts(compared).contains("TripAdvisor"));

        ((SearchView) home.findViewById(R.id.SearchReview)).setQuery("", false);
        // With the query cleared, the toolbar icon returns to the selection rows, where the
        // department row is picked before comparing again.
        home.getToolbar().findViewById(R.id.imageViewRight1).performClick();
        home.findViewById(R.id.selectRL).findViewById(R.id.department).findViewById(R.id.textView).performClick();
        home.findViewById(R.id.btn_compare).performClick();
        compared = home.findViewById(R.id.expList);
        // Three groups and "Banquets" show the new compare's rows rather than the earlier filtered
        // ones.
        assertEquals(3, compared.getExpandableListAdapter().getGroupCount());
        compared.expandGroup(0);
        layOut(compared);
        assertTrue(texts(compared).contains("Banquets"));
    }

    /** Comparing the first and third hotels shows the third one's name and figures in the second column. */
    @Test
    public void competitorCompareShowsTheTwoCheckedHotels() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        home.findViewById(R.id.tv_reviews).performClick();
        idle();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        layOut(home.findViewById(R.id.pager));
        for (int row : new int[]{R.id.firstOrg, R.id.thirdOrg, R.id.kpi})
            home.findViewById(R.id.selectRL).findViewById(row).findViewById(R.id.textView).performClick();
        home.findViewById(R.id.btn_compare).performClick();
        // The second hotel column must show the third hotel's name when the first and third rows
        // are picked.
        assertEquals(CompetitiorTabFragment.hotel3, ((TextView) home.findViewById(R.id.hotel2)).getText().toString());
        ExpandableListView compared = home.findViewById(R.id.expList);
        compared.expandGroup(0);
        layOut(compared);
        // The expanded first group must hold 43.15 and must not hold 63.14.
        assertTrue(texts(compared).contains("43.15"));
        assertFalse(texts(compared).contains("63.14"));
    }

    @Test
    public void webLoginIsAuthorisedByItsQrCodeOrDenied() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        // Opens the screen that holds the scan button and the approval status text.
        home.findViewById(R.id.layout_scan).performClick();
        idle();
        TextView status = home.findViewById(R.id.tvAccessApproved);

        // This payload carries PropertyId 1, StaffId 4 and a token, so it is expected to be
        // approved and stored with the test device id and UserId 4.
        scan(home, RESULT_OK_WITH("{\"PropertyId\":1,\"StaffId\":4,\"WebSessionID\":\"WEB-77\",\"IdentifierToken\":\"TK\"}"));
        waitFor(() -> Constant.LabelMap.get("LBL_ACCESS_APPROVED").equals(status.getText().toString()));
        JsonObject granted = backend.find("WebAuthorizations", "WebSessionID", "WEB-77");
        assertEquals(AppTestSupport.DEVICE_ID, granted.get("DeviceId").getAsString());
        assertEquals(4, granted.get("UserId").getAsInt());

        // A code for PropertyId 2 shows the denied label and stores nothing for WEB-78.
        scan(home, RESULT_OK_WITH("{\"PropertyId\":2,\"StaffId\":4,\"WebSessionID\":\"WEB-78\"}"));
        waitFor(() -> Constant.LabelMap.get("ERR_ACCESS_PROPERTY_DENIED").equals(status.getText().toString()));
        assertEquals(null, backend.find("WebAuthorizations", "WebSessionID", "WEB-78"));

        // A null result is sent as RESULT_CANCELED with no data, and only a cancel toast follows.
        scan(home, null);
        assertEquals(Constant.LabelMap.get("LBL_SCAN_CANCELLED"), ShadowToast.getTextOfLatestToast());
    }

    /** A QR code holding JSON whose fields have the wrong types is reported as unreadable and sends nothing. */
    @Test
    public void aQrCodeWithWrongFieldTypesIsReportedUnreadable() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        home.findViewById(R.id.layout_scan).performClick();
        idle();
        // PropertyId is a string here instead of a number, so exactly one toast is shown and no
        // record is written.
        scan(home, RESULT_OK_WITH("{\"PropertyId\":\"HBR\",\"StaffId\":4,\"WebSessionID\":\"WEB-79\"}"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(null, backend.find("WebAuthorizations", "WebSessionID", "WEB-79"));
    }

    @Test
    public void myShiftStartsAndEndsOnlyWithoutOpenJobs() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        TextView shift = home.findViewById(R.id.tv_shift);
        // The shift state at login is not fixed, so the shift is started first when the button
        // still offers to start it.
        if (shift.getText().toString().equals(Constant.LabelMap.get("BTN_START_SHIFT"))) {
            home.findViewById(R.id.layout_shift).performClick();
            waitFor(() -> shift.getText().toString().equals(Constant.LabelMap.get("BTN_END_SHIFT")));
        }
        // Checks that the JSON text of staff 2's OnShift array contains "1".
        assertTrue(backend.staff("2").getAsJsonArray("OnShift").toString().contains("1"));

        // The refusal text is the label, one space, then the property code HBR.
        String refused = Constant.LabelMap.get("OPENJOBS_PROPERTY_INFORMATION") + " HBR";
        home.findViewById(R.id.layout_shift).performClick();
        waitFor(() -> ShadowToast.showedToast(refused));
        assertEquals(Constant.LabelMap.get("BTN_END_SHIFT"), shift.getText().toString());

        // Closing job 1 in the backend clears the open-job block, so the next click ends the shift
        // and empties OnShift.
        backend.find("Jobs", "ComplainId", 1).addProperty("CurrentStatus", "CLS");
        home.findViewById(R.id.layout_shift).performClick();
        waitFor(() -> shift.getText().toString().equals(Constant.LabelMap.get("BTN_START_SHIFT")));
        assertEquals(0, backend.staff("2").getAsJsonArray("OnShift").size());
    }

    @Test
    public void sharedLoginStartsItsShiftPerProperty() throws Exception {
        // This login opens ShiftDetailActivity with two property rows instead of toggling the
        // shift directly.
        HomeActivity home = AppTestSupport.loginToHome("tom", "tom123");
        home.findViewById(R.id.layout_shift).performClick();
        ShiftDetailActivity shifts = next(home, ShiftDetailActivity.class);
        RecyclerView rows = shifts.findViewById(R.id.rvShiftDetails);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        clickRow(rows, 1);
        shifts.findViewById(R.id.btn_start_shift).performClick();
        // Starting the shift for the second row leaves OnShift as exactly [2].
        waitFor(() -> backend.staff("3").getAsJsonArray("OnShift").toString().equals("[2]"));

        // The row list is awaited again after the start, before its views are touched.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Toasts are reset so the latest toast can only be the one from ending the shift.
        ShadowToast.reset();
        layOut(rows);
        ImageView tick = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivChkBox);
        // Row 1 is clicked again only when its check image is not built from checkbox_fill, so the
        // end request covers that row whatever state the list was left in.
        if (shadowOf(tick.getDrawable()).getCreatedFromResId() != R.drawable.checkbox_fill) clickRow(rows, 1);
        shifts.findViewById(R.id.btn_end_shift).performClick();
        // Ending is refused with the HIL message, and OnShift still reads [2].
        assertEquals(Constant.LabelMap.get("OPENJOBS_PROPERTY_INFORMATION") + " HIL", ShadowToast.getTextOfLatestToast());
        assertEquals("[2]", backend.staff("3").getAsJsonArray("OnShift").toString());
    }

    @Test
    public void inboxInTheRightDrawerCountsReadsOneAndMarksAllRead() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        TextView badge = home.findViewById(R.id.txt_notification_count);
        RecyclerView inbox = home.findViewById(R.id.rv_messagin);
        // Waits for an unread count of 2 and at least four inbox rows; one system notification
        // must have been posted.
        waitFor(() -> "2".equals(badge.getText().toString()) && inbox.getAdapter() != null && inbox.getAdapter().getItemCount() >= 4);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        layOut(inbox);
        // clickRowWithText searches only rows already attached, so the list is laid out first.
        clickRowWithText(inbox, "Glitch assigned");
        waitFor(() -> "1".equals(badge.getText().toString()));
        // Reading one message marks only message 2; message 3 stays unread until mark-all.
        assertTrue(backend.find("Messages", "Num", 2).get("IsRead").getAsBoolean());
        assertFalse(backend.find("Messages", "Num", 3).get("IsRead").getAsBoolean());

        // The left icon opens a confirmation dialog, and its yes button marks every message read
        // and hides the badge.
        home.findViewById(R.id.layout_icon_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
        assertTrue(backend.find("Messages", "Num", 3).get("IsRead").getAsBoolean());
    }

    @Test
    public void fullInboxPagesAndSearches() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("maria", "maria123");
        // Sends 30 extra messages so the inbox needs more than one page.
        for (int i = 1; i <= 30; i++) Messages.send(backend, 2, 1, 0, "Notice " + i, "Linen delivery " + i);
        home.findViewById(R.id.rlBottom).performClick();
        InboxActivity inbox = next(home, InboxActivity.class);
        RecyclerView list = inbox.findViewById(R.id.rvInbox);
        // The first page holds 25 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 25);
        assertEquals(25, list.getAdapter().getItemCount());
        // Scrolling to position 24, the last row of the first page, and laying out loads the next
        // page: 32 − 25 = 7 more rows.
        list.scrollToPosition(24);
        layOut(list);
        waitFor(() -> list.getAdapter().getItemCount() == 32);

        ((SearchView) inbox.findViewById(R.id.searchView_Inbox)).setQuery("reassigned", true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rightDrawerSwitchesAndToneAreSaved() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        View settings = home.findViewById(R.id.layout_settings);
        // Opens the tone list, picks position 4, then toggles the mute switch between the
        // right-icon clicks.
        home.findViewById(R.id.layout_icon_right).performClick();
        settings.findViewById(R.id.tv_default).performClick();
        ListView tones = home.findViewById(R.id.lv_Tone);
        tones.performItemClick(null, 4, 4);
        home.findViewById(R.id.layout_icon_right).performClick();
        ((SwitchCompat) settings.findViewById(R.id.switch_mute_notification)).performClick();
        home.findViewById(R.id.layout_icon_right).performClick();
        JsonObject saved = backend.staff("4").getAsJsonObject("Settings");
        // The preferences change when the stand-in's answer arrives.
        waitFor(() -> saved.get("NotificationTone").getAsString().equals("chord.mp3")
                && "key_yes".equals(AppPreference.getInstance().getPrefrence("key_notification_mute"))
                && "chord".equals(AppPreference.getInstance().getPrefrence("key_notification_tone_name")));
        // The mute flag is stored as the number 1.
        assertEquals(1, saved.get("IsNotificationMute").getAsInt());
    }

    @Test
    public void rightDrawerSwitchWithoutAToneChoiceIsSaved() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        View settings = home.findViewById(R.id.layout_settings);
        home.findViewById(R.id.layout_icon_right).performClick();
        ((SwitchCompat) settings.findViewById(R.id.switch_mute_notification)).performClick();
        home.findViewById(R.id.layout_icon_right).performClick();
        // With no tone chosen, flushing pending work is enough for the switch to be saved.
        idle();
        assertEquals(1, backend.staff("4").getAsJsonObject("Settings").get("IsNotificationMute").getAsInt());
    }

    @Test
    public void rightDrawerToneIsSavedWhenTheInboxOpensBeforeTheAnswer() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        View settings = home.findViewById(R.id.layout_settings);
        home.findViewById(R.id.layout_icon_right).performClick();
        settings.findViewById(R.id.tv_default).performClick();
        ((ListView) home.findViewById(R.id.lv_Tone)).performItemClick(null, 4, 4);
        home.findViewById(R.id.layout_icon_right).performClick();
        // The inbox is opened through the badge straight after the drawer clicks, before the
        // answer is flushed, and the tone must still be saved.
        home.findViewById(R.id.layout_icon_right).performClick();
        home.getToolbar().findViewById(R.id.layout_badge).performClick();
        idle();
        assertEquals("chord.mp3", backend.staff("4").getAsJsonObject("Settings").get("NotificationTone").getAsString());
    }

    @Test
    public void settingsScreenSavesSwitchAndTone() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        home.findViewById(R.id.layout_menu_settings).performClick();
        idle();
        // The settings screen is the fragment placed in R.id.frame.
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
        ((SwitchCompat) screen.findViewById(R.id.switch_mute_notification)).performClick();
        JsonObject saved = backend.staff("4").getAsJsonObject("Settings");
        // The switch is saved right away, without closing the screen.
        waitFor(() -> "key_yes".equals(AppPreference.getInstance().getPrefrence("key_notification_mute")));
        assertEquals(1, saved.get("IsNotificationMute").getAsInt());

        screen.findViewById(R.id.tv_default).performClick();
        TonesActivity tones = next(home, TonesActivity.class);
        ((ListView) tones.findViewById(R.id.lv_Tone)).performItemClick(null, 8, 8);
        tones.findViewById(R.id.selectBtnLL).performClick();
        waitFor(() -> saved.get("NotificationTone").getAsString().equals("keys.mp3"));
        waitFor(() -> "keys".equals(AppPreference.getInstance().getPrefrence("key_notification_tone_name")));
    }

    @Test
    public void feedbackReportedByTheSyncIsRatedAndAnswered() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm carries the background sync, and sending its PendingIntent runs
        // it.
        ShadowAlarmManager.ScheduledAlarm sync = shadowOf(alarms).getNextScheduledAlarm();
        sync.operation.send();
        waitFor(() -> EvnoDexApplication.mBackgroundSyncResponse.getAvailableFeedbackId() == 1);

        // Reopening HomeActivity with key_from set to key_notification makes it start
        // NPSRatingActivity.
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("key_from", "key_notification");
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, reopen).setup().get();
        NPSRatingActivity rating = next(again, NPSRatingActivity.class);
        // A tap at 32 degrees picks the 10, which is stored as Rating 10.
        tapRating(rating, 32);
        rating.findViewById(R.id.button_submit).performClick();
        waitFor(() -> shadowOf(rating).peekNextStartedActivity() != null);
        // This record is read again after the comment is sent, so those checks pass only if the
        // backend updates this same object.
        JsonObject answer = backend.find("FeedbackAnswers", "FeedbackId", 1);
        assertEquals(10, answer.get("Rating").getAsInt());

        NPSFeedbackActivity feedback = next(rating, NPSFeedbackActivity.class);
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("Quick to use");
        feedback.findViewById(R.id.button_submit).performClick();
        // Sending the comment finishes the feedback screen, which is awaited before the record is
        // checked.
        waitFor(feedback::isFinishing);
        assertEquals("Quick to use", answer.get("Comment").getAsString());
        assertTrue(answer.has("Complete"));
    }

    /**
     * Opens reviews, selects tab 1 and lays out its list so that rows exist for the callers.
     */
    private static RecyclerView openReviewsTab(HomeActivity home) {
        home.findViewById(R.id.tv_reviews).performClick();
        idle();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        RecyclerView list = home.findViewById(R.id.reviewRecycler);
        layOut(list);
        return list;
    }

    /** Refine → Rating → taps the ratings given → Apply, with the result handed back; returns the ratings ticked when the screen opened. */
    private static List<Integer> refineByRating(HomeActivity home, int... ratings) {
        home.findViewById(R.id.refineJobsLL).performClick();
        // Robolectric starts nothing itself, so the filter screen is built from the recorded
        // intent, and that same intent is used to return its result.
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        ReviewFiltersActivity filters = Robolectric.buildActivity(ReviewFiltersActivity.class, started).setup().get();
        filters.findViewById(R.id.rating).performClick();
        ListView values = filters.findViewById(R.id.filterList);
        List<Integer> ticked = new ArrayList<>();
        // Each row is built with getView and a null convertView, and a visible tick at position i
        // means rating i + 1 is applied.
        for (int i = 0; i < values.getAdapter().getCount(); i++) {
            if (values.getAdapter().getView(i, null, values).findViewById(R.id.select_tick).getVisibility() == View.VISIBLE) ticked.add(i + 1);
        }
        // Rating r sits at position r − 1, so rating 4 clicks position 3.
        for (int rating : ratings) values.performItemClick(null, rating - 1, rating - 1);
        filters.findViewById(R.id.applyFilter).performClick();
        shadowOf(home).receiveResult(started, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        idle();
        return ticked;
    }

    private static String titleAndRating(RecyclerView list, int position) {
        layOut(list);
        // Returns the text of the row's R.id.rating view; the row must be laid out or the holder
        // is null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rating)).getText().toString();
    }

    private static Intent RESULT_OK_WITH(String contents) {
        // Builds the result intent with the SCAN_RESULT text and a QR_CODE format.
        return new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
    }

    /** The scan's result as the zxing capture screen returns it to the fragment that asked. */
    private static void scan(HomeActivity home, Intent result) {
        // The reset makes toast counts and the latest toast refer to this scan only.
        ShadowToast.reset();
        home.findViewById(R.id.btn_scan).performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(started, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        idle();
    }

    private static void layOut(View view) {
        // Exact 1080x1920 specs force lists and pagers to create and bind their child views; idle
        // then runs any posted work.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }

    private static void clickRow(RecyclerView rows, int position) {
        layOut(rows);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, hence the
        // layout first.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void clickRowWithText(RecyclerView rows, String text) {
        // Only attached children are searched; when no row holds the text, an AssertionError names
        // it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), text)) {
                View row = rows.getChildAt(i);
                // The rlMainContainer view is clicked when the row has one, otherwise the row
                // itself.
                View container = row.findViewById(R.id.rlMainContainer);
                (container != null ? container : row).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static boolean contains(View view, String text) {
        // Depth-first: true as soon as any TextView in the subtree contains the text as a
        // substring.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the dial at the given angle (degrees clockwise from 3 o'clock); 32 degrees is the 10. */
    private static void tapRating(NPSRatingActivity rating, double degrees) {
        // The window is laid out and the dial is drawn once into a bitmap of its own size before
        // the touch is sent.
        PieChartKnowRenderer dial = find((ViewGroup) rating.getWindow().getDecorView(), PieChartKnowRenderer.class);
        layOut(rating.getWindow().getDecorView());
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        // The point lies 100 px from a centre taken from the width for both axes; for width 1080
        // at 32°, x = 540 + 84.8 and y = 540 + 53.0, and y grows downward, so larger angles turn
        // clockwise.
        float x = dial.getWidth() / 2f + (float) (100 * Math.cos(Math.toRadians(degrees)));
        float y = dial.getWidth() / 2f + (float) (100 * Math.sin(Math.toRadians(degrees)));
        // Only an ACTION_DOWN is dispatched, with no matching up event.
        dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Depth-first search that returns the first view of the type in child order, or null when none
     * matches.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ChartData<?> chartData(Chart<?> chart) {
        try {
            // Reads Chart's declared data field by reflection; if that fails, the error is
            // rethrown as an AssertionError.
            Field f = Chart.class.getDeclaredField("data");
            f.setAccessible(true);
            return (ChartData<?>) f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
