package com.evnodex.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.GlitchRegisterRequest;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.apiresponse.ErrorResponse;
import com.evnodex.android.apiresponse.GlitchAttachment;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.apiresponse.NewGlitchRegisterResponse;
import com.evnodex.android.apiresponse.NewMultipleGlitchRegisterResponse;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.CustomDateTimePicker;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.AttachmentActivity;
import com.evnodex.android.inneractivity.ConfirmationGlitchActivity;
import com.evnodex.android.inneractivity.DescriptionActivity;
import com.evnodex.android.inneractivity.GuestNameActivityWithMultipleSelection;
import com.evnodex.android.inneractivity.ImageActivity;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.PDFActivity;
import com.evnodex.android.inneractivity.SelectTemperamentActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.inneractivity.StaffDepartmentActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.evnodex.android.inneractivity.VisitorDetailsActivity;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.GuestTemperament;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.StaffDepartmentModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.model.UserDetailModel;
import com.evnodex.android.model.VisitorDetails;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.network.CustomJsonObjectStringRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.ImageCompressor;
import com.evnodex.android.utilities.PermissionUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that owns all form state in instance fields and acts as the click and long-click
 * listener for its own views; onClick and onLongClick tell views apart by reference equality.
 * Because the fields outlive the view, a later onCreateView on the same instance can find earlier
 * selections still set and redraw them.
 */
