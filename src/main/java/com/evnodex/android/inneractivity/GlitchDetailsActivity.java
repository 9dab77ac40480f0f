/*
 * Shows a single glitch record passed in through the launching intent, lets the user manage its
 * attachments, and lets them start follow-up actions on it. initUI binds the views.
 * getGlitchDetailsFromIntent then wraps the Glitch in the glitchDetailResponse field, which most
 * methods read. It fills the screen and starts the requests for GSR audit rows and tagged staff;
 * attachment bytes are fetched later, one at a time, when the image adapter asks for them. Adding
 * or deleting an attachment posts the glitch to the register endpoint, and the returned glitch is
 * passed through getGlitchDetailsFromIntent again to rebuild the screen. An action dialog, gated
 * by per-property and per-department rights, opens the close, reopen, recovery, investigate and
 * tag screens, or copies the glitch into a new job by a local broadcast.
 */
package com.evnodex.android.inneractivity;

import android.Manifest;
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.DetailsImageAdapterV2;
import com.evnodex.android.apirequest.GlitchRegisterRequest;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apiresponse.AttachmentObjects;
import com.evnodex.android.apiresponse.Audits;
import com.evnodex.android.apiresponse.GSRHistory;
import com.evnodex.android.apiresponse.GSRHistoryResponseV2;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.GlitchAttachment;
import com.evnodex.android.apiresponse.GlitchDetail;
import com.evnodex.android.apiresponse.GlitchDetailResponse;
import com.evnodex.android.apiresponse.NewGlitchRegisterResponse;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.InputStreamVolleyRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.CommonNetworkCalls;
import com.evnodex.android.utilities.ICommonNetworkListener;
import com.evnodex.android.utilities.PermissionUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;
import com.evnodex.android.wrappers.GlitchModelWrapper;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the toolbar back area, the action button, the three attachment
 * FABs and the buttons of the action dialog. It receives attachment tap, long-tap and load
 * callbacks from DetailsImageAdapterV2, and receives the guest lookup result through
 * ICommonNetworkListener.
 */
