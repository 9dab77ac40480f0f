/*
 * Shows a read-only summary card for one glitch taken from the launching intent, and lets the user
 * reopen it by picking a reason and optionally typing a remark. initUI leaves at once when the
 * session settings are missing. Otherwise it binds the views, fills the card from the Glitch and
 * disables the submit button until a reason is chosen. Tapping the reason row opens a picker; its
 * result comes back through onActivityResult, which stores the ReasonModel and refreshes the
 * button. Submitting posts a reopen GlitchActionRequest through Volley, and a successful reply
 * moves on to a confirmation screen and finishes this activity.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.GlitchActionRequest;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.NewGlitchRegisterResponse;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;

import org.json.JSONObject;

public class ReopenGlitchConsoleActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = ReopenGlitchConsoleActivity.class.getSimpleName();
    /**
     * Request code for the reason picker; onActivityResult compares against it before it accepts a
     * returned reason.
     */
    private final int SELECT_REASON = 7;
    private LinearLayout backBtnLL;
    private LinearLayout selectBtnLL;
    private android.widget.TextView tv_selectReason;
    private AlphaAnimation fullAlpha, blurAlpha;
    private TextView tv_close;
    private Button btnParkClose;
    private EditText dwEdit;
    /**
     * Stays null until the picker returns a reason. It is the only input validateReopenRequest
     * checks, and it supplies the reason id for the request.
     */
    private ReasonModel selectedReasonModel;
    /**
     * Read from the "GLITCH" extra. When it is null the summary card is left as the layout defines
     * it.
     */
    private Glitch glitch;

    public ImageView ivGuestType;
    public TextView tvPropertyLocationName;
    public TextView tvGlitchNo;
    public TextView tvGuestName;
    public ImageView ivNotes;
    public TextView tvGlitchDescription;
    public ImageView ivAttachment;
    public TextView tvStaffName;
    public TextView tvDate;
    public ImageView ivGlitchStatus;
    public RelativeLayout rlInvestigation;
    public RelativeLayout rlLeftInv;
    public TextView tvInvCount;
    public RelativeLayout rlRightRecoveryAmount;
    public TextView tvRecoveryAmount;
    public RelativeLayout rlLeftLocation;
    public RelativeLayout rlIvAttachment;
    private View view_staff_divider;
    public RelativeLayout rlIvRecovery;

