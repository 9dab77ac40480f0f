/*
 * Displays one job passed in through the intent: it fills a summary cell and detail fields, loads
 * the job history and GSR audit history from the complaint service, and lets the user add remarks,
 * photos, gallery images and PDFs or delete attachments. Each of those changes posts
 * Complain_Update, and the returned job is used to rebuild the screen. The intent's TsCall is
 * wrapped into callDetailBriefResponse, which is the shared state that every renderer, network
 * callback and action handler reads. That state is replaced after each update and by live detail
 * broadcasts. An action popup hands the job to other console screens, copies it to a glitch
 * through a local broadcast, or requests a work-order transfer. A local receiver closes the screen
 * when a console broadcast arrives.
 */
package com.evnodex.android.inneractivity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.DetailsImageAdapterV2;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.CallDetail;
import com.evnodex.android.apiresponse.CallDetailBriefResponse;
import com.evnodex.android.apiresponse.CallHistory;
import com.evnodex.android.apiresponse.Complain;
import com.evnodex.android.apiresponse.ComplainHistoryResponse;
import com.evnodex.android.apiresponse.ComplainOLTPWrapper;
import com.evnodex.android.apiresponse.ComplainUpdateResponse;
import com.evnodex.android.apiresponse.GSRHistory;
import com.evnodex.android.apiresponse.GSRHistoryResponseV2;
import com.evnodex.android.apiresponse.GetCallConsoleResponse;
import com.evnodex.android.apiresponse.JobsResponse;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.network.InputStreamVolleyRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.CommonNetworkCalls;
import com.evnodex.android.utilities.ICommonNetworkListener;
import com.evnodex.android.utilities.PermissionUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and for the action popup's buttons, as the
 * adapter's attachment tap and long-tap callback, and as the guest-lookup listener used by copy to
 * glitch.
 */
public class JobDetailsActivity extends BaseActivity implements View.OnClickListener, DetailsImageAdapterV2.onAttachmentClicked, ICommonNetworkListener {

    /**
     * Used as the tag on every request queued here, so all of this screen's requests are grouped
     * under the class's simple name.
     */
    private final String TAG = JobDetailsActivity.class.getSimpleName();

    /**
     * Both animations keep the same alpha from start to end and fill after, so applying one would
     * hold a view fully opaque (fullAlpha) or at half transparency (blurAlpha) instead of fading
     * it.
     */
    private AlphaAnimation fullAlpha;
    private AlphaAnimation blurAlpha;

    private TextView selectedCount;

    private ImageView tv_left;
    private TextView tv_VIP;
    private TextView tv_mrt;
    private TextView tv_section;
    private TextView tv_priority;
    private TextView tv_category;
    private TextView tv_time_left;
    private TextView tv_logged_by;
    private TextView tv_department;
    private TextView tv_reported_by;
    private TextView tv_requested_by;
    private TextView tv_tagged_staff;
    private TextView tv_open_remarks;
    private TextView tv_close_remarks;
    private TextView tv_call_reg_time;
    private TextView tv_call_close_time;
    private TextView tv_last_update_time;
    private TableLayout bottomTabs;
    private Button btn_action;
    private LinearLayout tv_call;
    private LinearLayout tv_gsr;
    /**
     * Read from the intent and forwarded unchanged to the park and reassign screens. skillId also
     * goes to the reopen screen; either value may be null when the extra is absent.
     */
    private String assignedTo;
    private String skillId;


    /**
     * Request codes 3, 5, 6 and 7 are dispatched in onActivityResult; 2 and 4 are passed to
     * PermissionUtils. requestPermissionForExternalStorage uses a literal 1, which equals
     * EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE.
     */
    private final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 2;
    private final int PICK_FROM_CAMERA = 3;
    private final int GALLERY_PERMISSION_REQUEST_CODE = 4;
    private final int PICK_FROM_GALLERY = 5;
    private final int SELECT_PDF_REQ = 6;
    private final int ATT_PREVIEW_REQ = 7;

    public ImageView ivCallStatus, ivMessageReceivedStatus,ivAttachment;
    public RelativeLayout rlIvCallStatus,rlGuest,rlLeftEscalation,rlReset,rlIvKMT,rlMsgStatus,rlDescriptionContainer,rlRemarks;
    public RelativeLayout rlMainContainer;
    public TextView tvDate, tvCallNumber, tvEscalation, tvStaffName, tvGuest, tvDescription, tvPropertyLocationName,tvRemarks;
    /**
     * Holds the most recent action popup so dismissActionDialog can close it before an action
     * screen opens; each call to showCallActionDialog replaces it.
     */
    private Dialog dialog;
    /**
     * Assigned only inside showCallActionDialog. Until the popup has been opened once they are
     * null, so the identity comparisons in onClick cannot match them and a click falls through to
     * the floating-button branches.
     */
    private Button callClose, callPark, callReassign, callReopen, callReset, callTag, callManualWO;
    private Button callGlitch;
    /**
     * The single job state for the screen: it holds the TsCall, the attachment rows and both
     * history lists. Until initUI finds the intent extra it stays null, which is why each action
     * in onClick checks it before use.
     */
    private CallDetailBriefResponse callDetailBriefResponse = null;
    private LinearLayout imageList;
    private LinearLayout backBtnLL;
    /**
     * Stays -1 unless CALLER_TYPE is passed. The value 2 hides all job actions in initUI, and the
     * values 0 and Constant.My_JOB_CALLER choose which console is notified when the back button is
     * pressed.
     */
    private int caller = -1;
    private FloatingActionButton fabCamera, fabGallery, fabDocument, fabRemarks;
    private DetailsImageAdapterV2 detailsImageAdapterV2;
    /**
     * Set only once in initUI from the intent and never replaced by later updates or live
     * broadcasts. The work-order check in showCallActionDialog therefore reads the job as it was
     * when the screen opened.
     */
    private TsCall mTscall;
    /**
     * Defaults to an empty string, so the work-order button stays hidden unless the intent
     * explicitly passes "false".
     */
    private String isKMTCategory = "";
    private ImageView imgIvKMT;