public class GlitchDetailsActivity extends BaseActivity implements
        View.OnClickListener, DetailsImageAdapterV2.onAttachmentClicked, ICommonNetworkListener {

    private final String TAG = "GlitchDetailsActivity";
    /**
     * Request codes shared by permission and activity results. onRequestPermissionsResult does not
     * look at the code at all. startCameraActivity sends its storage request under
     * CAMERA_PERMISSION_REQUEST_CODE, and startPDFActivity reuses GALLERY_PERMISSION_REQUEST_CODE,
     * so the codes do not tell a grant's origin apart.
     */
    private final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 2;
    private final int PICK_FROM_CAMERA = 3;
    private final int GALLERY_PERMISSION_REQUEST_CODE = 4;
    private final int PICK_FROM_GALLERY = 5;
    private final int SELECT_PDF_REQ = 6;
    private final int ATT_PREVIEW_REQ = 7;

    /**
     * Built in memory from the intent's Glitch rather than fetched from the server, and replaced
     * wholesale each time getGlitchDetailsFromIntent runs. It stays null when the intent lacks the
     * GLITCH_DETAILS_INTENT_V2 extra. onClick, showGlitchActionDialog and the network callbacks
     * dereference it without a null check, so they need that extra to have been present.
     */
    private GlitchDetailResponse glitchDetailResponse;

    private TextView tv_VIP, tv_roomRate, tv_avgGSR, tv_guestName, tv_guestLocation, tv_temperament, tv_checkIn,
            tv_checkOut, tv_pastStaysCount, tv_pastGlitchCount, tv_Remarks, tv_Category, tv_Dept,
            tv_Logged_by, tv_Recovery_cost, tv_Tagged_staff, tv_Involved_staff, tv_glitch_reg_time,
            tv_glitch_close_time, tv_last_update_time, selectedCount;
    private ImageView tv_left;

    private LinearLayout ll_glitch_history, ll_glitch_gsr;
    private Button btn_action;

    private TableLayout bottomTabs;
    private FloatingActionButton fabCamera, fabGallery, fabDocument;
    private LinearLayout backBtnLL;
    private Dialog dialog;
    private Button glitchClose, glitchReopen, glitchRecovery, glitchInvestigate,
            glitchTag, createJob;
    public TextView tvPropertyLocationName, tvGlitchNo, tvGuestName, tvGlitchDescription, tvStaffName, tvDate,
            tvInvCount, tvRecoveryAmount;
    public ImageView ivGuestType, ivAttachment, ivGlitchStatus, ivNotes;
    public RelativeLayout rlInvestigation, rlLeftInv, rlIvAttachment, rlLeftLocation, rlIvRecovery, rlRightRecoveryAmount;
    private AlphaAnimation fullAlpha, blurAlpha;
    private DetailsImageAdapterV2 detailsImageAdapterV2;
    private LinearLayout imageList;


    @Override
    public void initUI() {

        // Sanity check
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            // If the global settings, the user or the current property is missing, the screen
            // closes before any layout is set. The return matters: every findViewById below would
            // otherwise run against a missing content view.
            finish();
            return;
        }

        // On Lollipop and later, the status bar and the task entry in the recents list are tinted
        // with the glitch theme colour. The task label uses the application label and the app
        // icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            ActivityManager.TaskDescription tDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(tDesc);
        }

        setContentView(R.layout.activity_glitch_details);

        fullAlpha = new AlphaAnimation(1.0f, 1.0f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        // The shared toolbar layout shows a localized title in its selectedCount text view. Its
        // backBtnLL container, not the close image, is what receives the back click.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_nextMyJob);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.glitch_theme_color));
        selectedCount = mToolbar.findViewById(R.id.selectedCount);
        selectedCount.setText(Constant.LabelMap.get("TITLE_GLITCH_DETAILS"));
        selectedCount.setVisibility(View.VISIBLE);
        backBtnLL = (LinearLayout) mToolbar.findViewById(R.id.backBtnLL);
        tv_left = (ImageView) findViewById(R.id.close_img);
        tv_left.setImageResource(R.drawable.back);

        ll_glitch_gsr = (LinearLayout) findViewById(R.id.tv_glitch_gsr_val);
        tv_VIP = (TextView) findViewById(R.id.tv_VIP);
        tv_roomRate = (TextView) findViewById(R.id.tv_roomRate);
        tv_avgGSR = (TextView) findViewById(R.id.tv_avgGSR);
        tv_guestName = (TextView) findViewById(R.id.tv_guestName);
        tv_guestLocation = (TextView) findViewById(R.id.tv_guestLocation);
        tv_temperament = (TextView) findViewById(R.id.tv_temperament);
        tv_checkIn = (TextView) findViewById(R.id.tv_checkIn);
        tv_checkOut = (TextView) findViewById(R.id.tv_checkOut);
        tv_pastStaysCount = (TextView) findViewById(R.id.tv_pastStaysCount);
        tv_pastGlitchCount = (TextView) findViewById(R.id.tv_pastGlitchCount);
        tv_Remarks = (TextView) findViewById(R.id.tv_Remarks);
        tv_Category = (TextView) findViewById(R.id.tv_Category);
        tv_Dept = (TextView) findViewById(R.id.tv_Dept);
        tv_Logged_by = (TextView) findViewById(R.id.tv_Logged_by);
        tv_Recovery_cost = (TextView) findViewById(R.id.tv_Recovery_cost);
        tv_Tagged_staff = (TextView) findViewById(R.id.tv_Tagged_staff);
        tv_Involved_staff = (TextView) findViewById(R.id.tv_Involved_staff);
        tv_glitch_reg_time = (TextView) findViewById(R.id.tv_glitch_reg_time);
        tv_glitch_close_time = (TextView) findViewById(R.id.tv_glitch_close_time);
        tv_last_update_time = (TextView) findViewById(R.id.tv_last_update_time);
        ll_glitch_history = (LinearLayout) findViewById(R.id.tv_glitch);
        btn_action = (Button) findViewById(R.id.btn_action);

        ((TextView) findViewById(R.id.tv_VIP1)).setText(Constant.LabelMap.get("VIP"));
        ((TextView) findViewById(R.id.tv_roomRate1)).setText(Constant.LabelMap.get("ROOM_RATE"));
        ((TextView) findViewById(R.id.tv_avgGSR1)).setText(Constant.LabelMap.get("AVG_GSR"));
        ((TextView) findViewById(R.id.tv_guestName1)).setText(Constant.LabelMap.get("GUEST_NAME"));
        ((TextView) findViewById(R.id.tv_guestLocation1)).setText(Constant.LabelMap.get("GUEST_LOC"));
        ((TextView) findViewById(R.id.tv_temperament1)).setText(Constant.LabelMap.get("TEMPERAMENT"));
        ((TextView) findViewById(R.id.tv_checkIn1)).setText(Constant.LabelMap.get("CHECK_IN_DATE"));
        ((TextView) findViewById(R.id.tv_checkOut1)).setText(Constant.LabelMap.get("CHECK_OUT_DATE"));
        ((TextView) findViewById(R.id.tv_pastStaysCount1)).setText(Constant.LabelMap.get("PAST_STAYS_COUNT"));
        ((TextView) findViewById(R.id.tv_pastGlitchCount1)).setText(Constant.LabelMap.get("PAST_GLITCHES"));
        ((TextView) findViewById(R.id.tv_Remarks1)).setText(Constant.LabelMap.get("REMARKS"));
        ((TextView) findViewById(R.id.tv_Category1)).setText(Constant.LabelMap.get("CATEGORY"));
        ((TextView) findViewById(R.id.tv_Dept1)).setText(Constant.LabelMap.get("DEPARTMENT"));
        ((TextView) findViewById(R.id.tv_Logged_by1)).setText(Constant.LabelMap.get("LOGGED_BY"));
        ((TextView) findViewById(R.id.tv_Recovery_cost1)).setText(Constant.LabelMap.get("GLITCH_RECOVERYCOST"));
        ((TextView) findViewById(R.id.tv_Tagged_staff1)).setText(Constant.LabelMap.get("TAGGED_STAFF"));
        ((TextView) findViewById(R.id.tv_Involved_staff1)).setText(Constant.LabelMap.get("STAFF_INVOLVED"));
        ((TextView) findViewById(R.id.tv_glitch_reg_time1)).setText(Constant.LabelMap.get("GLITCH_REG_TIME"));
        ((TextView) findViewById(R.id.tv_glitch_close_time1)).setText(Constant.LabelMap.get("GLITCH_CLOSE_TIME"));
        ((TextView) findViewById(R.id.tv_last_update_time1)).setText(Constant.LabelMap.get("LAST_UPDATE"));
        ((TextView) findViewById(R.id.tv_glitch_history)).setText(Constant.LabelMap.get("GLITCH_HISTORY"));
        ((TextView) findViewById(R.id.tv_glitch_gsr_heading)).setText(Constant.LabelMap.get("GSR_AUDIT"));
        btn_action.setText(Constant.LabelMap.get("BTN_GLITCH_ACTION"));

        // One listener, this activity, handles every click. onClick tells the sources apart by
        // comparing view references.
        backBtnLL.setOnClickListener(this);

        bottomTabs = (TableLayout) findViewById(R.id.bottomTabs);
        fabCamera = (FloatingActionButton) findViewById(R.id.camera);
        fabGallery = (FloatingActionButton) findViewById(R.id.gallery);
        fabDocument = (FloatingActionButton) findViewById(R.id.document);

        fabCamera.setOnClickListener(this);
        fabGallery.setOnClickListener(this);
        fabDocument.setOnClickListener(this);

        btn_action.setOnClickListener(this);

        // Summary card views filled by setGlitchCellUI. They are public, unlike the other view
        // fields.
        tvPropertyLocationName = (TextView) findViewById(R.id.tvPropertyLocationName);
        tvGlitchNo = (TextView) findViewById(R.id.tvGlitchNo);
        tvGuestName = (TextView) findViewById(R.id.tvGuestName);
        tvGuestName = (TextView) findViewById(R.id.tvGuestName);
        tvGlitchDescription = (TextView) findViewById(R.id.tvGlitchDescription);
        tvStaffName = (TextView) findViewById(R.id.tvStaffName);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvInvCount = (TextView) findViewById(R.id.tvInvCount);
        tvRecoveryAmount = (TextView) findViewById(R.id.tvRecoveryAmount);

        ivGuestType = (ImageView) findViewById(R.id.ivGuestType);
        ivAttachment = (ImageView) findViewById(R.id.ivAttachment);
        ivGlitchStatus = (ImageView) findViewById(R.id.ivGlitchStatus);
        ivNotes = (ImageView) findViewById(R.id.ivNotes);

        rlLeftLocation = (RelativeLayout) findViewById(R.id.rlLeftLocation);
        rlIvAttachment = (RelativeLayout) findViewById(R.id.rlIvAttachment);

        rlInvestigation = (RelativeLayout) findViewById(R.id.rlInvestigation);
        rlLeftInv = (RelativeLayout) findViewById(R.id.rlLeftInv);
        rlRightRecoveryAmount = (RelativeLayout) findViewById(R.id.rlRightRecoveryAmount);
        rlIvRecovery = (RelativeLayout) findViewById(R.id.rlIvRecovery);

        try {

            // The presence of key_from alone hides the action button and the attachment tab bar,
            // whatever its value. Only the value history, compared case-insensitively, also
            // recolours the toolbar green. A failure while reading the extra is logged and the
            // setup continues.
            if (getIntent().hasExtra("key_from")) {
                String from = getIntent().getStringExtra("key_from");
                btn_action.setVisibility(View.GONE);
                bottomTabs.setVisibility(View.GONE);
                if ("history".equalsIgnoreCase(from)) {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.greenPrimary));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A CALLER_TYPE of 2 hides the same controls as key_from and also hides the attachment FAB
        // container. Because manageFloatingButtons can only hide that container, never show it, no
        // later step makes it visible again.
        if (getIntent() != null && getIntent().hasExtra("CALLER_TYPE")) {
            if (getIntent().getIntExtra("CALLER_TYPE", 0) == 2) {
                btn_action.setVisibility(View.GONE);
                bottomTabs.setVisibility(View.GONE);
                findViewById(R.id.fabAttachment).setVisibility(View.GONE);
            }
        }

        imageList = (LinearLayout) findViewById(R.id.imageList);

        // Either of these two local broadcast actions closes this screen through jobsReceiver. The
        // receiver is removed again in onDestroy.
        IntentFilter intentFilters = new IntentFilter();
        intentFilters.addAction("android.intent.new.glitch");
        intentFilters.addAction("android.intent.glitch.console");

        LocalBroadcastManager.getInstance(this).registerReceiver(jobsReceiver, intentFilters);


        // Without this extra no data is loaded, glitchDetailResponse stays null, and
        // manageFloatingButtons returns at its first check.
        if (getIntent().hasExtra("GLITCH_DETAILS_INTENT_V2")) {

            Glitch glitch = (Glitch) getIntent().getSerializableExtra("GLITCH_DETAILS_INTENT_V2");
            getGlitchDetailsFromIntent(glitch);
        }

        // Must run after the glitch has been loaded, because the decision reads the glitch status
        // and the department fields.
        manageFloatingButtons();

    }

    /**
     * Rebuilds the whole model from one Glitch: a new GlitchDetailResponse, audit rows converted
     * from the glitch audit logs, and placeholder attachment entries. The order matters.
     * setUIValues needs the audits in place before it draws history, and the two requests that
     * follow write their results into the same model. It is also the success path of
     * updateAttachmentsForGlitch, so every upload or delete redraws the screen and restarts both
     * requests.
     */
    private void getGlitchDetailsFromIntent(Glitch glitch) {

        GlitchDetail glitchDetail = null;
        glitchDetailResponse = new GlitchDetailResponse();
        glitchDetail = new GlitchDetail();
        glitchDetail.setGlitch(glitch);
        glitchDetailResponse.setGlitchDetail(glitchDetail);
        //auditsLogs
        List<Audits> auditsList = GlitchModelWrapper.convertGlitchAuditLogToAudits(glitch.getGlitchAuditLogs(),
                glitch.getPropertyId());
        glitchDetail.setAudits(auditsList);

        setUIValues();

        // The glitch code must parse as an int. Integer.parseInt throws NumberFormatException on
        // other text, and nothing in this method catches it.
        int glitchID = Integer.parseInt(Utils.getNonNullIntegerString(glitch.getCode()));

        getGSRAuditHistory(glitchID);

        getTaggedStaff();

        // Each attachment starts with empty data and with its server attachment id as ID. The
        // bytes come later from getImageForComplainId, which matches adapter items on that ID.
        // Tapping an entry before its bytes arrive does nothing, because onAttachmentClicked
        // returns on empty data.
        if (glitch.getAttachmentV2List() != null && glitch.getAttachmentV2List().size() > 0) {
            List<AttachmentObjects> attachmentObjectsList = new ArrayList<>();

            // Attachment data is fetched later; the glitch attachment id is used as ID
            for (GlitchAttachment glitchAttachment : glitch.getAttachmentV2List()) {
                AttachmentObjects attachmentObject = new AttachmentObjects();
                attachmentObject.setFileName(glitchAttachment.getFileName());
                attachmentObject.setData("");
                attachmentObject.setID(glitchAttachment.getGlitchAttachmentId() + "");
                attachmentObjectsList.add(attachmentObject);
            }
            glitchDetail.setAttachments(attachmentObjectsList);
            setImagesForV2(true);
        } else {
            List<AttachmentObjects> attachmentObjectsList = new ArrayList<>();
            glitchDetail.setAttachments(attachmentObjectsList);
            setImagesForV2(false);
        }
    }

    /**
     * Any of the registered local broadcasts closes this screen, whatever its extras.
     */
    private BroadcastReceiver jobsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Hides the attachment FAB container when the glitch is closed or when the add-attachment
     * right is missing. Because && binds tighter than ||, a closed glitch hides it without
     * checking the right. For an open glitch the right key is built from the trimmed property id,
     * the trimmed department id and the user id: property 12, department 5 and user 7 give
     * GA_ADD_GLCON_12_5_7.
     */
    private void manageFloatingButtons() {

        /*
            Fine Grained right Not allowing Attachment Addition Right
         */
        if (glitchDetailResponse == null || glitchDetailResponse.getGlitchDetail() == null
                || glitchDetailResponse.getGlitchDetail().getGlitch() == null) {
            return;
        }

        String glitchStatus = "";

        if (!TextUtils.isEmpty(glitchDetailResponse.getGlitchDetail().getGlitch().getStatus())) {
            // Only the first letter of the status is used. Closed gives C and Open gives O.
            glitchStatus = glitchDetailResponse.getGlitchDetail().getGlitch().getStatus().substring(0, 1);
        }

        if (!TextUtils.isEmpty(glitchStatus) && glitchStatus.equalsIgnoreCase("C") ||
                !Utils.isActionAllowed("GA_ADD_GLCON_" + glitchDetailResponse.getGlitchDetail()
                        .getGlitch().getPropertyId().trim() + "_" +
                        glitchDetailResponse.getGlitchDetail().getGlitch().getDepartmentID().trim() + "_" +
                        EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {

            findViewById(R.id.fabAttachment).setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new adapter over the model's attachment list each time it is called. The adapter
     * therefore shares that list object, which lets getImageForComplainId write bytes into items
     * that onAttachmentClicked later reads through the model. The argument only turns the divider
     * view on; a false value leaves it as it was.
     */
    private void setImagesForV2(Boolean isAttachments) {

        RecyclerView list = findViewById(R.id.rv_image_glitch_details);
        list.setVisibility(View.VISIBLE);

        if (isAttachments) {
            findViewById(R.id.view61).setVisibility(View.VISIBLE);
        }

        detailsImageAdapterV2 = new DetailsImageAdapterV2(this, glitchDetailResponse.getGlitchDetail().getAttachments(), this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(detailsImageAdapterV2);
    }

    /**
     * From Android 13 (TIRAMISU) on, READ_MEDIA_IMAGES is checked; below that,
     * WRITE_EXTERNAL_STORAGE is checked. onAttachmentClicked needs this before it writes decoded
     * attachments to disk.
     */
    public boolean checkPermissionForExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * When the system says a rationale should be shown, which happens after an earlier denial,
     * only a toast appears and no request is made. So after a denial, a tap on an attachment shows
     * the toast instead of the permission prompt.
     */
    public void requestPermissionForExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                Toast.makeText(this, Constant.LabelMap.get("ERR_EXTERNAL_STORAGE"), Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, Constant.LabelMap.get("ERR_EXTERNAL_STORAGE"), Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Ignores the request code. When the first permission granted is WRITE_EXTERNAL_STORAGE, every
     * attachment in the model is decoded and written to disk under a glitch_details_ prefix and
     * its file name. Grants of READ_MEDIA_IMAGES do not enter this loop. The tap that caused the
     * request is not replayed, so the attachment opens only on a later tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            for (int i = 0; i < glitchDetailResponse.getGlitchDetail().getAttachments().size(); i++) {
                saveFile(Base64.decode(glitchDetailResponse.getGlitchDetail().getAttachments().
                        get(i).getData(), Base64.DEFAULT), "glitch_details_" +
                        glitchDetailResponse.getGlitchDetail().getAttachments().get(i).
                                getFileName());
            }
        }
    }

    /**
     * Writes the bytes into Constant.EXTERNAL_PHOTO_FOLDER, keeping only the last path segment of
     * fileUrl, so a/b.jpg is saved as b.jpg. mkdir creates a single level, so the folder's parent
     * must already exist. An existing file of the same name is deleted first so that it is
     * replaced. An IOException is only logged and the path is still returned, which is why
     * onAttachmentClicked checks afterwards that the file exists.
     */
    private String saveFile(byte[] bytes, String fileUrl) {
        File folder = new File(Constant.EXTERNAL_PHOTO_FOLDER);

        if (!folder.exists()) {
            folder.mkdir();
        }

        File file = new File(Constant.EXTERNAL_PHOTO_FOLDER, new File(fileUrl).getName());
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(file.getPath())) {
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /**
     * Fills the detail fields from the glitch. One outer try covers everything, so an exception
     * part way through leaves the later fields, the involved staff and the history list unfilled.
     * The history check repeats the one in initUI because this method also runs again after each
     * attachment update.
     */
    private void setUIValues() {
        try {
            if (getIntent().hasExtra("key_from")) {
                String from = getIntent().getStringExtra("key_from");
                if ("history".equalsIgnoreCase(from)) { // Hide Actions if opened from History
                    btn_action.setVisibility(View.GONE);
                }
            }
            setGlitchCellUI(glitchDetailResponse.getGlitchDetail().getGlitch());

            tv_VIP.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getVip());
            tv_roomRate.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getRoomRate());
            tv_avgGSR.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getAverageGsr());
            tv_guestName.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getGuestName());
            tv_guestLocation.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getGuestLocation());
            tv_temperament.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getGuestTemperament());

            // The dates have their own try, so a failure here does not stop the rest. A null value
            // leaves the view's previous text in place. After a re-run triggered by an upload, a
            // date the server returns as null therefore keeps showing the older value.
            try {
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getCheckedInDateTime() != null) {
                    tv_checkIn.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getCheckedInDateTime());
                }
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getCheckedOutDateTime() != null) {
                    tv_checkOut.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getCheckedOutDateTime());
                }
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getLoggedDateTime() != null) {
                    tv_glitch_reg_time.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getLoggedDateTime());
                }
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getClosedOnDateTime() != null) {
                    tv_glitch_close_time.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getClosedOnDateTime());
                }
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getLastActionTime() != null) {
                    tv_last_update_time.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getLastActionTime());
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }


            // An empty or null stay count shows as 0, whereas a null glitch count shows as empty
            // text.
            tv_pastStaysCount.setText(
                    TextUtils.isEmpty(glitchDetailResponse.getGlitchDetail().getGlitch().getNoOfStays()) ? "0"
                            : glitchDetailResponse.getGlitchDetail().getGlitch().getNoOfStays());
            tv_pastGlitchCount.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getNoOfGlitches());
            tv_Remarks.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getDetail());
            tv_Category.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getCategory());
            tv_Dept.setText(Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getDepartment()));
            tv_Logged_by.setText(Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getLoggedBy()));
            tv_Recovery_cost.setText(Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getTotalRecoveryCost()));

            // A ready-made display string is preferred and has ", " put after each comma, so A,B
            // shows as A, B. Otherwise names are collected from the involved staff list, skipping
            // ids that are null, 0 or blank. Each name is prefixed with a comma, so Ann and Bob
            // build ,Ann,Bob, and the leading comma is removed below to give Ann, Bob.
            if (glitchDetailResponse.getGlitchDetail().getGlitch().getInvolvedStaffsToShow() != null) {
                tv_Involved_staff.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getInvolvedStaffsToShow().replaceAll(",", ", "));
            } else {
                String involvedStaffString = "";
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getStaffInvolved() != null) {
                    for (TagStaffs tagStaffs : glitchDetailResponse.getGlitchDetail().getGlitch().getStaffInvolved()) {
                        if (tagStaffs.getStaffId() != null && !"0".equalsIgnoreCase(tagStaffs.getStaffId().trim())
                                && !"".equalsIgnoreCase(tagStaffs.getStaffId().trim())) {
                            involvedStaffString += "," + tagStaffs.getStaffDesc();
                        }
                    }
                }
                if (involvedStaffString != null && involvedStaffString.startsWith(",")) {
                    tv_Involved_staff.setText(
                            TextUtils.isEmpty(involvedStaffString) ? "" : involvedStaffString.substring(1)
                                    .replaceAll(",", ", "));
                } else {
                    tv_Involved_staff.setText(
                            TextUtils.isEmpty(involvedStaffString) ? "" : involvedStaffString.replaceAll(",", ", "));
                }
            }

            setGlitchHistory();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the previous rows first so that a redraw after an attachment update does not
     * duplicate the history. The sort reorders the model's own audit list in place, oldest first.
     * A missing or unparsable date makes the comparator return 0, so that pair counts as equal.
     */
    private void setGlitchHistory() {
        try {
            if (ll_glitch_history.getChildCount() > 0) {
                ll_glitch_history.removeAllViews();
            }
            List<Audits> auditsList = glitchDetailResponse.getGlitchDetail().getAudits();
            // Sort in ascending order of date
            Collections.sort(auditsList, new Comparator<Audits>() {

                // The pattern is day/month/year followed by 24-hour hour and minute, separated by
                // slashes and a colon. The comparator instance is created once per call, and this
                // one formatter is reused for every comparison during the sort.
                final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

                @Override
                public int compare(Audits lhs, Audits rhs) {
                    try {
                        return sdf.parse(Utils.getNonNullString(lhs.getAddedonUtc())).compareTo(sdf.parse(Utils.getNonNullString(rhs.getAddedonUtc())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });


            if (auditsList != null && auditsList.size() >= 1) {
                ((TextView) findViewById(R.id.tv_glitch_history)).setVisibility(View.VISIBLE);
                for (Audits audits : auditsList) {
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.layout_job_glitch_hisory, null);
                    TextView tvLeftTop = (TextView) view.findViewById(R.id.tvLeftTop);
                    TextView tvLeftCenter = (TextView) view.findViewById(R.id.tvLeftCenter);

                    TextView tvRightTop = (TextView) view.findViewById(R.id.tvRightTop);
                    TextView tvRightCenter = (TextView) view.findViewById(R.id.tvRightCenter);
                    TextView tvRightBottom = (TextView) view.findViewById(R.id.tvRightBottom);
                    ImageView ivCallStatus = (ImageView) view.findViewById(R.id.ivCallStatus);
                    RelativeLayout rlIvCallStatus = (RelativeLayout) view.findViewById(R.id.rlIvCallStatus);

                    StringBuilder builder = new StringBuilder();

                    // When both a description and a recovery cost exist, the cell shows the
                    // property's currency name, a dash and the cost, then the description on a new
                    // line; a currency USD with cost 25 gives USD - 25. With only a description,
                    // just the description is shown. A cost with no description is not shown at
                    // all.
                    if (!TextUtils.isEmpty(audits.getReasenOrRecoveryDesc()) &&
                            !TextUtils.isEmpty(audits.getRecoveryCost())) {
                        builder.append(Utils.getNonNullString(PropertyUtils.getCurrencyName(Utils.getNonNullString(audits.getPropertyId())))
                                + " - " + audits.getRecoveryCost() + "\n");
                        builder.append(audits.getReasenOrRecoveryDesc());
                    } else if (!TextUtils.isEmpty(audits.getReasenOrRecoveryDesc())) {
                        builder.append(audits.getReasenOrRecoveryDesc());
                    }

                    tvLeftTop.setText(Utils.getNonNullString(audits.getAddedonUtc()));
                    tvLeftCenter.setText(Utils.getNonNullString(audits.getStaffName()));
                    tvRightTop.setText(Utils.getNonNullString(audits.getActionType()));
                    tvRightCenter.setText(Utils.getNonNullString(builder.toString()));
                    // The remark line is hidden when empty. The call-status icon from the shared
                    // row layout is always hidden on this screen.
                    tvRightBottom.setVisibility(TextUtils.isEmpty(audits.getRemark()) ? View.GONE : View.VISIBLE);
                    tvRightBottom.setText(Utils.getNonNullString(audits.getRemark()));
                    rlIvCallStatus.setVisibility(View.GONE);

                    ll_glitch_history.addView(view);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with the glitch id as a query parameter; id 42 ends the URL in
     * Glitch_GetGSRAudit?GlitchId=42. On a non-null, successful response the rows are converted
     * with the glitch's property id, stored in the model and drawn. Errors are ignored without any
     * message, and the GSR section then stays empty.
     */
    private void getGSRAuditHistory(int glitchId) {
        try {
            String url123 = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_GetGSRAudit?GlitchId=" + glitchId;
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.GET, url123, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            if (checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                GSRHistoryResponseV2 gsrHistoryResponseV2 = gson.fromJson(response.toString(),
                                        GSRHistoryResponseV2.class);
                                if (isResponseSuccess(gsrHistoryResponseV2)) {

                                    List<GSRHistory> gsrHistory = ComplainModelWrapper.convertGSRHistoryResponseV2ToGSRHistory(gsrHistoryResponseV2,
                                            Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getPropertyId()));
                                    glitchDetailResponse.getGlitchDetail().setGsrHistoryItems(gsrHistory);
                                    setGSRAudits();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }
            );
            hitVolleyRequest(customJSONObjectRequest, TAG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Redraws the GSR section from the model. Because the comparator's parameters are named rhs
     * then lhs, it compares the second date with the first, which sorts newest first. For example,
     * a at ten o'clock and b at noon give compare(a, b) = b.compareTo(a) > 0, so b comes first. An
     * unparsable date compares as equal.
     */
    private void setGSRAudits() {
        try {
            if (ll_glitch_gsr.getChildCount() > 0) {
                ll_glitch_gsr.removeAllViews();
            }

            List<GSRHistory> gsrHistoryV2s = glitchDetailResponse.getGlitchDetail().getGsrHistoryItems();
            Collections.sort(gsrHistoryV2s, new Comparator<GSRHistory>() {
                @Override
                public int compare(GSRHistory rhs, GSRHistory lhs) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    try {
                        return sdf.parse(Utils.getNonNullString(lhs.getAuditDate())).compareTo(sdf.parse(Utils.getNonNullString(rhs.getAuditDate())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });


            if (gsrHistoryV2s != null && gsrHistoryV2s.size() >= 1) {
                findViewById(R.id.tv_glitch_gsr_heading).setVisibility(View.VISIBLE);
                for (GSRHistory gsrHistoryV2 : gsrHistoryV2s) {
                    View view = LayoutInflater.from(this).inflate(
                            R.layout.layout_job_glitch_hisory, null);
                    TextView tvLeftTop = (TextView) view.findViewById(R.id.tvLeftTop);
                    TextView tvLeftCenter = (TextView) view.findViewById(R.id.tvLeftCenter);

                    TextView tvRightTop = (TextView) view.findViewById(R.id.tvRightTop);
                    TextView tvRightCenter = (TextView) view.findViewById(R.id.tvRightCenter);
                    TextView tvRightBottom = (TextView) view.findViewById(R.id.tvRightBottom);
                    ImageView ivCallStatus = (ImageView) view.findViewById(R.id.ivCallStatus);
                    RelativeLayout rlIvCallStatus = (RelativeLayout) view.findViewById(R.id.rlIvCallStatus);

                    StringBuilder builder = new StringBuilder();

                    // The five ratings are joined with " ~ " and null ratings are skipped. Only
                    // rating 5 has no separator after it, so when rating 5 is null the text ends
                    // with " ~ ": ratings 4, 5 and 3 in the first three slots give 4 ~ 5 ~ 3 ~ .
                    if (gsrHistoryV2.getRating1() != null) {
                        builder.append(gsrHistoryV2.getRating1() + " ~ ");
                    }
                    if (gsrHistoryV2.getRating2() != null) {
                        builder.append(gsrHistoryV2.getRating2() + " ~ ");
                    }
                    if (gsrHistoryV2.getRating3() != null) {
                        builder.append(gsrHistoryV2.getRating3() + " ~ ");
                    }

                    if (gsrHistoryV2.getRating4() != null) {
                        builder.append(gsrHistoryV2.getRating4() + " ~ ");
                    }
                    if (gsrHistoryV2.getRating5() != null) {
                        builder.append(gsrHistoryV2.getRating5());
                    }

                    // The displayed date goes through Utils.convertTZFormatToLocalFormat, while
                    // the sort above parses the raw value with its own pattern.
                    tvLeftTop.setText(Utils.convertTZFormatToLocalFormat(
                            Utils.getNonNullString(gsrHistoryV2.getAuditDate())));
                    tvLeftCenter.setText(Utils.getNonNullString(gsrHistoryV2.getAuditor()));
                    tvRightTop.setText(Utils.getNonNullString(builder.toString()));
                    tvRightCenter.setVisibility(TextUtils.isEmpty(gsrHistoryV2.getOverallRating()) ? View.GONE : View.VISIBLE);
                    tvRightCenter.setText(Utils.getNonNullString(gsrHistoryV2.getOverallRating()));
                    tvRightBottom.setVisibility(TextUtils.isEmpty(gsrHistoryV2.getRemarks()) ? View.GONE : View.VISIBLE);
                    tvRightBottom.setText(Utils.getNonNullString(gsrHistoryV2.getRemarks()));
                    rlIvCallStatus.setVisibility(View.GONE);

                    ll_glitch_gsr.addView(view);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary card at the top. For a shared user whose glitch property has a code, the
     * location line is the code, a dash and the incident location: code HQ and location Lobby give
     * HQ - Lobby. Otherwise only the incident location is shown. The property model returned by
     * PropertyUtils is used without a null check.
     */
    private void setGlitchCellUI(Glitch glitch) {

        if (glitch == null) {
            return;
        }

        // Build Property Location
        String propertyLocationName = "";

        if (PropertyUtils.isLoggedInUserShared() &&
                !TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode())) {
            propertyLocationName = Utils.getNonNullString(Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode())) + " - " +
                    Utils.getNonNullString(Utils.getNonNullString(glitch.getIncidentLocation()));
        } else {
            propertyLocationName = Utils.getNonNullString(Utils.getNonNullString(glitch.getIncidentLocation()));
        }

        tvPropertyLocationName.setText(propertyLocationName);
        tvGlitchNo.setText("#" + Utils.getNonNullString(glitch.getGlitchDisplayNo()));

        // The source is compared case-insensitively against localized label values, and the first
        // match picks the icon. If nothing matches, the icon keeps whatever the layout set.
        if (Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("GLITCH_VISITOR"))) {
            ivGuestType.setImageResource(R.drawable.visitor_glitch);
        } else if (Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("IN_HOUSE"))) {
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        } else if (Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("CHECKED_OUT"))) {
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        } else if (Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("PRE_ARRIVAL"))) {
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        } else if (Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("STAFF"))) {
            ivGuestType.setImageResource(R.drawable.staff_glitch);
        }


        // A non-empty guest id forces the guest icon, whatever the source matched above, including
        // a staff source.
        if (!TextUtils.isEmpty(glitch.getGlitchGuestID())) {
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        }

        tvGuestName.setText(Utils.getNonNullString(glitch.getReportedBy()));

        // The notes icon depends on the detail text, while the text shown below it is the separate
        // glitch description.
        ivNotes.setVisibility(TextUtils.isEmpty(glitch.getDetail()) ? View.GONE : View.VISIBLE);
        tvGlitchDescription.setText(Utils.getNonNullString(glitch.getGlitchDescription()));
        // The attachment field is read as a count: 0 hides the paper-clip icon and any other
        // number shows it. Text that does not parse as an int throws here.
        ivAttachment.setVisibility((Integer.parseInt(
                Utils.getNonNullIntegerString(glitch.getAttachment())) == 0) ? View.GONE :
                View.VISIBLE);
        tvStaffName.setText(Utils.getNonNullString(glitch.getLoggedBy()));
        tvDate.setText(Utils.getNonNullString(glitch.getIncidentDateTime()));

        // Only the first letter of the status counts. O shows the open icon, C the closed icon,
        // and anything else, including an empty status, hides the icon.
        if (!TextUtils.isEmpty(glitch.getStatus())) {
            String status = glitch.getStatus().substring(0, 1);
            ivGlitchStatus.setVisibility(View.VISIBLE);
            if (status.equalsIgnoreCase("O")) {
                ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
            } else if (status.equalsIgnoreCase("C")) {
                ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
            } else {
                ivGlitchStatus.setVisibility(View.GONE);
            }
        } else {
            ivGlitchStatus.setVisibility(View.GONE);
        }

        // The investigation and recovery row is hidden only when both counts are 0. Otherwise each
        // half is shown on its own: an investigation count of 2 with a recovery count of 0 shows 2
        // on the left and hides the recovery amount.
        if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getInvestigationCount())) == 0
                && Integer.parseInt(Utils.getNonNullIntegerString(glitch.getRecoveryCount())) == 0) {
            rlInvestigation.setVisibility(View.GONE);
        } else {
            rlInvestigation.setVisibility(View.VISIBLE);

            if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getInvestigationCount())) != 0) {
                rlLeftInv.setVisibility(View.VISIBLE);
                tvInvCount.setVisibility(View.VISIBLE);
                tvInvCount.setText("" + glitch.getInvestigationCount());
            } else {
                rlLeftInv.setVisibility(View.GONE);
                tvInvCount.setVisibility(View.GONE);
            }

            if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getRecoveryCount())) != 0) {
                rlIvRecovery.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setText(Utils.getNonNullString(glitch.getTotalRecoveryCost()));
            } else {
                rlIvRecovery.setVisibility(View.GONE);
                tvRecoveryAmount.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Called only after getTaggedStaff has stored the staff list. A ready-made display string
     * wins, with ", " spacing. Otherwise the ids are de-duplicated (3, 7, 3 becomes 3,7), and the
     * names are looked up in the local database with that comma-joined list. Ids that are 0 or
     * blank are skipped, and the names are joined with ", " after the leading comma is removed.
     */
    private void displayTaggedStaffData() {
        if (glitchDetailResponse.getGlitchDetail().getGlitch().getTaggedStaffsToShow() != null) {
            tv_Tagged_staff.setText(glitchDetailResponse.getGlitchDetail().getGlitch().getTaggedStaffsToShow().replaceAll(",", ", "));
        } else {
            String staffListString = "";
            if (glitchDetailResponse.getGlitchDetail().getGlitch().getTagStaffs() != null) {
                List<String> staffIds = new ArrayList<>();
                for (TagStaffs tagStaff : glitchDetailResponse.getGlitchDetail().getGlitch().getTagStaffs()) {
                    if (!TextUtils.isEmpty(tagStaff.getStaffId()) && !staffIds.contains(tagStaff.getStaffId())) {
                        staffIds.add(tagStaff.getStaffId());
                    }
                }

                List<TagStaffs> staffs = DBHelper.getTaggedStaffList(DBAdapter.openDataBase(), TextUtils.join(",", staffIds), "");
                for (TagStaffs tStaff : staffs) {
                    if (tStaff.getStaffId() != null && !"0".equalsIgnoreCase(tStaff.getStaffId().trim())
                            && !"".equalsIgnoreCase(tStaff.getStaffId().trim())) {
                        staffListString += "," + tStaff.getStaffDesc();
                    }
                }
            }
            if (staffListString.startsWith(",")) {
                tv_Tagged_staff.setText(
                        TextUtils.isEmpty(staffListString) ? "" : staffListString.substring(1)
                                .replaceAll(",", ", "));
            } else {
                tv_Tagged_staff.setText(
                        TextUtils.isEmpty(staffListString) ? "" : staffListString
                                .replaceAll(",", ", "));
            }

        }
    }


    /**
     * The same global settings check as in initUI runs on every resume, not only at creation. The
     * screen closes if the settings, the user or the current property is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Sanity check
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

    }

    /**
     * Each action button dismisses the dialog and opens its console screen with the current Glitch
     * as the GLITCH extra. This screen stays open underneath. The dialog button fields are null
     * until showGlitchActionDialog has run once, and a button hidden for lack of a right has no
     * listener, so it never reaches this method.
     */
    @Override
    public void onClick(View v) {
        if (v == glitchReopen) {
            dismissActionDialog();
            Intent intent = new Intent(this, ReopenGlitchConsoleActivity.class);
            intent.putExtra("GLITCH", glitchDetailResponse.getGlitchDetail().getGlitch());
            startActivity(intent);
        } else if (v == glitchClose) {
            dismissActionDialog();
            Intent intent = new Intent(this, CloseGlitchConsoleActivity.class);
            intent.putExtra("GLITCH", glitchDetailResponse.getGlitchDetail().getGlitch());
            startActivity(intent);
        } else if (v == glitchRecovery) {
            dismissActionDialog();
            Intent intent = new Intent(this, RecoveryGlitchConsoleActivity.class);
            intent.putExtra("GLITCH", glitchDetailResponse.getGlitchDetail().getGlitch());
            startActivity(intent);
        } else if (v == glitchInvestigate) {
            dismissActionDialog();
            Intent intent = new Intent(this, InvestigateGlitchConsoleActivity.class);
            intent.putExtra("GLITCH", glitchDetailResponse.getGlitchDetail().getGlitch());
            startActivity(intent);
        } else if (v == glitchTag) {
            dismissActionDialog();
            Intent intent = new Intent(this, TagStaffGlitchConsoleActivity.class);
            intent.putExtra("GLITCH", glitchDetailResponse.getGlitchDetail().getGlitch());
            startActivity(intent);
        } else if (v == fabCamera) {
            startCameraActivity();
        } else if (v == fabGallery) {
            startGalleryActivity();
        } else if (v == fabDocument) {
            startPDFActivity();
        } else if (v == createJob) {
            dismissActionDialog();
            performCopyToJob();
        } else if (v == backBtnLL) {
            finish();
        } else if (v == btn_action) {
            showGlitchActionDialog();
        }

    }

    /**
     * A yes/no popup whose message is the text, a space, the item name and " ?". Yes closes the
     * popup and, depending on delete, either sends the removal of the attachment with that id or
     * starts the copy to a job. Touching outside does not close it, so the user must pick an
     * answer.
     */
    private void showConfirmationDialog(String header, String message, final boolean delete,
                                        final String id, String imageName) {
        final Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.pop_up_dialog_yes_no);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        final TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
        headerTV.setText(header);
        headerTV.setVisibility(View.VISIBLE);
        TextView listTextView = (TextView) alert.findViewById(R.id.listTextView);
        listTextView.setText(message + " " + imageName + " ?");

        TextView yesBtn = (TextView) alert.findViewById(R.id.yes);
        yesBtn.setText(Constant.LabelMap.get("BTN_YES"));
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                if (delete) {
                    removeAttachmentAndUpdate(Integer.parseInt(Utils.getNonNullIntegerString(id)));
                } else {
                    performCopyToJob();
                }
            }

        });

        TextView noBtn = (TextView) alert.findViewById(R.id.no);
        noBtn.setText(Constant.LabelMap.get("BTN_NO"));
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }

        });
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Removes the receiver registered in initUI before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jobsReceiver);
        super.onDestroy();
    }

    /**
     * Non-cancelable error popup; pressing OK closes this screen as well.
     */
    protected void showErrorDialog(String title, String body) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(body);

        alertDialog.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    /**
     * Opens the PDF viewer with the one-item list under the glitch caller type and waits for
     * ATT_PREVIEW_REQ. The cast needs the caller to pass an ArrayList, which onAttachmentClicked
     * does. INTENT_SHOW_DEL_ICON is added only when isDeleteActionRightRestrictedForGlitchConsole
     * returns true.
     */
    private void openPDFFile(List<AttachmentObjects> attachmentObjectList) {
        Intent intent = new Intent(this, LoadPdfActivity.class);
        intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
        intent.putExtra("ATTACHMENT_LIST", (ArrayList<AttachmentObjects>) attachmentObjectList);
        if (isDeleteActionRightRestrictedForGlitchConsole(glitchDetailResponse.getGlitchDetail().getGlitch())) {
            intent.putExtra("INTENT_SHOW_DEL_ICON", true);
        }
        startActivityForResult(intent, ATT_PREVIEW_REQ);
    }

    /**
     * Opens a tapped attachment. Without storage permission it only asks for it. Otherwise it
     * finds the model item by id; an unknown id or bytes that have not loaded yet end the call.
     * The bytes are decoded and saved, then images go to the image pager, files whose name
     * contains .pdf go to openPDFFile, and anything else goes to an external viewer. Only the
     * tapped attachment is passed on, never the whole set.
     */
    @Override
    public void onAttachmentClicked(int attachmentId) {

        if (!checkPermissionForExternalStorage()) {
            requestPermissionForExternalStorage();
        } else {

            ArrayList<AttachmentObjects> images = new ArrayList<>();
            AttachmentObjects gImage = new AttachmentObjects();
            if (glitchDetailResponse != null && glitchDetailResponse.getGlitchDetail() != null
                    && glitchDetailResponse.getGlitchDetail().getAttachments() != null) {
                for (AttachmentObjects image : glitchDetailResponse.getGlitchDetail().getAttachments()) {
                    if (image.getID().equalsIgnoreCase("" + attachmentId)) {
                        gImage = image;
                        break;
                    }
                }

                // Data stays empty until getImageForComplainId has stored the downloaded bytes, so
                // tapping an item that has not loaded yet does nothing.
                if (TextUtils.isEmpty(gImage.getData())) {
                    return;
                }

                // Saved as glitch_details_, the id, a dot and the extension from AttachmentUtils.
                // Id 15 with a jpg name becomes glitch_details_15.jpg in the photo folder, and a
                // second tap overwrites that file.
                gImage.setSavedFilePath(saveFile(Base64.decode(gImage.getData(), Base64.DEFAULT), "glitch_details_" + gImage.getID() + "." + AttachmentUtils.getExtension(gImage.getFileName())));

                if (AttachmentUtils.isURLImage(gImage.getFileName())) {
                    AttachmentObjects attachmentObj = new AttachmentObjects();
                    attachmentObj.setFileName(Utils.getNonNullString(gImage.getFileName()));
                    attachmentObj.setFileId(Utils.getNonNullString(gImage.getID()));
                    attachmentObj.setSavedFilePath(Utils.getNonNullString(gImage.getSavedFilePath()));
                    images.add(attachmentObj);
                }
                // If the first save did not leave a file, the bytes are written again under a name
                // without an extension, and the model item points to that file instead.
                if (!new File(gImage.getSavedFilePath()).exists()) {
                    gImage.setSavedFilePath(saveFile(Base64.decode(gImage.getData(), Base64.DEFAULT),
                            "glitch_details_" + gImage.getID()));
                }


                if (AttachmentUtils.isURLImage(gImage.getFileName())) {
                    Intent intent = new Intent(this, ImagesViewPagerActivity.class);
                    intent.putExtra("ATTACHMENT_LIST", images);
                    intent.putExtra("CURRENT_IMG_NO", 0);
                    intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
                    if (isDeleteActionRightRestrictedForGlitchConsole(glitchDetailResponse.getGlitchDetail().getGlitch())) {
                        intent.putExtra("INTENT_SHOW_DEL_ICON", true);
                    }
                    startActivityForResult(intent, ATT_PREVIEW_REQ);
                    return;
                } else if (gImage.getFileName().toLowerCase().contains(".pdf")) {
                    AttachmentObjects attachmentObj = new AttachmentObjects();
                    attachmentObj.setFileName(Utils.getNonNullString(gImage.getFileName()));
                    attachmentObj.setFileId(Utils.getNonNullString(gImage.getID()));
                    attachmentObj.setSavedFilePath(Utils.getNonNullString(gImage.getSavedFilePath()));
                    images.add(attachmentObj);
                    openPDFFile(images);
                    return;
                }

                File file = new File(gImage.getSavedFilePath());
                Uri contentUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentUri = FileProvider.getUriForFile(this, "com.evnodex.android.fileProvider", file);
                } else {
                    contentUri = Uri.fromFile(file);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // The MIME type is application/ followed by the text after the last dot, so
                    // report.docx gives application/docx. If no app handles that, a name ending in
                    // doc is retried as application/msword; otherwise a toast reports that the
                    // file cannot be opened.
                    intent.setDataAndType(contentUri,
                            "application/" + gImage.getFileName()
                                    .substring(gImage.getFileName().lastIndexOf(".") + 1));
                    intent.putExtra(Intent.EXTRA_TITLE, gImage.getFileName());
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (gImage.getFileName().toLowerCase().endsWith("doc")) {
                        try {
                            intent.setDataAndType(contentUri,
                                    "application/msword");
                            startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            Toast.makeText(getBaseContext(),
                                    Constant.LabelMap.get("ERR_UNABLE_OPEN_FILE"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getBaseContext(),
                                Constant.LabelMap.get("ERR_UNABLE_OPEN_FILE"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Long press asks to delete. As with a tap, an unknown id or bytes that have not loaded yet
     * end the call. The confirmation appears only when
     * isDeleteActionRightRestrictedForGlitchConsole returns false, which means the delete right
     * check passed.
     */
    @Override
    public void onAttachmentLongClicked(int attachmentID, String attachmentName) {
        AttachmentObjects gImage = new AttachmentObjects();
        if (glitchDetailResponse != null && glitchDetailResponse.getGlitchDetail() != null &&
                glitchDetailResponse.getGlitchDetail().getAttachments() != null) {
            for (AttachmentObjects image : glitchDetailResponse.getGlitchDetail().getAttachments()) {
                if (image.getID().equalsIgnoreCase("" + attachmentID)) {
                    gImage = image;
                    break;
                }
            }

            if (TextUtils.isEmpty(gImage.getData())) {
                return;
            }


            if (glitchDetailResponse != null && glitchDetailResponse.getGlitchDetail() != null
                    && glitchDetailResponse.getGlitchDetail().getGlitch() != null &&
                    !isDeleteActionRightRestrictedForGlitchConsole(glitchDetailResponse.getGlitchDetail().getGlitch())) {
                showConfirmationDialog(Constant.LabelMap.get("WARNING"),
                        Constant.LabelMap.get("DELETE_CONFIRM"), true, gImage.getID(), attachmentName);
            }
        }
    }

    /**
     * The adapter calls this with an attachment id to fetch its bytes. The response is stored
     * Base64-encoded without line breaks into the adapter item with the matching ID, which is the
     * same object as in the model, and that position is redrawn. When no item matches, index stays
     * 0 and the first item is redrawn instead.
     */
    @Override
    public void getImageForComplainId(String regId) {

        try {
            String url = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_GetAttachmentStream?GlitchAttachmentId=" + regId;


            InputStreamVolleyRequest request = new InputStreamVolleyRequest(Request.Method.GET,
                    url, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] result) {

                    if (result != null) {

                        int index = 0;
                        if (GlitchDetailsActivity.this.detailsImageAdapterV2 != null && GlitchDetailsActivity.this.detailsImageAdapterV2.getDataSet() != null) {
                            for (int i = 0; i < GlitchDetailsActivity.this.detailsImageAdapterV2.getDataSet().size(); i++) {
                                if (GlitchDetailsActivity.this.detailsImageAdapterV2.getDataSet().get(i).getID().
                                        equalsIgnoreCase(regId)) {
                                    GlitchDetailsActivity.this.detailsImageAdapterV2.getDataSet().get(i).
                                            setData(Base64.encodeToString(result, Base64.NO_WRAP));
                                    index = i;
                                    break;
                                }
                            }
                        }

                        GlitchDetailsActivity.this.detailsImageAdapterV2.notifyItemChanged(index);

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }, new HashMap<String, String>());

            hitVolleyRequest(request, TAG, false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the users service for the staff tagged on this glitch, passing the glitch code as
     * EntityId and Glitch as EntityCode. The response is a JSON array of integer staff ids, such
     * as [3,7]. Each id becomes a TagStaffs whose name is looked up in the local database under
     * the default selected property and tagged with the last language code. The list is stored on
     * the glitch and then displayed.
     */
    private void getTaggedStaff() {
        try {
            String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/TagStaff_Get"
                    + "?EntityId=" + glitchDetailResponse.getGlitchDetail().getGlitch().getCode()
                    + "&EntityCode=Glitch";
            CustomJSONArrayRequest customJSONObjectRequest = new CustomJSONArrayRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            //Stopping loader
                            dismissProgressDialog();
                            if (checkIfResponseNotNull(response)) {
                                Gson gson = new Gson();
                                List<Integer> staffIds = gson.fromJson(response.toString(), new TypeToken<List<Integer>>() {
                                }.getType());

                                List<TagStaffs> staffs = new ArrayList<>();
                                for (Integer staffId : staffIds) {
                                    TagStaffs tagStaff = new TagStaffs();
                                    tagStaff.setStaffId(Utils.convertIntToString(staffId));
                                    tagStaff.setStaffDesc(
                                            DBHelper.getStaffName(DBAdapter.openDataBase(),
                                                    Utils.convertIntToString(staffId),
                                                    AppPreference.getInstance().getPrefrence("key_default_selected_property")));
                                    tagStaff.setLanguageCode(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")));
                                    staffs.add(tagStaff);
                                }
                                glitchDetailResponse.getGlitchDetail().getGlitch().setTagStaffs(staffs);
                                displayTaggedStaffData();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }
            );
            hitVolleyRequest(customJSONObjectRequest, TAG, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds and deletes both go through the register endpoint with the ADD_ATTACHMENTS_V2
     * operation, sending the whole glitch. A null or empty list sends nothing. For an add, the
     * given list is sent unchanged. For a delete, only the first attachment flagged as deleted is
     * sent, stamped with the glitch id, and the break stops after it.
     */
    private void updateAttachmentsForGlitch(Glitch glitch, List<GlitchAttachment> attachments, boolean updated) {
        if (attachments == null || attachments.size() == 0) {
            return;
        }

        GlitchRegisterRequest request = GlitchModelWrapper.convertGlitchObjectToGlitchRegisterRequest(glitch);
        request.setOperation(Constant.OPERATION_GLITCH_ADD_ATTACHMENTS_V2);
        if (updated) {
            List<GlitchAttachment> attachmentList = new ArrayList<>();
            for (GlitchAttachment attach : attachments) {
                if (attach.isDeleted()) {
                    attach.setGlitchId(Integer.parseInt(Utils.getNonNullIntegerString(glitch.getCode())));
                    attachmentList.add(attach);
                    break;
                }
            }
            request.setAttachments(attachmentList);
        } else {
            request.setAttachments(attachments);
        }

        try {
            Gson gson = new Gson();
            // The request is serialized with Gson and reparsed as a JSONObject, because the Volley
            // request class takes a JSONObject body.
            JSONObject requestObj = new JSONObject(gson.toJson(request));

            String url123 = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Register";
            CustomJSONObjectRequest customJSONObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url123, requestObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    if (checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        NewGlitchRegisterResponse newGlitchRegisterResponse = gson.fromJson(response.toString(), NewGlitchRegisterResponse.class);

                        // The single result is wrapped in a list for the converter, and the
                        // converted glitch rebuilds the screen through getGlitchDetailsFromIntent.
                        // If the converter returns nothing, an empty Glitch is used, and its code
                        // must still parse as an int inside that method.
                        if (isResponseSuccess(newGlitchRegisterResponse)) {
                            List glitchRegisterResponseList = new ArrayList<>();
                            glitchRegisterResponseList.add(newGlitchRegisterResponse.getResult());

                            List<Glitch> responseGlitchList = GlitchModelWrapper.convertGlitchResponseFromKSV5toGlitches(glitchRegisterResponseList);
                            if (responseGlitchList.size() > 0) {
                                getGlitchDetailsFromIntent(responseGlitchList.get(0));
                            } else {
                                getGlitchDetailsFromIntent(new Glitch());
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(customJSONObjectRequest, TAG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns true when the delete-attachment right is missing for the glitch's trimmed property
     * id, department id and the current user id, and false when it is present or when the glitch
     * is null. Property 12, department 5 and user 7 check GA_DEL_GLCON_12_5_7.
     */
    private boolean isDeleteActionRightRestrictedForGlitchConsole(Glitch glitch) {
        if (glitch == null) {
            return false;
        }

        if (!Utils.isActionAllowed("GA_DEL_GLCON_" + glitch.getPropertyId().trim() + "_" +
                glitch.getDepartmentID().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            return true;
        }

        return false;
    }

    /**
     * The attachment count plus one numbers the next camera file, so two existing attachments lead
     * to a name built with 3.
     */
    private int getExistingAttachmentSize() {
        return glitchDetailResponse.getGlitchDetail().getAttachments() != null ?
                glitchDetailResponse.getGlitchDetail().getAttachments().size() : 0;
    }

    /**
     * Camera permission is checked first, then storage permission, and each missing one only
     * triggers a request, so a later tap is needed to open the camera. The photo is written to a
     * numbered file under the photo folder. onCaptureImageResult looks for the same number, so the
     * attachment count must not change between launching the camera and receiving its result. A
     * missing camera app is ignored without any message.
     */
    private void startCameraActivity() {
        if (!PermissionUtils.checkPermissionForCamera(this)) {
            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(EvnoDexApplication.getContext(),
                                "com.evnodex.android.fileProvider",
                                AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "Glitch_Detail_and_",
                                        (getExistingAttachmentSize() + 1), ".jpg")));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(AttachmentUtils.createCameraUri(Constant.EXTERNAL_PHOTO_FOLDER, "Glitch_Detail_and_",
                                (getExistingAttachmentSize() + 1), ".jpg")));
            }
            try {
                intent.putExtra("return-data", true);
                startActivityForResult(intent, PICK_FROM_CAMERA);
            } catch (ActivityNotFoundException e) {
                // Do nothing for now
            }
        }
    }

    /**
     * Opens an image picker through a chooser when storage permission is held. Otherwise it only
     * asks for the permission. A missing picker app is ignored without any message.
     */
    private void startGalleryActivity() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            try {
                intent.putExtra("return-data", true);
                startActivityForResult(Intent.createChooser(intent,
                        "Complete action using"), PICK_FROM_GALLERY);
            } catch (ActivityNotFoundException e) {
                // Do nothing for now
            }
        }
    }

    /**
     * Uses the same storage check as the gallery. The picker is filtered to application/pdf on
     * Lollipop and later and to any type below that, and createPDFFileInDirectory checks the name
     * afterwards. FLAG_ACTIVITY_NO_HISTORY keeps the picker off the back stack.
     */
    private void startPDFActivity() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.setType("application/pdf");
            } else {
                intent.setType("*/*");
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivityForResult(Intent.createChooser(intent, Constant.LabelMap.get("LBL_ATTACHMENT_CHOOSE_APP")), SELECT_PDF_REQ);
            } catch (ActivityNotFoundException e) {
                // Do nothing for now
            }
        }
    }

    /**
     * Only RESULT_OK results are acted on. A preview screen that asked for a deletion returns the
     * attachment id as text in INTENT_DEL_IMAGE_ID, which is parsed and sent for removal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_FROM_CAMERA) {
                onCaptureImageResult();
            } else if (requestCode == PICK_FROM_GALLERY) {
                setGalleryImageSelected(data);
            } else if (requestCode == SELECT_PDF_REQ) {
                createPDFFileInDirectory(data);
            } else if (requestCode == ATT_PREVIEW_REQ && data != null && data.hasExtra("INTENT_DEL_IMAGE_ID")) {
                removeAttachmentAndUpdate(Integer.parseInt(Utils.getNonNullIntegerString(data.getStringExtra("INTENT_DEL_IMAGE_ID"))));
            }
        }
    }

    /**
     * Scans the photo folder for a name containing Glitch_Detail_and_, the expected number and
     * .jpg. When several files match, the last one listed wins. If the folder is empty or nothing
     * matches, nothing is uploaded.
     */
    private void onCaptureImageResult() {
        File f = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        String attachmentPath = "";

        if (f.listFiles() != null && f.listFiles().length != 0) {
            File[] files = f.listFiles();
            File f1 = null;
            for (File file : files) {
                if (file.getName().contains("Glitch_Detail_and_" + (getExistingAttachmentSize() + 1) + ".jpg")) {
                    f1 = file;
                }
            }

            if (f1 == null) {
                return;
            }

            if (!TextUtils.isEmpty(f1.getAbsolutePath())) {
                attachmentPath = f1.getAbsolutePath();
                createAttachmentAndUpload(attachmentPath);
            }
        }
    }

    /**
     * Resolves the picked image to a file path through the MediaStore DATA column. A null intent
     * or a null cursor means nothing is uploaded, and so does an empty path.
     */
    private void setGalleryImageSelected(Intent data) {
        if (data == null) {
            return;
        }

        String attachmentPath = "";
        Uri selectedImageUri = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null,
                null);

        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            attachmentPath = cursor.getString(columnIndex);
            cursor.close();
            if (!TextUtils.isEmpty(attachmentPath)) {
                createAttachmentAndUpload(attachmentPath);
            }
        }
    }

    /**
     * Takes the display name and size from OpenableColumns and rejects names not ending in
     * lowercase .pdf, so A.PDF is refused. Files larger than 10 * 1024 * 1024 = 10,485,760 bytes
     * are refused with a toast. The content is copied to the photo folder under its display name
     * and uploaded from there. Any exception, such as a null cursor, is only logged.
     */
    private void createPDFFileInDirectory(Intent data) {
        if (data == null) {
            return;
        }

        String attachmentPath = "";
        String displayName = "";
        long fileSize;

        try {
            Uri uri = data.getData();
            Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);

            returnCursor.moveToFirst();
            displayName = new File(returnCursor.getString(nameIndex)).getName();
            fileSize = returnCursor.getLong(sizeIndex);
            returnCursor.close();
            if (!displayName.endsWith(".pdf")) {
                Toast.makeText(this, Constant.LabelMap.get("ERR_PDF_FILE_FORMAT"), Toast.LENGTH_SHORT).show();
                return;
            }

            if (fileSize > (10 * 1024 * 1024)) {
                Toast.makeText(this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
                return;
            }

            AttachmentUtils.createEmptyPDF(displayName, "Glitch_Detail_and_", (getExistingAttachmentSize() + 1), ".pdf");
            AttachmentUtils.copyFileStreamInEmptyPDF(new File(Constant.EXTERNAL_PHOTO_FOLDER + displayName), uri, this);

            attachmentPath = Constant.EXTERNAL_PHOTO_FOLDER + displayName;
            if (!TextUtils.isEmpty(attachmentPath)) {
                createAttachmentAndUpload(attachmentPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one new attachment from the file at the path, with its name and its Base64 content,
     * and uploads it as an add rather than a delete.
     */
    private void createAttachmentAndUpload(String attachmentPath) {
        GlitchAttachment attachment = new GlitchAttachment();
        attachment.setFileName(AttachmentUtils.getFileName(Utils.getNonNullString(attachmentPath)));
        attachment.setBase64String(AttachmentUtils.getBase64String(Utils.getNonNullString(attachmentPath)));
        List<GlitchAttachment> attachmentList = new ArrayList<>();
        attachmentList.add(attachment);

        updateAttachmentsForGlitch(glitchDetailResponse.getGlitchDetail().getGlitch(), attachmentList, false);
    }

    /**
     * Converts every current attachment back to a GlitchAttachment, clears the content of the one
     * with a matching id and flags it as deleted, then sends the list as an update. Only that
     * flagged item reaches the server. If no id matches, nothing is flagged and an empty
     * attachment list is sent.
     */
    private void removeAttachmentAndUpdate(int imageId) {
        List<GlitchAttachment> attachmentList = new ArrayList<>();
        if (glitchDetailResponse != null && glitchDetailResponse.getGlitchDetail() != null) {
            attachmentList = AttachmentUtils.getGlitchAttachmentsFromAttachmentObjects(
                    glitchDetailResponse.getGlitchDetail().getAttachments());

            for (GlitchAttachment attachment : attachmentList) {
                if (attachment.getGlitchAttachmentId() == imageId) {
                    attachment.setBase64String(null);
                    attachment.setDeleted(true);
                }
            }

            updateAttachmentsForGlitch(glitchDetailResponse.getGlitchDetail().getGlitch(), attachmentList, true);
        }
    }

    /**
     * Builds a new action dialog on every press and stores it in the dialog field so
     * dismissActionDialog can close it. Buttons the user has no right to are hidden and get no
     * listener. The create-job button needs the TTN_RRESP license, the CALLREG_MODULE module right
     * and a CREG right checked with department 0. The tag right is checked whether the glitch is
     * open or closed.
     */
    private void showGlitchActionDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_glitch_action);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        Button cancelBtn = (Button) dialog.findViewById(R.id.btn_dismiss);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button descBtn = (Button) dialog.findViewById(R.id.btn_glitch_desc);
        Glitch glitch = glitchDetailResponse.getGlitchDetail().getGlitch();
        descBtn.setText(Utils.getNonNullString(glitch.getTitle()));


        // Open or closed is read here from the IsGlitchOpen text, which must equal true ignoring
        // case. The summary card and the FAB logic use the status letter instead.
        boolean isOpen = "true".equalsIgnoreCase(glitch.getIsGlitchOpen());

        glitchClose = (Button) dialog.findViewById(R.id.btn_close);
        glitchReopen = (Button) dialog.findViewById(R.id.btn_reopen);
        glitchRecovery = (Button) dialog.findViewById(R.id.btn_recovery);
        glitchInvestigate = (Button) dialog.findViewById(R.id.btn_investigate);
        glitchTag = (Button) dialog.findViewById(R.id.btn_tag);
        createJob = (Button) dialog.findViewById(R.id.btn_job);

        dialog.findViewById(R.id.btn_Add_Attachment).setVisibility(View.GONE);

        glitchClose.setText(Constant.LabelMap.get("BTN_CLOSE"));
        glitchReopen.setText(Constant.LabelMap.get("BTN_REOPEN"));
        glitchRecovery.setText(Constant.LabelMap.get("BTN_RECOVERY"));
        glitchInvestigate.setText(Constant.LabelMap.get("BTN_INVESTIGATE"));
        glitchTag.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
        createJob.setText(Constant.LabelMap.get("BTN_TO_JOB"));

        cancelBtn.setText(Constant.LabelMap.get("BTN_DISMISS"));

        if (Utils.isLicenseAllowed("TTN_RRESP", PropertyUtils.getPropertyModelFromPropertyId(glitch.getPropertyId())) &&
                Utils.isModuleRightAllowedForProperty("CALLREG_MODULE", PropertyUtils.getPropertyModelFromPropertyId(glitch.getPropertyId())) &&
                Utils.isActionAllowed("CREG_REG_CREG_" + glitch.getPropertyId().trim() + "_" + "0" + "_" +
                        EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            createJob.setOnClickListener(this);
        } else {
            createJob.setVisibility(View.GONE);
        }

        // An open glitch offers close, recovery and investigate, each behind its own right, and
        // never reopen. A closed glitch offers only reopen, behind its own right.
        if (isOpen) {
            if (!Utils.isActionAllowed("GL_CLO_GLCON_" + glitch.getPropertyId().trim() + "_" +
                    glitch.getDepartmentID().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                glitchClose.setVisibility(View.GONE);
            } else {
                glitchClose.setOnClickListener(this);
            }

            if (!Utils.isActionAllowed("GL_REC_GLCON_" + glitch.getPropertyId().trim() + "_" +
                    glitch.getDepartmentID().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                glitchRecovery.setVisibility(View.GONE);
            } else {
                glitchRecovery.setOnClickListener(this);
            }

            if (!Utils.isActionAllowed("GL_INV_GLCON_" + glitch.getPropertyId().trim() + "_" +
                    glitch.getDepartmentID().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                glitchInvestigate.setVisibility(View.GONE);
            } else {
                glitchInvestigate.setOnClickListener(this);
            }

            glitchReopen.setVisibility(View.GONE);
        } else {
            if (!Utils.isActionAllowed("GL_ROPN_GLCON_" + glitch.getPropertyId().trim() + "_" +
                    glitch.getDepartmentID().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                glitchReopen.setVisibility(View.GONE);
            } else {
                glitchReopen.setOnClickListener(this);
            }

            glitchClose.setVisibility(View.GONE);
            glitchRecovery.setVisibility(View.GONE);
            glitchInvestigate.setVisibility(View.GONE);
        }

        if (!Utils.isActionAllowed("GLCON_TS_GLCON_" + glitch.getPropertyId().trim() + "_" +
                glitch.getDepartmentID().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            glitchTag.setVisibility(View.GONE);
        } else {
            glitchTag.setOnClickListener(this);
        }

        // The rounded-bottom background goes to the first visible button in the order job, tag,
        // investigate, recovery, reopen, close. If all are hidden, the title button gets the fully
        // rounded background instead.
        if (createJob.getVisibility() == View.VISIBLE) {
            createJob.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (glitchTag.getVisibility() == View.VISIBLE) {
            glitchTag.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (glitchInvestigate.getVisibility() == View.VISIBLE) {
            glitchInvestigate.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (glitchRecovery.getVisibility() == View.VISIBLE) {
            glitchRecovery.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (glitchReopen.getVisibility() == View.VISIBLE) {
            glitchReopen.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (glitchClose.getVisibility() == View.VISIBLE) {
            glitchClose.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else {
            descBtn.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }
        dialog.show();
    }

    /**
     * Safe to call before the action dialog has ever been built, since a null dialog is skipped.
     */
    private void dismissActionDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * With a guest id, a guest lookup (page 1, size 10, reservations included) is sent first, and
     * onRecievedResult builds and sends the broadcast. Without one, the broadcast is sent right
     * away with location, de-duplicated tagged staff ids, property id and description id, and this
     * screen closes. A property id that does not parse as an int throws inside the try and is only
     * logged, so no lookup is sent.
     */
    private void performCopyToJob() {
        try {
            Intent intent = new Intent("android.intent.new.call");
            Bundle bundle = new Bundle();
            bundle.putString("LOCATION_ID", glitchDetailResponse.getGlitchDetail().getGlitch().getIncLocationID());
            bundle.putString("GUEST_ID", glitchDetailResponse.getGlitchDetail().getGlitch().getGlitchGuestID());
            if (!TextUtils.isEmpty(glitchDetailResponse.getGlitchDetail().getGlitch().getGlitchGuestID())) {
                GuestSearchRequest request = new GuestSearchRequest();
                request.setGuestId(Integer.parseInt(Utils
                        .getNonNullIntegerString(glitchDetailResponse.getGlitchDetail().getGlitch().getGlitchGuestID())));
                request.setPropertyId(Integer.parseInt(Utils
                        .getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getPropertyId())));
                request.setSendReservations(true);
                request.setPageNumber(1);
                request.setPageSize(10);
                CommonNetworkCalls.getInstance().sendGuestDetailsRequest(this, request, "JobConsoleFragment", this);
            } else {
                if (glitchDetailResponse.getGlitchDetail().getGlitch().getTagStaffs() != null) {
                    List<String> staffIds = new ArrayList<>();
                    for (TagStaffs tagStaff : glitchDetailResponse.getGlitchDetail().getGlitch().getTagStaffs()) {
                        if (!TextUtils.isEmpty(tagStaff.getStaffId()) && !staffIds.contains(tagStaff.getStaffId())) {
                            staffIds.add(tagStaff.getStaffId());
                        }
                    }
                    bundle.putString("TAG_STAFFS", TextUtils.join(",", staffIds));
                }

                bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getPropertyId()));
                bundle.putString("DESCRIPTION_ID", glitchDetailResponse.getGlitchDetail().getGlitch().getDescriptionID());
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes the copy to a job after the guest lookup; a null result is replaced with an empty
     * model. The model's location fields are overwritten with the glitch's guest location, while
     * LOCATION_ID in the bundle stays the incident location. Tagged staff, property and
     * description are added as on the direct path, the broadcast is sent and this screen closes.
     */
    @Override
    public void onRecievedResult(LocationGuestModel locationGuestModel) {
        try {
            Intent intent = new Intent("android.intent.new.call");
            Bundle bundle = new Bundle();

            if (locationGuestModel == null) {
                locationGuestModel = new LocationGuestModel();
            }
            bundle.putString("LOCATION_ID", glitchDetailResponse.getGlitchDetail().getGlitch().getIncLocationID());
            bundle.putString("GUEST_ID", glitchDetailResponse.getGlitchDetail().getGlitch().getGlitchGuestID());

            locationGuestModel.setLocationID(Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getGuestLocationID()));
            locationGuestModel.setLocationName(Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getGuestLocation()));
            locationGuestModel.setGuestID(Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getGlitchGuestID()));
            bundle.putParcelable("INTENT_LOCATION_MODEL", locationGuestModel);
            if (glitchDetailResponse.getGlitchDetail().getGlitch().getTagStaffs() != null) {
                List<String> staffIds = new ArrayList<>();
                for (TagStaffs tagStaff : glitchDetailResponse.getGlitchDetail().getGlitch().getTagStaffs()) {
                    if (!TextUtils.isEmpty(tagStaff.getStaffId()) && !staffIds.contains(tagStaff.getStaffId())) {
                        staffIds.add(tagStaff.getStaffId());
                    }
                }

                bundle.putString("TAG_STAFFS", TextUtils.join(",", staffIds));
            }
            bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(glitchDetailResponse.getGlitchDetail().getGlitch().getPropertyId()));
            bundle.putString("DESCRIPTION_ID", glitchDetailResponse.getGlitchDetail().getGlitch().getDescriptionID());
            intent.putExtra("COPY_JOB_GLITCH", bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
