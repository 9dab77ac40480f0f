/*
 * Builds and submits new jobs from one screen. The user picks a property, one or more locations, a
 * guest or staff job, one or more call descriptions, a priority, a reporter, an assignee, tagged
 * staff, remarks and attachments. Each pick comes back through onActivityResult or a click and is
 * stored in a field. Each setReturned... method then redraws its row and recomputes whether the
 * register button and the more-options control may be used. Registering builds one request for
 * every location and description pair. A plain register posts the list to the server, may save
 * tagged staff, and then opens the confirmation screen. Close, park and recurrence hand the
 * requests to other activities.
 */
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
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.Attachment;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apirequest.SaveTagStaffRequest;
import com.evnodex.android.apirequest.TagStaff;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.Complain;
import com.evnodex.android.apiresponse.ComplainResponse;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.AttachmentActivity;
import com.evnodex.android.inneractivity.CloseNewCallActivity;
import com.evnodex.android.inneractivity.ConfirmationCallActivity;
import com.evnodex.android.inneractivity.DescriptionActivity;
import com.evnodex.android.inneractivity.GuestNameActivity;
import com.evnodex.android.inneractivity.ImageActivity;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.PDFActivity;
import com.evnodex.android.inneractivity.ParkNewCallActivity;
import com.evnodex.android.inneractivity.RecurrenceNewCallActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.inneractivity.SingleTextSelectionActivity;
import com.evnodex.android.inneractivity.StaffDepartmentActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.SingleTextSelectionModel;
import com.evnodex.android.model.StaffDepartmentModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick and one onLongClick serve every view. They find the tapped control by comparing
 * object identity against fields, so a field must point at the live view before its tap can be
 * routed. The dialog buttons are compared against fields that are reassigned each time the
 * more-options dialog is built.
 */
public class NewCallFragment extends KCBaseFragment implements View.OnClickListener, View.OnLongClickListener {
    private final String TAG = NewCallFragment.class.getSimpleName();
    /**
     * These are the request codes given to startActivityForResult and startActivity permission
     * requests, numbered 1 to 18. onActivityResult routes on them, so each value must stay unique
     * within this group.
     */
    private final int PICK_FROM_CAMERA = 1;
    private final int PICK_FROM_GALLERY = 2;
    private final int PROPERTY_REQ = 3;
    private final int IMAGE_REQ_1 = 4;
    private final int IMAGE_REQ_2 = 5;
    private final int IMAGE_REQ_3 = 6;
    private final int LOCATION_REQ = 7;
    private final int GUEST_NAME_REQ = 8;
    private final int DESCRIPTION_REQ = 9;
    private final int REPORTED_BY_REQ = 10;
    private final int ASSIGN_TO_REQ = 11;
    private final int TAG_STAFF_REQ = 12;
    private final int GALLERY_PERMISSION_REQUEST_CODE = 13;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 14;
    private final int PICK_FROM_PDF = 15;
    private final int ATTCHMENT_ACTIVITY_REQ = 16;
    private final int PRIORITY_REQ = 17;
    private final int RECURRENCE_REQ_CLB = 18;
    /**
     * This second group reuses 1 to 4, but its values never go to startActivityForResult. They
     * name the kind of registration passed through registerComplain, prepareComplain,
     * createComplain and getAttachments, so they do not clash with PICK_FROM_CAMERA and the other
     * result codes.
     */
    private final int REGISTER_REQ = 1;
    private final int CLOSE_REQ = 2;
    private final int PARK_REQ = 3;
    private final int RECURRENCE_REQ = 4;
    /**
     * Three bullet TextViews added to moreOptions in onCreateView. They are the only visible
     * content of that control.
     */
    private TextView[] dots;
    private EditText dwEdit;
    private ImageView imgCamera;
    private ImageView imgGallery;
    private ImageView imgPdf;
    private ImageView imgPreview1;
    private ImageView imgPreview2;
    private ImageView imgPreview3;
    private TextView guestTextView;
    private TextView guestNameTextView;
    private TextView locationTextView;
    private TextView tvPriority;
    /**
     * Priority id held as a string. The constructor and resetScreen set it to "1", but resetScreen
     * then calls resetPriorityTextView, which leaves it empty. createComplain overrides the
     * description's priority with it only when it is non-empty, parsing it with Integer.parseInt.
     */
    private String selectedPriority;
    private RelativeLayout ll_property;
    /**
     * Written only by setSelectedTextView: true when the guest tab was the last one selected,
     * false for the staff tab. createComplain uses it as the final guest-call flag of every
     * request.
     */
    private boolean isGuestJob;
    private TextView propertyTextView;
    private TextView descriptionTextView;
    private TextView reportedByTextView;
    private TextView assignToTextView;
    private TextView tagStaffTextView;
    private TextView guestBadge;
    private TextView locationBadge;
    private TextView descriptionBadge;
    private TextView tagStaffBadge;
    private TextView staffTextView;
    private RelativeLayout ll_location;
    private RelativeLayout ll_GuestName;
    private RelativeLayout ll_description;
    private RelativeLayout ll_reported_by;
    private RelativeLayout ll_assignTo;
    private RelativeLayout ll_priority;
    private RelativeLayout ll_tagStaff;
    private RelativeLayout rlAttachments;
    private View guestNameDivider;
    /**
     * Guest chosen through the guest picker or taken from the fragment arguments. A non-empty
     * guest name here makes createComplain send this guest's id as the requester for every
     * location. setItAsAStaffJob replaces it with a blank model.
     */
    private LocationGuestModel selectedGuestLocation;
    /**
     * Attachment paths, keyed by the view that shows them. The three preview views hold the first
     * three attachments. Each further attachment is keyed by a new ImageView that is never added
     * to the layout. So the map size, not the number of visible previews, is the attachment count.
     * A ConcurrentHashMap allows keys to be removed and put while iterating. Iteration follows
     * hashing, not insertion order, so nothing that walks the map can rely
     * on the order attachments were added.
     */
    private Map<ImageView, String> imageMap;
    /**
     * Maps each category to the descriptions chosen in it. The one-or-many layout logic counts
     * descriptions through getSelectedDescriptionSize, not map keys. A map with one category
     * holding two descriptions counts as two.
     */
    private Map<CallCategorieModel, List<CallDescriptionModel>> selectedDescriptionList;
    /**
     * Locations chosen for the job. Its size, zero, one or more, picks between
     * setViewForNoLocation, setViewForOneLocation and setViewForMultiLocation, and every request
     * is built once per entry.
     */
    private List<LocationGuestModel> selectedLocationList;
    /**
     * Tagged staff grouped by department. It is replaced wholesale by pickers, guest data and
     * multi-selection layouts. A non-empty map after a single-result registration triggers
     * sendTagStaffRequest.
     */
    private Map<DepartmentModel, List<StaffModel>> selectedTagStaffList;
    private LinearLayout moreOptions;
    private Button callRegister;
    private Dialog dialog;
    private Button btn_dismiss;
    private Button btn_register_recurrence;
    private Button btn_register_close;
    private Button btn_register_park;
    private Button btn_register;
    /**
     * A staff id of 0 means no reporter was chosen, so createComplain leaves the requested-by
     * staff unset.
     */
    private StaffDepartmentModel staffDeptReportedBy;
    /**
     * A staff id of 0 means no assignee was chosen, and createComplain then marks each request for
     * auto-assignment instead of setting AssignedTo.
     */
    private StaffDepartmentModel staffDepartAssignTo;
    private ImageView imageViewRight1;
    /**
     * Public and static, so it is reachable without this instance. Each guest lookup replaces it
     * with a new list and fills it only with in-house reservations before LocationActivity or
     * GuestNameActivity is started.
     */
    public static List<LocationGuestModel> locationGuestModelsV2;
    /**
     * INTENT_LOC_ID argument text split on spaces. onCreateView reads the first token as a
     * location id and the second token as the sign of a guest job. It stays empty when the
     * argument is missing.
     */
    private String location_data_from_rooms = "";

    /**
     * Callback shape for receiving the list of prepared requests in one call.
     */
    interface INewComplainObjectPreparator {
        void onObjectCreated(List<NewComplainRequest> requests);
    }

    /**
     * Priority defaults to "1" before any view exists, so a fragment that never reaches
     * resetScreen still has a priority to send.
     */
    public NewCallFragment() {
        selectedPriority = "1";
    }

