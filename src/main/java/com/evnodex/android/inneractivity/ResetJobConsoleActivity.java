/*
 * Lets the user reset the job passed in the intent as "TS_CALL" by picking a reset reason, a reset
 * duration in hours and minutes, optional remarks and up to three attachments, and then posting
 * the reset to the complain service. initUI reads the intent extras, fills the job header through
 * setUIValues and wires every control to this activity as its click and long-click listener.
 * Camera, gallery and PDF pickers return through onActivityResult, which files each chosen path
 * into imageMap under the first free preview slot. validateResetRequest gates the submit button on
 * the state in hour, min and selectedReasonModel. On submit, AttachmentJobLoaderTask reads the
 * files and calls onAttachmentLoaded, which builds and sends the Volley request; on success a
 * dialog broadcasts a refresh to the home screen and finishes.
 */
package com.evnodex.android.inneractivity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.Attachment;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IJobAttachmentLoadListner;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.service.AttachmentJobLoaderTask;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.PermissionUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ResetJobConsoleActivity extends BaseActivity implements View.OnClickListener ,View.OnLongClickListener, IJobAttachmentLoadListner {
    /**
     * Passed as the tag to hitVolleyRequest for the reset request.
     */
    private final String TAG = ResetJobConsoleActivity.class.getSimpleName();
    /**
     * The three preview views act as ordered attachment slots, always filled from imgPreview1
     * upward, so the first null entry in imageMap is the next slot to use.
     */
    private ImageView imgPreview1,imgPreview2,imgPreview3, imgCamera,imgGallery,imgPdf;
    /**
     * Maps each filled preview slot to the file path it shows. Deletions shift later entries down
     * so the held slots stay packed, and its size drives the attachment cap in
     * makeCameraGalleryEnDisabled.
     */
    private Map<ImageView,String> imageMap;
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so each value
     * must stay distinct from the others.
     */
    private final int PICK_FROM_CAMERA = 1;
    private final int PICK_FROM_GALLERY = 2;
    private final int IMAGE_REQ_1 = 4;
    private final int IMAGE_REQ_2 = 5;
    private final int IMAGE_REQ_3 = 6;
    private final int SELECT_REASON = 7;
    /**
     * The permission request codes tell onRequestPermissionsResult which picker to resume once
     * storage access is granted.
     */
    private final int GALLERY_PERMISSION_REQUEST_CODE = 8;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 9;
    private final int SELECT_PDF_REQ=10;
    private final int PDF_PERMISSION_REQUEST_CODE = 11;
    /**
     * Both animations start and end at the same alpha and use setFillAfter, so running one simply
     * leaves the view at full (1.0) or half (0.5) opacity.
     */
    private AlphaAnimation fullAlpha;
    private AlphaAnimation blurAlpha;
    private LinearLayout backBtnLL,selectBtnLL;
    private TextView tv_close;
    private Button btnParkClose;
    /**
     * Count of attachments the job already has, read from "NO_IMAGES" with a default of 0. It is
     * added to imageMap's size to enforce the overall cap of six.
     */
    private int numberOfImages;
    private TextView tv_selectReason,tv_selectDateTime;
    /**
     * Stays null until SelectReasonActivity returns a reason, and while it is null validation
     * fails.
     */
    private ReasonModel selectedReasonModel;
    private TimePickerDialog timePickerDialog;
    /**
     * Reset duration chosen in the time picker. Both start at 0, and resetCallRequest sends it as
     * hour*60+min minutes.
     */
    private int hour = 0;
    private int min = 0;

    /**
     * The job being reset, taken from the intent. Both the header views and the outgoing request
     * read their ids and texts from it.
     */
    private TsCall tsCall;
    public ImageView ivCallStatus;
    public ImageView ivMessageReceivedStatus;
    public ImageView ivAttachment;
    public TextView tvPropertyLocationName;
    public TextView tvCallNumber;
    public RelativeLayout rlLeftEscalation;
    public TextView tvEscalation;
    public TextView tvDescription;
    public RelativeLayout rlReset;

    public TextView tvStaffName;
    public TextView tvDate;
    public RelativeLayout rlMsgStatus;
    public RelativeLayout rlIvCallStatus;
    public RelativeLayout rlMainContainer;
    public RelativeLayout rlGuest;
    public TextView tvGuest;
    /**
     * Created once in initUI as non-cancelable, and shown only while a picked PDF is copied.
     */
    private ProgressDialog mProgressDialog;
    public RelativeLayout rlDescriptionContainer;
    public RelativeLayout rlRemarks ;
    public  TextView tvRemarks;
    /**
     * Free-text remarks, sent as the request's last-action remarks.
     */
    private EditText dwEdit;

    @Override
    public void initUI() {

        // Builds the screen only when the global settings, user and current property are loaded;
        // otherwise the activity closes at once without a layout. onResume repeats the same guard.
        if(EvnoDexApplication.mGeneralSettingsModel!=null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail()!=null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()!=null){
        setContentView(R.layout.activity_reset_job_console);
        // The status-bar colour and task-description calls need API 21, so older devices keep the
        // default bar and recents entry.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
            this.setTaskDescription(new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color)));
        }

        // tsCall may be null if the extra is absent; setUIValues catches the resulting exception,
        // so the header then stays partly unfilled.
        tsCall = (TsCall) getIntent().getSerializableExtra("TS_CALL");
        numberOfImages = getIntent().getIntExtra("NO_IMAGES",0);

        fullAlpha = new AlphaAnimation(1f,1f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);

        blurAlpha = new AlphaAnimation(0.5f,0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        imageMap = new HashMap<>();

        imgCamera = findViewById(R.id.camera_pic_capture);
        imgGallery = findViewById(R.id.gallary_pic);
        imgPdf = findViewById(R.id.pdf);
        imgPreview1 = findViewById(R.id.imgPreview1);
        imgPreview2 = findViewById(R.id.imgPreview2);
        imgPreview3 = findViewById(R.id.imgPreview3);
        dwEdit = findViewById(R.id.et_content);

        Toolbar toolbar = findViewById(R.id.toolbar_parkJC);
        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);
        tv_close = (TextView)toolbar.findViewById(R.id.selectedCount);
        btnParkClose = findViewById(R.id.btn_park_close);




        // All visible texts come from Constant.LabelMap, so a missing key shows as empty text.
        tv_close.setText(Constant.LabelMap.get("TITLE_IS_RESET"));
        tv_close.setVisibility(View.VISIBLE);
        selectBtnLL.setVisibility(View.GONE);
        // While a finger is on the remarks field, the parent is told not to intercept touches,
        // which lets the field scroll its own text inside a scrolling layout. The permission is
        // handed back on ACTION_UP.
        dwEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.et_content) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK strips the pointer-index bits, so the comparison
                    // sees the bare action.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor and scrolling itself.
                return false;
            }
        });

        tv_selectReason = findViewById(R.id.tv_selectReason);
        tv_selectDateTime = findViewById(R.id.tv_selectDateTime);
        tv_selectDateTime.setText(Constant.LabelMap.get("EXTRA_TIME_REQ"));
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        btnParkClose.setText(Constant.LabelMap.get("BTN_RESET"));
        tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_RESET_REASON"));

        ivMessageReceivedStatus = findViewById(R.id.statusImage);

        ivAttachment = findViewById(R.id.ivAttachment);
        tvPropertyLocationName = findViewById(R.id.tvPropertyLocationName);
        tvCallNumber = findViewById(R.id.tvCallNo);
        rlLeftEscalation = findViewById(R.id.rlLeftEscalation);
        tvEscalation = findViewById(R.id.tvEscLevel);
        tvDescription = findViewById(R.id.tvJobDescription);
        rlReset = (RelativeLayout) findViewById(R.id.rlIvReset);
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

        rlRemarks =   findViewById(R.id.rlRemarks);
        tvRemarks =   findViewById(R.id.tvRemarks);

        imgCamera.setOnClickListener(this);
        imgGallery.setOnClickListener(this);
        imgPdf.setOnClickListener(this);
        imgPreview1.setOnClickListener(this);
        imgPreview2.setOnClickListener(this);
        imgPreview3.setOnClickListener(this);
        imgPreview1.setOnLongClickListener(this);
        imgPreview2.setOnLongClickListener(this);
        imgPreview3.setOnLongClickListener(this);
        backBtnLL.setOnClickListener(this);
        btnParkClose.setOnClickListener(this);
        tv_selectReason.setOnClickListener(this);
        tv_selectDateTime.setOnClickListener(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(Constant.LabelMap.get("LBL_WAIT"));

        // The order matters here. The header is filled first. The attachment buttons are then set
        // while imageMap is still empty, so only numberOfImages >= 6 can disable them. The submit
        // button starts disabled because no time has been picked yet.
        setUIValues();
        makeCameraGalleryEnDisabled();
        setSubmitButtonUI();
        // The picker opens at 00:00 in 24-hour view. Each pick stores the values and refreshes the
        // submit button; the bare validateResetRequest(false) call only computes a result that is
        // not used.
        timePickerDialog = new TimePickerDialog(ResetJobConsoleActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The label gains a " : HH:MM" suffix, for example hour 1 and minute 5 give "… :
                // 01:05". validateResetRequest relies on this changed text to know that a time was
                // picked, so even 00:00 counts as chosen.
                tv_selectDateTime.setText(Constant.LabelMap.get("EXTRA_TIME_REQ") +" : "+ String.format("%02d:%02d", hourOfDay, minute));
                hour = hourOfDay;
                min = minute;
                validateResetRequest(false);
                setSubmitButtonUI();

            }
        }, hour, min, true);

        }else{
            // Without settings the activity cannot build its views, so it closes instead.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(EvnoDexApplication.mGeneralSettingsModel!=null && EvnoDexApplication.mGeneralSettingsModel.getUserDetail()!=null && EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()!=null){
        }else{
            finish();
        }
    }
    /**
     * Fills the job header from tsCall: location, number, escalation, description, status icons,
     * assignee, guest, date and remarks. The whole method sits in one try, so an exception stops
     * filling at that point and leaves the remaining views at their layout defaults.
     */
    private void setUIValues() {

        try {

            // Crisis styling applies only when isCrisis is "true", a status code exists and its
            // first letter is not C. For example, status "O1" with crisis "true" gets the red
            // border and text, while "C2" gets the blue one.
            if (Utils.getNonNullString(tsCall.getIsCrisis()).equalsIgnoreCase("true") && !TextUtils.isEmpty(tsCall.getStatusCode()) && !"C".equalsIgnoreCase(tsCall.getStatusCode().substring(0,1))) {
                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
                tvDescription.setTextColor(Utils.getKCColor(R.color.red));
            } else {
                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
                tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            }
            String propertyText;
            // For users shared across properties, the property code is prefixed, giving for
            // example "P1 - Lobby"; other users, or jobs without a code, see just the location
            // name.
            if(PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(tsCall.getPropertyCode())){

                propertyText = Utils.getNonNullString(tsCall.getPropertyCode())+" - "+ Utils.getNonNullString(tsCall.getLocationName());
            }
            else{
                propertyText = Utils.getNonNullString(tsCall.getLocationName());
            }
            tvPropertyLocationName.setText(propertyText);
            tvCallNumber.setText("#" + Utils.getNonNullString(tsCall.getCallNumberToDisplay()));
            // The escalation badge shows only for a non-empty level other than "0".
            if (!TextUtils.isEmpty(tsCall.getEscalationLevel()) && !tsCall.getEscalationLevel().equalsIgnoreCase("0")) {

                rlLeftEscalation.setVisibility(View.VISIBLE);
                tvEscalation.setText(Utils.getNonNullString(tsCall.getEscalationLevel()));
            } else {
                rlLeftEscalation.setVisibility(View.GONE);
            }

            tvDescription.setText(Utils.getNonNullString(tsCall.getCallDescription()));
            // INVISIBLE rather than GONE keeps the reset marker's space in the layout, so
            // neighbouring views do not shift.
            if ("true".equalsIgnoreCase(tsCall.getIsReset())) {
                rlReset.setVisibility(View.VISIBLE);
            } else {
                rlReset.setVisibility(View.INVISIBLE);
            }


            // getNonNullIntegerString feeds parseInt a numeric string, and the attachment icon
            // shows only when the count is above zero.
            ivAttachment.setVisibility((Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getAttachmentCount())) > 0) ? View.VISIBLE : View.GONE);

            rlMsgStatus.setVisibility(View.GONE);
            // The message-delivery indicator appears only for jobs whose status code begins with
            // O; every other job keeps it hidden and gets the grey circle default.
            if (!TextUtils.isEmpty(tsCall.getStatusCode()) && "O".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
                rlMsgStatus.setVisibility(View.VISIBLE);

                String msgStatus = Utils.getNonNullString(tsCall.getSMSReceived());
                ivMessageReceivedStatus.setAnimation(null);
                if (!TextUtils.isEmpty(msgStatus)) {
                    ivMessageReceivedStatus.setVisibility(View.VISIBLE);
                    ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                }
                // R, G and GB share the same double-check tint. O uses the grey tint of the
                // default circle, OB has its own tint, and any other value, including empty, falls
                // back to the grey circle.
                if (msgStatus.equalsIgnoreCase("R")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (msgStatus.equalsIgnoreCase("G")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (msgStatus.equalsIgnoreCase("O")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                } else if (msgStatus.equalsIgnoreCase("GB")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (msgStatus.equalsIgnoreCase("OB")) {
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

            tvStaffName.setText(Utils.getNonNullString(tsCall.getAssignToName()));
            tvStaffName.setTextColor(getResources().getColor(R.color.call_theme_color));
            rlGuest.setVisibility(TextUtils.isEmpty(tsCall.getGuestName()) ? View.GONE : View.VISIBLE);
            tvGuest.setText(Utils.getNonNullString(tsCall.getGuestName()));
            // Only the first letter of the status code picks the icon. O, D, C and P also show
            // "UNASSIGNED" in red when no assignee name exists, U shows it always, and S keeps
            // whatever name is set.
            if (!TextUtils.isEmpty(tsCall.getStatusCode())) {
                String statusCharacter = tsCall.getStatusCode().substring(0, 1);
                rlIvCallStatus.setVisibility(View.VISIBLE);

                if (statusCharacter.equalsIgnoreCase("O")) {
                    ivCallStatus.setImageResource(R.drawable.opened_job_cell);

                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (statusCharacter.equalsIgnoreCase("D")) {
                    ivCallStatus.setImageResource(R.drawable.iv_dup_job);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (statusCharacter.equalsIgnoreCase("C")) {
                    ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (statusCharacter.equalsIgnoreCase("P")) {
                    ivCallStatus.setImageResource(R.drawable.park_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (statusCharacter.equalsIgnoreCase("S")) {
                    ivCallStatus.setImageResource(R.drawable.snl_job_cell);
                } else if (statusCharacter.equalsIgnoreCase("U")) {
                    ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);

                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);

                } else {
                    // For an unknown letter only the icon is hidden; its container rlIvCallStatus
                    // stays visible.
                    ivCallStatus.setVisibility(View.GONE);

                }

            } else {
                rlIvCallStatus.setVisibility(View.INVISIBLE);
            }

            // The job's check-in time is converted from server time to device-local time, then to
            // the console display format.
            tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(tsCall.getDateTimeIn()))));
            if (!TextUtils.isEmpty(tsCall.getOpenRemark())) {
                rlRemarks.setVisibility(View.VISIBLE);
                tvRemarks.setText(Utils.getNonNullString(tsCall.getOpenRemark()));
            }
            else{
                rlRemarks.setVisibility(View.GONE);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        // Each preview opens PDFActivity for a PDF path and ImageActivity for an image, the latter
        // only if a thumbnail is drawn. The slot's request code lets onActivityResult know which
        // slot the viewer asked to delete.
        if(v==imgCamera){
            startCameraActivity();
        } else if (v==imgGallery){
            startGalleryActivity();
        } else if (v == imgPdf) {
            startPDFActivity();
        } else if (v==imgPreview1){
           if(AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview1))){
               Intent intent = new Intent(getApplicationContext(), PDFActivity.class);
               intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
               intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
               startActivityForResult(intent, IMAGE_REQ_1);
            }
           else {
               if (imgPreview1.getDrawable() != null) {
                   Intent intent = new Intent(getApplicationContext(), ImageActivity.class);
                   intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                   intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
                   startActivityForResult(intent, IMAGE_REQ_1);
               }
           }
        } else if (v==imgPreview2){
            if(AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview2))){
                Intent intent = new Intent(getApplicationContext(), PDFActivity.class);
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
                startActivityForResult(intent, IMAGE_REQ_2);
            }
            else {
                if (imgPreview2.getDrawable() != null) {
                    Intent intent = new Intent(getApplicationContext(), ImageActivity.class);
                    intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                    intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
                    startActivityForResult(intent, IMAGE_REQ_2);
                }
            }
        } else if (v==imgPreview3){
            if(AttachmentUtils.isDocumentPDF(imageMap.get(imgPreview3))){
                Intent intent = new Intent(getApplicationContext(), PDFActivity.class);
                intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
                startActivityForResult(intent, IMAGE_REQ_3);
            }
            else {
                if (imgPreview3.getDrawable() != null) {
                    Intent intent = new Intent(getApplicationContext(), ImageActivity.class);
                    intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
                    intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
                    startActivityForResult(intent, IMAGE_REQ_3);
                }
            }
        } else if (v==backBtnLL){
            finish();
        } else if (v==btnParkClose){
            // Messages are shown here because the user pressed submit; the upload starts only when
            // all checks pass.
            if(validateResetRequest(true)){
                // The picked files are read in the background; onAttachmentLoaded then posts them.
                new AttachmentJobLoaderTask(imageMap, this, tsCall.getCallStatus()).execute();
            }
        } else if (v==tv_selectReason){
            // The current reason is passed in, so the picker can preselect it; "RSTR" and
            // DBCallReason pick the reset-reason list from the local database.
            Intent intent = new Intent(this, SelectReasonActivity.class);
            intent.putExtra("REASON", selectedReasonModel);
            intent.putExtra("TYPE", "RSTR");
            intent.putExtra("TABLE", DBHelper.DBCallReason);
            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            startActivityForResult(intent, SELECT_REASON);
        } else if (v==tv_selectDateTime){
            // The same dialog instance is reused, so it reopens on the last time that was picked.
            timePickerDialog.setTitle(Constant.LabelMap.get("EXTRA_TIME_REQ"));
            timePickerDialog.show();
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported: a time was picked, a
     * reason with an id exists, then a maximum reset time is configured for the property and not
     * reached. For example, with a maximum of "02:00", a pick of 02:30 gives 150 >= 120 and fails.
     * An empty configured maximum blocks the reset outright.
     */
    private boolean validateResetRequest(boolean showMessage){
        if (Constant.LabelMap.get("EXTRA_TIME_REQ").equalsIgnoreCase(tv_selectDateTime.getText().toString())) {
            if(showMessage){
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("DATE_TIME"), this);
            }
            return false;
        } else if (selectedReasonModel == null || selectedReasonModel.getReasonId()==null){
            if(showMessage){
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CMB_DEF_SELECT_RESET_REASON"), this);
            }
            return false;
        } else if(TextUtils.isEmpty(PropertyUtils.getMaxResetTime(tsCall.getPropertyId())) || isGreaterThanMaxResetTime()){
            if(showMessage){
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.ALERT_MESSAGE_MAXTIME_EXCEEDED, this);
            }
            return false;
        }
        return true;
    }
    /**
     * Parses the property's "HH:MM" maximum into minutes and compares it with the picked duration;
     * reaching the maximum exactly already counts as exceeding it. For example, "01:30" gives 90,
     * so a pick of 1:30 (90) returns true and 1:29 (89) returns false.
     */
    private boolean isGreaterThanMaxResetTime(){
        boolean isGreater=false;
        int currentResetInMinutes = (hour*60)+min;
        int maxResetInMinutes=0;
        try {

            String maxResetTime = PropertyUtils.getMaxResetTime(tsCall.getPropertyId());

            String[] strTime = maxResetTime.split(":");

            // A value that does not split into exactly two parts, or that fails to parse, leaves
            // maxResetInMinutes at 0, and then the check below never reports an excess.
            if(strTime.length==2){

                int hours = Integer.parseInt(strTime[0]);
                int minutes = Integer.parseInt(strTime[1]);
                maxResetInMinutes = (hours*60) + minutes;
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        if(maxResetInMinutes>0 && currentResetInMinutes>=maxResetInMinutes){
            isGreater = true;
        }

        return isGreater;

    }

    /**
     * Builds the reset request from tsCall, the chosen reason, the picked duration and the
     * remarks, and posts it as JSON. It runs from the attachment loader's callback, so every field
     * is read at that moment and not at the button press.
     */
    private void resetCallRequest(List<Attachment> attachmentList )
    {

        List<AttachmentV2> attachmentV2List = new ArrayList<>();

        // Each loaded attachment is copied into the request's own form: its file name, with its
        // data placed in the base64 field.
        for(Attachment attachment : attachmentList){
            AttachmentV2 attachmentV2 = new AttachmentV2();
            attachmentV2.setFileName(attachment.getFileName());
            attachmentV2.setBase64String(attachment.getData());
            attachmentV2List.add(attachmentV2);

        }

        NewComplainRequest newComplainRequest = new NewComplainRequest();


        // Auto-assign is always requested, and the existing assignee is carried over only when the
        // job has one.
        newComplainRequest.setIsAutoAssign(true);
        if (!TextUtils.isEmpty(tsCall.getAssignedTo())) {
            newComplainRequest.setAssignedTo(new Integer(tsCall.getAssignedTo()));
        }
        newComplainRequest.setAttachments(attachmentV2List);

        // These ids arrive as strings and are parsed with new Integer and new Long, so each must
        // hold a decimal number for the request to be built.
        newComplainRequest.setCallDescriptionsId(new Integer(tsCall.getCallDescriptionId()));
        newComplainRequest.setCategoryId(new Integer( tsCall.getCategoryCode()));
        // The reset reason travels in the closed-reason field of the shared complain request.
        newComplainRequest.setClosedReasonCode(new Integer(selectedReasonModel.getReasonId()));

        newComplainRequest.setComplainId(new Long(tsCall.getCallNumber()));

        newComplainRequest.setCurrentStatus(tsCall.getCallStatus());


        newComplainRequest.setLocationId(new Integer(tsCall.getLocationId()));


        newComplainRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getPropertyId())));


        newComplainRequest.setOperation(Constant.OPERATION_RESET_V2);
        newComplainRequest.setLastActionRemarks(dwEdit.getText().toString());
        // The duration goes out in whole minutes, for example 1 hour 15 gives 75.
        newComplainRequest.setResetTime((hour*60) + min);

        try{
            // Gson serialises the request, and the string is reparsed into a JSONObject because
            // the Volley request takes its body in that form.
            Gson gson = new Gson();
            String jsonString = gson.toJson(newComplainRequest);
            JSONObject input = new JSONObject(jsonString);
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            // The base service URL comes from stored preferences, with the update endpoint path
            // appended.
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Update";
            CustomJSONObjectRequest jsObjRequest = new CustomJSONObjectRequest(Request.Method.POST, url, input, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {


                    // The finish dialog appears only when both BaseActivity checks pass; otherwise
                    // this listener itself does nothing more and the screen stays open.
                    if(checkIfResponseNotNull(response)) {

                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));

                        }

                    }



                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures go to BaseActivity's shared handler, and the
                    // screen stays open with its current input.
                    handleGenericVolleyErrors(error);

                }
            });
            // Queued through BaseActivity with TAG, on the queue fetched just above.
            hitVolleyRequest(jsObjRequest,TAG);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the first permission and its result are examined, because each request made here
        // asks for one permission at a time.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted permission request delivers empty arrays
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        // Camera access granted: startCameraActivity runs again and, if storage is still missing,
        // asks for it next under the same camera request code.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
            startCameraActivity();
        }
        // Storage access granted: the request code decides which picker resumes. For example, the
        // camera flow's second prompt resumes the camera, not the gallery.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode==CAMERA_PERMISSION_REQUEST_CODE) {
            startCameraActivity();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode==GALLERY_PERMISSION_REQUEST_CODE) {
            startGalleryActivity();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode==PDF_PERMISSION_REQUEST_CODE) {
            startPDFActivity();
        }
    }

    /**
     * Asks for camera permission first and storage second, one prompt per call;
     * onRequestPermissionsResult re-enters here after each grant until both are held.
     */
    private void startCameraActivity() {
        if (!PermissionUtils.checkPermissionForCamera(this)) {
            PermissionUtils.requestActivityPermissionForCamera(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            try {
                // The last argument numbers the output file with the lowest number that no held
                // attachment uses, so each new capture gets a fresh name: "Job_Action_and_0.jpg",
                // then "_1", then "_2".
                startActivityForResult(AttachmentUtils.getCameraIntent(this, Constant.EXTERNAL_PHOTO_FOLDER, "Job_Action_and_", ".jpg", getFreeCaptureIndex()), PICK_FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same computation is used when launching the camera and when finding its output, so the
     * two calls agree only if imageMap is unchanged in between.
     */
    private int getFreeCaptureIndex() {
        return AttachmentUtils.getFreeIndex(imageMap.values(), "Job_Action_and_", ".jpg");
    }

    /**
     * Needs storage permission; if the gallery intent cannot be started, the failure is silently
     * ignored.
     */
    private void startGalleryActivity() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            try {
                Intent intent = AttachmentUtils.getGalleryIntent();
                startActivityForResult(intent, PICK_FROM_GALLERY);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result returns before anything else runs, including the
        // submit-button refresh at the end.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == PICK_FROM_CAMERA) {
            onCaptureImageResult();
        } else if (requestCode == PICK_FROM_GALLERY) {
            setGalleryImageSelected(data);
        } else if (requestCode == IMAGE_REQ_1){
            // The viewer returns true under "IMAGE_PATH" to ask for deletion. The later slots then
            // shift down, so A, B and C become B, C and an empty third slot, the same shift
            // resetThumbailsAfterDeletion performs.
            if(data.getBooleanExtra("IMAGE_PATH", false)){
                String previewString2 = imageMap.get(imgPreview2);
                String previewString3 = imageMap.get(imgPreview3);
                imageMap.remove(imgPreview1);
                imageMap.remove(imgPreview2);
                imageMap.remove(imgPreview3);
                if(previewString2!=null){
                    imageMap.put(imgPreview1, previewString2);
                }
                if(previewString3!=null){
                    imageMap.put(imgPreview2, previewString3);
                }
                setImagePreviews();
                makeCameraGalleryEnDisabled();
            }
        } else if (requestCode == IMAGE_REQ_2){
            if(data.getBooleanExtra("IMAGE_PATH", false)){
                String previewString3 = imageMap.get(imgPreview3);
                imageMap.remove(imgPreview2);
                imageMap.remove(imgPreview3);
                if(previewString3!=null){
                    imageMap.put(imgPreview2, previewString3);
                }
                setImagePreviews();
                makeCameraGalleryEnDisabled();
            }
        } else if (requestCode == IMAGE_REQ_3){
            if(data.getBooleanExtra("IMAGE_PATH", false)){
                imageMap.remove(imgPreview3);
                setImagePreviews();
                makeCameraGalleryEnDisabled();
            }
        }

        else if (requestCode == SELECT_REASON){
            // A returned reason replaces the current one and its name becomes the label; with no
            // reason returned, the previous choice stays.
            if(data.getParcelableExtra("REASON")!=null) {
                selectedReasonModel = data.getParcelableExtra("REASON");
                tv_selectReason.setText(selectedReasonModel.getReasonName());
            }
        }

        else if (requestCode == SELECT_PDF_REQ ){

            // The dialog is shown and dismissed on the main thread around a synchronous copy.
            mProgressDialog.show();
            createPDFFileInDirectory(data);
            makeCameraGalleryEnDisabled();
        if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }

        }
        // Runs after every successful result, so a newly chosen reason immediately enables or
        // disables submit.
        setSubmitButtonUI();
    }

    /**
     * Finds the photo the camera just wrote and places it in the first free preview slot. If no
     * file with the expected name exists, nothing is added.
     */
    private void onCaptureImageResult() {
        File photoDir = new File(Constant.EXTERNAL_PHOTO_FOLDER);
        File photoFile = null;
        File[] files = photoDir.listFiles();
        for (File image : files) {
            // The captured file is found by name, and the suffix is getFreeCaptureIndex() just as it
            // was when startCameraActivity built the camera intent. The map must not change between
            // launching the camera and getting the result. With "_0" and "_1" already held, this
            // looks for "Job_Action_and_2.jpg".
            if (image.getName().equalsIgnoreCase("Job_Action_and_" + getFreeCaptureIndex() + ".jpg")) {
                photoFile = image;
            }
        }

        if (photoFile == null)
            return;

        // Slots are filled in order, so the photo goes to the lowest empty one; with all three
        // held it is not stored.
        if (imageMap.get(imgPreview1) == null) {
            AttachmentUtils.createThumbnail(photoFile.getAbsolutePath(), imgPreview1);
            imageMap.put(imgPreview1, photoFile.getAbsolutePath());
            imgPreview1.setEnabled(true);
            imgPreview1.setClickable(true);
        } else if (imageMap.get(imgPreview2) == null) {
            AttachmentUtils.createThumbnail(photoFile.getAbsolutePath(), imgPreview2);
            imgPreview2.setEnabled(true);
            imgPreview2.setClickable(true);
            imageMap.put(imgPreview2, photoFile.getAbsolutePath());
        } else if (imageMap.get(imgPreview3) == null) {
            AttachmentUtils.createThumbnail(photoFile.getAbsolutePath(), imgPreview3);
            imgPreview3.setEnabled(true);
            imgPreview3.setClickable(true);
            imageMap.put(imgPreview3, photoFile.getAbsolutePath());
        }

        // Updates the pickers, because this photo may have reached the cap.
        makeCameraGalleryEnDisabled();
    }

    /**
     * Resolves the picked gallery item to a file path through MediaStore's DATA column, then fills
     * the first free slot just as a camera capture does. If the query yields no cursor, no slot is
     * filled.
     */
    private void setGalleryImageSelected(Intent data) {
        if(data == null) return;

        Uri contentURI = data.getData();

        String selectedImagePath = "";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getApplicationContext().getContentResolver().query(contentURI, filePathColumn, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            selectedImagePath = cursor.getString(column_index);
            cursor.close();


            if (imageMap.get(imgPreview1) == null) {
                AttachmentUtils.createThumbnail(selectedImagePath, imgPreview1);
                imageMap.put(imgPreview1, selectedImagePath);
                imgPreview1.setEnabled(true);
                imgPreview1.setClickable(true);
            } else if (imageMap.get(imgPreview2) == null) {
                AttachmentUtils.createThumbnail(selectedImagePath, imgPreview2);
                imgPreview2.setEnabled(true);
                imgPreview2.setClickable(true);
                imageMap.put(imgPreview2, selectedImagePath);
            } else if (imageMap.get(imgPreview3) == null) {
                AttachmentUtils.createThumbnail(selectedImagePath, imgPreview3);
                imgPreview3.setEnabled(true);
                imgPreview3.setClickable(true);
                imageMap.put(imgPreview3, selectedImagePath);
            }
        }
        makeCameraGalleryEnDisabled();
    }

    /**
     * Redraws all three slots from imageMap. Empty slots are cleared and made unclickable; held
     * PDFs get the placeholder icon; held images are decoded from their file, and only if that
     * file still exists.
     */
    private void setImagePreviews(){
        if(imageMap.get(imgPreview1)==null){
            imgPreview1.setImageBitmap(null);
            imgPreview1.setEnabled(false);
            imgPreview1.setClickable(false);
        }
        if(imageMap.get(imgPreview2)==null){
            imgPreview2.setImageBitmap(null);
            imgPreview2.setEnabled(false);
            imgPreview2.setClickable(false);
        }
        if (imageMap.get(imgPreview3)==null){
            imgPreview3.setImageBitmap(null);
            imgPreview3.setEnabled(false);
            imgPreview3.setClickable(false);
        }
        for (Map.Entry<ImageView,String> map : imageMap.entrySet()) {
            ImageView key = map.getKey();
            String value = map.getValue();

            if (AttachmentUtils.isDocumentPDF(value)) {
                key.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.attachment_default));
            } else {
                File imgFile = new  File(value);
                if(imgFile.exists()){
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    key.setImageBitmap(myBitmap);
                }
            }
        }
    }
    /**
     * Disables the camera, gallery and PDF pickers once three slots are held, or once existing
     * plus new attachments reach six. For example, a job with 4 existing attachments and 2 picked
     * here is capped even though the third slot is free.
     */
    private void makeCameraGalleryEnDisabled(){
        if(imageMap.size()==3||(numberOfImages + imageMap.size())>=6) {
            imgCamera.setEnabled(false);
            imgCamera.setClickable(false);
            imgCamera.startAnimation(blurAlpha);
            imgGallery.setEnabled(false);
            imgGallery.setClickable(false);
            imgGallery.startAnimation(blurAlpha);
            imgPdf.setEnabled(false);
            imgPdf.setClickable(false);
            imgPdf.startAnimation(blurAlpha);
        } else {
            imgCamera.setEnabled(true);
            imgCamera.setClickable(true);
            imgCamera.startAnimation(fullAlpha);
            imgGallery.setEnabled(true);
            imgGallery.setClickable(true);
            imgGallery.startAnimation(fullAlpha);
            imgPdf.setEnabled(true);
            imgPdf.setClickable(true);
            imgPdf.startAnimation(fullAlpha);
        }
    }

    /**
     * Shows the success message. Its OK button broadcasts a refresh to the home screen, sets
     * RESULT_OK and closes this screen.
     */
    private void showAlertFinishDialog(final String title, final String message) {

        final Dialog dialog = new Dialog(ResetJobConsoleActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(title);
        headerTV.setVisibility(View.VISIBLE);

        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        listTextView.setText(message);

        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText(Constant.LabelMap.get("BTN_OK"));

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String broadCastMessage = "";
                // The broadcast action follows HomeActivity.WHICH_FRAGMENT: 3 gives my jobs, 2 the
                // call console and 1 new call. Any other value leaves the action as an empty
                // string.
                if(HomeActivity.WHICH_FRAGMENT == 3){
                    broadCastMessage = "android.intent.my.jobs";
                }
                else if(HomeActivity.WHICH_FRAGMENT == 2){

                    broadCastMessage = "android.intent.call.console";
                }
                else if(HomeActivity.WHICH_FRAGMENT == 1){

                    broadCastMessage = "android.intent.new.call";
                }
                Intent intent = new Intent(broadCastMessage);
                Bundle bundle= new Bundle();
                // The RESET_SCREEN flag travels inside a Bundle stored under the "COPY_JOB_GLITCH"
                // extra, so receivers must read that nested bundle to see it.
                bundle.putBoolean("RESET_SCREEN",true);
                intent.putExtra("COPY_JOB_GLITCH",bundle);
                LocalBroadcastManager.getInstance(ResetJobConsoleActivity.this).sendBroadcast(intent);
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });

        // A tap outside does not close the dialog, so the screen is closed through the OK button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * A non-cancelable alert whose OK button only closes it.
     */
    protected void showErrorDialog(final String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }
    /**
     * Copies a picked PDF into the photo folder under its display name and places it in a preview
     * slot. Files whose name does not end in ".pdf" are rejected, and so are files over 1048576
     * bytes; both cases show a toast and return.
     */
    private void createPDFFileInDirectory(Intent data){
        if(data == null) return;

        try {
            Uri contentUri = data.getData();
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            // Name and size come from the provider's OpenableColumns, so the file is not opened to
            // find them.
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

            cursor.moveToFirst();

            String filename =cursor.getString(nameIndex);
            // Taking getName keeps only the last path segment, in case the display name contains
            // separators.
            filename = new File(filename).getName();
            long fileSizeInBytes = cursor.getLong(sizeIndex);
            cursor.close();

            // The check is case-sensitive, so "report.PDF" is rejected.
            if(!filename.endsWith(".pdf")) {
                Toast.makeText(this, Constant.LabelMap.get("ERR_PDF_FILE_FORMAT"), Toast.LENGTH_SHORT).show();
                return;
            }
            long size = fileSizeInBytes;
            if(size > 1048576){
                Toast.makeText(this, Constant.LabelMap.get("MSG_FILESIZE"), Toast.LENGTH_SHORT).show();
                return;
            }
            //create empty pdf
            AttachmentUtils.createEmptyPDF(filename, "Job_Action_and_", imageMap.size(), ".pdf");

            // The destination is the folder constant concatenated with the name, so that constant
            // must end with a separator for the file to land inside the folder.
            File destFile = new File(Constant.EXTERNAL_PHOTO_FOLDER+filename);
            // to copy actual pdf file into the empty
            AttachmentUtils.copyFileStreamInEmptyPDF(destFile, contentUri, this);
            // put the pdf into the first free preview slot
            String filePath =  Constant.EXTERNAL_PHOTO_FOLDER+filename;
            if(!TextUtils.isEmpty(filePath)) {

                generateImageFromPdf(filePath);

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Needs storage permission, then opens an app chooser for PDFs; when no app can handle the
     * intent, nothing happens.
     */
    private void startPDFActivity() {
        if (!PermissionUtils.checkPermissionForExternalStorage(this)) {
            PermissionUtils.requestActivityExternalStoragePermission(this, PDF_PERMISSION_REQUEST_CODE);
        } else {
            try {
                Intent pdfIntent = AttachmentUtils.getPdfIntent();
                startActivityForResult(Intent.createChooser(pdfIntent, Constant.LabelMap.get("LBL_ATTACHMENT_CHOOSE_APP")), SELECT_PDF_REQ);
            } catch (ActivityNotFoundException ex) {

            }
        }
    }

    /**
     * Stores the PDF path in the first free slot, makes that slot clickable and shows the generic
     * attachment icon; no page of the PDF is rendered.
     */
    private  void  generateImageFromPdf(String pdfPath){

        ImageView imageView =null;
        if (imageMap.get(imgPreview1) == null) {
            imageView = imgPreview1;
            imageMap.put(imgPreview1,pdfPath);
            imgPreview1.setEnabled(true);
            imgPreview1.setClickable(true);
        } else if (imageMap.get(imgPreview2) == null) {
            imageView = imgPreview2;
            imageView.setEnabled(true);
            imgPreview2.setClickable(true);
            imageMap.put(imgPreview2,pdfPath);
        } else if (imageMap.get(imgPreview3) == null) {
            imageView = imgPreview3;
            imageView.setEnabled(true);
            imgPreview3.setClickable(true);
            imageMap.put(imgPreview3,pdfPath);
        }

        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.attachment_default));

    }

    /**
     * Asks for confirmation before deleting a slot; Yes passes the 1-based slot index on to
     * resetThumbailsAfterDeletion, and No only closes the dialog.
     */
    private void showDeleteThumbnailDialog(final String title, final String message, final int index) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_yes_no);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(title);
        headerTV.setVisibility(View.VISIBLE);

        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        listTextView.setText(message);

        TextView yesTV = (TextView) dialog.findViewById(R.id.yes);
        yesTV.setText(Constant.LabelMap.get("BTN_YES"));
        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetThumbailsAfterDeletion(index);
            }
        });

        TextView no = (TextView) dialog.findViewById(R.id.no);
        no.setText(Constant.LabelMap.get("BTN_NO"));
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Removes the slot at fromIndex and shifts each later entry down one slot, then redraws and
     * re-enables the pickers. For example, deleting slot 2 of A, B and C leaves A, C and an empty
     * third slot.
     */
    private void resetThumbailsAfterDeletion(int fromIndex){
        if(fromIndex==1){
            String previewString2 = imageMap.get(imgPreview2);
            String previewString3 = imageMap.get(imgPreview3);
            imageMap.remove(imgPreview1);
            imageMap.remove(imgPreview2);
            imageMap.remove(imgPreview3);
            if(previewString2!=null){
                imageMap.put(imgPreview1, previewString2);
            }
            if(previewString3!=null){
                imageMap.put(imgPreview2, previewString3);
            }
            setImagePreviews();
            makeCameraGalleryEnDisabled();
        }
        else if(fromIndex==2){
            String previewString3 = imageMap.get(imgPreview3);
            imageMap.remove(imgPreview2);
            imageMap.remove(imgPreview3);
            if(previewString3!=null){
                imageMap.put(imgPreview2, previewString3);
            }
            setImagePreviews();
            makeCameraGalleryEnDisabled();
        }
        else if(fromIndex==3){
            imageMap.remove(imgPreview3);
            setImagePreviews();
            makeCameraGalleryEnDisabled();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(v==imgPreview1){
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION") , Constant.LabelMap.get("DELETE_CONFIRM") , 1);
        } else if (v==imgPreview2){
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION") , Constant.LabelMap.get("DELETE_CONFIRM") , 2);
        }
        else if (v==imgPreview3){
            showDeleteThumbnailDialog(Constant.LabelMap.get("TITLE_CONFIRMATION") , Constant.LabelMap.get("DELETE_CONFIRM") , 3);
        }

        return true;
    }

    private void setSubmitButtonUI() {
        // Validation runs silently twice, once for the background and once for the enabled state;
        // both calls read the same state and so agree.
        btnParkClose.setBackgroundResource(validateResetRequest(false) ? R.drawable.button_activity_call_theme_color : R.drawable.button_theme_disabled);
        btnParkClose.setEnabled(validateResetRequest(false));
    }

    /**
     * The picked files, read by AttachmentJobLoaderTask, go with the reset request.
     */
    @Override
    public void onAttachmentLoaded(List<Attachment> attachmentList) {
        // By the time this runs, the files have been read in the background, and the request is
        // built from the screen's current values.
        resetCallRequest(attachmentList);
    }
}
