/*
 * Shows one existing job and lets the user reassign it to another staff member with a reason and
 * an optional remark. initUI checks the shared settings, reads the job and optional filters from
 * the launching Intent, binds the views, fills the job card and sets the submit button's state.
 * Reason and assignee are chosen in two child screens started for a result. onActivityResult
 * stores each choice and re-runs validateReassignRequest(false) to enable or disable submit.
 * Submitting validates again with warning dialogs, builds a NewComplainRequest, posts it as JSON
 * with Volley, and on success shows a dialog that broadcasts a screen reset and finishes with
 * RESULT_OK.
 */
package com.evnodex.android.inneractivity;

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
import com.evnodex.android.apiresponse.BaseResponse;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every click goes to the single onClick here, which tells views apart by object identity rather
 * than by id.
 */
public class ReAssignJobConsoleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to hitVolleyRequest as the request tag.
     */
    private final String TAG = ReAssignJobConsoleActivity.class.getSimpleName();
    /**
     * The job being reassigned, read from the "TS_CALL" extra. setUIValues, onClick,
     * validateReassignRequest and reassignCallRequest all read it; only setUIValues runs inside a
     * try/catch.
     */
    private TsCall tsCall;

    private LinearLayout backBtnLL, selectBtnLL;
    public RelativeLayout rlMainContainer, rlDescriptionContainer,
            rlRemarks, rlGuest, rlMsgStatus, rlIvCallStatus, rlLeftEscalation, rlReset;
    public ImageView ivMessageReceivedStatus, ivCallStatus;

    private Button btnReAssignClose;
    private TextView tv_close;
    private AlphaAnimation fullAlpha, blurAlpha;
    private Map<ImageView, String> imageMap;
    /**
     * Staff id string from the "CALL_ASSIGNED_TO" extra; validation rejects choosing this same
     * staff id again.
     */
    private String assignedTo;
    /**
     * Skill id from the "SKILL_ID_JOB_INTENT" extra, used to filter the assignee list only when
     * the job itself carries no skill id.
     */
    private String skillId;
    private EditText dwEdit;
    /**
     * Stays null until the reason picker returns, so validation and the submit button stay blocked
     * until then.
     */
    private ReasonModel selectedReasonModel;
    /**
     * Current assignee choice; initUI sets it to a fresh model, so the picker always receives a
     * non-null current selection. It is replaced whole by the model the picker returns.
     */
    private StaffDepartmentModel staffDepartAssignTo;
    private TextView tv_selectReason, tv_selectAssignee;
    public TextView tvPropertyLocationName, tvCallNumber, tvEscalation, tvDescription, tvRemarks,
            tvStaffName, tvDate, tvGuest;

    public ImageView ivAttachment;

    /**
     * Request codes that onActivityResult uses to tell the reason picker's result from the
     * assignee picker's.
     */
    private final int SELECT_REASON = 7;
    private final int ASSIGN_TO_REQ = 8;

    @Override
    public void initUI() {
        // Without the shared settings, user or current property the screen closes before
        // setContentView, so no view is bound and nothing below runs.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_re_assign_job_console);

        // On Lollipop and later, the status bar and the recents-screen entry (label, icon, colour)
        // are tinted with the call theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));

            setTaskDescription(
                    new ActivityManager.TaskDescription(
                            getString(getApplicationInfo().labelRes),
                            BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                            getResources().getColor(R.color.call_theme_color))
            );
        }


        // Each extra is optional; a missing "TS_CALL" leaves tsCall null, and the two string
        // fields stay null, which validation and the assignee picker treat as empty.
        if (getIntent().hasExtra("TS_CALL")) {
            tsCall = (TsCall) getIntent().getSerializableExtra("TS_CALL");
        }
        if (getIntent().hasExtra("CALL_ASSIGNED_TO")) {
            assignedTo = getIntent().getStringExtra("CALL_ASSIGNED_TO");
        }
        if (getIntent().hasExtra("SKILL_ID_JOB_INTENT")) {
            skillId = getIntent().getStringExtra("SKILL_ID_JOB_INTENT");
        }
        staffDepartAssignTo = new StaffDepartmentModel();
        fullAlpha = new AlphaAnimation(1.0f, 1.0f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);
        imageMap = new HashMap<>();
        // The remark box; its text is sent as the request's last-action remarks.
        dwEdit = (EditText) findViewById(R.id.et_content);
        Toolbar toolbarJDC = (Toolbar) findViewById(R.id.toolbar_ReAssignJC);
        toolbarJDC.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
        backBtnLL = (LinearLayout) toolbarJDC.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbarJDC.findViewById(R.id.selectBtnLL);
        tv_close = (TextView) toolbarJDC.findViewById(R.id.selectedCount);
        btnReAssignClose = (Button) findViewById(R.id.btn_reAssign_close);
        // The toolbar shows only the reassign title; its select button is hidden.
        tv_close.setText(Constant.LabelMap.get("TITLE_REASSIGN"));
        tv_close.setVisibility(View.VISIBLE);
        selectBtnLL.setVisibility(View.GONE);
        // While a finger is down in the remark box, the parent is asked not to intercept touches
        // so the box can scroll its own text; ACTION_UP hands touches back. Returning false lets
        // the EditText still handle the event itself.
        dwEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_content) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);
        tv_selectAssignee = (TextView) findViewById(R.id.tv_selectAssignee);
        ivMessageReceivedStatus = (ImageView) findViewById(R.id.statusImage);
        ivAttachment = (ImageView) findViewById(R.id.ivAttachment);
        tvPropertyLocationName = (TextView) findViewById(R.id.tvPropertyLocationName);
        tvCallNumber = (TextView) findViewById(R.id.tvCallNo);
        rlLeftEscalation = (RelativeLayout) findViewById(R.id.rlLeftEscalation);
        tvEscalation = (TextView) findViewById(R.id.tvEscLevel);
        tvDescription = (TextView) findViewById(R.id.tvJobDescription);
        rlReset = (RelativeLayout) findViewById(R.id.rlIvReset);
        ivAttachment = (ImageView) findViewById(R.id.ivAttachment);
        tvStaffName = (TextView) findViewById(R.id.tvStaffName);
        tvDate = (TextView) findViewById(R.id.tvDate);
        rlMsgStatus = (RelativeLayout) findViewById(R.id.rlMsgStatus);
        ivCallStatus = (ImageView) findViewById(R.id.ivCallStatus);
        rlIvCallStatus = (RelativeLayout) findViewById(R.id.rlIvCallStatus);
        rlMainContainer = (RelativeLayout) findViewById(R.id.rlMainContainer);
        rlGuest = (RelativeLayout) findViewById(R.id.rlGuest);
        tvGuest = (TextView) findViewById(R.id.tvGuestName);
        rlDescriptionContainer = (RelativeLayout) findViewById(R.id.rlDescriptionContainer);
        rlRemarks = (RelativeLayout) findViewById(R.id.rlRemarks);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        // All visible labels come from Constant.LabelMap, keyed by label name.
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        btnReAssignClose.setText(Constant.LabelMap.get("BTN_REASSIGN"));
        tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_REASON"));
        tv_selectAssignee.setText(Constant.LabelMap.get("PH_ASSIGN_TO"));
        // The back button, submit button, reason field and assignee field share the onClick below.
        backBtnLL.setOnClickListener(this);
        btnReAssignClose.setOnClickListener(this);
        tv_selectReason.setOnClickListener(this);
        tv_selectAssignee.setOnClickListener(this);

        // The card is filled first, then the submit button is set; with no reason chosen yet,
        // validateReassignRequest(false) returns false and the button starts disabled.
        setUIValues();
        setSubmitButtonUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    /**
     * Fills the job card from tsCall. Any exception (a null tsCall, an unparsable attachment
     * count) stops filling at that point and is only printed, leaving later views with their
     * layout defaults.
     */
    private void setUIValues() {
        try {
            // Red styling is used only for crisis jobs whose status code does not start with "C".
            // For example isCrisis "TRUE" with status "O1" gives a red border and text; with
            // status "C2" it gives the blue style.
            if (Utils.getNonNullString(tsCall.getIsCrisis()).equalsIgnoreCase("true")) {
                if (!TextUtils.isEmpty(tsCall.getStatusCode()) && !"C".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
                    rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
                    tvDescription.setTextColor(Utils.getKCColor(R.color.red));
                } else {
                    rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
                    tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
                }
            } else {
                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
                tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            }
            // A shared user sees the property code before the location name. For example, code
            // "P1" and location "Lobby" give "P1 - Lobby"; otherwise just "Lobby".
            String propertyLocationName = PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(tsCall.getPropertyCode()) ? Utils.getNonNullString(tsCall.getPropertyCode()) + " - " + Utils.getNonNullString(tsCall.getLocationName()) : Utils.getNonNullString(tsCall.getLocationName());
            tvPropertyLocationName.setText(propertyLocationName);
            tvCallNumber.setText("#" + Utils.getNonNullString(tsCall.getCallNumberToDisplay()));
            // The escalation badge is shown only for a non-empty level other than "0".
            if (!TextUtils.isEmpty(tsCall.getEscalationLevel()) && !tsCall.getEscalationLevel().equalsIgnoreCase("0")) {
                rlLeftEscalation.setVisibility(View.VISIBLE);
                tvEscalation.setText(Utils.getNonNullString(tsCall.getEscalationLevel()));
            } else {
                rlLeftEscalation.setVisibility(View.GONE);
            }
            tvDescription.setText(Utils.getNonNullString(tsCall.getCallDescription()));
            // The reset marker uses INVISIBLE, not GONE, so its space stays in the layout.
            if ("true".equalsIgnoreCase(tsCall.getIsReset())) {
                rlReset.setVisibility(View.VISIBLE);
            } else {
                rlReset.setVisibility(View.INVISIBLE);
            }
            // A null or non-numeric attachment count counts as none.
            ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getAttachmentCount())) > 0 ? View.VISIBLE : View.GONE);

            // The message-status row is hidden unless the status code starts with "O".
            rlMsgStatus.setVisibility(View.GONE);

            // For open jobs the SMS code picks the tick. "R", "G" and "GB" give a blue double
            // tick, "O" a grey one, "OB" an orange one, and anything else, including empty, a grey
            // circle. The grey circle set just below for non-empty codes is always replaced by
            // this chain.
            if (!TextUtils.isEmpty(tsCall.getStatusCode()) && "O".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
                rlMsgStatus.setVisibility(View.VISIBLE);

                String isTextReceived = Utils.getNonNullString(tsCall.getSMSReceived());

                // Clears any animation left on the status icon before its image changes.
                ivMessageReceivedStatus.setAnimation(null);

                if (!TextUtils.isEmpty(isTextReceived)) {
                    ivMessageReceivedStatus.setVisibility(View.VISIBLE);

                    ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                }

                if (isTextReceived.equalsIgnoreCase("R")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (isTextReceived.equalsIgnoreCase("G")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (isTextReceived.equalsIgnoreCase("O")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                } else if (isTextReceived.equalsIgnoreCase("GB")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (isTextReceived.equalsIgnoreCase("OB")) {
                    //Orange Double Ticks
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
                } else {
                    ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                }
            } else {
                // For jobs that are not open, the icon is reset to the grey circle, but its row
                // stays hidden.
                ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                ivMessageReceivedStatus.setAnimation(null);
            }
            // The assignee name starts in the theme colour; the status branches below may replace
            // it with a red "UNASSIGNED" label.
            tvStaffName.setText(Utils.getNonNullString(tsCall.getAssignToName()));
            tvStaffName.setTextColor(getResources().getColor(R.color.call_theme_color));

            // The guest row is shown only when a guest name exists.
            rlGuest.setVisibility(!TextUtils.isEmpty(tsCall.getGuestName()) ? View.VISIBLE : View.GONE);
            tvGuest.setText(Utils.getNonNullString(tsCall.getGuestName()));
            // The status icon comes from the status code's first letter. For O, D, C and P, a red
            // "UNASSIGNED" shows only when the assignee name is empty. U always shows it, and S
            // keeps the name. Any other letter hides the icon but keeps its container visible; an
            // empty code makes the container INVISIBLE.
            if (!TextUtils.isEmpty(tsCall.getStatusCode())) {
                String statusCode = tsCall.getStatusCode().substring(0, 1);
                rlIvCallStatus.setVisibility(View.VISIBLE);
                if (statusCode.equalsIgnoreCase("O")) {
                    ivCallStatus.setImageResource(R.drawable.opened_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (statusCode.equalsIgnoreCase("D")) {
                    ivCallStatus.setImageResource(R.drawable.iv_dup_job);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }

                } else if (statusCode.equalsIgnoreCase("C")) {
                    ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }

                } else if (statusCode.equalsIgnoreCase("P")) {
                    ivCallStatus.setImageResource(R.drawable.park_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }
                } else if (statusCode.equalsIgnoreCase("S")) {
                    ivCallStatus.setImageResource(R.drawable.snl_job_cell);
                } else if (statusCode.equalsIgnoreCase("U")) {
                    ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                } else {
                    ivCallStatus.setVisibility(View.GONE);
                }
            } else {
                rlIvCallStatus.setVisibility(View.INVISIBLE);
            }
            // The server time goes through two steps: first to device-local time in the app's KC
            // format, then from that to the console display format.
            String dataTimeInLocalDeviceTimeInKCFormat = TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(tsCall.getDateTimeIn()));
            tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(dataTimeInLocalDeviceTimeInKCFormat));
            //rlRemarks - tvRemarks
            if (!TextUtils.isEmpty(tsCall.getOpenRemark())) {
                rlRemarks.setVisibility(View.VISIBLE);
                tvRemarks.setText(Utils.getNonNullString(tsCall.getOpenRemark()));
            } else {
                rlRemarks.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            finish();
        } else if (v == btnReAssignClose) {
            // The button is already disabled while the form is invalid, but this check runs again
            // with warning dialogs before anything is sent.
            if (validateReassignRequest(true)) {
                reassignCallRequest();
            }
        } else if (v == tv_selectReason) {
            // Opens the reason picker with the current choice, the reason type "REASR", the reason
            // table, the job's property and the caller type; the choice comes back under "REASON".
            Intent selectReasonIntent = new Intent(this, SelectReasonActivity.class);
            selectReasonIntent.putExtra("REASON", selectedReasonModel);
            selectReasonIntent.putExtra("TYPE", "REASR");
            selectReasonIntent.putExtra("TABLE", DBHelper.DBCallReason);
            selectReasonIntent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullString(tsCall.getPropertyId()));
            selectReasonIntent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            startActivityForResult(selectReasonIntent, SELECT_REASON);
        } else if (v == tv_selectAssignee) {
            Intent selectReasonIntent = new Intent(this, StaffDepartmentActivity.class);
            selectReasonIntent.putExtra("STAFF_DEPARTMENT", staffDepartAssignTo);
            // This local list hides the skillId field. The job's own skill id wins, the Intent's
            // skillId is the fallback, and if both are empty the list is sent empty.
            List<String> skillId = new ArrayList<String>();
            if (tsCall != null && !TextUtils.isEmpty(tsCall.getSkillID())) {
                skillId.add(tsCall.getSkillID());
            } else if (!TextUtils.isEmpty(this.skillId)) {
                skillId.add(this.skillId);
            }
            // The picker is limited to service staff of the job's property, and the choice comes
            // back under "STAFF_DEPARTMENT".
            selectReasonIntent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(tsCall.getPropertyId()));
            selectReasonIntent.putExtra("INTENT_SERVICE_STAFF_ONLY", "true");
            // The list is created as an ArrayList, so the cast always holds.
            selectReasonIntent.putStringArrayListExtra("SKILL_ID", (ArrayList) skillId);
            startActivityForResult(selectReasonIntent, ASSIGN_TO_REQ);
        }
    }

    /**
     * Checks in order: a reason with an id, a staff id other than 0, and a staff id different from
     * both the Intent's assignedTo and the job's own assignee. For example, staff id 42 against
     * assignedTo "42" fails with the same-staff warning. The first failing check returns false;
     * dialogs appear only when showErrors is true.
     */
    private boolean validateReassignRequest(boolean showErrors) {
        if (selectedReasonModel == null || selectedReasonModel.getReasonId() == null) {
            if (showErrors) {
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CMB_DEF_SELECT_REASON"), ReAssignJobConsoleActivity.this);
            }
            return false;
        } else if (staffDepartAssignTo == null || staffDepartAssignTo.getStaffId() == 0) {
            if (showErrors) {
                Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"), ReAssignJobConsoleActivity.this);
            }
            return false;
        } else {
            if (!TextUtils.isEmpty(assignedTo)) {
                if (String.valueOf(staffDepartAssignTo.getStaffId()).equalsIgnoreCase(assignedTo)) {
                    if (showErrors) {
                        Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_STAFF_IS_ASSIGNED_SAME_COMPLAIN"), ReAssignJobConsoleActivity.this);
                    }
                    return false;
                }
            }
            if (!TextUtils.isEmpty(tsCall.getAssignedTo())) {
                if (String.valueOf(staffDepartAssignTo.getStaffId()).equalsIgnoreCase(tsCall.getAssignedTo())) {
                    if (showErrors) {
                        Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_STAFF_IS_ASSIGNED_SAME_COMPLAIN"), ReAssignJobConsoleActivity.this);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the reassignment request from the job, the chosen reason and staff, and the remark,
     * then posts it.
     */
    private void reassignCallRequest() {
        NewComplainRequest reassignCallRequest = new NewComplainRequest();
        reassignCallRequest.setAttachments(new ArrayList<>()); //empty attachment
        // Only called after validation passes, which requires a staff id other than 0, so the
        // explicit-assignee branch is the one taken here.
        if (staffDepartAssignTo != null && staffDepartAssignTo.getStaffId() != 0) {
            reassignCallRequest.setIsAutoAssign(false);
            reassignCallRequest.setAssignedTo(staffDepartAssignTo.getStaffId());
        } else {
            reassignCallRequest.setIsAutoAssign(true);
        }
        // String fields of the job are turned into the numeric ids the request carries.
        reassignCallRequest.setCallDescriptionsId(new Integer(tsCall.getCallDescriptionId()));
        reassignCallRequest.setCategoryId(new Integer(tsCall.getCategoryCode()));
        reassignCallRequest.setClosedReasonCode(new Integer(selectedReasonModel.getReasonId()));
        reassignCallRequest.setComplainId(new Long(tsCall.getCallNumber()));
        reassignCallRequest.setCurrentStatus(tsCall.getCallStatus());
        reassignCallRequest.setLocationId(new Integer(tsCall.getLocationId()));
        reassignCallRequest.setPropertyId(new Integer(tsCall.getPropertyId()));
        reassignCallRequest.setOperation(Constant.OPERATION_REASSIGN_V2); //operation = 4 is reassign
        // The remark may be empty; an empty string is sent then.
        reassignCallRequest.setLastActionRemarks(Utils.getNonNullString(dwEdit.getText().toString()));

        try {

            // The request is turned into JSON via Gson; a failure here or while sending is caught
            // below and only printed.
            JSONObject obj = new JSONObject(new Gson().toJson(reassignCallRequest));

            // Gets the app's shared Volley queue; the request is then sent through
            // hitVolleyRequest, tagged with TAG.
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

            // The endpoint is the complaint-service base URL stored in preferences plus the update
            // path.
            String serviceUrl = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Update";

            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, serviceUrl, obj,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // The success dialog appears only when the response is non-null and
                            // isResponseSuccess accepts it; in any other case this listener does
                            // nothing more.
                            if (checkIfResponseNotNull(response)) {
                                BaseResponse rs = new Gson().fromJson(response.toString(), BaseResponse.class);
                                if (isResponseSuccess(rs)) {
                                    showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors are all passed to the shared handler.
                    handleGenericVolleyErrors(error);
                }
            }), TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == SELECT_REASON) {
            if (data.getParcelableExtra("REASON") != null) {
                selectedReasonModel = data.getParcelableExtra("REASON");
                ReasonModel reasonModel = data.getParcelableExtra("REASON");
                tv_selectReason.setText(reasonModel.getReasonName());
            }
        } else if (requestCode == ASSIGN_TO_REQ) {
            if (data.getParcelableExtra("STAFF_DEPARTMENT") != null) {
                staffDepartAssignTo = data.getParcelableExtra("STAFF_DEPARTMENT");
                // A staff choice with an empty name is still stored; only the field text falls
                // back to the placeholder label.
                if (staffDepartAssignTo.getStaffName() != null && !"".equalsIgnoreCase(staffDepartAssignTo.getStaffName())) {
                    tv_selectAssignee.setText(staffDepartAssignTo.getStaffName());
                } else {
                    tv_selectAssignee.setText(Constant.LabelMap.get("PH_ASSIGN_TO"));
                }
            }
        }
        // Any OK result re-checks the form silently so the submit button tracks the new choices.
        setSubmitButtonUI();
    }

    /**
     * Shows the success dialog unless the activity is already finishing. The dialog cannot be
     * dismissed by touching outside it, so the user must press OK.
     */
    private void showAlertFinishDialog(String header, String message) {
        if (!isFinishing()) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.pop_up_dialog_ok);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
            headerTV.setText(header);
            headerTV.setVisibility(View.VISIBLE);
            TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
            listTextView.setText(message);
            TextView yes = (TextView) dialog.findViewById(R.id.ok);
            yes.setText(Constant.LabelMap.get("BTN_OK"));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String action;
                    // HomeActivity.WHICH_FRAGMENT picks the broadcast action: 3 for my jobs, 2 for
                    // the call console, 1 for new call, otherwise an empty action. The broadcast
                    // carries RESET_SCREEN=true in a bundle under "COPY_JOB_GLITCH".
                    if (HomeActivity.WHICH_FRAGMENT == 3) {
                        action = "android.intent.my.jobs";
                    } else if (HomeActivity.WHICH_FRAGMENT == 2) {
                        action = "android.intent.call.console";
                    } else if (HomeActivity.WHICH_FRAGMENT == 1) {
                        action = "android.intent.new.call";
                    } else {
                        action = "";
                    }
                    Intent intent = new Intent(action);
                    Bundle args = new Bundle();
                    args.putBoolean("RESET_SCREEN", true);
                    intent.putExtra("COPY_JOB_GLITCH", args);
                    LocalBroadcastManager.getInstance(ReAssignJobConsoleActivity.this).sendBroadcast(intent);
                    dialog.dismiss();
                    // RESULT_OK is set before finish so the launching screen receives it.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Shows a dialog that can only be closed by its OK button, which does nothing besides closing
     * it.
     */
    protected void showErrorDialog(String title, String body) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(ReAssignJobConsoleActivity.this);
        builder.setCancelable(false);
        builder.setTitle(title);

        builder.setMessage(body);

        builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    /**
     * Runs a silent validation (twice) and gives the button the theme background and enabled state
     * when the form passes, or the disabled background and disabled state when it fails.
     */
    private void setSubmitButtonUI() {
        btnReAssignClose.setBackgroundResource(validateReassignRequest(false) ? R.drawable.button_activity_call_theme_color : R.drawable.button_theme_disabled);
        btnReAssignClose.setEnabled(validateReassignRequest(false) ? true : false);
    }
}
