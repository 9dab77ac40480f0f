/*
 * Shows a read-only summary of the glitch passed in the intent, collects an investigation remark
 * and posts it to the glitch service as an AddInvestigation action. initUI bails out when session
 * settings are missing, binds the views, ties the submit button's enabled state to the remark
 * length, and fills the summary through setGlitchCellUI. Submitting runs
 * validateInvestigateRequest, then sendGlitchInvestigateRequest, which builds the body from the
 * glitch code and remark. On success, a dialog's OK button broadcasts a screen reset to the home
 * screen and closes the activity. Reason picking goes through SelectReasonActivity and returns
 * through onActivityResult, which updates the reason label.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evnodex.android.apiresponse.GlitchActionResponse;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;

import org.json.JSONObject;

public class InvestigateGlitchConsoleActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_selectReason;
    private AlphaAnimation fullAlpha, blurAlpha;

    private EditText dwEdit;
    private TextView tv_close;
    private Button btnParkClose;
    private LinearLayout backBtnLL, selectBtnLL;

    /**
     * Glitch under investigation, read from the "GLITCH" intent extra in initUI; its code becomes
     * the glitch id of the outgoing request.
     */
    private Glitch glitch;
    /**
     * Last reason returned by SelectReasonActivity; it is handed back to the picker as the
     * "REASON" extra so the current choice travels with each new pick.
     */
    private ReasonModel selectedReasonModel;

    private final String TAG = InvestigateGlitchConsoleActivity.class.getSimpleName();
    /**
     * Request code for the reason picker, matched again in onActivityResult.
     */
    private final int SELECT_REASON = 7;

    public TextView tvPropertyLocationName, tvGlitchNo, tvGuestName, tvGlitchDescription, tvStaffName, tvDate;
    public TextView tvInvCount, tvRecoveryAmount;
    public ImageView ivGuestType, ivGlitchStatus, ivNotes, ivAttachment;
    public RelativeLayout rlLeftLocation, rlIvAttachment, rlInvestigation, rlLeftInv, rlRightRecoveryAmount, rlIvRecovery;


    @Override
    public void initUI() {
        // Finishes and returns before setContentView when the global settings, user or current
        // property are missing, so no views are bound and nothing below runs.
        if(EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_investigate_glitch_console);

        // Status bar colour and the task description shown in the recents list both use the glitch
        // theme colour; these window and task APIs start at Lollipop.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));

            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(description);
        }

        // Yields null when the extra is absent; setGlitchCellUI then returns without filling the
        // summary.
        glitch = (Glitch) getIntent().getSerializableExtra("GLITCH");

        fullAlpha = new AlphaAnimation(1.0F, 1.0F);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true);
        blurAlpha = new AlphaAnimation(0.5F, 0.5F);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true);

        dwEdit = (EditText) findViewById(R.id.et_content);

        Toolbar toolbar = findViewById(R.id.toolbar_parkJC);
        backBtnLL = toolbar.findViewById(R.id.backBtnLL);
        selectBtnLL = toolbar.findViewById(R.id.selectBtnLL);
        tv_close = toolbar.findViewById(R.id.selectedCount);

        btnParkClose = (Button) findViewById(R.id.btn_park_close);
        // Submit starts disabled with the disabled background and stays so until the remark has at
        // least one character.
        btnParkClose.setBackgroundResource(R.drawable.button_theme_disabled);
        btnParkClose.setEnabled(false);
        tv_close.setVisibility(View.VISIBLE);
        selectBtnLL.setVisibility(View.GONE);

        // Keep the remark field scrollable inside the parent scroll container
        dwEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is told not to intercept touches, and
                // ACTION_UP hands control back; ACTION_MASK strips pointer-index bits so the
                // action compares cleanly, and returning false lets the EditText still handle the
                // event itself.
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

        dwEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character enables submit, so a remark of a single space turns the button on;
                // clearing the field disables it again.
                if (s.length() > 0) {
                    btnParkClose.setBackgroundResource(R.drawable.button_activity_glitch_theme_color);
                    btnParkClose.setEnabled(true);
                } else {
                    btnParkClose.setBackgroundResource(R.drawable.button_theme_disabled);
                    btnParkClose.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);

        tvPropertyLocationName = (TextView)findViewById(R.id.tvPropertyLocationName);
        tvGlitchNo = (TextView)findViewById(R.id.tvGlitchNo);
        tvGuestName = (TextView)findViewById(R.id.tvGuestName);
        tvGuestName = (TextView)findViewById(R.id.tvGuestName);
        tvGlitchDescription = (TextView)findViewById(R.id.tvGlitchDescription);
        tvStaffName = (TextView)findViewById(R.id.tvStaffName);
        tvDate = (TextView)findViewById(R.id.tvDate);
        tvInvCount = (TextView)findViewById(R.id.tvInvCount);
        tvRecoveryAmount = (TextView)findViewById(R.id.tvRecoveryAmount);

        ivGuestType = (ImageView)findViewById(R.id.ivGuestType);
        ivAttachment = (ImageView)findViewById(R.id.ivAttachment);
        ivGlitchStatus = (ImageView)findViewById(R.id.ivGlitchStatus);
        ivNotes = (ImageView)findViewById(R.id.ivNotes);

        rlLeftLocation = (RelativeLayout)findViewById(R.id.rlLeftLocation);
        rlIvAttachment = (RelativeLayout)findViewById(R.id.rlIvAttachment);
        rlInvestigation = (RelativeLayout)findViewById(R.id.rlInvestigation);
        rlLeftInv = (RelativeLayout)findViewById(R.id.rlLeftInv);
        rlRightRecoveryAmount = (RelativeLayout)findViewById(R.id.rlRightRecoveryAmount);
        rlIvRecovery = (RelativeLayout)findViewById(R.id.rlIvRecovery);


        backBtnLL.setOnClickListener(this);
        btnParkClose.setOnClickListener(this);
        tv_selectReason.setOnClickListener(this);

        // Runs only after every summary view above has been looked up, since it writes into all of
        // them.
        setGlitchCellUI(glitch);

        ImageView attachedImage = (ImageView) findViewById(R.id.gallary_pic);
        attachedImage.setColorFilter(Color.parseColor("#1B738B"));
        ImageView cameraPic = (ImageView) findViewById(R.id.camera_pic_capture);
        cameraPic.setColorFilter(Color.parseColor("#1B738B"));

        // Visible texts come from Constant.LabelMap keys rather than string resources, so the
        // toolbar title, button text, hint and reason prompt follow whatever labels that map
        // holds.
        tv_close.setText(Constant.LabelMap.get("TITLE_INVES"));
        btnParkClose.setText(Constant.LabelMap.get("BTN_SUBMIT"));
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_REASON"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initUI guard each time the activity returns to the foreground; here it only
        // calls finish, as nothing follows it.
        if(EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null)
            finish();
    }

    private void setGlitchCellUI(Glitch glitchModel){
        if(glitchModel == null) return;
        String locationName;
        // For a user shared across properties with a non-empty property code, the location is
        // prefixed with that code, e.g. code "HQ" and location "Lobby" give "HQ - Lobby";
        // otherwise only the incident location is shown.
        if(PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitchModel.getPropertyId())).getCode()))
            locationName = Utils.getNonNullString(Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitchModel.getPropertyId())).getCode())) + " - " + Utils.getNonNullString(Utils.getNonNullString(glitchModel.getIncidentLocation()));
        else
            locationName = Utils.getNonNullString(Utils.getNonNullString(glitchModel.getIncidentLocation()));
        tvPropertyLocationName.setText(locationName);
        // Display number is shown with a leading "#", e.g. "#1042".
        tvGlitchNo.setText("#"+Utils.getNonNullString(glitchModel.getGlitchDisplayNo()));

        // Source is compared case-insensitively with localised labels: visitor, the three guest
        // stay states and staff each pick an icon, and an unmatched source leaves the layout's
        // default image.
        if(Utils.getNonNullString(glitchModel.getSource()).equalsIgnoreCase(Constant.LabelMap.get("GLITCH_VISITOR")))
            this.ivGuestType.setImageResource(R.drawable.visitor_glitch);
        else if(Utils.getNonNullString(glitchModel.getSource()).equalsIgnoreCase(Constant.LabelMap.get("IN_HOUSE")))
            this.ivGuestType.setImageResource(R.drawable.guest_glitch);
        else if(Utils.getNonNullString(glitchModel.getSource()).equalsIgnoreCase(Constant.LabelMap.get("CHECKED_OUT")))
            this.ivGuestType.setImageResource(R.drawable.guest_glitch);
        else if(Utils.getNonNullString(glitchModel.getSource()).equalsIgnoreCase(Constant.LabelMap.get("PRE_ARRIVAL")))
            this.ivGuestType.setImageResource(R.drawable.guest_glitch);
        else if(Utils.getNonNullString(glitchModel.getSource()).equalsIgnoreCase(Constant.LabelMap.get("STAFF")))
            this.ivGuestType.setImageResource(R.drawable.staff_glitch);

        // Runs after the source checks, so a non-empty guest id always ends with the guest icon
        // whatever the source said.
        if(!TextUtils.isEmpty(glitchModel.getGlitchGuestID()))
            ivGuestType.setImageResource(R.drawable.guest_glitch);

        tvGuestName.setText(Utils.getNonNullString(glitchModel.getReportedBy()));
        // Notes icon appears only when the glitch has detail text.
        ivNotes.setVisibility(TextUtils.isEmpty(glitchModel.getDetail()) ? View.GONE:View.VISIBLE);

        tvGlitchDescription.setText(Utils.getNonNullString(glitchModel.getGlitchDescription()));

        // Attachment value is normalised to an integer string and parsed; zero hides the
        // attachment icon, any other number shows it.
        ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(glitchModel.getAttachment())) == 0? View.GONE:View.VISIBLE);

        tvStaffName.setText(Utils.getNonNullString(glitchModel.getLoggedBy()));
        tvDate.setText(Utils.getNonNullString(glitchModel.getIncidentDateTime()));

        if(!TextUtils.isEmpty(glitchModel.getStatus())){
            // Only the first character of the status matters: "O" shows the opened icon, "C" the
            // closed icon, and anything else, or an empty status, hides the status icon.
            String status =  glitchModel.getStatus().substring(0, 1);
            ivGlitchStatus.setVisibility(View.VISIBLE);
            if(status.equalsIgnoreCase("O"))
                this.ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
            else if(status.equalsIgnoreCase("C"))
                this.ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
            else
                ivGlitchStatus.setVisibility(View.GONE);
        }else
            ivGlitchStatus.setVisibility(View.GONE);

        // The whole investigation block hides when both counts are zero; otherwise each half
        // toggles on its own, e.g. 2 investigations and 0 recoveries show the block with "2" while
        // the recovery icon and amount stay hidden.
        if(Integer.parseInt(Utils.getNonNullIntegerString(glitchModel.getInvestigationCount())) == 0
                && Integer.parseInt(Utils.getNonNullIntegerString(glitchModel.getRecoveryCount())) == 0)
            rlInvestigation.setVisibility(View.GONE);
        else{
            rlInvestigation.setVisibility(View.VISIBLE);

            if(Integer.parseInt(Utils.getNonNullIntegerString(glitchModel.getInvestigationCount())) == 0) {
                rlLeftInv.setVisibility(View.GONE);
                tvInvCount.setVisibility(View.GONE);
            }else {
                rlLeftInv.setVisibility(View.VISIBLE);
                tvInvCount.setVisibility(View.VISIBLE);
                tvInvCount.setText(glitchModel.getInvestigationCount() + "");
            }

            if(Integer.parseInt(Utils.getNonNullIntegerString(glitchModel.getRecoveryCount())) == 0) {
                rlIvRecovery.setVisibility(View.GONE);
                tvRecoveryAmount.setVisibility(View.GONE);
            }else {
                rlIvRecovery.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setVisibility(View.VISIBLE);
                // The recovery side shows the total recovery cost, not the recovery count that
                // decided its visibility.
                tvRecoveryAmount.setText(Utils.getNonNullString(Utils.getNonNullIntegerString(glitchModel.getTotalRecoveryCost())));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by identity against the stored views, so each of these views must
        // be the one the listener was set on.
        if(v == backBtnLL)
            finish();
        else if(v == btnParkClose){
            // The request goes out only when the remark passes validation.
            if(validateInvestigateRequest())
                sendGlitchInvestigateRequest();
        }else if (v == tv_selectReason){
            // The picker receives the current reason, type "CLO", the glitch reason table and the
            // glitch caller type, and its result arrives under SELECT_REASON.
            Intent selectReasonIntent = new Intent(this, SelectReasonActivity.class);
            selectReasonIntent.putExtra("REASON", selectedReasonModel);
            selectReasonIntent.putExtra("TYPE","CLO");
            selectReasonIntent.putExtra("TABLE", DBHelper.DBGlitchReason);
            selectReasonIntent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
            startActivityForResult(selectReasonIntent, SELECT_REASON);
        }

    }

    private boolean validateInvestigateRequest() {

        boolean isValidated = true;


        // Only emptiness is checked, so a whitespace remark passes; an empty one shows a warning
        // dialog and blocks the request.
        if (TextUtils.isEmpty(dwEdit.getText().toString())) {
            Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("ERR_INV_REMARKS_REQUIRED"), this);
            isValidated = false;
        }

        return isValidated;
    }

    private void sendGlitchInvestigateRequest(){

        // Endpoint is the stored "URL_GlitchService" base with "Glitch/Glitch_Action" appended
        // directly, so the base must already end where the path can follow.
        String reqURL = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Action";

        try {
            // The request is serialized with Gson and reparsed into a JSONObject for the Volley
            // request. Any exception here stops the request from being sent and is passed to the
            // generic error handling.
            JSONObject jsonRequestObj = new JSONObject(new Gson().toJson(prepareGlitchActionRequest(), new TypeToken<GlitchActionRequest>(){}.getType()));
            CustomJSONObjectRequest glitchActionRequest  = new CustomJSONObjectRequest(Request.Method.POST, reqURL, jsonRequestObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Both checks are inherited helpers; only when each passes does the success
                    // dialog appear, and nothing else happens here otherwise.
                    if(checkIfResponseNotNull(response)){
                        GlitchActionResponse glitchActionResponse = new Gson().fromJson(response.toString(), GlitchActionResponse.class);
                        if(isResponseSuccess(glitchActionResponse))
                            showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });
            // Queues the request under this activity's TAG through the inherited Volley helper.
            hitVolleyRequest(glitchActionRequest, TAG);
        }
        catch (Exception e){
            e.printStackTrace();
            // Local failures are wrapped in a VolleyError so they reach the same handling as
            // network errors, e.g. a non-numeric glitch code thrown while building the body.
            handleGenericVolleyErrors(new VolleyError(e));
        }
    }


    private GlitchActionRequest prepareGlitchActionRequest(){
        GlitchActionRequest glitchActionRequest = new GlitchActionRequest();
        // The glitch id is set only for a non-empty code; a code such as "A12" makes parseInt
        // throw NumberFormatException, which the caller's catch forwards to
        // handleGenericVolleyErrors.
        if(!TextUtils.isEmpty(glitch.getCode()))
            glitchActionRequest.setGlitchId(Integer.parseInt(glitch.getCode()));
        // Every request from this screen uses the AddInvestigation operation and carries the
        // remark as typed.
        glitchActionRequest.setOperation(Constant.GlitchOperationActions.AddInvestigation.getValue());
        glitchActionRequest.setRemarks(Utils.getNonNullString(dwEdit.getText().toString()));
        return glitchActionRequest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Outer switch filters on RESULT_OK and inner on the request code, so a cancelled picker
        // leaves the selected reason and its label unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case SELECT_REASON:
                        // A null "REASON" extra keeps the previous choice rather than clearing it.
                        if (data.getParcelableExtra("REASON") != null) {
                            this.selectedReasonModel = data.getParcelableExtra("REASON");
                            tv_selectReason.setText(selectedReasonModel.getReasonName());
                        }
                }
        }
    }


    /**
     * Custom title-less dialog with a transparent window background, showing the message as its
     * header and the details as its body.
     */
    private void showAlertFinishDialog(String message, String details){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView header = (TextView) dialog.findViewById(R.id.headerTV);
        header.setText(message);
        header.setVisibility(View.VISIBLE);
        TextView listtxt = (TextView) dialog.findViewById(R.id.listTextView);
        listtxt.setText(details);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText(Constant.LabelMap.get("BTN_OK"));
        ok.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Broadcast action depends on HomeActivity.WHICH_FRAGMENT: 4 sends the new-glitch
                // action, 5 the glitch-console action, and any other value an empty action string.
                String intentParam = HomeActivity.WHICH_FRAGMENT == 4 ? "android.intent.new.glitch" : HomeActivity.WHICH_FRAGMENT == 5 ? "android.intent.glitch.console" : "";
                Intent intent = new Intent(intentParam);
                Bundle bundle = new Bundle();
                // Receivers find RESET_SCREEN set to true inside the bundle stored under
                // "COPY_JOB_GLITCH".
                bundle.putBoolean("RESET_SCREEN", true);
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(InvestigateGlitchConsoleActivity.this).sendBroadcast(intent);
                dialog.dismiss();
                // Dismisses the dialog before finishing, so it is closed while its host activity
                // still exists.
                finish();
            }
        });
        // Touching outside does not dismiss the dialog, so the OK path that broadcasts and
        // finishes is the expected exit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
