/*
 * Shows one job passed in the "TS_CALL" intent extra and lets the user change and save which staff
 * are tagged on it. initUI checks the global settings, wires the views and asks the server for the
 * job's tagged staff ids; the response stores those ids on tsCall, looks up staff details in the
 * local database and calls setUIValues, which fills the header and seeds selectedTagStaffList
 * grouped by department. Tapping the staff label opens TagStaffActivity with that map, and its
 * result replaces the map and the label. Saving posts the ids and names from the map; on success a
 * dialog broadcasts a refresh to the home screen and finishes with RESULT_OK.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.SaveTagStaffRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.TagStaffs;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own clicks for back, save and staff selection, dispatching on the clicked view's
 * identity.
 */
public class TagStaffJobConsoleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag and as the tag passed to hitVolleyRequest with each request.
	 */
	private final String TAG = "TagStaffJobConsoleActivity";

	/**
	 * Shared state between loading, selection and saving: setUIValues fills it,
	 * setReturnedTagStaffList replaces it whole, and tagStaffSave reads it. Staff are grouped
	 * under the DepartmentModel that DBHelper.getStaffDepartment returns, so two staff only share
	 * a list when containsKey finds an equal key.
	 */
	private Map<DepartmentModel, List<StaffModel>> selectedTagStaffList;
	/**
	 * Request code for TagStaffActivity; onActivityResult only acts on results carrying this code.
	 */
	private final int TAG_STAFF_REQ = 7;

	private EditText dwEdit;

	private LinearLayout backBtnLL;
	private LinearLayout selectBtnLL;

	private TextView tv_close;
	private TextView tv_selectStaff;

	private Button btnTagStaffClose;
	private TsCall tsCall;

	/**
	 * Both animations hold a fixed opacity (1 and 0.5) for 500 ms, and setFillAfter keeps that
	 * opacity after they end.
	 */
	private AlphaAnimation blurAlpha, fullAlpha;

	/**
	 * Header views that setUIValues fills from tsCall once the tagged-staff request returns.
	 */
	public ImageView ivMessageReceivedStatus, ivAttachment;
	public ImageView ivCallStatus;
	public RelativeLayout rlIvCallStatus, rlMsgStatus;
	public RelativeLayout rlLeftEscalation,rlGuest;
	public TextView tvPropertyLocationName;
	public TextView tvCallNumber,tvEscalation;
	public TextView tvDescription,tvGuest;
	public RelativeLayout rlReset;
	public RelativeLayout rlMainContainer;
	public RelativeLayout rlRemarks;
	public RelativeLayout rlDescriptionContainer;

	public TextView tvStaffName;
	public TextView tvDate,tvRemarks;

	/**
	 * Nothing is shown from the job until the request started at the end returns, because the
	 * header is only filled from that request's response.
	 */
	@Override
	public void initUI() {
		// Without a user or current property the screen closes before any layout is set, so no
		// view field is assigned.
		if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel
				.getCurrentProperty() == null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_tag_staff_job_console);
		//this is for status bar color change
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor only takes effect while the window draws its system bar
			// backgrounds, so the flag is added first.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
			Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
			// Sets the label, icon and color of this task's entry in the recent apps list.
			ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), icon, getResources().getColor(R.color.call_theme_color));
			setTaskDescription(taskDescription);
		}

		// The job every later step reads and writes; the server response stores tagged ids and tag
		// staff on this object.
		tsCall = (TsCall) getIntent().getSerializableExtra("TS_CALL");

		// Created with from and to alpha equal, so neither animation fades; it only holds opacity.
		fullAlpha = new AlphaAnimation(1, 1);
		fullAlpha.setDuration(500);
		fullAlpha.setFillAfter(true);

		blurAlpha = new AlphaAnimation(0.5f, 0.5f);
		blurAlpha.setDuration(500);
		blurAlpha.setFillAfter(true);

		// Starts empty so a failed load leaves no selection and save sends empty id and name
		// lists.
		selectedTagStaffList = new HashMap<DepartmentModel, List<StaffModel>>();
		dwEdit = (EditText) findViewById(R.id.et_content);

		Toolbar tb = (Toolbar) findViewById(R.id.toolbar_TagStaffJC);
		tb.setBackgroundColor(getResources().getColor(R.color.call_theme_color));

		backBtnLL = (LinearLayout) tb.findViewById(R.id.backBtnLL);
		selectBtnLL = (LinearLayout) tb.findViewById(R.id.selectBtnLL);

		// This toolbar text view serves as the screen title rather than a count.
		tv_close = (TextView) tb.findViewById(R.id.selectedCount);
		tv_selectStaff = (TextView) findViewById(R.id.tv_selectStaff);
		btnTagStaffClose = (Button) findViewById(R.id.btn_TagStaff_close);

		tv_close.setText(Constant.LabelMap.get("TITLE_TAG_STAFF"));
		tv_close.setVisibility(View.VISIBLE);
		// The select button is hidden here; staff are chosen through tv_selectStaff instead.
		selectBtnLL.setVisibility(View.GONE);

		// let the remark field scroll inside its scrolling parent
		dwEdit.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// While a touch on the remark field is in progress its parent is told not to
				// intercept, so a drag scrolls the field instead of the page; ACTION_MASK strips
				// the pointer index bits before the action is compared.
				if (v.getId() == R.id.et_content) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							// On lift the parent may intercept again, so page scrolling works for
							// later touches outside the field.
							v.getParent().requestDisallowInterceptTouchEvent(false);
							break;

					}
				}
				// Returning false lets the EditText still handle the event itself, for the cursor
				// and its own scrolling.
				return false;
			}
		});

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
		rlRemarks  = (RelativeLayout) findViewById(R.id.rlRemarks);
		tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        // All visible texts come from Constant.LabelMap, keyed by label name.
        dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
        tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
        btnTagStaffClose.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
		backBtnLL.setOnClickListener(this);
		btnTagStaffClose.setOnClickListener(this);
		tv_selectStaff.setOnClickListener(this);

		// The call number, as an int, is the EntityId the server looks tagged staff up by;
		// parseInt throws if it is not numeric.
		getTaggedStaff(Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getCallNumber())));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel
				.getCurrentProperty() == null) {
			finish();
			return;
		}
	}

	/**
	 * Copies the job into the header views and seeds selectedTagStaffList from the job's tagged
	 * staff. Any exception ends the method, leaving later views unset; a missing or non-numeric
	 * attachment count only hides the attachment icon.
	 */
	private void setUIValues() {
		try {


			// Crisis jobs get the normal style when the status is empty or starts with "C", and
			// the crisis style otherwise; for example isCrisis "TRUE" with status "O1" gets the
			// red border and text.
			if (Utils.getNonNullString(tsCall.getIsCrisis()).equalsIgnoreCase("true")) {
				if (TextUtils.isEmpty(tsCall.getStatusCode()) || "C".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
					rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
					tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
				} else {
					rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_red_crisi_bg_stroke));
					tvDescription.setTextColor(Utils.getKCColor(R.color.red));
				}

			} else {
				rlDescriptionContainer.setBackground(Utils.getKCDrawable(R.drawable.border_light_blue_bg_stroke_blue));
				tvDescription.setTextColor(Utils.getKCColor(R.color.call_theme_color));
			}
			String location;
			// Users shared across properties see the property code before the location, for
			// example "HQ" and "Lobby" give "HQ - Lobby"; others see the location only.
			if (PropertyUtils.isLoggedInUserShared() && !TextUtils.isEmpty(tsCall.getPropertyCode())) {
				location = Utils.getNonNullString(tsCall.getPropertyCode()) + " - " + Utils.getNonNullString(tsCall.getLocationName());
			} else {
				location = Utils.getNonNullString(tsCall.getLocationName());
			}

			tvPropertyLocationName.setText(location);
			tvCallNumber.setText("#" + Utils.getNonNullString(tsCall.getCallNumberToDisplay()));

			// The escalation badge shows for any non-empty level other than "0"; "2" shows the
			// badge with "2", while "" or "0" hides it.
			if (!TextUtils.isEmpty(tsCall.getEscalationLevel()) && !tsCall.getEscalationLevel().equalsIgnoreCase("0")) {
				rlLeftEscalation.setVisibility(View.VISIBLE);
				tvEscalation.setText(Utils.getNonNullString(tsCall.getEscalationLevel()));
			} else {
				rlLeftEscalation.setVisibility(View.GONE);
			}

			tvDescription.setText(Utils.getNonNullString(tsCall.getCallDescription()));

			if ("true".equalsIgnoreCase(tsCall.getIsReset())) {
				rlReset.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the reset icon's space in the layout.
				rlReset.setVisibility(View.INVISIBLE);
			}

			try {
				// A count of "3" shows the icon and "0" hides it; parseInt also throws
				// NumberFormatException for null, which the catch handles.
				ivAttachment.setVisibility((Integer.parseInt(tsCall.getAttachmentCount()) > 0) ? View.VISIBLE : View.GONE);
			} catch (NumberFormatException e) {
				ivAttachment.setVisibility(View.GONE);
			}

			// The message status only shows for jobs whose status starts with "O"; the received
			// SMS code picks the icon and tint.
			rlMsgStatus.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(tsCall.getStatusCode()) && "O".equalsIgnoreCase(tsCall.getStatusCode().substring(0, 1))) {
				rlMsgStatus.setVisibility(View.VISIBLE);
				String SMSStatus = Utils.getNonNullString(tsCall.getSMSReceived());

				// Clears any animation left on the icon before a new image and tint are set.
				ivMessageReceivedStatus.setAnimation(null);
				if (!TextUtils.isEmpty(SMSStatus)) {
					ivMessageReceivedStatus.setVisibility(View.VISIBLE);
					ivMessageReceivedStatus.setImageResource(R.drawable.grey_circle);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				}

				// "R", "G" and "GB" share one tinted double check, "O" and "OB" each get their own
				// tint, and any other code falls back to the grey circle.
				if (SMSStatus.equalsIgnoreCase("R")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
				} else if (SMSStatus.equalsIgnoreCase("G")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));
				} else if (SMSStatus.equalsIgnoreCase("O")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#83807C"));
				} else if (SMSStatus.equalsIgnoreCase("GB")) {
					ivMessageReceivedStatus.setImageResource(R.drawable.double_check);
					ivMessageReceivedStatus.setColorFilter(Color.parseColor("#34B7F1"));

				}else if (SMSStatus.equalsIgnoreCase("OB")) {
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

			// The assignee name is the default; the status checks below replace it with the red
			// UNASSIGNED label when it is empty for O, C, D and P statuses, and always for U.
			tvStaffName.setText(Utils.getNonNullString(tsCall.getAssignToName()));
			tvStaffName.setTextColor(getResources().getColor(R.color.call_theme_color));

			rlGuest.setVisibility(TextUtils.isEmpty(tsCall.getGuestName()) ? View.GONE : View.VISIBLE);
			tvGuest.setText(Utils.getNonNullString(tsCall.getGuestName()));


			// Only the first character of the status code picks the icon; an "S" status never
			// shows UNASSIGNED, and an unknown initial hides the icon while its container stays
			// visible.
			if (!TextUtils.isEmpty(tsCall.getStatusCode())) {
				String statusCharInitial = tsCall.getStatusCode().substring(0, 1);
				rlIvCallStatus.setVisibility(View.VISIBLE);
				if (statusCharInitial.equalsIgnoreCase("O")) {
					ivCallStatus.setImageResource(R.drawable.opened_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (statusCharInitial.equalsIgnoreCase("C")) {
					ivCallStatus.setImageResource(R.drawable.closed_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (statusCharInitial.equalsIgnoreCase("D")) {
					ivCallStatus.setImageResource(R.drawable.iv_dup_job);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (statusCharInitial.equalsIgnoreCase("P")) {
					ivCallStatus.setImageResource(R.drawable.park_job_cell);
					if (TextUtils.isEmpty(Utils.getNonNullString(tsCall.getAssignToName()))) {
						tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
						tvStaffName.setTextColor(Color.RED);
					}
				} else if (statusCharInitial.equalsIgnoreCase("S")) {
					ivCallStatus.setImageResource(R.drawable.snl_job_cell);
				} else if (statusCharInitial.equalsIgnoreCase("U")) {
					ivCallStatus.setImageResource(R.drawable.unassigned_icon_cell);
					tvStaffName.setText(Constant.LabelMap.get("UNASSIGNED"));
					tvStaffName.setTextColor(Color.RED);
				}else {
					ivCallStatus.setVisibility(View.GONE);
				}
			} else {
				// An empty status keeps the icon's space but shows nothing.
				rlIvCallStatus.setVisibility(View.INVISIBLE);
			}

			// The server time is first turned into local device time and then formatted for the
			// console.
			tvDate.setText(TimeUtils.convertKCFormatDateToConsoleFormat(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(Utils.getNonNullString(tsCall.getDateTimeIn()))));

			//Remarks
			if (!TextUtils.isEmpty(tsCall.getOpenRemark())) {
				rlRemarks.setVisibility(View.VISIBLE);
				tvRemarks.setText(Utils.getNonNullString(tsCall.getOpenRemark()));
			}else{
				rlRemarks.setVisibility(View.GONE);
			}

			// load the tag staff details from the local database when only their ids are known
			if (tsCall.getTagStaffs() == null && tsCall.getTaggedStaffIds() != null && tsCall.getTaggedStaffIds().size() > 0) {
				// The ids are joined as "12,15" for the lookup, and tagStaffs is only set when the
				// database returns rows.
				List<TagStaffs> taggedStaffList = DBHelper.getTaggedStaffList(DBAdapter.openDataBase(), TextUtils.join(",", tsCall.getTaggedStaffIds()), "");
				if (taggedStaffList.size() > 0) {
					tsCall.setTagStaffs(taggedStaffList);
				}
			}

			// Builds a comma-prefixed display string and the department map in one pass; a staff
			// whose department is not found in the database is still shown in the label but is not
			// added to the map, so it is not sent on save.
			if (tsCall.getTagStaffs() != null) {
				String tagStaffsToShow = "";
				SQLiteDatabase db = DBAdapter.openDataBase();

				for (TagStaffs tagStaff : tsCall.getTagStaffs()) {
					// Ids that are null, "0" or blank after trimming are skipped entirely.
					if (tagStaff.getStaffId() != null && !"0".equalsIgnoreCase(tagStaff.getStaffId().trim()) && !"".equalsIgnoreCase(tagStaff.getStaffId().trim())) {
						// An entry with a language code is only used when it matches the saved
						// "last_language_code", keeping one description per staff; entries with no
						// code are always used.
						if (tagStaff.getLanguageCode() == null || AppPreference.getInstance().getPrefrence("last_language_code").equalsIgnoreCase(tagStaff.getLanguageCode())) {
							tagStaffsToShow += "," + tagStaff.getStaffDesc();
							DepartmentModel department = DBHelper.getStaffDepartment(db, tagStaff.getStaffId(), Utils.getNonNullString(tsCall.getPropertyId()));
							// Adds to the department's existing list when present, otherwise
							// starts a new list; a staff id listed twice is added twice.
							if (department != null && selectedTagStaffList.containsKey(department)) {
								List<StaffModel> stList = selectedTagStaffList.get(department);
								StaffModel staffModel = new StaffModel();
								staffModel.setId(Integer.parseInt(tagStaff.getStaffId()));
								staffModel.setDescription(tagStaff.getStaffDesc());
								staffModel.setDeptId(department.getId());
								staffModel.setIsSelected(true);
								stList.add(staffModel);

							} else if (department != null) {
								List<StaffModel> stList = new LinkedList<StaffModel>();
								StaffModel staffModel = new StaffModel();
								staffModel.setId(Integer.parseInt(tagStaff.getStaffId()));
								staffModel.setDescription(tagStaff.getStaffDesc());
								staffModel.setDeptId(department.getId());
								staffModel.setIsSelected(true);
								stList.add(staffModel);
								selectedTagStaffList.put(department, stList);
							}
						}
					}
				}
				// display selected tag staff
				if ("".equalsIgnoreCase(tagStaffsToShow)) {
					tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
				} else {
					// The leading comma is dropped and each comma gets a following space, for
					// example ",Ann,Bob" becomes "Ann, Bob"; replaceAll treats "," as a plain
					// character here.
					if (tagStaffsToShow.startsWith(",")) {
						tv_selectStaff.setText(
								!TextUtils.isEmpty(tagStaffsToShow) ? tagStaffsToShow.substring(1).replaceAll(",", ", ") : "");
					} else {
						tv_selectStaff.setText(
								!TextUtils.isEmpty(tagStaffsToShow) ? tagStaffsToShow.replaceAll(",", ", ") : "");
					}
				}
			} else if (tsCall.getTaggedStaffIds() != null && (tsCall.getTaggedStaffIds().size() >= 1)) {

				// Only ids are known on this path, so each StaffModel has no description and the
				// label uses the job's precomputed getTaggedStaffsToShow string instead.
				SQLiteDatabase db = DBAdapter.openDataBase();

				for (String staffId : tsCall.getTaggedStaffIds()) {
					// Unlike the branch above, these ids are compared without trimming.
					if (staffId != null && !"0".equalsIgnoreCase(staffId) && !"".equalsIgnoreCase(staffId)) {
						DepartmentModel department = DBHelper.getStaffDepartment(db, staffId, Utils.getNonNullString(tsCall.getPropertyId()));
						if (department != null && selectedTagStaffList.containsKey(department)) {
							List<StaffModel> stList = selectedTagStaffList.get(department);
							StaffModel staffModel = new StaffModel();

							staffModel.setId(Integer.parseInt(staffId));
							staffModel.setDeptId(department.getId());
							staffModel.setIsSelected(true);
							stList.add(staffModel);
						} else if (department != null) {
							List<StaffModel> stList = new LinkedList<StaffModel>();
							StaffModel staffModel = new StaffModel();
							staffModel.setId(Integer.parseInt(staffId));
							staffModel.setDeptId(department.getId());
							staffModel.setIsSelected(true);
							stList.add(staffModel);
							selectedTagStaffList.put(department, stList);
						}
					}
				}

				if ("".equalsIgnoreCase(tsCall.getTaggedStaffsToShow())) {
					tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
				} else {
					if (tsCall.getTaggedStaffsToShow().startsWith(",")) {
						tv_selectStaff.setText(
								!TextUtils.isEmpty(tsCall.getTaggedStaffsToShow()) ? tsCall.getTaggedStaffsToShow().substring(1).replaceAll(",", ", ") : "");
					} else {
						tv_selectStaff.setText(
								!TextUtils.isEmpty(tsCall.getTaggedStaffsToShow()) ? tsCall.getTaggedStaffsToShow().replaceAll(",", ", ") : "");
					}

				}
			}


		} catch (Exception e) {
			// Any exception stops the rest of the UI setup, so views after the failing step keep
			// their previous state.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == backBtnLL) {
			finish();
		} else if (v == btnTagStaffClose) {
			tagStaffSave();
		} else if (v == tv_selectStaff) {
			Intent intent = new Intent(this, TagStaffActivity.class);
			// Passes the current selection so TagStaffActivity can show it pre-selected; the cast
			// is needed because putExtra takes the map as a Serializable.
			intent.putExtra("STAFF_LIST", (HashMap<DepartmentModel, List<StaffModel>>) selectedTagStaffList);
			intent.putExtra("CALLER_TYPE", Constant.CALL_CONSOLE_CALLER);
			// The property id scopes which staff TagStaffActivity offers; an empty string is sent
			// when there is no job.
			intent.putExtra("INTENT_DATA_PROP_ID", tsCall != null ? tsCall.getPropertyId() : "");
			startActivityForResult(intent, TAG_STAFF_REQ);

		}

	}


	/**
	 * Flattens the map into ids in the map's iteration order; for {A:[3,7], B:[9]} it gives 3, 7
	 * and 9, with department order left to the HashMap.
	 */
	private List<Integer> getTaggedStaffListIds() {
		List<Integer> taggedStaffList = new ArrayList<Integer>();

		if (selectedTagStaffList == null) {
			return taggedStaffList;
		}

		for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
			List<StaffModel> stList = entry.getValue();
			for (StaffModel stModel : stList) {
				taggedStaffList.add(stModel.getId());
			}
		}

		return taggedStaffList;
	}

	/**
	 * Walks the same map in the same way as getTaggedStaffListIds, so the names line up index by
	 * index with the ids as long as the map does not change between the two calls.
	 */
	private List<String> getTaggedStaffListNames() {
		List<String> taggedStaffList = new ArrayList<String>();

		if (selectedTagStaffList == null) {
			return taggedStaffList;
		}

		for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
			List<StaffModel> stList = entry.getValue();
			for (StaffModel stModel : stList) {
				taggedStaffList.add(Utils.getNonNullString(stModel.getDescription()));
			}
		}

		return taggedStaffList;
	}

	/**
	 * Sends a GET to the "URL_Users" base with this path, for example entity 1042 gives
	 * "Staff/TagStaff_Get?EntityId=1042&EntityCode=Complain", with an empty JSON body.
	 */
	private void getTaggedStaff(int entityId) {
		try {
			String apiMethod = "Staff/TagStaff_Get" + "?EntityId=" + entityId + "&EntityCode=Complain";
			String url = (AppPreference.getInstance().getPrefrence("URL_Users") + apiMethod);
			JSONObject jobj = new JSONObject();
			CustomJSONArrayRequest customJsonObjectRequest = new CustomJSONArrayRequest(Request.Method.GET, url, jobj, new Response.Listener<JSONArray>() {

				@Override
				public void onResponse(JSONArray response) {
					// The progress dialog is closed before the response is checked, so it also
					// closes on a null response.
					dismissProgressDialog();

					if (checkIfResponseNotNull(response)) {
						// The body is read as a JSON array of staff ids, for example [12,15],
						// which is stored on tsCall as the strings "12" and "15".
						List<Integer> rel = new Gson().fromJson(response.toString(), new TypeToken<List<Integer>>() {
						}.getType());
						Log.d(TAG, rel.size() + "");

						List<String> taggedStaffIdsList = new ArrayList<>();
						for (int i = 0; i < rel.size(); i++) {
							taggedStaffIdsList.add(rel.get(i) + "");
						}

						tsCall.setTaggedStaffIds(taggedStaffIdsList);

						if (rel != null && rel.size() > 0) {
							SQLiteDatabase db = DBAdapter.openDataBase();
							// Staff details come from the local database for the job's property,
							// so setUIValues takes its tagStaffs branch whenever it finds rows.
							tsCall.setTagStaffs(DBHelper.getTaggedStaffList_V2(db, rel, Utils.getNonNullString(tsCall.getPropertyId())));
						}
						setUIValues();
					} else {
						// With no usable response the display string is cleared and setUIValues
						// still runs, so the header is filled even without tags.
						tsCall.setTaggedStaffsToShow("");
						setUIValues();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On a network error setUIValues is never called, leaving the header unfilled.
					handleGenericVolleyErrors(error);
				}
			});

			hitVolleyRequest(customJsonObjectRequest, TAG, true);
		} catch (Exception e) {
			// A failure while building the request is only printed, and no request is sent.
			e.printStackTrace();
		}
	}

	/**
	 * Posts the whole current selection as parallel lists of ids and names for the job; a
	 * non-numeric call number throws before anything is sent.
	 */
	private void tagStaffSave() {

		try {
			SaveTagStaffRequest tagRequest = new SaveTagStaffRequest();
			tagRequest.setEntityCode("Complain");
			tagRequest.setEntityId(Integer.parseInt(tsCall.getCallNumber()));
			tagRequest.setStaffIds(getTaggedStaffListIds());
			tagRequest.setStaffNames(getTaggedStaffListNames());

			String apiMethod = "Staff/TagStaff_Save";
			String url = (AppPreference.getInstance().getPrefrence("URL_Users") + apiMethod);

			Gson gson = new Gson();
			Type type = new TypeToken<SaveTagStaffRequest>() {
			}.getType();
			// Gson serializes the request object, and the resulting string is parsed into the
			// JSONObject that Volley sends.
			JSONObject jobj = new JSONObject(gson.toJson(tagRequest, type));

			CustomJSONObjectRequest cr = new CustomJSONObjectRequest(Request.Method.POST, url, jobj, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {

					if (checkIfResponseNotNull(response)) {
						BaseResponse rel = new Gson().fromJson(response.toString(), BaseResponse.class);

						// Only a successful result shows the finish dialog; otherwise this method
						// shows nothing and the screen stays open.
						if (isResponseSuccess(rel)) {
							showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					handleGenericVolleyErrors(error);
				}

			});

			// Unlike the load request, this call omits hitVolleyRequest's third argument.
			hitVolleyRequest(cr, TAG);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed selection leaves the current map and label as they were.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case TAG_STAFF_REQ:
				setReturnedTagStaffList(data);
				break;
			default:
				break;
		}
	}

	/**
	 * Counts staff across all departments; {A:[1,2], B:[3]} gives 3.
	 */
	private int getSelectedTagStaffSize() {
		int tagStaffCount = 0;
		for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
			List<StaffModel> stList = entry.getValue();
			tagStaffCount += stList.size();
		}

		return tagStaffCount;
	}

	private void setReturnedTagStaffList(Intent data) {
		// The returned map replaces the current selection whole; a missing extra keeps the old
		// one.
		if (data.getSerializableExtra("STAFF_LIST") != null) {
			selectedTagStaffList = (Map<DepartmentModel, List<StaffModel>>) data.getSerializableExtra("STAFF_LIST");

			if (getSelectedTagStaffSize() == 0) {
				tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
			} else if (getSelectedTagStaffSize() == 1) {
				for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
					List<StaffModel> stList = entry.getValue();
					tv_selectStaff.setText(stList.get(0).getDescription());
				}
			} else {
				StringBuilder builder = new StringBuilder();
				for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
					List<StaffModel> stList = entry.getValue();
					for (StaffModel stModel : stList) {
						builder.append(stModel.getDescription() + ", ");
					}
				}
				// Each name is followed by ", " and the last two characters are cut, so "Ann, Bob,
				// " becomes "Ann, Bob"; unlike setUIValues, no language filter applies here.
				tv_selectStaff.setText(builder.toString().substring(0, builder.toString().length() - 2));
			}
		}
	}

	/**
	 * Shows a result dialog that cannot be closed by touching outside, so the user must press OK
	 * to leave the screen.
	 */
	private void showAlertFinishDialog(String header, String message) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_dialog_ok);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
		headerTV.setText(header);
		headerTV.setVisibility(View.VISIBLE);
		TextView messageTV = (TextView) dialog.findViewById(R.id.listTextView);
		messageTV.setText(message);

		TextView ok = (TextView) dialog.findViewById(R.id.ok);
		ok.setText(Constant.LabelMap.get("BTN_OK"));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String intentAction = "";

				// The action matches the home screen section recorded in
				// HomeActivity.WHICH_FRAGMENT; any other value leaves the action empty, and no
				// receiver registered for these three actions gets the broadcast.
				if (HomeActivity.WHICH_FRAGMENT == 3)
					intentAction = "android.intent.my.jobs";
				else if (HomeActivity.WHICH_FRAGMENT == 2)
					intentAction = "android.intent.call.console";
				else if (HomeActivity.WHICH_FRAGMENT == 1)
					intentAction = "android.intent.new.call";

				Intent intentRefreshData = new Intent(intentAction);
				Bundle bundleToCopy = new Bundle();
				// The flag travels inside a bundle stored under "COPY_JOB_GLITCH", so receivers
				// must read that bundle to find it.
				bundleToCopy.putBoolean("RESET_SCREEN", true);
				intentRefreshData.putExtra("COPY_JOB_GLITCH", bundleToCopy);
				LocalBroadcastManager.getInstance(TagStaffJobConsoleActivity.this).sendBroadcast(intentRefreshData);
				dialog.dismiss();
				// RESULT_OK tells the calling activity the tags were saved before this screen
				// closes.
				setResult(RESULT_OK);
				finish();

			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Builds an alert that cannot be cancelled with back or an outside touch, so only its OK
	 * button, which does nothing beyond the dialog's default closing, dismisses it.
	 */
	protected void showErrorDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

			}
		});

		AlertDialog alert11 = builder.create();
		alert11.show();
	}
}
