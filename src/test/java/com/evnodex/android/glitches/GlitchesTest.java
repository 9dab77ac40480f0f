/*
 * Drives the glitch screens end to end under Robolectric. Each test logs in through
 * AppTestSupport, taps views on HomeActivity and the screens it starts, and checks both what is
 * shown and the records the backend holds. A started screen is fetched with next, filled through
 * pick or pickChild, and its result is handed back to the caller with result. Console lists are
 * read through shownList and rows, which flatten each row with texts into a '|'-joined string.
 * Background loads are awaited with waitFor until those strings or the backend records match.
 */
package com.evnodex.android.glitches;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.idle;
import static com.evnodex.android.AppTestSupport.next;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.fragment.NewCallFragment;
import com.evnodex.android.fragment.NewGlitchFragment;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.AttachmentActivity;
import com.evnodex.android.inneractivity.CloseGlitchConsoleActivity;
import com.evnodex.android.inneractivity.ConfirmationGlitchActivity;
import com.evnodex.android.inneractivity.DescriptionActivity;
import com.evnodex.android.inneractivity.GlitchDetailsActivity;
import com.evnodex.android.inneractivity.GuestNameActivityWithMultipleSelection;
import com.evnodex.android.inneractivity.ImagesViewPagerActivity;
import com.evnodex.android.inneractivity.JobDetailsActivity;
import com.evnodex.android.inneractivity.InvestigateGlitchConsoleActivity;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.MultiplePropertySelectionActivity;
import com.evnodex.android.inneractivity.RecoveryGlitchConsoleActivity;
import com.evnodex.android.inneractivity.ReopenGlitchConsoleActivity;
import com.evnodex.android.inneractivity.SelectReasonActivity;
import com.evnodex.android.inneractivity.SelectRecoveryOptionsActivity;
import com.evnodex.android.inneractivity.SelectTemperamentActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.evnodex.android.inneractivity.TagStaffGlitchConsoleActivity;
import com.evnodex.android.inneractivity.VisitorDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Glitches: from Home, through the app's own screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GlitchesTest {

    /**
     * AppTestSupport.END is applied around every test in this class.
     */
    @Rule
    public final TestRule end = AppTestSupport.END;

    @Test
    public void registerRefusedThenADuplicateThenSeveral() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        // This is the glitch count before any tap. Each later check compares against it, so rows
        // the seed already holds don't matter.
        int before = backend.list("Glitches").size();
        home.findViewById(R.id.tv_new_glitch).performClick();
        idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        View register = home.findViewById(R.id.btn_register);
        // With nothing chosen, the form must open no screen and add no glitch.
        registerRefused(home, register, before);

        home.findViewById(R.id.LL_GuestName).performClick();
        GuestNameActivityWithMultipleSelection guests = next(home, GuestNameActivityWithMultipleSelection.class);
        // pick taps the first guest row whose text holds the name.
        pick(guests.findViewById(R.id.lv_GuestName), "Anna Schmidt");
        result(home, guests);
        home.findViewById(R.id.LL_Location).performClick();
        LocationActivity locations = next(home, LocationActivity.class);
        pick(locations.findViewById(R.id.lv_location), "Lobby");
        result(home, locations);
        // A guest and a location alone are still refused; a description is needed as well.
        registerRefused(home, register, before);
        home.findViewById(R.id.LL_Description).performClick();
        DescriptionActivity descriptions = next(home, DescriptionActivity.class);
        pickChild(descriptions.getExpandableListView(), "Rude staff");
        result(home, descriptions);
        // The seed holds this glitch open already: the stand-in answers 10006 and the row shows the duplicate mark.
        register.performClick();
        ConfirmationGlitchActivity confirmation = next(home, ConfirmationGlitchActivity.class);
        // The duplicate answer adds no glitch, yet the confirmation lists one row for it.
        assertEquals(before, backend.list("Glitches").size());
        ListView rows = confirmation.findViewById(R.id.callListView);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        // The status icon is checked by the drawable resource it was created from, which
        // Robolectric's shadow records.
        assertEquals(R.drawable.iv_dup_job, shadowOf(((ImageView) row.findViewById(R.id.ivGlitchStatus)).getDrawable()).getCreatedFromResId());
        assertTrue(texts(row).contains("#1001"));
        // Tapping the row opens the glitch's details, which must show the picked description.
        rows.performItemClick(row, 0, 0);
        GlitchDetailsActivity details = next(confirmation, GlitchDetailsActivity.class);
        assertTrue(texts(details.getWindow().getDecorView()).contains("Rude staff"));

        // Several descriptions: one request each, sent together.
        home.findViewById(R.id.LL_Description).performClick();
        descriptions = next(home, DescriptionActivity.class);
        // submit_text is tapped both before and after the three picks. The screen must be
        // finishing by the time result hands its answer back.
        descriptions.findViewById(R.id.submit_text).performClick();
        pickChild(descriptions.getExpandableListView(), "Rude staff");
        pickChild(descriptions.getExpandableListView(), "Slow check-in");
        pickChild(descriptions.getExpandableListView(), "Noisy air conditioning");
        descriptions.findViewById(R.id.submit_text).performClick();
        result(home, descriptions);
        register.performClick();
        confirmation = next(home, ConfirmationGlitchActivity.class);
        // After three picks, the backend list grows by two and the confirmation shows two rows.
        assertEquals(before + 2, backend.list("Glitches").size());
        rows = confirmation.findViewById(R.id.callListView);
        assertEquals(2, rows.getAdapter().getCount());
        // Index before is the first glitch this send added. It must carry the location and the
        // guest picked in the first half of the test.
        JsonObject glitch = backend.list("Glitches").get(before).getAsJsonObject();
        assertEquals(51, glitch.get("IncidentLocationId").getAsInt());
        assertEquals(501, glitch.get("GlitchGuestId").getAsInt());
    }


    @Test
    public void formPickersThenOneVisitorGlitch() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        home.findViewById(R.id.tv_new_glitch).performClick();
        // This is the same drain as in the first test.
        idle();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The guest picker lists checked-out guests on their tab.
        home.findViewById(R.id.LL_GuestName).performClick();
        GuestNameActivityWithMultipleSelection guests = next(home, GuestNameActivityWithMultipleSelection.class);
        // The checked-out tab must show Mark Evans and not Anna Schmidt. The assertion's message
        // is the listed text, so a failure shows what the tab held.
        guests.findViewById(R.id.checkedOutTab).performClick();
        String checkedOut = listTexts(guests.findViewById(R.id.lv_GuestName));
        assertTrue(checkedOut, checkedOut.contains("Mark Evans") && !checkedOut.contains("Anna Schmidt"));
        // Back still ends the picker, and result hands its outcome to the form without a guest
        // chosen.
        guests.findViewById(R.id.backBtnLL).performClick();
        result(home, guests);

        // A visitor typed in by hand fills the guest field instead. The field shows the first and
        // last names joined by a space.
        home.findViewById(R.id.glitch_visitor).performClick();
        VisitorDetailsActivity visitor = next(home, VisitorDetailsActivity.class);
        ((EditText) visitor.findViewById(R.id.firstName)).setText("Rita");
        ((EditText) visitor.findViewById(R.id.lastName)).setText("Moss");
        ((EditText) visitor.findViewById(R.id.mobile)).setText("555 0101");
        visitor.findViewById(R.id.selectBtnLL).performClick();
        result(home, visitor);
        assertEquals("Rita Moss", ((TextView) home.findViewById(R.id.GuestNameTextView)).getText().toString());
        home.findViewById(R.id.LL_Location).performClick();
        LocationActivity locations = next(home, LocationActivity.class);
        pick(locations.findViewById(R.id.lv_location), "Restaurant");
        result(home, locations);
        home.findViewById(R.id.LL_Description).performClick();
        DescriptionActivity descriptions = next(home, DescriptionActivity.class);
        pickChild(descriptions.getExpandableListView(), "Slow check-in");
        result(home, descriptions);
        home.findViewById(R.id.LL_Temperament).performClick();
        SelectTemperamentActivity temperament = next(home, SelectTemperamentActivity.class);
        pick(temperament.findViewById(R.id.lv_Reason), "Upset");
        result(home, temperament);
        // The same TagStaffActivity serves two fields, staff involved and staff to tag. Each pick
        // is confirmed with selectBtnLL before result.
        home.findViewById(R.id.LL_StaffInvolved).performClick();
        TagStaffActivity involved = next(home, TagStaffActivity.class);
        pickChild(involved.getExpandableListView(), "Maria Lopez");
        involved.findViewById(R.id.selectBtnLL).performClick();
        result(home, involved);
        home.findViewById(R.id.LL_tagStaff).performClick();
        TagStaffActivity tag = next(home, TagStaffActivity.class);
        pickChild(tag.getExpandableListView(), "Tom Berg");
        tag.findViewById(R.id.selectBtnLL).performClick();
        result(home, tag);
        ((EditText) home.findViewById(R.id.et_content)).setText("Loud music at dinner");
        home.findViewById(R.id.btn_register).performClick();
        next(home, ConfirmationGlitchActivity.class);
        // The new glitch is looked up by id 6 in the backend's records.
        JsonObject g = backend.find("Glitches", "GlitchId", 6);
        assertEquals("Rita", g.getAsJsonObject("GuestInfo").get("FName").getAsString());
        assertEquals(52, g.get("IncidentLocationId").getAsInt());
        assertEquals(1, g.get("DescriptionId").getAsInt());
        assertEquals(2, g.get("GuestTemperamentId").getAsInt());
        // The staff-involved pick travels inside the glitch as GlitchStaff. The tag pick goes to a
        // separate TaggedStaff record keyed by the same glitch id.
        assertEquals("[2]", g.get("GlitchStaff").toString());
        assertEquals("Loud music at dinner", g.get("Details").getAsString());
        JsonObject tags = backend.find("TaggedStaff", "EntityId", 6);
        assertEquals("[3]", tags.get("StaffIds").toString());
    }

    @Test
    public void detailsWithHistoryAuditAndAttachmentThenTagStaffAndCopyToJob() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("lisa", "lisa123");
        home.findViewById(R.id.tv_glitch_console).performClick();
        // The console loads in the background, so the wait ends only when its shown page lays out
        // two rows.
        waitFor(() -> rows(home).size() == 2);
        // Tag staff from the list's long press.
        row(home, "#1001").performLongClick();
        idle();
        // The long press opens a dialog of actions, and its tag button starts the tag screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tag).performClick();
        Activity tagScreen = next(home, TagStaffGlitchConsoleActivity.class);
        tagScreen.findViewById(R.id.tv_selectStaff).performClick();
        TagStaffActivity staff = next(tagScreen, TagStaffActivity.class);
        pickChild(staff.getExpandableListView(), "Tom Berg");
        staff.findViewById(R.id.selectBtnLL).performClick();
        result(tagScreen, staff);
        tagScreen.findViewById(R.id.btn_TagStaff_close).performClick();
        // Waits for the dialog whose text is the TS_UPDATE_SUCCESS label, then dismisses it with
        // OK.
        waitFor(() -> Constant.LabelMap.get("TS_UPDATE_SUCCESS").equals(AppTestSupport.latestDialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The pattern accepts ids as numbers or as quoted strings, so "EntityId":1 and
        // "EntityId":"1" both match. The message is the whole list.
        assertTrue(backend.list("TaggedStaff").toString(), backend.list("TaggedStaff").toString().matches(".*\\{\"EntityCode\":\"Glitch\",\"EntityId\":\"?1\"?,\"StaffIds\":\\[\"?3\"?].*"));
        // Adding an attachment from the list's long press sends operation 9.
        // The OK reloads the console: the row is pressed once it is back.
        waitFor(() -> rows(home).stream().anyMatch(r -> r.startsWith("#1003|")));
        row(home, "#1003").performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Add_Attachment).performClick();
        Activity attach = next(home, AttachmentActivity.class);
        attach.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(attach).getNextStartedActivity();
        // A three-byte file in the cache is the picked image. PickedFiles serves it under a
        // content Uri, and receiveResult answers the gallery intent that the attachment screen
        // started.
        File picked = new File(attach.getCacheDir(), "bill.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(attach).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(AppTestSupport.PickedFiles.serve(Uri.parse("content://media/external/images/media/7"), picked)));
        // rlRight confirms the attachment, and the screen then finishes.
        attach.findViewById(R.id.rlRight).performClick();
        result(home, attach);
        // The upload runs in the background, so the wait polls glitch 3's attachments until one
        // appears.
        waitFor(() -> backend.find("Glitches", "GlitchId", 3).getAsJsonArray("Attachments").size() == 1);
        JsonObject added = backend.find("Glitches", "GlitchId", 3).getAsJsonArray("Attachments").get(0).getAsJsonObject();
        assertEquals("bill.jpg", added.get("FileName").getAsString());
        // The expected value is the Base64 text of the three bytes written above. trim drops any
        // trailing line break the encoder may add.
        assertEquals("AQID", added.get("Base64String").getAsString().trim());

        row(home, "#1001").performClick();
        GlitchDetailsActivity details = next(home, GlitchDetailsActivity.class);
        // The details fill in after their own load, so the wait keys on a history line before the
        // rest is read.
        waitFor(() -> texts(details.getWindow().getDecorView()).contains("Guest happy with the dinner"));
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Spoke to the night porter, confirmed") && shown.contains("Dinner offered"));
        // Each GSR audit shows its date in the property's format.
        ViewGroup audits = details.findViewById(R.id.tv_glitch_gsr_val);
        assertEquals(2, audits.getChildCount());
        for (int i = 0; i < audits.getChildCount(); i++) {
            // Each audit's date must read as two digits, a slash, two digits, a slash, four
            // digits, a space, then hours and minutes.
            assertTrue(((TextView) audits.getChildAt(i).findViewById(R.id.tvLeftTop)).getText().toString().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        }
        // The media and storage permissions are granted before the image tap below.
        shadowOf(details.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = details.findViewById(R.id.rv_image_glitch_details);
        layOut(images);
        // Each attempt lays the list out again, because its rows appear only after the images
        // load. It then taps the first image and stops once details has started a screen.
        waitFor(() -> { layOut(images); images.getChildAt(0).findViewById(R.id.image).performClick(); return AppTestSupport.hasStarted(details); });
        // Removing the attachment in the viewer sends operation 9.
        ImagesViewPagerActivity viewer = next(details, ImagesViewPagerActivity.class);
        // The floating button removes the shown attachment and submit_text sends the change. The
        // wait below then expects glitch 1 to have no attachments.
        viewer.findViewById(R.id.imageFAB).performClick();
        viewer.findViewById(R.id.submit_text).performClick();
        result(details, viewer);
        waitFor(() -> backend.find("Glitches", "GlitchId", 1).getAsJsonArray("Attachments").size() == 0);

        // Copy to job: the job form opens with the glitch's location.
        details.findViewById(R.id.btn_action).performClick();
        // The dialog's job button swaps Home's frame to the new-call form. The wait covers the
        // swap, and idle lets the form fill in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_job).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NewCallFragment);
        idle();
        // The form shows the glitch's location and guest joined as "Lobby - Anna Schmidt".
        assertTrue(texts(home.findViewById(R.id.frame)).contains("Lobby - Anna Schmidt"));
    }

    @Test
    public void copyJobDetailsToGlitchKeepsTheJobsProperty() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        home.findViewById(R.id.tv_job_console).performClick();
        // The console's first load (the default property) ends before another property is chosen.
        waitFor(() -> !rows(home).isEmpty());
        // rlPropImage opens the property picker.
        home.findViewById(R.id.rlPropImage).performClick();
        MultiplePropertySelectionActivity properties = next(home, MultiplePropertySelectionActivity.class);
        RecyclerView choices = properties.findViewById(R.id.RecyclerView);
        // Rows exist only after a layout pass. Every row whose text holds HIL is tapped, then
        // rlRight confirms the choice.
        layOut(choices);
        for (int i = 0; i < choices.getChildCount(); i++) {
            if (texts(choices.getChildAt(i)).contains("HIL")) choices.getChildAt(i).performClick();
        }
        properties.findViewById(R.id.rlRight).performClick();
        result(home, properties);
        // Waits for the reload for HIL until the Power failure job appears.
        waitFor(() -> rows(home).toString().contains("Power failure"));
        RecyclerView jobs = shownList(home);
        for (int i = 0; i < jobs.getChildCount(); i++) {
            if (texts(jobs.getChildAt(i)).contains("Power failure")) jobs.getChildAt(i).performClick();
        }
        JobDetailsActivity details = next(home, JobDetailsActivity.class);
        // The action button shows only once the job details have loaded.
        waitFor(() -> details.findViewById(R.id.btn_action).isShown());
        details.findViewById(R.id.btn_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_glitch).performClick();
        idle();
        // Copy to glitch swaps the frame to the new-glitch form, carrying the job's location and
        // its property HIL.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NewGlitchFragment);
        assertEquals("Plant Room", ((TextView) home.findViewById(R.id.locationTextView)).getText().toString());
        assertEquals("HIL", ((TextView) home.findViewById(R.id.propertyTextView)).getText().toString());
    }

    @Test
    public void consoleBadgeTabsAndActions() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome("admin", "admin123");
        // These are Home's module tiles; tile finds one by its label text.
        RecyclerView tiles = home.findViewById(R.id.rv_home_fragment);
        String title = Constant.LabelMap.get("NAV_GLITCH_CONSOLE");
        // The glitch badge is asked for after the user's own open jobs are counted (admin has one).
        waitFor(() -> tile(tiles, title) != null && "3".equals(((TextView) tile(tiles, title).findViewById(R.id.notification_count)).getText().toString()));
        // The tile's container takes the tap that opens the console.
        tile(tiles, title).findViewById(R.id.rlModuleContainer).performClick();
        // The console opens on the Open tab with the default property.
        waitFor(() -> rows(home).size() == 2 && rows(home).get(0).startsWith("#1003|"));

        // Closed tab: reopen the closed glitch, then close it again, from the list's long press.
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Tab 2 is the closed tab, and it must list only #1002.
        tabs.getTabAt(2).select();
        waitFor(() -> rows(home).size() == 1 && rows(home).get(0).startsWith("#1002|"));
        // Here the reopen screen's send button leads to a confirmation screen rather than the OK
        // dialog that send waits for.
        Activity screen = action(home, "#1002", R.id.btn_reopen, ReopenGlitchConsoleActivity.class, SelectReasonActivity.class, "Guest still unhappy", "Checked again");
        screen.findViewById(R.id.btn_park_close).performClick();
        ConfirmationGlitchActivity confirmation = next(screen, ConfirmationGlitchActivity.class);
        assertTrue(texts(confirmation.findViewById(R.id.callListView)).contains("#1002|"));
        confirmation.findViewById(R.id.backBtnLL).performClick();
        idle();
        JsonObject g2 = backend.find("Glitches", "GlitchId", 2);
        // The backend now holds glitch 2 as open.
        assertTrue(g2.get("IsOpen").getAsBoolean());
        // The confirmation's back rebuilds the console (its load answered by now); its Open tab then lists the reopened glitch too.
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Once the reopened glitch joins, the Open tab lists three rows.
        waitFor(() -> rows(home).size() == 3);
        send(action(home, "#1002", R.id.btn_close, CloseGlitchConsoleActivity.class, SelectReasonActivity.class, "Guest satisfied", "Done"));
        // g2 was fetched before the close, so this check relies on the backend changing that same
        // object in place.
        assertFalse(g2.get("IsOpen").getAsBoolean());
        // After the close, the tab is back to two open rows.
        waitFor(() -> rows(home).size() == 2);

        // Investigate and recovery on #1003: the console shows the counts.
        send(action(home, "#1003", R.id.btn_investigate, InvestigateGlitchConsoleActivity.class, SelectReasonActivity.class, "Guest satisfied", "Engineer checked the unit"));
        screen = action(home, "#1003", R.id.btn_recovery, RecoveryGlitchConsoleActivity.class, SelectRecoveryOptionsActivity.class, "Complimentary dinner", "Dinner for two");
        ((EditText) screen.findViewById(R.id.recoveryCost)).setText("40");
        // Reopening the options picker checks that only the Complimentary dinner row shows its
        // tick. Each assertion's message is that row's text.
        screen.findViewById(R.id.tv_selectReason).performClick();
        Activity options = next(screen, SelectRecoveryOptionsActivity.class);
        ListView list = options.findViewById(R.id.lv_Reason);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View option = list.getAdapter().getView(i, null, list);
            assertEquals(texts(option), texts(option).contains("Complimentary dinner"), option.findViewById(R.id.select_tick).getVisibility() == View.VISIBLE);
        }
        // Back leaves the picker before the action is sent.
        options.findViewById(R.id.backBtnLL).performClick();
        send(screen);
        JsonObject g3 = backend.find("Glitches", "GlitchId", 3);
        // Two actions are expected, investigate then recovery, and the second stores the typed
        // cost as 40.0.
        assertEquals(2, g3.getAsJsonArray("Actions").size());
        assertEquals(40.0, g3.getAsJsonArray("Actions").get(1).getAsJsonObject().get("RecoveryCost").getAsDouble(), 0);
        // After the reload, #1003 must come first, and its row must hold a field of 1 and the cost
        // 40.0.
        waitFor(() -> !rows(home).isEmpty() && rows(home).get(0).startsWith("#1003|") && rows(home).get(0).contains("|1|") && rows(home).get(0).contains("40.0"));
    }

    /** Long-presses the glitch in the console, taps the action, picks the reason and types the remark. */
    static Activity action(HomeActivity home, String no, int button, Class<? extends Activity> type, Class<? extends Activity> pickerType, String reason, String remark) {
        // Waits for the row, because the console may still be loading.
        waitFor(() -> rows(home).stream().anyMatch(r -> r.startsWith(no + "|")));
        row(home, no).performLongClick();
        idle();
        // The latest dialog is the action menu that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Activity screen = next(home, type);
        // tv_selectReason opens the picker of pickerType. The chosen reason comes back through
        // result before the remark is typed.
        screen.findViewById(R.id.tv_selectReason).performClick();
        Activity picker = next(screen, pickerType);
        pick(picker.findViewById(R.id.lv_Reason), reason);
        result(screen, picker);
        ((EditText) screen.findViewById(R.id.et_content)).setText(remark);
        // The screen is left open, so the caller can add fields and send it, or press another
        // button.
        return screen;
    }

    /** Sends the action; its OK dialog refreshes the console. */
    static void send(Activity screen) {
        // btn_park_close is the send button on each action screen these tests use.
        screen.findViewById(R.id.btn_park_close).performClick();
        waitFor(() -> Constant.LabelMap.get("TS_UPDATE_SUCCESS").equals(AppTestSupport.latestDialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        // After OK, the action screen must be finishing.
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns null when no tile holds the title, so a waitFor around it keeps polling.
     */
    static View tile(RecyclerView tiles, String title) {
        layOut(tiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(title)) return tiles.getChildAt(i);
        }
        return null;
    }

    /** The rows the console shows in its current tab. */
    static List<String> rows(HomeActivity home) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = shownList(home);
        // With no visible page yet, the result is an empty list rather than an error.
        if (list != null) {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * texts ends every text with '|'. Matching the number followed by '|' therefore keeps #100
     * from matching #1001.
     */
    static View row(HomeActivity home, String no) {
        RecyclerView list = shownList(home);
        // rows is called for its layout pass, so the list's children exist before the scan.
        rows(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(no + "|")) return list.getChildAt(i);
        }
        // The failure message lists the rows that were present.
        throw new AssertionError(no + " not in " + rows(home));
    }

    /** A layout pass, as the next frame would run it. */
    static void layOut(RecyclerView list) {
        // The list is measured exactly 1080 wide and up to 20000 high, so short lists get a row
        // view for every item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** The list of the console's current page (the pager's primary page). */
    private static RecyclerView shownList(HomeActivity home) {
        Fragment console = home.getSupportFragmentManager().findFragmentById(R.id.frame);
        for (Fragment page : console.getChildFragmentManager().getFragments()) {
            // The page whose user-visible hint is set, and whose view exists, is the one on
            // screen.
            if (page.getUserVisibleHint() && page.getView() != null) return page.getView().findViewById(R.id.RecyclerView);
        }
        return null;
    }

    /** Without a location or a description the form sends nothing. */
    static void registerRefused(HomeActivity home, View register, int glitches) {
        register.performClick();
        // Waits until the button is enabled again after the refused tap, so the click handling has
        // finished before the checks.
        waitFor(register::isEnabled);
        // peek leaves the queue unchanged; null means no screen was started.
        assertEquals(null, shadowOf(home).peekNextStartedActivity());
        assertEquals(glitches, backend.list("Glitches").size());
    }

    /** Hands the child's result to the parent, as Android does after the child finishes. */
    static void result(Activity parent, Activity child) {
        // The child must have finished itself. Its result code and data are read from its shadow
        // and sent back with the intent that started it.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the first row of the list whose text holds the given words. */
    static void pick(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is built for every position, so rows that are off screen can be
            // matched too.
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                // performItemClick runs the list's item listener with the row's position and id.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /**
     * Joins the texts of every adapter row, not only the rows on screen.
     */
    static String listTexts(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(texts(list.getAdapter().getView(i, null, list)));
        return sb.toString();
    }

    public static void pickChild(ExpandableListView list, String text) {
        waitFor(() -> list.getExpandableListAdapter() != null);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Each group is expanded before its children are read, because a child of a collapsed
            // group has no flat position.
            list.expandGroup(g);
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                View row = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
                if (texts(row).contains(text)) {
                    // Earlier groups are already expanded at this point. With two children in
                    // group 0, child 0 of group 1 sits at flat position 4: group 0 is at 0, its
                    // children at 1 and 2, and group 1 at 3.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The click goes to that flat position, with an id of 0.
                    list.performItemClick(row, flat, 0);
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError(text + " not found");
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not visible is skipped, and so is everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        // Every TextView, including buttons and edit fields, adds its text and a '|'. A row
        // holding #1001 and Lobby gives "#1001|Lobby|".
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), sb);
        }
    }
}
