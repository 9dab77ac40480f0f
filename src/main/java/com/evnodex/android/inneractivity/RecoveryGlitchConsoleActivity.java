/*
 * Records a recovery action against the glitch passed in the intent under "GLITCH" and posts it to
 * the glitch service. initUI checks the global settings, binds the views, fills a summary card
 * from the glitch and sets labels from Constant.LabelMap. The user picks a recovery option in
 * SelectRecoveryOptionsActivity; onActivityResult stores it in glitchRecoveryModel and refreshes
 * the submit button. Submitting checks the option and cost and compares the cost with the option's
 * approved maximum, asking for confirmation when it is exceeded. It then sends an AddRecovery
 * GlitchActionRequest through Volley, and on success broadcasts a screen reset and finishes.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.app.Dialog;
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
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GlitchRecoveryModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;

import org.json.JSONObject;

/**
 * One onClick handles the back button, the submit button and the option selector by comparing the
 * clicked view with each stored reference.
 */
public class RecoveryGlitchConsoleActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Passed to hitVolleyRequest together with the outgoing request.
     */
    private final String TAG = RecoveryGlitchConsoleActivity.class.getSimpleName();
    private EditText dwEdit,recoveryCost;
    private LinearLayout backBtnLL, selectBtnLL;
    private TextView tv_close, tv_selectReason;
    private Button btnParkClose;
    public TextView tvPropertyLocationName, tvGlitchNo, tvGuestName, tvGlitchDescription, tvStaffName, tvDate, tvInvCount, tvRecoveryAmount;
    public ImageView ivGuestType, ivAttachment,ivGlitchStatus,ivNotes;
    public RelativeLayout rlInvestigation,rlLeftInv,rlIvAttachment,rlLeftLocation,rlRightRecoveryAmount,rlIvRecovery;
    /**
     * Read from the "GLITCH" extra in initUI. It fills the summary card and supplies the glitch id
     * sent in the request.
     */
    private Glitch glitch;
    /**
     * Both animations are built in initUI with equal start and end alpha, so applying one holds a
     * view at a fixed opacity (1 or 0.5) instead of fading it.
     */
    private AlphaAnimation fullAlpha, blurAlpha;
    /**
     * Stays null until the selector returns an option. Submit stays disabled while this or its
     * code is null.
     */
    private GlitchRecoveryModel glitchRecoveryModel;
    private View view_staff_divider;
    /**
     * Request code for the option selector, matched again in onActivityResult.
     */
    private final int SELECT_RECOVERY_OPTION=7;

    @Override
    public void initUI() {
        // Finishes before inflating the layout when the global settings, user detail or current
        // property are missing; the return stops every findViewById below from running without
        // content.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_recovery_glitch_console);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Sets the recents-screen label, icon and colour to the glitch theme. The SDK check is
            // needed because task descriptions and status bar colours exist only from Lollipop.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
            getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
            setTaskDescription(taskDesc);
        }
        // Null when the extra is absent; setGlitchCellUI then leaves the card as inflated.
        glitch=(Glitch)getIntent().getSerializableExtra("GLITCH");

        fullAlpha = new AlphaAnimation(1f, 1f);
        fullAlpha.setDuration(500);
        fullAlpha.setFillAfter(true); // Tell it to persist after the animation ends

        blurAlpha = new AlphaAnimation(0.5f, 0.5f);
        blurAlpha.setDuration(500);
        blurAlpha.setFillAfter(true); // Tell it to persist after the animation ends
        //Edittext reason
        dwEdit = (EditText) findViewById(R.id.et_content);
        recoveryCost = (EditText) findViewById(R.id.recoveryCost);
        Toolbar toolbar_second = (Toolbar) findViewById(R.id.toolbar_parkJC);
        backBtnLL = (LinearLayout) toolbar_second.findViewById(R.id.backBtnLL);
        selectBtnLL = (LinearLayout) toolbar_second.findViewById(R.id.selectBtnLL);
        tv_close = (TextView) toolbar_second.findViewById(R.id.selectedCount);
        btnParkClose = (Button) findViewById(R.id.btn_park_close);
        //initially title visible and selectall gone
        tv_close.setVisibility(View.VISIBLE);
        selectBtnLL.setVisibility(View.GONE);

        // While a finger is on the remark field, the parent scroll container is told not to
        // intercept, so vertical drags scroll the field's own text; ACTION_UP gives scrolling back
        // to the parent. Returning false lets the EditText still handle the touch for focus and
        // cursor placement.
        dwEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (view.getId() == R.id.et_content) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking removes the pointer-index bits, so multi-touch variants of an action
                    // still compare equal to the plain constants.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);
        tvPropertyLocationName=(TextView) findViewById(R.id.tvPropertyLocationName);
        tvGlitchNo=(TextView) findViewById(R.id.tvGlitchNo);
        tvGuestName=(TextView) findViewById(R.id.tvGuestName);
        tvGuestName=(TextView) findViewById(R.id.tvGuestName);
        tvGlitchDescription=(TextView) findViewById(R.id.tvGlitchDescription);
        tvStaffName=(TextView) findViewById(R.id.tvStaffName);
        tvDate=(TextView) findViewById(R.id.tvDate);
        tvInvCount=(TextView) findViewById(R.id.tvInvCount);
        tvRecoveryAmount=(TextView) findViewById(R.id.tvRecoveryAmount);
        ivGuestType=(ImageView) findViewById(R.id.ivGuestType);
        ivAttachment=(ImageView) findViewById(R.id.ivAttachment);
        ivGlitchStatus=(ImageView) findViewById(R.id.ivGlitchStatus);
        ivNotes=(ImageView) findViewById(R.id.ivNotes);
        rlLeftLocation=(RelativeLayout) findViewById(R.id.rlLeftLocation);
        rlIvAttachment=(RelativeLayout) findViewById(R.id.rlIvAttachment);
        rlInvestigation=(RelativeLayout) findViewById(R.id.rlInvestigation);
        rlLeftInv=(RelativeLayout) findViewById(R.id.rlLeftInv);
        rlRightRecoveryAmount=(RelativeLayout) findViewById(R.id.rlRightRecoveryAmount);
        rlIvRecovery=(RelativeLayout) findViewById(R.id.rlIvRecovery);
        view_staff_divider=(View) findViewById(R.id.view_staff_divider);
        //set listner
        backBtnLL.setOnClickListener(this);
        btnParkClose.setOnClickListener(this);
        tv_selectReason.setOnClickListener(this);

        //set UI
        setGlitchCellUI(glitch);
        setSubmitButtonUI();

        ImageView gallary_pic = (ImageView) findViewById(R.id.gallary_pic);
        gallary_pic.setColorFilter(Color.parseColor("#1B738B"));
        ImageView camera_pic = (ImageView) findViewById(R.id.camera_pic_capture);
        camera_pic.setColorFilter(Color.parseColor("#1B738B"));
        // Setting Label
        tv_close.setText(Constant.LabelMap.get("TITLE_RECOVERY"));
        btnParkClose.setText(Constant.LabelMap.get("BTN_SUBMIT"));
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_RECOVERY_OPTION"));
        recoveryCost.setHint(Constant.LabelMap.get("PH_RECOVERY_COST"));
        // Because the cost starts as "0.00" and is not empty, the submit check at first depends
        // only on the selected option; setSelection puts the cursor after the text.
        recoveryCost.setText("0.00");
        recoveryCost.setSelection(recoveryCost.getText().length());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the initUI guard, because the global settings can be cleared while this screen
        // is in the background.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
    }

    private void setGlitchCellUI(Glitch glitch){
        if(glitch==null){
            return;
        }
        String location;
        // For a shared user whose property has a code, that code is prefixed to the location. For
        // example, code "P1" and location "Lobby" give "P1 - Lobby"; otherwise only "Lobby" is
        // shown.
        if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode())) {
            location = Utils.getNonNullString(Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitch.getPropertyId())).getCode())) + " - " + Utils.getNonNullString(Utils.getNonNullString(glitch.getIncidentLocation()));
        } else {
            location = Utils.getNonNullString(Utils.getNonNullString(glitch.getIncidentLocation()));
        }
        tvPropertyLocationName.setText(location);

        tvGlitchNo.setText("#"+Utils.getNonNullString(glitch.getGlitchDisplayNo()));

        // The source is compared, ignoring case, with localised labels: visitor gets the visitor
        // icon, the in-house, checked-out and pre-arrival sources get the guest icon, and staff
        // gets the staff icon. Any other source keeps the layout's image.
        if(Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("GLITCH_VISITOR"))){
            ivGuestType.setImageResource(R.drawable.visitor_glitch);
        }else if(Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("IN_HOUSE"))){
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        }else if(Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("CHECKED_OUT"))){
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        }else if(Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("PRE_ARRIVAL"))){
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        } else if(Utils.getNonNullString(glitch.getSource()).equalsIgnoreCase(Constant.LabelMap.get("STAFF"))){
            ivGuestType.setImageResource(R.drawable.staff_glitch);
        }
        // A non-empty guest id overrides any source match above with the guest icon.
        if (!TextUtils.isEmpty(glitch.getGlitchGuestID())) {
            ivGuestType.setImageResource(R.drawable.guest_glitch);
        }
        tvGuestName.setText(Utils.getNonNullString(glitch.getReportedBy()));

        if (TextUtils.isEmpty(glitch.getDetail())) {
            ivNotes.setVisibility(View.GONE);
        } else {
            ivNotes.setVisibility(View.VISIBLE);
        }

        tvGlitchDescription.setText(Utils.getNonNullString(glitch.getGlitchDescription()));

        // The attachment count string is normalised before parseInt, and a count of zero hides the
        // attachment icon.
        if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getAttachment())) == 0) {
            ivAttachment.setVisibility(View.GONE);
        } else {
            ivAttachment.setVisibility(View.VISIBLE);
        }

        tvStaffName.setText(Utils.getNonNullString(glitch.getLoggedBy()));
        tvDate.setText(Utils.getNonNullString(glitch.getIncidentDateTime()));
        //Set Glitch Status
        if (!TextUtils.isEmpty(glitch.getStatus())) {
            // Only the first character of the status decides the icon: "O" shows opened and "C"
            // shows closed, in either case. Any other status, or an empty one, hides the icon.
            String str_glitchstatus = glitch.getStatus().substring(0, 1);
            ivGlitchStatus.setVisibility(View.VISIBLE);

            if (str_glitchstatus.equalsIgnoreCase("O")) {
                ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
            } else if (str_glitchstatus.equalsIgnoreCase("C")) {
                ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
            } else {
                ivGlitchStatus.setVisibility(View.GONE);
            }
        } else {
            ivGlitchStatus.setVisibility(View.GONE);
        }

        // The investigation row is hidden only when both counts are zero; otherwise each half is
        // toggled on its own. For example, 2 investigations and 0 recoveries show the row with "2"
        // and hide the recovery amount.
        if (Integer.parseInt(Utils.getNonNullIntegerString(glitch.getInvestigationCount())) == 0 && Integer.parseInt(Utils.getNonNullIntegerString(glitch.getRecoveryCount())) == 0) {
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
                // The total recovery cost is shown as the string it arrives as, with no
                // formatting.
                tvRecoveryAmount.setText(Utils.getNonNullString(glitch.getTotalRecoveryCost()));
            } else {
                rlIvRecovery.setVisibility(View.GONE);
                tvRecoveryAmount.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        if(v==backBtnLL){
            finish();
        }else if(v==btnParkClose){
            // Submit checks the form again because the button state is refreshed only in initUI
            // and onActivityResult. Clearing the cost field afterwards leaves the button enabled,
            // and this check catches that.
            if(validateRecoverGlitchRequest()){
                validateForRecoveryMaxAndSendRequest();
            }
        }else if(v==tv_selectReason){
            Intent intent = new Intent(RecoveryGlitchConsoleActivity.this, SelectRecoveryOptionsActivity.class);
            // Passes the current selection, which is null until an option has been returned.
            intent.putExtra("RECOVERY_OPTION",glitchRecoveryModel);
            startActivityForResult(intent, SELECT_RECOVERY_OPTION);
        }
    }
    /**
     * Yes dismisses the dialog and sends the request, while No only dismisses it. A touch outside
     * does not cancel it, so the user has to choose.
     */
    private void showRecoveryGlitchDialog(String header, String message){
        final Dialog alertDialog = new Dialog(RecoveryGlitchConsoleActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.pop_up_dialog_yes_no);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // set the title
        TextView headerhaderTv = (TextView) alertDialog.findViewById(R.id.headerTV);
        headerhaderTv.setText(header);
        headerhaderTv.setVisibility(View.VISIBLE);
        TextView messageTV = (TextView) alertDialog.findViewById(R.id.listTextView);
        messageTV.setText(message);
        TextView yes = (TextView) alertDialog.findViewById(R.id.yes);
        yes.setText(Constant.LabelMap.get("BTN_YES"));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                sendGlitchRecoveryRequest();
            }
        });
        TextView no = (TextView) alertDialog.findViewById(R.id.no);
        no.setText(Constant.LabelMap.get("BTN_NO"));
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * True only when an option with a non-null code is chosen and the cost text is not empty. Text
     * such as "." passes here and is rejected later when parsed.
     */
    private boolean validateRecoverGlitchRequest(){
        boolean isEnable=false;
        if(glitchRecoveryModel!=null && glitchRecoveryModel.getCode()!=null){
         isEnable=true;
        }
        if("".equalsIgnoreCase(recoveryCost.getText().toString())){
            isEnable=false;
        }
        return isEnable;
    }

    /**
     * Cost text that cannot be parsed returns silently and sends nothing. An empty approved
     * maximum means no cap. For example, with a maximum of "500", a cost of 650 opens the warning
     * (whose Yes still sends) and a cost of 500 sends at once, because the test is strictly
     * greater.
     */
    private void validateForRecoveryMaxAndSendRequest() {
        String maxCost = glitchRecoveryModel.getApprovedMaxCost();
        double cost;
        try {
            cost = Double.parseDouble(recoveryCost.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (!TextUtils.isEmpty(maxCost) && cost > Double.parseDouble(maxCost)) {
            showRecoveryGlitchDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("MSG_RECOVERY_COST_GRREATER_THAN_MAX_COST"));
        } else {
            sendGlitchRecoveryRequest();
        }
    }

    private void sendGlitchRecoveryRequest() {

        // The endpoint is the stored glitch service base URL followed by "Glitch/Glitch_Action".
        String url = AppPreference.getInstance()
                .getPrefrence("URL_GlitchService") + "Glitch/Glitch_Action";

        try {
            //        to provide JSONObjectRequest, an JSONObject is used.
            // Instead of going through the pain, we will use GSON for that.
            // below code will convert the request model to the JSONObject
            Gson gson = new Gson();
            // Gson turns the request model into a JSON string, which is wrapped as the JSONObject
            // Volley's request needs. A parse failure lands in the outer catch, and nothing is
            // sent.
            JSONObject jsonObj = new JSONObject(gson.toJson(prepareGlitchActionRequest(),
                    new TypeToken<GlitchActionRequest>() {

                    }.getType()));

            Response.Listener<JSONObject> volleyResponseListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The done dialog is shown only when the response passes both the null check
                    // and the success check from BaseActivity.
                    if (checkIfResponseNotNull(response)) {
                        // parse the response from JSONObject to POJO
                        GlitchActionResponse apiResponse = new Gson()
                                .fromJson(response.toString(), GlitchActionResponse.class);

                        if (isResponseSuccess(apiResponse)) {
                            showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                        }
                    }
                }
            };

            Response.ErrorListener volleyErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors are all handed to the shared handler in
                    // BaseActivity.
                    handleGenericVolleyErrors(error);
                }
            };

            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url,
                    jsonObj, volleyResponseListener, volleyErrorListener);

            hitVolleyRequest(request, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The glitch code and the option code are parsed as integers only when they are non-empty. A
     * non-numeric code throws, and the catch in sendGlitchRecoveryRequest absorbs it, so no
     * request goes out.
     */
    private GlitchActionRequest prepareGlitchActionRequest() {

        GlitchActionRequest apiRequest = new GlitchActionRequest();
        if(!TextUtils.isEmpty(glitch.getCode()))
        apiRequest.setGlitchId(Integer.parseInt(glitch.getCode()));

        apiRequest.setOperation(Constant.GlitchOperationActions.AddRecovery.getValue());

        if(glitchRecoveryModel!=null&&!TextUtils.isEmpty(glitchRecoveryModel.getCode()))
        apiRequest.setReasonOrRecoveryId(Integer.parseInt(glitchRecoveryModel.getCode()));

        // An empty remark is sent as an empty string.
        apiRequest.setRemarks(Utils.getNonNullString(dwEdit.getText().toString()));

        // The cost has already been parsed once in validateForRecoveryMaxAndSendRequest, so this
        // parse gets text known to be numeric.
        apiRequest.setRecoveryCost(Double.parseDouble(recoveryCost.getText().toString()));

        return apiRequest;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled selector returns here without changing the
        // selection or the button.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == SELECT_RECOVERY_OPTION) {
                    // The selection is replaced only when the result carries an option, so an
                    // empty result keeps the earlier choice.
                    if(data.getSerializableExtra("RECOVERY_OPTION")!=null){
                        glitchRecoveryModel = (GlitchRecoveryModel) data.getSerializableExtra("RECOVERY_OPTION");
                        tv_selectReason.setText(glitchRecoveryModel.getDescription());
                    }
                }
                break;
            default:
                return;
        }
        // Reached only for RESULT_OK; it enables submit once an option with a code is held.
        setSubmitButtonUI();
    }
    /**
     * Shown only after a successful save. OK notifies the home screen and closes this activity.
     */
    private void showAlertFinishDialog(String header, String message) {
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.pop_up_dialog_ok);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // set the title
        TextView headerhaderTv = (TextView) alertDialog.findViewById(R.id.headerTV);
        headerhaderTv.setText(header);
        headerhaderTv.setVisibility(View.VISIBLE);
        TextView messageTV = (TextView) alertDialog.findViewById(R.id.listTextView);
        messageTV.setText(message);
        TextView ok = (TextView) alertDialog.findViewById(R.id.ok);
        ok.setText(Constant.LabelMap.get("BTN_OK"));
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String action = "";
                // The broadcast action follows the home fragment in view: 4 uses the new-glitch
                // action and 5 the glitch-console action. Any other value leaves the action empty.
                if (HomeActivity.WHICH_FRAGMENT == 4) {
                    action = "android.intent.new.glitch";
                } else if (HomeActivity.WHICH_FRAGMENT == 5) {
                    action = "android.intent.glitch.console";
                }
                Intent intent = new Intent(action);
                Bundle bundle = new Bundle();
                // The receiver gets "RESET_SCREEN" true inside a bundle stored under the
                // "COPY_JOB_GLITCH" extra.
                bundle.putBoolean("RESET_SCREEN", true);
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(RecoveryGlitchConsoleActivity.this).sendBroadcast(intent);
                alertDialog.dismiss();
                // The dialog is dismissed before finish, so its window closes together with the
                // activity.
                finish();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The background and the enabled flag both come from the same check, so the button never looks
     * enabled while it is disabled, or the other way round.
     */
    private void setSubmitButtonUI(){
        btnParkClose.setBackgroundResource(validateRecoverGlitchRequest()?R.drawable.button_activity_glitch_theme_color:R.drawable.button_theme_disabled);
        btnParkClose.setEnabled(validateRecoverGlitchRequest());
    }
}
