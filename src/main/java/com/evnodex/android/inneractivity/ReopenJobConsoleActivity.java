/*
 * Shows one job, passed in as a serialized TsCall, as a read-only card and lets the user reopen it
 * with a required reason, an optional staff assignee and free-text remarks. initUI binds the
 * views, renders the card through setUIValues and then sets the submit button state. Choosing a
 * reason or a staff member starts a child activity, and onActivityResult stores what comes back
 * and refreshes the button. Submitting builds a NewComplainRequest from the job and those choices
 * and POSTs it with Volley. On a valid reply the returned Complain is handed to
 * ConfirmationCallActivity and this screen closes with RESULT_OK.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.Complain;
import com.evnodex.android.apiresponse.ComplainResponse;
import com.evnodex.android.apiresponse.ComplainUpdateResponse;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.StaffDepartmentModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the click listener for the back button, the submit button, the reason row and the
 * assign-to row, and tells them apart in onClick by comparing view references.
 */
public class ReopenJobConsoleActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = ReopenJobConsoleActivity.class.getSimpleName();
    /**
     * Request codes that onActivityResult uses to tell the reason picker's result from the staff
     * picker's result.
     */
    private final int SELECT_REASON = 7;
    private final int ASSIGN_TO_REQ = 8;
    private EditText dwEdit;
    private LinearLayout backBtnLL;
    private LinearLayout selectBtnLL;
    private Button btnParkClose;
    /**
     * Starts as an empty model whose staff id is 0, which reopenJobRequest treats as automatic
     * assignment. It is replaced only by a non-null STAFF_DEPARTMENT result.
     */
    private StaffDepartmentModel staffDepartAssignTo;
    /**
     * Both animations start and end at the same alpha, so they hold a view at a fixed opacity (1
     * or 0.5) rather than fading it.
     */
    private AlphaAnimation fullAlpha;
    private AlphaAnimation blurAlpha;
    /**
     * Stays null until the reason picker returns one. While it or its reason id is null,
     * validation fails and the submit button stays disabled.
     */
    private ReasonModel selectedReasonModel;
    /**
     * Read from the TS_CALL extra and used without a null check by setUIValues, onClick and
     * reopenJobRequest.
     */
    private TsCall tsCall;
    private TextView tv_selectReason;
    private TextView tv_AssignTo;

    public ImageView ivCallStatus;
    public RelativeLayout rlIvCallStatus;
    public TextView tvDate;
    public RelativeLayout rlGuest;
    public TextView tvGuest;
    public RelativeLayout rlRemarks;
    public TextView tvRemarks;
    public RelativeLayout rlMainContainer;
    public RelativeLayout rlDescriptionContainer;
    public TextView tvDescription;
    public RelativeLayout rlReset;
    public RelativeLayout rlLeftEscalation;
    public RelativeLayout rlMsgStatus;
    public TextView tvEscalation;
    public ImageView ivMessageReceivedStatus;
    public ImageView ivAttachment;
    public TextView tvCallNumber;
    public TextView tvPropertyLocationName;
    public TextView tvStaffName;
    private TextView tv_close;
    /**
     * Used as the skill filter for the staff picker only when the job itself carries no skill ID.
     */
    private String skillId;
    /**
     * Set when the launching screen passes CALLER_TYPE caller_my_job_console, and forwarded to the
     * confirmation screen on success.
     */
    private boolean isFromMyJobs = false;


    @Override
    public void initUI() {
        // If the global settings, the user or the current property is missing, the screen closes
        // before any layout is set, and the early return keeps the view lookups below from
        // running.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_reopen_job_console);
        // Status bar colouring and the recents-screen label, icon and colour use APIs added in
        // Lollipop, so they are applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
            setTaskDescription(new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_icon), getResources().getColor(R.color.call_theme_color)));
        }
        // Unlike the later extras, this read assumes the intent exists and carries a TsCall under
        // TS_CALL.
        tsCall = (TsCall) getIntent().getSerializableExtra("TS_CALL");
        if (getIntent() != null && getIntent().hasExtra("SKILL_ID_JOB_INTENT")) {
            skillId = getIntent().getStringExtra("SKILL_ID_JOB_INTENT");
        }

        if (getIntent().hasExtra("CALLER_TYPE")) {
            // The comparison ignores case, so any casing of caller_my_job_console selects the My
            // Jobs return path.
            if (getIntent().getStringExtra("CALLER_TYPE").equalsIgnoreCase("caller_my_job_console")) {
                isFromMyJobs = true;
            }
        }
        staffDepartAssignTo = new StaffDepartmentModel();
        // The 500 ms duration has no visible effect because the alpha never changes. setFillAfter
        // keeps the value applied after the animation ends.
        fullAlpha = new AlphaAnimation(1f, 1f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha  = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);
        dwEdit = (EditText) findViewById(R.id.et_content);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_parkJC);
        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
        backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);
        tv_close = (TextView) toolbar.findViewById(R.id.selectedCount);
        btnParkClose = (Button) findViewById(R.id.btn_park_close);

        // The toolbar's count label is reused as the screen title, and the multi-select button is
        // hidden because it has no role here.
        tv_close.setText(Constant.LabelMap.get("TITLE_REOPEN"));
        tv_close.setVisibility(View.VISIBLE);
        selectBtnLL.setVisibility(View.GONE);

        // Let the remarks field scroll on its own instead of the parent
        dwEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the remarks field, every event asks the parent not to
                // intercept. Masking with ACTION_MASK strips the pointer index so that ACTION_UP
                // is recognised, and only then is interception allowed again.
                if (v.getId() == R.id.et_content) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the EditText's own touch handling (cursor, selection,
                // scrolling) intact.
                return false;
            }
        });

        tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);
        tv_AssignTo = (TextView) findViewById(R.id.tv_AssignTo);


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
        rlRemarks = findViewById(R.id.rlRemarks);
        tvRemarks = findViewById(R.id.tvRemarks);

        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        btnParkClose.setText(Constant.LabelMap.get("BTN_REOPEN"));
        tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_REOPEN_REASON"));
        // This default text matches the empty staffDepartAssignTo, so an untouched screen submits
        // with automatic assignment.
        tv_AssignTo.setText(Constant.LabelMap.get("ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));

        backBtnLL.setOnClickListener(this);
        btnParkClose.setOnClickListener(this);
        tv_selectReason.setOnClickListener(this);
        tv_AssignTo.setOnClickListener(this);
        // The card is rendered only after every view is bound. The button state is then set, which
        // disables it because no reason has been chosen yet.
        setUIValues();
        setSubmitButtonUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same settings guard on every resume and closes the screen if it fails then. No
        // return is needed because nothing follows the finish call.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    private void setUIValues() {

        // Any exception while rendering, for example a bad date or attachment count, is printed
        // and stops rendering at that point. Views not yet reached keep their layout defaults.
        try {
            // The red crisis style needs isCrisis to equal "true" and a status code whose first
            // letter is not C. For example, isCrisis "true" with status "CL" still gets the blue
            // style.
            if (Utils.getNonNullString(tsCall.getIsCrisis()).equalsIgnoreCase("true")
                    && !TextUtils.isEmpty(tsCall.getStatusCode()) &&
                    !"C".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
                tvDescription.setTextColor(Utils.getKCColor(R.color.red));
            } else {
                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
                tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            }

            String locationName = "";
            // Shared users see the property code in front of the location, so code "P1" and
            // location "Lobby" give "P1 - Lobby". Everyone else sees only the location.
            if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(tsCall.getPropertyCode())) {
                locationName = Utils.getNonNullString(tsCall.getPropertyCode()) + " - " + Utils.getNonNullString(tsCall.getLocationName());
            } else {
                locationName = Utils.getNonNullString(tsCall.getLocationName());
            }
            tvPropertyLocationName.setText(locationName);
            tvCallNumber.setText("#" + Utils.getNonNullString(tsCall.getCallNumberToDisplay()));

            // An empty escalation level or "0" hides the badge, and any other value is shown as
            // text.
            if (TextUtils.isEmpty(tsCall.getEscalationLevel()) || tsCall.getEscalationLevel().equalsIgnoreCase("0")) {
                rlLeftEscalation.setVisibility(View.GONE);
            } else {
                rlLeftEscalation.setVisibility(View.VISIBLE);
                tvEscalation.setText(Utils.getNonNullString(tsCall.getEscalationLevel()));
            }
            tvDescription.setText(Utils.getNonNullString(tsCall.getCallDescription()));

            if ("true".equalsIgnoreCase(tsCall.getIsReset())) {
                rlReset.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the reset icon's space, so neighbouring views
                // don't shift.
                rlReset.setVisibility(View.INVISIBLE);
            }

            // A null, empty or non-numeric attachment count counts as none.
            ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getAttachmentCount())) > 0 ? View.VISIBLE : View.GONE);

            rlMsgStatus.setVisibility(View.GONE);
            // The message-status icon appears only for jobs whose status code starts with O. Its
            // look comes from the SMS code: R, G and GB give a blue double check, O gives a grey
            // double check, OB gives an orange double check, and anything else gives a grey
            // circle.
            if (!TextUtils.isEmpty(tsCall.getStatusCode()) && "O".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
                rlMsgStatus.setVisibility(View.VISIBLE);

                String msgStatus = Utils.getNonNullString(tsCall.getSMSReceived());
                // Any running animation is cleared first so the icon shows the static state chosen
                // below.
                ivMessageReceivedStatus.setAnimation(null);
                // Visibility is forced on only for a non-empty SMS code. The image chosen below is
                // still applied when the code is empty.
                if (!TextUtils.isEmpty(msgStatus)) {

                    ivMessageReceivedStatus.setVisibility(View.VISIBLE);
                    ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                }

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
            tvStaffName.setTextColor(this.getResources().getColor(R.color.call_theme_color));

            rlGuest.setVisibility(!TextUtils.isEmpty(tsCall.getGuestName()) ? View.VISIBLE : View.GONE);
            tvGuest.setText(Utils.getNonNullString(tsCall.getGuestName()));

            // The first letter of the status code picks the status icon. O, C, D and P show a red
            // UNASSIGNED label when the job has no assignee, and U shows it always. S keeps the
            // assignee name. An unknown letter hides only the icon, while its container stays
            // visible.
            if (!TextUtils.isEmpty(tsCall.getStatusCode())) {
                String status = tsCall.getStatusCode().substring(0, 1);
                rlIvCallStatus.setVisibility(View.VISIBLE);
                if (status.equalsIgnoreCase("O")) {
                    ivCallStatus.setImageResource(R.drawable.job_cell_check);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (status.equalsIgnoreCase("C")) {
                    ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (status.equalsIgnoreCase("D")) {
                    ivCallStatus.setImageResource(R.drawable.iv_dup_job);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (status.equalsIgnoreCase("P")) {
                    ivCallStatus.setImageResource(R.drawable.park_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                }else if (status.equalsIgnoreCase("S")) {
                    ivCallStatus.setImageResource(R.drawable.snl_job_cell);
                } else if (status.equalsIgnoreCase("U")) {
                    ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                } else {
                    ivCallStatus.setVisibility(View.GONE);
                }
            } else {
                // With no status code the container becomes INVISIBLE, so it keeps its space in
                // the row.
                rlIvCallStatus.setVisibility(View.INVISIBLE);
            }
            // The server timestamp is first shifted to device-local time in the app's internal
            // format, then reformatted for console display. An empty value is passed through as an
            // empty string.
            tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(tsCall.getDateTimeIn()))));

            // The remarks row appears only when the job has an open remark, so an empty remark
            // leaves no blank row.
            if (!TextUtils.isEmpty(tsCall.getOpenRemark())) {
                rlRemarks.setVisibility(View.VISIBLE);
                tvRemarks.setText(Utils.getNonNullString(tsCall.getOpenRemark()));
            } else {
                rlRemarks.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            finish();
        } else if (v == btnParkClose) {
            // Passing true makes a failed check show a warning dialog. The request is sent only
            // when a reason has been chosen.
            if (validateReOpenCallReuest(true)) {
                reopenJobRequest();
            }
        } else if (v == tv_selectReason) {
            // The current selection is passed as REASON, null on the first visit. The picker is
            // limited to reopen reasons (type REOPR) from the call-reason table for this job's
            // property.
            Intent selectionIntent = new Intent(this, SelectReasonActivity.class);
            selectionIntent.putExtra("REASON", selectedReasonModel);
            selectionIntent.putExtra("TYPE", "REOPR");
            selectionIntent.putExtra("TABLE", DBHelper.DBCallReason);
            selectionIntent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            selectionIntent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullString(tsCall.getPropertyId()));
            startActivityForResult(selectionIntent, SELECT_REASON);
        } else if (v == tv_AssignTo) {
            Intent staffDepartmentIntent = new Intent(this, StaffDepartmentActivity.class);
            staffDepartmentIntent.putExtra("STAFF_DEPARTMENT", staffDepartAssignTo);
            // The skill list holds at most one id. The job's own skill ID comes first, then the
            // SKILL_ID_JOB_INTENT extra, and otherwise the list stays empty.
            ArrayList<String> saillsId = new ArrayList<String>();
            if (tsCall != null && !TextUtils.isEmpty(tsCall.getSkillID())) {
                saillsId.add(tsCall.getSkillID());
            } else {
                if (!TextUtils.isEmpty(skillId))
                    saillsId.add(skillId);
            }

            // The property id is normalised with getNonNullIntegerString here, unlike the reason
            // picker, which receives getNonNullString.
            staffDepartmentIntent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(tsCall.getPropertyId()));
            // Passed as the string "true", not a boolean, together with the property and skill
            // filters.
            staffDepartmentIntent.putExtra("INTENT_SERVICE_STAFF_ONLY", "true");
            staffDepartmentIntent.putStringArrayListExtra("SKILL_ID", saillsId);
            startActivityForResult(staffDepartmentIntent, ASSIGN_TO_REQ);
        }
    }

    /**
     * The only rule is that a reason with a non-null id is selected. Remarks and assignee are
     * optional. The flag only controls whether a warning dialog appears on failure.
     */
    private boolean validateReOpenCallReuest(boolean isShowToast) {
        if (selectedReasonModel == null || selectedReasonModel.getReasonId() == null) {
            if (isShowToast) {
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CMB_DEF_SELECT_REOPEN_REASON"), this);
            }
            return false;
        }
        return true;
    }

    private void reopenJobRequest() {
        NewComplainRequest newComplainRequest = new NewComplainRequest();
        // A staff id of 0 means automatic assignment. The untouched default therefore sends
        // isAutoAssign true with no assignee, and a picked staff member with id 42 sends
        // isAutoAssign false and assignedTo 42.
        if (staffDepartAssignTo != null && staffDepartAssignTo.getStaffId() != 0) {
            newComplainRequest.setIsAutoAssign(false);
            newComplainRequest.setAssignedTo(staffDepartAssignTo.getStaffId());
        } else {
            newComplainRequest.setIsAutoAssign(true);
        }

        newComplainRequest.setAttachments(new ArrayList<>());
        // Each new Integer or new Long call parses a string field of the job. A non-numeric value
        // throws NumberFormatException, and these calls sit outside the try below.
        newComplainRequest.setCallDescriptionsId(new Integer(tsCall.getCallDescriptionId()));
        newComplainRequest.setCategoryId(new Integer(tsCall.getCategoryCode()));
        // The chosen reopen reason travels in the request's closed-reason-code field.
        newComplainRequest.setClosedReasonCode(new Integer(selectedReasonModel.getReasonId()));
        newComplainRequest.setComplainId(new Long(tsCall.getCallNumber()));
        newComplainRequest.setCurrentStatus(tsCall.getCallStatus());
        newComplainRequest.setLocationId(new Integer(tsCall.getLocationId()));
        newComplainRequest.setPropertyId(new Integer(tsCall.getPropertyId()));
        newComplainRequest.setOperation(Constant.OPERATION_REOPEN_V2);
        // The remarks are sent exactly as typed and may be empty.
        newComplainRequest.setLastActionRemarks(dwEdit.getText().toString());
        try {
            Gson gson = new Gson();
            // Gson serialises the request to a JSON string, which is then parsed into the
            // JSONObject body that the Volley request expects.
            JSONObject jsonObject = new JSONObject(gson.toJson(newComplainRequest));
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            // The endpoint is plain concatenation of the stored base URL and the method path, so
            // any separating slash must already be part of the stored base.
            String serviceUrl = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            String serviceMethod = "Complain/Complain_Update";
            String callAPIUrl = serviceUrl + serviceMethod;

            CustomJSONObjectRequest complainResponeRequest = new CustomJSONObjectRequest(Request.Method.POST, callAPIUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The reply is dropped without navigating when the inherited helpers
                            // reject it, or when the result or its OLTPData is missing. In those
                            // cases the screen stays open.
                            if (!checkIfResponseNotNull(response)) {
                                return;
                            }
                            Gson gson = new Gson();
                            ComplainUpdateResponse complainResponse = gson.fromJson(response.toString(), ComplainUpdateResponse.class);
                            if (!isResponseSuccess(complainResponse) || complainResponse.getResult() == null || complainResponse.getResult().getOLTPData() == null) {
                                return;
                            }

                            // The single updated Complain is wrapped in a one-item list inside a
                            // ComplainResponse, the type the confirmation screen receives as
                            // CONFIRMATION_CALLS.
                            Complain complainNew = complainResponse.getResult().getOLTPData();
                            ComplainResponse complainResponse1 = new ComplainResponse();
                            List<Complain> complains1 = new ArrayList<Complain>();
                            complains1.add(complainNew);

                            complainResponse1.setResult(complains1);

                            Intent cConfIntent = new Intent(ReopenJobConsoleActivity.this, ConfirmationCallActivity.class);
                            cConfIntent.putExtra("CONFIRMATION_CALLS", complainResponse1);
                            // The result is set before finish so the screen that launched this one
                            // receives RESULT_OK once the confirmation screen has been started.
                            setResult(RESULT_OK);
                            if (isFromMyJobs) {
                                cConfIntent.putExtra("CALLER_TYPE", "caller_my_job_console");
                            }
                            startActivity(cConfIntent);
                            finish();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures all go to the shared inherited handler, and the
                    // screen stays open for another try.
                    handleGenericVolleyErrors(error);
                }
            });
            // The request is queued through the inherited helper under this class's tag.
            hitVolleyRequest(complainResponeRequest, TAG);
        } catch (Exception exception) {
            // Catches failures while building the JSON body or the request; the exception is
            // printed and nothing is sent.
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed pick changes nothing and leaves the earlier reason, assignee and
        // button state as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == SELECT_REASON) {
            // A null REASON extra keeps the earlier selection. The code assumes data is non-null
            // whenever the result is OK.
            if (data.getParcelableExtra("REASON") != null) {
                selectedReasonModel = (ReasonModel) data.getParcelableExtra("REASON");
                tv_selectReason.setText(selectedReasonModel.getReasonName());
            }
        } else if (requestCode == ASSIGN_TO_REQ) {
            if (data.getParcelableExtra("STAFF_DEPARTMENT") != null) {
                staffDepartAssignTo = (StaffDepartmentModel) data.getParcelableExtra("STAFF_DEPARTMENT");
                // A staff result with an empty or null name shows the automatic label. The stored
                // model still decides the request through its staff id.
                if (staffDepartAssignTo.getStaffName() == null || "".equalsIgnoreCase(staffDepartAssignTo.getStaffName())) {
                    tv_AssignTo.setText(Constant.LabelMap.get("ASSIGN_TO") + " : " + Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
                } else {
                    tv_AssignTo.setText(staffDepartAssignTo.getStaffName());
                }
            }
        }
        // Runs after every OK result so the submit button reflects the latest reason selection.
        setSubmitButtonUI();
    }

    /**
     * Builds a title-less custom dialog whose OK button broadcasts a reset to one home tab and
     * then closes this screen with RESULT_OK.
     */
    private void showAlertFinishDialog(String heder, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.pop_up_dialog_ok);

        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvHeader = (TextView) dialog.findViewById(R.id.headerTV);
        tvHeader.setText(heder);
        tvHeader.setVisibility(View.VISIBLE);

        TextView text = (TextView) dialog.findViewById(R.id.listTextView);
        text.setText(message);

        TextView dialogOk = (TextView) dialog.findViewById(R.id.ok);
        dialogOk.setText(Constant.LabelMap.get("BTN_OK"));
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String intentAction = "";
                // HomeActivity.WHICH_FRAGMENT values 3, 2 and 1 map to the My Jobs, call console
                // and new call actions. Any other value sends a broadcast with an empty action.
                if (HomeActivity.WHICH_FRAGMENT == 3) {
                    intentAction = "android.intent.my.jobs";
                } else if (HomeActivity.WHICH_FRAGMENT == 2) {
                    intentAction = "android.intent.call.console";
                } else if (HomeActivity.WHICH_FRAGMENT == 1) {
                    intentAction = "android.intent.new.call";
                }
                Intent intent = new Intent(intentAction);
                Bundle bundle = new Bundle();
                // The receiver gets RESET_SCREEN true inside a bundle stored under the
                // COPY_JOB_GLITCH key.
                bundle.putBoolean("RESET_SCREEN", true);
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(ReopenJobConsoleActivity.this).sendBroadcast(intent);
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        // Touching outside does not dismiss, so the only way out is the OK button, which also
        // finishes the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows a non-cancelable alert with one OK button. The empty listener is enough because
     * AlertDialog buttons dismiss the dialog on their own.
     */
    protected void showErrorDialog(String heder, String body) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(heder);
        builder.setMessage(body);

        builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Validation runs silently twice, once for the background and once for the enabled state, so
     * the button looks active exactly when it can be pressed.
     */
    private void setSubmitButtonUI() {
        btnParkClose.setBackgroundResource(
                validateReOpenCallReuest(false) ? R.drawable.button_activity_call_theme_color : R.drawable.button_theme_disabled);
        btnParkClose.setEnabled(validateReOpenCallReuest(false));
    }
}