    /**
     * Chooses one of three start-up paths. A non-empty INTENT_LOC_ID starts from a room. A
     * LOCATION_ID argument starts from a location and may carry a description and tagged staff.
     * Otherwise the previous selections are restored, because the fields outlive a recreated view,
     * unless RESET_SCREEN asks for a clean form.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_new_call, container, false);

        // Stored before any path below runs, because the first branch is chosen by whether this
        // text is empty.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("INTENT_LOC_ID"))) {
            location_data_from_rooms = getArguments().getString("INTENT_LOC_ID");
        }

        guestTextView = (TextView) view.findViewById(R.id.newCall_guest);
        staffTextView = (TextView) view.findViewById(R.id.newCall_staff);
        locationBadge = (TextView) view.findViewById(R.id.locationBadge);
        descriptionBadge = (TextView) view.findViewById(R.id.descriptionBadge);
        tagStaffBadge = (TextView) view.findViewById(R.id.tagStaffBadge);
        guestBadge = (TextView) view.findViewById(R.id.guestBadge);
        tvPriority = (TextView) view.findViewById(R.id.tv_priority);

        imgCamera = (ImageView) view.findViewById(R.id.camera_pic_capture);
        imgGallery = (ImageView) view.findViewById(R.id.gallary_pic);
        imgPdf = (ImageView) view.findViewById(R.id.pdf);
        imgPreview1 = (ImageView) view.findViewById(R.id.imgPreview1);
        imgPreview2 = (ImageView) view.findViewById(R.id.imgPreview2);
        imgPreview3 = (ImageView) view.findViewById(R.id.imgPreview3);
        dwEdit = (EditText) view.findViewById(R.id.et_content);
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));



        // Lets the multi-line remarks box scroll inside a scrolling parent. The parent is told not
        // to intercept while a finger is down on the box and is released on ACTION_UP. Returning
        // false keeps the EditText's own touch handling, such as cursor placement and focus.
        dwEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.et_content) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                return false;

            }
        });


        ll_property = (RelativeLayout) view.findViewById(R.id.LL_Property);
        propertyTextView = (TextView) view.findViewById(R.id.propertyTextView);
        locationTextView = (TextView) view.findViewById(R.id.locationTextView);
        guestNameTextView = (TextView) view.findViewById(R.id.GuestNameTextView);
        descriptionTextView = (TextView) view.findViewById(R.id.DescriptionTextView);
        reportedByTextView = (TextView) view.findViewById(R.id.reportedByTextView);
        assignToTextView = (TextView) view.findViewById(R.id.assignToTextView);
        tagStaffTextView = (TextView) view.findViewById(R.id.tagStaffTextView);
        ll_location = (RelativeLayout) view.findViewById(R.id.LL_Location);
        ll_GuestName = (RelativeLayout) view.findViewById(R.id.LL_GuestName);
        ll_description = (RelativeLayout) view.findViewById(R.id.LL_Description);
        ll_reported_by = (RelativeLayout) view.findViewById(R.id.LL_ReportedBy);
        ll_assignTo = (RelativeLayout) view.findViewById(R.id.LL_AssigTo);
        ll_priority = (RelativeLayout) view.findViewById(R.id.LL_priority);
        rlAttachments = (RelativeLayout) view.findViewById(R.id.rlAttachments);
        guestNameDivider = view.findViewById(R.id.view_guest_name_divider);

        // Must run before setPropertyTextView and setUIBasedOnPropertyRights. Both read
        // key_sel_prop_new_job, and setPropertyTextView parses it as an integer.
        setDefaultLandingPropertyForNewJob();

        setPropertyTextView();

        ll_tagStaff = (RelativeLayout) view.findViewById(R.id.LL_tagStaff);
        callRegister = (Button) view.findViewById(R.id.callRegister);
        guestTextView.setText(Constant.LabelMap.get("GUEST"));
        staffTextView.setText(Constant.LabelMap.get("STAFF"));
        locationTextView.setText(Constant.LabelMap.get("PH_LOCATION"));
        guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
        descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
        tvPriority.setText(Constant.LabelMap.get("PH_PRIORITY"));
        reportedByTextView.setText(Constant.LabelMap.get("PH_REPORTED_BY"));
        // The assign-to row starts showing the automatic default, which matches a
        // staffDepartAssignTo with staff id 0.
        assignToTextView
                .setText(Constant.LabelMap.get("PH_ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
        tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
        callRegister.setText(Constant.LabelMap.get("BTN_REGISTER"));

        staffTextView.setOnClickListener(this);
        guestTextView.setOnClickListener(this);
        locationBadge.setOnClickListener(this);
        descriptionBadge.setOnClickListener(this);
        tagStaffBadge.setOnClickListener(this);
        guestBadge.setOnClickListener(this);
        ll_property.setOnClickListener(this);
        ll_location.setOnClickListener(this);
        ll_GuestName.setOnClickListener(this);
        ll_description.setOnClickListener(this);
        ll_reported_by.setOnClickListener(this);
        ll_assignTo.setOnClickListener(this);
        ll_priority.setOnClickListener(this);
        ll_tagStaff.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgGallery.setOnClickListener(this);
        imgPdf.setOnClickListener(this);
        imgPreview1.setOnClickListener(this);
        imgPreview2.setOnClickListener(this);
        imgPreview3.setOnClickListener(this);
        callRegister.setOnClickListener(this);

        // Only the three preview slots take long clicks. A long click opens the delete
        // confirmation for the attachment shown there.
        imgPreview1.setOnLongClickListener(this);
        imgPreview2.setOnLongClickListener(this);
        imgPreview3.setOnLongClickListener(this);

        moreOptions = (LinearLayout) view.findViewById(R.id.moreOptions);
        moreOptions.setOnClickListener(this);
        dots = new TextView[3];

        // Rights are applied once the rows are found. Selecting the guest tab here also sets
        // isGuestJob to true as the default job type.
        setUIBasedOnPropertyRights();
        setSelectedTextView(guestTextView);

        // Draws three bullet characters, from the HTML bullet entity at text size 30 in the call
        // theme color, as the more-options affordance.
        for (int i = 0; i < 3; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            dots[i].setTextColor(getResources().getColor(R.color.call_theme_color));
            moreOptions.addView(dots[i]);
        }

        // Casts the host to HomeActivity, so this fragment can only run inside that activity. The
        // cast throws ClassCastException elsewhere.
        setToolbar(((HomeActivity) getActivity()).getToolbar());

        // Room start: every selection collection is replaced with a new empty one, so selections
        // left from an earlier visit are dropped before the room's data is applied.
        if (!TextUtils.isEmpty(location_data_from_rooms)) {

            selectedLocationList = new ArrayList<LocationGuestModel>();
            selectedGuestLocation = new LocationGuestModel();
            selectedDescriptionList = new HashMap<CallCategorieModel, List<CallDescriptionModel>>();
            imageMap = new ConcurrentHashMap<ImageView, String>();
            staffDeptReportedBy = new StaffDepartmentModel();
            staffDepartAssignTo = new StaffDepartmentModel();
            selectedTagStaffList = new HashMap<DepartmentModel, List<StaffModel>>();

            LocationGuestModel returnGuestLocationOfDatabase = new LocationGuestModel();

            // The parcelable model carries guest name, id and status. When the key is absent the
            // blank model stays, and later guest checks find no name.
            if (getArguments() != null && getArguments().containsKey("INTENT_LOCATION_MODEL")) {
                returnGuestLocationOfDatabase = getArguments().getParcelable("INTENT_LOCATION_MODEL");
            }

            // The property override is written to the preference before the database lookups
            // below, because DBHelper.getLocation and later right checks read the property from
            // it.
            if (getArguments() != null && getArguments().containsKey("INTENT_DATA_PROP_ID")) {
                String propertyID = getArguments().getString("INTENT_DATA_PROP_ID");

                if (!TextUtils.isEmpty(propertyID)) {
                    AppPreference.getInstance().setPrefrence("key_sel_prop_new_job", Utils.getNonNullString(propertyID));
                    setPropertyTextView();
                }
            }

            SQLiteDatabase db_location = DBAdapter.openDataBase();
            // The first space-separated token is the location id. For "101 7" it is "101". An
            // empty token or "0" skips the location lookup, leaving no location selected.
            if (location_data_from_rooms.split(" ")[0] != null
                    && !"".equalsIgnoreCase(location_data_from_rooms.split(" ")[0]) && !"0".equalsIgnoreCase(location_data_from_rooms.split(" ")[0])) {

                // Copies the guest name and id from the argument model onto the database location,
                // so the location label built by setReturnedLocationList reads "Location - Guest".
                LocationGuestModel model = DBHelper.getLocation(db_location, location_data_from_rooms.split(" ")[0], Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_job")));
                model.setGuestName(Utils.getNonNullString(returnGuestLocationOfDatabase.getGuestName()));
                model.setGuestID(Utils.getNonNullString(returnGuestLocationOfDatabase.getGuestID()));
                returnGuestLocationOfDatabase.setLocationName(Utils.getNonNullString(model.getLocationName()));
                selectedLocationList.add(model);
                setReturnedLocationList(selectedLocationList);
            }

            if (getArguments() != null) {

                String reservationID = "";

                if (!TextUtils.isEmpty(getArguments().getString("INTENT_RESERVATION_ID"))) {
                    reservationID = getArguments().getString("INTENT_RESERVATION_ID");

                }

            }

            // A second token that is present, non-empty and not "0" makes this a guest job. "101
            // 7" takes this branch. "101" alone or "101 0" becomes a staff job, which also clears
            // selectedGuestLocation.
            if (location_data_from_rooms.split(" ").length > 1 && location_data_from_rooms.split(" ")[1] != null
                    && !"".equalsIgnoreCase(location_data_from_rooms.split(" ")[1]) && !"0".equalsIgnoreCase(location_data_from_rooms.split(" ")[1])) {

                if (returnGuestLocationOfDatabase != null) {
                    selectedGuestLocation = returnGuestLocationOfDatabase;
                    returnGuestLocationOfDatabase.setGuestName(Utils.getNonNullString(returnGuestLocationOfDatabase.getGuestName()));
                }
                // The guest label is drawn only when the model has both an id and a non-empty
                // name. Otherwise the guest row keeps whatever setReturnedLocationList left.
                if (selectedGuestLocation.getGuestID() != null && !TextUtils.isEmpty(selectedGuestLocation.getGuestName())) {
                    setReturnedGuestName(selectedGuestLocation);
                }

            } else {
                setItAsAStaffJob();
            }


        } else if (getArguments() != null && getArguments().getString("LOCATION_ID") != null) {
            selectedLocationList = new ArrayList<LocationGuestModel>();
            selectedGuestLocation = new LocationGuestModel();
            selectedDescriptionList = new HashMap<CallCategorieModel, List<CallDescriptionModel>>();
            imageMap = new ConcurrentHashMap<ImageView, String>();
            staffDeptReportedBy = new StaffDepartmentModel();
            staffDepartAssignTo = new StaffDepartmentModel();
            selectedTagStaffList = new HashMap<DepartmentModel, List<StaffModel>>();

            if (getArguments() != null && getArguments().containsKey("INTENT_DATA_PROP_ID")) {
                String propertyID = getArguments().getString("INTENT_DATA_PROP_ID");

                if (!TextUtils.isEmpty(propertyID)) {
                    AppPreference.getInstance().setPrefrence("key_sel_prop_new_job", Utils.getNonNullString(propertyID));
                    setPropertyTextView();
                }
            }

            LocationGuestModel returnGuestLocationOfDatabase = new LocationGuestModel();
            if (getArguments() != null && getArguments().containsKey("INTENT_LOCATION_MODEL")) {
                returnGuestLocationOfDatabase = getArguments().getParcelable("INTENT_LOCATION_MODEL");
            }
            SQLiteDatabase db_location = DBAdapter.openDataBase();
            // Reads getArguments() without a null check. This branch is reached only when the
            // arguments exist and hold LOCATION_ID.
            LocationGuestModel model = DBHelper.getLocation(db_location, getArguments().getString("LOCATION_ID"), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_job")));

            // The guest name is copied onto the location only when the reservation status is empty
            // or equals IN_HOUSE. For any other status the argument model's guest name is blanked,
            // so a reservation that is not in house adds no guest to the label.
            if (!(TextUtils.isEmpty(returnGuestLocationOfDatabase.getGuestName()))) {

                if (!TextUtils.isEmpty(returnGuestLocationOfDatabase.getGuestStatus())
                        && Integer.parseInt(Utils.getNonNullIntegerString(returnGuestLocationOfDatabase.getGuestStatus())) != Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                    returnGuestLocationOfDatabase.setGuestName("");
                } else {
                    model.setGuestName(Utils.getNonNullString(returnGuestLocationOfDatabase.getGuestName()));
                }
            }
            selectedLocationList.add(model);
            setReturnedLocationList(selectedLocationList);
            // The same in-house test picks the job type after the location is drawn. A
            // non-in-house status gives a staff job. An in-house or empty status gives a guest
            // job. A missing location model also gives a staff job.
            if (getArguments() != null && getArguments().containsKey("INTENT_LOCATION_MODEL")){
                if(returnGuestLocationOfDatabase!=null
                        && !TextUtils.isEmpty(returnGuestLocationOfDatabase.getGuestStatus())
                        && Integer.parseInt(Utils.getNonNullIntegerString(returnGuestLocationOfDatabase.getGuestStatus())) != Constant.ReservationStatusType.IN_HOUSE.getValue()){
                    setItAsAStaffJob();
                }

                else {
                    // setItAsAGuestJob writes the generic guest label first. setReturnedGuestName
                    // below replaces it only when the model holds both a guest id and a name.
                    setItAsAGuestJob();
                    if (returnGuestLocationOfDatabase != null ) {
                        selectedGuestLocation = returnGuestLocationOfDatabase;
                        if(!TextUtils.isEmpty(returnGuestLocationOfDatabase.getGuestName())){
                            selectedGuestLocation.setGuestName(Utils.getNonNullString(returnGuestLocationOfDatabase.getGuestName()));
                        }
                        else{
                            selectedGuestLocation.setGuestName("");
                        }

                    }
                    if (selectedGuestLocation.getGuestID() != null && !TextUtils.isEmpty(selectedGuestLocation.getGuestName())) {
                        setReturnedGuestName(selectedGuestLocation);
                    }
                }




            } else {
                setItAsAStaffJob();
            }

            // DESCRIPTION_ID is mapped through getCallDescId. An empty string means no match and
            // leaves descriptions unselected. Otherwise a one-entry map is built, keyed by the
            // description's category, and drawn with the single-description layout.
            String descriptionIDDatabase = DBHelper.getCallDescId(db_location, getArguments().getString("DESCRIPTION_ID"));
            if (!"".equalsIgnoreCase(descriptionIDDatabase)) {
                CallDescriptionModel descModel = DBHelper.getDescription(db_location, descriptionIDDatabase, DBHelper.DBCallDescription);
                List<CallDescriptionModel> descInputList = new LinkedList<CallDescriptionModel>();
                descInputList.add(descModel);
                // The category id is turned into a string with + "" because the category lookup
                // takes a string key.
                selectedDescriptionList.put(DBHelper.getCategory(db_location, descModel.getCategoryId() + "", DBHelper.DBCallCategory), descInputList);
                setReturnedDescriptionList(selectedDescriptionList);

            }

            // Tagged staff ids from the arguments are loaded and grouped by department. Only
            // departments with at least one matching staff member become keys, so staff in
            // departments 3 and 5 give a map with two keys. setTaggedStaffFromGuest groups the
            // same way.
            if (getArguments().getString("TAG_STAFFS") != null) {
                selectedTagStaffList.clear();
                List<StaffModel> staffFromDb = DBHelper.getStaffList(db_location, getArguments().getString("TAG_STAFFS"), AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));

                List<DepartmentModel> departmentModels = DBHelper.getDepartmentList(db_location, AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));

                for (DepartmentModel departmentModel : departmentModels) {
                    List<StaffModel> outputStaffThisDept = new ArrayList<>();
                    for (StaffModel model2 : staffFromDb) {
                        if (departmentModel.getId() == model2.getDeptId()) {
                            outputStaffThisDept.add(model2);
                        }
                    }

                    if (outputStaffThisDept.size() > 0) {
                        selectedTagStaffList.put(departmentModel, outputStaffThisDept);
                    }
                }
                setReturnedTagStaffList(selectedTagStaffList);


            }

        } else {

            // Restore path. RESET_SCREEN true discards every earlier selection instead of
            // redrawing it.
            boolean isResetScreen = false;
            if (getArguments() != null) {
                isResetScreen = getArguments().getBoolean("RESET_SCREEN", false);
            }

            // Captured before selectedLocationList may be replaced. It is false on the first
            // creation of this instance, which makes the resetScreen call at the end set the
            // default form.
            boolean hasPreviousSelections = selectedLocationList != null;
            if (selectedLocationList != null && !isResetScreen) {
                setReturnedLocationList(selectedLocationList);
            } else {
                selectedLocationList = new ArrayList<LocationGuestModel>();
            }

            // The guest label is redrawn only while it still shows the placeholder or the
            // no-guests text, so a "Location - Guest" label already written by the location
            // restore above is kept.
            if (selectedGuestLocation != null && !isResetScreen) {

                if (guestNameTextView.getText().toString().equalsIgnoreCase(Constant.LabelMap.get("PH_GUEST"))
                        || guestNameTextView.getText().toString().equalsIgnoreCase(Constant.LabelMap.get("NO_GUESTS"))) {
                    setReturnedGuestName(selectedGuestLocation);
                }

            } else {
                selectedGuestLocation = new LocationGuestModel();
            }

            if (selectedDescriptionList != null && !isResetScreen) {
                setReturnedDescriptionList(selectedDescriptionList);
            } else {
                selectedDescriptionList = new HashMap<CallCategorieModel, List<CallDescriptionModel>>();
            }


            // Remarks text is kept in HomeActivity's shared object map under NEW_JOB_REMARKS and
            // is put back unless a reset was asked for.
            if (HomeActivity.integerObjectMap.get(Constant.NEW_JOB_REMARKS) != null && !isResetScreen) {
                dwEdit.setText((String) HomeActivity.integerObjectMap.get(Constant.NEW_JOB_REMARKS));
            }


            // A recreated view has new preview ImageViews, so the old keys in imageMap no longer
            // match the visible previews. setImagesPreviewsRelaunch re-keys the first three
            // entries onto the current previews.
            if (imageMap != null && !isResetScreen) {
                setImagesPreviewsRelaunch();
            } else {
                imageMap = new ConcurrentHashMap<ImageView, String>();
            }

            if (staffDeptReportedBy != null && !isResetScreen) {
                setStaffDepttReportedBy();
            } else {
                staffDeptReportedBy = new StaffDepartmentModel();
            }

            if (staffDepartAssignTo != null && !isResetScreen) {
                setStaffDepttAssignTo();
            } else {
                staffDepartAssignTo = new StaffDepartmentModel();
            }

            if (selectedTagStaffList != null && !isResetScreen) {

                setReturnedTagStaffList(selectedTagStaffList);

            } else {
                selectedTagStaffList = new HashMap<DepartmentModel, List<StaffModel>>();
            }

            // The flag is removed once used, so a later recreation of the view restores the
            // selections instead of resetting them again.
            if (this.getArguments() != null && this.getArguments().getBoolean("RESET_SCREEN", false)) {
                this.getArguments().remove("RESET_SCREEN");
            }

            // resetScreen runs after the collections exist, because it clears them in place and
            // calls every control-state helper.
            if (isResetScreen || !hasPreviousSelections) {
                resetScreen();
            }
        }

        logScreenView();
        return view;
    }

    /**
     * Logs a screen_view event with this class's simple name as both screen name and class through
     * the host's analytics object. Any failure, including a host that is not a BaseActivity, is
     * printed and does not stop the screen.
     */
    private void logScreenView() {

        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", NewCallFragment.class.getSimpleName());
            bundle.putString("screen_class", NewCallFragment.class.getSimpleName());
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent("screen_view", bundle);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each right key is prefix + property id + "_0_" + user id. Property 5 and user 42 give
     * "CREG_MASN_CREG_5_0_42". MASN enables the assign-to row, CATT shows the attachment row and
     * TS shows the tag-staff row. It must run again whenever the property changes, as the
     * PROPERTY_REQ result does.
     */
    private void setUIBasedOnPropertyRights() {
        if (!Utils.isActionAllowed("CREG_MASN_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            setViewDisabled(ll_assignTo);
        } else {
            setViewEnabled(ll_assignTo);
        }

        if (!Utils.isActionAllowed("CREG_CATT_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            rlAttachments.setVisibility(View.GONE);
        } else {
            rlAttachments.setVisibility(View.VISIBLE);
        }

        if (!Utils.isActionAllowed("CREG_TS_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            ll_tagStaff.setVisibility(View.GONE);
        } else {
            ll_tagStaff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the default property when it carries the new-job right. Otherwise it takes the first
     * property in the new-job list, where the loop breaks after one pass. With an empty list the
     * stored preference is left as it was.
     */
    private void setDefaultLandingPropertyForNewJob() {

        if (PropertyUtils.isDefaultPropertyPresentInNewJobProperties()) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_new_job", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else {
            List<PropertyModel> newJobProperties = PropertyUtils.getPropertiesWithNewJobRight();
            for (PropertyModel propertyModel : newJobProperties) {
                AppPreference.getInstance().setPrefrence("key_sel_prop_new_job", propertyModel.getId() + "");
                break;
            }
        }
    }

    /**
     * Integer.parseInt on the stored property throws NumberFormatException when the preference is
     * empty or not numeric. When no property id matches, the label keeps its current text. The row
     * is hidden unless the logged-in user is shared.
     */
    private void setPropertyTextView() {
        List<PropertyModel> newJobProperties = PropertyUtils.getPropertiesWithNewJobRight();

        for (PropertyModel propertyModel : newJobProperties) {
            if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"))) {
                propertyTextView.setText(propertyModel.getCode());
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }

        if (!PropertyUtils.isLoggedInUserShared()) {
            ll_property.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the priority masters in the local database and compares ids as non-null strings.
     * Only a match updates selectedPriority and the label. An unknown id or an empty master list
     * leaves both unchanged.
     */
    private void setPriorityTextView(String priorityId) {

        List<SingleTextSelectionModel> priorityList = DBHelper.getPriorityMasters(DBAdapter.openDataBase());

        if (priorityList != null && priorityList.size() > 0) {
            for (SingleTextSelectionModel priorityModel : priorityList) {
                if (Utils.getNonNullString(priorityModel.getId()).equals(Utils.getNonNullString(priorityId))) {

                    selectedPriority = Utils.getNonNullString(priorityModel.getId());
                    tvPriority.setText(priorityModel.getText());
                    tvPriority.setTextColor(getResources().getColor(R.color.black));

                    break;
                }
            }
        }
    }

    /**
     * Clears the chosen priority and locks the row. With selectedPriority empty, createComplain
     * keeps each description's own priority for the request.
     */
    private void resetPriorityTextView() {

        selectedPriority = "";
        tvPriority.setText(Constant.LabelMap.get("PH_PRIORITY"));
        setViewDisabled(ll_priority);

    }

    /**
     * Tints the toolbar in the call theme color. From Lollipop on, it also tints the status bar
     * and sets the recents entry to the app label, app icon and theme color.
     */
    private void setToolbar(Toolbar toolbar) {


        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Use the official APIs if available...
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));


            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.call_theme_color));

            getActivity().setTaskDescription(taskDescription);
        }

        toolbar.setTitle("");
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);


        // The right toolbar icon becomes a clear button. onClick routes it to resetScreen, which
        // wipes the whole form.
        imageViewRight1 = (ImageView) toolbar.findViewById(R.id.imageViewRight1);
        imageViewRight1.setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_NEW_JOB"));

        imageViewRight1.setImageDrawable(getResources().getDrawable(R.drawable.clear_input));

        imageViewRight1.setOnClickListener(this);


        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
    }

    /**
     * The lists are cleared in place, so every holder of the same list object sees them empty. The
     * guest and staff models are replaced with blank ones. Every row is then put back to its
     * placeholder text and enabled state.
     */
    private void resetScreen() {
        selectedLocationList.clear();
        selectedDescriptionList.clear();
        selectedTagStaffList.clear();

        selectedGuestLocation = new LocationGuestModel();
        staffDeptReportedBy = new StaffDepartmentModel();
        staffDepartAssignTo = new StaffDepartmentModel();
        // This "1" does not last. resetPriorityTextView below sets selectedPriority to "" and
        // disables the row, and setViewEnabled then unlocks the row again, so a reset form sends
        // no priority override.
        selectedPriority = "1";

        setViewEnabled(guestTextView);
        setViewEnabled(staffTextView);
        setItAsAGuestJob();

        locationTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        locationBadge.setVisibility(View.GONE);

        guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        guestBadge.setVisibility(View.GONE);
        setViewEnabled(ll_GuestName);

        descriptionTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        descriptionBadge.setVisibility(View.GONE);

        reportedByTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        setViewEnabled(ll_reported_by);

        tvPriority.setTextColor(getResources().getColor(R.color.grey_dark_text));

        assignToTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        // The assign-to right is checked again here because a reset also follows a property
        // change, and the right depends on the property id.
        if (!Utils.isActionAllowed("CREG_MASN_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            setViewDisabled(ll_assignTo);
        } else {
            setViewEnabled(ll_assignTo);
        }

        tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        setViewEnabled(ll_tagStaff);
        tagStaffBadge.setVisibility(View.GONE);

        locationTextView.setText(Constant.LabelMap.get("PH_LOCATION"));
        guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
        descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
        reportedByTextView.setText(Constant.LabelMap.get("PH_REPORTED_BY"));
        assignToTextView
                .setText(Constant.LabelMap.get("PH_ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
        tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
        callRegister.setText(Constant.LabelMap.get("BTN_REGISTER"));

        tvPriority.setText(Constant.LabelMap.get("PH_PRIORITY"));
        // The map is emptied before the previews are redrawn. The total size then becomes 0, so
        // the camera, gallery and PDF buttons are re-enabled.
        imageMap.clear();
        setImagePreviewsFromImageMap();
        // Register and more options start disabled because a reset form has no location and no
        // description, which both checks require.
        disableCallRegister();
        disableMoreOptions();
        dwEdit.setText("");
        resetPriorityTextView();
        setViewEnabled(ll_priority);
    }

    /**
     * Hides the guest row and its divider and drops any chosen guest, so createComplain falls back
     * to the location's own guest data.
     */
    private void setItAsAStaffJob() {
        setSelectedTextView(staffTextView);
        setUnselectedTextView(guestTextView);

        ll_GuestName.setVisibility(View.GONE);
        guestNameDivider.setVisibility(View.GONE);
        selectedGuestLocation = new LocationGuestModel();
    }

    /**
     * Shows the guest row with the generic guest label in grey. It does not clear
     * selectedGuestLocation, so a guest chosen earlier still reaches createComplain.
     */
    private void setItAsAGuestJob() {
        setSelectedTextView(guestTextView);
        setUnselectedTextView(staffTextView);

        ll_GuestName.setVisibility(View.VISIBLE);
        guestNameDivider.setVisibility(View.VISIBLE);

        guestNameTextView.setText(Constant.LabelMap.get("GUEST"));
        guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
    }

    @Override
    public void onClick(View v) {
        if (v == staffTextView) {
            setItAsAStaffJob();

        } else if (v == guestTextView) {
            setItAsAGuestJob();

        } else if (v == locationBadge) {
            // Badge taps show read-only numbered lists of the current selections and change no
            // state.
            showLocationListDialog(selectedLocationList);
        } else if (v == guestBadge) {
            showGuestListDialog(selectedLocationList);
        } else if (v == descriptionBadge) {
            showDescriptionListDialog(selectedDescriptionList);
        } else if (v == tagStaffBadge) {
            showTagStaffListDialog(selectedTagStaffList);
        } else if (v == ll_property) {
            // The result comes back as PROPERTY_REQ, which redraws the property label, resets the
            // whole form and reapplies the property rights.
            Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intent.putExtra("key_from", "caller_new_job");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));
            startActivityForResult(intent, PROPERTY_REQ);
        } else if (v == ll_location) {

            // Both the location row and the guest row first fetch the in-house guest list. The
            // argument 0 then opens LocationActivity and 1 opens GuestNameActivity, and neither
            // opens unless the lookup response is non-null.
            sendGuestNameRequestV2(0);

        } else if (v == ll_GuestName) {

            sendGuestNameRequestV2(1);

        } else if (v == ll_description) {
            Intent intent = new Intent(getActivity(), DescriptionActivity.class);
            // The current description map is passed so the picker starts from the existing
            // selection. The picker returns the whole new map under the same key.
            intent.putExtra("DESCRIPTION_LIST", (HashMap<CallCategorieModel, List<CallDescriptionModel>>) selectedDescriptionList);
            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            intent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_job")));
            startActivityForResult(intent, DESCRIPTION_REQ);
        } else if (v == ll_priority) {
            Intent intent = new Intent(getActivity(), SingleTextSelectionActivity.class);
            intent.putExtra("INTENT_PRIORITY_ID", Utils.getNonNullString(selectedPriority));
            startActivityForResult(intent, PRIORITY_REQ);
        } else if (v == ll_reported_by) {
            // Skill ids come from every selected category whose skill id is not 0. Categories with
            // skills 0 and 12 give ["12"]. INTENT_REPORTED_BY 0 is sent along with them.
            Intent intent = new Intent(getActivity(), StaffDepartmentActivity.class);
            intent.putExtra("STAFF_DEPARTMENT", staffDeptReportedBy);
            List<String> list = new ArrayList<>();
            if (selectedDescriptionList != null && selectedDescriptionList.size() > 0) {
                for (CallCategorieModel category : selectedDescriptionList.keySet()) {
                    if (category.getSkillId() != 0) {
                        list.add(category.getSkillId() + "");
                    }
                }
            }
            intent.putStringArrayListExtra("SKILL_ID", (ArrayList<String>) list);
            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            intent.putExtra("INTENT_REPORTED_BY", 0);
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));
            startActivityForResult(intent, REPORTED_BY_REQ);
        } else if (v == ll_assignTo) {
            // Uses the same skill filter as reported-by, and also asks the picker for service
            // staff only with the string "true".
            Intent intent = new Intent(getActivity(), StaffDepartmentActivity.class);
            intent.putExtra("STAFF_DEPARTMENT", staffDepartAssignTo);
            List<String> list = new ArrayList<>();
            if (selectedDescriptionList != null && selectedDescriptionList.size() > 0) {
                for (CallCategorieModel category : selectedDescriptionList.keySet()) {
                    if (category.getSkillId() != 0) {
                        list.add(category.getSkillId() + "");
                    }
                }
            }
            intent.putStringArrayListExtra("SKILL_ID", (ArrayList<String>) list);
            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            intent.putExtra("INTENT_SERVICE_STAFF_ONLY", "true");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));
            startActivityForResult(intent, ASSIGN_TO_REQ);
        } else if (v == ll_tagStaff) {
            Intent intent = new Intent(getActivity(), TagStaffActivity.class);
            intent.putExtra("STAFF_LIST", (HashMap<DepartmentModel, List<StaffModel>>) selectedTagStaffList);
            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            startActivityForResult(intent, TAG_STAFF_REQ);
        } else if (v == imgCamera) {
            startCameraActivity();
        } else if (v == imgGallery) {
            startGalleryActivity();
        } else if (v == imgPdf) {
            startPDFActivity();
        } else if (v == imgPreview1) {
            // A PDF path opens the PDF viewer. Otherwise a preview that shows a drawable opens the
            // image viewer. A preview with neither does nothing. The viewer's result, under
            // IMAGE_REQ_1, may ask for deletion.
            if (AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview1))) {
                Intent intent = new Intent(getActivity(), PDFActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                startActivityForResult(intent, IMAGE_REQ_1);
            } else if (imgPreview1.getDrawable() != null) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                startActivityForResult(intent, IMAGE_REQ_1);
            }
        } else if (v == imgPreview2) {
            if (AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview2))) {
                Intent intent = new Intent(getActivity(), PDFActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                startActivityForResult(intent, IMAGE_REQ_2);
            } else if (imgPreview2.getDrawable() != null) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                startActivityForResult(intent, IMAGE_REQ_2);
            }
        } else if (v == imgPreview3) {
            // With more than three attachments the third preview is a plus tile, and tapping it
            // opens the full attachment list. The paths are collected in the map's iteration
            // order, which need not match the order they were added.
            if (imageMap.size() > 3) {
                Intent intent = new Intent(getActivity(), AttachmentActivity.class);
                intent.putExtra("CALLER_TYPE", 0);
                List<String> imagePaths = new ArrayList<>();
                for (Map.Entry<ImageView, String> images : imageMap.entrySet()) {
                    imagePaths.add(Utils.getNonNullString(images.getValue()));
                }
                List<AttachmentModel> attachmentModels = AttachmentUtils.getAttachmentModels(imagePaths);
                intent.putExtra("INTENT_ATTACHMENT_DETAILS", (Serializable) attachmentModels);
                startActivityForResult(intent, ATTCHMENT_ACTIVITY_REQ);
            } else if (AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview3))) {
                Intent intent = new Intent(getActivity(), PDFActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                startActivityForResult(intent, IMAGE_REQ_3);
            } else if (imgPreview3.getDrawable() != null) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                startActivityForResult(intent, IMAGE_REQ_3);
            }
        } else if (v == callRegister || v == btn_register) {

            // The dialog is open when the tap came from btn_register inside the more-options
            // dialog. It is closed before the progress indicator appears.
            if (dialog != null) {
                dialog.dismiss();
            }

            ((BaseActivity) getActivity()).showProgressDialog();
            registerComplain(REGISTER_REQ);
        }

        else if (v == moreOptions) {
            showCallMoreOptionsDialog();
        } else if (v == btn_register_close) {

            // dialog is never null here, because these three buttons exist only after
            // showCallMoreOptionsDialog has assigned it.
            dialog.dismiss();
            registerComplain(CLOSE_REQ);
        } else if (v == btn_register_park) {
            dialog.dismiss();
            registerComplain(PARK_REQ);
        } else if (v == btn_register_recurrence) {
            dialog.dismiss();
            registerComplain(RECURRENCE_REQ);
        } else if (v == imageViewRight1) {
            resetScreen();
        }
    }

    /**
     * Rebuilt on every open, reassigning the button fields that onClick compares against.
     * Recurrence is offered only with no attachments, the recurrence right and a priority other
     * than "4". Close needs a priority other than "4". Park needs the park right and a priority
     * other than "4".
     */
    private void showCallMoreOptionsDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_more_action);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Priority "4" hides close, park and recurrence, leaving only register and dismiss.
        boolean isPriority4 = Utils.getNonNullString(selectedPriority).equalsIgnoreCase("4");

        btn_register_recurrence = (Button) dialog.findViewById(R.id.btn_register_recurrence);

        // imageMap.size() == 0 is tested first, so with any attachment the right lookup and
        // iterator().next() never run. The key uses the first category's department, so property
        // 5, department 3 and user 42 give "CREG_REC_CLREC_5_3_42". next() needs at least one
        // description category.
        if (imageMap.size() == 0 && Utils.isActionAllowed("CREG_REC_CLREC_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                "_" + selectedDescriptionList.keySet().iterator().next().getDeptId() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            if(isPriority4){
                btn_register_recurrence.setVisibility(View.GONE);
            }
            else{
                btn_register_recurrence.setOnClickListener(this);
            }
        } else {
            btn_register_recurrence.setVisibility(View.GONE);
        }
        btn_register_close = (Button) dialog.findViewById(R.id.btn_register_close);
        if(isPriority4){
            btn_register_close.setVisibility(View.GONE);
        }
        else{
            btn_register_close.setOnClickListener(this);
        }

        btn_register_park = (Button) dialog.findViewById(R.id.btn_register_park);

        if(!Utils.isActionAllowed("CREG_CP_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())){
            btn_register_park.setVisibility(View.GONE);
        }
        else if(isPriority4){
            btn_register_park.setVisibility(View.GONE);
        }
        else{
            btn_register_park.setOnClickListener(this);
        }

        btn_register = (Button) dialog.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);

        btn_dismiss.setText(Constant.LabelMap.get("BTN_DISMISS"));
        // Labels are set even on hidden buttons, so a later visibility change needs no further
        // setup.
        btn_register_recurrence.setText(Constant.LabelMap.get("BTN_REGISTER&RECURR"));
        btn_register_close.setText(Constant.LabelMap.get("BTN_REGISTER&CLS"));
        btn_register_park.setText(Constant.LabelMap.get("BTN_REGISTER&PRK"));
        btn_register.setText(Constant.LabelMap.get("BTN_REGISTER"));


        // When recurrence is hidden, the top-rounded background moves to the close button, which
        // becomes the top visible row. With priority 4 the register button gets it instead, since
        // it is then the only register option.
        if (btn_register_recurrence.getVisibility() == View.GONE) {
            btn_register_close.setBackgroundResource(R.drawable.pop_up_round_top_corner_white_bg);
        }


        if (isPriority4) {
            btn_register.setBackgroundResource(R.drawable.pop_up_round_top_corner_white_bg);
        }

        dialog.show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the form keeps its state. Camera results are
        // handled without reading data, which may be null for that case.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PICK_FROM_CAMERA) {
            onCaptureImageResult();
        } else if (requestCode == PICK_FROM_GALLERY) {
            setGalleryImageSelected(data);
        } else if (requestCode == PICK_FROM_PDF) {
            ((HomeActivity) getActivity()).showProgressDialog();
            createPDFFileInDirectory(data);
            ((HomeActivity) getActivity()).dismissProgressDialog();
        } else if (requestCode == PROPERTY_REQ) {
            // After a property change the label is updated first. The form is then reset, because
            // its selections belong to the old property, and the property-based rights are
            // reapplied.
            setPropertyTextView();
            resetScreen();
            setUIBasedOnPropertyRights();
        } else if (requestCode == LOCATION_REQ) {
            setReturnedLocationList(data);
        } else if (requestCode == GUEST_NAME_REQ) {
            setReturnedGuestName(data);
        } else if (requestCode == DESCRIPTION_REQ) {
            setReturnedDescriptionList(data);
        } else if (requestCode == REPORTED_BY_REQ) {
            // The picker returns a StaffDepartmentModel. A missing extra keeps the current
            // reporter.
            if (data.getParcelableExtra("STAFF_DEPARTMENT") != null) {
                staffDeptReportedBy = data.getParcelableExtra("STAFF_DEPARTMENT");
                setStaffDepttReportedBy();
            }


        } else if (requestCode == ASSIGN_TO_REQ) {
            if (data.getParcelableExtra("STAFF_DEPARTMENT") != null) {
                staffDepartAssignTo = data.getParcelableExtra("STAFF_DEPARTMENT");
                setStaffDepttAssignTo();
            }

        } else if (requestCode == TAG_STAFF_REQ) {
            setReturnedTagStaffList(data);
        } else if (requestCode == IMAGE_REQ_1) {
            // The viewers return the boolean IMAGE_PATH as true to ask for deletion. The request
            // code tells which preview slot, 1 to 3, to remove.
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
        } else if (requestCode == ATTCHMENT_ACTIVITY_REQ) {
            if (data != null && data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                // The attachment list screen returns the possibly edited list, and the map is
                // rebuilt from it in list order.
                recreateImageMap((List<AttachmentModel>) data.getSerializableExtra("INTENT_ATTACHMENT_DETAILS"));
            }
        } else if (requestCode == PRIORITY_REQ) {
            if (data != null && data.hasExtra("INTENT_PRIORITY_ID")) {
                setPriorityTextView(data.getStringExtra("INTENT_PRIORITY_ID"));
            }
        } else if (requestCode == RECURRENCE_REQ_CLB){
            // Returning successfully from the recurrence flow clears the form.
            resetScreen();
        }

    }

    /**
     * A non-empty staff name is shown in black. An empty or null name brings back the grey
     * placeholder.
     */
    private void setStaffDepttReportedBy() {
        if (staffDeptReportedBy.getStaffName() != null && !("").equalsIgnoreCase(staffDeptReportedBy.getStaffName())) {
            reportedByTextView.setText(staffDeptReportedBy.getStaffName());
            reportedByTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            reportedByTextView.setText(Constant.LabelMap.get("PH_REPORTED_BY"));
            reportedByTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        }
    }


    /**
     * A non-empty assignee name is shown in black. Otherwise the row falls back to the grey
     * "automatic" text, matching a staff id of 0.
     */
    private void setStaffDepttAssignTo() {
        if (staffDepartAssignTo.getStaffName() != null && !("").equalsIgnoreCase(staffDepartAssignTo.getStaffName())) {
            assignToTextView.setText(staffDepartAssignTo.getStaffName());
            assignToTextView.setTextColor(getResources().getColor(R.color.black));
        } else {
            assignToTextView.setText(Constant.LabelMap.get("ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
            assignToTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        }
    }

    /**
     * Numbering runs across departments. Two staff in one department and one in another give "1.",
     * "2." and "3.".
     */
    private void showTagStaffListDialog(Map<DepartmentModel, List<StaffModel>> selectedStaffList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        StringBuilder builder = new StringBuilder();
        int i = 1;
        // Values are read in the map's iteration order, so the listed order can differ from the
        // order staff were picked.
        Collection<List<StaffModel>> values = selectedStaffList.values();
        for (List<StaffModel> staffModels : values) {
            for (StaffModel model : staffModels) {
                builder.append(i + ". " + model.getDescription() + "\n");
                i++;
            }
        }
        listTextView.setText(builder.toString());
        ((TextView) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showDescriptionListDialog(Map<CallCategorieModel, List<CallDescriptionModel>> selectedDescriptionList) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        StringBuilder builder = new StringBuilder();
        int i = 1;
        // Descriptions of all categories are numbered in one sequence, following the map's
        // iteration order.
        Collection<List<CallDescriptionModel>> values = selectedDescriptionList.values();
        for (List<CallDescriptionModel> descriptionModels : values) {
            for (CallDescriptionModel model : descriptionModels) {
                builder.append(i + ". " + model.getDescription() + "\n");
                i++;
            }
        }
        listTextView.setText(builder.toString());
        ((TextView) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showLocationListDialog(List<LocationGuestModel> selectedLocation) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        StringBuilder builder = new StringBuilder();
        // Each line is "n. Location", with " - Guest" added when that location has a non-empty
        // guest name.
        for (int i = 0; i < selectedLocation.size(); i++) {
            if (selectedLocation.get(i).getGuestName() != null && !"".equalsIgnoreCase(selectedLocation.get(i).getGuestName())) {
                builder.append(i + 1 + ". " + selectedLocation.get(i).getLocationName() + " - "
                        + selectedLocation.get(i).getGuestName() + "\n");
            } else {
                builder.append(i + 1 + ". " + selectedLocation.get(i).getLocationName() + "\n");
            }

        }
        listTextView.setText(builder.toString());
        ((TextView) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showGuestListDialog(List<LocationGuestModel> selectedLocation) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        StringBuilder builder = new StringBuilder();
        // Locations without a guest are skipped, but the number still follows the location's
        // position. A location list of [no guest, guest Ann] gives the single line "2. Ann".
        for (int i = 0; i < selectedLocation.size(); i++) {
            if (selectedLocation.get(i).getGuestName() != null && !"".equalsIgnoreCase(selectedLocation.get(i).getGuestName())) {
                builder.append(i + 1 + ". " + selectedLocation.get(i).getGuestName() + "\n");
            }
        }
        listTextView.setText(builder.toString());
        ((TextView) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void enableMoreOptions() {
        moreOptions.setEnabled(true);
        moreOptions.setClickable(true);
        // The control is hidden with INVISIBLE rather than GONE, so it keeps its space in the
        // layout when disabled.
        moreOptions.setVisibility(View.VISIBLE);
    }

    private void disableMoreOptions() {
        moreOptions.setEnabled(false);
        moreOptions.setClickable(false);
        moreOptions.setVisibility(View.INVISIBLE);
    }

    private void enableCallRegister() {
        // Enabled state and background are changed together, so the look of the register button
        // always matches whether it accepts taps.
        callRegister.setBackgroundResource(R.drawable.button_fragment_call_theme_color);
        callRegister.setEnabled(true);
        callRegister.setClickable(true);
    }

    private void disableCallRegister() {
        callRegister.setBackgroundResource(R.drawable.button_theme_disabled);
        callRegister.setEnabled(false);
        callRegister.setClickable(false);
    }

    private void setViewDisabled(View view) {
        // The two job-type tabs are ignored by this helper. Every other view is disabled and
        // dimmed to 30% alpha. The setViewFor... helpers later read isClickable() to detect this
        // disabled state.
        if (view == guestTextView || view == staffTextView) {
            //NOOP
        } else {
            view.setClickable(false);
            view.setEnabled(false);
            view.setAlpha(0.3f);
        }
    }

    private void setViewEnabled(View view) {
        // Mirrors setViewDisabled: the tabs are ignored, and any other view becomes clickable at
        // full opacity.
        if (view == guestTextView || view == staffTextView) {
            //NOOP
        } else {
            view.setEnabled(true);
            view.setClickable(true);
            view.setAlpha(1.0f);
        }
    }

    /**
     * Acts only when the model carries a non-empty tagged-staff string, and then replaces the
     * whole tag map with those staff grouped by department. Called once per location in a
     * multi-location list, the last location with tagged staff decides the map before
     * setViewForMultiLocation empties it.
     */
    private void setTaggedStaffFromGuest(LocationGuestModel selectedGuestName) {
        if (selectedGuestName.getTaggedStaff() != null && !"".equalsIgnoreCase(selectedGuestName.getTaggedStaff())) {
            selectedTagStaffList.clear();
            SQLiteDatabase db_location = DBAdapter.openDataBase();
            List<StaffModel> staffFromDb = DBHelper.getStaffList(db_location, selectedGuestName.getTaggedStaff(), AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));

            List<DepartmentModel> departmentModels = DBHelper.getDepartmentList(db_location, AppPreference.getInstance().getPrefrence("key_sel_prop_new_job"));

            for (DepartmentModel departmentModel : departmentModels) {
                List<StaffModel> outputStaffThisDept = new ArrayList<>();
                for (StaffModel model2 : staffFromDb) {
                    if (departmentModel.getId() == model2.getDeptId()) {
                        outputStaffThisDept.add(model2);
                    }
                }

                if (outputStaffThisDept.size() > 0) {
                    selectedTagStaffList.put(departmentModel, outputStaffThisDept);
                }
            }

            setReturnedTagStaffList(selectedTagStaffList);
        }
    }

    /**
     * Stores the guest returned by the guest picker. A named guest fixes the job as a guest job.
     * If no location was chosen yet, the guest's own model becomes the single location. An empty
     * guest brings back the placeholder. The tab that shows as selected then depends on whether
     * any location exists.
     */
    private void setReturnedGuestName(Intent data) {
        if (data.getParcelableExtra("GUEST_NAME") != null) {
            selectedGuestLocation = (LocationGuestModel) data.getParcelableExtra("GUEST_NAME");


            if (selectedGuestLocation.getGuestName() != null
                    && !"".equalsIgnoreCase(selectedGuestLocation.getGuestName())) {
                guestNameTextView.setText(selectedGuestLocation.getGuestName());
                guestNameTextView.setTextColor(getResources().getColor(R.color.black));
                setSelectedTextView(guestTextView);
                setUnselectedTextView(staffTextView);
                setViewDisabled(guestTextView);
                setViewDisabled(staffTextView);

                if (selectedLocationList != null && selectedLocationList.size() == 0) {
                    // The same object is stored as both the guest and the only location, so
                    // createComplain reads the location id from the guest's model.
                    selectedLocationList.add(selectedGuestLocation);
                    setViewEnabled(ll_location);
                    locationTextView.setText(Utils.getNonNullString(selectedGuestLocation.getLocationName()));
                    locationTextView.setTextColor(getResources().getColor(R.color.black));
                }

            } else {
                guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
                guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
                if (selectedLocationList.size() >= 1) {
                    setUnselectedTextView(guestTextView);
                    setSelectedTextView(staffTextView);
                    setViewDisabled(guestTextView);
                    setViewDisabled(staffTextView);
                } else {
                    setUnselectedTextView(guestTextView);
                    setUnselectedTextView(staffTextView);
                    setViewEnabled(guestTextView);
                    setViewEnabled(staffTextView);
                }
            }

            // The guest's tagged staff, if any, replace the current tag selection.
            setTaggedStaffFromGuest(selectedGuestLocation);
        }

        // Whether or not the extra was present, register and more options are recomputed from the
        // current lists.
        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }

        if (checkIfMoreOptions()) {
            enableMoreOptions();
        } else {
            disableMoreOptions();
        }
    }

    /**
     * Model overload used at start-up. The label reads "Location - Guest", such as "101 - Ann",
     * rather than the bare guest name shown by the picker path.
     */
    private void setReturnedGuestName(LocationGuestModel returnGuestLocationOfDatabase) {

        if (returnGuestLocationOfDatabase.getGuestName() != null && !"".equalsIgnoreCase(returnGuestLocationOfDatabase.getGuestName())) {
            guestNameTextView.setText(returnGuestLocationOfDatabase.getLocationName() + " - " + returnGuestLocationOfDatabase.getGuestName());
            guestNameTextView.setTextColor(getResources().getColor(R.color.black));
            setSelectedTextView(guestTextView);
            setUnselectedTextView(staffTextView);
            setViewDisabled(guestTextView);
            setViewDisabled(staffTextView);

        } else {
            guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
            guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            if (selectedLocationList.size() >= 1) {
                setUnselectedTextView(guestTextView);
                setSelectedTextView(staffTextView);
                setViewDisabled(guestTextView);
                setViewDisabled(staffTextView);
            } else {
                setUnselectedTextView(guestTextView);
                setUnselectedTextView(staffTextView);
                setViewEnabled(guestTextView);
                setViewEnabled(staffTextView);
            }
        }


        setTaggedStaffFromGuest(returnGuestLocationOfDatabase);

        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }

        if (checkIfMoreOptions()) {
            enableMoreOptions();
        } else {
            disableMoreOptions();
        }
    }

    /**
     * The picker's list replaces the selection. A missing extra leaves everything, including the
     * button states, unchanged.
     */
    private void setReturnedLocationList(Intent data) {
        if (data.getParcelableArrayListExtra("LOCATION_LIST") != null) {
            selectedLocationList = data.getParcelableArrayListExtra("LOCATION_LIST");
            // An empty selection also drops the chosen guest, because a guest cannot stand without
            // a location.
            if (selectedLocationList.size() == 0) {
                setViewForNoLocation();
                selectedGuestLocation = new LocationGuestModel();
            } else if (selectedLocationList.size() == 1) {

                // One location with a guest shows the location name and takes its tagged staff.
                // The early return below also skips the one-location layout and the button
                // recomputation.
                if (!TextUtils.isEmpty(selectedLocationList.get(0).getGuestName())) {
                    locationTextView.setText(selectedLocationList.get(0).getLocationName());
                    locationTextView.setTextColor(getResources().getColor(R.color.black));

                    setViewEnabled(guestTextView);
                    setTaggedStaffFromGuest(selectedLocationList.get(0));
                    // an already chosen guest location keeps the screen as it is
                    if (selectedGuestLocation != null && !TextUtils.isEmpty(selectedGuestLocation.getLocationID())) {
                        return;
                    }
                    setItAsAGuestJob();
                    guestNameTextView.setText(selectedLocationList.get(0).getGuestName());
                    guestNameTextView.setTextColor(getResources().getColor(R.color.black));

                } else {
                    locationTextView.setText(selectedLocationList.get(0).getLocationName());
                    locationTextView.setTextColor(getResources().getColor(R.color.black));
                    // A location without a guest becomes a staff job with the no-guests label,
                    // unless a named guest was already chosen separately.
                    if (selectedGuestLocation == null || TextUtils.isEmpty(selectedGuestLocation.getGuestName())) {
                        selectedGuestLocation = new LocationGuestModel();
                        guestNameTextView.setText(Constant.LabelMap.get("NO_GUESTS"));
                        guestNameTextView.setTextColor(getResources().getColor(R.color.black));
                        setItAsAStaffJob();
                    }

                }

                // Strips a trailing ", " by dropping the last two characters, so "Lobby, " becomes
                // "Lobby".
                if (locationTextView.getText().toString().contains(", ")) {
                    locationTextView.setText(
                            locationTextView.getText().toString().substring(0, locationTextView.getText().toString().toString().length() - 2));
                }

                setViewForOneLocation();
            } else {
                // Several locations: the badge shows the count, the names are joined, and the job
                // becomes a staff job. setViewForMultiLocation then locks the controls that cannot
                // span locations.
                locationBadge.setText(selectedLocationList.size() + "");
                locationBadge.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedLocationList.size(); i++) {
                    if (selectedLocationList.get(i).getGuestName() != null
                            && !"".equalsIgnoreCase(selectedLocationList.get(i).getGuestName())) {
                        builder.append(selectedLocationList.get(i).getLocationName() +  ", ");
                    } else {
                        builder.append(selectedLocationList.get(i).getLocationName() +  ", ");
                    }
                }
                // The trailing ", " is cut off. "A, B, " has length 6, and substring(0, 4) gives
                // "A, B". The list has at least two entries here, so the builder is never shorter
                // than two characters.
                locationTextView.setText(builder.toString().substring(0, builder.toString().length() - 2));
                locationTextView.setTextColor(getResources().getColor(R.color.black));
                setItAsAStaffJob();
                guestBadge.setVisibility(View.GONE);
                setViewForMultiLocation();

            }

            if (checkAllMandatoryParams(false)) {
                enableCallRegister();
            } else {
                disableCallRegister();
            }

            if (checkIfMoreOptions()) {
                enableMoreOptions();
            } else {
                disableMoreOptions();
            }
        }

    }

    /**
     * Start-up overload fed from database or argument data. Like the intent overload it branches
     * on zero, one or several locations, but it builds the labels with guest names and also counts
     * guests for the guest badge.
     */
    private void setReturnedLocationList(List<LocationGuestModel> returnLocationOfDatabase) {
        if (returnLocationOfDatabase.size() == 0) {
            setViewForNoLocation();
            // A blank model has no tagged staff, so this call leaves the tag map unchanged.
            setTaggedStaffFromGuest(new LocationGuestModel());

        } else if (returnLocationOfDatabase.size() == 1) {
            if (returnLocationOfDatabase.get(0).getGuestName() != null && !"".equalsIgnoreCase(returnLocationOfDatabase.get(0).getGuestName())) {
                // The ", " appended here is removed by the trailing-separator check below, so "101
                // - Ann, " ends as "101 - Ann".
                locationTextView.setText(returnLocationOfDatabase.get(0).getLocationName() + " - " + returnLocationOfDatabase.get(0).getGuestName() + ", ");
                locationTextView.setTextColor(getResources().getColor(R.color.black));
                setTaggedStaffFromGuest(returnLocationOfDatabase.get(0));
            } else {
                locationTextView.setText(returnLocationOfDatabase.get(0).getLocationName());
                locationTextView.setTextColor(getResources().getColor(R.color.black));
                setTaggedStaffFromGuest(returnLocationOfDatabase.get(0));
            }

            // Only null is tested here, so an empty but non-null guest name still takes this
            // branch and selects the guest tab.
            if (returnLocationOfDatabase.get(0).getGuestName() != null) {
                guestNameTextView.setText(returnLocationOfDatabase.get(0).getLocationName() + " - " + returnLocationOfDatabase.get(0).getGuestName());
                guestNameTextView.setTextColor(getResources().getColor(R.color.black));
                setSelectedTextView(guestTextView);
                setUnselectedTextView(staffTextView);
                setViewEnabled(staffTextView);
                setViewEnabled(guestTextView);
                setTaggedStaffFromGuest(returnLocationOfDatabase.get(0));
            } else {
                selectedGuestLocation = new LocationGuestModel();
                guestNameTextView.setText(Constant.LabelMap.get("NO_GUESTS"));
                guestNameTextView.setTextColor(getResources().getColor(R.color.black));
                setUnselectedTextView(guestTextView);
                setSelectedTextView(staffTextView);
                setViewDisabled(guestTextView);
                setViewDisabled(staffTextView);
                setTaggedStaffFromGuest(selectedGuestLocation);
            }

            if (locationTextView.getText().toString().contains(", ")) {
                locationTextView.setText(
                        locationTextView.getText().toString().substring(0, locationTextView.getText().toString().toString().length() - 2));
            }


            setViewForOneLocation();
        } else {
            locationBadge.setText(returnLocationOfDatabase.size() + "");
            locationBadge.setVisibility(View.VISIBLE);
            StringBuilder locationListNameBuilder = new StringBuilder();
            StringBuilder guestBuilder = new StringBuilder();
            int validGuestCount = 0;
            // Each location adds "Location - Guest, " to both labels when it has a guest, and only
            // "Location, " to the location label otherwise. validGuestCount counts the locations
            // with guests.
            for (int i = 0; i < returnLocationOfDatabase.size(); i++) {
                if (returnLocationOfDatabase.get(i).getGuestName() != null
                        && !"".equalsIgnoreCase(returnLocationOfDatabase.get(i).getGuestName())) {
                    locationListNameBuilder.append(returnLocationOfDatabase.get(i).getLocationName() + " - "
                            + returnLocationOfDatabase.get(i).getGuestName() + ", ");
                    guestBuilder.append(returnLocationOfDatabase.get(i).getLocationName() + " - "
                            + returnLocationOfDatabase.get(i).getGuestName() + ", ");
                    validGuestCount = validGuestCount + 1;
                } else {
                    locationListNameBuilder.append(returnLocationOfDatabase.get(i).getLocationName() + ", ");
                }
                setTaggedStaffFromGuest(returnLocationOfDatabase.get(i));
            }


            locationTextView.setText(locationListNameBuilder.toString().substring(0, locationListNameBuilder.toString().length() - 2));
            locationTextView.setTextColor(getResources().getColor(R.color.black));

            // The guest builder holds at least two characters only if one or more locations had a
            // guest. Otherwise the no-guests label is shown.
            if (guestBuilder.length() >= 2) {
                guestNameTextView.setText(guestBuilder.toString().substring(0, guestBuilder.toString().length() - 2));
            } else {
                guestNameTextView.setText(Constant.LabelMap.get("NO_GUESTS"));
            }


            guestNameTextView.setTextColor(getResources().getColor(R.color.black));
            // The guest badge appears only for two or more guests. With exactly one guest, the
            // label alone names that guest.
            if (validGuestCount >= 2) {
                guestBadge.setText(validGuestCount + "");
                guestBadge.setVisibility(View.VISIBLE);
            } else {
                guestBadge.setVisibility(View.GONE);
            }


            setViewForMultiLocation();

        }


        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }

        if (checkIfMoreOptions()) {
            enableMoreOptions();
        } else {
            disableMoreOptions();
        }

    }

    /**
     * Counts descriptions across all categories, not categories. {A: [d1, d2], B: [d3]} gives 3
     * while the map's size is 2.
     */
    private int getSelectedDescriptionSize() {
        int count = 0;
        for (List<CallDescriptionModel> descriptions : selectedDescriptionList.values()) {
            count += descriptions.size();
        }
        return count;
    }

    /**
     * Counts tagged staff across all departments, in the same way getSelectedDescriptionSize
     * counts descriptions.
     */
    private int getSelectedTagStaffSize() {
        int count = 0;
        for (List<StaffModel> staff : selectedTagStaffList.values()) {
            count += staff.size();
        }
        return count;
    }

    /**
     * Undoes the lock applied by setViewForMultiLocation, but only when at most one description is
     * chosen. Each control is re-enabled only if isClickable() reports it disabled. With several
     * descriptions the priority is reset and the other controls stay as they are.
     */
    private void setViewForNoLocation() {
        setUnselectedTextView(guestTextView);
        setUnselectedTextView(staffTextView);
        locationTextView.setText(Constant.LabelMap.get("PH_LOCATION"));
        locationTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        locationBadge.setVisibility(View.GONE);

        if (!ll_GuestName.isClickable()) {
            setViewEnabled(ll_GuestName);
        }

        guestNameTextView.setText(Constant.LabelMap.get("PH_GUEST"));
        guestNameTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        guestBadge.setVisibility(View.GONE);

        int selectedDescriptionSize = getSelectedDescriptionSize();

        if (!ll_assignTo.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                if (!Utils.isActionAllowed("CREG_MASN_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                        "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                    setViewDisabled(ll_assignTo);
                } else {
                    setViewEnabled(ll_assignTo);
                }
            }
        }

        if (selectedDescriptionSize <= 1) {
            setViewEnabled(ll_priority);
        } else {
            resetPriorityTextView();
        }

        if (!ll_tagStaff.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(ll_tagStaff);
                tagStaffBadge.setVisibility(View.GONE);
            }
        }

        if (!imgCamera.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(imgCamera);
            }
        }

        if (!imgGallery.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(imgGallery);
            }
        }

        if (!imgPdf.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(imgPdf);
            }
        }

        if (!moreOptions.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                if (checkIfMoreOptions()) {
                    enableMoreOptions();
                }
            }
        }
    }

    /**
     * Same restore rules as setViewForNoLocation, for a single location. The tab and label reset
     * is left out because the callers have just drawn them.
     */
    private void setViewForOneLocation() {
        if (!ll_GuestName.isClickable()) {
            setViewEnabled(ll_GuestName);
        }
        locationBadge.setVisibility(View.GONE);
        guestBadge.setVisibility(View.GONE);

        int selectedDescriptionSize = getSelectedDescriptionSize();

        if (!ll_assignTo.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                if (!Utils.isActionAllowed("CREG_MASN_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                        "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                    setViewDisabled(ll_assignTo);
                } else {
                    setViewEnabled(ll_assignTo);
                }
            }
        }

        if (selectedDescriptionSize <= 1) {
            setViewEnabled(ll_priority);
        } else {
            resetPriorityTextView();
        }

        if (!ll_tagStaff.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(ll_tagStaff);
                tagStaffBadge.setVisibility(View.GONE);
            }
        }

        if (!imgCamera.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(imgCamera);
            }
        }

        if (!imgGallery.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(imgGallery);
            }
        }

        if (!imgPdf.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                setViewEnabled(imgPdf);
            }
        }

        if (!moreOptions.isClickable()) {
            if (selectedDescriptionSize <= 1) {
                if (checkIfMoreOptions()) {
                    enableMoreOptions();
                }
            }
        }
    }

    /**
     * With several locations, attachments, assignee, tagged staff, priority and the guest row are
     * cleared and locked. The requests built for every location therefore carry no attachments,
     * auto-assign, send no tag-staff save and keep their descriptions' own priorities.
     */
    private void setViewForMultiLocation() {
        setUnselectedTextView(staffTextView);
        setViewDisabled(staffTextView);
        setUnselectedTextView(guestTextView);
        setViewDisabled(guestTextView);
        setViewDisabled(ll_GuestName);
        resetPriorityTextView();


        imageMap.clear();
        setImagePreviewsFromImageMap();
        setViewDisabled(imgCamera);
        setViewDisabled(imgGallery);
        setViewDisabled(imgPdf);

        staffDepartAssignTo = new StaffDepartmentModel();
        assignToTextView.setText(Constant.LabelMap.get("ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
        setViewDisabled(ll_assignTo);

        // A new map replaces the old one, so any other reference to the previous tag map keeps its
        // old contents.
        selectedTagStaffList = new HashMap<>();
        tagStaffBadge.setVisibility(View.GONE);
        tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
        setViewDisabled(ll_tagStaff);

        disableMoreOptions();
    }

    /**
     * Replaces the description map with the picker's result. A missing extra changes nothing. With
     * exactly one description its priority is applied: 1 to 3 sets it with the row open, 4 sets it
     * and locks the row, and 0 leaves the priority alone.
     */
    private void setReturnedDescriptionList(Intent data) {
        if (data.getSerializableExtra("DESCRIPTION_LIST") != null) {
            selectedDescriptionList = (Map<CallCategorieModel, List<CallDescriptionModel>>) data
                    .getSerializableExtra("DESCRIPTION_LIST");

            if (getSelectedDescriptionSize() == 0) {
                setViewForNoDescription();

            } else if (getSelectedDescriptionSize() == 1) {
                StringBuilder descriptionbuilder = new StringBuilder();
                Collection<List<CallDescriptionModel>> values = selectedDescriptionList.values();
                for (List<CallDescriptionModel> descriptions : values) {

                    for (CallDescriptionModel description : descriptions) {
                        descriptionbuilder.append(description.getDescription() + ", ");

                        if (description.getPriority() != 0) {

                            if (description.getPriority() > 0 && description.getPriority() < 4) {
                                // A priority of 4 also hides close, park and recurrence in the
                                // more-options dialog, through isPriority4.
                                setPriorityTextView(description.getPriority() + "");
                                setViewEnabled(ll_priority);
                            } else if (description.getPriority() == 4) {
                                setPriorityTextView(description.getPriority() + "");
                                setViewDisabled(ll_priority);
                            }
                        }
                    }
                }
                // Trims the trailing ", " after the single description, so "Leak, " becomes
                // "Leak".
                descriptionTextView.setText(descriptionbuilder.toString().substring(0, descriptionbuilder.toString().length() - 2));

                descriptionTextView.setTextColor(getResources().getColor(R.color.black));
                setViewForOneDescription();
            } else {
                // The badge and the joined label show the total number of descriptions, then
                // setViewForMultiDescription locks the per-job controls.
                descriptionBadge.setText(getSelectedDescriptionSize() + "");
                descriptionBadge.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                Collection<List<CallDescriptionModel>> values = selectedDescriptionList.values();
                for (List<CallDescriptionModel> descriptions : values) {

                    for (CallDescriptionModel description : descriptions) {
                        builder.append(description.getDescription() + ", ");
                    }
                }
                descriptionTextView.setText(builder.toString().substring(0, builder.toString().length() - 2));
                descriptionTextView.setTextColor(getResources().getColor(R.color.black));
                setViewForMultiDescription();

            }

            if (checkAllMandatoryParams(false)) {
                enableCallRegister();
            } else {
                disableCallRegister();
            }

            if (checkIfMoreOptions()) {
                enableMoreOptions();
            } else {
                disableMoreOptions();
            }
        }
    }

    /**
     * Start-up overload. Labels are built from the map argument, but the zero/one/many choice
     * counts the field through getSelectedDescriptionSize. Its callers pass the field itself.
     * Unlike the intent overload, it does not apply a description's priority.
     */
    private void setReturnedDescriptionList(Map<CallCategorieModel, List<CallDescriptionModel>> map) {

        if (getSelectedDescriptionSize() == 0) {
            setViewForNoDescription();

        } else if (getSelectedDescriptionSize() == 1) {
            StringBuilder descriptionbuilder = new StringBuilder();
            Collection<List<CallDescriptionModel>> values = map.values();
            for (List<CallDescriptionModel> descriptions : values) {

                for (CallDescriptionModel description : descriptions) {
                    descriptionbuilder.append(description.getDescription() + ", ");
                }
            }
            descriptionTextView.setText(descriptionbuilder.toString().substring(0, descriptionbuilder.toString().length() - 2));
            descriptionTextView.setTextColor(getResources().getColor(R.color.black));
            setViewForOneDescription();
        } else {
            descriptionBadge.setText(getSelectedDescriptionSize() + "");
            descriptionBadge.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            Collection<List<CallDescriptionModel>> values = map.values();
            for (List<CallDescriptionModel> descriptions : values) {

                for (CallDescriptionModel description : descriptions) {
                    builder.append(description.getDescription() + ", ");
                }
            }
            descriptionTextView.setText(builder.toString().substring(0, builder.toString().length() - 2));
            descriptionTextView.setTextColor(getResources().getColor(R.color.black));
            setViewForMultiDescription();

        }

        if (checkAllMandatoryParams(false)) {
            enableCallRegister();
        } else {
            disableCallRegister();
        }

        if (checkIfMoreOptions()) {
            enableMoreOptions();
        } else {
            disableMoreOptions();
        }
    }

    /**
     * Brings back the placeholder and re-enables the controls locked by a multi-description pick.
     * This happens only while at most one location is selected, since several locations keep them
     * locked.
     */
    private void setViewForNoDescription() {
        descriptionTextView.setText(Constant.LabelMap.get("PH_DESCR"));
        descriptionTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        descriptionBadge.setVisibility(View.GONE);

        if (!ll_assignTo.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                if (!Utils.isActionAllowed("CREG_MASN_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                        "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                    setViewDisabled(ll_assignTo);
                } else {
                    setViewEnabled(ll_assignTo);
                }
            }
        }

        if (!ll_tagStaff.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(ll_tagStaff);
                tagStaffBadge.setVisibility(View.GONE);
            }
        }

        if (!imgCamera.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(imgCamera);
            }
        }

        if (!imgGallery.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(imgGallery);
            }
        }

        if (!imgPdf.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(imgPdf);
            }
        }

        if (!moreOptions.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                if (checkIfMoreOptions()) {
                    enableMoreOptions();
                }
            }
        }
    }

    /**
     * Hides the count badge and re-enables the per-job controls under the same single-location
     * rule as setViewForNoDescription.
     */
    private void setViewForOneDescription() {
        descriptionBadge.setVisibility(View.GONE);

        if (!ll_assignTo.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                if (!Utils.isActionAllowed("CREG_MASN_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job") +
                        "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                    setViewDisabled(ll_assignTo);
                } else {
                    setViewEnabled(ll_assignTo);
                }
            }
        }

        if (!ll_tagStaff.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(ll_tagStaff);
                tagStaffBadge.setVisibility(View.GONE);
            }
        }

        if (!imgCamera.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(imgCamera);
            }
        }

        if (!imgGallery.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(imgGallery);
            }
        }

        if (!imgPdf.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                setViewEnabled(imgPdf);
            }
        }

        if (!moreOptions.isClickable()) {
            if (selectedLocationList.size() <= 1) {
                if (checkIfMoreOptions()) {
                    enableMoreOptions();
                }
            }
        }
    }

    /**
     * Several descriptions mean several requests for one location. Attachments, assignee, tagged
     * staff and priority are cleared and locked, as setViewForMultiLocation does, and the priority
     * row is also disabled.
     */
    private void setViewForMultiDescription() {
        imageMap.clear();
        setImagePreviewsFromImageMap();
        setViewDisabled(imgCamera);
        setViewDisabled(imgGallery);
        setViewDisabled(imgPdf);
        resetPriorityTextView();
        staffDepartAssignTo = new StaffDepartmentModel();
        assignToTextView.setText(Constant.LabelMap.get("ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
        setViewDisabled(ll_assignTo);

        setViewDisabled(ll_priority);

        selectedTagStaffList = new HashMap<>();
        tagStaffBadge.setVisibility(View.GONE);
        tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
        setViewDisabled(ll_tagStaff);
        disableMoreOptions();
    }

    /**
     * Replaces the tag map with the picker's result and redraws only the tag row. Unlike the
     * location and description handlers it does not recompute the register or more-options state.
     */
    private void setReturnedTagStaffList(Intent data) {
        if (data.getSerializableExtra("STAFF_LIST") != null) {
            selectedTagStaffList = (Map<DepartmentModel, List<StaffModel>>) data
                    .getSerializableExtra("STAFF_LIST");
            if (getSelectedTagStaffSize() == 0) {
                tagStaffBadge.setVisibility(View.GONE);
                tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
                tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
            } else if (getSelectedTagStaffSize() == 1) {
                tagStaffBadge.setVisibility(View.GONE);
                Collection<List<StaffModel>> values = selectedTagStaffList.values();
                for (List<StaffModel> staffModels : values) {
                    // With exactly one tagged staff member overall, the loop ends with the label
                    // showing that person's description.
                    tagStaffTextView.setText(staffModels.get(0).getDescription());
                    tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
                }

            } else {
                tagStaffBadge.setText(getSelectedTagStaffSize() + "");
                tagStaffBadge.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                Collection<List<StaffModel>> values = selectedTagStaffList.values();
                for (List<StaffModel> staffModels : values) {
                    for (StaffModel model : staffModels) {
                        builder.append(model.getDescription() + ", ");
                    }
                }
                tagStaffTextView.setText(builder.toString().substring(0, builder.toString().length() - 2));
                tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Map overload used during start-up. Sizes are counted from the field, and labels come from
     * the map argument, which callers pass as that same field.
     */
    private void setReturnedTagStaffList(Map<DepartmentModel, List<StaffModel>> map) {
        if (getSelectedTagStaffSize() == 0) {
            tagStaffBadge.setVisibility(View.GONE);
            tagStaffTextView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
            tagStaffTextView.setTextColor(getResources().getColor(R.color.grey_dark_text));
        } else if (getSelectedTagStaffSize() == 1) {
            tagStaffBadge.setVisibility(View.GONE);
            Collection<List<StaffModel>> values = map.values();
            for (List<StaffModel> staffModels : values) {
                tagStaffTextView.setText(staffModels.get(0).getDescription());
                tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
            }

        } else {
            tagStaffBadge.setText(getSelectedTagStaffSize() + "");
            tagStaffBadge.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            Collection<List<StaffModel>> values = map.values();
            for (List<StaffModel> staffModels : values) {
                for (StaffModel model : staffModels) {
                    builder.append(model.getDescription() + ", ");
                }
            }
            tagStaffTextView.setText(builder.toString().substring(0, builder.toString().length() - 2));
            tagStaffTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Clears both tabs first, then marks one selected in white text. isGuestJob follows the
     * choice: the guest tab gives true and anything else gives false.
     */
    private void setSelectedTextView(TextView selectedText) {
        setDefaultViews();
        if (selectedText == guestTextView) {
            isGuestJob = true;
        } else {
            isGuestJob = false;
        }
        selectedText.setSelected(true);
        selectedText.setTextColor(getResources().getColor(R.color.white));

    }

    private void setUnselectedTextView(TextView unselectedText) {
    }

    /**
     * Both tabs go back to theme-colored text and unselected state before one is selected again.
     */
    private void setDefaultViews() {
        guestTextView.setTextColor(Utils.getKCColor(R.color.call_theme_color));
        guestTextView.setSelected(false);
        staffTextView.setTextColor(Utils.getKCColor(R.color.call_theme_color));
        staffTextView.setSelected(false);
    }

    /**
     * Flattens the department map into TagStaff entries with the staff id as a string and the
     * description. The order follows the map's iteration.
     */
    private List<TagStaff> getTaggedStaffs() {
        List<TagStaff> tagStaff = new ArrayList<TagStaff>();
        Set<Map.Entry<DepartmentModel, List<StaffModel>>> selectedTagStaff = selectedTagStaffList.entrySet();
        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaff) {

            List<StaffModel> staffModelValue = entry.getValue();
            for (StaffModel model : staffModelValue) {
                TagStaff taggedStaffModel = new TagStaff();
                taggedStaffModel.setStaffId(model.getId() + "");
                taggedStaffModel.setStaffDesc(model.getDescription());
                tagStaff.add(taggedStaffModel);
            }
        }
        return tagStaff;
    }

    /**
     * The same check also gates the register button. When it fails, the button is made tappable
     * again and the progress dialog is closed, so the user can correct the form.
     */
    private void registerComplain(int requestType) {

        if(!checkAllMandatoryParams(true)){
            callRegister.setClickable(true);
            callRegister.setEnabled(true);
            ((HomeActivity) getActivity()).dismissProgressDialog();
            return;
        }
        prepareComplain(requestType);

    }

    /**
     * More options are offered only for exactly one location and exactly one description, because
     * close, park and recurrence act on a single job.
     */
    private boolean checkIfMoreOptions() {
        if (selectedLocationList.size() == 1) {
            if (getSelectedDescriptionSize() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Serializes the whole request list with Gson into a JSON array and posts it to the complain
     * service URL + "Complain/RegisterCall". On a successful response, tagged staff are saved only
     * when a tag map is set and the server returned exactly one complaint. Every other success
     * goes straight to the confirmation screen.
     */
    private void sendNewComplainRequest(List<NewComplainRequest> request) {

        String URL = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/RegisterCall";
        Gson gson = new Gson();
        try {
            JSONArray jsonObject = null;
            String datajson = gson.toJson(request, new TypeToken<ArrayList<NewComplainRequest>>() {
            }.getType());
            jsonObject = new JSONArray(datajson);
            CustomJsonArrayObjectRequest req =
                    new CustomJsonArrayObjectRequest(Request.Method.POST, URL, jsonObject,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject responses) {

                                    // Responses can arrive after the fragment was detached, when
                                    // getActivity() is null. Returning early avoids touching views
                                    // and the host.
                                    if (!isFragmentAttached()) {
                                        return;
                                    }

                                    // The register button is made tappable again before any
                                    // checks, so even a null or unsuccessful response leaves the
                                    // form usable.
                                    callRegister.setClickable(true);
                                    callRegister.setEnabled(true);

                                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(responses)) {

                                        ComplainResponse complainResponse = new Gson().fromJson(responses.toString(), ComplainResponse.class);

                                        if (((HomeActivity) getActivity()).isResponseSuccess(complainResponse)) {

                                            if (selectedTagStaffList != null && selectedTagStaffList.size() > 0) {

                                                if (complainResponse != null && complainResponse.getResult() != null && complainResponse.getResult().size() == 1) {

                                                    sendTagStaffRequest(complainResponse);

                                                } else {

                                                    navigateToConfirmationScreen(complainResponse);
                                                }

                                            } else {
                                                navigateToConfirmationScreen(complainResponse);
                                            }
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (!isFragmentAttached()) {
                                return;
                            }

                            // On a network error the button is made tappable again and the host
                            // shows its generic error handling.
                            callRegister.setClickable(true);
                            callRegister.setEnabled(true);
                            ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                        }
                    });

            // 90000 ms gives the server 90 seconds, longer than the default request, since the
            // body may carry base64 attachments for every request.
            int timeoutInMs = 90000;
            ((HomeActivity) getActivity()).hitVolleyRequest(req, TAG, true, timeoutInMs);

        } catch (Exception e) {
            // A failure while building the JSON is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Opens the confirmation screen with the server's response. The form itself is not reset here.
     */
    private void navigateToConfirmationScreen(ComplainResponse response) {

        Intent i = new Intent(getActivity(), ConfirmationCallActivity.class);
        i.putExtra("CONFIRMATION_CALLS", response);
        startActivity(i);
    }

    /**
     * The form is valid with at least one location and at least one description category, whatever
     * the argument.
     */
    private boolean checkAllMandatoryParams(boolean isRegister) {
        if (selectedLocationList.size() == 0) {
            return false;
        } else if (selectedDescriptionList.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the in-house guests of the current property with a GET to the PMS service +
     * "PMS/GuestLookup_Get?PropertyID=" + property id. It turns each result into a
     * LocationGuestModel and keeps only those whose reservation status is IN_HOUSE. Then it opens
     * the location picker for 0 or the guest picker for any other value.
     */
    private void sendGuestNameRequestV2(final int fromTextview) {

        // The static list is replaced before the request, so a screen reading it while the lookup
        // runs sees an empty list.
        locationGuestModelsV2 = new ArrayList<LocationGuestModel>();
        String URL_Complain = AppPreference.getInstance().getPrefrence("URL_PMSService")
                + "PMS/GuestLookup_Get?PropertyID=" + AppPreference.getInstance().getPrefrence("key_sel_prop_new_job");
        try {

            JSONObject jsonObject = new JSONObject();

            CustomJSONArrayRequest request =
                    new CustomJSONArrayRequest(Request.Method.GET, URL_Complain, jsonObject,
                            new Response.Listener<JSONArray>() {

                                @Override
                                public void onResponse(JSONArray response) {

                                    if (!isFragmentAttached()) {
                                        return;
                                    }

                                    ((HomeActivity) getActivity()).dismissProgressDialog();

                                    // A null response closes the progress dialog but opens no
                                    // picker.
                                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {

                                        Gson gson = new Gson();
                                        List<GuestLookUpResponse> guestLookUpResponses = gson.fromJson(response.toString(),
                                                new TypeToken<List<GuestLookUpResponse>>() {
                                                }.getType());

                                        for (GuestLookUpResponse guestLookUp : guestLookUpResponses) {
                                            LocationGuestModel locationModelIn = new LocationGuestModel();

                                            locationModelIn.setGuestName(Utils.getNonNullString(guestLookUp.getFullName()));
                                            locationModelIn.setGuestID(Utils.convertIntToString(guestLookUp.getGuestId()));
                                            locationModelIn.setLocationName(Utils.getNonNullString(guestLookUp.getLocationDescription()));
                                            locationModelIn.setLocationID(Utils.convertIntToString(guestLookUp.getLocationId()));
                                            locationModelIn.setReservationID(guestLookUp.getTritonReservationId() + "");
                                            locationModelIn.setGuestStatus(Utils.convertIntToString(guestLookUp.getReservationStatus()));
                                            // Arrival and departure come in server time and are
                                            // converted to device-local time. The departure time
                                            // later reaches the recurrence screen for guest calls.
                                            locationModelIn.setArrivalTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(guestLookUp.getArrivalDate()));
                                            locationModelIn.setDepartureTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(guestLookUp.getDepartureDate()));


                                            if (guestLookUp.getReservationStatus().intValue() == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                                                locationGuestModelsV2.add(locationModelIn);
                                            }
                                        }

                                        if (fromTextview == 0) {
                                            Intent intent = new Intent(getActivity(), LocationActivity.class);
                                            intent.putParcelableArrayListExtra("LOCATION_LIST", (ArrayList<? extends Parcelable>) selectedLocationList);
                                            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                                            intent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_prop_new_job")));
                                            startActivityForResult(intent, LOCATION_REQ);
                                        } else {
                                            Intent intent = new Intent(getActivity(), GuestNameActivity.class);
                                            intent.putExtra("GUEST_NAME", selectedGuestLocation);
                                            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                                            startActivityForResult(intent, GUEST_NAME_REQ);
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (!isFragmentAttached()) {
                                return;
                            }

                            ((HomeActivity) getActivity()).dismissProgressDialog();
                            ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                        }
                    });

            ((HomeActivity) getActivity()).hitVolleyRequest(request, TAG, true);

        } catch (Exception e) {
            ((HomeActivity) getActivity()).dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Builds one request for every pair of location and description. Two locations and categories
     * holding two and one descriptions give 2 × 3 = 6 requests, with locations in the outer loop.
     * Then it sends, or hands off, the list according to the registration kind.
     */
    private void prepareComplain(final int requestType) {

        ArrayList<NewComplainRequest> requests = new ArrayList<>();
        for (LocationGuestModel location : selectedLocationList) {

            for (Map.Entry<CallCategorieModel, List<CallDescriptionModel>> category : selectedDescriptionList.entrySet()) {

                for (CallDescriptionModel callDescriptionModel : category.getValue()) {

                    NewComplainRequest request = createComplain(location, category.getKey(),
                            callDescriptionModel, requestType);
                    requests.add(request);
                }
            }
        }

        switch (requestType) {

            // Only the first request goes to the recurrence screen. Recurrence is offered through
            // the more-options dialog, which needs one location and one description, so the list
            // holds that single request.
            case RECURRENCE_REQ:

                Intent intent = new Intent(getActivity(), RecurrenceNewCallActivity.class);
                intent.putExtra("NEW_CALL_V2", requests.get(0));
                if(requests.get(0).IsGuestCall){
                    // For a guest call the guest's departure time is passed, or an empty string if
                    // it is unset.
                    if (selectedGuestLocation != null) {
                        intent.putExtra("NEW_CALL_REC_GUEST_CHKOUT", Utils.getNonNullString(selectedGuestLocation.getDepartureTime()));
                    }
                }

                startActivityForResult(intent,RECURRENCE_REQ_CLB);

                break;

            case REGISTER_REQ:

                // Plain register posts every request. Attachments, if any, are already
                // base64-encoded inside each one.
                sendNewComplainRequest(requests);

                break;

            case CLOSE_REQ:

                // Close does not post anything here. The button is made tappable again, and the
                // requests go to CloseNewCallActivity, which finishes the registration.
                callRegister.setClickable(true);
                callRegister.setEnabled(true);
                Intent i = new Intent(getActivity(), CloseNewCallActivity.class);
                // For close and park the attachment file paths travel as a separate string list.
                // Each request's attachment list is set to an empty list whenever any attachment
                // exists.
                if (imageMap.entrySet() != null && imageMap.entrySet().size() > 0) {

                    List<String> imagePathList = createImagePathList();
                    i.putStringArrayListExtra("NEW_CALL_IMAGE_PATH", (ArrayList<String>) imagePathList);
                    for (NewComplainRequest newComplainRequest : requests) {
                        newComplainRequest.setAttachments(new ArrayList<AttachmentV2>());
                    }
                }

                i.putExtra("NEW_CALL_V2", requests);
                startActivity(i);

                break;

            case PARK_REQ:

                callRegister.setClickable(true);
                callRegister.setEnabled(true);
                Intent j = new Intent(getActivity(), ParkNewCallActivity.class);
                if (imageMap.entrySet() != null && imageMap.entrySet().size() > 0) {
                    List<String> imagePathList = createImagePathList();
                    j.putStringArrayListExtra("NEW_CALL_IMAGE_PATH", (ArrayList<String>) imagePathList);
                    for (NewComplainRequest newComplainRequest : requests) {
                        newComplainRequest.setAttachments(new ArrayList<AttachmentV2>());
                    }
                }

                j.putExtra("NEW_CALL_V2", requests);
                startActivity(j);
                break;

        }

    }

    /**
     * Fills one request for one location and description. The status is "OPN", "CLS" or "PRK" by
     * kind, and recurrence sets none. The request is auto-assigned when no assignee was chosen.
     * The description's priority is overridden by selectedPriority when that is set. The guest
     * requester comes from the chosen guest, or else from the location.
     */
    private NewComplainRequest createComplain(LocationGuestModel location, CallCategorieModel key,
                                              CallDescriptionModel callDescriptionModel, int type) {

        NewComplainRequest request = new NewComplainRequest();

        try {

            if (type == REGISTER_REQ) {
                request.setCurrentStatus("OPN");
            } else if (type == CLOSE_REQ) {
                request.setCurrentStatus("CLS");
            } else if (type == PARK_REQ) {
                request.setCurrentStatus("PRK");
            }

            if (staffDepartAssignTo.getStaffId() == 0) {
                request.setIsAutoAssign(true);
            } else {
                request.setAssignedTo(staffDepartAssignTo.getStaffId());
                request.setIsAutoAssign(false);
            }
            if (staffDeptReportedBy.getStaffId() != 0) {
                request.setRequestedByStaffId(staffDeptReportedBy.getStaffId());
            }


            request.setCategoryId(key.getId());
            if (callDescriptionModel != null) {
                request.setCallDescriptionsId(callDescriptionModel.getId());
                request.setPriority(callDescriptionModel.getPriority());
            }


            if (selectedGuestLocation.getGuestName() != null && !"".equalsIgnoreCase(selectedGuestLocation.getGuestName())) {
                request.setIsGuestCall(true);
                // new Integer parses the guest id string. A non-numeric id throws
                // NumberFormatException, which the catch below logs. The fields after this point
                // in the try block are then left unset.
                request.setRequestedByGuestId(new Integer(selectedGuestLocation.getGuestID()));
            } else {
                if (location.getGuestName() != null && !"".equalsIgnoreCase(location.getGuestName())) {
                    request.setIsGuestCall(true);
                    request.setRequestedByGuestId(new Integer(location.getGuestID()));
                } else {
                    request.setIsGuestCall(false);
                }

            }
            // This replaces whichever guest-call flag the branch above set. The requested-by guest
            // id set there stays.
            request.setIsGuestCall(isGuestJob);

            // The location id and property id are parsed from strings. Either failing to parse
            // stops the try block with the request partly filled.
            request.setLocationId(new Integer(location.getLocationID()));
            request.setPropertyId(new Integer(AppPreference.getInstance().getPrefrence("key_sel_prop_new_job")));
            request.setRemarks(dwEdit.getText().toString());

            request.setOperation(Constant.OPERATION_REGISTER);

            if(!TextUtils.isEmpty(selectedPriority)){
                request.setPriority(Integer.parseInt(selectedPriority));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try block, so attachments are added even if a field failed. Every request
        // gets all attachments in the map: two requests and three files give three encoded files
        // in each.
        List<Attachment> attachments = getAttachments(type);
        List<AttachmentV2> attachmentV2s = new ArrayList<>();
        for (Attachment attachment : attachments) {
            AttachmentV2 newComplainAttachment = new AttachmentV2();
            newComplainAttachment.setFileName(attachment.getFileName());
            newComplainAttachment.setBase64String(attachment.getData());
            attachmentV2s.add(newComplainAttachment);
        }
        if (attachments.size() >= 1) {
            request.setAttachments(attachmentV2s);
        }
        return request;
    }

    /**
     * Saves the tagged staff against the first complaint in the response, with entity code
     * "Complain", posted to the users service + "Staff/TagStaff_Save". The confirmation screen
     * opens on success, on a network error and on any exception while building the call. It does
     * not open on a null or unsuccessful response.
     */
    private void sendTagStaffRequest(final ComplainResponse complainResponse) {

        try {

            SaveTagStaffRequest req = new SaveTagStaffRequest();
            req.setEntityCode("Complain");
            req.setEntityId(((Complain) complainResponse.getResult().get(0)).getComplainId());

            // Ids and names are read from the same unchanged HashMap in the same way, so the two
            // lists line up by position.
            req.setStaffIds(getTaggedStaffListIds());

            req.setStaffNames(getTaggedStaffListNames());


            String URL = AppPreference.getInstance().getPrefrence("URL_Users")
                    + "Staff/TagStaff_Save";
            Gson gson = new Gson();
            String datajson;
            JSONObject jsonObject = null;

            datajson = gson.toJson(req, new TypeToken<SaveTagStaffRequest>() {
            }.getType());

            jsonObject = new JSONObject(datajson);
            CustomJSONObjectRequest request =
                    new CustomJSONObjectRequest(Request.Method.POST, URL, jsonObject,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {

                                    if (!isFragmentAttached()) {
                                        return;
                                    }

                                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);

                                        if (((BaseActivity) getActivity()).isResponseSuccess(baseResponse)) {

                                            navigateToConfirmationScreen(complainResponse);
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
                            navigateToConfirmationScreen(complainResponse);
                        }
                    });
            ((BaseActivity) getActivity()).hitVolleyRequest(request, TAG);

        } catch (Exception e) {
            navigateToConfirmationScreen(complainResponse);
            e.printStackTrace();
        }

    }

    /**
     * Returns the ids of all tagged staff across departments. A null map gives an empty list.
     */
    private List<Integer> getTaggedStaffListIds() {
        List<Integer> staffIds = new ArrayList<Integer>();

        if (selectedTagStaffList == null)
            return staffIds;

        Set<Map.Entry<DepartmentModel, List<StaffModel>>> selectedTagStaffSet = selectedTagStaffList.entrySet();
        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffSet) {

            List<StaffModel> staffModelValue = entry.getValue();
            for (StaffModel model : staffModelValue) {
                staffIds.add(model.getId());
            }
        }
        return staffIds;
    }

    /**
     * Returns the descriptions of all tagged staff, with null turned into an empty string. A null
     * map gives an empty list.
     */
    private List<String> getTaggedStaffListNames() {
        List<String> staffNames = new ArrayList<String>();

        if (selectedTagStaffList == null)
            return staffNames;

        Set<Map.Entry<DepartmentModel, List<StaffModel>>> selectedTagStaffSet = selectedTagStaffList.entrySet();
        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffSet) {

            List<StaffModel> staffModelValue = entry.getValue();
            for (StaffModel model : staffModelValue) {
                staffNames.add(Utils.getNonNullString(model.getDescription()));
            }
        }
        return staffNames;
    }

    /**
     * Clears and disables each preview slot that has no entry. It then draws every entry: PDFs get
     * the default attachment icon, and images whose file exists get a thumbnail. Entries keyed by
     * off-layout views are drawn onto those invisible views. The add buttons are then enabled or
     * disabled by total size.
     */
    private void setImagePreviewsFromImageMap() {
        try {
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

            for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
                ImageView key = entry.getKey();
                String value = entry.getValue();

                if (AttachmentUtils.isDocumentPDF(value)) {
                    key.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default));
                } else {
                    File file = new File(value);
                    // When an image file no longer exists, its slot keeps whatever drawable it
                    // already had.
                    if (file.exists()) {
                        AttachmentUtils.createThumbnail(file.getAbsolutePath(), key);
                    }
                }
            }

            if (imageMap != null && imageMap.size() > 3) {
                // Drawn after the loop so the plus tile replaces the thumbnail the loop put on the
                // third preview.
                imgPreview3.setImageResource(R.drawable.plus_call);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        makeCameraGalleryEnDisabledAsPerSizeConstraints();
    }

    /**
     * Re-keys the first three entries onto the current preview views after the view was recreated.
     * The old preview views are no longer in the layout, so get on the new previews returns null
     * and all three slots are cleared first.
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

        int i = 0;
        // Iterates a copy of the entries, so the removes and puts below do not change what is
        // being walked. i counts every entry, including those with an empty path, so such an entry
        // uses up a slot position without being drawn.
        for (Map.Entry<ImageView, String> entry : new ArrayList<Map.Entry<ImageView, String>>(imageMap.entrySet())) {

            if (entry.getValue() != null && !"".equalsIgnoreCase(entry.getValue())) {

                if (i == 0) {

                    if (AttachmentUtils.isDocumentPDF(entry.getValue())) {
                        imgPreview1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default));
                    } else {
                        AttachmentUtils.createThumbnail(entry.getValue(), imgPreview1);
                    }


                    // Removing the old key before putting the preview key moves the path without
                    // adding an entry. If the old key is already that preview, the same pair is
                    // simply put back.
                    imageMap.remove(entry.getKey());
                    imageMap.put(imgPreview1, entry.getValue());
                }

                if (i == 1) {

                    if (AttachmentUtils.isDocumentPDF(entry.getValue())) {
                        imgPreview2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default));
                    } else {
                        AttachmentUtils.createThumbnail(entry.getValue(), imgPreview2);
                    }

                    imageMap.remove(entry.getKey());
                    imageMap.put(imgPreview2, entry.getValue());
                }

                if (i == 2) {

                    if (AttachmentUtils.isDocumentPDF(entry.getValue())) {
                        imgPreview3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default));

                    } else {
                        AttachmentUtils.createThumbnail(entry.getValue(), imgPreview3);
                    }

                    imageMap.remove(entry.getKey());
                    imageMap.put(imgPreview3, entry.getValue());
                }
            }

            i++;
        }

        makeCameraGalleryEnDisabledAsPerSizeConstraints();

    }


    /**
     * The camera, gallery and PDF buttons are toggled together from one size check, and dimmed to
     * 30% alpha when the total reaches the limit.
     */
    private void makeCameraGalleryEnDisabledAsPerSizeConstraints(){

        if(isTotalSizeRestricted()){
            imgCamera.setEnabled(false);
            imgCamera.setClickable(false);
            imgCamera.setAlpha(0.3f);
            imgGallery.setEnabled(false);
            imgGallery.setClickable(false);
            imgGallery.setAlpha(0.3f);
            imgPdf.setEnabled(false);
            imgPdf.setClickable(false);
            imgPdf.setAlpha(0.3f);
        }
        else{
            imgCamera.setEnabled(true);
            imgCamera.setClickable(true);
            imgCamera.setAlpha(1f);
            imgGallery.setEnabled(true);
            imgGallery.setClickable(true);
            imgGallery.setAlpha(1f);
            imgPdf.setEnabled(true);
            imgPdf.setClickable(true);
            imgPdf.setAlpha(1f);
        }
    }

    /**
     * Adds up AttachmentUtils.getFileSize for every held path and compares the sum with
     * ATTACHMENT_THRESH_HOLD_SERVER_KB. Reaching the limit exactly counts as restricted. If the
     * limit were 1000, files of 400 and 700 would give 1100 and lock the add buttons.
     */
    private boolean isTotalSizeRestricted(){
        long totalSizeOfFilesInKb = 0;
        for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
            totalSizeOfFilesInKb +=  AttachmentUtils.getFileSize(entry.getValue());
        }

        if(totalSizeOfFilesInKb >= Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Same sum as isTotalSizeRestricted plus the candidate file, checked before the file is added.
     * A null path is turned into an empty string before its size is read.
     */
    private boolean checkIfTotalSizeGoingToExceedThreshHold(String path){
        long totalSizeOfFilesInKb = 0;
        for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
            totalSizeOfFilesInKb +=  AttachmentUtils.getFileSize(entry.getValue());
        }

        totalSizeOfFilesInKb += AttachmentUtils.getFileSize(Utils.getNonNullString(path));

        if(totalSizeOfFilesInKb >= Constant.ATTACHMENT_THRESH_HOLD_SERVER_KB){
            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // an interrupted permission request delivers empty arrays
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }

        // Only the first permission and result are read. A camera grant restarts
        // startCameraActivity, which then asks for storage if that is still missing.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED   &&
                permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)
                ) {
            startCameraActivity();

        }
        // A storage grant under code 14, CAMERA_PERMISSION_REQUEST_CODE, resumes the camera flow.
        // Under code 13, GALLERY_PERMISSION_REQUEST_CODE, it opens the gallery.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED   &&
                permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && requestCode == 14) {
            startCameraActivity();

        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED   &&
                permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && requestCode == 13) {
            startGalleryActivity();
        }


    }

    /**
     * Asks for camera permission first and storage permission second, and returns after each
     * request. The result callback starts this method again. Only with both granted is the capture
     * intent built, writing to a named file in EXTERNAL_PHOTO_FOLDER.
     */
    private void startCameraActivity() {
        try {

            if (!PermissionUtils.checkPermissionForCamera(getActivity())) {

                PermissionUtils.requestActivityPermissionForCamera(getActivity(), CAMERA_PERMISSION_REQUEST_CODE);

            } else if (!(PermissionUtils.checkPermissionForExternalStorage(getActivity()))) {

                PermissionUtils.requestFragmentExternalStoragePermissionForGallery(this, getActivity(), CAMERA_PERMISSION_REQUEST_CODE);

            }

            else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photoFile;
                if (Build.VERSION.SDK_INT >= 24) {
                    // The index in the file name is the lowest number no held attachment uses.
                    // onCaptureImageResult rebuilds the same name to find the photo.
                    photoFile = AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "New_Job_and_", getFreeAttachmentIndex(), ".jpg");

                    Uri photoURI = FileProvider.getUriForFile(getContext(),
                            "com.evnodex.android.fileProvider",
                            photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                } else {
                    photoFile = AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "New_Job_and_", getFreeAttachmentIndex(), ".jpg");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                }

                try {
                    cameraIntent.putExtra("return-data", true);
                    // With no camera app, ActivityNotFoundException is caught and nothing happens.
                    startActivityForResult(cameraIntent, PICK_FROM_CAMERA);
                } catch (ActivityNotFoundException e) {

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Opens a chooser for picking an image from the shared image store, after storage permission.
     * Without the permission it requests it and returns.
     */
    private void startGalleryActivity() {
        if (!(PermissionUtils.checkPermissionForExternalStorage(getActivity()))) {

            PermissionUtils.requestFragmentExternalStoragePermissionForGallery(this, getActivity(), GALLERY_PERMISSION_REQUEST_CODE);

        }


        else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            intent.setType("image/*");
            try {
                intent.putExtra("return-data", true);
                startActivityForResult(Intent.createChooser(intent,
                        "Complete action using"), PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e) {

            }
        }
    }


    /**
     * The free index is computed from the paths currently held. The camera start and the result
     * lookup must both see the same map to arrive at the same file name.
     */
    private int getFreeAttachmentIndex() {
        return AttachmentUtils.getFreeIndex(imageMap.values(), "New_Job_and_", ".jpg");
    }

    private void onCaptureImageResult() {

        String imagePath = "";
        File photoFile = null;
        try {

            File fileDir = new File(Constant.EXTERNAL_PHOTO_FOLDER);

            // An unreadable or empty folder means no photo can be found, so the capture result is
            // dropped.
            if (fileDir.listFiles() == null || fileDir.listFiles().length == 0) {
                return;
            }
            for (File file : fileDir.listFiles()) {
                Log.e("Gdgdf",file.getName());
                Log.e("Gdgdf", "New_Job_and_" + getFreeAttachmentIndex() + ".jpg");
                // The photo is found by the name startCameraActivity gave it: "New_Job_and_" +
                // getFreeAttachmentIndex() + ".jpg". Example: with New_Job_and_0.jpg and _1 in the
                // map, the camera writes New_Job_and_2.jpg and this loop looks for that same name.
                // imageMap must not change between starting the camera and handling its result. If
                // no file matches, nothing is added.
                if (file.getName().equalsIgnoreCase("New_Job_and_" + getFreeAttachmentIndex() + ".jpg")) {
                    photoFile = file;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The found photo goes through populateImageMap, where it may be compressed and is checked
        // against the size limit.
        if (photoFile != null) {
            if (!TextUtils.isEmpty(photoFile.getAbsolutePath())) {
                imagePath = photoFile.getAbsolutePath();
                populateImageMap(Utils.getNonNullString(imagePath));
            }
        }
    }
    /**
     * Resolves the picked image's file path from the MediaStore DATA column. A null intent or null
     * cursor adds nothing. The cursor is closed even when the column lookup throws.
     */
    private void setGalleryImageSelected(Intent data) {
        if (data == null) {
            return;
        }

        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the result arrives.
        Cursor cursor = requireContext().getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);

        if (cursor != null) {

            String picturePath;
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                cursor.moveToFirst();
                picturePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            // A null path becomes an empty string before it reaches populateImageMap.
            populateImageMap(Utils.getNonNullString(picturePath));
        }
    }
    // called after either camera or gallery selected
    private void populateImageMap(String imagePath) {

         Log.e("sdgd",imagePath);
         String compressedPath;
         // When isFileSizeAbove1MB holds, the image is compressed into a file named with the same
         // prefix and the lowest number no held attachment uses. If compression yields no path,
         // the original file is used.
         if(AttachmentUtils.isFileSizeAbove1MB(imagePath)){
             // A null map would give index 0 instead of calling getFreeAttachmentIndex.
             compressedPath = ImageCompressor.compressImage(imagePath, "New_Job_and_",imageMap == null ? 0 : getFreeAttachmentIndex());
         } else {
             compressedPath = imagePath;
         }
         if (!TextUtils.isEmpty(compressedPath)) {
             imagePath = compressedPath;
         }

         // When adding the file would reach the size limit, a toast is shown and nothing is
         // stored.
         if(checkIfTotalSizeGoingToExceedThreshHold(imagePath)){
             Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
         }

        else if (imageMap.get(imgPreview1) == null) {

            // The file takes the first empty preview slot, in the order 1, 2, 3. With slots 1 and
            // 3 filled it goes to slot 2. The slot is enabled so taps and long clicks reach it.
            AttachmentUtils.createThumbnail(imagePath, imgPreview1);
            imageMap.put(imgPreview1, imagePath);
            imgPreview1.setEnabled(true);
            imgPreview1.setClickable(true);
        } else if (imageMap.get(imgPreview2) == null) {
            AttachmentUtils.createThumbnail(imagePath, imgPreview2);
            imgPreview2.setEnabled(true);
            imgPreview2.setClickable(true);
            imageMap.put(imgPreview2, imagePath);
        } else if (imageMap.get(imgPreview3) == null) {
            AttachmentUtils.createThumbnail(imagePath, imgPreview3);
            imgPreview3.setEnabled(true);
            imgPreview3.setClickable(true);
            imageMap.put(imgPreview3, imagePath);
        } else {
            // A fourth or later file is keyed by a new ImageView that never joins the layout, and
            // the third preview turns into the plus tile that opens the full list.
            if (imageMap != null && imageMap.size() >= 3) {
                imgPreview3.setImageResource(R.drawable.plus_call);
            }
            imageMap.put(new ImageView(getActivity()), imagePath);
        }

        // The helper returns false, so the add buttons are refreshed by total size after every
        // pick.
        if (!checkIfTotalSizeGoingToExceedThreshHoldSkipped(imagePath)) {
            makeCameraGalleryEnDisabledAsPerSizeConstraints();
        }
    }

    private boolean checkIfTotalSizeGoingToExceedThreshHoldSkipped(String path) {
        return false;
    }

    /**
     * Stores a copied PDF with the same size check and slot order as images. The chosen view,
     * visible or not, gets the default attachment icon instead of a thumbnail.
     */
    private void populateImageMapForPdf(String path) {

        if(checkIfTotalSizeGoingToExceedThreshHold(path)){
            Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
        }

        else {
            ImageView reference;

            if (imageMap.get(imgPreview1) == null) {
                reference = imgPreview1;
                imageMap.put(reference, path);
                imgPreview1.setEnabled(true);
                imgPreview1.setClickable(true);

            } else if (imageMap.get(imgPreview2) == null) {
                reference = imgPreview2;
                reference.setEnabled(true);
                imgPreview2.setClickable(true);
                imageMap.put(imgPreview2, path);
            } else if (imageMap.get(imgPreview3) == null) {
                reference = imgPreview3;
                reference.setEnabled(true);
                imgPreview3.setClickable(true);
                imageMap.put(imgPreview3, path);
            } else {
                if (imageMap != null && imageMap.size() >= 3) {
                    imgPreview3.setImageResource(R.drawable.plus_call);
                }
                reference = new ImageView(getActivity());
                imageMap.put(reference, path);
            }

            // For an off-layout view the icon goes onto that invisible view, so the plus tile on
            // the third preview stays.
            reference.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.attachment_default));
            makeCameraGalleryEnDisabledAsPerSizeConstraints();
        }
    }

    /**
     * Builds base64 attachments for the server. Park and close return an empty list. PDFs are sent
     * as their raw bytes. Images are fully decoded in RGB_565, turned upright from their EXIF
     * orientation, and re-encoded as JPEG at quality 20. Every attachment is named by the text
     * after the path's last slash.
     */
    private List<Attachment> getAttachments(int type) {
        List<Attachment> attachments = new ArrayList<Attachment>();

        if (type == PARK_REQ || type == CLOSE_REQ) {
            //DO NOTHING

        } else {
            // One try wraps the whole loop. An exception on any attachment ends the loop and
            // returns only the attachments collected before it. An image that fails to decode
            // gives a null bitmap and is skipped.
            try {
                for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
                    Attachment attachment = new Attachment();

                    if (AttachmentUtils.isDocumentPDF(entry.getValue())) {

                        File file = null;
                        try {
                            file = new File(entry.getValue());
                            // The buffer is sized to the file length and filled with one read
                            // call.
                            byte[] b = new byte[(int) file.length()];
                            FileInputStream fileInputStream = new FileInputStream(file);

                            try {
                                fileInputStream.read(b);
                            } finally {
                                fileInputStream.close();
                            }
                            // Flag 0 is Base64.DEFAULT, which breaks the output into lines.
                            String s = Base64.encodeToString(b, 0);
                            attachment.setData(s);
                            if (type == REGISTER_REQ) {
                                attachment.setCallStatus("OPN");
                            } else if (type == CLOSE_REQ) {
                                attachment.setCallStatus("CLS");
                            } else if (type == PARK_REQ) {
                                attachment.setCallStatus("PRK");
                            }
                            attachment.setFileExtension("pdf");

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // A PDF that cannot be opened or read is logged and skipped, and the
                            // loop goes on.
                            continue;
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }

                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds false decodes the full pixels, not just the size.
                        // RGB_565 uses two bytes per pixel, half of ARGB_8888.
                        options.inJustDecodeBounds = false;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap bm = BitmapFactory.decodeFile(entry.getValue(), options);
                        if (bm == null) {
                            continue;
                        }
                        ExifInterface ei = null;
                        try {
                            ei = new ExifInterface(entry.getValue());

                            // An image with undefined orientation or with no rotation tag is sent
                            // as decoded. EXIF read errors are logged and the unrotated bitmap is
                            // still sent.
                            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_UNDEFINED);

                            switch (orientation) {

                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    bm = Utils.rotateImage(bm, 90);
                                    break;

                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    bm = Utils.rotateImage(bm, 180);
                                    break;

                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    bm = Utils.rotateImage(bm, 270);
                                    break;
                                default:
                                    break;

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 20 of 100 keeps the encoded image small at a visible loss of
                        // detail.
                        bm.compress(Bitmap.CompressFormat.JPEG, 20, baos);
                        byte[] imageByte = baos.toByteArray();
                        String encodedImage = Base64.encodeToString(imageByte, 0);
                        attachment.setData(encodedImage);
                        if (type == REGISTER_REQ) {
                            attachment.setCallStatus("OPN");
                        } else if (type == CLOSE_REQ) {
                            attachment.setCallStatus("CLS");
                        } else if (type == PARK_REQ) {
                            attachment.setCallStatus("PRK");
                        }

                        attachment.setFileExtension("jpeg");

                    }

                    // "/storage/x/New_Job_and_2.jpg" gives "New_Job_and_2.jpg". A path without a
                    // slash is used whole, since lastIndexOf returns -1.
                    attachment.setFileName(entry.getValue().substring(entry.getValue().lastIndexOf("/") + 1, entry.getValue().length()));
                    attachments.add(attachment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return attachments;
    }

    /**
     * Lists the paths in the map's iteration order for the close and park screens.
     */
    private List<String> createImagePathList() {
        List<String> imagesPath = new ArrayList<String>();

        for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
            imagesPath.add(entry.getValue());
        }
        return imagesPath;
    }

    /**
     * Shows a non-cancelable alert whose OK button only closes it.
     */
    protected void showErrorDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title).setMessage(message);
        alertDialogBuilder.setPositiveButton(Constant.LabelMap.get("BTN_OK"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).create().show();
    }

    @Override
    public boolean onLongClick(View v) {
        // Shows the delete confirmation with the file name after the last slash. The index
        // argument, 1 to 3, tells manageDeletionInImageMap which slot to remove.
        if (v == imgPreview1) {
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION"), Constant.LabelMap
                            .get("DELETE_CONFIRM"), 1,
                    imageMap.get(imgPreview1).substring(imageMap.get(imgPreview1).lastIndexOf("/") + 1));
            return true;
        } else if (v == imgPreview2) {
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION"), Constant.LabelMap
                            .get("DELETE_CONFIRM"), 2,
                    imageMap.get(imgPreview2).substring(imageMap.get(imgPreview2).lastIndexOf("/") + 1));
            return true;

        } else if (v == imgPreview3) {

            // With more than three attachments the third slot is the plus tile, so its long click
            // is consumed without deleting anything.
            if (imageMap.size() > 3) {
                //NOOP
                return true;
            } else {
                showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION"), Constant.LabelMap
                                .get("DELETE_CONFIRM"), 3,
                        imageMap.get(imgPreview3).substring(imageMap.get(imgPreview3).lastIndexOf("/") + 1));
                return true;

            }
        }
        // Every long click is reported as handled, so no other long-click handling runs on these
        // views.
        return true;
    }

    /**
     * Asks for storage permission with the gallery request code. Once granted, it opens a chooser
     * for an openable document: PDF only from API 21, any type before it. FLAG_ACTIVITY_NO_HISTORY
     * keeps the picker out of the back stack.
     */
    private void startPDFActivity() {

        if (!(PermissionUtils.checkPermissionForExternalStorage(getActivity()))) {

            PermissionUtils.requestFragmentExternalStoragePermissionForGallery(this, getActivity(), GALLERY_PERMISSION_REQUEST_CODE);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= 21) {
                intent.setType("application/pdf");
            } else {
                intent.setType("*/*");
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivityForResult(Intent.createChooser(intent,
                        Constant.LabelMap.get("LBL_ATTACHMENT_CHOOSE_APP")), PICK_FROM_PDF);
            } catch (ActivityNotFoundException e) {

            }
        }
    }


    /**
     * Reads the picked document's display name and size. It rejects names not ending in ".pdf", a
     * check that is case-sensitive, and sizes above 10 × 1024 × 1024 = 10485760 bytes. Otherwise
     * it copies the content into EXTERNAL_PHOTO_FOLDER under the display name and stores that
     * path. Any exception, including a null cursor, is caught below and only logged.
     */
    private void createPDFFileInDirectory(Intent data) {
        if (data == null) {
            return;
        }

        try {
            Uri uri = data.getData();

            String displayName = null;
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null,
                    null, null);


            long size;
            try {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                cursor.moveToFirst();

                // Wrapping the name in a File and taking getName() drops any path part, so
                // "docs/a.pdf" becomes "a.pdf".
                displayName = new File(cursor.getString(nameIndex)).getName();
                size = cursor.getLong(sizeIndex);
            } finally {
                cursor.close();
            }

            if (!displayName.endsWith(".pdf")) {
                Toast.makeText(getActivity(), Constant.LabelMap.get("ERR_PDF_FILE_FORMAT"), Toast.LENGTH_SHORT).show();
            } else if (size > (10 * 1024 * 1024)) {
                Toast.makeText(getActivity(), Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
            } else {
                AttachmentUtils.createEmptyPDF(displayName, "New_Job_and_", imageMap.size(), ".pdf");
                // The copied file is looked up as folder + display name, and that same path is
                // stored for preview and upload.
                File actualPdfCreated = new File(Constant.EXTERNAL_PHOTO_FOLDER + displayName);
                AttachmentUtils.copyFileStreamInEmptyPDF(actualPdfCreated, uri, getActivity());
                String path = Constant.EXTERNAL_PHOTO_FOLDER + displayName;
                if (!TextUtils.isEmpty(path)) {
                    populateImageMapForPdf(path);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("PDF", "in createPDF FIle in directory exception");
        }
    }

    /**
     * Removes any "?" from the confirm text and appends the file name and " ?". "Delete?" with
     * "a.jpg" gives "Delete a.jpg ?". Yes deletes the attachment in the given slot, and No only
     * closes the dialog.
     */
    private void showDeleteThumbnailDialog(String title, String confirm, final int index, String fileName) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView headerTextView = (TextView) dialog.findViewById(R.id.headerTV);
        headerTextView.setText(title);
        headerTextView.setVisibility(View.VISIBLE);
        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        listTextView.setText(confirm.replace("?", "") + " " + fileName + " ?");


        TextView text = (TextView) dialog.findViewById(R.id.yes);
        text.setText(Constant.LabelMap.get("BTN_YES"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                manageDeletionInImageMap(index);
            }
        });

        text = (TextView) dialog.findViewById(R.id.no);
        text.setText(Constant.LabelMap.get("BTN_NO"));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Maps slot 1, 2 or 3 to its preview view. Any other value falls back to the first preview.
     */
    private void manageDeletionInImageMap(int index) {
        ImageView imageView = imgPreview1;
        switch (index) {

            case 1:
                imageView = imgPreview1;
                break;

            case 2:
                imageView = imgPreview2;
                break;

            case 3:
                imageView = imgPreview3;
                break;

        }

        deleteFromImageMap(imageView);
    }

    /**
     * With more than three attachments an off-layout entry moves into the freed slot, so five
     * attachments become four with every slot still filled. The entry moved is the first
     * off-layout key in hash order. With three or fewer, the later slots shift down. The previews
     * are redrawn in both cases.
     */
    private void deleteFromImageMap(ImageView imageView) {
        try {
            if (imageMap.size() > 3) {

                ImageView newImage = getNextImageFromImageMap();
                if (newImage != null) {
                    String newImagePath = imageMap.get(newImage);
                    imageMap.remove(newImage);
                    // put on the existing preview key replaces the deleted path, so the moved
                    // entry's old key is the only one removed.
                    imageMap.put(imageView, newImagePath);
                }

            } else {
                manageDeletionImageMapSizeLessthan3(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setImagePreviewsFromImageMap();
    }

    /**
     * Shifts the later slots down to close the gap. Deleting slot 1 of [a, b, c] leaves [b, c].
     * Deleting slot 2 leaves [a, c]. Deleting slot 3 leaves [a, b]. Slots that end up empty lose
     * their key.
     */
    private void manageDeletionImageMapSizeLessthan3(ImageView imageView) {

        ImageView first = imgPreview1, second = imgPreview2, third = imgPreview3;

        String image2 = "", image3 = "";

        if (imageView == first) {

            image2 = imageMap.get(second);
            image3 = imageMap.get(third);
            imageMap.remove(first);
            imageMap.remove(second);
            imageMap.remove(third);
            if (image2 != null) {
                imageMap.put(first, image2);
            }
            if (image3 != null) {
                imageMap.put(second, image3);
            }


        } else if (imageView == second) {
            image3 = imageMap.get(third);
            imageMap.remove(second);
            imageMap.remove(third);
            if (image3 != null) {
                imageMap.put(second, image3);
            }
        } else if (imageView == third) {
            imageMap.remove(third);
        }
    }

    /**
     * Returns the first key that is none of the three previews, in hash order, or null when every
     * entry sits in a preview slot.
     */
    private ImageView getNextImageFromImageMap() {

        ImageView rValue = null;

        try {
            for (Map.Entry<ImageView, String> entry : imageMap.entrySet()) {
                if (entry.getKey() == imgPreview1 || entry.getKey() == imgPreview2 || entry.getKey() == imgPreview3) {
                    // NOOP
                } else {
                    rValue = entry.getKey();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rValue;
    }

    /**
     * Rebuilds the map from the list order: entries 0 to 2 fill the previews and the rest get
     * off-layout views. A null list leaves the map untouched. An empty list clears it.
     */
    private void recreateImageMap(List<AttachmentModel> attachmentDetails) {

        if (attachmentDetails != null) {
            imageMap.clear();
            for (int i = 0; i < attachmentDetails.size(); i++) {
                if (i == 0) {
                    imageMap.put(imgPreview1, Utils.getNonNullString(attachmentDetails.get(i).getPath()));
                } else if (i == 1) {
                    imageMap.put(imgPreview2, Utils.getNonNullString(attachmentDetails.get(i).getPath()));
                } else if (i == 2) {
                    imageMap.put(imgPreview3, Utils.getNonNullString(attachmentDetails.get(i).getPath()));
                } else {
                    imageMap.put(new ImageView(getActivity()), Utils.getNonNullString(attachmentDetails.get(i).getPath()));
                }
            }
            setImagePreviewsFromImageMap();
        }
    }

    /**
     * Shows the PDF job icon for a PDF path and a thumbnail for any other path.
     */
    private void setImageThumbnailBasedOnImageType(String imagePath, ImageView imageView) {

        if (AttachmentUtils.isDocumentPDF(imagePath)) {
            imageView.setImageResource(R.drawable.pdf_jobs);
        } else {
            AttachmentUtils.createThumbnail(imagePath, imageView);
        }
    }
}
