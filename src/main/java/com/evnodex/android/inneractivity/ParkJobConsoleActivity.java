/*
 * Lets a user park a job passed in as a TsCall extra: it shows the job's summary card, takes a
 * park reason, a reopen date-time and an optional assignee, then POSTs a park update to the
 * complaint service. initUI checks the shared settings model, binds views, reads the intent extras
 * and builds the date picker, then calls setUIValues, which fills the card and may start a guest
 * reservation lookup, and setSubmitButtonUI. Reason and staff choices come back through
 * onActivityResult, which sets the default reopen time and refreshes the submit button. The date
 * field's own text, the DATE_TIME label plus " : " plus the date, is the stored value that
 * validation and the request parse back. On success a dialog broadcasts a screen reset and closes
 * the activity.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.evnodex.android.apirequest.GuestConsoleRequestV2;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.GetGuestConsoleResponseV2;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.CustomDateTimePicker;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.ReasonModel;
import com.evnodex.android.model.StaffDepartmentModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.GuestModelWrapper;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One onClick handles every registered view and tells them apart by comparing view references.
 */
public class ParkJobConsoleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Passed as the request tag to hitVolleyRequest for both network calls.
	 */
	private final String TAG = "ParkJobConsoleActivity";
	/**
	 * Null until SelectReasonActivity returns a reason; validateParkRequest refuses to park while
	 * it or its reason id is null.
	 */
	private ReasonModel selectedReasonModel;

	private LinearLayout backBtnLL;
	private LinearLayout selectBtnLL;

	private TextView tv_close;
	private Button btnParkClose;
	private EditText dwEdit;
	private TextView tv_selectReason, tv_selectDateTime;
	/**
	 * Request codes for startActivityForResult; onActivityResult branches on them.
	 */
	private final int SELECT_REASON = 7;
	private final int ASSIGN_TO_REQ = 8;

	/**
	 * Starts as an empty model and is replaced by the staff picker's result; parkCallRequest sends
	 * auto-assign when it is null or its staff id is 0.
	 */
	private StaffDepartmentModel staffDepartAssignTo;
	/**
	 * Read from the "TS_CALL" extra; the card, both pickers and the park request all read their
	 * ids from it.
	 */
	private TsCall tsCall;

	private AlphaAnimation fullAlpha, blurAlpha;

	private String assignedTo;
	/**
	 * Skill id from the intent, used by the staff picker only when the call itself has no skill
	 * id.
	 */
	private String skillId;

	private TextView tv_EndTime;
	private TextView tv_AssignTo;
	private TextView tv_GuestCheckOut;

	/**
	 * Row offering End Time or guest checkout; it is made visible only when the guest lookup finds
	 * an in-house reservation.
	 */
	private RelativeLayout rlChooseParkTimeForGuest;

	private CustomDateTimePicker custom;
	/**
	 * Departure of the in-house guest, filled by sendGuestSearchRequest; empty until that lookup
	 * succeeds, and shown when the checkout option is picked.
	 */
	private String departure="";
	/**
	 * Full date-field text computed from the chosen reason, kept so tapping End Time can restore
	 * it; empty before any reason is chosen, so tapping End Time earlier leaves the field blank.
	 */
	private String findDateTime="";

	public ImageView ivMessageReceivedStatus, ivAttachment;
	private Map<ImageView, String> imageMap;
	public TextView tvPropertyLocationName;
	public TextView tvCallNumber;
	public RelativeLayout rlLeftEscalation;
	public TextView tvEscalation;
	public TextView tvDescription;
	public RelativeLayout rlReset;
	public TextView tvStaffName;
	public TextView tvDate;
	public RelativeLayout rlMsgStatus;
	public ImageView ivCallStatus;
	public RelativeLayout rlIvCallStatus;
	public RelativeLayout rlMainContainer;
	public RelativeLayout rlGuest;
	public TextView tvGuest;
	public RelativeLayout rlDescriptionContainer;
	public RelativeLayout rlRemarks;
	public TextView tvRemarks;

	@Override
	public void initUI() {
		// Without the settings model, its user detail and current property, the layout is never
		// set and the activity finishes.
		if(null!=EvnoDexApplication.mGeneralSettingsModel && null!=EvnoDexApplication.mGeneralSettingsModel.getUserDetail()
				&& null!=EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()){
			setContentView(R.layout.activity_park_job_console);
			// Status bar colour and the coloured task description need API 21.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
				setTaskDescription(new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(
						getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color)));
			}

			// If the extra is missing tsCall stays null; setUIValues then stops at its first
			// access and only logs the exception.
			tsCall = (TsCall) getIntent().getSerializableExtra("TS_CALL");
			if (getIntent()!=null && getIntent().hasExtra("CALL_ASSIGNED_TO")) {
				assignedTo = getIntent().getStringExtra("CALL_ASSIGNED_TO");
			}
			if (getIntent()!=null && getIntent().hasExtra("SKILL_ID_JOB_INTENT")) {
				skillId = getIntent().getStringExtra("SKILL_ID_JOB_INTENT");
			}

			// Gives the staff picker a non-null model to start from; its staff id is what decides
			// auto-assign.
			staffDepartAssignTo = new StaffDepartmentModel();

			// Both animations keep a constant alpha (start equals end), 1.0 and 0.5, held for 500
			// ms and kept after ending.
			fullAlpha = new AlphaAnimation(1.0f, 1.0f);
			fullAlpha.setDuration(500);
			fullAlpha.setFillAfter(true);

			blurAlpha = new AlphaAnimation(0.5f, 0.5f);
			blurAlpha.setDuration(500);
			blurAlpha.setFillAfter(true);

			imageMap = new HashMap<ImageView, String>();

			dwEdit = (EditText) findViewById(R.id.et_content);
			// While a finger is on the remark field the parent scroll view is told not to
			// intercept, so the multi-line field scrolls itself; ACTION_MASK strips the pointer
			// index bits so ACTION_UP is matched for any pointer, and on UP the parent may
			// intercept again. Returning false lets the EditText handle the event as usual.
			dwEdit.setOnTouchListener(new View.OnTouchListener() {
				// Setting on Touch Listener for handling the touch inside ScrollView
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Disallow the touch request for parent scroll on touch of child view
					if(v.getId() == R.id.et_content){
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
					return false;
				}

			});
			Toolbar toolbar = findViewById(R.id.toolbar_parkJC);
			toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));

			backBtnLL = (LinearLayout)toolbar.findViewById(R.id.backBtnLL);
			selectBtnLL = (LinearLayout)toolbar.findViewById(R.id.selectBtnLL);
			tv_close = (TextView)toolbar.findViewById(R.id.selectedCount);
			btnParkClose = (Button) findViewById(R.id.btn_park_close);
			rlChooseParkTimeForGuest = (RelativeLayout) findViewById(R.id.rl_for_guest);

			// The toolbar shows the title text in place of its select button.
			tv_close.setVisibility(View.VISIBLE);
			selectBtnLL.setVisibility(View.GONE);

			dwEdit.setOnTouchListener(new View.OnTouchListener() {

				// Setting on Touch Listener for handling the touch inside ScrollView
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Disallow the touch request for parent scroll on touch of child view
					if(v.getId() == R.id.et_content){
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}
					}
					return false;
				}

			});

			tv_selectReason = (TextView) findViewById(R.id.tv_selectReason);
			tv_selectDateTime = (TextView) findViewById(R.id.tv_selectDateTime);
			tv_AssignTo=(TextView) findViewById(R.id.tv_AssignTo);
			tv_EndTime=(TextView) findViewById(R.id.tv_EndTime);
			tv_GuestCheckOut=(TextView) findViewById(R.id.tv_GuestCheckOut);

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

			// All visible strings come from Constant.LabelMap by label key.
			dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
			tv_close.setText(Constant.LabelMap.get("TITLE_PRK"));
			btnParkClose.setText(Constant.LabelMap.get("BTN_PARK"));
			tv_selectReason.setText(Constant.LabelMap.get("CMB_DEF_SELECT_PARK_REASON"));
			// The initial "automatic" text matches the empty staff model, which parkCallRequest
			// sends as auto-assign.
			tv_AssignTo.setText(Constant.LabelMap.get("TITLE_ASSIGN_TO")+" : "+Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
			// The bare DATE_TIME label means no date has been picked; validateParkRequest checks
			// for this exact text.
			tv_selectDateTime.setText(Constant.LabelMap.get("DATE_TIME"));

			backBtnLL.setOnClickListener(this);
			btnParkClose.setOnClickListener(this);
			tv_selectReason.setOnClickListener(this);
			tv_selectDateTime.setOnClickListener(this);
			tv_AssignTo.setOnClickListener(this);
			tv_EndTime.setOnClickListener(this);
			tv_GuestCheckOut.setOnClickListener(this);
			findViewById(R.id.tv_selectDateTime).setOnClickListener(this);

			// Picker callback that rejects past times and otherwise writes the chosen time into
			// the date field.
			custom = new CustomDateTimePicker(this, new CustomDateTimePicker.ICustomDateTimeListener() {
				@Override
				public void onSet(Dialog dialog, Calendar calendarSelected,
						Date dateSelected, int year, String monthFullName,
						String monthShortName, int monthNumber, int date,
						String weekDayFullName, String weekDayShortName,
						int hour24, int hour12, int min, int sec,
						String AM_PM) {

					Calendar calendar = Calendar.getInstance();
					calendar.set(year, monthNumber, date, hour24, min, sec);
					// Both times are formatted and parsed back through the same pattern, so they
					// compare only at the pattern's precision; if the pattern has no seconds, a
					// pick of 10:30:45 and a current 10:30:10 compare as equal and the pick is
					// accepted.
					SimpleDateFormat sdfSelectedDate = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
					try {
						String selectedDateString = sdfSelectedDate.format(calendar.getTime());
						Date selectedDate = sdfSelectedDate.parse(selectedDateString);
						Date currentDate = sdfSelectedDate.parse(sdfSelectedDate.format(TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat()));
						if (selectedDate.before(currentDate)) { // If selected date is less than the current date
							Toast.makeText(ParkJobConsoleActivity.this, Constant.LabelMap.get("ERR_START_DATE_GREATER_THAN_TODAY"),
									Toast.LENGTH_SHORT).show();
							// A past pick leaves the field's earlier text unchanged.
							return;
						}
					} catch (ParseException e) {
						// On a parse failure the check is skipped and the pick is still written
						// below.
						e.printStackTrace();
					}

					TextView tv_selectDateTime = (TextView) findViewById(R.id.tv_selectDateTime);
					// The "label : " prefix written here is what onClick, validateParkRequest and
					// parkCallRequest strip before parsing.
					tv_selectDateTime.setText(Constant.LabelMap.get("DATE_TIME") + " : "
							+ new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT).format(calendar.getTime()));
				}

				@Override
				public void onCancel() {

				}
			},true,false);
			// The picker shows 12-hour time and starts at the current moment.
			custom.set24HourFormat(false);
			custom.setDate(Calendar.getInstance());
			// Fill the card first; the submit button starts disabled because no reason has been
			// chosen yet.
			setUIValues();
			setSubmitButtonUI();
		}else{
			finish();
		}
	}

	/**
	 * Re-checks the shared settings each time the activity resumes and closes it if the model, its
	 * user or its property is null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(null==EvnoDexApplication.mGeneralSettingsModel || null==EvnoDexApplication.mGeneralSettingsModel.getUserDetail()
				|| null==EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty()){
			finish();
		}
	}

	/**
	 * Fills the job card from tsCall. The whole body is in one try, so any exception, such as a
	 * null tsCall or a non-numeric id, stops filling at that point and is only logged.
	 */
	private void setUIValues() {
		try {
			// Red crisis styling needs isCrisis equal to "true" ignoring case and a non-empty
			// status not starting with C; for example "TRUE" with status "Open" is red, but with
			// "Closed" it is blue.
			if (Utils.getNonNullString(tsCall.getIsCrisis()).equalsIgnoreCase("true") && !TextUtils.isEmpty(tsCall.getStatusCode()) &&
					!"C".equalsIgnoreCase(tsCall.getStatusCode().substring(0,1))) {
				rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
				tvDescription.setTextColor(Utils.getKCColor(R.color.red));
			} else {
				rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
				tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
			}
			// Shared-property users see the property code in front, e.g. "P01 - Lobby"; others see
			// only the location name.
			String locationNameStr = PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(tsCall.getPropertyCode()) ?
					Utils.getNonNullString(tsCall.getPropertyCode()) + " - " + Utils.getNonNullString(tsCall.getLocationName()) :
					Utils.getNonNullString(tsCall.getLocationName());
			tvPropertyLocationName.setText(locationNameStr);
			tvCallNumber.setText("#" + Utils.getNonNullString(tsCall.getCallNumberToDisplay()));
			// Escalation is shown only for a non-empty level other than "0".
			if (!TextUtils.isEmpty(tsCall.getEscalationLevel()) && !tsCall.getEscalationLevel().equalsIgnoreCase("0")) {
				rlLeftEscalation.setVisibility(View.VISIBLE);
				tvEscalation.setText(Utils.getNonNullString(tsCall.getEscalationLevel()));
			} else {
				rlLeftEscalation.setVisibility(View.GONE);
			}
			tvDescription.setText(Utils.getNonNullString(tsCall.getCallDescription()));
			if ("true".equalsIgnoreCase(tsCall.getIsReset())) {
				// INVISIBLE keeps the reset marker's space in the layout, unlike GONE.
				rlReset.setVisibility(View.VISIBLE);
			} else {
				rlReset.setVisibility(View.INVISIBLE);
			}

			// A null or non-numeric attachment count counts as none.
			ivAttachment.setVisibility(Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getAttachmentCount())) > 0 ? View.VISIBLE : View.GONE);

			// Hidden by default; only calls whose status starts with O show the message status.
			rlMsgStatus.setVisibility(View.GONE);

			// NOTE : To be clear on open status, else drawable, not required on other call look ups.
			if (TextUtils.isEmpty(tsCall.getStatusCode()) || !"O".equalsIgnoreCase(tsCall.getStatusCode().substring(0,1))) {
				ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
				ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				ivMessageReceivedStatus.setAnimation(null);
			} else if ("O".equalsIgnoreCase(tsCall.getStatusCode().substring(0,1))) {
				rlMsgStatus.setVisibility(View.VISIBLE);
				// The SMS-received code picks the icon: R, G and GB give a double check with the
				// #34B7F1 filter, O with #83807C, OB with #FFA500, and any other code a grey
				// circle.
				String status = Utils.getNonNullString(tsCall.getSMSReceived());
				ivMessageReceivedStatus.setAnimation(null);
				// A non-empty code is first forced visible with the grey circle, then overwritten
				// by the branch below; an empty code only reaches the final else.
				if (!TextUtils.isEmpty(status)) {
					ivMessageReceivedStatus.setVisibility(View.VISIBLE);
					ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				}
				if (status.equalsIgnoreCase("R")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
				} else if (status.equalsIgnoreCase("G")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
				} else if (status.equalsIgnoreCase("O")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				} else if (status.equalsIgnoreCase("GB")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
				} else if (status.equalsIgnoreCase("OB")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#FFA500"));
				} else {
					ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				}
			}

			// The staff name defaults to the theme colour; below, it becomes the red UNASSIGNED
			// label for O, C, D and P calls with no assignee, and always for U.
			tvStaffName.setText(Utils.getNonNullString(tsCall.getAssignToName()));
			tvStaffName.setTextColor(getResources().getColor(R.color.call_theme_color));
			rlGuest.setVisibility(!TextUtils.isEmpty(tsCall.getGuestName()) ? View.VISIBLE : View.GONE);
			tvGuest.setText(Utils.getNonNullString(tsCall.getGuestName()));

			if (!TextUtils.isEmpty(tsCall.getStatusCode())) {
				// S calls keep whatever name is set; an unrecognised letter hides only the icon
				// while its container stays visible, and an empty status makes the container
				// INVISIBLE.
				String callStatusCode = tsCall.getStatusCode().substring(0, 1);
				rlIvCallStatus.setVisibility(View.VISIBLE);
				if (callStatusCode.equalsIgnoreCase("O")) {
					ivCallStatus.setImageResource(R.drawable.opened_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (callStatusCode.equalsIgnoreCase("C")) {
					ivCallStatus.setImageResource(R.drawable.closed_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (callStatusCode.equalsIgnoreCase("D")) {
					ivCallStatus.setImageResource(R.drawable.iv_dup_job);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (callStatusCode.equalsIgnoreCase("P")) {
					ivCallStatus.setImageResource(R.drawable.park_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (callStatusCode.equalsIgnoreCase("S")) {
					ivCallStatus.setImageResource(R.drawable.snl_job_cell);
				} else if (callStatusCode.equalsIgnoreCase("U")) {
					ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
					tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
					tvStaffName.setTextColor(Color.RED);
				} else {
					ivCallStatus.setVisibility(View.GONE);
				}
			} else {
				rlIvCallStatus.setVisibility(View.INVISIBLE);
			}

			// dateTimeIn is shifted from server time to device time before being formatted for the
			// console.
			tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(
					Utils.getNonNullString(tsCall.getDateTimeIn()))));

			if (!TextUtils.isEmpty(tsCall.getOpenRemark())) {
				rlRemarks.setVisibility(View.VISIBLE);
				tvRemarks.setText(Utils.getNonNullString(tsCall.getOpenRemark()));
			} else {
				rlRemarks.setVisibility(View.GONE);
			}

			// The lookup runs only with a guest id; Integer.parseInt throws on a non-numeric guest
			// or property id, which the outer catch logs, leaving the two option labels below
			// unset.
			if (tsCall.getGuestId() != null && !TextUtils.isEmpty(tsCall.getGuestId()) ) {
				sendGuestSearchRequest(Integer.parseInt(tsCall.getGuestId()), Integer.parseInt(tsCall.getPropertyId()));
			}

			// Texts for the End Time and Till Checkout options.
			tv_EndTime.setText(Constant.LabelMap.get("lbl_end_time"));
			tv_GuestCheckOut.setText(Constant.LabelMap.get("TILL_CHECKOUT"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onClick(View v) {
		if (v == backBtnLL) {

			this.finish();

		} else if (v == btnParkClose) {

			// Re-validates with dialogs at tap time, since a time that was valid when picked may
			// have passed by now.
			if (validateParkRequest(true))
				parkCallRequest();

		} else if (v == tv_selectReason) {
			// Opens the park-reason picker ("PRKR" type from the call-reason table) for the call's
			// property, passing the current selection.
			Intent aIntent = new Intent(this, SelectReasonActivity.class);
			aIntent.putExtra("REASON", selectedReasonModel);
			aIntent.putExtra("TYPE", "PRKR");
			aIntent.putExtra("TABLE", DBHelper.DBCallReason);
			aIntent.putExtra("CALLER_TYPE", Constant.CALL_CALLER);
			aIntent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullString(tsCall.getPropertyId()));
			startActivityForResult(aIntent, SELECT_REASON);
		} else if (v == tv_selectDateTime) {
			// The field text minus its prefix is parsed to seed the picker; with the bare label or
			// an empty field the parse fails and null is passed to setDate.
			Date date = null;
			SimpleDateFormat sdfSelectedDate = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			try {
				date = sdfSelectedDate.parse(tv_selectDateTime.getText().toString().replace((String)
						Constant.LabelMap.get("DATE_TIME") + " : ", ""));
			} catch (ParseException e) {
			}
			custom.setDate(date);
			custom.setInitialData();
			custom.showDialog();
		} else if (v == tv_AssignTo) {
			// Staff picker limited to service staff of the call's property; the skill list holds
			// the call's skill id, else the intent's, else nothing.
			Intent aIntent = new Intent(this, StaffDepartmentActivity.class);
			aIntent.putExtra("STAFF_DEPARTMENT", staffDepartAssignTo);
			List<String> skillIds = new ArrayList<String>();

			if (tsCall != null && !TextUtils.isEmpty(tsCall.getSkillID())) {
				skillIds.add(tsCall.getSkillID());
			} else if (!TextUtils.isEmpty(skillId)) {
				skillIds.add(skillId);
			}
			aIntent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(tsCall.getPropertyId()));
			aIntent.putExtra("INTENT_SERVICE_STAFF_ONLY", "true");
			// The cast holds because skillIds was created as an ArrayList.
			aIntent.putStringArrayListExtra("SKILL_ID", (ArrayList<String>) skillIds);
			startActivityForResult(aIntent, ASSIGN_TO_REQ);

		} else if (v == tv_EndTime) {
			tv_GuestCheckOut.setSelected(false);
			tv_GuestCheckOut.setTextColor(getResources().getColor(R.color.call_theme_color));
			tv_EndTime.setSelected(true);
			tv_EndTime.setTextColor(getResources().getColor(R.color.white));
			tv_selectDateTime.setAlpha(1f);
			tv_selectDateTime.setClickable(true);
			tv_selectDateTime.setText(findDateTime);
		} else if (v == tv_GuestCheckOut) {
			tv_EndTime.setSelected(false);
			tv_EndTime.setTextColor(getResources().getColor(R.color.call_theme_color));
			tv_GuestCheckOut.setSelected(true);
			tv_GuestCheckOut.setTextColor(getResources().getColor(R.color.white));
			tv_selectDateTime.setText(Constant.LabelMap.get("DATE_TIME") + " : " + Utils.getNonNullString(departure));
			tv_selectDateTime.setAlpha(0.4f);
			tv_selectDateTime.setClickable(false);
		}
	}

	/**
	 * Checks, in order, that a reason with an id is chosen, that a date was picked and that it is
	 * not in the past; with toastErrors false it only reports the result for the button state.
	 */
	private boolean validateParkRequest(boolean toastErrors) {
		if (selectedReasonModel == null || selectedReasonModel.getReasonId() == null) {
			if (toastErrors)
				Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("CMB_DEF_SELECT_PARK_REASON"), this);
			return false;
		} else  if (Constant.LabelMap.get("DATE_TIME").equalsIgnoreCase(tv_selectDateTime.getText().toString())) {
			if (toastErrors) {
				Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("DATE_TIME"), this);
			}
			return false;
		} else {
			SimpleDateFormat sdfSelectedDate = new SimpleDateFormat(EvnoDexApplication.DEFAULT_DATE_TIME_FORMAT);
			try {
				String selectedDateString = tv_selectDateTime.getText().toString().replace((String)
						Constant.LabelMap.get("DATE_TIME") + " : ", "");
				Date selectedDate = sdfSelectedDate.parse(selectedDateString);
				// Unlike the picker callback, the current time is not rounded through the pattern;
				// if the pattern has no seconds, a pick of 10:30 parses as 10:30:00, which is
				// before 10:30:20 and fails.
				Date currentDate = TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat();
				if (selectedDate.before(currentDate)) { // If selected date is less than the current date
					if (toastErrors) {
						Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("msg_valid_future_date_time"), this);
					}
					return false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
				if (toastErrors) {
					Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("DATE_TIME"), this);
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the park update for the call and POSTs it; the reopen time comes from the date
	 * field's text.
	 */
	private void parkCallRequest() {
		NewComplainRequest request = new NewComplainRequest();

		// No chosen staff, or a staff id of 0, lets the server assign.
		if ((staffDepartAssignTo == null || staffDepartAssignTo.getStaffId() == 0)) {
			request.setIsAutoAssign(true);
		} else {
			request.setIsAutoAssign(false);
			request.setAssignedTo(staffDepartAssignTo.getStaffId());
		}
		request.setAttachments(new ArrayList<>());
		// The chosen reason id is sent both as the park reason code and as the closed reason code.
		request.setClosedReasonCode_Park (new Integer(Utils.getNonNullIntegerString(selectedReasonModel.getReasonId())));
		request.setCallDescriptionsId(new Integer(Utils.getNonNullIntegerString(tsCall.getCallDescriptionId())));
		request.setCategoryId(new Integer(Utils.getNonNullIntegerString(tsCall.getCategoryCode())));
		request.setClosedReasonCode(new Integer(Utils.getNonNullIntegerString(selectedReasonModel.getReasonId())));
		request.setComplainId(new Long(tsCall.getCallNumber()));
		request.setCurrentStatus(tsCall.getCallStatus());
		request.setLocationId(new Integer(Utils.getNonNullIntegerString(tsCall.getLocationId())));
		request.setPropertyId(new Integer(Utils.getNonNullIntegerString(tsCall.getPropertyId())));
		request.setOperation(Constant.OPERATION_PARK_V2);	//for park call
		request.setLastActionRemarks(dwEdit.getText().toString());
		// The prefix is stripped and the remaining local date-time is converted to a UTC string
		// for the server.
		request.setReopenTime(TimeUtils.getCustomUTCTimeStringInTZFormat(tv_selectDateTime.getText().toString()
				.replace(Constant.LabelMap.get("DATE_TIME") + " : ", "")));

		try {
			// A serialisation or JSON failure is caught below, so nothing is sent and the user
			// sees no message.
			JSONObject parkCallRequest = new JSONObject(new Gson().toJson(request));

			// Fetches the app-wide request queue into the inherited mQueue field.
			mQueue = CustomVolleyRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

			// Base URL from preferences plus the update endpoint path.
			String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Update";
			CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url,
					parkCallRequest, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject aResponse) {
					// The inherited null and success checks end handling early; only a successful
					// response reaches the finish dialog.
					if (!checkIfResponseNotNull(aResponse)) return;
					BaseResponse baseResponse = new Gson().fromJson(aResponse.toString(), BaseResponse.class);
					if (!isResponseSuccess(baseResponse)) return;
					showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError e) {
					// Network and HTTP errors go to the inherited generic handler.
					handleGenericVolleyErrors(e);
				}
			});
			hitVolleyRequest(jsonObjectRequest, TAG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Get extra data included in the Intent
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == SELECT_REASON) {
			if (data.getParcelableExtra("REASON") != null)
				try {
					this.selectedReasonModel = data.getParcelableExtra("REASON");
					tv_selectReason.setText(Utils.getNonNullString(selectedReasonModel.getReasonName()));
					// A new reason resets the options to End Time and re-enables the date field.
					tv_EndTime.setSelected(true);
					tv_EndTime.setTextColor(getResources().getColor(R.color.white));
					tv_GuestCheckOut.setSelected(false);
					tv_GuestCheckOut.setTextColor(getResources().getColor(R.color.call_theme_color));
					tv_selectDateTime.setAlpha(1f);
					tv_selectDateTime.setClickable(true);
					// End Time was selected just above, so this holds whenever the guest row is
					// GONE or VISIBLE; only an INVISIBLE row skips the default time.
					if (rlChooseParkTimeForGuest.getVisibility() == View.GONE || (rlChooseParkTimeForGuest.getVisibility() == View.VISIBLE && tv_EndTime.isSelected())) {
						Date currentPlusReasonTime = TimeUtils.getDeviceCurrentTimeDateObjectInKCFormat();
						// Reopen time is now plus the reason's estimate in minutes: an estimate of
						// 30 adds 1,800,000 ms, so 10:00 becomes 10:30. The l suffix makes the
						// last multiplication long, so 40,000 minutes gives 2,400,000,000 ms
						// instead of wrapping past Integer.MAX_VALUE.
						currentPlusReasonTime.setTime(currentPlusReasonTime.getTime() + selectedReasonModel.getEstimatedTime() * 60 * 1000l);
						// Saved so choosing End Time later can restore this text.
						findDateTime = Constant.LabelMap.get("DATE_TIME") + " : " + TimeUtils.getCustomTimeStringKCFormat(currentPlusReasonTime);
						tv_selectDateTime.setText(findDateTime);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

		} else if (requestCode == ASSIGN_TO_REQ) {
			if (data.getParcelableExtra("STAFF_DEPARTMENT") != null) {
				// The model is replaced even when the name is blank; its staff id, not the shown
				// text, decides auto-assign.
				staffDepartAssignTo = data.getParcelableExtra("STAFF_DEPARTMENT");
				if (staffDepartAssignTo.getStaffName() != null && !"".equalsIgnoreCase(staffDepartAssignTo.getStaffName()))
					tv_AssignTo.setText(staffDepartAssignTo.getStaffName());
				else
					tv_AssignTo.setText(Constant.LabelMap.get("TITLE_ASSIGN_TO")+" : "+Constant.LabelMap.get("ENTITIES_AUTOMATIC"));
			}
		}
		// Runs after every OK result so the button reflects the new reason or staff choice.
		setSubmitButtonUI();
	}

	/**
	 * Success dialog whose OK button tells the home screen to reset, returns RESULT_OK and closes
	 * the activity.
	 */
	private void showAlertFinishDialog(String title, String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_dialog_ok);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		TextView header = (TextView) dialog.findViewById(R.id.headerTV);
		header.setText(title);
		header.setVisibility(View.VISIBLE);
		TextView messageTxt = (TextView) dialog.findViewById(R.id.listTextView);
		messageTxt.setText(message);
		TextView done = (TextView) dialog.findViewById(R.id.ok);
		done.setText(Constant.LabelMap.get("BTN_OK"));
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String relaod="";
				// The broadcast action follows HomeActivity.WHICH_FRAGMENT: 3, 2 or 1; any other
				// value leaves the action empty.
				if(HomeActivity.WHICH_FRAGMENT==3)
					relaod="android.intent.my.jobs";
				else if(HomeActivity.WHICH_FRAGMENT==2)
					relaod="android.intent.call.console";
				else if(HomeActivity.WHICH_FRAGMENT==1)
					relaod="android.intent.new.call";

				Intent intent = new Intent(relaod);
				Bundle b = new Bundle();
				// The reset flag travels in a Bundle under the "COPY_JOB_GLITCH" extra.
				b.putBoolean("RESET_SCREEN", true);
				intent.putExtra("COPY_JOB_GLITCH", b);
				LocalBroadcastManager.getInstance(ParkJobConsoleActivity.this).sendBroadcast(intent);

				dialog.dismiss();
				setResult(RESULT_OK);
				ParkJobConsoleActivity.this.finish();
			}
		});
		// Touching outside does not dismiss it, so the OK button is the way on.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Non-cancelable message dialog whose OK button only dismisses it.
	 */
	protected void showErrorDialog(String title, String message) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ParkJobConsoleActivity.this);
		dialogBuilder.setCancelable(false);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}

	private void setSubmitButtonUI() {
		// Validation runs silently, so a disabled button shows no dialog; it runs again for the
		// enabled state, which can differ only if the clock crosses the picked time in between.
		int drawable = (validateParkRequest(false)) ?  R.drawable.button_activity_call_theme_color : R.drawable.button_theme_disabled;
		btnParkClose.setBackgroundResource(drawable);
		btnParkClose.setEnabled(validateParkRequest(false));
	}

	public void sendGuestSearchRequest(int guestId,int propertyId) {
		// Clears any earlier departure so a failed lookup leaves nothing stale for the checkout
		// option.
		departure="";
		String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/" + "CurrentReservations_Search";
		try {
			GuestConsoleRequestV2 guestConsoleRequestV2 = new GuestConsoleRequestV2();
			guestConsoleRequestV2.setGuestId(guestId);
			guestConsoleRequestV2.setPropertyId(propertyId);
			// Page 1 of size 1 asks only for the first in-house reservation of this guest at the
			// property.
			guestConsoleRequestV2.setPageNumber(1);
			guestConsoleRequestV2.setPageSize(1);
			guestConsoleRequestV2.setReservationStatus(Constant.STATUS_GUEST_INHOUSE_V2);

			Gson gson = new Gson();
			// The explicit Type makes Gson serialise the request as GuestConsoleRequestV2.
			Type type = new TypeToken<GuestConsoleRequestV2>() {
			}.getType();
			JSONObject jsonGuestSearchRequest = new JSONObject(gson.toJson(guestConsoleRequestV2, type));

			CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, jsonGuestSearchRequest,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject aResponse) {
							if (!checkIfResponseNotNull(aResponse)) return;
							GetGuestConsoleResponseV2 guestResponse = new Gson().fromJson(aResponse.toString(),
									GetGuestConsoleResponseV2.class);
							if (!isResponseSuccess(guestResponse)) return;
							// Only a non-empty result that converts to at least one guest shows
							// the checkout option; the first guest's departure is kept.
							if (guestResponse.getTotalRecords() > 0) {
								final List<GuestModel_ToShow> guestResponseV2 = GuestModelWrapper.createGuestResponseFromGuestConsoleResponseV2(guestResponse);
								if (guestResponseV2 != null && guestResponseV2.size() > 0) {
									// Shows the option row and its divider and preselects End
									// Time, so the reason-based time stays in effect.
									rlChooseParkTimeForGuest.setVisibility(View.VISIBLE);
									findViewById(R.id.view10).setVisibility(View.VISIBLE);
									tv_EndTime.setSelected(true);
									tv_EndTime.setTextColor(getResources().getColor(R.color.white));
									departure=Utils.getNonNullString(guestResponseV2.get(0).getDeparture());
								}
							}
						}
					}, new Response.ErrorListener() {
						// Lookup errors are ignored; the checkout option simply stays hidden.
						@Override
						public void onErrorResponse(VolleyError aError) {
						}
					});
			hitVolleyRequest(jsonObjectRequest, TAG, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
