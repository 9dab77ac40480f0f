/*
 * Exercises the New Job form in Home's fragment for several users, from choosing location, guest,
 * description, priority and staff to registering, closing, parking and recurring jobs. It checks
 * the jobs, recurrences and attachments the backend stores. Each test starts with openNewJob,
 * which sets the home and form fields that the instance helpers read. Pickers follow one pattern:
 * open clicks a form row and builds the started activity, the test taps rows in it, and back hands
 * the finished child's result to Home. Rows are found by their shown text through tap, row,
 * recyclerRow and child, and lastJob reads the newest stored job.
 */
package com.evnodex.android.newjob;

import static com.evnodex.android.AppTestSupport.backend;
import static com.evnodex.android.AppTestSupport.idle;
import static com.evnodex.android.AppTestSupport.next;
import static com.evnodex.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.AppTestSupport;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.CloseNewCallActivity;
import com.evnodex.android.inneractivity.ConfirmationCallActivity;
import com.evnodex.android.inneractivity.DescriptionActivity;
import com.evnodex.android.inneractivity.GuestNameActivity;
import com.evnodex.android.inneractivity.JobDetailsActivity;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.ParkNewCallActivity;
import com.evnodex.android.inneractivity.RecurrenceNewCallActivity;
import com.evnodex.android.inneractivity.SelectReasonActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.inneractivity.SingleTextSelectionActivity;
import com.evnodex.android.inneractivity.StaffDepartmentActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/** New job registration, from Home's drawer entry New Job, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewJobTest {

    @Rule
    public final TestRule end = AppTestSupport.END;

    /**
     * Set by openNewJob. Every instance helper reads it, so a test must call openNewJob first.
     */
    private HomeActivity home;
    /**
     * The view of the fragment shown in R.id.frame after the New Job entry is tapped. Form rows
     * and buttons are looked up in it.
     */
    private View form;

    @Test
    public void registersOneJobPerLocationAndDescriptionAndOpensOneFromTheConfirmation() throws Exception {
        openNewJob("maria", "maria123");
        LocationActivity locations = open(R.id.LL_Location, LocationActivity.class);
        // Submit is tried once before anything is picked. The later taps must still register, as
        // the joined location text shows.
        locations.findViewById(R.id.submit_text).performClick();
        // Two locations are ticked, and the form shows them comma-joined in pick order.
        tap(locations, R.id.lv_location, "103");
        tap(locations, R.id.lv_location, "Lobby");
        locations.findViewById(R.id.submit_text).performClick();
        back(locations);
        DescriptionActivity descriptions = open(R.id.LL_Description, DescriptionActivity.class);
        descriptions.findViewById(R.id.submit_text).performClick();
        child(descriptions, "Extra towels");
        child(descriptions, "Leaking tap");
        descriptions.findViewById(R.id.submit_text).performClick();
        back(descriptions);
        assertEquals("103, Lobby", text(form, R.id.locationTextView));

        // Two locations times two descriptions make four jobs, one for each pair, so the
        // confirmation list also has four rows.
        int before = backend.list("Jobs").size();
        ConfirmationCallActivity confirmation = register(ConfirmationCallActivity.class);
        assertEquals(before + 4, backend.list("Jobs").size());
        AdapterView<?> list = confirmation.findViewById(R.id.callListView);
        assertEquals(4, list.getAdapter().getCount());
        // An open job's row shows its seen status.
        assertEquals(View.VISIBLE, row(list, "Lobby").findViewById(R.id.rlMsgStatus).getVisibility());
        // Tapping a row opens job details, which is taken straight from the confirmation's started
        // queue.
        tap(confirmation, R.id.callListView, "Leaking tap");
        Intent details = shadowOf(confirmation).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The flag travels as the string "false", not as a boolean extra.
        assertEquals("false", details.getStringExtra("IS_KMT_CATEGORY"));
    }

    @Test
    public void aGuestPicksItsRoomAndARoomWithAGuestMakesAGuestJobAfterTheFormIsReset() throws Exception {
        openNewJob("maria", "maria123");
        GuestNameActivity guests = open(R.id.LL_GuestName, GuestNameActivity.class);
        // Picking the guest first fills the guest name. The job below then stores that guest's
        // room as location 1 and the guest as 501.
        tap(guests, R.id.lv_GuestName, "Anna Schmidt");
        back(guests);
        assertEquals("Anna Schmidt", text(form, R.id.GuestNameTextView));
        describe("Extra towels");
        register(ConfirmationCallActivity.class);
        JsonObject job = lastJob();
        assertEquals(1, job.get("LocationId").getAsInt());
        assertEquals(501, job.get("RequestedByGuestId").getAsInt());
        assertTrue(job.get("IsGuestCall").getAsBoolean());

        // The toolbar's right icon resets the form: the location goes back to its placeholder and
        // register is disabled again.
        home.getToolbar().findViewById(R.id.imageViewRight1).performClick();
        assertEquals("Location", text(form, R.id.locationTextView));
        assertFalse(form.findViewById(R.id.callRegister).isEnabled());
        // Picking the room by its guest's name fills the guest field too, giving location 2 and
        // guest 502.
        locate("James Carter");
        assertEquals("James Carter", text(form, R.id.GuestNameTextView));
        describe("Extra towels");
        register(ConfirmationCallActivity.class);
        job = lastJob();
        assertEquals(2, job.get("LocationId").getAsInt());
        assertEquals(502, job.get("RequestedByGuestId").getAsInt());
    }

    @Test
    public void aGuestPickedFirstShowsItsRoomAsTheLocation() throws Exception {
        openNewJob("maria", "maria123");
        GuestNameActivity guests = open(R.id.LL_GuestName, GuestNameActivity.class);
        tap(guests, R.id.lv_GuestName, "Anna Schmidt");
        back(guests);
        // The location row shows the guest's room, 101, instead of the placeholder.
        assertEquals("101", text(form, R.id.locationTextView));
    }

    @Test
    public void priorityReporterAssigneeAndTaggedStaffGoWithTheJob() throws Exception {
        openNewJob("lisa", "lisa123");
        locate("103");
        describe("Leaking tap");
        // Three priority rows are shown, and a row is picked through its tick container.
        SingleTextSelectionActivity priorities = open(R.id.LL_priority, SingleTextSelectionActivity.class);
        RecyclerView rows = priorities.findViewById(R.id.rv_priority);
        assertEquals(3, rows.getAdapter().getItemCount());
        recyclerRow(rows, "High").findViewById(R.id.rlTickContainer).performClick();
        back(priorities);
        // The same staff picker serves both the reporter and the assignee. Tom Berg gives ID 3 for
        // each.
        StaffDepartmentActivity reporters = open(R.id.LL_ReportedBy, StaffDepartmentActivity.class);
        child(reporters, "Tom Berg");
        back(reporters);
        StaffDepartmentActivity assignees = open(R.id.LL_AssigTo, StaffDepartmentActivity.class);
        child(assignees, "Tom Berg");
        back(assignees);
        TagStaffActivity tags = open(R.id.LL_tagStaff, TagStaffActivity.class);
        child(tags, "Maria Lopez");
        // Tagging only takes effect after the select button confirms it.
        tags.findViewById(R.id.selectBtnLL).performClick();
        back(tags);
        assertEquals("Maria Lopez", text(form, R.id.tagStaffTextView));

        register(ConfirmationCallActivity.class);
        JsonObject job = lastJob();
        // High is stored as priority 3, and the tag list holds Maria Lopez's staff ID, 2.
        assertEquals(3, job.get("Priority").getAsInt());
        assertEquals(3, job.get("RequestedByStaffId").getAsInt());
        assertEquals(3, job.get("AssignedTo").getAsInt());
        assertEquals("[2]", job.get("TaggedStaff").toString());
    }

    @Test
    public void registerAndCloseClosesTheJobWithTheChosenReason() throws Exception {
        openNewJob("maria", "maria123");
        locate("103");
        describe("Extra towels");
        CloseNewCallActivity close = more(R.id.btn_register_close, CloseNewCallActivity.class);
        AdapterView<?> reasons = close.findViewById(R.id.lv_Close);
        // The second reason's label is read from a freshly built row and then tapped by that text,
        // so the test needs no reason name.
        tap(close, R.id.lv_Close, text(reasons.getAdapter().getView(1, null, reasons), R.id.tv_item));
        close.findViewById(R.id.submit_text).performClick();
        // The close screen finishes after submitting. The confirmation is then started from the
        // close screen, not from Home.
        waitFor(close::isFinishing);
        next(close, ConfirmationCallActivity.class);
        JsonObject job = lastJob();
        assertEquals("CLS", job.get("CurrentStatus").getAsString());
        assertNotNull(job.get("LastClosedReasonCode"));
    }

    @Test
    public void registerAndParkParksTheJobUntilTheReasonsReopenTime() throws Exception {
        openNewJob("maria", "maria123");
        locate("103");
        describe("Extra towels");
        ParkNewCallActivity park = more(R.id.btn_register_park, ParkNewCallActivity.class);
        // Submitting without a reason shows the dialog checked below and keeps the screen open.
        park.findViewById(R.id.submit_text).performClick();
        assertEquals("Select a reason for parking this job", AppTestSupport.latestDialogText());
        park.findViewById(R.id.tv_selectReason).performClick();
        SelectReasonActivity reasons = next(park, SelectReasonActivity.class);
        AdapterView<?> list = reasons.findViewById(R.id.lv_Reason);
        // Clicks the first reason directly. Its result is then delivered to the park screen by
        // hand, with the reasons screen's own Intent.
        list.performItemClick(null, 0, 0);
        shadowOf(park).receiveResult(reasons.getIntent(), shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        park.findViewById(R.id.submit_text).performClick();
        waitFor(park::isFinishing);
        next(park, ConfirmationCallActivity.class);
        JsonObject job = lastJob();
        // The job is stored as parked, with a reopen time taken from the chosen reason.
        assertEquals("PRK", job.get("CurrentStatus").getAsString());
        assertFalse(job.get("ParkReopenTime").isJsonNull());
    }

    @Test
    public void registerWithRecurrenceSavesItAndResetsTheForm() throws Exception {
        openNewJob("lisa", "lisa123");
        locate("103");
        describe("Leaking tap");
        int before = backend.list("Recurrences").size();
        RecurrenceNewCallActivity recurrence = more(R.id.btn_register_recurrence, RecurrenceNewCallActivity.class);
        ((EditText) recurrence.findViewById(R.id.etFrequency)).setText("2");
        // Frequency 2 is accepted with the screen's default pattern, so submit saves the
        // recurrence and finishes.
        recurrence.findViewById(R.id.submit_text).performClick();
        waitFor(recurrence::isFinishing);
        // Handing the result to Home resets the form, which shows in the location placeholder
        // checked below.
        back(recurrence);
        assertEquals(before + 1, backend.list("Recurrences").size());
        // Rows are appended, so the new recurrence sits at index before.
        JsonObject saved = backend.list("Recurrences").get(before).getAsJsonObject();
        assertEquals(2, saved.get("RecurrenceFrequency").getAsInt());
        // The saved recurrence carries description ID 3 for Leaking tap.
        assertEquals(3, saved.get("CallDescriptionsId").getAsInt());
        assertEquals("Location", text(form, R.id.locationTextView));
    }

    @Test
    public void aWeeklyRecurrenceWithNoDayTickedIsNotSaved() throws Exception {
        openNewJob("lisa", "lisa123");
        locate("103");
        describe("Leaking tap");
        int before = backend.list("Recurrences").size();
        RecurrenceNewCallActivity recurrence = more(R.id.btn_register_recurrence, RecurrenceNewCallActivity.class);
        ((EditText) recurrence.findViewById(R.id.etFrequency)).setText("1");
        // Weekly with no day ticked: submit shows the ERR_SELECT_ATLEASE_1_DAY label and stores
        // nothing.
        recurrence.findViewById(R.id.rbWeekly).performClick();
        recurrence.findViewById(R.id.submit_text).performClick();
        // The count is compared right after idle, with no wait for the backend.
        idle();
        assertEquals(Constant.LabelMap.get("ERR_SELECT_ATLEASE_1_DAY"), AppTestSupport.latestDialogText());
        assertEquals(before, backend.list("Recurrences").size());
    }

    @Test
    public void descriptionTabsShowQuickRecentAndSelectedDescriptions() throws Exception {
        openNewJob("lisa", "lisa123");
        DescriptionActivity descriptions = open(R.id.LL_Description, DescriptionActivity.class);
        // The quick tab lists six descriptions, and Power failure is not among them.
        descriptions.findViewById(R.id.quickTab).performClick();
        assertFalse(children(descriptions).contains("Power failure"));
        assertEquals(6, children(descriptions).size());
        descriptions.findViewById(R.id.recentTab).performClick();
        // The recent tab loads from the backend, hence the wait until four entries are listed.
        waitFor(() -> children(descriptions).size() == 4);
        assertTrue(children(descriptions).containsAll(List.of("Extra towels", "Wake-up call", "Room cleaning", "Light not working")));
        // Submit is tried once before anything is picked; the pick after it must still count.
        descriptions.findViewById(R.id.submit_text).performClick();
        child(descriptions, "Wake-up call");
        // The selected tab holds only the picked description.
        descriptions.findViewById(R.id.selectedTab).performClick();
        assertEquals(List.of("Wake-up call"), children(descriptions));
        descriptions.findViewById(R.id.submit_text).performClick();
        back(descriptions);
        assertEquals("Wake-up call", text(form, R.id.DescriptionTextView));
    }

    @Test
    public void photosFromCameraAndGalleryAndAPdfAreSentWithTheJob() throws Exception {
        openNewJob("maria", "maria123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as on a device, the app's Download folder lies in external storage (this host puts them apart);
        // FileProvider keeps its roots in a static cache, which outlives the host's per-test folders
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.EXTERNAL_PHOTO_FOLDER).getParentFile().getParentFile().toPath());
        // Emptying this private static cache makes FileProvider build its roots again against the
        // storage folder set above. Reflection is needed because the field is not public.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        locate("103");
        describe("Extra towels");

        form.findViewById(R.id.camera_pic_capture).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        // Adding the Intent to an empty string puts the Intent itself in the failure message.
        assertEquals(camera + "", MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where the Uri points (the provider's external_files root)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path with its /external_files prefix removed is the file's place under external
        // storage, and the JPEG is written there.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files", "")))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data because the photo is read from the output file alone.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        // A null byte array makes file write a 64x48 JPEG. The PDF gets fixed bytes so its upload
        // can be compared byte for byte.
        File photo = file("garden.jpg", null);
        File pdf = file("manual.pdf", "%PDF-1.4 a manual".getBytes());
        // Gallery and document picks come back as content Uris that PickedFiles serves with these
        // files.
        pickFile(R.id.gallary_pic, Uri.parse("content://media/external/images/media/7"), photo);
        pickFile(R.id.pdf, Uri.parse("content://com.android.providers.downloads.documents/document/9"), pdf);

        register(ConfirmationCallActivity.class);
        List<String> names = new ArrayList<>();
        byte[] sentPdf = null;
        for (JsonElement e : backend.list("JobAttachments")) {
            JsonObject a = e.getAsJsonObject();
            // Only attachments of the job just registered are read; other jobs' attachments are
            // skipped.
            if (!a.get("ComplainId").equals(lastJob().get("ComplainId"))) continue;
            names.add(a.get("FileName").getAsString());
            // The MIME decoder ignores line breaks inside the Base64 text.
            byte[] data = Base64.getMimeDecoder().decode(a.get("Base64String").getAsString());
            if (a.get("FileName").getAsString().equals("manual.pdf")) sentPdf = data;
            else assertTrue(data.length > 0);
        }
        // The camera photo is uploaded as New_Job_and_0.jpg, while picked files keep their own
        // names.
        assertTrue(names.toString(), names.containsAll(List.of("New_Job_and_0.jpg", "garden.jpg", "manual.pdf")));
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), sentPdf);
    }

    @Test
    public void anotherPropertyResetsTheFormAndTheJobGoesToIt() throws Exception {
        openNewJob("tom", "tom123");
        // tom starts on property HBR. Picking HIL resets the form, and the job goes there.
        assertEquals("HBR", text(form, R.id.propertyTextView));
        SinglePropertySelectorActivity properties = open(R.id.LL_Property, SinglePropertySelectorActivity.class);
        row(properties.findViewById(R.id.list_view_property), "HIL").findViewById(R.id.rlTickContainer).performClick();
        back(properties);
        assertEquals("HIL", text(form, R.id.propertyTextView));
        locate("21");
        describe("Leaking tap");
        register(ConfirmationCallActivity.class);
        // Room 21 in that property is stored as location 103 under property 2.
        assertEquals(2, lastJob().get("PropertyId").getAsInt());
        assertEquals(103, lastJob().get("LocationId").getAsInt());
    }

    @Test
    public void registeringNeedsALocationAndADescriptionAndACrisisAllowsOnlyRegister() throws Exception {
        openNewJob("lisa", "lisa123");
        // Register stays disabled until both a location and a description are chosen, and more
        // options stays hidden until then too.
        View register = form.findViewById(R.id.callRegister);
        assertFalse(register.isEnabled());
        locate("103");
        assertFalse(register.isEnabled());
        assertFalse(form.findViewById(R.id.moreOptions).isShown());
        describe("Leaking tap");
        assertTrue(register.isEnabled());
        // The order is recurrence, close, park, register, the same order moreOptions reads them
        // in.
        assertEquals(List.of(true, true, true, true), moreOptions());
        // Flooding forces priority Crisis and locks the priority row. Only plain register is then
        // offered.
        describe("Flooding");
        assertEquals("Crisis", text(form, R.id.tv_priority));
        assertFalse(form.findViewById(R.id.LL_priority).isEnabled());
        assertEquals(List.of(false, false, false, true), moreOptions());
    }

    // ---- the way a user goes ----

    private void openNewJob(String user, String password) throws Exception {
        home = AppTestSupport.loginToHome(user, password);
        // the login's notification-permission prompt, left unanswered
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.tv_new_job).performClick();
        idle();
        // The New Job fragment is looked up by its container, and its view becomes the form that
        // the helpers search.
        form = home.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    /** Taps a row of the form; the screen it starts (after any request) is built as Android would. */
    private <T extends Activity> T open(int row, Class<T> type) {
        form.findViewById(row).performClick();
        return next(home, type);
    }

    /** The finished child's result handed to Home, as Android does. */
    private void back(Activity child) {
        assertTrue(child.isFinishing());
        // The child's own Intent marks which launch the result answers. Without idle, the form
        // would not yet show the choice.
        shadowOf(home).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private void locate(String label) {
        LocationActivity locations = open(R.id.LL_Location, LocationActivity.class);
        tap(locations, R.id.lv_location, label);
        back(locations);
    }

    private void describe(String label) {
        DescriptionActivity descriptions = open(R.id.LL_Description, DescriptionActivity.class);
        child(descriptions, label);
        back(descriptions);
    }

    private <T extends Activity> T register(Class<T> type) {
        form.findViewById(R.id.callRegister).performClick();
        return next(home, type);
    }

    /** More options, then one of its buttons. */
    private <T extends Activity> T more(int button, Class<T> type) {
        form.findViewById(R.id.moreOptions).performClick();
        // The button is found in the latest shown dialog, so the more-options click must open that
        // dialog first.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return next(home, type);
    }

    /** Which of recurrence, close, park and register the more-options dialog shows. */
    private List<Boolean> moreOptions() {
        form.findViewById(R.id.moreOptions).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<Boolean> shown = new ArrayList<>();
        for (int id : new int[]{R.id.btn_register_recurrence, R.id.btn_register_close, R.id.btn_register_park, R.id.btn_register}) {
            shown.add(dialog.findViewById(id).getVisibility() == View.VISIBLE);
        }
        // The dialog is dismissed so the form takes taps again after the check.
        dialog.dismiss();
        return shown;
    }

    /** A picker answered as Android's gallery or document picker would: a content Uri of the picked file. */
    private void pickFile(int button, Uri uri, File file) {
        // Registers the file behind the Uri before Home reads it while handling the result.
        AppTestSupport.PickedFiles.serve(uri, file);
        form.findViewById(button).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Home starts a chooser. The result answers the chooser Intent with the Uri as data, as a
        // real picker would return it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Files are written to the app's cache folder; with null bytes the file gets a JPEG image
        // instead.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bytes != null) out.write(bytes);
            else Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static JsonObject lastJob() {
        // Rows are appended, so the newest job is the last element in the list.
        return backend.list("Jobs").get(backend.list("Jobs").size() - 1).getAsJsonObject();
    }

    private static View row(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter rather than taken from the shown children,
            // so rows off screen are found too. If none matches, null is returned, and a caller's
            // findViewById on it throws.
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (texts(row).contains(label)) return row;
        }
        return null;
    }

    private static void tap(Activity screen, int listId, String label) {
        AdapterView<?> list = screen.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, (ViewGroup) list);
            if (texts(row).contains(label)) {
                // The built row is passed as the clicked view, with its position also used as the
                // id.
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static View recyclerRow(RecyclerView list, String label) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so rows off screen are searched
            // too. The returned view is not attached to the list but carries the click listeners
            // set while binding.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (texts(holder.itemView).contains(label)) return holder.itemView;
        }
        throw new AssertionError("no row " + label);
    }

    /** Taps a child row of the screen's expandable list (waiting for a list that loads from the stand-in). */
    private static void child(Activity screen, String label) {
        ExpandableListView list = screen.findViewById(android.R.id.list);
        // After this wait the label is among the children, so the loops below find a row for it.
        waitFor(() -> children(screen).contains(label));
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                View row = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
                if (texts(row).contains(label)) {
                    // The group is expanded first, because flat positions count only the children
                    // of expanded groups. The packed child position is then turned into that flat
                    // index for the click.
                    list.expandGroup(g);
                    list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    idle();
                    return;
                }
            }
        }
    }

    private static List<String> children(Activity screen) {
        ExpandableListView list = screen.findViewById(android.R.id.list);
        List<String> names = new ArrayList<>();
        // With no adapter yet the list has not loaded, and the empty result keeps a waiting caller
        // polling.
        if (list.getExpandableListAdapter() == null) return names;
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                // The first text of each child row is taken as its name.
                names.add(texts(list.getExpandableListAdapter().getChildView(g, c, false, null, list)).get(0));
            }
        }
        return names;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Empty texts are kept here, unlike in MinibarTest's collect.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
