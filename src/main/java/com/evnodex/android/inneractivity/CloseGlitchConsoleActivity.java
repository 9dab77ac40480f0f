/*
 * Lets the user close a glitch. initUI leaves at once unless the global settings, user and
 * property are loaded. Otherwise it reads the Glitch passed as the "GLITCH" extra, fills a summary
 * cell with it, and starts with the Close button disabled. Picking a reason opens
 * SelectReasonActivity, and the result is stored in selectedReasonModel, which validation, button
 * state and the request payload all read. Close serializes a GlitchActionRequest and posts it with
 * Volley. On success a dialog's OK button broadcasts a list reset and finishes the activity.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.android.volley.Request.Method;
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

import java.lang.reflect.Type;

/**
 * An screen activity for closing glitch. 
 * Takes information for  reason and text and validates before closing a glitch.
 *
 */
public class CloseGlitchConsoleActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backBtnLL,selectBtnLL;
	private Button btnParkClose;
	private TextView  tv_selectReason,tv_close;
	public TextView tvDate,tvGuestName,tvPropertyLocationName,tvGlitchNo,tvGlitchDescription,tvStaffName,tvInvCount,tvRecoveryAmount;
	public ImageView ivGuestType,ivAttachment,ivGlitchStatus,ivNotes;
	public RelativeLayout rlInvestigation, rlLeftInv, rlRightRecoveryAmount ;
	public RelativeLayout  rlLeftLocation,rlIvAttachment, rlIvRecovery;
	private AlphaAnimation fullAlpha,blurAlpha;
	/**
	 * Null until SelectReasonActivity returns a reason. It decides whether Close is enabled and
	 * supplies the reason id sent to the server.
	 */
	private ReasonModel selectedReasonModel;
	private EditText dwEdit;
	private View view_staff_divider;
	/**
	 * Taken from the "GLITCH" intent extra and may be null. setGlitchCellUI skips filling the cell
	 * in that case.
	 */
	private Glitch glitch;

	private final String TAG=CloseGlitchConsoleActivity.class.getSimpleName();

	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult.
	 */
	private final int SELECT_REASON=7;

	@Override
	public void initUI() {

		// The guard runs before setContentView, so no views are bound when it fails. The return
		// stops the lookups below, which need the layout.
		if(EvnoDexApplication.mGeneralSettingsModel==null||EvnoDexApplication.mGeneralSettingsModel.getUserDetail()==null||EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()==null){
			finish();
			return;
		}

		setContentView(R.layout.activity_close_glitch_console);

		// Status bar colour and TaskDescription exist only from API 21, so older devices keep the
		// default status bar and recents entry.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));

			String title = getString(getApplicationInfo().labelRes);
			Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
			int color = getResources().getColor(R.color.glitch_theme_color);
			ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(title, icon, color);
			setTaskDescription(description);

		}

		Intent intent = getIntent();
		glitch=(Glitch) intent.getSerializableExtra("GLITCH");

		fullAlpha = new AlphaAnimation(1.0f, 1.0f);
		fullAlpha.setDuration(500); 
		fullAlpha.setFillAfter(true);

		blurAlpha = new AlphaAnimation(0.2f, 0.2f);
		blurAlpha.setDuration(500); 
		blurAlpha.setFillAfter(true);

		dwEdit =  (EditText) findViewById(R.id.et_content);
		Toolbar parkJobToolbar = (Toolbar) findViewById(R.id.toolbar_parkJC);
		backBtnLL = (LinearLayout)parkJobToolbar.findViewById(R.id.backBtnLL);
		selectBtnLL = (LinearLayout)parkJobToolbar.findViewById(R.id.selectBtnLL);
		tv_close = (TextView) parkJobToolbar.findViewById(R.id.selectedCount);
		btnParkClose = (Button)findViewById(R.id.btn_park_close);
		dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
		tv_close.setText(Constant.LabelMap.get("TITLE_CLS"));
		btnParkClose.setText(Constant.LabelMap.get("BTN_CLOSE"));

		tv_close.setVisibility(View.VISIBLE);
		selectBtnLL.setVisibility(View.GONE);

		// Lets the remark field scroll its own text inside a scrolling parent. While a finger is
		// down the parent may not steal the gesture, and ACTION_UP hands control back. Returning
		// false keeps the EditText's normal handling of the touch (cursor, keyboard).
		dwEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (v.getId() == R.id.et_content) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					// ACTION_MASK removes the pointer-index bits, so the action compares correctly
					// during multi-touch.
					switch (event.getAction() & MotionEvent.ACTION_MASK){
						case MotionEvent.ACTION_UP:
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});

		tv_selectReason = (TextView)findViewById(R.id.tv_selectReason);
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

		tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_CLOSE_RASON"));
		backBtnLL.setOnClickListener(this);
		btnParkClose.setOnClickListener(this);
		tv_selectReason.setOnClickListener(this);

		// No reason is selected yet, so setSubmitButtonUI starts the button disabled.
		setGlitchCellUI(glitch);
		setSubmitButtonUI();

		ImageView ivSetPhotoVideoIcon = (ImageView)findViewById(R.id.gallary_pic);
		ivSetPhotoVideoIcon.setColorFilter(Color.parseColor("#1B738B"));

		ImageView ivCameraCaptureIcon = (ImageView)findViewById(R.id.camera_pic_capture);
		ivCameraCaptureIcon.setColorFilter(Color.parseColor("#1B738B"));

	}

	private void setGlitchCellUI(Glitch glitchData){

		if(glitchData == null)
			return;

		String strPropertyName="";

		// For a shared user with a non-empty property code, the text becomes code plus location.
		// For example, code "ABC" and location "Lobby" give "ABC - Lobby". Otherwise only the
		// location is shown.
		if(PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitchData.getPropertyId())).getCode()))
			strPropertyName =Utils.getNonNullString(Utils.getNonNullString( PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitchData.getPropertyId())).getCode()))+
					" - "+Utils.getNonNullString(Utils.getNonNullString(glitchData.getIncidentLocation()));
		else 
			strPropertyName =Utils.getNonNullString(Utils.getNonNullString(glitchData.getIncidentLocation()));

		tvPropertyLocationName.setText(strPropertyName);
		tvGlitchNo.setText("#"+Utils.getNonNullString(glitchData.getGlitchDisplayNo()));

		// Source is compared, ignoring case, with label texts from LabelMap. If nothing matches,
		// ivGuestType keeps the image from the layout.
		if(Utils.getNonNullString(glitchData.getSource()).equalsIgnoreCase(Constant.LabelMap.get("GLITCH_VISITOR"))){
			ivGuestType.setImageResource(R.drawable.visitor_glitch);
		}else if(Utils.getNonNullString(glitchData.getSource()).equalsIgnoreCase(Constant.LabelMap.get("IN_HOUSE"))){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}
		else if(Utils.getNonNullString(glitchData.getSource()).equalsIgnoreCase(Constant.LabelMap.get("CHECKED_OUT"))){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}
		else if(Utils.getNonNullString(glitchData.getSource()).equalsIgnoreCase(Constant.LabelMap.get("PRE_ARRIVAL"))){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}
		else if(Utils.getNonNullString(glitchData.getSource()).equalsIgnoreCase(Constant.LabelMap.get("STAFF"))){
			ivGuestType.setImageResource(R.drawable.staff_glitch);
		}

		// A non-empty guest id overrides whichever icon the source chose.
		if(!TextUtils.isEmpty(glitchData.getGlitchGuestID())){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}

		tvGuestName.setText(Utils.getNonNullString(glitchData.getReportedBy()));
		ivNotes.setVisibility(TextUtils.isEmpty(glitchData.getDetail())?View.GONE:View.VISIBLE);
		tvGlitchDescription.setText(Utils.getNonNullString(glitchData.getGlitchDescription()));
		// The attachment value is parsed as an integer, and zero hides the paperclip icon.
		ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(glitchData.getAttachment())) == 0 ? View.GONE : View.VISIBLE);
		tvStaffName.setText(Utils.getNonNullString(glitchData.getLoggedBy()));
		tvDate.setText(Utils.getNonNullString(glitchData.getIncidentDateTime()));

		if(!TextUtils.isEmpty(glitchData.getStatus())){

			// Only the first character of the status counts, ignoring case. A status beginning
			// with "C", for example, shows the closed icon. Any first letter other than O or C
			// hides the icon.
			String status = glitchData.getStatus().substring(0, 1);
			ivGlitchStatus.setVisibility(View.VISIBLE);

			if (status.equalsIgnoreCase("O")){
				ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
			}
			else if (status.equalsIgnoreCase("C")){
				ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
			}
			else{
				ivGlitchStatus.setVisibility(View.GONE);
			}

		}else{
			ivGlitchStatus.setVisibility(View.GONE);
		}

		// The investigation/recovery row is hidden only when both counts are zero. Otherwise each
		// half is shown on its own. For example, 2 investigations and 0 recoveries show the row
		// with "2" and the recovery part hidden.
		if(Integer.parseInt(Utils.getNonNullIntegerString(glitchData.getInvestigationCount())) == 0 && Integer.parseInt(Utils.getNonNullIntegerString(glitchData.getRecoveryCount())) == 0){

			rlInvestigation.setVisibility(View.GONE);

		}else{

			rlInvestigation.setVisibility(View.VISIBLE);
			if(Integer.parseInt(Utils.getNonNullIntegerString(glitchData.getInvestigationCount())) != 0){

				rlLeftInv.setVisibility(View.VISIBLE);
				tvInvCount.setVisibility(View.VISIBLE);
				tvInvCount.setText(""+glitchData.getInvestigationCount());

			}else{

				rlLeftInv.setVisibility(View.GONE);
				tvInvCount.setVisibility(View.GONE);

			}

			if(Integer.parseInt(Utils.getNonNullIntegerString(glitchData.getRecoveryCount())) != 0){

				rlIvRecovery.setVisibility(View.VISIBLE);
				tvRecoveryAmount.setVisibility(View.VISIBLE);
				// The recovery side shows the total recovery cost, not the recovery count.
				tvRecoveryAmount.setText(Utils.getNonNullString(glitchData.getTotalRecoveryCost()));

			}else{

				rlIvRecovery.setVisibility(View.GONE);
				tvRecoveryAmount.setVisibility(View.GONE);

			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the initUI guard on every return to the foreground, so the screen closes if the
		// static settings are gone (for example, after the process is recreated).
		if(EvnoDexApplication.mGeneralSettingsModel==null||EvnoDexApplication.mGeneralSettingsModel.getUserDetail()==null||EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()==null){
			finish();
			return;
		}
	}

	@Override
	public void onClick(View view) {

		// Views are matched by identity against the fields bound in initUI.
		if(view == backBtnLL){
			finish();
		}else if(view == btnParkClose){
			// The button is already disabled while no reason is chosen; this check also stops a
			// send if a click arrives anyway.
			if(validateCloseGlitchRequest()){
				sendGlitchCloseRequest();
			}
		}else if(view == tv_selectReason){
			// The current selection is passed so the picker can show it. TYPE "CLO", the
			// glitch-reason table and the caller type tell the picker which reasons to list.
			Intent intent = new Intent(this,SelectReasonActivity.class);
			intent.putExtra("REASON", selectedReasonModel);
			intent.putExtra("TYPE", "CLO");

			intent.putExtra("TABLE", DBHelper.DBGlitchReason);
			intent.putExtra("CALLER_TYPE", Constant.GLITCH_CALLER);
			startActivityForResult(intent, SELECT_REASON);
		}
	}
	private boolean validateCloseGlitchRequest(){
		// Only a null model or a null id fails. An empty id passes here, and
		// prepareGlitchActionRequest then leaves reasonOrRecoveryId unset.
		if(selectedReasonModel == null || selectedReasonModel.getReasonId() == null)
			return false;
		return  true;
	}

	private void sendGlitchCloseRequest(){

		// The base URL comes from preferences, and the action path is appended to it.
		String glitchActionURL = AppPreference.getInstance().getPrefrence("URL_GlitchService") + "Glitch/Glitch_Action";

		try{

			// Gson serializes the request to a string, which becomes the JSONObject body that
			// CustomJSONObjectRequest takes.
			Type requestList1 = new TypeToken<GlitchActionRequest>(){}.getType();
			JSONObject mGlitchActionRequest = new JSONObject(new Gson().toJson(prepareGlitchActionRequest(),requestList1));
			// The request is handed to BaseActivity's hitVolleyRequest with the class's simple
			// name as its tag.
			hitVolleyRequest(new CustomJSONObjectRequest(Method.POST,glitchActionURL, mGlitchActionRequest, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					// The success dialog appears only when the response is non-null and judged
					// successful. Otherwise this listener shows nothing itself.
					if(checkIfResponseNotNull(response)){
						NewGlitchRegisterResponse mNewGlitchRegisterResponse = new Gson().fromJson(response.toString(), NewGlitchRegisterResponse.class);
						if(isResponseSuccess(mNewGlitchRegisterResponse)){
							showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					handleGenericVolleyErrors(error);
				}
			}), TAG);

		}catch(Exception e){
			// Failures while building the request, such as an unparsable id, are wrapped in a
			// VolleyError so they go through the same handling as network errors.
			e.printStackTrace();
			handleGenericVolleyErrors(new VolleyError(e));
		}
	}

	/**
	 * Builds the Close payload from the intent's glitch, the chosen reason and the remark text in
	 * dwEdit.
	 */
	private GlitchActionRequest prepareGlitchActionRequest(){
		GlitchActionRequest mGlitchActionRequest = new GlitchActionRequest();
		// A non-numeric code or reason id throws NumberFormatException here.
		// sendGlitchCloseRequest catches it and passes it to the generic error handling, and no
		// request is sent.
		if(!TextUtils.isEmpty(glitch.getCode()))
			mGlitchActionRequest.setGlitchId(Integer.parseInt(glitch.getCode()));
		//******************* glitchId   ********************************
		mGlitchActionRequest.setOperation(Constant.GlitchOperationActions.Close.getValue());
		if(selectedReasonModel != null && !TextUtils.isEmpty(selectedReasonModel.getReasonId()))
			mGlitchActionRequest.setReasonOrRecoveryId(Integer.parseInt(selectedReasonModel.getReasonId()));
		//******************* reasonOrRecoveryId(close_reason_id)   ********************************
		mGlitchActionRequest.setRemarks(Utils.getNonNullString(dwEdit.getText().toString()));
		//******************* remarks   ********************************
		return mGlitchActionRequest;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker (for example, after Back) returns here without touching the reason or
		// the button.
		if(resultCode!=Activity.RESULT_OK) return;
		if(requestCode==SELECT_REASON ){
			// A null "REASON" extra keeps the reason chosen earlier.
			if((ReasonModel) data.getParcelableExtra("REASON")!=null){
				selectedReasonModel = (ReasonModel) data.getParcelableExtra("REASON");
				tv_selectReason.setText(selectedReasonModel.getReasonName());
			}
		}
		// Refreshes the button so a newly chosen reason enables Close.
		setSubmitButtonUI();
	}

	/**
	 * The first argument is the header text and the second is the body message. Only the OK button
	 * leads on to the list reset.
	 */
	private void showAlertFinishDialog(String ok,String detailMsg){
		final Dialog dialog1 = new Dialog(this);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.pop_up_dialog_ok);
		dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView headerTxt = (TextView) dialog1.findViewById(R.id.headerTV);
		headerTxt.setText(ok);
		headerTxt.setVisibility(View.VISIBLE);
		TextView bodyTxt = (TextView) dialog1.findViewById(R.id.listTextView);

		bodyTxt.setText(detailMsg);

		TextView okTV = (TextView) dialog1.findViewById(R.id.ok);
		okTV.setText(Constant.LabelMap.get("BTN_OK"));
		okTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String whichFrag = "";
				// HomeActivity.WHICH_FRAGMENT picks the broadcast action: 4 targets the new-glitch
				// list and 5 the glitch console. Any other value leaves the action empty, so
				// neither of those receivers is reached.
				if(HomeActivity.WHICH_FRAGMENT == 4)
					whichFrag = "android.intent.new.glitch";
				else if(HomeActivity.WHICH_FRAGMENT == 5)
					whichFrag = "android.intent.glitch.console";

				Intent updateListIntent = new Intent(whichFrag);
				Bundle b = new Bundle();
				// The RESET_SCREEN flag travels inside a Bundle stored under the "COPY_JOB_GLITCH"
				// key.
				b.putBoolean("RESET_SCREEN", true);
				updateListIntent.putExtra("COPY_JOB_GLITCH" , b);
				LocalBroadcastManager.getInstance(CloseGlitchConsoleActivity.this).sendBroadcast(updateListIntent);
				// The dialog is dismissed before finish() so its window does not outlive the
				// activity.
				dialog1.dismiss();
				finish();


			}
		});
		// A touch outside the dialog does not close it, so OK is the touch path that sends the
		// broadcast and finishes.
		dialog1.setCanceledOnTouchOutside(false);
		dialog1.show();

	}

	private void setSubmitButtonUI(){
		// Background and enabled state both come from the same validation, so the button looks
		// disabled exactly when it ignores taps.
		btnParkClose.setBackgroundResource(validateCloseGlitchRequest()?R.drawable.button_activity_glitch_theme_color:R.drawable.button_theme_disabled);
		btnParkClose.setEnabled(validateCloseGlitchRequest());
	}

}