public class NewGlitchFragment extends KCBaseFragment implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Tag passed to hitVolleyRequest with every request this fragment sends.
     */
    private final String TAG = "NewGlitchFragment";
    private TextView guestTextView, staffTextView, visitorTextView, propertyTextView,
            locationTextView, guestNameTextView, incidentTextView, descriptionTextView, temperamentTextView,
            tagStaffTextView, descriptionBadge, locationBadge, guestBadge, tagStaffBadge, staffInvolvedBadge,
            staffInvolvedTextView;
    private LinearLayout ll_property, ll_location, ll_GuestName, ll_description, ll_incident_time, ll_Temperament,
            ll_tagStaff, ll_StaffInvolved;
    private ImageView imgCamera, imgGallery, imgPdf, imgPreview1, imgPreview2, imgPreview3, imageViewRight1, guestImage;
    private EditText dwEdit;
    /**
     * Attachment paths keyed by the ImageView that shows them. The first three attachments use
     * imgPreview1..3; the fourth and later ones are stored under new ImageViews that are never
     * added to the layout, and once the map holds more than three entries imgPreview3 shows a plus
     * icon instead of its own thumbnail. ConcurrentHashMap iteration order is not insertion order,
     * so code that walks the map cannot rely on the order files were added.
     */
    private Map<ImageView, String> imageMap;
    /**
     * Request codes for startActivityForResult and permission requests; all are distinct values
     * from 1 to 18 so onActivityResult and onRequestPermissionsResult can route on them alone.
     */
    private final int PICK_FROM_CAMERA = 1;
    private final int PICK_FROM_GALLERY = 2;
    private final int PROPERTY_REQ = 3, IMAGE_REQ_1 = 4, IMAGE_REQ_2 = 5, IMAGE_REQ_3 = 6;
    private final int LOCATION_REQ = 7, GUEST_NAME_REQ = 8, DESCRIPTION_REQ = 9, TEMPERAMENT_REQ = 10,
            STAFF_INVOLVED_REQ = 11, TAG_STAFF_REQ = 12, VISITOR_REQ = 13, STAFF_REQ = 14;
    /**
     * Both permission codes are reused across launches: startCameraActivity asks for camera and
     * storage under CAMERA_PERMISSION_REQUEST_CODE, while gallery and PDF both ask for storage
     * under GALLERY_PERMISSION_REQUEST_CODE.
     */
    private final int GALLERY_PERMISSION_REQUEST_CODE = 15;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 16;
    private final int SELECT_PDF_REQ = 17;
    private final int ATTCHMENT_ACTIVITY_REQ = 18;
    private Button callRegister;
    /**
     * Selected incident locations and selected guests. Entries of both lists are
     * LocationGuestModel, so a guest entry can also carry a location ID and name, which
     * setReturnedGuestName(Intent) uses to replace the location selection.
     */
    private List<LocationGuestModel> selectedLocationList, selectedGuestLocation;
    /**
     * Selected descriptions grouped by category; getSelectedDescriptionSize sums the list sizes,
     * while checkAllMandatoryParams only counts category keys.
     */
    private Map<CallCategorieModel, List<CallDescriptionModel>> selectedDescriptionList;
    private GuestTemperament guestTemperament;
    /**
     * Tagged staff and staff involved, grouped by department. The same
     * DepartmentModel-to-StaffModel shape is filled from DB lookups in setTaggedStaffFromGuest and
     * from TagStaffActivity results.
     */
    private Map<DepartmentModel, List<StaffModel>> selectedTagStaffList, selectedStaffInvolvedList;
    private VisitorDetails visitorDetails;
    /**
     * Reporting staff member used when GLITCH_PERSON is STAFF_TYPE; createGlitchRequestObject
     * sends its staff ID. The argument-driven start paths preset it to the logged-in user.
     */
    private StaffDepartmentModel staffLoggedBy;
    /**
     * GLITCH_PERSON holds the reporter type; only it changes, the other three act as constants 1,
     * 2 and 3. The value 0 means no tab has been chosen yet and is treated like GUEST_TYPE by the
     * guest-name row, the location setter and request building.
     */
    private int GLITCH_PERSON = 0, GUEST_TYPE = 1, STAFF_TYPE = 2, VISITOR_TYPE = 3;
    /**
     * Date-time picker for the incident time; it is built once per view and reused on each tap of
     * the incident row.
     */
    private CustomDateTimePicker custom;
    private RequestQueue mQueue;
    /**
     * Attachment area, hidden by setUIBasedOnRights when the user lacks the attachment right for
     * the selected property.
     */
    private RelativeLayout rlAttachments;
    /**
     * Guest lookup results filtered by sendGuestNameRequestV2. It is static, so it is shared by
     * all instances and outlives this fragment; each lookup replaces it with a new list before the
     * response fills it.
     */
    public static List<LocationGuestModel> locationGuestModelsV2;
    /**
     * Space-separated value from the INTENT_LOC_ID argument. The first token is used as a location
     * ID; a second token other than empty or "0" selects the guest path, otherwise the form starts
     * with staff as reporter. For example "15 0" looks up location 15 and then switches to staff.
     */
    private String location_data_from_rooms = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching; findViewById calls below all search this root.
        View v = inflater.inflate(R.layout.fragment_new_glitch, container, false);

        // A non-empty INTENT_LOC_ID selects the first start path further down; any other value
        // leaves the field empty.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("INTENT_LOC_ID"))) {
            location_data_from_rooms = getArguments().getString("INTENT_LOC_ID");
        }


        // A new map on every view creation; the start paths below may replace it again.
        imageMap = new ConcurrentHashMap<ImageView, String>();
        guestTextView = (TextView) v.findViewById(R.id.glitch_guest);
        staffTextView = (TextView) v.findViewById(R.id.glitch_staff);
        visitorTextView = (TextView) v.findViewById(R.id.glitch_visitor);
        imgCamera = v.findViewById(R.id.camera_pic_capture);
        imgGallery = v.findViewById(R.id.gallary_pic);
        imgPdf = v.findViewById(R.id.pdf);

        imgPreview1 = v.findViewById(R.id.imgPreview1);
        imgPreview2 = v.findViewById(R.id.imgPreview2);
        imgPreview3 = v.findViewById(R.id.imgPreview3);

        // Free-text remarks; createGlitchRequestObject sends them only when non-empty, and
        // resetScreen clears them.
        dwEdit = (EditText) v.findViewById(R.id.et_content);
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));

        // Lets the remarks box scroll inside a scrolling parent: while a finger is down the parent
        // is told not to intercept touches, and on ACTION_UP interception is allowed again.
        dwEdit.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_content) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor and its own scrolling.
                return false;
            }
        });


        propertyTextView = (TextView) v.findViewById(R.id.propertyTextView);
        locationTextView = (TextView) v.findViewById(R.id.locationTextView);
        guestNameTextView = (TextView) v.findViewById(R.id.GuestNameTextView);
        incidentTextView = (TextView) v.findViewById(R.id.incidentTextView);
        descriptionTextView = (TextView) v.findViewById(R.id.DescriptionTextView);
        temperamentTextView = (TextView) v.findViewById(R.id.temperamentTextView);
        staffInvolvedTextView = (TextView) v.findViewById(R.id.staffInvolvedTextView);
        tagStaffTextView = (TextView) v.findViewById(R.id.tagStaffTextView);
        locationBadge = (TextView) v.findViewById(R.id.locationBadge);
        descriptionBadge = (TextView) v.findViewById(R.id.descriptionBadge);
        tagStaffBadge = (TextView) v.findViewById(R.id.tagStaffBadge);
        guestBadge = (TextView) v.findViewById(R.id.guestBadge);
        staffInvolvedBadge = (TextView) v.findViewById(R.id.staffInvolvedBadge);
        ll_property = (LinearLayout) v.findViewById(R.id.LL_Property);
        ll_location = (LinearLayout) v.findViewById(R.id.LL_Location);
        ll_GuestName = (LinearLayout) v.findViewById(R.id.LL_GuestName);
        ll_description = (LinearLayout) v.findViewById(R.id.LL_Description);
        ll_Temperament = (LinearLayout) v.findViewById(R.id.LL_Temperament);
        ll_StaffInvolved = (LinearLayout) v.findViewById(R.id.LL_StaffInvolved);
        ll_incident_time = (LinearLayout) v.findViewById(R.id.LL_incident_time);
        ll_tagStaff = (LinearLayout) v.findViewById(R.id.LL_tagStaff);
        callRegister = (Button) v.findViewById(R.id.btn_register);

        rlAttachments = (RelativeLayout) v.findViewById(R.id.rlAttachment);

        // Row texts start as placeholder labels. These placeholders also carry meaning:
        // checkAllMandatoryParams treats the guest row as empty when its text equals the PH_GUEST
        // or PH_STAFF label, so every path that clears a reporter must put one of those labels
        // back.
        guestTextView.setText(Constant.LabelMap.get("GUEST"));
        staffTextView.setText(Constant.LabelMap.get("STAFF"));
        visitorTextView.setText(Constant.LabelMap.get("GLITCH_VISITOR"));
        guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
        descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
        temperamentTextView.setText(Constant.LabelMap.get("PH_GUESTTEMPERAMENT"));
        staffInvolvedTextView.setText(Constant.LabelMap.get("PH_STAFF_INVOLVED"));
        tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
        descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
        callRegister.setText(Constant.LabelMap.get("BTN_REGISTER"));
        locationTextView.setText(Constant.LabelMap.get("PH_INCIDENT_LOCATION"));


        // Every row, tab, badge and attachment control reports to onClick on this fragment.
        staffTextView.setOnClickListener(this);
        guestTextView.setOnClickListener(this);
        visitorTextView.setOnClickListener(this);
        locationBadge.setOnClickListener(this);
        descriptionBadge.setOnClickListener(this);
        tagStaffBadge.setOnClickListener(this);
        guestBadge.setOnClickListener(this);
        staffInvolvedBadge.setOnClickListener(this);
        ll_property.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_GuestName.setOnClickListener(this);
        ll_description.setOnClickListener(this);
        ll_incident_time.setOnClickListener(this);
        ll_StaffInvolved.setOnClickListener(this);
        ll_tagStaff.setOnClickListener(this);
        ll_Temperament.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgGallery.setOnClickListener(this);
        imgPdf.setOnClickListener(this);
        imgPreview1.setOnClickListener(this);
        imgPreview2.setOnClickListener(this);
        imgPreview3.setOnClickListener(this);
        callRegister.setOnClickListener(this);
        // Long press on a preview asks to delete that attachment; see onLongClick.
        imgPreview1.setOnLongClickListener(this);
        imgPreview2.setOnLongClickListener(this);
        imgPreview3.setOnLongClickListener(this);
        // Must run before setPropertyTextView and setUIBasedOnRights, which both read
        // key_sel_prop_new_glitch.
        setDefaultLandingPropertyForNewGlitch();

        setPropertyTextView();

        // Requires the host to be a HomeActivity; the cast throws ClassCastException otherwise.
        // The same cast is used for progress dialogs and Volley calls throughout.
        setToolbar(((HomeActivity) getActivity()).getToolbar());


        // The incident time is stored only as row text in the form "label : time". Both the
        // incident-row click and createGlitchRequestObject recover the time by removing that exact
        // prefix, so the text must keep it.
        incidentTextView.setText(Constant.LabelMap.get("PH_INCIDENT_DATE_TIME") + " : " + TimeUtils.getDeviceCurrentTimeStringInKCFormat());
        // On set, the picked fields are written into a Calendar, formatted, and both that string
        // and the device's current time string are parsed with the same format, so the future-date
        // test compares at the format's precision. A future time shows a toast and leaves the row
        // unchanged; a ParseException is printed and the time is accepted.
        custom = new CustomDateTimePicker(getActivity(),
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthNumber, date, hour24, min, sec);
                        SimpleDateFormat dateFormat = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
                        String selectedDate = dateFormat.format(calendar.getTime());
                        try {
                            if (dateFormat.parse(selectedDate).after(dateFormat.parse(TimeUtils.getDeviceCurrentTimeStringInKCFormat()))) {
                                Toast.makeText(getActivity(), Constant.LabelMap.get("ERR_INCIDENTDATE_GREATERNOW")
                                        , Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        ((TextView) v.findViewById(R.id.incidentTextView)).setText(Constant.LabelMap.get("PH_INCIDENT_DATE_TIME") + " : " +
                            new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT).format(calendar.getTime()));

                    }

                    @Override
                    public void onCancel() {

                    }

                }, false, true);
        // The picker shows a 12-hour clock; onSet still uses hour24 when building the Calendar.
        custom.set24HourFormat(false);
        ((ImageView) v.findViewById(R.id.propertyImage)).setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.locationImage)).setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.timeImage)).setColorFilter(Color.parseColor("#1B738B"));
        // guestImage is kept as a field because the reporter tabs swap its drawable, and each swap
        // re-applies the tint.
        guestImage = (ImageView) v.findViewById(R.id.guestImage);
        guestImage.setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.descriptionImage)).setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.gallary_pic)).setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.camera_pic_capture)).setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.tagStaffImage)).setColorFilter(Color.parseColor("#1B738B"));
        ((ImageView) v.findViewById(R.id.staffInvolvedImage)).setColorFilter(Color.parseColor("#1B738B"));

        // The guest tab is selected by default; the start paths below may switch it to staff or
        // visitor.
        setSelectedTextView(guestTextView);
        // Evaluated for the property preference as it stands now; onActivityResult calls it again
        // after a property change.
        setUIBasedOnRights();

        // First start path: a room location string was passed. Every selection is recreated empty
        // before being filled from the arguments and the local database.
        if (!TextUtils.isEmpty(location_data_from_rooms)) {
            GLITCH_PERSON = 0;

            selectedLocationList = new ArrayList<>();
            selectedGuestLocation = new ArrayList<>();
            selectedDescriptionList = new HashMap<>();
            imageMap = new ConcurrentHashMap<ImageView, String>();
            guestTemperament = new GuestTemperament();
            selectedStaffInvolvedList = new HashMap<>();
            selectedTagStaffList = new HashMap<>();
            staffLoggedBy = new StaffDepartmentModel();
            visitorDetails = new VisitorDetails();

            // Stays an empty model when INTENT_LOCATION_MODEL is absent, so the getters below
            // return its defaults.
            LocationGuestModel model = new LocationGuestModel();
            if (getArguments() != null && getArguments().containsKey("INTENT_LOCATION_MODEL")) {
                model = getArguments().getParcelable("INTENT_LOCATION_MODEL");
            }

            // A passed property ID overrides the landing property before any database lookup,
            // because the lookups below are scoped by key_sel_prop_new_glitch.
            if (getArguments() != null && getArguments().containsKey("INTENT_DATA_PROP_ID")) {
                String propertyId = getArguments().getString("INTENT_DATA_PROP_ID");

                if (!TextUtils.isEmpty(propertyId)) {
                    AppPreference.getInstance().setPrefrence("key_sel_prop_new_glitch", Utils.getNonNullString(propertyId));
                    setPropertyTextView();
                }
            }


            // Opens the local database used for location, staff and department lookups in this
            // path.
            SQLiteDatabase database = DBAdapter.openDataBase();

            // Skips the location lookup when the first token is empty or "0". For "15 0" the first
            // token "15" passes.
            if (!(location_data_from_rooms.split(" ")[0] == null || "".equalsIgnoreCase(location_data_from_rooms.split(" ")[0]) || "0".equalsIgnoreCase(location_data_from_rooms.split(" ")[0]))) {
                // The room's location row comes from the database, then takes the guest name and
                // ID from the passed model, while the passed model takes the location name for the
                // guest label built below.
                LocationGuestModel model1 = DBHelper.getLocation(database, location_data_from_rooms.split(" ")[0], Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));

                model1.setGuestName(Utils.getNonNullString(model.getGuestName()));
                model1.setGuestID(Utils.getNonNullString(model.getGuestID()));
                model.setLocationName(Utils.getNonNullString(model1.getLocationName()));
                selectedLocationList.add(model1);
                setReturnedLocationList(selectedLocationList);
            }

         // Runs the guest branch only when a second token exists and is neither empty nor "0"; any
         // other case falls to the staff branch in the else.
         if (!(  location_data_from_rooms.split(" ").length <= 1 || location_data_from_rooms.split(" ")[1] == null || "".equalsIgnoreCase(location_data_from_rooms.split(" ")[1]) || "0".equalsIgnoreCase(location_data_from_rooms.split(" ")[1]))) {

             // A guest is only added when the passed model has a guest ID; with a second token but
             // no guest ID neither branch changes the reporter.
             if (model != null && !TextUtils.isEmpty(model.getGuestID())) {
                 if (model != null) {
                     selectedGuestLocation.add(model);
                     // Builds "location - guest" when a location name exists, or the guest name
                     // alone. For location "101" and guest name "G" the label is "101 - G".
                     String guestLabel = TextUtils.isEmpty(model.getLocationName())
                             ? model.getGuestName() : model.getLocationName() + " - " + model.getGuestName();

                     // The first list element is the passed model itself, so its guest name is
                     // overwritten with the combined label shown in the row and the guest dialog.
                     selectedGuestLocation.get(0).setGuestName(Utils.getNonNullString(guestLabel));
                 }

                 // setReturnedGuestName also derives tagged staff from the guest and re-checks the
                 // register button.
                 if (selectedGuestLocation.size() > 0 && selectedGuestLocation.get(0).getGuestID() != null) {
                     setReturnedGuestName(selectedGuestLocation.get(0));
                 }
             }
         }else{


                // Staff branch: the logged-in user becomes the reporter, so the guest-name row
                // shows a staff name and the form can be registered without picking a guest.
                GLITCH_PERSON = STAFF_TYPE;
                setUnselectedTextView(guestTextView);
                setSelectedTextView(staffTextView);
                setUnselectedTextView(visitorTextView);
                guestImage.setImageResource(R.drawable.reported_call);
                guestImage.setColorFilter(Color.parseColor("#1B738B"));
                staffLoggedBy = new StaffDepartmentModel();
                // The reporter is copied from the user in the application's general settings
                // model.
                UserDetailModel userDetailModel = EvnoDexApplication.mGeneralSettingsModel.getUserDetail();
                staffLoggedBy.setStaffId(userDetailModel.getUserId());
                staffLoggedBy.setDeptId(userDetailModel.getDeptId());
                // The user counts as logged in when the flag is "1" or "true", ignoring case; any
                // other value, including null, gives false.
                staffLoggedBy.setIsLogin("1".equalsIgnoreCase(userDetailModel.getLoggedIn()) || "true"
                        .equalsIgnoreCase(userDetailModel.getLoggedIn()) ? true : false);

                // The display name joins first and last name with one space.
                staffLoggedBy.setStaffName(userDetailModel.getFirstName() + " " + userDetailModel.getLastName());
                setStaffLoggedBy();


            }
        } else if (getArguments() != null && getArguments().getString("LOCATION_ID") != null) {
            GLITCH_PERSON = 0;

            selectedLocationList = new ArrayList<>();
            selectedGuestLocation = new ArrayList<>();
            selectedDescriptionList = new HashMap<>();
            imageMap = new ConcurrentHashMap<ImageView, String>();
            guestTemperament = new GuestTemperament();
            selectedStaffInvolvedList = new HashMap<>();
            selectedTagStaffList = new HashMap<>();
            staffLoggedBy = new StaffDepartmentModel();
            visitorDetails = new VisitorDetails();

            // The property override again runs before the database lookups so they use the passed
            // property.
            if (getArguments() != null && getArguments().containsKey("INTENT_DATA_PROP_ID")) {
                String propertyId = getArguments().getString("INTENT_DATA_PROP_ID");

                if (!TextUtils.isEmpty(propertyId)) {
                    AppPreference.getInstance().setPrefrence("key_sel_prop_new_glitch", Utils.getNonNullString(propertyId));
                    setPropertyTextView();
                }
            }


            LocationGuestModel model = new LocationGuestModel();
            if (getArguments() != null && getArguments().containsKey("INTENT_LOCATION_MODEL")) {
                model = getArguments().getParcelable("INTENT_LOCATION_MODEL");
            }

            // The location row is looked up by the passed ID within the selected property.
            SQLiteDatabase database = DBAdapter.openDataBase();
            LocationGuestModel model1 = DBHelper.getLocation(database, getArguments().getString(
                    "LOCATION_ID"), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));

            // The guest name from the passed model is copied onto the location only when present,
            // so showLocationListDialog can print "location - guest".
            if (!TextUtils.isEmpty(model.getGuestName())) {
                model1.setGuestName(Utils.getNonNullString(model.getGuestName()));
            }
            selectedLocationList.add(model1);
            setReturnedLocationList(selectedLocationList);


            // A passed location model makes the form a guest report; otherwise the else branch
            // makes it a staff report by the logged-in user.
            if (getArguments() != null && getArguments().containsKey("INTENT_LOCATION_MODEL")) {
                GLITCH_PERSON = GUEST_TYPE;
                if (model != null) {
                    selectedGuestLocation.add(model);
                    if (!TextUtils.isEmpty(model.getGuestName())) {


                        // The guest label is "location - guest" when both are known, the guest
                        // name alone without a location name, or empty when no guest name was
                        // passed.
                        if (!TextUtils.isEmpty(model.getLocationName())) {
                            selectedGuestLocation.get(0).setGuestName(Utils.getNonNullString(model.getLocationName())
                                    + " - " + Utils.getNonNullString(model.getGuestName()));
                        } else {
                            selectedGuestLocation.get(0).setGuestName(Utils.getNonNullString(model.getGuestName()));

                        }
                    } else {
                        selectedGuestLocation.get(0).setGuestName("");

                    }
                }

                // Unlike the first path, an empty guest label still adds the model to the guest
                // list; the row is only redrawn when the model has a non-null guest ID.
                if (selectedGuestLocation.size() > 0 && selectedGuestLocation.get(0).getGuestID() != null) {
                    setReturnedGuestName(selectedGuestLocation.get(0));
                }
            } else {
                GLITCH_PERSON = STAFF_TYPE;
                setUnselectedTextView(guestTextView);
                setSelectedTextView(staffTextView);
                setUnselectedTextView(visitorTextView);
                // Temperament is a guest and visitor field, so it is greyed out for staff reports.
                setViewDisabled(ll_Temperament);
                guestImage.setImageResource(R.drawable.reported_call);
                guestImage.setColorFilter(Color.parseColor("#1B738B"));
                staffLoggedBy = new StaffDepartmentModel();
                UserDetailModel userDetailModel = EvnoDexApplication.mGeneralSettingsModel.getUserDetail();
                staffLoggedBy.setStaffId(userDetailModel.getUserId());
                staffLoggedBy.setDeptId(userDetailModel.getDeptId());
                staffLoggedBy.setIsLogin("1".equalsIgnoreCase(userDetailModel.getLoggedIn()) || "true"
                        .equalsIgnoreCase(userDetailModel.getLoggedIn()) ? true : false);

                staffLoggedBy.setStaffName(userDetailModel.getFirstName() + " " + userDetailModel.getLastName());
                setStaffLoggedBy();
            }

                // Starts an asynchronous lookup of a glitch description for the passed
                // DESCRIPTION_ID; its response adds the description to selectedDescriptionList and
                // redraws the row after this method has returned.
                getGlitchDescriptionForCallDescription(Utils.getNonNullString(getArguments().getString("DESCRIPTION_ID")));
                // TAG_STAFFS carries staff IDs to preselect as tagged staff; the existing
                // selection is cleared first so only these remain.
                if (getArguments().getString("TAG_STAFFS") != null) {
                    selectedTagStaffList.clear();
                    // Staff rows come from the passed IDs, department rows from all departments of
                    // the selected property.
                    List<StaffModel> staffModels = DBHelper.getStaffList(database, getArguments()
                            .getString("TAG_STAFFS"), AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch"));
                    List<DepartmentModel> departmentModels = DBHelper
                            .getDepartmentList(database, AppPreference.getInstance()
                                    .getPrefrence("key_sel_prop_new_glitch"));
                    // Groups staff by department: each department collects staff whose department
                    // ID matches, and only non-empty groups are stored. Staff A and B in
                    // department 3 and C in department 5 give {3: [A, B], 5: [C]}.
                    for (DepartmentModel departmentModel : departmentModels) {
                        List<StaffModel> selectedStaffList = new ArrayList<>();
                        for (StaffModel staffModel : staffModels) {
                            if (departmentModel.getId() == staffModel.getDeptId()) {
                                selectedStaffList.add(staffModel);
                            }
                        }
                        if (selectedStaffList.size() > 0) {
                            selectedTagStaffList.put(departmentModel, selectedStaffList);
                        }
                    }
                    // Redraws the tagged-staff row from the new grouping.
                    setReturnedTagStaffList(selectedTagStaffList);
                }

        }
                else {
            // Third start path: no location arguments. With no arguments at all the screen is
            // reset; with arguments that lack RESET_SCREEN the earlier selections are restored.
            boolean isResetScreen = true;
            if (getArguments() != null) {
                isResetScreen = getArguments().getBoolean("RESET_SCREEN", false);
            }

            // A non-null location list means this fragment instance already had a view with
            // selections; null means first creation, which is reset at the end of this branch.
            boolean hasPreviousSelections = selectedLocationList != null;
            // Redraws the previous location selection unless a reset was asked for.
            if (selectedLocationList != null && !isResetScreen) {
                setReturnedLocationList(selectedLocationList);
            } else {
                selectedLocationList = new ArrayList<>();
            }

            // Reporter data is dropped when no tab was chosen yet or on reset; for a chosen tab it
            // is kept and redrawn below.
            if (GLITCH_PERSON == 0 || isResetScreen) {
                selectedGuestLocation = new ArrayList<>();
                staffLoggedBy = new StaffDepartmentModel();
                visitorDetails = new VisitorDetails();
            }
            // Restores the tab highlight and reporter icon for the current type.
            if (GLITCH_PERSON == GUEST_TYPE) {
                setSelectedTextView(guestTextView);
                setUnselectedTextView(staffTextView);
                setUnselectedTextView(visitorTextView);
                // An empty model redraws the guest row as the placeholder and clears tagged staff
                // derived from a guest.
                setReturnedGuestName(new LocationGuestModel());

                guestImage.setImageResource(R.drawable.guest_generic);
                guestImage.setColorFilter(Color.parseColor("#1B738B"));
            } else if (GLITCH_PERSON == STAFF_TYPE) {
                setUnselectedTextView(guestTextView);
                setSelectedTextView(staffTextView);
                setUnselectedTextView(visitorTextView);
                guestImage.setImageResource(R.drawable.reported_call);
                guestImage.setColorFilter(Color.parseColor("#1B738B"));
                // Redraws the kept staff reporter and re-checks the register button.
                setStaffLoggedBy();
            } else if (GLITCH_PERSON == VISITOR_TYPE) {
                setUnselectedTextView(guestTextView);
                setUnselectedTextView(staffTextView);
                setSelectedTextView(visitorTextView);
                // Redraws the kept visitor's name when it has a first name.
                setReturnedVisitorName(visitorDetails);
                guestImage.setImageResource(R.drawable.user_cropped);
                guestImage.setColorFilter(Color.parseColor("#1B738B"));
            }

            // Each selection is either redrawn from the surviving field or replaced with an empty
            // one on reset.
            if (selectedDescriptionList != null && !isResetScreen) {
                setReturnedDescriptionList(selectedDescriptionList);
            } else {
                selectedDescriptionList = new HashMap<>();
            }

            // Remarks are read back from HomeActivity.integerObjectMap under NEW_GLITCH_REMARKS
            // unless resetting.
            if (HomeActivity.integerObjectMap.get(Constant.NEW_GLITCH_REMARKS) != null
                    && !isResetScreen) {
                dwEdit.setText((String) HomeActivity.integerObjectMap.get(Constant.NEW_GLITCH_REMARKS));
            }

            // imageMap is non-null here since it was created at the top of this method, so without
            // a reset this redraws previews from its current entries.
            if (imageMap != null && !isResetScreen) {
                setImagesPreviewsRelaunch();
            } else {
                imageMap = new ConcurrentHashMap<ImageView, String>();
            }

            // Redraws or clears temperament, staff involved and tagged staff the same way.
            if (guestTemperament != null && !isResetScreen) {
                setReturnedGuestTemperament();
            } else {
                guestTemperament = new GuestTemperament();
            }

            if (selectedStaffInvolvedList != null && !isResetScreen) {
                setReturnedStaffInvolvedList(selectedStaffInvolvedList);
            } else {
                selectedStaffInvolvedList = new HashMap<>();
            }

            if (selectedTagStaffList != null && !isResetScreen) {
                setReturnedTagStaffList(selectedTagStaffList);
            } else {
                selectedTagStaffList = new HashMap<>();
            }

            // Staff reports keep temperament disabled after the redraws above.
            if (GLITCH_PERSON == STAFF_TYPE) {
                setViewDisabled(ll_Temperament);
            }

            // Removing the flag makes the next view creation from the same arguments restore
            // selections instead of resetting them again.
            if (getArguments() != null && getArguments().getBoolean("RESET_SCREEN", false)) {
                getArguments().remove("RESET_SCREEN");
            }

            // On a reset or a first view, resetScreen runs last in this branch and sets the type to
            // GUEST_TYPE.
            if (isResetScreen || !hasPreviousSelections) {
                resetScreen();
            }
        }
        // Logs the screen view after every start path.
        logScreenView();
        return v;
    }

    /**
     * Sends a screen_view analytics event with this fragment's name as both screen name and class.
     * Any exception, including a host that is not a BaseActivity, is caught and printed so
     * analytics cannot stop view creation.
     */
    private void logScreenView() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "NewGlitchFragment");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "NewGlitchFragment");
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows or hides the tag-staff row and the attachment area from permission keys built from
     * property and user. For property 7 and user 42 the tag-staff key is "GREG_TS_GREG_7_0_42". It
     * must run again whenever the selected property changes.
     */
    private void setUIBasedOnRights() {
        String tagStaffRight = "GREG_TS_GREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")
                + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();
        if (!Utils.isActionAllowed(tagStaffRight)) {
            ll_tagStaff.setVisibility(View.GONE);
        } else {
            ll_tagStaff.setVisibility(View.VISIBLE);
        }

        // The attachment key follows the same pattern with "GREG_ATT_GREG_" as prefix.
        String attachmentRight = "GREG_ATT_GREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")
                + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();
        if (!Utils.isActionAllowed(attachmentRight)) {
            rlAttachments.setVisibility(View.GONE);
        } else {
            rlAttachments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the property the form starts on: the user's default property when it is among those
     * with the new-glitch right, otherwise the first such property. With no such property the
     * preference keeps its previous value.
     */
    private void setDefaultLandingPropertyForNewGlitch() {
        if (PropertyUtils.isDefaultPropertyPresentInNewGlitchProperties()) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_new_glitch",
                    AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else {
            List<PropertyModel> list = PropertyUtils.getPropertiesWithNewGlitchRight();
            if (list.iterator().hasNext()) {
                PropertyModel propertyModel = list.iterator().next();
                AppPreference.getInstance().setPrefrence("key_sel_prop_new_glitch", propertyModel.getId() + "");
            }
        }
    }

    /**
     * Shows the code of the property whose ID equals the preference. The preference must hold an
     * integer string, since it is parsed with Integer.parseInt once per property; with no match
     * the text is left as it was.
     */
    private void setPropertyTextView() {
        List<PropertyModel> list = PropertyUtils.getPropertiesWithNewGlitchRight();
        for (PropertyModel propertyModel : list) {
            if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch"))) {
                propertyTextView.setText(propertyModel.getCode());
                break;
            }
        }
        // The property row is hidden for users that are not shared; nothing here makes it visible
        // again.
        if (!PropertyUtils.isLoggedInUserShared()) {
            ll_property.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the glitch theme colour to the toolbar and, from API 21 on, to the status bar and
     * the recents task entry, then sets the title and shows the clear-input icon.
     */
    private void setToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            ActivityManager.TaskDescription taskDescription = null;
            taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
            getActivity().setTaskDescription(taskDescription);
        }

        // The default title is emptied because the title is shown in the custom toolbar_title
        // view.
        toolbar.setTitle("");
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        //Menu action
        imageViewRight1 = (ImageView) toolbar.findViewById(R.id.imageViewRight1);
        imageViewRight1.setVisibility(View.VISIBLE);
        TextView toolbarTitle = ((TextView) toolbar.findViewById(R.id.toolbar_title));
        toolbarTitle.setText(Constant.LabelMap.get("NAV_NEW_GLITCH"));


        TextView toolbarNotificationCount = ((TextView) toolbar.findViewById(R.id.txt_notification_count));
        toolbarNotificationCount.setTextColor(getResources().getColor(R.color.white));

        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);

        // The right icon clears the form; onClick maps it to resetScreen.
        imageViewRight1.setImageDrawable(getResources().getDrawable(R.drawable.clear_input));
        imageViewRight1.setOnClickListener(this);

        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);

    }

    /**
     * Returns the form to an empty guest report: collections are cleared in place, reporter models
     * replaced, tabs and rows set back to placeholders, attachments and remarks emptied and the
     * incident time set to now. The whole body is in one try block, so an exception stops the
     * remaining steps and is only printed.
     */
    private void resetScreen() {
        try {
            // Clearing in place keeps the same map and list objects, so any code holding these
            // references sees them empty.
            selectedLocationList.clear();
            selectedDescriptionList.clear();
            selectedTagStaffList.clear();
            selectedGuestLocation.clear();
            guestTemperament = new GuestTemperament();
            staffLoggedBy = new StaffDepartmentModel();
            visitorDetails = new VisitorDetails();
            selectedStaffInvolvedList.clear();
            // All three tabs are re-enabled and the guest tab selected.
            setSelectedTextView(guestTextView);
            setViewEnabled(guestTextView);
            setUnselectedTextView(staffTextView);
            setViewEnabled(staffTextView);
            setUnselectedTextView(visitorTextView);
            setViewEnabled(visitorTextView);

            locationTextView.setText(Constant.LabelMap.get("PH_INCIDENT_LOCATION"));
            locationTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            locationBadge.setVisibility(View.GONE);
            // The incident time is reset to the device's current time with the same label prefix
            // used at start.
            incidentTextView.setText(Constant.LabelMap.get("PH_INCIDENT_DATE_TIME") + " : " + TimeUtils.getDeviceCurrentTimeStringInKCFormat());
            // The type becomes GUEST_TYPE rather than 0.
            GLITCH_PERSON = GUEST_TYPE;
            // Setting the PH_GUEST placeholder marks the reporter as missing for
            // checkAllMandatoryParams.
            guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            guestBadge.setVisibility(View.GONE);
            setViewEnabled(ll_GuestName);
            descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
            descriptionTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            descriptionBadge.setVisibility(View.GONE);
            temperamentTextView.setText(Constant.LabelMap.get("PH_GUESTTEMPERAMENT"));
            temperamentTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            setViewEnabled(ll_Temperament);
            staffInvolvedTextView.setText(Constant.LabelMap.get("PH_STAFF_INVOLVED"));
            staffInvolvedTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            setViewEnabled(ll_StaffInvolved);
            staffInvolvedBadge.setVisibility(View.GONE);
            tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
            tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);

            // Emptying imageMap and redrawing blanks all previews and re-enables the add buttons
            // through the size check.
            imageMap.clear();
            setImagePreviewsFromImageMap();
            dwEdit.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view reference. The three tab branches switch the reporter type: each clears
     * attachments, temperament, staff involved and tagged staff through enableAllViews, replaces
     * guest, visitor and staff reporter data, and disables register because a reporter must be
     * picked again. Locations and descriptions are kept.
     */
    @Override
    public void onClick(View view) {
        // Tapping the staff tab while already on staff does nothing.
        if (view == staffTextView && GLITCH_PERSON != STAFF_TYPE) {
            enableAllViews();
            // enableAllViews just enabled temperament; it is disabled again because staff reports
            // have none.
            setViewDisabled(ll_Temperament);
            guestImage.setImageResource(R.drawable.reported_call);
            guestImage.setColorFilter(Color.parseColor("#1B738B"));
            GLITCH_PERSON = STAFF_TYPE;
            // The PH_STAFF placeholder marks the staff reporter as missing for
            // checkAllMandatoryParams.
            guestNameTextView.setText(Constant.LabelMap.get("PH_STAFF"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
            tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            selectedGuestLocation = new ArrayList<>();
            if (selectedTagStaffList == null) {
                selectedTagStaffList = new HashMap<>();
            }

            // Redraws the tag-staff row as empty, since enableAllViews replaced the map.
            setReturnedTagStaffList(selectedTagStaffList);
            visitorDetails = new VisitorDetails();

            staffLoggedBy = new StaffDepartmentModel();
            guestTemperament = new GuestTemperament();
            setReturnedGuestTemperament();
            setSelectedTextView(staffTextView);
            setUnselectedTextView(guestTextView);
            setUnselectedTextView(visitorTextView);
            // With the guest list now empty, only more than one selected description triggers the
            // multi-selection lockout here.
            setViewForMultipleSelection();
            disableCallRegister();
        } else if (view == guestTextView && GLITCH_PERSON != GUEST_TYPE && GLITCH_PERSON != 0) {
            // The guest tab only reacts when the type is staff or visitor; with 0 the form already
            // behaves as a guest report.
            enableAllViews();
            setViewEnabled(ll_Temperament);
            guestImage.setImageResource(R.drawable.guest_generic);
            guestImage.setColorFilter(Color.parseColor("#1B738B"));
            GLITCH_PERSON = GUEST_TYPE;
            guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            selectedGuestLocation = new ArrayList<>();

            if (selectedTagStaffList == null) {
                selectedTagStaffList = new HashMap<>();
            }
            setReturnedTagStaffList(selectedTagStaffList);
            visitorDetails = new VisitorDetails();
            staffLoggedBy = new StaffDepartmentModel();
            guestTemperament = new GuestTemperament();
            setReturnedGuestTemperament();
            setSelectedTextView(guestTextView);
            setUnselectedTextView(staffTextView);
            setUnselectedTextView(visitorTextView);
            setViewForMultipleSelection();
            disableCallRegister();

        } else if (view == visitorTextView && GLITCH_PERSON != VISITOR_TYPE) {
            // Switching to visitor resets as the other tabs do, then opens the visitor form
            // straight away with an empty VisitorDetails.
            enableAllViews();
            setViewEnabled(ll_Temperament);
            // Hides a guest count left from a multi-guest selection.
            guestBadge.setVisibility(View.GONE);
            guestImage.setImageResource(R.drawable.user_cropped);
            guestImage.setColorFilter(Color.parseColor("#1B738B"));
            GLITCH_PERSON = VISITOR_TYPE;
            guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            selectedGuestLocation = new ArrayList<>();
            if (selectedTagStaffList == null) {
                selectedTagStaffList = new HashMap<>();
            }
            setReturnedTagStaffList(selectedTagStaffList);
            visitorDetails = new VisitorDetails();
            staffLoggedBy = new StaffDepartmentModel();
            guestTemperament = new GuestTemperament();
            setReturnedGuestTemperament();
            setSelectedTextView(visitorTextView);
            setUnselectedTextView(staffTextView);
            setUnselectedTextView(guestTextView);
            setViewForMultipleSelection();
            disableCallRegister();
            Intent visitorIntent = new Intent(getActivity(), VisitorDetailsActivity.class);
            visitorIntent.putExtra("VISITOR_DETAILS", visitorDetails);
            startActivityForResult(visitorIntent, VISITOR_REQ);

        } else if (view == visitorTextView && GLITCH_PERSON == VISITOR_TYPE) {
            // Tapping the visitor tab again reopens the form with the current details for editing.
            Intent visitorIntent = new Intent(getActivity(), VisitorDetailsActivity.class);
            visitorIntent.putExtra("VISITOR_DETAILS", visitorDetails);
            startActivityForResult(visitorIntent, VISITOR_REQ);

        } else if (view == locationBadge) {
            // The badges only appear for multiple selections and open a numbered, read-only list
            // of them.
            showLocationListDialog(selectedLocationList);
        } else if (view == guestBadge) {
            showGuestListDialog(selectedGuestLocation);
        } else if (view == descriptionBadge) {
            showDescriptionListDialog(selectedDescriptionList);
        } else if (view == tagStaffBadge) {
            showTagStaffListDialog(selectedTagStaffList);
        } else if (view == staffInvolvedBadge) {
            // Staff involved is listed with the same dialog as tagged staff.
            showTagStaffListDialog(selectedStaffInvolvedList);

        } else if (view == ll_property) {
            // A property change comes back to PROPERTY_REQ, where the whole form is reset for the
            // new property.
            Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intent.putExtra("key_from", "caller_new_glitch");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch"));
            startActivityForResult(intent, PROPERTY_REQ);
        } else if (view == ll_location) {
            // The location picker only opens after a guest lookup for the property finishes; see
            // sendGuestNameRequestV2 with 0.
            sendGuestNameRequestV2(0);
        } else if (view == ll_incident_time) {
            // The picker is preset from the row text by stripping the label prefix and parsing the
            // rest; text that does not parse presets it to now.
            String dateTime = incidentTextView.getText().toString().replace(Constant.LabelMap.get("PH_INCIDENT_DATE_TIME") + " : ", "");

            SimpleDateFormat dateFormat = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);

            try {
                Date date = dateFormat.parse(dateTime);
                custom.setDate(date);
            } catch (ParseException e) {
                custom.setDate(Calendar.getInstance());
            }
            custom.setInitialData();
            custom.showDialog();
        } else if (view == ll_GuestName) {
            // The guest row opens a different picker per type: guest lookup for guests,
            // StaffDepartmentActivity for staff, the visitor form for visitors.
            if (GLITCH_PERSON == GUEST_TYPE || GLITCH_PERSON == 0) {
                sendGuestNameRequestV2(1);
            } else if (GLITCH_PERSON == STAFF_TYPE) {
                // The current reporter and property are passed; the choice returns under
                // STAFF_DEPARTMENT to STAFF_REQ.
                Intent intent = new Intent(getActivity(), StaffDepartmentActivity.class);
                intent.putExtra("STAFF_DEPARTMENT", staffLoggedBy);
                intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch"));
                startActivityForResult(intent, STAFF_REQ);
            } else if (GLITCH_PERSON == VISITOR_TYPE) {
                Intent visitorIntent = new Intent(getActivity(), VisitorDetailsActivity.class);
                visitorIntent.putExtra("VISITOR_DETAILS", visitorDetails);
                startActivityForResult(visitorIntent, VISITOR_REQ);

            }
        } else if (view == ll_description) {
            // Passes the current selection under DESCRIPTION_LIST; the result comes back under the
            // same key and is read in setReturnedDescriptionList.
            Intent intent = new Intent(getActivity(), DescriptionActivity.class);
            intent.putExtra("DESCRIPTION_LIST", (HashMap) selectedDescriptionList);
            intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
            intent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));

            startActivityForResult(intent, DESCRIPTION_REQ);
        } else if (view == ll_Temperament) {
            // The chosen temperament returns under GUEST_TEMPERAMENT to TEMPERAMENT_REQ.
            Intent intent = new Intent(getActivity(), SelectTemperamentActivity.class);
            intent.putExtra("GUEST_TEMPERAMENT", guestTemperament);
            startActivityForResult(intent, TEMPERAMENT_REQ);

        } else if (view == ll_StaffInvolved) {
            // This launch differs from the tag-staff one only by the GLITCH_STAFF_INVOLVED extra
            // and the request code, so results land in separate fields.
            Intent intent = new Intent(getActivity(), TagStaffActivity.class);
            intent.putExtra("STAFF_LIST", (HashMap) selectedStaffInvolvedList);
            intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
            intent.putExtra("GLITCH_STAFF_INVOLVED", "");
            startActivityForResult(intent, STAFF_INVOLVED_REQ);
        } else if (view == ll_tagStaff) {
            Intent intent = new Intent(getActivity(), TagStaffActivity.class);
            intent.putExtra("STAFF_LIST", (HashMap) selectedTagStaffList);
            intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
            startActivityForResult(intent, TAG_STAFF_REQ);
        } else if (view == imgCamera) {
            // Each add button first checks permissions and, if one is missing, requests it and
            // returns.
            startCameraActivity();
        } else if (view == imgGallery) {
            startGalleryActivity();
        } else if (view == imgPdf) {
            startPDFActivity();
        } else if (view == imgPreview1) {

            // A PDF in slot 1 opens PDFActivity, an image opens ImageActivity when a drawable is
            // shown. Both use IMAGE_REQ_1, and a true IMAGE_PATH result deletes slot 1.
            if (AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview1))) {
                Intent attachmentIntent = new Intent(getActivity(), PDFActivity.class);
                attachmentIntent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
                attachmentIntent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                startActivityForResult(attachmentIntent, IMAGE_REQ_1);
                return;
            }

            if (imgPreview1.getDrawable() != null) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
                intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                startActivityForResult(intent, IMAGE_REQ_1);
            }
        } else if (view == imgPreview2) {

            // Slot 2 follows the same rules with IMAGE_REQ_2.
            if (AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview2))) {
                Intent attachmentIntent = new Intent(getActivity(), PDFActivity.class);
                attachmentIntent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
                attachmentIntent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                startActivityForResult(attachmentIntent, IMAGE_REQ_2);
                return;
            }

            if (imgPreview2.getDrawable() != null) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
                intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                startActivityForResult(intent, IMAGE_REQ_2);
            }
        } else if (view == imgPreview3) {

            // With more than three attachments slot 3 shows the plus icon, so a tap opens
            // AttachmentActivity with every path in the map's iteration order; its result rebuilds
            // imageMap through recreateImageMap.
            if (imageMap.size() > 3) {
                Intent intent = new Intent(getActivity(), AttachmentActivity.class);
                intent.putExtra("CALLER_TYPE", 1);
                List<String> imagePaths = new ArrayList<>();

                Iterator iterator = imageMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry mapElement = (Map.Entry) iterator.next();
                    imagePaths.add(Utils.getNonNullString((String) mapElement.getValue()));
                }

                // AttachmentUtils.getAttachmentModels turns the path list into models sent as one
                // Serializable extra.
                intent.putExtra("INTENT_ATTACHMENT_DETAILS", (Serializable) AttachmentUtils.getAttachmentModels(imagePaths));

                startActivityForResult(intent, ATTCHMENT_ACTIVITY_REQ);

                return;
            } else if (AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview3))) {
                Intent attachmentIntent = new Intent(getActivity(), PDFActivity.class);
                attachmentIntent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
                attachmentIntent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                startActivityForResult(attachmentIntent, IMAGE_REQ_3);
                return;
            }

            if (imgPreview3.getDrawable() != null) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
                intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                startActivityForResult(intent, IMAGE_REQ_3);
            }
        } else if (view == callRegister) {
            // The button is disabled before any work so a second tap cannot start a second
            // submission; it is enabled again on validation failure or when a Volley response or
            // error arrives.
            callRegister.setClickable(false);
            callRegister.setEnabled(false);
            ((HomeActivity) getActivity()).showProgressDialog();
            // Request building runs on a new thread because getAttachments reads every attachment
            // file and Base64-encodes it.
            new Thread((new Runnable() {
                @Override
                public void run() {
                    sendNewGlitchRequest();
                }
            })).start();

        } else if (view == imageViewRight1) {
            // The toolbar clear icon empties the whole form.
            resetScreen();
        }
    }

    /**
     * Asks before deleting the pressed preview's attachment and always returns true, which
     * consumes the long press so no click follows. The dialog names the file by the text after the
     * last "/", so "/x/New_Glitch_and_2.jpg" shows "New_Glitch_and_2.jpg".
     */
    @Override
    public boolean onLongClick(View view) {
        if (view == imgPreview1) {
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION"),
                    Constant.LabelMap.get("DELETE_CONFIRM"), 1,
                    imageMap.get(imgPreview1).substring(imageMap.get(imgPreview1).lastIndexOf("/") + 1));
        } else if (view == imgPreview2) {
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION"),
                    Constant.LabelMap.get("DELETE_CONFIRM"), 2,
                    imageMap.get(imgPreview2).substring(imageMap.get(imgPreview2).lastIndexOf("/") + 1));
        } else if (view == imgPreview3) {
            // Slot 3 shows the plus icon when there are more than three attachments, so a long
            // press there is swallowed without a dialog.
            if (imageMap.size() > 3) {
                return true;
            }
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION"),
                    Constant.LabelMap.get("DELETE_CONFIRM"), 3,
                    imageMap.get(imgPreview3).substring(imageMap.get(imgPreview3).lastIndexOf("/") + 1));
        }
        return true;
    }

    /**
     * Routes picker and camera results by request code to the setter for that field. Every non-OK
     * result is ignored, so cancelling a picker keeps the previous selection. After any OK result
     * the multi-selection lockout is re-applied.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == PICK_FROM_CAMERA) {
            onCaptureImageResult();
        } else if (requestCode == PICK_FROM_GALLERY) {
            // A gallery pick is resolved to a file path and added as an attachment.
            setGalleryImageSelected(data);
        } else if (requestCode == PROPERTY_REQ) {
            // After a property change the property text is refreshed, the form is reset because
            // its selections belong to the old property, and rights are re-evaluated for the new
            // one.
            setPropertyTextView();
            resetScreen();
            setUIBasedOnRights();
        } else if (requestCode == LOCATION_REQ) {
            setReturnedLocationList(data);
        } else if (requestCode == GUEST_NAME_REQ) {
            setReturnedGuestName(data);
        } else if (requestCode == VISITOR_REQ) {
            setReturnedVisitorName(data);
        } else if (requestCode == STAFF_REQ) {
            // The reporter is replaced only when the picker returned a staff model.
            if (data.getParcelableExtra("STAFF_DEPARTMENT") != null) {
                staffLoggedBy = (StaffDepartmentModel) data.getParcelableExtra("STAFF_DEPARTMENT");
                setStaffLoggedBy();
            }
        } else if (requestCode == DESCRIPTION_REQ) {
            setReturnedDescriptionList(data);
        } else if (requestCode == TEMPERAMENT_REQ) {
            if (data.getParcelableExtra("GUEST_TEMPERAMENT") != null) {
                guestTemperament = (GuestTemperament) data.getParcelableExtra("GUEST_TEMPERAMENT");
                setReturnedGuestTemperament();
            }
        } else if (requestCode == STAFF_INVOLVED_REQ) {
            setReturnedStaffInvolvedList(data);
        } else if (requestCode == TAG_STAFF_REQ) {
            setReturnedTagStaffList(data);
        } else if (requestCode == IMAGE_REQ_1) {
            // The viewers return IMAGE_PATH as a boolean; true means the user asked to delete the
            // shown attachment.
            if (data.getBooleanExtra("IMAGE_PATH", false)) {
                manageDeletionInImageMap(1);
            }
        } else if (requestCode == IMAGE_REQ_2) {
            if (data.getBooleanExtra("IMAGE_PATH", false)) {
                manageDeletionInImageMap(2);
            }
        } else if (requestCode == IMAGE_REQ_3) {
            if (data.getBooleanExtra("IMAGE_PATH", false)) {
                manageDeletionInImageMap(3);
            }
        } else if (requestCode == SELECT_PDF_REQ) {
            ((HomeActivity) getActivity()).showProgressDialog();
            // The PDF is copied on the main thread between showing and dismissing the progress
            // dialog.
            createPDFFileInDirectory(data);
            ((HomeActivity) getActivity()).dismissProgressDialog();
        } else if (requestCode == ATTCHMENT_ACTIVITY_REQ) {
            if (data != null && data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                // AttachmentActivity returns the full, possibly edited, attachment list in order.
                List<AttachmentModel> attachmentModelList = (List<AttachmentModel>) data.getSerializableExtra("INTENT_ATTACHMENT_DETAILS");
                recreateImageMap(attachmentModelList);
            }
        }

        // Runs after every handled result so a result that created more than one guest or
        // description disables attachments, temperament and staff rows.
        setViewForMultipleSelection();
    }

    /**
     * Shows the staff reporter's name, or the PH_STAFF placeholder when the name is null or empty,
     * then sets the register button from checkAllMandatoryParams. The placeholder is what keeps
     * register disabled.
     */
    private void setStaffLoggedBy() {
        if (staffLoggedBy.getStaffName() != null && !"".equalsIgnoreCase(staffLoggedBy.getStaffName())) {

            guestNameTextView.setText(staffLoggedBy.getStaffName());
            guestNameTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            guestNameTextView.setText(Constant.LabelMap.get("PH_STAFF"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        }

        // Each setter that can change a mandatory field ends with this enable-or-disable step.
        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }
    }

    /**
     * Shows the chosen temperament or the placeholder. Temperament is optional, so the register
     * state is not re-checked.
     */
    private void setReturnedGuestTemperament() {
        if (guestTemperament.getName() != null && !"".equalsIgnoreCase(guestTemperament.getName())) {

            temperamentTextView.setText(guestTemperament.getName());
            temperamentTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            temperamentTextView.setText(Constant.LabelMap.get("PH_GUESTTEMPERAMENT"));
            temperamentTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        }
    }

    /**
     * Lists every staff member across all departments with one running number; departments [x, y]
     * and [z] give "1. x", "2. y", "3. z", in the map's iteration order.
     */
    private void showTagStaffListDialog(Map<DepartmentModel, List<StaffModel>> selectedStaffList) {
        int i = 1;
        final Dialog dialog = new Dialog(getActivity());
        // The dialog uses a shared OK-only layout with no title and a transparent window
        // background.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView textView = (TextView) dialog.findViewById(R.id.listTextView);

        StringBuilder stringBuilder = new StringBuilder();
        for (List<StaffModel> selectedTagStaff : selectedStaffList.values()) {
            for (StaffModel staffModel : selectedTagStaff) {
                stringBuilder.append(i + ". " + staffModel.getDescription() + "\n");
                i++;
            }
        }

        textView.setText(stringBuilder.toString());

        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Touches outside the dialog do not close it; the OK button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Lists descriptions across all categories with one running number, in the map's iteration
     * order.
     */
    private void showDescriptionListDialog(Map<CallCategorieModel, List<CallDescriptionModel>> selectedDescriptionList) {
        int i = 1;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView textView = (TextView) dialog.findViewById(R.id.listTextView);

        StringBuilder stringBuilder = new StringBuilder();
        for (List<CallDescriptionModel> descriptionList : selectedDescriptionList.values()) {
            for (CallDescriptionModel descriptionModel : descriptionList) {
                stringBuilder.append(i + ". " + descriptionModel.getDescription() + "\n");
                i++;
            }
        }

        textView.setText(stringBuilder.toString());

        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Lists locations as "n. location - guest" when a guest name is set, otherwise "n. location".
     */
    private void showLocationListDialog(List<LocationGuestModel> selectedLocationList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView textView = (TextView) dialog.findViewById(R.id.listTextView);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedLocationList.size(); i++) {
            if (selectedLocationList.get(i).getGuestName() != null && !"".equalsIgnoreCase(selectedLocationList.get(i).getGuestName())) {
                stringBuilder.append((i + 1) + ". " + selectedLocationList.get(i).getLocationName() + " - " + selectedLocationList.get(i).getGuestName() + "\n");
            } else {
                stringBuilder.append((i + 1) + ". " + selectedLocationList.get(i).getLocationName() + "\n");
            }
        }
        textView.setText(stringBuilder.toString());

        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Lists selected guests by name. Entries with a null or empty name are skipped, but numbering
     * follows list position, so a blank second entry gives "1." then "3.".
     */
    private void showGuestListDialog(List<LocationGuestModel> selectedGuestList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView textView = (TextView) dialog.findViewById(R.id.listTextView);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedGuestList.size(); i++) {
            if (selectedGuestList.get(i).getGuestName() != null && !"".equalsIgnoreCase(selectedGuestList.get(i).getGuestName())) {
                stringBuilder.append((i + 1) + ". " + selectedGuestList.get(i).getGuestName() + "\n");
            }
        }
        textView.setText(stringBuilder.toString());

        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A disabled control is not clickable, not enabled and drawn at 30% opacity. Several enable
     * helpers below use isClickable() as the test for whether a control is currently disabled.
     */
    private void setViewDisabled(View view) {
        view.setClickable(false);
        view.setEnabled(false);
        view.setAlpha(0.3f);
    }

    /**
     * The reverse of setViewDisabled, restoring full opacity.
     */
    private void setViewEnabled(View view) {
        view.setEnabled(true);
        view.setClickable(true);
        view.setAlpha(1.0f);
    }

    /**
     * Shows a single guest's name or the PH_GUEST placeholder, replaces tagged staff with the
     * staff linked to that guest, and re-checks the register button.
     */
    private void setReturnedGuestName(LocationGuestModel locationGuestModel) {
        if (locationGuestModel.getGuestName() != null && !"".equalsIgnoreCase(locationGuestModel.getGuestName())) {
            guestNameTextView.setText(locationGuestModel.getGuestName());
            guestNameTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        }

        // Tagged staff always follows the guest: a guest without linked staff clears the tag-staff
        // selection.
        setTaggedStaffFromGuest(locationGuestModel);

        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }
    }

    /**
     * Reads the guest picker's result. The list replaces the guest selection; none, one and
     * several guests are drawn differently, and the register button is re-checked. Exceptions are
     * printed and leave any partial changes in place.
     */
    private void setReturnedGuestName(Intent data) {
        try {
            // Nothing changes when the picker returned no GUEST_NAME list.
            if (data.getParcelableArrayListExtra("GUEST_NAME") != null) {
                selectedGuestLocation = new ArrayList<>();
                selectedGuestLocation = data.getParcelableArrayListExtra("GUEST_NAME");

                if (selectedGuestLocation == null) {
                    return;
                }


                // An empty selection shows the placeholder and re-enables rows locked by an
                // earlier multi-selection.
                if (selectedGuestLocation.size() == 0) {
                    setViewForNoGuest();


                } else if (selectedGuestLocation.size() == 1) {
                    // A single guest's name fills the row.
                    LocationGuestModel model = selectedGuestLocation.get(0);
                    if (model.getGuestName() != null && !"".equalsIgnoreCase(model.getGuestName())) {
                        guestNameTextView.setText(model.getGuestName());
                        guestNameTextView.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
                        guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
                    }

                    // A guest with a location ID replaces the whole location selection with that
                    // guest's model, so picking a guest moves the incident location to the guest's
                    // location.
                    if (!TextUtils.isEmpty(model.getLocationID())) {
                        selectedLocationList = new ArrayList<>();
                        selectedLocationList.add(model);
                        locationTextView.setTextColor(getResources().getColor(R.color.black));
                        locationTextView.setText(Utils.getNonNullString(model.getLocationName()));
                    }

                    // A reservation ID starts an asynchronous fetch of staff tagged on that
                    // reservation; the answer later fills tagged staff through
                    // setTaggedStaffFromGuest.
                    if (!TextUtils.isEmpty(model.getReservationID())) {
                        getTaggedStaff(model.getReservationID());
                    }
                    setViewForOneGuest();
                } else {
                    // Several guests show a count badge and names joined with ", ".
                    guestBadge.setText(getSelectedGuestSize() + "");
                    guestBadge.setVisibility(View.VISIBLE);

                    StringBuilder stringBuilder = new StringBuilder();
                    for (LocationGuestModel model : selectedGuestLocation) {
                        stringBuilder.append(Utils.getNonNullString(model.getGuestName()) + ", ");
                    }
                    // Drops the trailing ", ": "A, B, " becomes "A, B".
                    guestNameTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));

                    guestNameTextView.setTextColor(getResources().getColor(R.color.black));
                    // More than one guest locks attachments, temperament and staff rows.
                    setViewForMultipleSelection();
                }

                if (checkAllMandatoryParams(false)) {
                    enableCallRegister();
                } else {
                    disableCallRegister();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Shows a visitor as "first last" only when a first name exists; otherwise the row text is
     * left as it was, which keeps register disabled while it still holds the PH_GUEST placeholder.
     */
    private void setReturnedVisitorName(VisitorDetails visitorDetails) {
        if (visitorDetails.getFirstName() != null && !"".equalsIgnoreCase(visitorDetails.getFirstName())) {
            guestNameTextView.setText(visitorDetails.getFirstName() + " " + visitorDetails.getLastName());

            guestNameTextView.setTextColor(getResources().getColor(R.color.black));
        }

        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }
    }

    /**
     * Reads VISITOR_DETAILS from the visitor form, keeps it as the current visitor and redraws the
     * row, then re-checks register even when nothing was returned.
     */
    private void setReturnedVisitorName(Intent data) {
        if (data.getParcelableExtra("VISITOR_DETAILS") != null) {
            visitorDetails = (VisitorDetails) data.getParcelableExtra("VISITOR_DETAILS");
            if (visitorDetails.getFirstName() != null && !"".equalsIgnoreCase(visitorDetails.getFirstName())) {
                guestNameTextView.setText(visitorDetails.getFirstName() + " " + visitorDetails.getLastName());

                guestNameTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }

        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }
    }

    /**
     * Rebuilds tagged staff from a guest's taggedStaff string of staff IDs. The IDs are resolved
     * against the local database and grouped by department; an empty or null string clears tagged
     * staff. Either way the row is redrawn.
     */
    private void setTaggedStaffFromGuest(LocationGuestModel locationGuestModel) {
        if (locationGuestModel.getTaggedStaff() != null && !"".equalsIgnoreCase(locationGuestModel.getTaggedStaff())) {
            selectedTagStaffList.clear();
            SQLiteDatabase database = DBAdapter.openDataBase();
            // getTaggedStaff builds this string as IDs followed by commas, for example "4,9,".
            List<StaffModel> staffModels = DBHelper.getStaffList(database, locationGuestModel.getTaggedStaff(), AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch"));
            List<DepartmentModel> departmentModels = DBHelper.
                    getDepartmentList(database, AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch"));
            // Same department grouping as in onCreateView: only departments that have at least one
            // of the staff are stored.
            for (DepartmentModel departmentModel : departmentModels) {
                List<StaffModel> selectedStaffList = new ArrayList<>();
                for (StaffModel staffModel : staffModels) {
                    if (departmentModel.getId() == staffModel.getDeptId()) {
                        selectedStaffList.add(staffModel);
                    }
                }

                if (selectedStaffList.size() > 0) {
                    selectedTagStaffList.put(departmentModel, selectedStaffList);
                }
            }
            setReturnedTagStaffList(selectedTagStaffList);
        } else {
            selectedTagStaffList.clear();
            setReturnedTagStaffList(selectedTagStaffList);
        }

    }

    /**
     * Reads the location picker's result. The list replaces the location selection, then none, one
     * and several locations are drawn differently and register is re-checked.
     */
    private void setReturnedLocationList(Intent data) {
        if (data.getParcelableArrayListExtra("LOCATION_LIST") != null) {
            selectedLocationList = data.getParcelableArrayListExtra("LOCATION_LIST");

            // With no location, guest-type reports also lose their guests, and the guest row shows
            // the placeholder with tagged staff cleared.
            if (selectedLocationList.size() == 0) {
                setViewForNoLocation();
                if (GLITCH_PERSON == 0 || GLITCH_PERSON == GUEST_TYPE) {
                    selectedGuestLocation = new ArrayList<>();
                    setReturnedGuestName(new LocationGuestModel());
                }
            } else if (selectedLocationList.size() == 1) {

                // A location with a guest name is written with a trailing ", ", which is trimmed
                // off again before the row is finished.
                if (selectedLocationList.get(0).getGuestName() != null && !"".equalsIgnoreCase(selectedLocationList.get(0).getGuestName())) {

                    locationTextView.setText(selectedLocationList.get(0).getLocationName() + ", ");
                    locationTextView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    locationTextView.setText(selectedLocationList.get(0).getLocationName());
                    locationTextView.setTextColor(getResources().getColor(R.color.black));
                }

                // For guest-type reports with a single location, the location's model becomes the
                // guest when no guest is chosen; prepareGlitchRequest iterates this guest list.
                if (GLITCH_PERSON == GUEST_TYPE || GLITCH_PERSON == 0) {
                    // A single guest with an ID is already selected; keep it as it is
                    if (selectedGuestLocation != null && selectedGuestLocation.size() == 1 && !TextUtils.isEmpty(selectedGuestLocation.get(0).getGuestID())) {
                        return;
                    }
                    // Returning early skips the ", " trimming, the row re-enabling and the
                    // register check that follow.
                    if (getSelectedGuestSize() == 0)
                        selectedGuestLocation.add(selectedLocationList.get(0));
                }
                // Removes the last two characters when the text contains ", ", so "101, " becomes
                // "101".
                if (locationTextView.getText().toString().contains(", ")) {
                    locationTextView.setText(locationTextView.getText().toString().substring(0, locationTextView.getText().toString().toString().length() - 2));
                }
                setViewForOneLocation();
            } else {
                // Several locations show a count badge and names joined with ", ", with the
                // trailing separator dropped.
                locationBadge.setText(selectedLocationList.size() + "");
                locationBadge.setVisibility(View.VISIBLE);

                StringBuilder stringBuilder = new StringBuilder();
                for (LocationGuestModel model : selectedLocationList) {
                    stringBuilder.append(Utils.getNonNullString(model.getLocationName()) + ", ");
                }
                locationTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
                locationTextView.setTextColor(getResources().getColor(R.color.black));
            }

            // Runs for every non-null result except the early return above.
            if (checkAllMandatoryParams(false)) {
                enableCallRegister();
            } else {
                disableCallRegister();
            }
        }
    }

    /**
     * Redraws a location list supplied in code rather than from an intent, as the start paths do.
     * None and one location are drawn as in the intent version; for several locations only the
     * register check runs.
     */
    private void setReturnedLocationList(List<LocationGuestModel> seleLocationList) {
        if (seleLocationList.size() == 0) {
            setViewForNoLocation();
            // With no location, guests are dropped and tagged staff cleared by passing an empty
            // guest model.
            selectedGuestLocation = new ArrayList<>();
            setTaggedStaffFromGuest(new LocationGuestModel());

        } else if (seleLocationList.size() == 1) {

            if (seleLocationList.get(0).getGuestName() != null && !"".equalsIgnoreCase(seleLocationList.get(0).getGuestName())) {

                locationTextView.setText(seleLocationList.get(0).getLocationName() + ", ");
                locationTextView.setTextColor(getResources().getColor(R.color.black));
            } else {
                locationTextView.setText(seleLocationList.get(0).getLocationName());
                locationTextView.setTextColor(getResources().getColor(R.color.black));
            }

            // Trims the trailing ", " the guest-name case added, leaving only the location name.
            if (locationTextView.getText().toString().contains(", ")) {
                locationTextView.setText(locationTextView.getText().toString().substring(0, locationTextView.getText().toString().toString().length() - 2));
            }
            setViewForOneLocation();

        }

        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }
    }

    /**
     * Counts descriptions across all categories: {cat1: [a, b], cat2: [c]} gives 3.
     */
    private int getSelectedDescriptionSize() {
        int descriptionSize = 0;
        for (List<CallDescriptionModel> selectedList : selectedDescriptionList.values()) {
            descriptionSize += selectedList.size();
        }

        return descriptionSize;
    }

    /**
     * Returns 0 when the guest list is null, so callers can test it before any list exists.
     */
    private int getSelectedGuestSize() {
        if (selectedGuestLocation != null) {
            return selectedGuestLocation.size();
        }

        return 0;
    }

    /**
     * Counts tagged staff across all departments.
     */
    private int getSelectedTagStaffSize() {
        int descriptionSize = 0;
        for (List<StaffModel> selectedList : selectedTagStaffList.values()) {
            descriptionSize += selectedList.size();
        }

        return descriptionSize;
    }

    /**
     * Counts staff involved across all departments.
     */
    private int getSelectedStaffInvolvedSize() {
        int descriptionSize = 0;
        for (List<StaffModel> selectedList : selectedStaffInvolvedList.values()) {
            descriptionSize += selectedList.size();
        }

        return descriptionSize;
    }

    /**
     * Shows the location placeholder and hides the badge, then re-enables each control that is
     * currently disabled, but only while at most one description is selected, so a
     * multi-description lockout survives. Temperament also stays disabled for staff reports.
     */
    private void setViewForNoLocation() {
        locationTextView.setText(Constant.LabelMap.get("PH_INCIDENT_LOCATION"));
        locationTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        locationBadge.setVisibility(View.GONE);
        if (!ll_GuestName.isClickable()) {
            setViewEnabled(ll_GuestName);
        }
        guestBadge.setVisibility(View.GONE);
        // The total description count decides whether the lockout may be lifted.
        int descriptionSize = getSelectedDescriptionSize();
        if (!ll_Temperament.isClickable() && descriptionSize <= 1 && GLITCH_PERSON != STAFF_TYPE) {
            setViewEnabled(ll_Temperament);
        }
        if (!ll_StaffInvolved.isClickable() && descriptionSize <= 1) {
            setViewEnabled(ll_StaffInvolved);
        }
        if (!ll_tagStaff.isClickable() && descriptionSize <= 1) {
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);
        }
        if (!imgCamera.isClickable() && descriptionSize <= 1) {
            setViewEnabled(imgCamera);
        }
        if (!imgGallery.isClickable() && descriptionSize <= 1) {
            setViewEnabled(imgGallery);
        }

        if (!imgPdf.isClickable() && descriptionSize <= 1) {
            setViewEnabled(imgPdf);
        }
    }

    /**
     * Same re-enabling as setViewForNoLocation for a single location; the guest badge is hidden
     * only when at most one guest is selected.
     */
    private void setViewForOneLocation() {
        if (!ll_GuestName.isClickable()) {
            setViewEnabled(ll_GuestName);
        }
        locationBadge.setVisibility(View.GONE);
        if (getSelectedGuestSize() <= 1) {
            guestBadge.setVisibility(View.GONE);
        }
        int descriptionSize = getSelectedDescriptionSize();
        if (!ll_Temperament.isClickable() && descriptionSize <= 1 && GLITCH_PERSON != STAFF_TYPE) {
            setViewEnabled(ll_Temperament);
        }
        if (!ll_StaffInvolved.isClickable() && descriptionSize <= 1) {
            setViewEnabled(ll_StaffInvolved);
        }
        if (!ll_tagStaff.isClickable() && descriptionSize <= 1) {
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);
        }
        if (!imgCamera.isClickable() && descriptionSize <= 1) {
            setViewEnabled(imgCamera);
        }
        if (!imgGallery.isClickable() && descriptionSize <= 1) {
            setViewEnabled(imgGallery);
        }
        if (!imgPdf.isClickable() && descriptionSize <= 1) {
            setViewEnabled(imgPdf);
        }
    }

    /**
     * Reads the description picker's result under DESCRIPTION_LIST, draws none, one or several
     * descriptions and re-checks register.
     */
    private void setReturnedDescriptionList(Intent data) {
        if (data.getSerializableExtra("DESCRIPTION_LIST") != null) {
            selectedDescriptionList = (Map) data.getSerializableExtra("DESCRIPTION_LIST");

            // No description shows the placeholder and lifts the lockout where allowed.
            if (getSelectedDescriptionSize() == 0) {
                setViewForNoDescription();
            } else if (getSelectedDescriptionSize() == 1) {
                // With exactly one description across all categories its text fills the row, after
                // the joined text's trailing ", " is cut.
                StringBuilder stringBuilder = new StringBuilder();
                for (List<CallDescriptionModel> selectedList : selectedDescriptionList.values()) {
                    for (CallDescriptionModel descriptionModel : selectedList) {
                        stringBuilder.append(descriptionModel.getDescription() + ", ");
                    }
                }

                descriptionTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
                descriptionTextView.setTextColor(getResources().getColor(R.color.black));
                setViewForOneDescription();
            } else {
                // Several descriptions show a count badge and joined names, e.g. "Noise, Leak",
                // and lock attachments, temperament and staff rows.
                descriptionBadge.setText(getSelectedDescriptionSize() + "");
                descriptionBadge.setVisibility(View.VISIBLE);

                StringBuilder stringBuilder = new StringBuilder();
                for (List<CallDescriptionModel> selectedList : selectedDescriptionList.values()) {
                    for (CallDescriptionModel descriptionModel : selectedList) {
                        stringBuilder.append(descriptionModel.getDescription() + ", ");
                    }
                }

                descriptionTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
                descriptionTextView.setTextColor(getResources().getColor(R.color.black));
                setViewForMultipleSelection();
            }
            if (checkAllMandatoryParams(false)) {
                enableCallRegister();
            } else {
                disableCallRegister();
            }
        }
    }

    /**
     * Same drawing as the intent version for a map supplied in code. The counts come from the
     * selectedDescriptionList field while the text comes from the parameter; every caller passes
     * the field itself, so both agree.
     */
    private void setReturnedDescriptionList(Map<CallCategorieModel, List<CallDescriptionModel>> selectedDescriptionList) {

        if (getSelectedDescriptionSize() == 0) {
            setViewForNoDescription();
        } else if (getSelectedDescriptionSize() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            for (List<CallDescriptionModel> selectedList : selectedDescriptionList.values()) {
                for (CallDescriptionModel descriptionModel : selectedList) {
                    stringBuilder.append(descriptionModel.getDescription() + ", ");
                }
            }

            descriptionTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
            descriptionTextView.setTextColor(getResources().getColor(R.color.black));
            setViewForOneDescription();
        } else {
            descriptionBadge.setText(getSelectedDescriptionSize() + "");
            descriptionBadge.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            for (List<CallDescriptionModel> selectedList : selectedDescriptionList.values()) {
                for (CallDescriptionModel descriptionModel : selectedList) {
                    stringBuilder.append(descriptionModel.getDescription() + ", ");
                }
            }

            descriptionTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
            descriptionTextView.setTextColor(getResources().getColor(R.color.black));
            setViewForMultipleSelection();
        }
        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }
    }

    /**
     * Shows the guest placeholder and re-enables currently disabled controls while at most one
     * location is selected; temperament stays disabled for staff reports.
     */
    private void setViewForNoGuest() {
        guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
        guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        guestBadge.setVisibility(View.GONE);

        if (!ll_Temperament.isClickable() && selectedLocationList.size() <= 1 && GLITCH_PERSON != STAFF_TYPE) {
            setViewEnabled(ll_Temperament);
        }
        if (!ll_StaffInvolved.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_StaffInvolved);
        }
        if (!ll_tagStaff.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);
        }
        if (!imgCamera.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgCamera);
        }
        if (!imgGallery.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgGallery);
        }

        if (!imgPdf.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgPdf);
        }
    }

    /**
     * Shows the description placeholder and re-enables controls under the same
     * at-most-one-location rule.
     */
    private void setViewForNoDescription() {
        descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
        descriptionTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        descriptionBadge.setVisibility(View.GONE);

        if (!ll_Temperament.isClickable() && selectedLocationList.size() <= 1 && GLITCH_PERSON != STAFF_TYPE) {
            setViewEnabled(ll_Temperament);
        }
        if (!ll_StaffInvolved.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_StaffInvolved);
        }
        if (!ll_tagStaff.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);
        }
        if (!imgCamera.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgCamera);
        }
        if (!imgGallery.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgGallery);
        }

        if (!imgPdf.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgPdf);
        }
    }

    /**
     * Hides the description badge for a single description and re-enables controls under the
     * at-most-one-location rule.
     */
    private void setViewForOneDescription() {
        descriptionBadge.setVisibility(View.GONE);

        if (!ll_Temperament.isClickable() && selectedLocationList.size() <= 1 && GLITCH_PERSON != STAFF_TYPE) {
            setViewEnabled(ll_Temperament);
        }
        if (!ll_StaffInvolved.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_StaffInvolved);
        }
        if (!ll_tagStaff.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);
        }
        if (!imgCamera.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgCamera);
        }
        if (!imgGallery.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgGallery);
        }
        if (!imgPdf.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgPdf);
        }
    }

    /**
     * Hides the guest badge for a single guest and re-enables controls under the same rule.
     */
    private void setViewForOneGuest() {
        guestBadge.setVisibility(View.GONE);

        if (!ll_Temperament.isClickable() && selectedLocationList.size() <= 1 && GLITCH_PERSON != STAFF_TYPE) {
            setViewEnabled(ll_Temperament);
        }
        if (!ll_StaffInvolved.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_StaffInvolved);
        }
        if (!ll_tagStaff.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(ll_tagStaff);
            tagStaffBadge.setVisibility(View.GONE);
        }
        if (!imgCamera.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgCamera);
        }
        if (!imgGallery.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgGallery);
        }
        if (!imgPdf.isClickable() && selectedLocationList.size() <= 1) {
            setViewEnabled(imgPdf);
        }
    }

    /**
     * Locks the form when more than one guest or more than one description is selected:
     * attachments are emptied and the add buttons disabled, temperament, staff involved and tagged
     * staff are replaced with empty values and their rows disabled. Every request built for such a
     * form therefore carries none of these.
     */
    private void setViewForMultipleSelection() {
        if (getSelectedGuestSize() > 1 || getSelectedDescriptionSize() > 1) {
            // setImagePreviewsFromImageMap re-enables the add buttons when under the size limit,
            // so the disabling must come after it.
            imageMap.clear();
            setImagePreviewsFromImageMap();
            setViewDisabled(imgCamera);
            setViewDisabled(imgGallery);
            setViewDisabled(imgPdf);

            // Temperament is reset to an empty model and its placeholder restored.
            guestTemperament = new GuestTemperament();
            temperamentTextView.setText(Constant.LabelMap.get("PH_GUESTTEMPERAMENT"));
            setViewDisabled(ll_Temperament);

            // New empty maps replace the staff selections rather than clearing the old ones.
            selectedStaffInvolvedList = new HashMap<>();
            staffInvolvedBadge.setVisibility(View.GONE);
            staffInvolvedTextView.setText(Constant.LabelMap.get("PH_STAFF_INVOLVED"));
            setViewDisabled(ll_StaffInvolved);

            selectedTagStaffList = new HashMap<>();
            tagStaffBadge.setVisibility(View.GONE);
            tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
            setViewDisabled(ll_tagStaff);
        }
    }

    /**
     * Undoes a multi-selection lockout when the reporter type changes: attachments, temperament,
     * staff involved and tagged staff are emptied and their controls enabled.
     */
    private void enableAllViews() {
        imageMap.clear();
        setImagePreviewsFromImageMap();
        // Enables the add buttons even when setImagePreviewsFromImageMap just applied the size
        // check.
        setViewEnabled(imgCamera);
        setViewEnabled(imgGallery);
        setViewEnabled(imgPdf);
        guestBadge.setVisibility(View.GONE);

        guestTemperament = new GuestTemperament();
        temperamentTextView.setText(Constant.LabelMap.get("PH_GUESTTEMPERAMENT"));
        setViewEnabled(ll_Temperament);

        selectedStaffInvolvedList = new HashMap<>();
        staffInvolvedBadge.setVisibility(View.GONE);
        staffInvolvedTextView.setText(Constant.LabelMap.get("PH_STAFF_INVOLVED"));
        setViewEnabled(ll_StaffInvolved);

        selectedTagStaffList = new HashMap<>();
        tagStaffBadge.setVisibility(View.GONE);
        tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
        setViewEnabled(ll_tagStaff);
    }

    /**
     * Reads the staff-involved result under STAFF_LIST and draws none, one or several staff. Staff
     * involved is optional, so register is not re-checked.
     */
    private void setReturnedStaffInvolvedList(Intent data) {
        if (data.getSerializableExtra("STAFF_LIST") != null) {
            // The raw Map cast trusts the picker to return DepartmentModel keys and StaffModel
            // lists.
            selectedStaffInvolvedList = (Map) data.getSerializableExtra("STAFF_LIST");

            // No staff shows the placeholder in grey.
            if (getSelectedStaffInvolvedSize() == 0) {
                staffInvolvedBadge.setVisibility(View.GONE);
                staffInvolvedTextView.setText(Constant.LabelMap.get("PH_STAFF_INVOLVED"));
                staffInvolvedTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            } else if (getSelectedStaffInvolvedSize() == 1) {
                // With a total of one, the single staff member's description fills the row.
                staffInvolvedBadge.setVisibility(View.GONE);
                for (List<StaffModel> selectedList : selectedStaffInvolvedList.values()) {
                    staffInvolvedTextView.setText(selectedList.get(0).getDescription());
                    staffInvolvedTextView.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                // Several staff show a count badge and descriptions joined with ", ".
                staffInvolvedBadge.setText(getSelectedStaffInvolvedSize() + "");
                staffInvolvedBadge.setVisibility(View.VISIBLE);

                StringBuilder stringBuilder = new StringBuilder();
                for (List<StaffModel> selectedList : selectedStaffInvolvedList.values()) {
                    for (StaffModel staffModel : selectedList) {
                        stringBuilder.append(staffModel.getDescription() + ", ");
                    }
                }
                staffInvolvedTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
                staffInvolvedTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Same drawing for a map supplied in code; counts come from the field, text from the
     * parameter, and callers pass the field itself.
     */
    private void setReturnedStaffInvolvedList(Map<DepartmentModel, List<StaffModel>> selectedStaffInvolvedList) {
        if (getSelectedStaffInvolvedSize() == 0) {
            staffInvolvedBadge.setVisibility(View.GONE);
            staffInvolvedTextView.setText(Constant.LabelMap.get("PH_STAFF_INVOLVED"));
            staffInvolvedTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));

        } else if (getSelectedStaffInvolvedSize() == 1) {
            staffInvolvedBadge.setVisibility(View.GONE);

            for (List<StaffModel> selectedList : selectedStaffInvolvedList.values()) {
                staffInvolvedTextView.setText(selectedList.get(0).getDescription());
                staffInvolvedTextView.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            staffInvolvedBadge.setText(getSelectedStaffInvolvedSize() + "");
            staffInvolvedBadge.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            for (List<StaffModel> selectedList : selectedStaffInvolvedList.values()) {
                for (StaffModel staffModel : selectedList) {
                    stringBuilder.append(staffModel.getDescription() + ", ");
                }
            }

            staffInvolvedTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
            staffInvolvedTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Reads the tag-staff result under STAFF_LIST and draws it like staff involved.
     */
    private void setReturnedTagStaffList(Intent data) {
        if (data.getSerializableExtra("STAFF_LIST") != null) {
            // The returned map replaces the tagged staff derived earlier from a guest.
            selectedTagStaffList = (Map) data.getSerializableExtra("STAFF_LIST");

            if (getSelectedTagStaffSize() == 0) {
                tagStaffBadge.setVisibility(View.GONE);
                tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
                tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            } else if (getSelectedTagStaffSize() == 1) {
                tagStaffBadge.setVisibility(View.GONE);
                for (List<StaffModel> selectedList : selectedTagStaffList.values()) {
                    tagStaffTextView.setText(selectedList.get(0).getDescription());
                    tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
                }
            } else {
                tagStaffBadge.setText(getSelectedTagStaffSize() + "");
                tagStaffBadge.setVisibility(View.VISIBLE);

                StringBuilder stringBuilder = new StringBuilder();
                for (List<StaffModel> selectedList : selectedTagStaffList.values()) {
                    for (StaffModel staffModel : selectedList) {
                        stringBuilder.append(staffModel.getDescription() + ", ");
                    }
                }

                tagStaffTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
                tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Draws tagged staff from a map supplied in code, as used after guest and argument lookups.
     */
    private void setReturnedTagStaffList(Map<DepartmentModel, List<StaffModel>> selectedTagStaffList) {
        if (getSelectedTagStaffSize() == 0) {
            tagStaffBadge.setVisibility(View.GONE);
            tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
            tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        } else if (getSelectedTagStaffSize() == 1) {
            tagStaffBadge.setVisibility(View.GONE);
            for (List<StaffModel> selectedList : selectedTagStaffList.values()) {
                tagStaffTextView.setText(selectedList.get(0).getDescription());
                tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            tagStaffBadge.setText(getSelectedTagStaffSize() + "");
            tagStaffBadge.setVisibility(View.VISIBLE);

            StringBuilder stringBuilder = new StringBuilder();
            for (List<StaffModel> selectedList : selectedTagStaffList.values()) {
                for (StaffModel staffModel : selectedList) {
                    stringBuilder.append(staffModel.getDescription() + ", ");
                }
            }

            tagStaffTextView.setText(stringBuilder.toString().substring(0, stringBuilder.toString().length() - 2));
            tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void setUnselectedTextView(TextView textView) {
    }

    /**
     * Resets all three tabs to unselected theme-coloured text, then marks the given tab selected
     * with white text, so exactly one tab ends selected.
     */
    private void setSelectedTextView(TextView textView) {
        setDefaultViews();
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setSelected(true);
    }

    /**
     * Puts all three reporter tabs into their unselected look.
     */
    private void setDefaultViews() {
        guestTextView.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
        guestTextView.setSelected(false);
        staffTextView.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
        staffTextView.setSelected(false);
        visitorTextView.setTextColor(Utils.getKCColor(R.color.glitch_theme_color));
        visitorTextView.setSelected(false);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first permission and result are examined below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled permission request delivers empty arrays
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // A granted camera permission restarts the camera flow, which then asks for storage if
        // that is still missing.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
            startCameraActivity();
        }

        // A granted storage permission resumes the flow that asked for it, chosen by request code:
        // camera or gallery. The PDF button also asks under the gallery code.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            startCameraActivity();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0]
                .equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && requestCode == GALLERY_PERMISSION_REQUEST_CODE) {
            startGalleryActivity();
        }
    }

    /**
     * Flattens tagged staff into TagStaffs with the ID as a string, plus description and language;
     * createGlitchRequestObject parses the IDs back to integers.
     */
    private List<TagStaffs> getTaggedStaffs() {
        List<TagStaffs> taggedStaffs = new ArrayList<>();

        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
            List<StaffModel> tagvalues = entry.getValue();
            for (StaffModel staffModel : tagvalues) {
                TagStaffs tagStaffs = new TagStaffs();
                tagStaffs.setStaffId(staffModel.getId() + "");
                tagStaffs.setStaffDesc(staffModel.getDescription());
                tagStaffs.setLanguageCode(staffModel.getLanguageId());
                taggedStaffs.add(tagStaffs);
            }
        }

        return taggedStaffs;
    }

    /**
     * Flattens staff involved into their IDs.
     */
    private List<Integer> getStaffsInvolved() {
        List<Integer> staffsInvolved = new ArrayList<>();

        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedStaffInvolvedList.entrySet()) {
            List<StaffModel> staffModels = entry.getValue();
            for (StaffModel staffModel : staffModels) {
                staffsInvolved.add((Integer.valueOf(staffModel.getId())));
            }
        }
        return staffsInvolved;
    }

    /**
     * Builds one registration request for one location, one category and description, and one
     * guest model (an empty model for staff and visitor reports). Reporter fields depend on
     * GLITCH_PERSON; every request also carries the incident time, location, remarks, tagged
     * staff, staff involved and attachments.
     */
    private GlitchRegisterRequest createGlitchRequestObject(LocationGuestModel locationGuestModel,
                                                            CallCategorieModel callCategorieModel, CallDescriptionModel callDescription, LocationGuestModel model) {
        GlitchRegisterRequest glitchRegisterRequest = new GlitchRegisterRequest();
        // The operation value comes from Constant.GlitchOperationActions.Register.
        glitchRegisterRequest.setOperation(Constant.GlitchOperationActions.Register.getValue());
        // The property preference must hold an integer string.
        glitchRegisterRequest.setPropertyId(Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));
        // 0 is handled like GUEST_TYPE here, as in prepareGlitchRequest.
        if (GLITCH_PERSON == 0 || GLITCH_PERSON == GUEST_TYPE) {
            // The guest's status selects the registration type: "2" gives 1, "3" gives 2, and "1",
            // "6" or "7" give 3. Any other status, including empty, sets no type.
            if ("2".equalsIgnoreCase(Utils.getNonNullString(model.getGuestStatus()))) {
                glitchRegisterRequest.setGlitchRegistrationType(1);
            } else if ("3".equalsIgnoreCase(Utils.getNonNullString(model.getGuestStatus()))) {
                glitchRegisterRequest.setGlitchRegistrationType(2);
            } else if ("1".equalsIgnoreCase(Utils.getNonNullString(model.getGuestStatus())) || "6".equalsIgnoreCase(Utils.getNonNullString(model.getGuestStatus()))
                    || "7".equalsIgnoreCase(Utils.getNonNullString(model.getGuestStatus()))) {
                glitchRegisterRequest.setGlitchRegistrationType(3);
            }
            // Reservation and guest IDs are sent only when present and must parse as integers.
            if (selectedGuestLocation != null && !TextUtils.isEmpty(model.getReservationID())) {
                glitchRegisterRequest.setTritonReservationId(Integer.parseInt(model.getReservationID()));
            }

            if (selectedGuestLocation != null && !TextUtils.isEmpty(model.getGuestID())) {
                glitchRegisterRequest.setGlitchGuestId(Integer.parseInt(model.getGuestID()));
            }

            // Temperament is sent only when one with an ID was chosen.
            if (guestTemperament != null && !TextUtils.isEmpty(guestTemperament.getId())) {
                glitchRegisterRequest.setGuestTemperamentId(Integer.parseInt(guestTemperament.getId()));
            }
        } else if (GLITCH_PERSON == STAFF_TYPE) {
            // Staff reports use registration type 5 and the reporter's staff ID.
            glitchRegisterRequest.setGlitchRegistrationType(5);
            glitchRegisterRequest.setGlitchStaffId(staffLoggedBy.getStaffId());
        } else if (GLITCH_PERSON == VISITOR_TYPE) {
            // Visitor reports use registration type 0 and carry the visitor's contact details
            // instead of guest IDs.
            glitchRegisterRequest.setGlitchRegistrationType(0);

            if (visitorDetails != null) {
                glitchRegisterRequest.setTitle(Utils.getNonNullString(visitorDetails.getTitle()));
                glitchRegisterRequest.setFName(Utils.getNonNullString(visitorDetails.getFirstName()));
                glitchRegisterRequest.setLName(Utils.getNonNullString(visitorDetails.getLastName()));
                glitchRegisterRequest.setMobileNumber(Utils.getNonNullString(visitorDetails.getMobile()));
                glitchRegisterRequest.setEmail(Utils.getNonNullString(visitorDetails.getEmail()));
                glitchRegisterRequest.setAddress(Utils.getNonNullString(visitorDetails.getAddress()));
                // The full name joins first and last name with a space before the null check, so
                // it never comes out null.
                glitchRegisterRequest.setFullName(Utils.getNonNullString(visitorDetails.getFirstName() + " " + visitorDetails.getLastName()));
            }

            if (guestTemperament != null && !TextUtils.isEmpty(guestTemperament.getId())) {
                glitchRegisterRequest.setGuestTemperamentId(Integer.parseInt(guestTemperament.getId()));
            }
        }

        // The incident time is recovered from the row by stripping the "label : " prefix and
        // converted to a UTC string by TimeUtils.
        glitchRegisterRequest.setGlitchIncedentDt(TimeUtils.getCustomUTCTimeStringInTZFormat
                (incidentTextView.getText().toString().replace(Constant.LabelMap.get("PH_INCIDENT_DATE_TIME")
                        + " : ", "")));
        // The location ID is sent only when the location has one.
        if (!TextUtils.isEmpty(locationGuestModel.getLocationID())) {
            glitchRegisterRequest.setIncidentLocationId(Integer.parseInt(locationGuestModel.getLocationID()));
        }
        if (!TextUtils.isEmpty(dwEdit.getText().toString())) {
            glitchRegisterRequest.setDetails(Utils.getNonNullString(dwEdit.getText().toString()));
        }
        // Category and description come from the pair this request was built for.
        glitchRegisterRequest.setCategoryId(callCategorieModel.getId());
        glitchRegisterRequest.setDescriptionId(callDescription.getId());
        // Tagged staff IDs are produced as strings by getTaggedStaffs and parsed back to integers
        // here.
        List<Integer> taggedStaffIds = new ArrayList<>();
        List<TagStaffs> taggedStaffs = getTaggedStaffs();
        for (TagStaffs tagStaffs : taggedStaffs) {
            taggedStaffIds.add(Integer.parseInt(tagStaffs.getStaffId()));
        }

        glitchRegisterRequest.setTaggedStaff(taggedStaffIds);
        glitchRegisterRequest.setGlitchStaff(getStaffsInvolved());

        // Attachments are read and encoded once per request, so 2 locations with 3 attachments
        // encode 6 files.
        List<AttachmentObjects> attachmentObjects = getAttachments();
        List<GlitchAttachment> glitchAttachments = new ArrayList<>();
        for (AttachmentObjects attachmentObject : attachmentObjects) {
            GlitchAttachment glitchAttachment = new GlitchAttachment();
            glitchAttachment.setFileName(attachmentObject.getFileName());
            glitchAttachment.setBase64String(attachmentObject.getData());
            glitchAttachments.add(glitchAttachment);
        }

        // The attachment list is set only when at least one file was encoded.
        if (attachmentObjects.size() >= 1) {
            glitchRegisterRequest.setAttachments(glitchAttachments);
        }

        return glitchRegisterRequest;
    }

    /**
     * Expands the selections into one request per combination. Guest-type reports multiply
     * locations, guests and descriptions: 1 location, 2 guests and 2 descriptions give 4 requests.
     * An empty list on any side gives no requests.
     */
    private List<GlitchRegisterRequest> prepareGlitchRequest() {
        List<GlitchRegisterRequest> glitchRegisterRequests = new ArrayList<>();
        // 0 is handled like GUEST_TYPE.
        if (GLITCH_PERSON == 0 || GLITCH_PERSON == GUEST_TYPE) {
            // The loops nest as location, then guest, then category, then description, which fixes
            // the order of the request list.
            for (LocationGuestModel locationGuestModel : selectedLocationList) {
                for (LocationGuestModel model : selectedGuestLocation) {
                    for (Map.Entry<CallCategorieModel, List<CallDescriptionModel>> entry
                            : selectedDescriptionList.entrySet()) {
                        for (CallDescriptionModel description : entry.getValue()) {
                            glitchRegisterRequests.add(createGlitchRequestObject(locationGuestModel, entry.getKey(), description, model));
                        }
                    }
                }
            }
        } else {
            // Staff and visitor types get locations × descriptions requests, each with an empty
            // guest model. For example, 2 locations and 3 descriptions give 6.
            for (LocationGuestModel locationGuestModel : selectedLocationList) {
                for (Map.Entry<CallCategorieModel, List<CallDescriptionModel>> entry : selectedDescriptionList.entrySet()) {
                    for (CallDescriptionModel description : entry.getValue()) {
                        glitchRegisterRequests.add(createGlitchRequestObject(locationGuestModel, entry.getKey(), description, new LocationGuestModel()));
                    }
                }
            }
        }
        // The count of this list decides between the single and the multiple endpoint.
        return glitchRegisterRequests;
    }

    /**
     * The enabled look uses the glitch theme background; enabled and clickable are both set so
     * taps register.
     */
    private void enableCallRegister() {
        callRegister.setBackgroundResource(R.drawable.button_fragment_glitch_theme_color);
        callRegister.setEnabled(true);
        callRegister.setClickable(true);
    }

    /**
     * The disabled look uses the disabled theme background and blocks taps.
     */
    private void disableCallRegister() {
        callRegister.setBackgroundResource(R.drawable.button_theme_disabled);
        callRegister.setEnabled(false);
        callRegister.setClickable(false);
    }

    /**
     * Requires at least one location, at least one description category and a reporter row whose
     * text is not the PH_GUEST or PH_STAFF placeholder, compared ignoring case. Temperament,
     * staff, attachments and remarks are optional. The reporter test reads the row text, so
     * whichever setter wrote the row last decides it.
     */
    private boolean checkAllMandatoryParams(boolean isSubmitting) {
        // An empty location list fails first.
        if (selectedLocationList.size() == 0) {
            return false;
        }

        // Counts category keys, so a category holding an empty list still passes.
        if (selectedDescriptionList.size() == 0) {
            return false;
        }

        // A visitor whose row still shows PH_GUEST fails here until a first name is returned.
        if (Constant.LabelMap.get("PH_GUEST").equalsIgnoreCase(guestNameTextView.getText().toString()) ||
                Constant.LabelMap.get("PH_STAFF").equalsIgnoreCase(guestNameTextView.getText().toString())) {
            return false;
        }

        return true;
    }

    /**
     * Runs on the worker thread started by the register click. On failed validation it re-enables
     * the button and dismisses the progress dialog on the UI thread; otherwise it sends one
     * request to the single endpoint or the list to the multiple endpoint.
     */
    private void sendNewGlitchRequest() {
        if (!checkAllMandatoryParams(true)) {
            // View and dialog changes must run on the UI thread, so they are posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callRegister.setClickable(true);
                    callRegister.setEnabled(true);
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                }
            });
            return;
        }
        // One combination uses the single endpoint; zero or more than one use the multiple
        // endpoint.
        List<GlitchRegisterRequest> glitchRegisterRequests = prepareGlitchRequest();
        if (glitchRegisterRequests.size() == 1) {
            createSingleGlitch(glitchRegisterRequests.get(0));
        } else {
            createMultipleGlitch(glitchRegisterRequests);
        }
    }

    /**
     * Posts one registration as JSON and opens ConfirmationGlitchActivity with the result on
     * success or on error code 10006. Volley delivers both callbacks on the main thread; a
     * detached fragment ignores them.
     */
    private void createSingleGlitch(GlitchRegisterRequest request) {
        try {
            // Gson serialises the request, and the JSON string is parsed into the JSONObject the
            // Volley request needs.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(request));
            // The endpoint is the glitch service base URL from preferences plus
            // "Glitch/Glitch_Register".
            String url = AppPreference.getInstance()
                    .getPrefrence("URL_GlitchService") + "Glitch/Glitch_Register";
            CustomJSONObjectRequest glitchRequest = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached()) {
                        return;
                    }

                    // HomeActivity decides whether the response is usable; a null response returns
                    // before the button is re-enabled.
                    boolean hasResponse = ((HomeActivity) getActivity())
                            .checkIfResponseNotNull(response);
                    if (!hasResponse) {
                        return;
                    }

                    // The button is enabled again before the response is interpreted.
                    callRegister.setClickable(true);
                    callRegister.setEnabled(true);
                    NewGlitchRegisterResponse newGlitchRegisterResponse = new Gson().fromJson(response.toString(), NewGlitchRegisterResponse.class);
                    // A response with hasError, exactly one error and a non-null result is handled
                    // here; any other shape goes to isResponseSuccess.
                    if (newGlitchRegisterResponse != null && newGlitchRegisterResponse.isHasError()
                            && newGlitchRegisterResponse.getErrors() != null &&
                            newGlitchRegisterResponse.getErrors().size() == 1
                            && newGlitchRegisterResponse.getResult() != null) {
                        ((HomeActivity) getActivity()).dismissProgressDialog();
                        // Error code 10006 opens the confirmation screen with the result and
                        // CONFIRMATION_GLITCHES_DUP set to "Y"; other single error codes show
                        // nothing further here.
                        int errorCode = Utils.convertIntToint(((ErrorResponse) newGlitchRegisterResponse.getErrors().get(0)).getErrorCode());
                        if (errorCode == 10006) {
                            Intent intent = new Intent(getActivity(), ConfirmationGlitchActivity.class);
                            intent.putExtra("CONFIRMATION_GLITCHES", newGlitchRegisterResponse.getResult());
                            intent.putExtra("CONFIRMATION_GLITCHES_DUP", "Y");
                            startActivity(intent);
                        }
                    } else {
                        // On success the confirmation screen receives the result without the
                        // duplicate flag.
                        boolean isSuccess = ((HomeActivity) getActivity()).isResponseSuccess(newGlitchRegisterResponse);
                        if (isSuccess) {
                            Intent intent = new Intent(getActivity(), ConfirmationGlitchActivity.class);
                            intent.putExtra("CONFIRMATION_GLITCHES", newGlitchRegisterResponse.getResult());
                            startActivity(intent);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }

                    // On network errors the button is enabled again and the error goes to
                    // HomeActivity's generic handler.
                    callRegister.setClickable(true);
                    callRegister.setEnabled(true);
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(glitchRequest, TAG);
        } catch (Exception ex) {
            // A failure while building the request is only printed; the progress dialog and button
            // state are left as they are.
            ex.printStackTrace();
        }
    }

    /**
     * Posts all registrations as one JSON array and handles the response like the single case,
     * except that the confirmation screen gets the whole response object and IS_MULTIPLE_GLITCH
     * set to 1.
     */
    private void createMultipleGlitch(List<GlitchRegisterRequest> list) {
        try {
            // Gson serialises the list, which is parsed into a JSONArray body.
            JSONArray jsonArray = new JSONArray(new Gson().toJson(list));

            // The endpoint is the glitch service base URL plus "Glitch/Glitch_RegisterMultipleV2".
            String url = AppPreference.getInstance()
                    .getPrefrence("URL_GlitchService") + "Glitch/Glitch_RegisterMultipleV2";

            // The body is a JSON array while the response is a JSON object.
            CustomJsonArrayObjectRequest glitchRequest = new CustomJsonArrayObjectRequest(Request
                    .Method.POST, url, jsonArray, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached()) {
                        return;
                    }

                    boolean hasResponse = ((HomeActivity) getActivity())
                            .checkIfResponseNotNull(response);
                    if (!hasResponse) {
                        return;
                    }

                    callRegister.setClickable(true);
                    callRegister.setEnabled(true);
                    NewMultipleGlitchRegisterResponse newGlitchRegisterResponse = new Gson().fromJson(response.toString(), NewMultipleGlitchRegisterResponse.class);
                    // Same single-error test as the single endpoint.
                    if (newGlitchRegisterResponse != null && newGlitchRegisterResponse.isHasError()
                            && newGlitchRegisterResponse.getErrors() != null &&
                            newGlitchRegisterResponse.getErrors().size() == 1
                            && newGlitchRegisterResponse.getResult() != null) {
                        ((HomeActivity) getActivity()).dismissProgressDialog();
                        int errorCode = Utils.convertIntToint(((ErrorResponse) newGlitchRegisterResponse.getErrors().get(0)).getErrorCode());
                        // Error code 10006 opens confirmation with the full response; any other
                        // single error is passed to isResponseSuccess, whose result is not used.
                        if (errorCode == 10006) {
                            Intent intent = new Intent(getActivity(), ConfirmationGlitchActivity.class);
                            intent.putExtra("CONFIRMATION_GLITCHES", newGlitchRegisterResponse);
                            intent.putExtra("IS_MULTIPLE_GLITCH", 1);
                            startActivity(intent);
                        } else {
                            ((HomeActivity) getActivity()).isResponseSuccess(newGlitchRegisterResponse);
                        }
                    } else {
                        // On success the confirmation screen receives the whole
                        // multiple-registration response.
                        boolean isSuccess = ((HomeActivity) getActivity()).isResponseSuccess(newGlitchRegisterResponse);
                        if (isSuccess) {
                            Intent intent = new Intent(getActivity(), ConfirmationGlitchActivity.class);
                            intent.putExtra("IS_MULTIPLE_GLITCH", 1);
                            intent.putExtra("CONFIRMATION_GLITCHES", newGlitchRegisterResponse);
                            startActivity(intent);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }

                    callRegister.setClickable(true);
                    callRegister.setEnabled(true);
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(glitchRequest, TAG, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches all guests of the selected property, keeps those whose reservation status fits the
     * caller in locationGuestModelsV2, then opens the matching picker. from 0 is the location row
     * and keeps in-house guests only; from 1 is the guest row and keeps pre-arrival, in-house and
     * checked-out guests. On error no picker opens.
     */
    private void sendGuestNameRequestV2(final int from) {
        // The static list is replaced before the request, so it stays empty if the request fails.
        locationGuestModelsV2 = new ArrayList<>();
        // A GET to the PMS service base URL with the property ID as query parameter.
        String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GuestLookup_Get?PropertyID="
                + AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch");
        try {
            JSONObject dataRequest = new JSONObject();
            CustomJSONArrayRequest jsonObjectRequest = new CustomJSONArrayRequest(Request.Method.GET
                    , url, dataRequest,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (!isFragmentAttached()) {
                                return;
                            }
                            ((HomeActivity) getActivity()).dismissProgressDialog();

                            boolean hasResponse = ((HomeActivity) getActivity())
                                    .checkIfResponseNotNull(response);
                            if (!hasResponse) {
                                return;
                            }

                            // Gson parses the array into GuestLookUpResponse objects using a
                            // TypeToken for the generic list type.
                            List<GuestLookUpResponse> responses = new Gson().fromJson(response.toString(), new TypeToken<List<GuestLookUpResponse>>() {
                            }.getType());
                            // Each result becomes a LocationGuestModel with guest, location,
                            // reservation, stay times and status; arrival and departure are
                            // converted from server time to device time.
                            for (GuestLookUpResponse response1 : responses) {
                                LocationGuestModel locationGuestModel = new LocationGuestModel();
                                locationGuestModel.setGuestName(Utils.getNonNullString(response1.getFullName()));
                                locationGuestModel.setGuestID(Utils.convertIntToString(response1.getGuestId()));
                                locationGuestModel.setLocationName(Utils.getNonNullString(response1.getLocationDescription()));
                                locationGuestModel.setLocationID(Utils.convertIntToString(response1.getLocationId()));
                                // The reservation ID is turned into a string by concatenation.
                                locationGuestModel.setReservationID(response1.getTritonReservationId() + "");
                                locationGuestModel.setArrivalTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat((response1.getArrivalDate())));
                                locationGuestModel.setDepartureTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat((response1.getDepartureDate())));
                                // The status string stored here is what createGlitchRequestObject
                                // maps to a registration type.
                                locationGuestModel.setGuestStatus(Utils.convertIntToString(response1.getReservationStatus()));

                                // Filters by the reservation status constants for the caller
                                // described above.
                                if (from == 1) {
                                    if (response1.getReservationStatus() == Constant.ReservationStatusType.PRE_ARRIVAL1.getValue() ||
                                            response1.getReservationStatus() == Constant.ReservationStatusType.PRE_ARRIVAL2.getValue() ||
                                            response1.getReservationStatus() == Constant.ReservationStatusType.IN_HOUSE.getValue() ||
                                            response1.getReservationStatus() == Constant.ReservationStatusType.CHECKED_OUT.getValue()) {
                                        locationGuestModelsV2.add(locationGuestModel);
                                    }
                                } else if (from == 0) {
                                    if (response1.getReservationStatus() == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                                        locationGuestModelsV2.add(locationGuestModel);
                                    }
                                }
                            }

                            // The pickers receive only the current selection in the intent; the
                            // filtered list is left in locationGuestModelsV2.
                            if (from == 0) {
                                Intent intent = new Intent(getActivity(), LocationActivity.class);
                                // Passes the current location selection; the result returns to
                                // LOCATION_REQ.
                                intent.putParcelableArrayListExtra("LOCATION_LIST", (ArrayList<? extends Parcelable>) selectedLocationList);
                                intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                                intent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch")));
                                startActivityForResult(intent, LOCATION_REQ);
                            } else if (from == 1) {
                                // Passes the current guest selection; the result returns to
                                // GUEST_NAME_REQ.
                                Intent intent = new Intent(getActivity(), GuestNameActivityWithMultipleSelection.class);
                                intent.putParcelableArrayListExtra("GUEST_NAME", (ArrayList<? extends Parcelable>) selectedGuestLocation);
                                intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                                startActivityForResult(intent, GUEST_NAME_REQ);

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On errors the progress dialog is dismissed and HomeActivity shows the
                    // generic error.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(jsonObjectRequest, TAG, true);
        } catch (Exception ex) {
            ((HomeActivity) getActivity()).dismissProgressDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Asks the masters service which glitch description belongs to a call description, then adds
     * that description and its category from the local database to the description selection and
     * redraws it. The answer arrives after onCreateView has returned.
     */
    private void getGlitchDescriptionForCallDescription(final String callDescriptionId) {
        // The call description ID and property ID are sent as query parameters.
        String url = AppPreference.getInstance()
                .getPrefrence("URL_Masters") + "API/GetGlitchDescriptionForCall?CallDescriptionId=" + callDescriptionId + "&PropertyId=" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_glitch");
        try {
            JSONObject jsonObject = new JSONObject();
            CustomJsonObjectStringRequest customJsonObjectStringRequest = new CustomJsonObjectStringRequest(Request.Method.GET,
                    url, jsonObject, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    try {
                        // A non-empty plain-text response is used as the description ID for the
                        // local lookup; an empty one shows a toast.
                        if (!TextUtils.isEmpty(response)) {

                            SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
                            // The description row is read from the glitch description table.
                            CallDescriptionModel model = DBHelper.getDescription(sqLiteDatabase, response, DBHelper.DBGlitchDescription);
                            List<CallDescriptionModel> list = new LinkedList<>();
                            list.add(model);
                            // The category is looked up by the description's category ID and
                            // becomes the key of a one-item list.
                            selectedDescriptionList.put(DBHelper.getCategory(sqLiteDatabase, model.getCategoryId() + "", DBHelper.DBGlitchCategory), list);

                            // Redraws the description row and re-checks the register button.
                            setReturnedDescriptionList(selectedDescriptionList);
                        } else {
                            // Exceptions in this block are caught and dropped without a message.
                            Toast.makeText((BaseActivity) getActivity(), Constant.LabelMap.get("TS_GLITCH_DESCRIPTION_ERROR"), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                }
            });

            ((HomeActivity) getActivity()).hitVolleyRequest(customJsonObjectStringRequest, TAG);
        } catch (Exception ex) {
            ((HomeActivity) getActivity()).dismissProgressDialog();
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the staff IDs tagged on a reservation and applies them as tagged staff of the first
     * selected guest.
     */
    private void getTaggedStaff(final String reservationID) {
        try {
            // The reservation ID is sent as EntityId with EntityCode fixed to "Reservation".
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/TagStaff_Get?EntityId=" + reservationID
                    + "&EntityCode=Reservation";
            CustomJSONArrayRequest customJsonObjectRequest = new CustomJSONArrayRequest(Request
                    .Method.GET, url, new JSONObject(), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!isFragmentAttached()) {
                        return;
                    }

                    boolean hasResponse = ((BaseActivity) getActivity()).checkIfResponseNotNull(response);
                    if (!hasResponse) {
                        return;
                    }

                    // The response is a JSON array of integers parsed with Gson.
                    List<Integer> taggedStaff = new Gson().fromJson(
                            response.toString(), new TypeToken<List<Integer>>() {
                            }.getType());

                    // An empty or missing list leaves tagged staff as it is.
                    if (taggedStaff != null && taggedStaff.size() > 0) {
                        // IDs are joined each followed by a comma: [4, 9] gives "4,9,".
                        String taggedStaffIds = "";
                        for (Integer staffModels : taggedStaff) {
                            taggedStaffIds = taggedStaffIds + staffModels + ",";
                        }

                        // The IDs go to whichever guest is first in the list when the response
                        // arrives, and setTaggedStaffFromGuest rebuilds tagged staff from them.
                        if (!selectedGuestLocation.isEmpty() && selectedGuestLocation.get(0) != null) {
                            selectedGuestLocation.get(0).setTaggedStaff(taggedStaffIds);
                            setTaggedStaffFromGuest(selectedGuestLocation.get(0));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(customJsonObjectRequest, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws the three previews from imageMap: empty slots are blanked and disabled, PDFs show
     * the red attachment icon, images get thumbnails when the file exists, and more than three
     * entries put the plus icon on slot 3. The add buttons are then enabled or disabled by total
     * size.
     */
    private void setImagePreviewsFromImageMap() {
        try {
            // A slot without an entry loses its image and cannot be tapped.
            if (imageMap.get(imgPreview1) == null) {
                imgPreview1.setImageBitmap(null);
                imgPreview1.setEnabled(false);
                imgPreview1.setClickable(false);
            }

            if (imageMap.get(imgPreview2) == null) {
                imgPreview2.setImageBitmap(null);
                imgPreview2.setEnabled(false);
                imgPreview2.setClickable(false);
            }

            if (imageMap.get(imgPreview3) == null) {
                imgPreview3.setImageBitmap(null);
                imgPreview3.setEnabled(false);
                imgPreview3.setClickable(false);
            }

            // Every entry is drawn, including the off-screen ImageViews that hold the fourth and
            // later attachments.
            for (Map.Entry<ImageView, String> map : imageMap.entrySet()) {
                ImageView imageView = map.getKey();
                String uri = map.getValue();

                // PDFs get a fixed icon instead of a thumbnail.
                if (AttachmentUtils.isDocumentPDF(uri)) {
                    imageView.setImageDrawable(ContextCompat
                            .getDrawable(getActivity(), R.drawable
                                    .attachment_default_red));
                    continue;
                }

                // A path whose file no longer exists is skipped and its slot keeps whatever it
                // showed.
                File file = new File(uri);
                if (file.exists()) {
                    AttachmentUtils
                            .createThumbnail(file.getAbsolutePath(),
                                    imageView);
                }

            }


            // Placed after the loop, which may have drawn slot 3's own thumbnail, so the plus icon
            // wins.
            if (imageMap != null && imageMap.size() > 3) {
                imgPreview3.setImageResource(R.drawable.plus_glitch);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs even when drawing threw, so the add buttons always reflect the current total size.
        makeCameraGalleryEnDisabledAsPerSizeConstraints();
    }

    /**
     * Redraws previews when restoring a view and moves entries onto the three slots by iteration
     * position: the first entry goes to slot 1, the second to slot 2, the third to slot 3, later
     * ones stay where they are. Entries with empty paths are skipped but still use up a position.
     */
    private void setImagesPreviewsRelaunch() {
        if (imageMap.get(imgPreview1) == null) {
            imgPreview1.setImageBitmap(null);
            imgPreview1.setEnabled(false);
            imgPreview1.setClickable(false);
        }

        if (imageMap.get(imgPreview2) == null) {
            imgPreview2.setImageBitmap(null);
            imgPreview2.setEnabled(false);
            imgPreview2.setClickable(false);
        }

        if (imageMap.get(imgPreview3) == null) {
            imgPreview3.setImageBitmap(null);
            imgPreview3.setEnabled(false);
            imgPreview3.setClickable(false);
        }

        // Counts iteration positions, not filled slots: entries [p, "", q] put p in slot 1 and q
        // in slot 3.
        int i = 0;
        for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
            // An empty or null path is skipped without drawing.
            if (entry.getValue() == null || "".equalsIgnoreCase(entry.getValue())) {
                i++;
                continue;
            }

            // Each moved entry is removed under its old key and put under its slot;
            // ConcurrentHashMap allows changing the map while it is iterated without
            // ConcurrentModificationException.
            if (i == 0) {
                if (AttachmentUtils.isDocumentPDF(entry.getValue())) {
                    imgPreview1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default_red));
                } else {
                    AttachmentUtils.createThumbnail(entry.getValue(), imgPreview1);
                }
                imageMap.remove(entry.getKey());
                imageMap.put(imgPreview1, entry.getValue());
            }

            if (i == 1) {
                if (AttachmentUtils.isDocumentPDF(entry.getValue())) {
                    imgPreview2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default_red));
                } else {
                    AttachmentUtils.createThumbnail(entry.getValue(), imgPreview2);
                }
                imageMap.remove(entry.getKey());
                imageMap.put(imgPreview2, entry.getValue());
            }

            if (i == 2) {
                if (AttachmentUtils.isDocumentPDF(entry.getValue())) {
                    imgPreview3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default_red));
                } else {
                    AttachmentUtils.createThumbnail(entry.getValue(), imgPreview3);
                }
                imageMap.remove(entry.getKey());
                imageMap.put(imgPreview3, entry.getValue());
            }

            i++;
        }

        // Re-applies the size rule to the add buttons after restoring.
        makeCameraGalleryEnDisabledAsPerSizeConstraints();
    }

    /**
     * Disables camera, gallery and PDF buttons once the attachments reach the size limit and
     * enables all three otherwise. This ignores the multi-selection lockout, so callers that lock
     * the buttons must do so after calling it.
     */
    private void makeCameraGalleryEnDisabledAsPerSizeConstraints() {
        // One check drives all three buttons the same way.
        if (isTotalSizeRestricted()) {
            imgCamera.setEnabled(false);
            imgCamera.setClickable(false);
            imgCamera.setAlpha(.3f);

            imgGallery.setEnabled(false);
            imgGallery.setClickable(false);
            imgGallery.setAlpha(.3f);

            imgPdf.setEnabled(false);
            imgPdf.setClickable(false);
            imgPdf.setAlpha(.3f);
        } else {
            imgCamera.setEnabled(true);
            imgCamera.setClickable(true);
            imgCamera.setAlpha(1.0f);

            imgGallery.setEnabled(true);
            imgGallery.setClickable(true);
            imgGallery.setAlpha(1.0f);

            imgPdf.setEnabled(true);
            imgPdf.setClickable(true);
            imgPdf.setAlpha(1.0f);
        }
    }

    /**
     * Sums AttachmentUtils.getFileSize over every attachment, off-screen ones included, and
     * reports whether it reaches Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB.
     */
    private boolean isTotalSizeRestricted() {
        long totalSize = 0;
        for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
            totalSize += AttachmentUtils.getFileSize(entry.getValue());
        }

        // Reaching the limit exactly already counts as restricted.
        if (totalSize >= Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB) {
            return true;
        }

        return false;
    }

    /**
     * Tells whether adding one more file would bring the total to the limit or past it: with
     * current total T and new size S it is true when T + S is at least the limit.
     */
    private boolean checkIfTotalSizeGoingToExceedThreshHold(String attachment) {
        long totalSize = 0;
        for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
            totalSize += AttachmentUtils.getFileSize(entry.getValue());
        }


        // The new path is passed through getNonNullString before its size is read.
        if (totalSize + AttachmentUtils.getFileSize(Utils.getNonNullString(attachment)) >= Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB) {
            return true;
        }
        return false;
    }

    /**
     * Launches the camera to write a photo into the external photo folder after making sure camera
     * and storage permissions are granted. A missing permission is requested under
     * CAMERA_PERMISSION_REQUEST_CODE and onRequestPermissionsResult calls this method again.
     */
    private void startCameraActivity() {
        // Camera permission is checked first, then storage; each missing one stops this call.
        if (!PermissionUtils.checkPermissionForCamera(getActivity())) {
            PermissionUtils.requestActivityPermissionForCamera(getActivity(), CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }

        if (!PermissionUtils.checkPermissionForExternalStorage(getActivity())) {
            PermissionUtils.requestFragmentExternalStoragePermissionForGallery(NewGlitchFragment.this, getActivity(), CAMERA_PERMISSION_REQUEST_CODE);
            return;
        }

        // The output file is named with the lowest number no held attachment uses. With
        // New_Glitch_and_0.jpg and _1 held it is New_Glitch_and_2.jpg, and onCaptureImageResult
        // finds the photo by rebuilding that name.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(), "com.evnodex.android.fileProvider",
                    AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "New_Glitch_and_",
                            getFreeAttachmentIndex(), ".jpg")
            ));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                    AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "New_Glitch_and_",
                            getFreeAttachmentIndex(), ".jpg")
            ));
        }


        // "return-data" is an extra for the camera app; the photo itself is read back from the
        // output file in onCaptureImageResult.
        try {
            intent.putExtra("return-data", true);
            startActivityForResult(intent, PICK_FROM_CAMERA);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Opens a chooser for picking a PDF after the storage permission check; the pick returns to
     * SELECT_PDF_REQ and is copied by createPDFFileInDirectory.
     */
    private void startPDFActivity() {
        // A missing storage permission is requested under the gallery code and this call stops.
        if (!PermissionUtils.checkPermissionForExternalStorage(getActivity())) {
            PermissionUtils.requestFragmentExternalStoragePermissionForGallery(NewGlitchFragment.this, getActivity(), GALLERY_PERMISSION_REQUEST_CODE);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // From API 21 the picker is limited to PDFs; below that any type is offered, and
        // createPDFFileInDirectory rejects names not ending in ".pdf".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setType("application/pdf");
        } else {
            intent.setType("*/*");
        }

        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, which the
        // copy step needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setFlags(0x40000000);

        try {
            // A missing picker app leaves the form unchanged without a message.
            startActivityForResult(Intent.createChooser(intent, Constant.LabelMap.get("LBL_ATTACHMENT_CHOOSE_APP")), SELECT_PDF_REQ);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * Opens the image gallery after the storage permission check; the pick returns to
     * PICK_FROM_GALLERY.
     */
    private void startGalleryActivity() {
        if (!PermissionUtils.checkPermissionForExternalStorage(getActivity())) {
            PermissionUtils.requestFragmentExternalStoragePermissionForGallery(NewGlitchFragment.this,
                    getActivity(), GALLERY_PERMISSION_REQUEST_CODE);
            return;
        }
        // ACTION_PICK on the external images collection, limited to image types.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        try {
            photoPickerIntent.putExtra("return-data", true);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Complete action using"), PICK_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {

        }
    }

    /**
     * The result depends on the paths currently in imageMap, so it changes whenever an attachment
     * is added or removed.
     */
    private int getFreeAttachmentIndex() {
        return AttachmentUtils.getFreeIndex(imageMap.values(), "New_Glitch_and_", ".jpg");
    }

    /**
     * Finds the photo the camera just wrote, rejects it with a toast if it would reach the size
     * limit, and otherwise adds it as an attachment.
     */
    private void onCaptureImageResult() {
        File photoFile = null;

        // Scans the external photo folder for the expected file name.
        File dir = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        File[] listFile = dir.listFiles();

        for (File file : listFile) {
            // The name must equal the one startCameraActivity gave the camera, which used
            // getFreeAttachmentIndex() at launch. If the map changes between launch and result, no
            // file matches and the photo is dropped without a message.
            if (file.getName().equalsIgnoreCase("New_Glitch_and_" + getFreeAttachmentIndex() + ".jpg")) {
                photoFile = file;
            }
        }

        // No matching file means nothing is added.
        if (photoFile == null) {
            return;
        }

        // Checked against the uncompressed photo; populateImageMap checks again after any
        // compression.
        if (checkIfTotalSizeGoingToExceedThreshHold(photoFile.getAbsolutePath())) {
            Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
            return;
        }

        // Hands the path on for compression, size check and slot placement.
        populateImageMap(Utils.getNonNullString(photoFile.getAbsolutePath()));
    }

    /**
     * Resolves a gallery pick to a file path through MediaStore's DATA column and adds it as an
     * attachment.
     */
    private void setGalleryImageSelected(Intent data) {

        if (data == null) {
            return;
        }

        // The picked content URI is queried for the one DATA column.
        Uri selectedImage = data.getData();
        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor c = getActivity().getContentResolver().query(selectedImage, filePath, null, null, null);
        // A null cursor adds nothing.
        if (c != null) {
            int columnIndex = c.getColumnIndexOrThrow(filePath[0]);
            // Only the first row is read.
            c.moveToFirst();
            String imageFilePath = Utils.getNonNullString(c.getString(columnIndex));
            c.close();

            // The cursor is closed before the path is handed on.
            populateImageMap(imageFilePath);

        }
    }

    /**
     * Adds an image attachment: compresses files above 1 MB, rejects the result with a toast if
     * the total would reach the size limit, then places it in the first empty preview slot or,
     * when all three are taken, under a new off-screen ImageView. The add buttons are re-checked
     * at the end.
     */
    private void populateImageMap(String attachmentPath) {
        String compressedImagePath = null;
        // Files above 1 MB are compressed to a new file named from the prefix and the lowest
        // number no held attachment uses. The size limit is then checked against the compressed
        // result.
        if (AttachmentUtils.isFileSizeAbove1MB(attachmentPath)) {
            compressedImagePath = ImageCompressor.compressImage(attachmentPath,
                    "New_Glitch_and_", imageMap == null ? 0 : getFreeAttachmentIndex());
        }

        // An empty compression result keeps the original path.
        if (!TextUtils.isEmpty(compressedImagePath))
            attachmentPath = compressedImagePath;


        // The size test uses the path that will be stored, compressed or not.
        if (checkIfTotalSizeGoingToExceedThreshHold(attachmentPath)) {
            Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
            return;
        }

        // Slots fill in order 1, 2, 3: with slots 1 and 2 taken, the file goes to slot 3.
        if (imageMap.get(imgPreview1) == null) {
            AttachmentUtils.createThumbnail(attachmentPath, imgPreview1);
            imageMap.put(imgPreview1, attachmentPath);
            imgPreview1.setEnabled(true);
            imgPreview1.setClickable(true);
        } else if (imageMap.get(imgPreview2) == null) {
            AttachmentUtils.createThumbnail(attachmentPath, imgPreview2);
            imgPreview2.setEnabled(true);
            imgPreview2.setClickable(true);
            imageMap.put(imgPreview2, attachmentPath);
        } else if (imageMap.get(imgPreview3) == null) {
            AttachmentUtils.createThumbnail(attachmentPath, imgPreview3);
            imgPreview3.setEnabled(true);
            imgPreview3.setClickable(true);
            imageMap.put(imgPreview3, attachmentPath);
        } else {

            // A fourth attachment turns slot 3 into the plus icon that opens the full list.
            if (imageMap != null && imageMap.size() >= 3) {
                imgPreview3.setImageResource(R.drawable.plus_glitch);
            }

            // The extra ImageView is never shown; it only serves as a unique key for the path.
            ImageView imageView = new ImageView(getActivity());
            imageMap.put(imageView, attachmentPath);
        }


        // Adding a file may reach the size limit and disable the add buttons.
        makeCameraGalleryEnDisabledAsPerSizeConstraints();
    }

    /**
     * Adds a PDF attachment like populateImageMap but without compression, and shows the red
     * attachment icon in whichever view received it, an off-screen one included.
     */
    private void populateImageMapForPdf(String attachmentPath) {
        // Rejects with a toast if the PDF would bring the total to the limit.
        if (checkIfTotalSizeGoingToExceedThreshHold(attachmentPath)) {
            Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
            return;
        }
        // Holds the slot chosen below so the icon can be set once after the branches.
        ImageView imageView = null;

        if (imageMap.get(imgPreview1) == null) {
            imageView = imgPreview1;
            imageMap.put(imageView, attachmentPath);
            imgPreview1.setEnabled(true);
            imgPreview1.setClickable(true);
        } else if (imageMap.get(imgPreview2) == null) {
            imageView = imgPreview2;
            imgPreview2.setEnabled(true);
            imgPreview2.setClickable(true);
            imageMap.put(imageView, attachmentPath);
        } else if (imageMap.get(imgPreview3) == null) {
            imageView = imgPreview3;
            imgPreview3.setEnabled(true);
            imgPreview3.setClickable(true);
            imageMap.put(imageView, attachmentPath);
        } else {

            // A fourth attachment shows the plus icon on slot 3.
            if (imageMap != null && imageMap.size() >= 3) {
                imgPreview3.setImageResource(R.drawable.plus_glitch);
            }

            imageView = new ImageView(getActivity());
            imageMap.put(imageView, attachmentPath);
        }

        // The icon is set on the chosen view; for an off-screen view it is never seen.
        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default_red));
        makeCameraGalleryEnDisabledAsPerSizeConstraints();

    }

    /**
     * Copies a picked PDF into the external photo folder under its display name and adds the copy
     * as an attachment. Names not ending in ".pdf" and files over 10485760 bytes (10 × 1024 ×
     * 1024) are rejected with a toast. Any exception, such as a null cursor, is printed and
     * nothing is added.
     */
    private void createPDFFileInDirectory(Intent data) {
        if (data == null) {
            return;
        }
        try {
            // The display name and size are read from the provider through OpenableColumns.
            Uri uri = data.getData();
            Cursor returnCursor =
                    getActivity().getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            // Wrapping the name in a File and taking getName keeps only the last path segment.
            String name = new File(returnCursor.getString(nameIndex)).getName();
            long size = (returnCursor.getLong(sizeIndex));
            returnCursor.close();

            // The suffix test is case-sensitive, so a name ending in ".PDF" is rejected.
            if (!name.endsWith(".pdf")) {
                Toast.makeText(getActivity(), Constant.LabelMap.get("ERR_PDF_FILE_FORMAT"), Toast.LENGTH_SHORT).show();
                return;
            }

            // OpenableColumns.SIZE is in bytes.
            if (size > 10485760L) {
                Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
                return;
            }

            // Creates the target file, then streams the picked content into EXTERNAL_PHOTO_FOLDER
            // plus the display name; that same path is what gets stored.
            AttachmentUtils.createEmptyPDF(name, "New_Glitch_and_", imageMap.size(), ".pdf");
            AttachmentUtils.copyFileStreamInEmptyPDF(new File(Constant.EXTERNAL_PHOTO_FOLDER + name), uri, getActivity());
            String imagePath = Constant.EXTERNAL_PHOTO_FOLDER + name;
            if (!TextUtils.isEmpty(imagePath)) {
                populateImageMapForPdf(imagePath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Encodes every attachment for upload as Base64 with its file name: PDFs byte for byte, images
     * decoded, turned upright from their EXIF orientation and recompressed as JPEG. Files that
     * cannot be read or decoded are left out.
     */
    private List<AttachmentObjects> getAttachments() {
        List<AttachmentObjects> attachments = new ArrayList<>();

        // Iterates the whole map, including the off-screen entries beyond the three previews.
        Iterator iterator = imageMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapElement = (Map.Entry) iterator.next();
            String value = (String) mapElement.getValue();
            AttachmentObjects attachment = new AttachmentObjects();

            // PDF files are sent as stored.
            if (AttachmentUtils.isDocumentPDF(value)) {
                try {
                    File file = new File(value);
                    // The buffer is sized from the file length, which must fit in an int.
                    byte[] data = new byte[(int) file.length()];
                    FileInputStream fileInputStream = new FileInputStream((file));
                    try {
                        fileInputStream.read(data);
                    } finally {
                        fileInputStream.close();
                    }
                    // Base64.DEFAULT inserts line breaks into the encoded text.
                    String encoded = Base64.encodeToString(data, Base64.DEFAULT);
                    attachment.setData(encoded);
                    attachment.setFileExtension("pdf");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A PDF that cannot be opened or read is skipped instead of sent empty.
                    continue;
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }

            } else {
                // Images are decoded at full size in RGB_565, which uses 2 bytes per pixel instead
                // of 4 for ARGB_8888.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap bitmap = BitmapFactory.decodeFile(value, options);
                // A file that does not decode as a bitmap is skipped.
                if (bitmap == null) {
                    continue;
                }
                // EXIF orientation 90, 180 or 270 rotates the bitmap by that many degrees so the
                // image is sent upright; other values, including mirrored ones, leave it as is. An
                // unreadable EXIF block leaves the bitmap unrotated.
                ExifInterface ei = null;
                try {
                    ei = new ExifInterface(value);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = Utils.rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = Utils.rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = Utils.rotateImage(bitmap, 270);
                            break;

                        default:
                            break;
                    }

                } catch (IOException e) {

                }

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG quality 20 keeps the encoded payload small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, byteArrayOutputStream);
                String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                attachment.setData(encoded);
                attachment.setFileExtension("jpeg");
            }

            // The file name is the text after the last "/" in the stored path.
            attachment.setFileName(value.substring(value.lastIndexOf("/") + 1, value.length()));
            attachments.add(attachment);
        }

        return attachments;
    }

    /**
     * Shows a non-cancelable alert with one OK button whose handler does nothing, so OK only
     * closes it.
     */
    protected void showErrorDialog(String heading, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Back and outside touches cannot dismiss it.
        builder.setCancelable(false);
        builder.setTitle(heading);
        builder.setMessage(message);
        builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();

    }

    /**
     * Asks whether to delete one preview's attachment and on Yes removes it from imageMap. The
     * message drops every "?" from the label and appends the file name and " ?": "Delete?" with
     * "a.jpg" gives "Delete a.jpg ?".
     */
    private void showDeleteThumbnailDialog(String title, String text, final int index, String fileName) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tv = (TextView) dialog.findViewById(R.id.headerTV);
        tv.setText(title);
        tv.setVisibility(View.VISIBLE);

        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        // Question marks are removed so only one appears, after the file name.
        listTextView.setText(text.replace("?", "") + " " + fileName + " ?");

        TextView yesButton = (TextView) dialog.findViewById(R.id.yes);
        yesButton.setText(Constant.LabelMap.get("BTN_YES"));
        // The dialog closes before the deletion redraws the previews.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                manageDeletionInImageMap(index);
            }
        });

        TextView noButton = (TextView) dialog.findViewById(R.id.no);
        noButton.setText(Constant.LabelMap.get("BTN_NO"));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Outside touches do not close it; Yes or No must be tapped.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Maps a slot number to its preview view and deletes that slot's attachment.
     */
    private void manageDeletionInImageMap(int index) {
        // 2 selects slot 2, 3 selects slot 3, and any other value slot 1.
        ImageView imageViewToRemove = imgPreview1;

        if (index == 2) {
            imageViewToRemove = imgPreview2;
        } else if (index == 3) {
            imageViewToRemove = imgPreview3;
        }

        deleteFromImageMap(imageViewToRemove);
    }

    /**
     * Removes the attachment in one preview slot and redraws. With more than three attachments an
     * off-screen attachment moves into the freed slot, so the three visible slots stay filled;
     * with three or fewer the later slots shift forward.
     */
    private void deleteFromImageMap(ImageView imageView) {
        try {
            // Slots p1, p2, p3 and extra e: deleting slot 2 gives p1, e, p3. Which extra moves
            // depends on the map's iteration order.
            if (imageMap.size() > 3) {
                ImageView nextImageView = getNextImageFromImageMap();
                if (nextImageView != null) {
                    String path = imageMap.get(nextImageView);
                    imageMap.remove(nextImageView);
                    imageMap.put(imageView, path);
                }
            } else {
                // Three or fewer attachments are shifted so filled slots stay at the front.
                manageDeletionImageMapSizeLessthan3(imageView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after either branch, and also after a caught exception.
        setImagePreviewsFromImageMap();
    }

    /**
     * Shifts later slots forward over the deleted one: with p1, p2, p3, deleting slot 1 leaves p2,
     * p3 and an empty slot 3; deleting slot 2 leaves p1, p3; deleting slot 3 only removes p3.
     */
    private void manageDeletionImageMapSizeLessthan3(ImageView imageView) {
        // All three keys are removed first, then the saved paths are put back one slot earlier.
        if (imageView == imgPreview1) {
            String path2 = imageMap.get(imgPreview2);
            String path3 = imageMap.get(imgPreview3);

            imageMap.remove(imgPreview1);
            imageMap.remove(imgPreview2);
            imageMap.remove(imgPreview3);

            if (path2 != null) {
                imageMap.put(imgPreview1, path2);
            }
            if (path3 != null) {
                imageMap.put(imgPreview2, path3);
            }
        } else if (imageView == imgPreview2) {
            // Deleting slot 2 moves slot 3 forward.
            String path3 = imageMap.get(imgPreview3);
            imageMap.remove(imgPreview2);
            imageMap.remove(imgPreview3);

            if (path3 != null) {
                imageMap.put(imgPreview2, path3);
            }
        } else if (imageView == imgPreview3) {
            // Deleting the last slot needs no shifting.
            imageMap.remove(imgPreview3);
        }
    }

    /**
     * Returns the first key in iteration order that is none of the three previews, i.e. an
     * off-screen attachment, or null when there is none.
     */
    private ImageView getNextImageFromImageMap() {
        try {
            for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
                ImageView imageView = entry.getKey();
                // Preview views are compared by reference.
                if (imageView != imgPreview1 && imageView != imgPreview2 && imageView != imgPreview3) {
                    return imageView;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Also reached when iteration throws; the exception is printed.
        return null;
    }

    /**
     * Rebuilds imageMap from the attachment list returned by AttachmentActivity, in list order:
     * the first three go to the preview slots and the rest under new off-screen ImageViews. A null
     * list leaves the map untouched; an empty list clears it.
     */
    private void recreateImageMap(List<AttachmentModel> attachmentModels) {
        // A missing list keeps the current attachments.
        if (attachmentModels == null) {
            return;
        }

        // The old entries are dropped before the list is loaded, so attachments removed in
        // AttachmentActivity disappear here too.
        imageMap.clear();

        for (int i = 0; i < attachmentModels.size(); i++) {
            if (i == 0) {
                imageMap.put(imgPreview1, Utils.getNonNullString(attachmentModels.get(i).getPath()));
            } else if (i == 1) {
                imageMap.put(imgPreview2, Utils.getNonNullString(attachmentModels.get(i).getPath()));
            } else if (i == 2) {
                imageMap.put(imgPreview3, Utils.getNonNullString(attachmentModels.get(i).getPath()));
            } else {
                // Each extra attachment gets its own new ImageView as a unique key.
                imageMap.put(new ImageView(getActivity()), Utils.getNonNullString(attachmentModels.get(i).getPath()));
            }
        }

        // Redraws the previews and re-applies the size limit to the add buttons.
        setImagePreviewsFromImageMap();
    }

    /**
     * Shows the red attachment icon for a PDF path or a thumbnail for any other path in the given
     * view.
     */
    private void setImageThumbnailBasedOnImageType(String imagePath, ImageView targetImageView) {
        if (AttachmentUtils.isDocumentPDF(imagePath)) {
            targetImageView.setImageResource(R.drawable.attachment_default_red);
        } else {
            AttachmentUtils.createThumbnail(imagePath, targetImageView);
        }
    }
}