    // Closes the details screen when one of the job console screens is opened
    private BroadcastReceiver jobsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires for any of the three actions registered in initUI, so opening the new-call,
            // call-console or my-jobs screen anywhere in the app closes this details screen.
            finish();
        }
    };

    @Override
    public void initUI() {
        // Later code builds action-right keys from getUserDetail().getUserId() and reads the
        // current property. Without these settings the screen finishes before inflating any
        // layout, and the same check is repeated in onResume.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_job_details);

        // Status-bar colouring and TaskDescription need API 21. On older devices the default bar
        // colour and recents entry are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.call_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.call_theme_color));
            setTaskDescription(taskDesc);
        }

        // Duration and fill-after are set here, but because from and to alpha are equal, the 500
        // ms only controls how long the fixed alpha is applied before fill-after holds it.
        fullAlpha = new AlphaAnimation(1.0f, 1.0f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_nextMyJob);
        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));

        selectedCount = (TextView) toolbar.findViewById(R.id.selectedCount);
        selectedCount.setText(Constant.LabelMap.get("TITLE_JOB_DETAILS"));
        selectedCount.setVisibility(View.VISIBLE);

        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);


        tv_left = (ImageView) findViewById(R.id.close_img);
        tv_left.setImageResource(R.drawable.back);

        // getStringExtra returns null when the extra is missing; the value is only passed through
        // to other screens, never read here.
        assignedTo = getIntent().getStringExtra("CALL_ASSIGNED_TO");

        if (getIntent().hasExtra("SKILL_ID_JOB_INTENT")) {
            skillId = getIntent().getStringExtra("SKILL_ID_JOB_INTENT");
        }
        tv_VIP = (TextView) findViewById(R.id.tv_VIP);
        tv_mrt = (TextView) findViewById(R.id.tv_mrt);
        tv_section = (TextView) findViewById(R.id.tv_section);
        tv_priority = (TextView) findViewById(R.id.tv_priority);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_time_left = (TextView) findViewById(R.id.tv_time_left);
        tv_logged_by = (TextView) findViewById(R.id.tv_logged_by);
        tv_department = (TextView) findViewById(R.id.tv_department);
        tv_reported_by = (TextView) findViewById(R.id.tv_reported_by);
        tv_requested_by = (TextView) findViewById(R.id.tv_requested_by);
        tv_tagged_staff = (TextView) findViewById(R.id.tv_tagged_staff);
        tv_open_remarks = (TextView) findViewById(R.id.tv_open_remarks);
        tv_close_remarks = (TextView) findViewById(R.id.tv_close_remarks);
        tv_call_reg_time = (TextView) findViewById(R.id.tv_call_reg_time);
        tv_call_close_time = (TextView) findViewById(R.id.tv_call_close_time);
        tv_last_update_time = (TextView) findViewById(R.id.tv_last_update_time);
        btn_action = (Button) findViewById(R.id.btn_action);
        tv_call = (LinearLayout) findViewById(R.id.tv_call);
        tv_gsr = (LinearLayout) findViewById(R.id.tv_gsr);
        bottomTabs = (TableLayout) findViewById(R.id.bottomTabs);
        bottomTabs.setBackgroundColor(getResources().getColor(R.color.call_theme_color));

        // hasExtra is checked first so the string comparison never runs on a missing extra.
        // Opening from the room screen hides the bottom tabs, the action button and the whole
        // floating-button group, which makes the screen read-only.
        if (getIntent().hasExtra("key_from") && getIntent().getStringExtra("key_from").equalsIgnoreCase("key_room")) {
            bottomTabs.setVisibility(View.GONE);
            btn_action.setVisibility(View.GONE);
            findViewById(R.id.ll_fab).setVisibility(View.GONE);
        }

        // CALLER_TYPE 2 gets the same read-only treatment as the room screen. The value is read
        // again just below into caller, with -1 instead of 0 as the default.
        if (getIntent().hasExtra("CALLER_TYPE") && getIntent().getIntExtra("CALLER_TYPE", 0) == 2) {
            bottomTabs.setVisibility(View.GONE);
            btn_action.setVisibility(View.GONE);
            findViewById(R.id.ll_fab).setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("CALLER_TYPE")) {
            caller = getIntent().getIntExtra("CALLER_TYPE", -1);
        }
        if (getIntent().hasExtra("IS_KMT_CATEGORY")) {
            isKMTCategory = getIntent().getStringExtra("IS_KMT_CATEGORY");
        }
        ((TextView) findViewById(R.id.tv_VIP1)).setText(Constant.LabelMap.get("VIP"));
        ((TextView) findViewById(R.id.tv_mrt1)).setText(Constant.LabelMap.get("MRT"));
        ((TextView) findViewById(R.id.tv_section1)).setText(Constant.LabelMap.get("SECTION"));
        ((TextView) findViewById(R.id.tv_priority1)).setText(Constant.LabelMap.get("PRIORITY"));
        ((TextView) findViewById(R.id.tv_category1)).setText(Constant.LabelMap.get("CATEGORY"));
        ((TextView) findViewById(R.id.tv_logged_by1)).setText(Constant.LabelMap.get("LOGGER"));
        ((TextView) findViewById(R.id.tv_department1)).setText(Constant.LabelMap.get("DEPARTMENT"));
        ((TextView) findViewById(R.id.tv_reported_by1)).setText(Constant.LabelMap.get("REPORTED_BY"));
        ((TextView) findViewById(R.id.tv_requested_by1)).setText(Constant.LabelMap.get("GUEST_NAME"));
        ((TextView) findViewById(R.id.tv_tagged_staff1)).setText(Constant.LabelMap.get("TAGGED_STAFF"));
        ((TextView) findViewById(R.id.tv_open_remarks1)).setText(Constant.LabelMap.get("LAST_REMARK"));
        ((TextView) findViewById(R.id.tv_call_reg_time1)).setText(Constant.LabelMap.get("TIME_IN"));
        ((TextView) findViewById(R.id.tv_call_close_time1)).setText(Constant.LabelMap.get("CLOSE_TIME"));
        ((TextView) findViewById(R.id.tv_last_update_time1)).setText(Constant.LabelMap.get("LAST_UPDATE"));
        ((TextView) findViewById(R.id.tv_call_history)).setText(Constant.LabelMap.get("JOB_HISTORY"));
        ((TextView) findViewById(R.id.tv_gsr_history)).setText(Constant.LabelMap.get("GSR_AUDIT"));
        btn_action.setText(Constant.LabelMap.get("BTN_JOB_ACTION"));


        // Only the four floating buttons, the back area and the action button are wired here; the
        // job-action buttons are wired each time the action popup is built.
        fabCamera = (FloatingActionButton) findViewById(R.id.camera);
        fabGallery = (FloatingActionButton) findViewById(R.id.gallery);
        fabDocument = (FloatingActionButton) findViewById(R.id.document);
        fabRemarks = (FloatingActionButton) findViewById(R.id.remarks);
        fabCamera.setOnClickListener(this);
        fabGallery.setOnClickListener(this);
        fabDocument.setOnClickListener(this);
        fabRemarks.setOnClickListener(this);
        backBtnLL.setOnClickListener(this);
        btn_action.setOnClickListener(this);
        imageList = (LinearLayout) findViewById(R.id.imageList);
        ivMessageReceivedStatus = findViewById(R.id.statusImage);
        ivAttachment = findViewById(R.id.ivAttachment);
        tvPropertyLocationName = findViewById(R.id.tvPropertyLocationName);
        tvCallNumber = findViewById(R.id.tvCallNo);
        rlLeftEscalation = findViewById(R.id.rlLeftEscalation);
        tvEscalation = findViewById(R.id.tvEscLevel);
        tvDescription = findViewById(R.id.tvJobDescription);
        rlReset = findViewById(R.id.rlIvReset);
        ivAttachment = findViewById(R.id.ivAttachment);
        tvStaffName = findViewById(R.id.tvStaffName);
        tvDate = findViewById(R.id.tvDate);
        rlMsgStatus = findViewById(R.id.rlMsgStatus);
        ivCallStatus = findViewById(R.id.ivCallStatus);
        rlIvCallStatus = findViewById(R.id.rlIvCallStatus);
        rlMainContainer = findViewById(R.id.rlMainContainer);
        rlGuest = findViewById(R.id.rlGuest);
        tvGuest = findViewById(R.id.tvGuestName);
        rlDescriptionContainer = findViewById(R.id.rlDescriptionContainer);

        rlIvKMT = findViewById(R.id.rlIvKMT);
        imgIvKMT=findViewById(R.id.ivKMT);
        rlRemarks=findViewById(R.id.rlRemarks);
        tvRemarks=findViewById(R.id.tvRemarks);

        // Register for the particular broadcast based on ACTION string
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.new.call");
        filter.addAction("android.intent.call.console");
        filter.addAction("android.intent.my.jobs");
        LocalBroadcastManager.getInstance(this).registerReceiver(jobsReceiver, filter);

        // Without this extra, callDetailBriefResponse stays null and nothing is rendered. Action
        // rights are set on the call first because manageFloatingButtons and the renderers read
        // the flags and status that this call fills in.
        if (getIntent().hasExtra("JOB_DETAILS_INTENT_V2")) {
            TsCall call = (TsCall) getIntent().getSerializableExtra("JOB_DETAILS_INTENT_V2");
            ComplainModelWrapper.setActionRightsForComplain(call);
            manageFloatingButtons(call);
            getJobDetailsFromIntent(call);
            mTscall = call;
        }
    }

    /**
     * Hides the camera, gallery and document buttons when the job is closed (CLS) or the user
     * lacks the add right, for example property "12 ", department "HK" and user 7 give the key
     * CA_ADD_CLCON_12_HK_7 after trimming. A job sent to KMT hides the whole group, remarks
     * included. Buttons are only ever hidden here, so a later call cannot bring them back.
     */
    private void manageFloatingButtons(TsCall call) {
        if (call == null) {
            return;
        }

        if (call.getStatusCode().equalsIgnoreCase("CLS") || !(Utils.isActionAllowed("CA_ADD_CLCON_" + call.getPropertyId().trim() + "_" + call.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()))) {
            fabCamera.setVisibility(View.GONE);
            fabGallery.setVisibility(View.GONE);
            fabDocument.setVisibility(View.GONE);
        }
        if (call.isSentToKMT()) {
            findViewById(R.id.ll_fab).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when deleting must be blocked: the job is closed (CLS) or the CA_DEL_CLCON key
     * built like the add key is not allowed. A null call returns false.
     */
    private boolean isDeleteActionRightRestrictedForJobConsole(TsCall call) {
        if (call == null) {
            return false;
        }

        return call.getStatusCode().equalsIgnoreCase("CLS") || !(Utils.isActionAllowed("CA_DEL_CLCON_" + call.getPropertyId().trim() + "_" + call.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()));
    }

    /**
     * Rebuilds the whole wrapper from one TsCall; it is called at start-up and again after every
     * successful update. Both history lists start empty so the renderers have lists to work on
     * until the requests return. The call number is parsed as an int for the history requests, so
     * a non-numeric number throws NumberFormatException after setUIValues has already drawn the
     * fields.
     */
    private void getJobDetailsFromIntent(TsCall call) {
        if (call == null) {
            call = new TsCall();
        }

        callDetailBriefResponse = new CallDetailBriefResponse();

        CallDetail callDetail = new CallDetail();
        callDetail.setTsCall(call);
        callDetailBriefResponse.setCallDetail(callDetail);

        callDetail.setCallHistory(new ArrayList<CallHistory>());
        callDetail.setGSRHistory(new ArrayList<GSRHistory>());

        setUIValues();

        getJobHistory(new Integer(callDetail.getTsCall().getCallNumber()));
        getGSRAuditHistory(new Integer(callDetail.getTsCall().getCallNumber()));

        // Each V2 attachment becomes a row with an empty Data field and its numeric id as a
        // string, for example id 345 becomes "345". getImageForComplainId later fills Data by
        // matching that same string.
        if (call.getAttachmentV2List() != null && call.getAttachmentV2List().size() > 0) {
            // Create OLD Attachment Object
            List<AttachmentObjects> oldAttachmentObjects = new ArrayList<>();
            for (AttachmentV2 newAttachment : call.getAttachmentV2List()) {
                AttachmentObjects oldAttachmnet = new AttachmentObjects();
                oldAttachmnet.setFileName(newAttachment.getFileName());
                oldAttachmnet.setData("");
                oldAttachmnet.setID("" + newAttachment.getCallRegAttachmentId());
                oldAttachmentObjects.add(oldAttachmnet);
            }
            callDetail.setAttachmentObjects(oldAttachmentObjects);
            setImagesForV2(true);
        } else {
            callDetail.setAttachmentObjects(new ArrayList<AttachmentObjects>());
            setImagesForV2(false);
        }
    }

    /**
     * A new adapter is created on every call over the attachment list in callDetailBriefResponse.
     * The separator view61 is only made visible when attachments exist and is never hidden again
     * here.
     */
    private void setImagesForV2(Boolean isImageAdded) {
        RecyclerView rcv_image_job_details = (RecyclerView) findViewById(R.id.rv_image_job_details);
        rcv_image_job_details.setVisibility(View.VISIBLE);
        if(isImageAdded){
            findViewById(R.id.view61).setVisibility(View.VISIBLE);
        }
        detailsImageAdapterV2 = new DetailsImageAdapterV2(this, callDetailBriefResponse.getCallDetail().getAttachmentObjects(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcv_image_job_details.setLayoutManager(linearLayoutManager);
        rcv_image_job_details.setAdapter(detailsImageAdapterV2);
    }

    /**
     * GETs the GSR audit list for one complaint id. A null or unsuccessful response leaves the
     * empty list in place; an error only dismisses the progress dialog. Any exception while
     * building the request is printed and swallowed.
     */
    private void getGSRAuditHistory(int callNumber) {

        try {
            String URL_ComplainService = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String getGSRAuditHistorySuffix = "Complain/Complain_GetGSRAudit?ComplainId=" + callNumber;
            String URL = URL_ComplainService + getGSRAuditHistorySuffix;

            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.GET, URL,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!checkIfResponseNotNull(response)) {
                                return;
                            }
                            Gson gson = new Gson();
                            GSRHistoryResponseV2 GSRHistoryResponse = gson.fromJson(response.toString(), GSRHistoryResponseV2.class);
                            if (!isResponseSuccess(GSRHistoryResponse)) {
                                return;
                            }

                            // The property id is passed to the converter with null turned into an
                            // empty string; the converted list replaces the placeholder set in
                            // getJobDetailsFromIntent before rendering.
                            callDetailBriefResponse.getCallDetail().setGSRHistory(ComplainModelWrapper.convertGSRHistoryResponseV2ToGSRHistory(GSRHistoryResponse, Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId())));

                            setGSRHistory();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                }
            });
            hitVolleyRequest(jsonObjectRequest, TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * GETs the job history for one complaint id and, on success, replaces the call-history list
     * and redraws it. Null or failed responses leave the earlier list, and errors only dismiss the
     * progress dialog.
     */
    private void getJobHistory(int callNumber) {

        try {
            String URL_ComplainService = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String getJobHistorySuffix = "Complain/Complain_GetHistory?ComplainId=" + callNumber;
            String URL = URL_ComplainService + getJobHistorySuffix;

            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.GET, URL,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!checkIfResponseNotNull(response)) {
                                return;
                            }

                            Gson gson = new Gson();
                            ComplainHistoryResponse jobHistoryResponse = gson.fromJson(response.toString(), ComplainHistoryResponse.class);
                            if (!isResponseSuccess(jobHistoryResponse)) {
                                return;
                            }

                            callDetailBriefResponse.getCallDetail().setCallHistory(ComplainModelWrapper.convertComplainHistoryResponseToCallHistory(jobHistoryResponse));

                            setCallHistory();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                }
            });
            hitVolleyRequest(jsonObjectRequest, TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getImageForComplainId(final String callRegId) {
        // Downloads one attachment's bytes by its attachment id and stores them Base64-encoded
        // without line breaks on the matching adapter row. If no row matches, position stays 0 and
        // the first row is redrawn anyway. The retry count of 0 means a timed-out download is not
        // resent. The empty error listener leaves Data empty, which the tap handlers treat as not
        // ready and ignore.
        try {
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            String URL_ComplainService = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String getAttachmentStreamSuffix = "Complain/Complain_GetAttachmentStream?CallRegAttachmentId=" + callRegId;

            String URL = URL_ComplainService + getAttachmentStreamSuffix;

            InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET, URL,
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {
                            if (response != null) {
                                int position = 0;

                                if (detailsImageAdapterV2 != null && detailsImageAdapterV2.getDataSet() != null) {
                                    for (int i = 0; i < detailsImageAdapterV2.getDataSet().size(); i++) {
                                        // Ids are compared as strings ignoring case, so the
                                        // callRegId passed in must use the same text form as the
                                        // ids set in getJobDetailsFromIntent.
                                        if (detailsImageAdapterV2.getDataSet().get(i).getID().equalsIgnoreCase(callRegId)) {
                                            detailsImageAdapterV2.getDataSet().get(i).setData(Base64.encodeToString(response, Base64.NO_WRAP));
                                            position = i;
                                            break;
                                        }
                                    }
                                }

                                detailsImageAdapterV2.notifyItemChanged(position);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }, new HashMap<>());


            request.setTag(TAG);
            // to prevevnt cache from not getting stored
            request.setShouldCache(false);
            // to set more TIMEOUT
            request.setRetryPolicy(new DefaultRetryPolicy(
                    Constant.TIME_OUT,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 33 and later the check is for READ_MEDIA_IMAGES; below that it is for
     * WRITE_EXTERNAL_STORAGE. Any exception from the check counts as not granted.
     */
    public boolean checkPermissionForExternalStorage() {
        try {
            int result;
            if (Build.VERSION.SDK_INT >= 33) {
                result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            } else{
                result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Picks the same permission as the check above. When Android says a rationale should be shown,
     * only a toast appears and no request is made, so the user must grant it in settings or tap
     * again later.
     */
    public void requestPermissionForExternalStorage() {
        String requiredPermissionType="";
        if(Build.VERSION.SDK_INT >= 33){
            requiredPermissionType = Manifest.permission.READ_MEDIA_IMAGES;
        }else{
            requiredPermissionType = Manifest.permission.WRITE_EXTERNAL_STORAGE ;

        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                requiredPermissionType)) {
            Toast.makeText(this, Constant.LabelMap.get("ERR_EXTERNAL_STORAGE"), Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{requiredPermissionType},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            for (int i = 0; i < callDetailBriefResponse.getCallDetail().getAttachmentObjects().size(); i++) {
                saveFile(Base64.decode(callDetailBriefResponse.getCallDetail().getAttachmentObjects().get(i).getData(), Base64.DEFAULT), "job_details_" + callDetailBriefResponse.getCallDetail().getAttachmentObjects().get(i).getFileName());
            }
        }
    }


    /**
     * This is the implementation of Signal R for Details
     */

    private BroadcastReceiver jobdetailUpdateReciever=new BroadcastReceiver() {
        // Applies a live update only when the payload's call number is non-empty and both the call
        // number and the property id match the job on screen, compared ignoring case. For example,
        // shown job "1024" at property "12" and payload "1024" at property "13" is ignored. The
        // replacement CallDetail keeps the existing attachment rows but not the history lists, and
        // only the summary cell is redrawn; the detail fields set by setUIValues keep their old
        // values.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equalsIgnoreCase("android.intent.signalr.details")) {
                    if (intent.hasExtra("SIGNALR_JD_PAYLOAD")) {
                        String jsonData = intent.getStringExtra("SIGNALR_JD_PAYLOAD");
                        Gson gson = new Gson();
                        ComplainOLTPWrapper complainBriefResponse = gson.fromJson(Utils.getNonNullString(jsonData), ComplainOLTPWrapper.class);
                        if (complainBriefResponse != null && complainBriefResponse.getOLTPData() != null) {
                            if (callDetailBriefResponse != null) {
                                CallDetail callDetail = new CallDetail();
                                TsCall tsCall = ComplainModelWrapper.getTsCallFromComplain(complainBriefResponse.getOLTPData());
                                // call types:
                                //          New: Call number is empty or null
                                //          New: Call number & PropertyId is not matching
                                //          Update: Call number & PropertyId is matching

                                try {
                                    if ((TextUtils.isEmpty(tsCall.getCallNumber())) ||
                                            (!Utils.getNonNullString(tsCall.getCallNumber()).equalsIgnoreCase(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCallNumber())))
                                            ||
                                            (!Utils.getNonNullString(tsCall.getPropertyId()).equalsIgnoreCase(
                                                    Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId())))
                                            ) {
                                        // don't do any actions, since the data is not correct
                                        return;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Rights are set before the call is stored, since
                                // showCallActionDialog and the floating-button rules read these
                                // flags from the stored call.
                                ComplainModelWrapper.setActionRightsForComplain(tsCall);
                                callDetail.setTsCall(tsCall);
                                List<AttachmentObjects> existingAttachmentObjects = callDetailBriefResponse.getCallDetail().getAttachmentObjects();
                                if(existingAttachmentObjects == null){
                                    existingAttachmentObjects = new ArrayList<>();
                                }
                                callDetail.setAttachmentObjects(existingAttachmentObjects);
                                callDetailBriefResponse.setCallDetail(callDetail);
                                setUpJobCell();
                            }
                        }
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };

    /**
     * mkdir creates only the last folder level. An existing file with the same name is deleted
     * first so the new bytes are not appended to old content. The absolute path is returned even
     * when writing failed, because the IOException is only printed.
     */
    private String saveFile(byte[] image, String filename) {
        File dirPath = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        if (!dirPath.exists()) {
            dirPath.mkdir();
        }

        File file = new File(Constant.EXTERNAL_PHOTO_FOLDER, filename);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file.getPath())) {
            fos.write(image);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }


    /**
     * Draws the summary cell from the current TsCall. For a shared user with a property code, the
     * heading reads "code - location", for example "PR1" and "Lobby" give "PR1 - Lobby"; otherwise
     * it is just the location name. Called from setUIValues and on its own for live updates.
     */
    private void setUpJobCell() {

        String nameCodeText = "";
        if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyCode())) {
            nameCodeText = Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyCode()) + " - " + Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getLocationName());
        } else {
            nameCodeText = Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getLocationName());
        }
        tvPropertyLocationName.setText(nameCodeText);

        tvCallNumber.setText("#" + Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCallNumberToDisplay()));

        // Escalation is shown only for a non-empty level other than "0", so level "2" shows the
        // badge with text 2 and level "0" hides it.
        if (!TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getEscalationLevel()) &&
                !callDetailBriefResponse.getCallDetail().getTsCall().getEscalationLevel().equalsIgnoreCase("0")) {
            rlLeftEscalation.setVisibility(View.VISIBLE);
            tvEscalation.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getEscalationLevel()));
        } else {
            rlLeftEscalation.setVisibility(View.GONE);
        }

        tvDescription.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCallDescription()));


        // INVISIBLE instead of GONE keeps the reset badge's space, so the cell layout does not
        // shift between reset and non-reset jobs.
        if ("true".equalsIgnoreCase(callDetailBriefResponse.getCallDetail().getTsCall().getIsReset()))
            rlReset.setVisibility(View.VISIBLE);
        else
            rlReset.setVisibility(View.INVISIBLE);

        // The attachment count is parsed as an int; any count above 0 shows the clip icon.
        if (Integer.parseInt(Utils.getNonNullIntegerString(callDetailBriefResponse.getCallDetail().getTsCall().getAttachmentCount())) > 0) {
            ivAttachment.setVisibility(View.VISIBLE);
        } else {
            ivAttachment.setVisibility(View.GONE);
        }

        rlMsgStatus.setVisibility(View.GONE);

        // The message status is only shown for statuses starting with O. R, G and GB use one tint
        // on the double check, O uses the same grey as the default, and OB uses its own tint; any
        // other or empty code falls back to the grey circle.
        if (!TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getStatusCode()) && "O".equalsIgnoreCase(callDetailBriefResponse.getCallDetail().getTsCall().getStatusCode().substring(0, 1))) {
            rlMsgStatus.setVisibility(View.VISIBLE);
            String smsReceivedType = Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getSMSReceived());

            ivMessageReceivedStatus.setAnimation(null);
            if (!TextUtils.isEmpty(smsReceivedType)) {
                ivMessageReceivedStatus.setVisibility(View.VISIBLE);
                ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            }

            if (smsReceivedType.equalsIgnoreCase("R")) {
                //for two-tick which is variation of R
                ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (smsReceivedType.equalsIgnoreCase("G")) {
                //for two-tick
                ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (smsReceivedType.equalsIgnoreCase("O")) {
                ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            } else if (smsReceivedType.equalsIgnoreCase("GB")) {
                ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
            } else if (smsReceivedType.equalsIgnoreCase("OB")) {
                ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
            } else {
                ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            }
        } else {
            ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
            ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
            ivMessageReceivedStatus.setAnimation(null);
        }

        tvStaffName.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getAssignToName()));
        tvStaffName.setTextColor(getResources().getColor(R.color.call_theme_color));
        if (TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getGuestName())) {
            rlGuest.setVisibility(View.GONE);
        } else {
            rlGuest.setVisibility(View.VISIBLE);
        }
        tvGuest.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getGuestName()));
        // Only the first letter of the status code is used. O, C, D and P get their own icons and
        // show the UNASSIGNED label in red when there is no assignee. S gets an icon without that
        // check, and U always shows UNASSIGNED. Any other letter hides the icon itself while its
        // container stays visible.
        if (!TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getStatusCode())) {
            String status = callDetailBriefResponse.getCallDetail().getTsCall().getStatusCode().substring(0, 1);
            rlIvCallStatus.setVisibility(View.VISIBLE);
            if (status.equalsIgnoreCase("O")) {
                ivCallStatus.setImageResource(R.drawable.opened_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getAssignToName()))) {
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                }
            } else if (status.equalsIgnoreCase("C")) {
                ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getAssignToName()))) {
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                }
            } else if (status.equalsIgnoreCase("D")) {
                ivCallStatus.setImageResource(R.drawable.iv_dup_job);
                if (TextUtils.isEmpty(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getAssignToName()))) {
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                }
            } else if (status.equalsIgnoreCase("P")) {
                ivCallStatus.setImageResource(R.drawable.park_job_cell);
                if (TextUtils.isEmpty(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getAssignToName()))) {
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                }
            } else if (status.equalsIgnoreCase("S")) {
                ivCallStatus.setImageResource(R.drawable.snl_job_cell);
            } else if (status.equalsIgnoreCase("U")) {
                ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
                tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                tvStaffName.setTextColor(Color.RED);
            } else {
                ivCallStatus.setVisibility(View.GONE);
            }
        } else {
            rlIvCallStatus.setVisibility(View.INVISIBLE);
        }

        // The raw server time is first converted to device-local time in the app's internal format
        // and then to the console display format; a null time is passed on as an empty string.
        tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getDateTimeIn()))));
        if(!TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getOpenRemark())){
            rlRemarks.setVisibility(View.VISIBLE);
            tvRemarks.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getOpenRemark()));
        }else{
            rlRemarks.setVisibility(View.GONE);
        }
        // Crisis styling applies only while the job is not closed: a crisis job with status "CLS"
        // gets the normal blue border like any other job.
        if(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getIsCrisis()).equalsIgnoreCase("true") &&
                !TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getStatusCode()) &&
                !"C".equalsIgnoreCase(callDetailBriefResponse.getCallDetail().getTsCall().getStatusCode().substring(0, 1))){
            rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
            tvDescription.setTextColor(Utils.getKCColor(R.color.red));
        }else{
            rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
            tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
        }
        // The KMT icon first follows isSentToKMT. For properties with a KMT licence, the category
        // value then overrides it: "true" shows it tinted red, "false" shows it black, the literal
        // text "null" hides it, and any other value keeps the first setting.
        rlIvKMT.setVisibility(callDetailBriefResponse.getCallDetail().getTsCall().isSentToKMT() ? View.VISIBLE : View.GONE);
        if (PropertyUtils.isPropertyWithKMTLicense(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId())) {
            switch (callDetailBriefResponse.getCallDetail().getTsCall().getIsKMTCategory().toLowerCase()) {
                case "true":
                    rlIvKMT.setVisibility(View.VISIBLE);
                    imgIvKMT.setColorFilter(ContextCompat.getColor(this, R.color.red));
                    break;
                case "null":
                    rlIvKMT.setVisibility(View.GONE);
                    break;
                case "false":
                    rlIvKMT.setVisibility(View.VISIBLE);
                    imgIvKMT.setColorFilter(ContextCompat.getColor(this, R.color.black));
                    break;
                default:

                    break;
            }
        } else {
            rlIvKMT.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the detail table after the summary cell. The whole body is in one try with an empty
     * catch, so an exception in any lookup silently stops filling the fields below it while the
     * fields already set keep their values.
     */
    private void setUIValues() {
        try {
            setUpJobCell();

            tv_VIP.setText(callDetailBriefResponse.getCallDetail().getTsCall().getVIP());
            tv_mrt.setText(callDetailBriefResponse.getCallDetail().getTsCall().getMRT());
            tv_section.setText(callDetailBriefResponse.getCallDetail().getTsCall().getSection());
            tv_priority.setText(callDetailBriefResponse.getCallDetail().getTsCall().getPriority());
            tv_category.setText(callDetailBriefResponse.getCallDetail().getTsCall().getCategory());
            try {
                // The time-left row and its divider appear only for call status OPN or USN; any
                // exception here is printed and the rest of the fields are still filled.
                if (callDetailBriefResponse.getCallDetail().getTsCall().getCallStatus().equals("OPN") || callDetailBriefResponse.getCallDetail().getTsCall().getCallStatus().equals("USN")) {
                    findViewById(R.id.rl_time_left).setVisibility(View.VISIBLE);
                    findViewById(R.id.view13).setVisibility(View.VISIBLE);
                    tv_time_left.setText(getTimeLeft(callDetailBriefResponse.getCallDetail().getTsCall()));
                } else {
                    findViewById(R.id.rl_time_left).setVisibility(View.GONE);
                    findViewById(R.id.view13).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_logged_by.setText(callDetailBriefResponse.getCallDetail().getTsCall().getLogger());

            // Department and reporter names come from the local database by code and property id.
            // A missing match becomes an empty department, or keeps the server's reported-by text.
            String strDepName = DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBDepartment", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getDepartmentCode()), Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId()));
            strDepName = Utils.getNonNullString(strDepName);
            tv_department.setText(strDepName);
            tv_reported_by.setText(callDetailBriefResponse.getCallDetail().getTsCall().getReportedBy());
            String strName = "";
            if (!TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getReportedByCode())) {

                strName = DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getReportedByCode()), Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId()));
                strName = Utils.getNonNullString(strName);
            }

            if (!TextUtils.isEmpty(strName))
                tv_reported_by.setText(strName);
            tv_requested_by.setText(callDetailBriefResponse.getCallDetail().getTsCall().getRequestedBy());
            // A preformatted tagged-staff string is preferred, with a space added after each
            // comma. Otherwise the staff ids are de-duplicated, looked up in the database, and
            // descriptions of ids other than "0" or blank are joined. For example, ids 5, 5 and 9
            // query "5,9", and descriptions A and B build ",A,B", which is shown as "A, B".
            if (callDetailBriefResponse.getCallDetail().getTsCall().getTaggedStaffsToShow() != null) {
                tv_tagged_staff.setText(callDetailBriefResponse.getCallDetail().getTsCall().getTaggedStaffsToShow().replaceAll(",", ", "));
            } else {
                String tagDesc = "";
                if (callDetailBriefResponse.getCallDetail().getTsCall().getTagStaffs() != null) {
                    List<String> distinctStaffId = new ArrayList<>();
                    for (TagStaffs staff : callDetailBriefResponse.getCallDetail().getTsCall().getTagStaffs()) {
                        if (!TextUtils.isEmpty(staff.getStaffId()) && !distinctStaffId.contains(staff.getStaffId())) {
                            distinctStaffId.add(staff.getStaffId());
                        }
                    }

                    List<TagStaffs> modifiedTagStaffs = DBHelper.getTaggedStaffList(DBAdapter.openDataBase(), TextUtils.join(",", distinctStaffId), "");
                    for (TagStaffs tagStaff : modifiedTagStaffs) {
                        String staffDesc = tagStaff.getStaffDesc();
                        if (tagStaff.getStaffId() != null && !"0".equalsIgnoreCase(tagStaff.getStaffId().trim()) && !"".equalsIgnoreCase(tagStaff.getStaffId().trim()))
                            tagDesc = tagDesc + "," + staffDesc;
                    }
                }
                if (tagDesc.startsWith(",")) {
                    tagDesc = !TextUtils.isEmpty(tagDesc) ? tagDesc.substring(1).replaceAll(",", ", ") : "";
                    tv_tagged_staff.setText(tagDesc);
                } else {
                    tagDesc = !TextUtils.isEmpty(tagDesc) ? tagDesc.replaceAll(",", ", ") : "";
                    tv_tagged_staff.setText(tagDesc);
                }
            }
            tv_open_remarks.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCloseRemark()));

            tv_close_remarks.setText(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCloseRemark()));
            // Each date is converted in its own try so one unparseable value does not stop the
            // others. A null value leaves the view's earlier text in place.
            if (callDetailBriefResponse.getCallDetail().getTsCall().getDateTimeIn() != null) {
                try {
                    tv_call_reg_time.setText(Utils.convertTZFormatToLocalFormat(callDetailBriefResponse.getCallDetail().getTsCall().getDateTimeIn()));
                } catch (Exception e) {
                    
                }

            }
            if (callDetailBriefResponse.getCallDetail().getTsCall().getDateTimeOut() != null) {
                try {
                    tv_call_close_time.setText(Utils.convertTZFormatToLocalFormat(callDetailBriefResponse.getCallDetail().getTsCall().getDateTimeOut()));
                } catch (Exception e) {
                    
                }
            }
            if (callDetailBriefResponse.getCallDetail().getTsCall().getLastUpdateDate() != null) {
                tv_last_update_time.setText(Utils.convertTZFormatToLocalFormat(callDetailBriefResponse.getCallDetail().getTsCall().getLastUpdateDate()));
            }
        } catch (Exception e) {
            
        }


    }

    /**
     * Sorts newest first by parsing action times as dd/MM/yyyy HH:mm after replacing T with a
     * space; a pair that fails to parse compares as equal and keeps its order. Old rows are
     * removed before adding so a refetch after an update does not duplicate them.
     */
    private void setCallHistory() {

        final List<CallHistory> history = callDetailBriefResponse.getCallDetail().getCallHistory();

        // first sort the call history model
        Collections.sort(history, new Comparator<CallHistory>() {
            @Override
            public int compare(CallHistory lhs, CallHistory rhs) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                try {
                    return format.parse(rhs.getActionTime().replace("T", " ")).compareTo(format.parse(lhs.getActionTime().replace("T", " ")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        if (history != null && history.size() >= 1) {
            ((TextView) findViewById(R.id.tv_call_history)).setVisibility(View.VISIBLE);
            if (tv_call.getChildCount() > 0) {
                tv_call.removeAllViews();
            }
            for (CallHistory model : history) {

                View view = LayoutInflater.from(this).inflate(R.layout.layout_job_glitch_hisory, null);

                TextView tvLeftTop = (TextView) view.findViewById(R.id.tvLeftTop);
                TextView tvLeftCenter = (TextView) view.findViewById(R.id.tvLeftCenter);
                TextView tvRightTop = (TextView) view.findViewById(R.id.tvRightTop);
                TextView tvRightCenter = (TextView) view.findViewById(R.id.tvRightCenter);
                ImageView ivCallStatus = (ImageView) view.findViewById(R.id.ivCallStatus);
                RelativeLayout rlIvCallStatus = (RelativeLayout) view.findViewById(R.id.rlIvCallStatus);

                tvLeftTop.setText(Utils.convertTZFormatToLocalFormat(Utils.getNonNullString(model.getActionTime())));

                tvRightTop.setText(ComplainModelWrapper.convertJobActionToActionLabel(Utils.getNonNullString(model.getAction())));

                tvLeftCenter.setText(Utils.getNonNullString(model.getLoggedBy()));

                // Builds the right-hand text as assignee, reason, a blank line and remarks,
                // skipping empty parts. For example, assignee "Tech 1", no reason and remarks
                // "Fixed" give "Tech 1", an empty line, then "Fixed".
                StringBuilder details = new StringBuilder();
                if (!TextUtils.isEmpty(model.getAssignedTo())) {
                    details.append(Utils.getNonNullString(model.getAssignedTo()) + "\n");
                }
                if (!TextUtils.isEmpty(model.getReasonDesc())) {
                    details.append(Utils.getNonNullString(model.getReasonDesc()) + "\n");
                }


                details.append("\n");
                if (!TextUtils.isEmpty(model.getRemarks())) {
                    details.append(model.getRemarks() + "\n");
                }
                // The status icon appears only when the status maps to a non-zero drawable; an
                // empty or unknown status hides the icon container.
                if (!TextUtils.isEmpty(model.getStatus())) {
                    int drawableIcon = ComplainModelWrapper.convertJobActionToDrawable(model.getStatus());
                    if (drawableIcon != 0) {
                        rlIvCallStatus.setVisibility(View.VISIBLE);
                        ivCallStatus.setImageResource(drawableIcon);
                    } else {
                        rlIvCallStatus.setVisibility(View.GONE);
                    }
                } else {
                    rlIvCallStatus.setVisibility(View.GONE);
                }

                tvRightCenter.setText(Utils.getNonNullString("" + details));
                tv_call.addView(view);

            }
        }

        // Every TAG entry's remarks are appended to the tagged-staff text with a comma. This
        // relies on setUIValues having reset that text first; getJobDetailsFromIntent does that
        // before each history fetch.
        for (CallHistory model : history) {
            String taggedTexteViewText = Utils.getNonNullString(tv_tagged_staff.getText().toString());
            if (model.getAction().equalsIgnoreCase("TAG")){
                if (!TextUtils.isEmpty(taggedTexteViewText)) {
                    tv_tagged_staff.setText(taggedTexteViewText + ", " + Utils.getNonNullString(model.getRemarks()));
                } else {
                    tv_tagged_staff.setText(Utils.getNonNullString(model.getRemarks()));
                }
            }
        }
    }

    /**
     * Same newest-first sort as the call history, on audit dates with null dates turned into empty
     * strings. Rows are cleared and rebuilt, and the status icon is always hidden for audit rows.
     */
    private void setGSRHistory() {

        final List<GSRHistory> history = callDetailBriefResponse.getCallDetail().getGSRHistory();

        Collections.sort(history, new Comparator<GSRHistory>() {
            @Override
            public int compare(GSRHistory lhs, GSRHistory rhs) {
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                try {
                    return format.parse(Utils.getNonNullString(rhs.getAuditDate())).compareTo(format.parse(Utils.getNonNullString(lhs.getAuditDate())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });

        if (history != null && history.size() >= 1) {
            ((TextView) findViewById(R.id.tv_gsr_history)).setVisibility(View.VISIBLE);
            if (tv_gsr.getChildCount() > 0) {
                tv_gsr.removeAllViews();
            }

            for (GSRHistory model : history) {

                View view = LayoutInflater.from(this).inflate(R.layout.layout_job_glitch_hisory, null);

                TextView tvLeftTop = (TextView) view.findViewById(R.id.tvLeftTop);
                TextView tvLeftCenter = (TextView) view.findViewById(R.id.tvLeftCenter);
                TextView tvRightTop = (TextView) view.findViewById(R.id.tvRightTop);
                TextView tvRightCenter = (TextView) view.findViewById(R.id.tvRightCenter);
                TextView tvRightBottom = (TextView) view.findViewById(R.id.tvRightBottom);
                ImageView ivCallStatus = (ImageView) view.findViewById(R.id.ivCallStatus);
                RelativeLayout rlIvCallStatus = (RelativeLayout) view.findViewById(R.id.rlIvCallStatus);

                // Present ratings are joined with " ~ ", and only the fifth has no trailing
                // separator. For example, ratings 4 and 5 with the rest null give "4 ~ 5 ~ ".
                StringBuilder gsrRating = new StringBuilder();
                if (model.getRating1() != null) {
                    gsrRating.append(model.getRating1() + " ~ ");
                }
                if (model.getRating2() != null) {
                    gsrRating.append(model.getRating2() + " ~ ");
                }
                if (model.getRating3() != null) {
                    gsrRating.append(model.getRating3() + " ~ ");
                }
                if (model.getRating4() != null) {
                    gsrRating.append(model.getRating4() + " ~ ");
                }
                if (model.getRating5() != null) {
                    gsrRating.append(model.getRating5());
                }

                tvLeftTop.setText(Utils.convertTZFormatToLocalFormat(Utils.getNonNullString(model.getAuditDate())));
                tvLeftCenter.setText(Utils.getNonNullString(model.getAuditor()));
                tvRightTop.setText(Utils.getNonNullString(gsrRating.toString()));
                // Overall rating and remarks lines collapse when empty, so a row with only ratings
                // shows just the top two lines.
                tvRightCenter.setVisibility(TextUtils.isEmpty(model.getOverallRating()) ? View.GONE : View.VISIBLE);
                tvRightCenter.setText(Utils.getNonNullString(model.getOverallRating()));
                tvRightBottom.setVisibility(TextUtils.isEmpty(model.getRemarks()) ? View.GONE : View.VISIBLE);
                tvRightBottom.setText(Utils.getNonNullString(model.getRemarks()));

                rlIvCallStatus.setVisibility(View.GONE);

                tv_gsr.addView(view);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs again on every resume because the global settings are checked before the
            // live-update receiver is registered. RECEIVER_NOT_EXPORTED limits that receiver to
            // broadcasts from this app.
            if (EvnoDexApplication.mGeneralSettingsModel == null ||
                    EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                    EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
                finish();
                return;
            }
            registerReceiver(jobdetailUpdateReciever, new IntentFilter("android.intent.signalr.details"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Each job action follows the same steps: close the popup, show an error dialog (whose OK
        // finishes the screen) if no job is loaded, then open the matching screen with the current
        // TsCall as TS_CALL.
        if (v == callClose) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }
            Intent intent = new Intent(this, CloseJobConsoleActivity.class);
            intent.putExtra("TS_CALL", callDetailBriefResponse.getCallDetail().getTsCall());
            startActivity(intent);

        } else if (v == callPark) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }
            Intent intent = new Intent(this, ParkJobConsoleActivity.class);
            intent.putExtra("TS_CALL", callDetailBriefResponse.getCallDetail().getTsCall());
            intent.putExtra("CALL_ASSIGNED_TO", assignedTo);
            intent.putExtra("SKILL_ID_JOB_INTENT", skillId);
            startActivity(intent);

        } else if (v == callReassign) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }
            Intent intent = new Intent(this, ReAssignJobConsoleActivity.class);
            intent.putExtra("TS_CALL", callDetailBriefResponse.getCallDetail().getTsCall());
            intent.putExtra("CALL_ASSIGNED_TO", assignedTo);
            intent.putExtra("SKILL_ID_JOB_INTENT", skillId);
            startActivity(intent);

        } else if (v == callTag) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }
            Intent intent = new Intent(this, TagStaffJobConsoleActivity.class);
            intent.putExtra("TS_CALL", callDetailBriefResponse.getCallDetail().getTsCall());
            startActivity(intent);

        } else if (v == callReopen) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }
            Intent intent = new Intent(this, ReopenJobConsoleActivity.class);
            intent.putExtra("TS_CALL", callDetailBriefResponse.getCallDetail().getTsCall());
            intent.putExtra("SKILL_ID_JOB_INTENT", skillId);
            startActivity(intent);

        } else if (v == callReset) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }
            Intent intent = new Intent(this, ResetJobConsoleActivity.class);
            intent.putExtra("TS_CALL", callDetailBriefResponse.getCallDetail().getTsCall());
            // The reset screen also receives the attachment count parsed as an int.
            intent.putExtra("NO_IMAGES", Integer.parseInt(Utils.getNonNullIntegerString(callDetailBriefResponse.getCallDetail().getTsCall().getAttachmentCount())));
            startActivity(intent);

        } else if (v == callGlitch) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }

            // Copy to glitch does not open a screen here; performCopyToGlitch either broadcasts
            // directly or waits for a guest lookup.
            performCopyToGlitch();

        } else if (v == callManualWO) {
            dismissActionDialog();
            if (callDetailBriefResponse == null) {
                showErrorDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNKNOWN_ERROR"));
                return;
            }

            perfromCallManuallWO(callDetailBriefResponse.getCallDetail().getTsCall());

        } else if (v == fabCamera) {
            startCameraActivity();
        } else if (v == fabGallery) {
            startGalleryActivity();
        } else if (v == fabDocument) {
            startPDFActivity();
        } else if (v == fabRemarks) {
            displayRemarksAlert();
        } else if (v == backBtnLL) {
            sendBroadcastAndFinish();
        }else if(v==btn_action){
            showCallActionDialog();
        }
    }

    /**
     * Caller 0 tells the job console to reopen and Constant.My_JOB_CALLER tells the my-job
     * console; any other caller, including the default -1, just returns RESULT_OK and finishes.
     */
    private void sendBroadcastAndFinish() {

        // Broadcast it to JOB CONSOLE & MY JOB CONSOLE
        if (caller == 0) {
            Intent intentNew = new Intent("BROADCAST_JOB_CONSOLE_OPEN");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentNew);
        } else if (caller == Constant.My_JOB_CALLER) {
            Intent intentNew1 = new Intent("BROADCAST_MY_JOB_CONSOLE_OPEN");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentNew1);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // Cancelled or failed results are ignored for every request code, including a preview that
        // closed without deleting.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case PICK_FROM_CAMERA:
                onCaptureImageResult();
                break;
            case SELECT_PDF_REQ:
                createPDFFileInDirectory(data);
                break;
            case PICK_FROM_GALLERY:
                setGalleryImageSelected(data);
                break;
            case ATT_PREVIEW_REQ:
                // The preview screen returns the id of the attachment the user deleted; it is
                // parsed as an int and sent as a delete update.
                if (data != null && data.hasExtra("INTENT_DEL_IMAGE_ID")) {
                    // delete an attachment
                    String delAttachmentId = Utils.getNonNullIntegerString(data.getStringExtra("INTENT_DEL_IMAGE_ID"));
                    removeAttachmentAndUpdate(Integer.parseInt(delAttachmentId));
                }
                break;
        }
    }

    /**
     * Non-empty remarks take precedence: the remarks operation is used and the attachment list is
     * ignored. Otherwise a non-empty list becomes an attachment operation. With checkDeleteStatus,
     * only attachments flagged deleted are sent, and the loop stops at the first one. On success
     * the returned job is rebuilt through getJobDetailsFromIntent, which also refetches both
     * histories.
     */
    private void updateComplainForRemarksOrAttachments(
            TsCall call,
            String strRemarks,
            List<AttachmentV2> list,
            boolean checkDeleteStatus) {
        NewComplainRequest request = ComplainModelWrapper.getComplainRequestObjectFromTsCall(call);

        if (!TextUtils.isEmpty(strRemarks)) {
            // if strRemarks is not empty, set strRemarks in newAttachmentList
            request.setOperation(Constant.OPERATION_ADD_REMARKS_V2); // 7 for remarks
            request.setRemarks(strRemarks);
        } else if (list != null && list.size() > 0) {
            // set it as newAttachmentList
            request.setOperation(Constant.OPERATION_ADD_ATTACHMENTS_V2); // 8 for attachments
            if (checkDeleteStatus) {
                List<AttachmentV2> deletedUpdatedList = new ArrayList<>();
                for (AttachmentV2 attachment : list) {
                    if (attachment.isDeleted()) {
                        deletedUpdatedList.add(attachment);
                        break;
                    }
                }
                request.setAttachments(deletedUpdatedList);
            } else {
                request.setAttachments(list);
            }
        }

        try {
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(request));

            String URL_ComplainService = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String updateComplainAttachRemarksSuffix = "Complain/Complain_Update";
            updateComplainAttachRemarksSuffix = URL_ComplainService + updateComplainAttachRemarksSuffix;


            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, updateComplainAttachRemarksSuffix,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!checkIfResponseNotNull(response)) {
                                return;
                            }

                            Gson gson = new Gson();
                            ComplainUpdateResponse updateResponse = gson.fromJson(response.toString(), ComplainUpdateResponse.class);

                            // convert ComplainService response to OLTPResponse
                            GetCallConsoleResponse oltpResponse = new GetCallConsoleResponse();
                            List<Complain> completeComplainList = new ArrayList<>();
                            if (updateResponse.getResult() != null) {
                                completeComplainList.add(updateResponse.getResult().getOLTPData());
                            }
                            oltpResponse.setResult(completeComplainList);

                            if (!isResponseSuccess(updateResponse)) {
                                return;
                            }

                            JobsResponse response1 = ComplainModelWrapper.createJobResponseFromComplainResponse(oltpResponse);
                            // Rights and floating buttons are refreshed from the returned job
                            // before the screen is rebuilt, so a job that just closed loses its
                            // add buttons.
                            if(response1 != null && response1.getCallList() != null && response1.getCallList().get(0) != null){
                                ComplainModelWrapper.setActionRightsForComplain(response1.getCallList().get(0));
                                manageFloatingButtons(response1.getCallList().get(0));

                                getJobDetailsFromIntent(response1.getCallList().get(0));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            handleGenericVolleyErrors(error);
                        }
                    });
            hitVolleyRequest(jsonObjectRequest, TAG);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog is dismissed before validating, so an empty remark just closes it without a
     * message. Whitespace-only text is not empty and is sent as a remark.
     */
    private void displayRemarksAlert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.alert_add_remarks, null);
        alertDialog.setView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.headerTV);
        final EditText etContent = (EditText) view.findViewById(R.id.etContent);
        TextView positiveButton = (TextView) view.findViewById(R.id.yes);
        TextView negativeButton = (TextView) view.findViewById(R.id.no);

        tvHeader.setText(Constant.LabelMap.get("REMARKS"));
        etContent.setHint(Constant.LabelMap.get("PH_ENTER_REMARK"));
        positiveButton.setText(Constant.LabelMap.get("BTN_OK"));
        negativeButton.setText(Constant.LabelMap.get("BTN_CANCEL"));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // first check if a remark was entered
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    return;
                }
                if (callDetailBriefResponse == null ||
                        callDetailBriefResponse.getCallDetail() == null ||
                        callDetailBriefResponse.getCallDetail().getTsCall() == null) {
                    return;
                }

                updateComplainForRemarksOrAttachments(
                        callDetailBriefResponse.getCallDetail().getTsCall(),
                        etContent.getText().toString(),
                        null,
                        false);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds the message as msg, the attachment name and a question mark separated by spaces. Yes
     * deletes the given attachment when isDelete is true and copies to glitch otherwise. Tapping
     * outside does not cancel it.
     */
    private void showConfirmationDialog(String title, String msg,boolean isDelete,String attachmentId,String attachmentName) {
        final Dialog popUpyesNoDialog = new Dialog(this);
        popUpyesNoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpyesNoDialog.setContentView(R.layout.pop_up_dialog_yes_no);
        popUpyesNoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tvHeader = (TextView) popUpyesNoDialog.findViewById(R.id.headerTV);
        tvHeader.setText(title);
        tvHeader.setVisibility(View.VISIBLE);

        TextView tvMSg = (TextView) popUpyesNoDialog.findViewById(R.id.listTextView);
        tvMSg.setText(msg+" "+attachmentName+" "+"?");

        TextView tvYes = (TextView) popUpyesNoDialog.findViewById(R.id.yes);
        tvYes.setText(Constant.LabelMap.get("BTN_YES"));
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyesNoDialog.dismiss();
                if(isDelete){
                     removeAttachmentAndUpdate(Integer.parseInt(Utils.getNonNullIntegerString(attachmentId)));
                }else{
                    performCopyToGlitch();
                }

            }
        });

        TextView tvNO = (TextView) popUpyesNoDialog.findViewById(R.id.no);
        tvNO.setText(Constant.LabelMap.get("BTN_NO"));
        tvNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpyesNoDialog.dismiss();
            }
        });

        popUpyesNoDialog.setCanceledOnTouchOutside(false);
        popUpyesNoDialog.show();
    }

    /**
    *
    *implement copy to glitch
     */
    private void performCopyToGlitch(){

        // If the job has a guest, an async guest lookup is started (page 1, size 10, with
        // reservations) and onRecievedResult finishes the copy. Otherwise the broadcast is sent at
        // once with property, de-duplicated tag staff ids and description id, and the screen
        // closes. For example, staff ids 3, 3 and 8 are sent as "3,8".
        Intent intent = new Intent("android.intent.new.glitch");
        Bundle sendBundle = new Bundle();
        sendBundle.putString("LOCATION_ID", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getLocationId()));
        if (!TextUtils.isEmpty(callDetailBriefResponse.getCallDetail().getTsCall().getGuestId())) {
            GuestSearchRequest searchGuestRequest = new GuestSearchRequest();
            searchGuestRequest.setGuestId(Integer.parseInt(Utils.getNonNullIntegerString(callDetailBriefResponse.getCallDetail().getTsCall().getGuestId())));
            searchGuestRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId()).trim())));
            searchGuestRequest.setSendReservations(true);
            searchGuestRequest.setPageNumber(1);
            searchGuestRequest.setPageSize(10);
            CommonNetworkCalls.getInstance().sendGuestDetailsRequest(this, searchGuestRequest, "JobConsoleFragment", this);
            return;
        } else {
            sendBundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId()));
            if (callDetailBriefResponse.getCallDetail().getTsCall().getTagStaffs() != null) {

                List<String> distinctStaffId = new ArrayList<>();
                for (TagStaffs staff : callDetailBriefResponse.getCallDetail().getTsCall().getTagStaffs()) {
                    if (!TextUtils.isEmpty(staff.getStaffId()) && !distinctStaffId.contains(staff.getStaffId())) {
                        distinctStaffId.add(staff.getStaffId());
                    }
                }

                sendBundle.putString("TAG_STAFFS", TextUtils.join(",", distinctStaffId));
            }
            sendBundle.putString("DESCRIPTION_ID", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCallDescriptionId()));
            intent.putExtra("COPY_JOB_GLITCH", sendBundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
    //----perfromCallManuallWO
    private void perfromCallManuallWO(TsCall tsCall){
        // Sends category, complaint id and property id to Complain_EnableKMT. The ids are parsed
        // before the try, so a non-numeric call number throws here. Any non-null response shows
        // the done dialog.
        NewComplainRequest request=new NewComplainRequest();
        request.setCategoryId(new Integer(Utils.getNonNullIntegerString(tsCall.getCategoryCode())) );
        request.setComplainId(new Long(tsCall.getCallNumber()));
        request.setPropertyId(new Integer(Utils.getNonNullIntegerString(tsCall.getPropertyId())));

        try{
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(request));
            Log.i("Jobdetails","request details"+jsonObject.toString());

            String url_complain_service = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String completeUrl = url_complain_service+"Complain/Complain_EnableKMT";

            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, completeUrl, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            dismissProgressDialog();
                            if(!checkIfResponseNotNull(response)){
                                return;
                            }
                            showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            handleGenericVolleyErrors(error);
                        }
                    });
            hitVolleyRequest(jsonObjectRequest, TAG);

        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * Called with the guest lookup result from performCopyToGlitch; a null model is replaced by an
     * empty one so the broadcast still carries location, property, description and the job's guest
     * id. Tagged staff come from getTaggedStaffIds and are only added when getTagStaffs is
     * non-null.
     */
    @Override
    public void onRecievedResult(LocationGuestModel model) {
        Intent intent = new Intent("android.intent.new.glitch");
        Bundle sendBundle = new Bundle();

        if (model == null) {
            model = new LocationGuestModel();
        }

        sendBundle.putString("LOCATION_ID", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getLocationId()));
        model.setGuestID(Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getGuestId()));

        // Set Tagged Staffs from the Job before sending it to glitch
        if (callDetailBriefResponse.getCallDetail().getTsCall().getTagStaffs() != null) {
            List<String> distinctStaffId = new ArrayList<>();
            for (TagStaffs staff : callDetailBriefResponse.getCallDetail().getTsCall().getTagStaffs()) {
                if (!TextUtils.isEmpty(staff.getStaffId()) && !distinctStaffId.contains(staff.getStaffId())) {
                    distinctStaffId.add(staff.getStaffId());
                }
            }
            model.setTaggedStaff(TextUtils.join(",", callDetailBriefResponse.getCallDetail().getTsCall().getTaggedStaffIds()));
            sendBundle.putString("TAG_STAFFS", TextUtils.join(",", callDetailBriefResponse.getCallDetail().getTsCall().getTaggedStaffIds()));
        }
        sendBundle.putParcelable("INTENT_LOCATION_MODEL", model);
        sendBundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getPropertyId()));
        sendBundle.putString("DESCRIPTION_ID", Utils.getNonNullString(callDetailBriefResponse.getCallDetail().getTsCall().getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH", sendBundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered, for example when initUI finished
        // before onResume ran, throws IllegalArgumentException; it is caught here, and
        // super.onDestroy always runs in finally.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(jobsReceiver);

            if(jobdetailUpdateReciever != null) {
                unregisterReceiver(jobdetailUpdateReciever);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            super.onDestroy();
        }
    }

    /**
     * @param title Title
     * @param msg   Description or error
     */
    protected void showErrorDialog(String title, String msg) {
        // The dialog cannot be cancelled, and its only button finishes the activity, so every use
        // of this method ends the screen.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(msg);
        // Setting OK Button
        alertDialog.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                JobDetailsActivity.this.finish();
            }
        }).create()
                .show();
    }

    /**
     * Opens the PDF viewer for the given list with results routed as ATT_PREVIEW_REQ, so a delete
     * made there comes back through onActivityResult. INTENT_SHOW_DEL_ICON is added as true
     * exactly when isDeleteActionRightRestrictedForJobConsole returns true.
     */
    private void openPDFFile(List<AttachmentObjects> imageUserList) {
        Intent intent = new Intent(this, LoadPdfActivity.class);
        intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
        intent.putExtra("ATTACHMENT_LIST", (ArrayList<AttachmentObjects>) imageUserList);
        if (isDeleteActionRightRestrictedForJobConsole(callDetailBriefResponse.getCallDetail().getTsCall())) {
            intent.putExtra("INTENT_SHOW_DEL_ICON", true);
        }
        startActivityForResult(intent, ATT_PREVIEW_REQ);
    }

    // Listeners
    @Override
    public void onAttachmentClicked(int id) {

        // Taps wait for storage permission; the first tap may only request it. The row is found by
        // id, and a row whose bytes have not been downloaded yet, or an id with no match, is
        // ignored. The bytes are written as job_details_<id>.<extension>, for example
        // job_details_345.<ext>, and that path is stored on the row.
        if (!checkPermissionForExternalStorage()) {
            requestPermissionForExternalStorage();
        } else {
            String path="";
            String ImageExtension = "";
            ArrayList<AttachmentObjects> imageList = new ArrayList<>();
            AttachmentObjects imageObjcet = new AttachmentObjects();
            if(callDetailBriefResponse != null && callDetailBriefResponse.getCallDetail() != null && callDetailBriefResponse.getCallDetail().getAttachmentObjects() != null) {
                for (AttachmentObjects item : callDetailBriefResponse.getCallDetail().getAttachmentObjects()) {
                    if (item.getID().equalsIgnoreCase(""+id)) {
                        // found match
                        imageObjcet = item;
                        break;
                    }
                }

                if(TextUtils.isEmpty(imageObjcet.getData())){
                    return;
                }

                String FileName = "job_details_"+imageObjcet.getID()+"."+AttachmentUtils.getExtension(imageObjcet.getFileName());
                path = saveFile(Base64.decode(imageObjcet.getData(), Base64.DEFAULT), FileName);
                imageObjcet.setSavedFilePath(path);

                // Images open in the pager as a one-item list starting at index 0, PDFs open in
                // the app's viewer, and anything else goes to an external app.
                if (AttachmentUtils.isURLImage(imageObjcet.getFileName())) {
                    AttachmentObjects imageObjcetlocal = new AttachmentObjects();
                    imageObjcetlocal.setFileName(Utils.getNonNullString(imageObjcet.getFileName()));
                    imageObjcetlocal.setFileId(Utils.getNonNullString(imageObjcet.getID()));
                    imageObjcetlocal.setSavedFilePath(Utils.getNonNullString(imageObjcet.getSavedFilePath()));
                    imageList.add(imageObjcetlocal);
                }

                if (AttachmentUtils.isURLImage(imageObjcet.getFileName())) {
                    Intent intent = new Intent(this, ImagesViewPagerActivity.class);
                    intent.putExtra("ATTACHMENT_LIST", imageList);
                    intent.putExtra("CURRENT_IMG_NO", 0);
                    intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                    if (isDeleteActionRightRestrictedForJobConsole(callDetailBriefResponse.getCallDetail().getTsCall())) {
                        intent.putExtra("INTENT_SHOW_DEL_ICON", true);
                    }
                    startActivityForResult(intent, ATT_PREVIEW_REQ);
                } else if (imageObjcet.getFileName().toLowerCase().contains(".pdf")) {
                    AttachmentObjects imageObjcetlocal = new AttachmentObjects();
                    imageObjcetlocal.setFileName(Utils.getNonNullString(imageObjcet.getFileName()));
                    imageObjcetlocal.setFileId(Utils.getNonNullString(imageObjcet.getID()));
                    imageObjcetlocal.setSavedFilePath(Utils.getNonNullString(imageObjcet.getSavedFilePath()));
                    imageList.add(imageObjcetlocal);
                    openPDFFile(imageList);
                } else {
                    path = imageObjcet.getSavedFilePath();
                    ImageExtension = imageObjcet.getFileName();
                    Uri uri;
                    File file = new File(path);
                    // From API 24, file URIs cannot be shared with other apps, so a FileProvider
                    // content URI with read permission is used; older versions pass the file URI
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this,
                                "com.evnodex.android.fileProvider",
                                file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // The MIME type is built from the text after the last dot, for example
                        // report.docx gives application/docx. If no app handles it and the name
                        // ends in doc, application/msword is tried once before showing the error
                        // toast.
                        intent.setDataAndType(uri, "application/" + imageObjcet.getFileName().substring(imageObjcet.getFileName().lastIndexOf(".") + 1));
                        intent.putExtra(Intent.EXTRA_TITLE, imageObjcet.getFileName());
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        if (ImageExtension.toLowerCase().endsWith("doc")) {
                            try {
                                intent.setDataAndType(uri, "application/msword");
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(getBaseContext(), Constant.LabelMap.get("ERR_UNABLE_OPEN_FILE"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getBaseContext(), Constant.LabelMap.get("ERR_UNABLE_OPEN_FILE"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void onAttachmentLongClicked(int id, String attachmentName) {
        // Same id lookup as a tap, and an attachment must be downloaded before it can be deleted.
        // The confirmation dialog appears only when isDeleteActionRightRestrictedForJobConsole
        // returns false.
        AttachmentObjects imageObjcet = new AttachmentObjects();

        if (callDetailBriefResponse != null && callDetailBriefResponse.getCallDetail() != null && callDetailBriefResponse.getCallDetail().getAttachmentObjects() != null) {
            for (AttachmentObjects item : callDetailBriefResponse.getCallDetail().getAttachmentObjects()) {
                if (item.getID().equalsIgnoreCase("" + id)) {
                    imageObjcet = item;
                    break;
                }
            }

            if (TextUtils.isEmpty(imageObjcet.getData())) {
                return;
            }

            if (callDetailBriefResponse != null && callDetailBriefResponse.getCallDetail() != null && callDetailBriefResponse.getCallDetail().getTsCall() != null) {
                // First check if this action is supported on the Job
                if (isDeleteActionRightRestrictedForJobConsole(callDetailBriefResponse.getCallDetail().getTsCall())) {
                    return;
                } else {
                    showConfirmationDialog(Constant.LabelMap.get("WARNING"),Constant.LabelMap.get("DELETE_CONFIRM"),true, imageObjcet.getID(),attachmentName);
                }

            }
        }
    }



    /**
     * Counts the attachments on the current call, with a null list counting as 0. The camera file
     * is numbered from this, for example 2 existing attachments give JOB_Detail_and_3.jpg.
     */
    private int getExistingAttachmentSize() {
        return callDetailBriefResponse.getCallDetail().getTsCall().getAttachmentV2List() != null ? callDetailBriefResponse.getCallDetail().getTsCall().getAttachmentV2List().size() : 0;
    }


    private void startCameraActivity() {

        // Camera permission is checked before storage, and both requests use the camera request
        // code. After a grant the camera is not started automatically, so the user taps again.
        if (!PermissionUtils.checkPermissionForCamera(this)) {
            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(EvnoDexApplication.getContext(), "com.evnodex.android.fileProvider", AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "JOB_Detail_and_", getExistingAttachmentSize()+1, ".jpg")));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "JOB_Detail_and_", getExistingAttachmentSize()+1, ".jpg")));
            }
            try {
                // return-data is an extra the camera app may read; the photo itself is written to
                // the EXTRA_OUTPUT file, which onCaptureImageResult looks up by name.
                intent.putExtra("return-data", true);
                startActivityForResult(intent, PICK_FROM_CAMERA);
            } catch (ActivityNotFoundException e) {
                // Do nothing for now
            }

        }
    }

    private void startGalleryActivity() {
        // Uses the shared storage-permission helper with the gallery code; the chooser result
        // comes back as PICK_FROM_GALLERY.
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            try {
                intent.putExtra("return-data", true);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Uses the gallery permission code for storage. On API 21 and later the picker is limited to
     * application/pdf; older versions allow any type and rely on the extension check in
     * createPDFFileInDirectory.
     */
    private void startPDFActivity() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pdfIntent.setType("application/pdf");
            } else {
                pdfIntent.setType("*/*");
            }
            pdfIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivityForResult(Intent.createChooser(pdfIntent, Constant.LabelMap.get("LBL_ATTACHMENT_CHOOSE_APP")), SELECT_PDF_REQ);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Finds the captured photo by recomputing the same name used when the camera was launched.
     * This only matches while the attachment count is unchanged between launch and result; an
     * empty or missing folder stops silently.
     */
    private void onCaptureImageResult() {
        File lastModifiedFile = null;
        File dir = new File(Constant.EXTERNAL_PHOTO_FOLDER);

        if(dir.listFiles() == null || dir.listFiles().length == 0) {
            return;
        }

        for (File file : dir.listFiles()) {
            if (file.getName().equalsIgnoreCase("JOB_Detail_and_" + (getExistingAttachmentSize() + 1) + ".jpg")) {
                lastModifiedFile = file;
            }
        }

        if (lastModifiedFile == null || lastModifiedFile.getAbsolutePath() == null) {
            return;
        }

        if (!TextUtils.isEmpty(lastModifiedFile.getAbsolutePath())) {
            createAttachmentAndUpload(lastModifiedFile.getAbsolutePath());
        }
    }

    /**
     * Resolves the picked image to a file path through the MediaStore DATA column and uploads it.
     * A null cursor or an empty path does nothing.
     */
    private void setGalleryImageSelected(Intent data) {
        if (null == data) {
            return;
        }
        Uri originalUri = null;
        originalUri = data.getData();

        final String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(originalUri, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String imgPath = cursor.getString(columnIndex);
            cursor.close();
            if (!TextUtils.isEmpty(imgPath)) {
                createAttachmentAndUpload(imgPath);
            }
        }
    }

    /**
     * Reads the display name and size of the picked document. The name must end in lower-case
     * .pdf, so A.PDF is rejected, and the size may not exceed 10485760 bytes (10 × 1024 × 1024);
     * exactly that size is allowed. The content is copied into the photo folder under its display
     * name and uploaded from there, and any exception is printed and ends the upload.
     */
    private void createPDFFileInDirectory(Intent data) {
        if (null == data) {
            return;
        }

        try {
            Uri uri = data.getData();
            Cursor returnCursor =
                    getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            String pdfNameFromServer = new File(returnCursor.getString(nameIndex)).getName();
            long pdfSizeFromServer = returnCursor.getLong(sizeIndex);
            returnCursor.close();

            if (!pdfNameFromServer.endsWith(".pdf")) {
                Toast.makeText(this, Constant.LabelMap.get("ERR_PDF_FILE_FORMAT"), Toast.LENGTH_SHORT).show();
                return;
            }

            // 10 MB limit
            if (pdfSizeFromServer > 10485760L) {
                Toast.makeText(this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
                return;
            }
            AttachmentUtils.createEmptyPDF(pdfNameFromServer,"JOB_Detail_and_" , getExistingAttachmentSize()+1, ".pdf");
            AttachmentUtils.copyFileStreamInEmptyPDF(new File(Constant.EXTERNAL_PHOTO_FOLDER + pdfNameFromServer), uri, this);

            String pdfPath = Constant.EXTERNAL_PHOTO_FOLDER + pdfNameFromServer;
            if (!TextUtils.isEmpty(pdfPath)) {
                createAttachmentAndUpload(pdfPath);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps one file, with its name and Base64 content, in a one-item list and sends it with empty
     * remarks so updateComplainForRemarksOrAttachments takes the attachment branch.
     */
    private void createAttachmentAndUpload(String filePath) {
        List<AttachmentV2> newAttachmentList = new ArrayList<>();
        // create the model now
        AttachmentV2 newAttachment = new AttachmentV2();
        newAttachment.setFileName(AttachmentUtils.getFileName(Utils.getNonNullString(filePath)));
        newAttachment.setBase64String(AttachmentUtils.getBase64String(Utils.getNonNullString(filePath)));
        newAttachmentList.add(newAttachment);


        updateComplainForRemarksOrAttachments(
                callDetailBriefResponse.getCallDetail().getTsCall(),
                "",
                newAttachmentList,
                false);
    }

    /**
     * Rebuilds the V2 list from the current attachment rows, flags the entry with the matching id
     * as deleted, and sends it in delete mode. If no id matches, nothing is flagged and an empty
     * attachment list is sent.
     */
    private void removeAttachmentAndUpdate(int attachmentId) {
        List<AttachmentV2> newAttachmentList = new ArrayList<>();
        if (callDetailBriefResponse == null ||
                callDetailBriefResponse.getCallDetail() == null) {
            return;
        }

        if (callDetailBriefResponse != null &&
                callDetailBriefResponse.getCallDetail() != null) {
            // First fetch older list from Job Details
            newAttachmentList = AttachmentUtils.getV2AttachmentsFromAttachmentObjects(callDetailBriefResponse.getCallDetail().getAttachmentObjects());
        }
        for(AttachmentV2 modelObject: newAttachmentList)
        {
            if(modelObject.getCallRegAttachmentId() == attachmentId){
                modelObject.setDeleted(true);
            }
        }
        updateComplainForRemarksOrAttachments(
                callDetailBriefResponse.getCallDetail().getTsCall(),
                "",
                newAttachmentList,
                true);
    }

    private void showCallActionDialog() {
        // A new dialog is built on every open and stored in the shared field. Rights are refreshed
        // on the current call first, so the visibility checks below use flags from the latest job
        // state.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_job_action);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        Button dismissButton = (Button) dialog.findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button descButton = (Button) dialog.findViewById(R.id.btn_call_desc);
        TsCall callDetail = callDetailBriefResponse.getCallDetail().getTsCall();
        ComplainModelWrapper.setActionRightsForComplain(callDetail);
        descButton.setText("#" + callDetail.getCallNumberToDisplay() + " " + callDetail.getCallDescription());

        //close //isCloseAllowed
        callClose = (Button) dialog.findViewById(R.id.btn_close);
        // Close, park, reassign and reopen each need their allowed flag to be "true", the job not
        // sent to KMT, and the matching CALL_*_CLCON right key in the form
        // action_property_department_user. A button that fails these checks is hidden and gets no
        // listener.
        if ("true".equalsIgnoreCase(callDetail.getIsCloseAllowed()) && !callDetail.isSentToKMT() && Utils.isActionAllowed("CALL_CLO_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            callClose.setOnClickListener(JobDetailsActivity.this);
        } else callClose.setVisibility(View.GONE);
        //park
        callPark = (Button) dialog.findViewById(R.id.btn_park);
        if ("true".equalsIgnoreCase(callDetail.getIsParkAllowed()) && !callDetail.isSentToKMT() && Utils.isActionAllowed("CALL_PRK_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {

            // jobs with the priority of id 4 are not parked
            if(Utils.getNonNullString(callDetail.getPriority()).equalsIgnoreCase(DBHelper.getPriorityNameFromId(DBAdapter.openDataBase(), "4"))){
                callPark.setVisibility(View.GONE);
            }else{
                callPark.setOnClickListener(JobDetailsActivity.this);
            }

        } else callPark.setVisibility(View.GONE);
        //reassign
        callReassign = (Button) dialog.findViewById(R.id.btn_reassign);
        if ("true".equalsIgnoreCase(callDetail.getIsReassignAllowed()) && !callDetail.isSentToKMT() && Utils.isActionAllowed("CALL_RAS_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            callReassign.setOnClickListener(JobDetailsActivity.this);
        } else callReassign.setVisibility(View.GONE);
        //reopen
        callReopen = (Button) dialog.findViewById(R.id.btn_reopen);
        if ("true".equalsIgnoreCase(callDetail.getIsReopenAllowed()) && !callDetail.isSentToKMT() && Utils.isActionAllowed("CALL_ROPN_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            // Query calls never show reopen or tag, even when the user has the rights.
            if (callDetail.isQueryCall()) {
                callReopen.setVisibility(View.GONE);
            } else
                callReopen.setOnClickListener(JobDetailsActivity.this);
        } else callReopen.setVisibility(View.GONE);
        //reset
        callReset = (Button) dialog.findViewById(R.id.btn_reset);
        // Reset depends on status OPN instead of an allowed flag, and also needs the property's
        // reset setting.
        if ((Utils.getNonNullString(callDetail.getStatusCode()).equalsIgnoreCase("OPN")) && !callDetail.isSentToKMT() && (PropertyUtils.isResetAllowed(callDetail.getPropertyId())) && Utils.isActionAllowed("CALL_RST_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            callReset.setVisibility(View.VISIBLE);
            callReset.setOnClickListener(JobDetailsActivity.this);
        } else callReset.setVisibility(View.GONE);
        //tag
        callTag = (Button) dialog.findViewById(R.id.btn_tag);
        if (!Utils.isActionAllowed("CLCON_TS_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            callTag.setVisibility(View.GONE);
        } else {
            if (callDetail.isQueryCall()) {
                callTag.setVisibility(View.GONE);
            } else
                callTag.setOnClickListener(JobDetailsActivity.this);
        }

        //copy to glitch
        callGlitch = (Button) dialog.findViewById(R.id.btn_glitch);
            // Copy to glitch needs the glitch licence and module right for the job's property, the
            // glitch registration right with department "0", and the copy right for the job's
            // department.
            if (Utils.isLicenseAllowed("TTN_GLIT", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(callDetail.getPropertyId()))) &&
                    Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(callDetail.getPropertyId()))) &&
                    Utils.isActionAllowed("GREG_REG_GREG_" + callDetail.getPropertyId().trim() + "_" + "0" + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()) &&
                    Utils.isActionAllowed("COPY_GL_CLCON_" + callDetail.getPropertyId().trim() + "_" + callDetail.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                callGlitch.setOnClickListener(this);
            } else {
                callGlitch.setVisibility(View.GONE);
            }

        //Transfer to Work Order
        callManualWO = (Button) dialog.findViewById(R.id.btn_manual_wo);
        // The work-order button reads the call from the intent. It needs category "false", a
        // status different from the SHORT_NAME_CLS label, no work order (empty or the text
        // "null"), and a KMT licence. With category "false" but no intent call, the button keeps
        // its layout visibility and gets no listener.
        if (isKMTCategory != null) {
            if (isKMTCategory.equalsIgnoreCase("false")) {
                if (mTscall != null) {
                                Boolean hasKMTRights = PropertyUtils.isPropertyWithKMTLicense(mTscall.getPropertyId());
                                if (!mTscall.getStatusCode().equalsIgnoreCase(Constant.LabelMap.get("SHORT_NAME_CLS")) && (mTscall.getWorkorderId().equalsIgnoreCase("") || mTscall.getWorkorderId().equalsIgnoreCase("null")) && hasKMTRights) {
                                    callManualWO.setVisibility(View.VISIBLE);
                                    callManualWO.setOnClickListener(this);
                                } else {
                                    callManualWO.setVisibility(View.GONE);
                                }
                            }
            } else {
                callManualWO.setVisibility(View.GONE);
            }
        }else {
            callManualWO.setVisibility(View.GONE);
        }

        // Adding attachments and remarks is done through the floating buttons on this screen, so
        // these popup entries are always hidden here.
        View button = dialog.findViewById(R.id.btn_Add_Attachment);
        button.setVisibility(View.GONE);
        button = dialog.findViewById(R.id.btn_Add_Remarks);
        button.setVisibility(View.GONE);

        callClose.setText(Constant.LabelMap.get("BTN_CLOSE"));
        callPark.setText(Constant.LabelMap.get("BTN_PARK"));
        callReassign.setText(Constant.LabelMap.get("BTN_REASSIGN"));
        callReopen.setText(Constant.LabelMap.get("BTN_REOPEN"));
        callReset.setText(Constant.LabelMap.get("BTN_RESET"));
        callTag.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
        callGlitch.setText(Constant.LabelMap.get("BTN_COPY_TO_GLITCH"));
        dismissButton.setText(Constant.LabelMap.get("BTN_DISMISS"));
        callManualWO.setText(Constant.LabelMap.get("BTN_TO_WORKORDER"));

        // The first visible button in this order (glitch, tag, reopen, reset, reassign, park,
        // close) gets the bottom-rounded background. Manual WO gets the fully rounded one, and
        // when no action is visible the description button gets it instead.
        if (callGlitch.getVisibility() == View.VISIBLE) {
            callGlitch.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callTag.getVisibility() == View.VISIBLE) {
            callTag.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callReopen.getVisibility() == View.VISIBLE) {
            callReopen.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callReset.getVisibility() == View.VISIBLE) {
            callReset.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callReassign.getVisibility() == View.VISIBLE) {
            callReassign.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callPark.getVisibility() == View.VISIBLE) {
            callPark.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callClose.getVisibility() == View.VISIBLE) {
            callClose.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callManualWO.getVisibility() == View.VISIBLE) {
            callManualWO.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }else {
            descButton.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }
        dialog.show();
    }

    private void dismissActionDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * An empty or null escalation level gives no text. Level "0" gives the time from now (UTC)
     * until the next escalation, or no text when that time is missing. Any other level shows a
     * fixed 00:00. Exceptions leave the empty default.
     */
    private String getTimeLeft(TsCall model) {
        String time = "";
        if (model == null)
            return "";

        try {
            if (model.getEscalationLevel() == null || model.getEscalationLevel().equals("")) {
                time = "";
            } else if (model.getEscalationLevel().equals("0")) {
                if (model.getNextEscalationTime() == null || model.getNextEscalationTime().equals(""))
                    time = "";
                else {
                    time = TimeUtils.getTimeLeftForJobDetails(model.getNextEscalationTime(), TimeUtils.getCurrentUTCTimeStringInTZFormat());
                }
            } else {
                time = "00:00";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * OK sends RESET_SCREEN to the console picked by HomeActivity.WHICH_FRAGMENT: 3 for my jobs, 2
     * for the call console, 1 for new call. Any other value sends an empty action that none of the
     * filters shown here register. Because jobsReceiver listens for those three actions, the
     * broadcast also closes this screen.
     */
    private void showAlertFinishDialog(String headerMsg, String listMsgToShow) {
        final Dialog popUpyesNoDialog = new Dialog(this);
        popUpyesNoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popUpyesNoDialog.setContentView(R.layout.pop_up_dialog_ok);
        popUpyesNoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tvHeadeMsg = (TextView) popUpyesNoDialog.findViewById(R.id.headerTV);
        tvHeadeMsg.setText(headerMsg);
        tvHeadeMsg.setVisibility(View.VISIBLE);

        TextView tvContentMsg = (TextView) popUpyesNoDialog.findViewById(R.id.listTextView);
        tvContentMsg.setText(listMsgToShow);

        TextView tvOK = (TextView) popUpyesNoDialog.findViewById(R.id.ok);
        tvOK.setText(Constant.LabelMap.get("BTN_OK"));
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String action = "";
                if (HomeActivity.WHICH_FRAGMENT == 3) {
                    action = "android.intent.my.jobs";
                } else if (HomeActivity.WHICH_FRAGMENT == 2) {
                    action = "android.intent.call.console";
                } else if (HomeActivity.WHICH_FRAGMENT == 1) {
                    action = "android.intent.new.call";
                }
                Intent intent = new Intent(action);
                Bundle sendBundle = new Bundle();
                sendBundle.putBoolean("RESET_SCREEN", true);
                intent.putExtra("COPY_JOB_GLITCH", sendBundle);
                LocalBroadcastManager.getInstance(JobDetailsActivity.this).sendBroadcast(intent);
                popUpyesNoDialog.dismiss();
            }
        });

        popUpyesNoDialog.setCanceledOnTouchOutside(false);
        popUpyesNoDialog.show();
    }

}
