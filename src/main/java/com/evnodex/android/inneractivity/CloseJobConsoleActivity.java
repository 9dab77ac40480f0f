/*
 * Shows a summary of one job and lets the user close it with a chosen reason and optional remarks.
 * initUI checks the global settings and reads the job from the "TS_CALL" extra, then binds the
 * views. setUIValues renders the job, and setSubmitButtonUI enables the close button only once a
 * reason exists. The reason comes back from SelectReasonActivity through onActivityResult. The
 * close button posts a close update to the complaint service, and a success dialog broadcasts a
 * screen reset to the home screen before finishing with RESULT_OK.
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
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the back area, the close button and the reason
 * picker; onClick tells them apart by comparing the view reference against the stored fields, not
 * by view id.
 */
public class CloseJobConsoleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed as the tag of the close request in hitVolleyRequest.
     */
    private final String TAG = CloseJobConsoleActivity.class.getSimpleName();
    /**
     * Request code for SelectReasonActivity; onActivityResult reads the returned reason only when
     * the request code equals 7.
     */
    private final int SELECT_REASON = 7;

    /**
     * The job being closed, read once in initUI. setUIValues reads it inside a catch-all try, but
     * onClick and closeCallRequest dereference it directly.
     */
    private TsCall tsCall;

    //region: View Declarations
    private AlphaAnimation blurAlpha, fullAlpha;

    /**
     * Free-text remarks box; its text at the moment of closing becomes the request's last action
     * remarks, and an empty box sends an empty string.
     */
    private EditText dwEdit;

    public ImageView ivMessageReceivedStatus, ivAttachment, ivCallStatus;

    public TextView tvPropertyLocationName, tvCallNumber, tvEscalation, tvDescription, tvStaffName, tvDate, tvGuest,
            tvRemarks;

    public RelativeLayout rlLeftEscalation, rlReset, rlMsgStatus, rlIvCallStatus, rlMainContainer, rlGuest,
            rlDescriptionContainer, rlRemarks;

    /**
     * Stays null until the picker returns a reason. validateCloseRequest needs both this object
     * and its reason id to be non-null. It is also handed back to the picker under "REASON" each
     * time the picker opens.
     */
    private ReasonModel selectedReasonModel;

    /**
     * tv_selectReason both opens the picker and shows the chosen reason's name; tv_close is the
     * toolbar title text.
     */
    private TextView tv_selectReason, tv_close;

    private Button btnClose;

    private LinearLayout backBtnLL, selectBtnLL;
    //endregion

    @Override
    public void initUI() {
        // check if data is pre-fetched or not
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel
                .getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel
                .getCurrentProperty() == null) {
            // When the settings, user or property are missing, the activity finishes before
            // setContentView, so none of the view fields or tsCall get assigned.
            finish();
        } else {
            setContentView(R.layout.activity_close_job_console);

            // Status bar colouring and setTaskDescription exist only from API 21, so older devices
            // keep the default system colours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));

                ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(getString
                        (getApplicationInfo().labelRes), BitmapFactory.decodeResource
                        (this.getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
                setTaskDescription(description);
            }

            // Cast to TsCall; a missing extra leaves tsCall null.
            tsCall = (TsCall) getIntent().getSerializableExtra("TS_CALL");

            // Both animations use the same start and end alpha, so each just holds a fixed opacity
            // (1.0 or 0.2) for 500 ms, and fillAfter keeps that opacity after the animation ends.
            fullAlpha = new AlphaAnimation(1f, 1f);
            fullAlpha.setDuration(500);
            fullAlpha.setFillAfter(true);
            blurAlpha = new AlphaAnimation(0.2f, 0.2f);
            blurAlpha.setDuration(500);
            blurAlpha.setFillAfter(true);

            dwEdit = (EditText) findViewById(R.id.et_content);
            // While a finger is on the remarks box, the parent is asked not to intercept touches
            // so the box can scroll its own text. ACTION_UP gives interception back to the parent.
            // Returning false lets the EditText still handle the event itself.
            dwEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == R.id.et_content)
                    {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        // Masking with ACTION_MASK removes the pointer-index bits, so the
                        // ACTION_UP comparison still holds for multi-touch events.
                        switch (event.getAction() & MotionEvent.ACTION_MASK){
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                    }
                    return false;
                }
            });

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_closeJC);
            toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
            selectBtnLL = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);
            tv_close = (TextView) toolbar.findViewById(R.id.selectedCount);
            btnClose = (Button) findViewById(R.id.btn_close);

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

            tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);
            // Hint, title, button and picker prompt texts are looked up by key in
            // Constant.LabelMap, not taken from string resources.
            dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
            tv_close.setText(Constant.LabelMap.get("TITLE_CLS"));
            btnClose.setText(Constant.LabelMap.get("BTN_CLOSE"));
            tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_CLOSE_RASON"));

            tv_close.setVisibility(View.VISIBLE);
            // The toolbar's select area is hidden and only the back area and title are shown on
            // this screen.
            selectBtnLL.setVisibility(View.GONE);
            backBtnLL.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            tv_selectReason.setOnClickListener(this);

            // setUIValues must run after every view lookup above. setSubmitButtonUI then starts
            // the button disabled, because no reason has been chosen yet.
            setUIValues();
            setSubmitButtonUI();
        }
    }

    /**
     * Fills the job card from tsCall. Any exception is caught at the end, so views after the
     * failing step keep their layout defaults.
     */
    private void setUIValues() {
        try {
            // Red crisis styling applies only when isCrisis is "true" and the status's first
            // letter is not C. A crisis job with status "O…" is red, while one with "C…" or an
            // empty status gets the blue style.
            if (Utils.getNonNullString(tsCall.getIsCrisis()).equalsIgnoreCase("true") &&
                    !TextUtils.isEmpty(tsCall.getStatusCode()) && !"C".equalsIgnoreCase
                    (tsCall.getStatusCode().substring(0, 1))) {

                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
                tvDescription.setTextColor(Utils.getKCColor(R.color.red));

            } else {

                rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));

                tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
            }

            String locationName;
            // Shared users see the property code in front of the location. For example, code "A1"
            // and location "Lobby" give "A1 - Lobby"; other users see just "Lobby".
            if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(tsCall.getPropertyCode())) {
                locationName = Utils.getNonNullString(tsCall.getPropertyCode()) + " - " + Utils
                        .getNonNullString(tsCall.getLocationName());
            } else {
                locationName = Utils.getNonNullString(tsCall.getLocationName());
            }
            tvPropertyLocationName.setText(locationName);

            // For example, a display number of 1024 is shown as "#1024".
            tvCallNumber.setText("#" + Utils.getNonNullString(tsCall.getCallNumberToDisplay()));

            // The escalation badge shows only for a non-empty level other than "0". A level of "2"
            // shows a badge reading 2, while "0" or empty hides it.
            if (!TextUtils.isEmpty(tsCall.getEscalationLevel()) && !tsCall.getEscalationLevel()
                    .equalsIgnoreCase("0")) {
                rlLeftEscalation.setVisibility(View.VISIBLE);
                tvEscalation.setText(Utils.getNonNullString(tsCall.getEscalationLevel()));
            } else {
                rlLeftEscalation.setVisibility(View.GONE);
            }

            tvDescription.setText(Utils.getNonNullString(tsCall.getCallDescription()));

            // INVISIBLE instead of GONE keeps the reset icon's space, so the layout does not shift
            // between reset and non-reset jobs.
            if ("true".equalsIgnoreCase(tsCall.getIsReset())) {
                rlReset.setVisibility(View.VISIBLE);
            } else {
                rlReset.setVisibility(View.INVISIBLE);
            }

            // A null or non-numeric attachment count is treated as zero, so the icon is hidden.
            int attachmentCount = 0;
            try {
                attachmentCount = Integer.parseInt(tsCall.getAttachmentCount());
            } catch (NumberFormatException ignored) {
            }
            ivAttachment.setVisibility(attachmentCount > 0 ? View.VISIBLE : View.GONE);

            // The message status row starts hidden and is shown only for jobs whose status starts
            // with O.
            rlMsgStatus.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(tsCall.getStatusCode()) && "O".equalsIgnoreCase(tsCall
                    .getStatusCode().substring(0, 1))) {
                rlMsgStatus.setVisibility(View.VISIBLE);
                String smsStatus = Utils.getNonNullString(tsCall.getSMSReceived());
                ivMessageReceivedStatus.setAnimation(null);  // reset any running animation on the status image
                // A non-empty SMS status makes the image visible with a grey circle as a base. The
                // chain below then overrides it: R, G and GB give a blue double check, O a grey
                // double check, OB an orange double check, and anything else a grey circle.
                // Matching ignores case.
                if (!TextUtils.isEmpty(smsStatus)) {
                    ivMessageReceivedStatus.setVisibility(View.VISIBLE);
                    ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                }

                // GB is tested after G, but equalsIgnoreCase compares whole strings, so "GB" never
                // matches the "G" branch.
                if (smsStatus.equalsIgnoreCase("R")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));

                } else if (smsStatus.equalsIgnoreCase("G")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));

                } else if (smsStatus.equalsIgnoreCase("O")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                } else if (smsStatus.equalsIgnoreCase("GB")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
                } else if (smsStatus.equalsIgnoreCase("OB")) {
                    ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
                } else {
                    ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                    ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
                }
            } else {
                // Jobs that are not open still get the grey circle set, but the status row stays
                // GONE from the reset above.
                ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
                ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));

                // reset any running animation on the status image
                ivMessageReceivedStatus.setAnimation(null);
            }

            // The assignee name defaults to the theme colour; the status block below may replace
            // it with a red UNASSIGNED label.
            tvStaffName.setText(Utils.getNonNullString(tsCall.getAssignToName()));
            tvStaffName.setTextColor(getResources().getColor(R.color.call_theme_color));

            // Guest Name
            rlGuest.setVisibility(!TextUtils.isEmpty(tsCall.getGuestName()) ? View.VISIBLE : View.GONE);
            tvGuest.setText(Utils.getNonNullString(tsCall.getGuestName()));

            //region status of job check
            if (!TextUtils.isEmpty(tsCall.getStatusCode())) {
                // Only the status's first letter decides the icon. O, C, P and D show UNASSIGNED
                // in red only when there is no assignee, U always shows it, and S keeps the name.
                // Any other letter hides just the icon while its container stays visible.
                String code = tsCall.getStatusCode().substring(0, 1);
                rlIvCallStatus.setVisibility(View.VISIBLE);
                if (code.equalsIgnoreCase("O")) {
                    ivCallStatus.setImageResource(R.drawable.opened_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }

                } else if (code.equalsIgnoreCase("C")) {
                    ivCallStatus.setImageResource(R.drawable.closed_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }

                } else if (code.equalsIgnoreCase("P")) {
                    ivCallStatus.setImageResource(R.drawable.park_job_cell);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }

                } else if (code.equalsIgnoreCase("D")) {
                    ivCallStatus.setImageResource(R.drawable.iv_dup_job);
                    if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
                        tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                        tvStaffName.setTextColor(Color.RED);
                    }

                } else if (code.equalsIgnoreCase("S")) {
                    ivCallStatus.setImageResource(R.drawable.snl_job_cell);

                } else if (code.equalsIgnoreCase("U")) {
                    ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
                    tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
                    tvStaffName.setTextColor(Color.RED);
                } else {
                    ivCallStatus.setVisibility(View.GONE);
                }
            } else {
                // No status code hides the status icon area but keeps its space.
                rlIvCallStatus.setVisibility(View.INVISIBLE);
            }
            //endregion

            String openingDateTime = Utils.getNonNullString(tsCall.getDateTimeIn());
            // The server time is first converted to device-local time in the app's format, then
            // reformatted for console display.
            openingDateTime = TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(openingDateTime);
            tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(openingDateTime));

            // The remarks row shows only when the job has an opening remark.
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

    /**
     * Repeats the initUI guard on every resume, so the screen closes whenever the global settings,
     * user or property are null when it comes to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel
                .getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel
                .getCurrentProperty() == null) {
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        if (v == backBtnLL) {
            finish();

        } else if (v == btnClose) {
            if (validateCloseRequest(true)) {
                closeCallRequest();
            }

        } else if (v == tv_selectReason) {
            // The picker is told to list close reasons ("CLSR") from the call-reason table for
            // this job's property. Its result arrives in onActivityResult under request code
            // SELECT_REASON.
            Intent intent = new Intent(this, SelectReasonActivity.class);
            intent.putExtra("REASON", selectedReasonModel);
            intent.putExtra("TYPE", "CLSR");
            intent.putExtra("TABLE", DBHelper.DBCallReason);
            intent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
            intent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullString(tsCall.getPropertyId()));
            startActivityForResult(intent, SELECT_REASON);
        }
    }

    /**
     * Returns true only when a reason with a non-null id is selected. Passing false makes it a
     * silent check for button state, and passing true shows a warning dialog when no reason
     * exists.
     */
    private boolean validateCloseRequest(boolean isAlertShow) {
        if (selectedReasonModel != null && selectedReasonModel.getReasonId() != null) {
            return true;
        }
        if (isAlertShow) {
            Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get
                    ("CMB_DEF_SELECT_CLOSE_RASON"), this);
        }
        return false;
    }

    /**
     * Builds the close request from tsCall and the chosen reason, then posts it. The new
     * Integer/new Long calls parse strings and throw NumberFormatException on empty or non-numeric
     * input. These lines run before the try block, so such an exception reaches onClick.
     */
    private void closeCallRequest() {

        NewComplainRequest request = new NewComplainRequest();
        request.setIsAutoAssign(true);
        request.setAttachments(new ArrayList<>());
        // The same reason id is written to both closed reason code fields of the request.
        request.setClosedReasonCode_Close(new Integer(selectedReasonModel.getReasonId()));

        // The assignee is the only id field skipped when empty; every other id below is parsed
        // unconditionally.
        if (!TextUtils.isEmpty(tsCall.getAssignedTo())) {
            request.setAssignedTo(new Integer(tsCall.getAssignedTo()));
        }

        request.setCallDescriptionsId(new Integer(tsCall.getCallDescriptionId()));
        request.setCategoryId(new Integer(tsCall.getCategoryCode()));

        // closing reason ID
        request.setClosedReasonCode(new Integer(selectedReasonModel.getReasonId()));

        // The job's call number is sent as the complaint id, parsed as a Long instead of an
        // Integer.
        request.setComplainId(new Long(tsCall.getCallNumber()));
        request.setCurrentStatus(tsCall.getCallStatus());
        request.setLocationId(new Integer(tsCall.getLocationId()));
        request.setPropertyId(new Integer(tsCall.getPropertyId()));

        // operation ID
        request.setOperation(Constant.OPERATION_CLOSE_V2);

        // requested remarks
        request.setLastActionRemarks(dwEdit.getText().toString());

        try {
            // The request is serialised with Gson and re-parsed into a JSONObject for the Volley
            // body, so the JSON field names follow Gson's default mapping of NewComplainRequest.
            JSONObject object = new JSONObject((new Gson()).toJson(request));

            // The shared application-wide queue is taken from the application context and stored
            // in the inherited mQueue before sending.
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
            // The base URL comes from the stored "URL_ComplainService" preference, with the update
            // path appended directly and no separator added.
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Update";
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, object, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // Only a non-null response that isResponseSuccess accepts leads to the success
                    // dialog; the listener does nothing else on other responses.
                    if (checkIfResponseNotNull(response)) {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"),
                                    Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures are left entirely to the shared handler; the
                    // screen stays open with its current selection.
                    handleGenericVolleyErrors(error);
                }
            }), TAG);
        } catch (Exception e) {
            // A JSON or setup failure is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK results are handled, so cancelling the picker keeps the earlier reason. The
     * button state is refreshed for any OK result, whether or not a reason came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_REASON) {
                if (i.getParcelableExtra("REASON") != null) {
                    selectedReasonModel = i.getParcelableExtra("REASON");
                    tv_selectReason.setText(selectedReasonModel.getReasonName());
                }
            }
            setSubmitButtonUI();
        }
    }

    /**
     * Shows a title-less custom dialog that cannot be dismissed by touching outside it. Its OK
     * button is the only path that finishes the activity after a successful close.
     */
    private void showAlertFinishDialog(String title, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView headerTv = (TextView) dialog.findViewById(R.id.headerTV);
        headerTv.setText(title);
        headerTv.setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.listTextView)).setText(message);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText(Constant.LabelMap.get("BTN_OK"));
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String actionString = "";
                // The home screen's current fragment picks the broadcast action: 3 for my jobs, 2
                // for the call console, 1 for new call. Any other value leaves the action as an
                // empty string, and it is still broadcast.
                if (HomeActivity.WHICH_FRAGMENT == 3)
                    actionString = "android.intent.my.jobs";
                else if (HomeActivity.WHICH_FRAGMENT == 2)
                    actionString = "android.intent.call.console";
                else if (HomeActivity.WHICH_FRAGMENT == 1)
                    actionString = "android.intent.new.call";

                Intent intent = new Intent(actionString);
                Bundle bundle = new Bundle();
                bundle.putBoolean("RESET_SCREEN", true);
                // The reset flag travels inside a nested Bundle under the "COPY_JOB_GLITCH" key,
                // not as a top-level extra.
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(CloseJobConsoleActivity.this).sendBroadcast(intent);
                dialog.dismiss();

                // RESULT_OK is set before finish so the launching screen can tell the job was
                // closed.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Shows a modal alert that the back key cannot cancel; its OK listener is empty, so pressing
     * OK just dismisses the dialog.
     */
    protected void showErrorDialog(String title, String message) {
        AlertDialog.Builder alertBox = new AlertDialog.Builder(this);
        alertBox.setCancelable(false);
        alertBox.setTitle(title);
        alertBox.setMessage(message);
        alertBox.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface
                .OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int which) { }

        }).create().show();
    }

    /**
     * Both calls run the silent check, so the background drawable and the enabled state always
     * match: themed and enabled once a reason exists, and the disabled style otherwise.
     */
    private void setSubmitButtonUI() {

        btnClose.setBackgroundResource(validateCloseRequest(false) ? R.drawable
                .button_activity_call_theme_color : R.drawable.button_theme_disabled);
        btnClose.setEnabled(validateCloseRequest(false));
    }

}