//*************************************************************************************************
//								LIFE CYCLE METHODS
//*************************************************************************************************


    @Override
    public void initUI() {
        // Same session check as onResume. Finishing before setContentView means no view field is
        // bound, so nothing below may run in that case.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_reopen_glitch_console);

        // Status bar colour and the recents-card colour use APIs that exist from Lollipop, so
        // older devices keep the default look.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(taskDescription);
        }
        glitch = (Glitch) getIntent().getSerializableExtra("GLITCH");
        // Both animations hold a constant alpha, 1 and 0.5, and keep it after the 500 ms run
        // because of fillAfter.
        fullAlpha = new AlphaAnimation(1F, 1F);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5F, 0.5F);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        dwEdit = (EditText) findViewById(R.id.et_content);
        Toolbar toolbar_NextJC = (Toolbar) findViewById(R.id.toolbar_parkJC);
        backBtnLL = (LinearLayout) toolbar_NextJC.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbar_NextJC.findViewById(R.id.selectBtnLL);
        tv_close = (TextView) toolbar_NextJC.findViewById(R.id.selectedCount);
        btnParkClose = (Button) findViewById(R.id.btn_park_close);

        tv_close.setText(Constant.LabelMap.get("TITLE_REOPEN"));
        btnParkClose.setText(Constant.LabelMap.get("BTN_REOPEN"));
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        tv_close.setVisibility(View.VISIBLE);
        selectBtnLL.setVisibility(View.GONE);
        // While a finger is down on the remark field, the parent is asked not to intercept
        // touches, so the multi-line text can scroll inside a scrolling parent. ACTION_MASK strips
        // the pointer-index bits. On ACTION_UP interception is allowed again. Returning false lets
        // the EditText still handle the event normally.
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
        tv_selectReason = (android.widget.TextView) findViewById(R.id.tv_selectReason);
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
        view_staff_divider = findViewById(R.id.view_staff_divider);
        tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_REOPEN_REASON"));
        backBtnLL.setOnClickListener(this);
        btnParkClose.setOnClickListener(this);
        tv_selectReason.setOnClickListener(this);
        // Must come after all findViewById calls. Because no reason is selected yet,
        // setSubmitButtonUI starts the button disabled.
        setGlitchCellUI(glitch);
        setSubmitButtonUI();
        ImageView gallaryImg = (ImageView) findViewById(R.id.gallary_pic);
        gallaryImg.setColorFilter(Color.parseColor("#1B738B"));
        ImageView iv_capture = (ImageView) findViewById(R.id.camera_pic_capture);
        iv_capture.setColorFilter(Color.parseColor("#1B738B"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }

    /**
     * Fills the summary card. Text fields get non-null strings, icons are picked from the source
     * and status, and the investigation/recovery panel is shown only when there is something to
     * show.
     */
    private void setGlitchCellUI(Glitch glitch) {
        if (glitch == null) {
            return;
        }

        String propertyLoc = "";
        // The property code prefix appears only when the logged-in user is shared across
        // properties and the glitch's property has a non-empty code. For example, code "HTL" and
        // location "Lobby" give "HTL - Lobby"; otherwise just "Lobby".
        if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode())) {
            propertyLoc = Utils.getNonNullString(Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode())) + " - " + Utils.getNonNullString(Utils.getNonNullString(glitch.getIncidentLocation()));
        } else {
            propertyLoc = Utils.getNonNullString(Utils.getNonNullString(glitch.getIncidentLocation()));
        }
        tvPropertyLocationName.setText(propertyLoc);
        tvGlitchNo.setText("#" + Utils.getNonNullString(glitch.getGlitchDisplayNo()));
        // The source is compared, ignoring case, against localized labels. Visitor and staff each
        // have their own icon, and all three guest states share the guest icon. With no match the
        // icon keeps its layout default.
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
        // A non-empty guest id forces the guest icon, whatever the source chose above.
        if (!TextUtils.isEmpty(glitch.getGlitchGuestID())) {
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        }
        tvGuestName.setText(Utils.getNonNullString(glitch.getReportedBy()));
        ivNotes.setVisibility(TextUtils.isEmpty(glitch.getDetail()) ? View.GONE : View.VISIBLE);
        tvGlitchDescription.setText(Utils.getNonNullString(glitch.getGlitchDescription()));
        // The attachment count is parsed as an integer; zero hides the paper-clip icon and any
        // other value shows it.
        ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(glitch.getAttachment())) == 0 ? View.GONE : View.VISIBLE);
        tvStaffName.setText(Utils.getNonNullString(glitch.getLoggedBy()));
        tvDate.setText(Utils.getNonNullString(glitch.getIncidentDateTime()));
        // Only the first letter of the status matters, ignoring case. A status starting with "O"
        // gets the open icon, one starting with "C" gets the closed icon, and any other letter or
        // an empty status hides the icon.
        if (!TextUtils.isEmpty(glitch.getStatus())) {
            String grade = glitch.getStatus().substring(0, 1);
            ivGlitchStatus.setVisibility(View.VISIBLE);
            if (grade.equalsIgnoreCase("O")) {
                ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
            } else if (grade.equalsIgnoreCase("C")) {
                ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
            } else {
                ivGlitchStatus.setVisibility(View.GONE);
            }
        } else {
            ivGlitchStatus.setVisibility(View.GONE);
        }
        // The panel is hidden only when both counts are zero; otherwise each half is toggled
        // separately. For example, 2 investigations and 0 recoveries show the panel with "2" and
        // hide the recovery half.
        if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getInvestigationCount())) == 0 && Integer.parseInt(Utils.getNonNullIntegerString(glitch.getRecoveryCount())) == 0) {
            rlInvestigation.setVisibility(View.GONE);
        } else {
            rlInvestigation.setVisibility(View.VISIBLE);
            if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getInvestigationCount())) == 0) {
                rlLeftInv.setVisibility(View.GONE);
                tvInvCount.setVisibility(View.GONE);
            } else {
                rlLeftInv.setVisibility(View.VISIBLE);
                tvInvCount.setVisibility(View.VISIBLE);
                tvInvCount.setText("" + glitch.getInvestigationCount());
            }
            if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getRecoveryCount())) == 0) {
                rlIvRecovery.setVisibility(View.GONE);
                tvRecoveryAmount.setVisibility(View.GONE);
            } else {
                rlIvRecovery.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setVisibility(View.VISIBLE);
                // The recovery half shows the total recovery cost, not the recovery count that
                // decided its visibility.
                tvRecoveryAmount.setText(Utils.getNonNullString(glitch.getTotalRecoveryCost()));
            }
        }
    }

// **********************************************
// 		UI & Business Logic
// **********************************************

    @Override
    public void onClick(View view) {
        // Clicks are told apart by view identity; all three clickable views share this listener.
        if (view == backBtnLL) {
            finish();
        } else if (view == btnParkClose) {
            // The button is already disabled when validation fails; this check also guards against
            // a click arriving anyway.
            if (validateReopenRequest()) sendGlitchReOpenRequest();
        } else if (view == tv_selectReason) {
            // The picker receives the current selection (null on first open), the reopen reason
            // type "REO", the glitch reason table and the caller type. Its answer arrives in
            // onActivityResult under SELECT_REASON.
            Intent intent = new Intent(ReopenGlitchConsoleActivity.this, SelectReasonActivity.class);
            intent.putExtra("REASON", selectedReasonModel);
            intent.putExtra("TYPE", "REO");
            intent.putExtra("TABLE", DBHelper.DBGlitchReason);
            intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
            startActivityForResult(intent, SELECT_REASON);
        }
    }

    /**
     * True only when a reason has been chosen and it has an id. An empty-string id passes here,
     * but prepareGlitchActionRequest then leaves the reason id unset.
     */
    private boolean validateReopenRequest() {
        return !(selectedReasonModel == null || selectedReasonModel.getReasonId() == null);
    }

    private void sendGlitchReOpenRequest() {
        // The endpoint is the base URL kept in preferences with the action path appended.
        final String URL_WEBSERVICE_GLITCH_ACTION = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Action";
        try {
            // Gson builds the body as a string that is then reparsed into a JSONObject, because
            // the Volley request takes a JSONObject. Any failure here ends in the catch below,
            // nothing is sent and the generic error handling tells the user.
            String temp = new Gson().toJson(prepareGlitchActionRequest(), new TypeToken<GlitchActionRequest>() {
            }.getType());
            JSONObject jsonObject = new JSONObject(temp);
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, URL_WEBSERVICE_GLITCH_ACTION, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // If the response is null or does not report success, this listener
                            // does nothing further itself and the screen stays open.
                            if (checkIfResponseNotNull(response)) {
                                NewGlitchRegisterResponse model = new Gson().fromJson(response.toString(), NewGlitchRegisterResponse.class);
                                if (isResponseSuccess(model)) {
                                    // The confirmation screen gets the returned result and the
                                    // console caller type. finish() removes this screen, so Back
                                    // from the confirmation does not return to it.
                                    Intent intent = new Intent(ReopenGlitchConsoleActivity.this, ConfirmationGlitchActivity.class);
                                    intent.putExtra("CONFIRMATION_GLITCHES", model.getResult());
                                    intent.putExtra("CALLER_TYPE", "caller_glitch_console");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors go to the inherited generic handler, the same one
                    // used for failures while building the request.
                    handleGenericVolleyErrors(error);
                }
            }), TAG);
        } catch (Exception e) {
            e.printStackTrace();
            handleGenericVolleyErrors(new VolleyError(e));
        }
    }

    /**
     * Expects glitch to be non-null. A glitch code that is not numeric makes parseInt throw, and
     * sendGlitchReOpenRequest's catch turns that into the generic error path, so nothing is sent.
     */
    private GlitchActionRequest prepareGlitchActionRequest() {
        GlitchActionRequest glitchActionRequestModel = new GlitchActionRequest();
        if (!TextUtils.isEmpty(glitch.getCode())) {
            glitchActionRequestModel.setGlitchId(Integer.parseInt(glitch.getCode()));
        }

        // Operation is fixed to reopen; the same request type is used with other operation values
        // from that enum.
        glitchActionRequestModel.setOperation(Constant.GlitchOperationActions.Reopen.getValue());
        // The reason id is parsed the same way; a non-numeric id likewise ends in the caller's
        // catch.
        if (selectedReasonModel != null && !TextUtils.isEmpty(selectedReasonModel.getReasonId())) {
            glitchActionRequestModel.setReasonOrRecoveryId(Integer.parseInt(selectedReasonModel.getReasonId()));
        }
        // The remark is optional and is sent as typed, possibly empty.
        glitchActionRequestModel.setRemarks(Utils.getNonNullString(dwEdit.getText().toString()));
        return glitchActionRequestModel;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled picker keeps the earlier selection and button
        // state.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Relies on an OK result carrying a data intent. A result without the "REASON"
                // extra leaves the earlier selection in place.
                if (requestCode == SELECT_REASON && data.getParcelableExtra("REASON") != null) {
                    selectedReasonModel = data.getParcelableExtra("REASON");
                    android.widget.TextView status_text = (android.widget.TextView) findViewById(R.id.tv_selectReason);
                    ReasonModel model = (ReasonModel) data.getParcelableExtra("REASON");
                    status_text.setText(model.getReasonName());
                }
                // Runs after every OK result, so the button state always matches the current
                // selection.
                setSubmitButtonUI();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a modal OK dialog that cannot be dismissed by tapping outside. Pressing OK sends a
     * local reset broadcast and closes this screen.
     */
    private void showAlertFinishDialog(String headerTitle, String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(headerTitle);
        headerTV.setVisibility(View.VISIBLE);
        TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
        listTextView.setText(msg);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText(Constant.LabelMap.get("BTN_OK"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tell the home screen's current glitch fragment to reset itself
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ReopenGlitchConsoleActivity.this);
                String intentBasedOnHome = "";
                // The action depends on which home fragment is current: 4 targets the new-glitch
                // screen and 5 targets the glitch console. Any other value leaves the action an
                // empty string.
                if (HomeActivity.WHICH_FRAGMENT == 4)
                    intentBasedOnHome = "android.intent.new.glitch";
                else if (HomeActivity.WHICH_FRAGMENT == 5)
                    intentBasedOnHome = "android.intent.glitch.console";
                Intent intent = new Intent(intentBasedOnHome);
                Bundle bundle = new Bundle();
                bundle.putBoolean("RESET_SCREEN", true);
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                localBroadcastManager.sendBroadcast(intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Background and enabled state come from the same validation, so a disabled look always means
     * a disabled button.
     */
    private void setSubmitButtonUI() {
        btnParkClose.setBackgroundResource(validateReopenRequest() ? R.drawable.button_activity_glitch_theme_color : R.drawable.button_theme_disabled);
        btnParkClose.setEnabled(validateReopenRequest());
    }


}
