/*
 * Shows one glitch as a summary cell and lets the user choose staff to tag to it, then posts that
 * tag list to the server. initUI reads the Glitch from the intent and fills the cell through
 * setGlitchCellUI. The current selection comes from the glitch's stored tags through
 * displayTaggedStaffData, or, when "key_from" is "1", from a GET request whose ids are resolved to
 * names in the local database before the same display runs. selectedTagStaffList is the shared
 * state: it is filled here, handed to TagStaffActivity, replaced by what that screen returns, and
 * flattened into the save request. A successful save opens an OK dialog that broadcasts a reset
 * and closes the screen.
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
import com.evnodex.android.apirequest.SaveTagStaffRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.apiresponse.TagStaffs;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagStaffGlitchConsoleActivity extends BaseActivity implements View.OnClickListener {

	private EditText dwEdit;

	private View view_staff_divider;
	private LinearLayout backBtnLL, selectBtnLL;
	private Button btnTagStaffClose;
	private TextView tv_close, tv_selectStaff;
	private final String TAG = TagStaffGlitchConsoleActivity.class.getSimpleName();

	/**
	 * Request code passed to startActivityForResult; onActivityResult only acts on results that
	 * carry this code.
	 */
	private final int TAG_STAFF_REQ = 7;
	/**
	 * Staff chosen for tagging, grouped by department. It is created empty in initUI, filled by
	 * displayTaggedStaffData, replaced whole by the map TagStaffActivity returns, and read by
	 * getTaggedStaffs when saving.
	 */
	private Map<DepartmentModel, List<StaffModel>> selectedTagStaffList;
	//glitch
	private Glitch glitch;

	public TextView tvPropertyLocationName,tvGlitchNo,tvGuestName,tvGlitchDescription,tvStaffName,tvDate,tvInvCount,tvRecoveryAmount;

	public ImageView ivGuestType,ivAttachment,ivGlitchStatus,ivNotes;


	public RelativeLayout rlLeftLocation,rlIvAttachment,rlInvestigation,rlLeftInv,rlRightRecoveryAmount,rlIvRecovery;

	
    @Override
    public void initUI() {
		// The app-wide settings must hold a user and a current property, or the screen closes
		// before inflating its layout. The return is needed because finish() does not stop the
		// rest of the method from running.
		if(EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null){
			finish();
			return;
		}

        setContentView(R.layout.activity_tag_staff_glitch_console);

		// Tints the status bar and the recents entry with the glitch theme colour; these window
		// and task-description calls need Lollipop or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
			Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
			int color = getResources().getColor(R.color.glitch_theme_color);
			ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription
					(getString(getApplicationInfo().labelRes), bm, color);
			setTaskDescription(taskDesc);
		}

		glitch = (Glitch) getIntent().getSerializableExtra("GLITCH");

		// With key_from "1" the tag list is fetched from the server rather than read from the
		// glitch. The request completes later, and its callback writes into selectedTagStaffList
		// and tv_selectStaff, which are bound further down.
		if(getIntent()!=null && getIntent().hasExtra("key_from") && getIntent().getStringExtra("key_from").equalsIgnoreCase("1")){
			getTaggedStaff(Utils.getNonNullString(glitch.getPropertyId()));
		}

		selectedTagStaffList = new HashMap<>();
		dwEdit = (EditText) findViewById(R.id.et_content);
		Toolbar toolbar_TagStaff = (Toolbar) findViewById(R.id.toolbar_TagStaffJC);
		backBtnLL = (LinearLayout) toolbar_TagStaff.findViewById(R.id.backBtnLL);
		selectBtnLL = (LinearLayout) toolbar_TagStaff.findViewById(R.id.selectBtnLL);
		tv_close = (TextView) toolbar_TagStaff.findViewById(R.id.selectedCount);
		tv_selectStaff = (TextView) findViewById(R.id.tv_selectStaff);
		btnTagStaffClose = (Button) findViewById(R.id.btn_TagStaff_close);

		// The toolbar's count label is reused as the screen title, and the select button is hidden
		// because selection happens through tv_selectStaff.
		tv_close.setText(Constant.LabelMap.get("TITLE_TAG_STAFF"));
		tv_close.setVisibility(View.VISIBLE);
		selectBtnLL.setVisibility(View.GONE);


		// lets the remark field scroll inside its scrolling parent
		dwEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Asking on every event keeps the scrolling parent from taking the gesture while
				// the remark is dragged. The request is released on ACTION_UP so the parent can
				// scroll again. Returning false lets the EditText still handle the touch itself.
				if (view.getId() == R.id.et_content) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_UP:
							view.getParent().requestDisallowInterceptTouchEvent(false);
							break;
					}
				}
				return false;
			}
		});
		dwEdit.setHint(Constant.LabelMap.get("PH_REMARK"));
		tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
		btnTagStaffClose.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));

        //glitch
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

		backBtnLL.setOnClickListener(this);
		btnTagStaffClose.setOnClickListener(this);
		tv_selectStaff.setOnClickListener(this);


        //glitch
		//set glitch data
		setGlitchCellUI(glitch);

		// When key_from is "1", the display is driven by getTaggedStaff's callback; otherwise the
		// stored tags are shown right away.
		if(getIntent()!=null && getIntent().hasExtra("key_from") && getIntent().getStringExtra("key_from").equalsIgnoreCase("1")){

		}else{
			displayTaggedStaffData();
		}

    }

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the settings check on each resume, so the screen closes if the app-wide settings
		// were cleared while it was in the background.
		if(EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null){
			finish();
			return;
		}
	}

	/**
	 * Fills the glitch summary cell from the bean. A null bean returns at once and leaves the
	 * layout's default views.
	 */
	private void setGlitchCellUI(Glitch glitchBean){
		if(glitchBean==null){
			return;
		}

		String prefix = "";
		// For shared users the property code prefixes the location; for example, code "ABC" and
		// location "Lobby" give "ABC - Lobby". Without a code, or for other users, only the
		// location is shown.
		if(PropertyUtils.isLoggedInUserShared()){
			if(!TextUtils.isEmpty(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitchBean.getPropertyId())).getCode())){
				prefix = Utils.getNonNullString(
						Utils.getNonNullString(PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(glitchBean.getPropertyId())).getCode()))+" - ";
			}
		}
		tvPropertyLocationName.setText(prefix+Utils.getNonNullString(Utils.getNonNullString(glitchBean.getIncidentLocation())));

		tvGlitchNo.setText("#"+Utils.getNonNullString(glitchBean.getGlitchDisplayNo()));

		// The source is compared case-insensitively with the localised labels. Visitor and staff
		// get their own icons, and the three guest states share the guest icon. A source that
		// matches none keeps whatever icon the layout set.
		if(Utils.getNonNullString(glitchBean.getSource()).equalsIgnoreCase(Constant.LabelMap.get("GLITCH_VISITOR"))){
			ivGuestType.setImageResource(R.drawable.visitor_glitch);
		}else if(Utils.getNonNullString(glitchBean.getSource()).equalsIgnoreCase(Constant.LabelMap.get("IN_HOUSE"))){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}else if(Utils.getNonNullString(glitchBean.getSource()).equalsIgnoreCase(Constant.LabelMap.get("CHECKED_OUT"))){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}else if(Utils.getNonNullString(glitchBean.getSource()).equalsIgnoreCase(Constant.LabelMap.get("PRE_ARRIVAL"))){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}else if(Utils.getNonNullString(glitchBean.getSource()).equalsIgnoreCase(Constant.LabelMap.get("STAFF"))){
			ivGuestType.setImageResource(R.drawable.staff_glitch);
		}

		// A guest id overrides the source-based choice and forces the guest icon.
		if(!TextUtils.isEmpty(glitchBean.getGlitchGuestID())){
			ivGuestType.setImageResource(R.drawable.guest_glitch);
		}

		tvGuestName.setText(Utils.getNonNullString(glitchBean.getReportedBy()));

		if(!TextUtils.isEmpty(glitchBean.getDetail())){
			ivNotes.setVisibility(View.VISIBLE);
		}else{
			ivNotes.setVisibility(View.GONE);
		}

		tvGlitchDescription.setText(Utils.getNonNullString(glitchBean.getGlitchDescription()));

		// The attachment count is parsed as an integer; zero hides the attachment icon and any
		// other value shows it.
		if(Integer.parseInt(Utils.getNonNullIntegerString(glitchBean.getAttachment()))==0){
			ivAttachment.setVisibility(View.GONE);
		}else{
			ivAttachment.setVisibility(View.VISIBLE);
		}

		tvStaffName.setText(Utils.getNonNullString(glitchBean.getLoggedBy()));

		tvDate.setText(Utils.getNonNullString(glitchBean.getIncidentDateTime()));

		// Only the first letter of the status counts. "Open" gives "O" and the opened icon, and
		// "Closed" gives "C" and the closed icon. Any other letter, or an empty status, hides the
		// icon.
		if(!TextUtils.isEmpty(glitchBean.getStatus())){
			String statusVal = glitchBean.getStatus().substring(0,1);
			ivGlitchStatus.setVisibility(View.VISIBLE);
			if(statusVal.equalsIgnoreCase("O")){
				ivGlitchStatus.setImageResource(R.drawable.opened_job_cell);
			}else if(statusVal.equalsIgnoreCase("C")){
				ivGlitchStatus.setImageResource(R.drawable.closed_job_cell);
			}else{
				ivGlitchStatus.setVisibility(View.GONE);
			}
		}else{
			ivGlitchStatus.setVisibility(View.GONE);
		}

		// The investigation row is hidden only when both counts are zero. Otherwise each half is
		// shown on its own; for example, 2 investigations and 0 recoveries show "2" and hide the
		// recovery side.
		if(Integer.parseInt(Utils.getNonNullIntegerString(glitchBean.getInvestigationCount()))==0
				&& Integer.parseInt(Utils.getNonNullIntegerString(glitchBean.getRecoveryCount()))==0){
			rlInvestigation.setVisibility(View.GONE);
		}else{
			rlInvestigation.setVisibility(View.VISIBLE);
			if(Integer.parseInt(Utils.getNonNullIntegerString(glitchBean.getInvestigationCount()))==0){
				rlLeftInv.setVisibility(View.GONE);
				tvInvCount.setVisibility(View.GONE);
			}else{
				rlLeftInv.setVisibility(View.VISIBLE);
				tvInvCount.setVisibility(View.VISIBLE);
				tvInvCount.setText(""+glitchBean.getInvestigationCount());
			}

			if(Integer.parseInt(Utils.getNonNullIntegerString(glitchBean.getRecoveryCount()))==0){
				rlIvRecovery.setVisibility(View.GONE);
				tvRecoveryAmount.setVisibility(View.GONE);
			}else{
				rlIvRecovery.setVisibility(View.VISIBLE);
				tvRecoveryAmount.setVisibility(View.VISIBLE);
				tvRecoveryAmount.setText(Utils.getNonNullString(glitchBean.getTotalRecoveryCost()));
			}
		}
	}

	/**
	 * method used for displaying tagged staff list data
	 */
	private void displayTaggedStaffData(){
		// Each kept name is appended with a leading comma, and the first comma is stripped when
		// the label is set.
		String tag_staff_str = "";
		List<TagStaffs> tagStaffsList = glitch.getTagStaffs();
		// If the glitch carries only staff ids, their names are read from the local database by
		// the comma-joined ids. They are stored back on the glitch only when at least one row came
		// back.
		if(tagStaffsList==null && glitch.getTaggedStaffIds()!=null
				&& glitch.getTaggedStaffIds().size()>0){
			tagStaffsList = DBHelper.getTaggedStaffList(DBAdapter.openDataBase(),
					TextUtils.join(",", glitch.getTaggedStaffIds()),"");
			if(tagStaffsList.size()>0){
				glitch.setTagStaffs(tagStaffsList);
			}
		}
		if(glitch.getTagStaffs()!=null){
			DBAdapter.openDataBase();
			// Every staff from the glitch is grouped under this one new DepartmentModel, and each
			// StaffModel takes its deptId from that model's default id.
			DepartmentModel departmentModel = new DepartmentModel();
			for (TagStaffs tagstaff : glitch.getTagStaffs()) {
				// Ids that are null, "0" or blank are skipped. Of the rest, only entries with no
				// language code or with the stored last_language_code are kept, so tags in other
				// languages are left out.
				if (tagstaff.getStaffId() != null
						&& !"0".equalsIgnoreCase(tagstaff.getStaffId().trim()) && !"".equalsIgnoreCase(tagstaff.getStaffId().trim())) {
					if (tagstaff.getLanguageCode() == null
							|| AppPreference.getInstance().getPrefrence("last_language_code").equalsIgnoreCase(tagstaff.getLanguageCode())) {
						tag_staff_str += "," + tagstaff.getStaffDesc();
						StaffModel staffModel = new StaffModel();
						// Staff ids must be numeric here; parseInt throws NumberFormatException
						// otherwise.
						staffModel.setId(Integer.parseInt(tagstaff.getStaffId()));
						staffModel.setDescription(tagstaff.getStaffDesc());
						staffModel.setDeptId(departmentModel.getId());
						staffModel.setIsSelected(true);

						// A non-empty list for the department gets the staff appended; a missing
						// or empty list is replaced by a new list that holds this staff.
						if (selectedTagStaffList.get(departmentModel) != null) {
							if (selectedTagStaffList.get(departmentModel).size() > 0) {
								selectedTagStaffList.get(departmentModel).add(staffModel);
							} else {
								List<StaffModel> staffModelList = new LinkedList<>();
								staffModelList.add(staffModel);
								selectedTagStaffList.put(departmentModel, staffModelList);
							}
						}else{
							List<StaffModel> staffModelList = new LinkedList<>();
							staffModelList.add(staffModel);
							selectedTagStaffList.put(departmentModel, staffModelList);
						}
					}
				}
			}
			// Worked example: kept names "Ann" and "Bob" build ",Ann,Bob", substring(1) gives
			// "Ann,Bob", and replaceAll gives "Ann, Bob". If no names are kept, the default prompt
			// is shown. A comma inside a name also gets a space after it.
			if ("".equalsIgnoreCase(tag_staff_str)) {
				tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
			} else {
				if (tag_staff_str.startsWith(",")) {
					tv_selectStaff.setText(!TextUtils.isEmpty(tag_staff_str) ? tag_staff_str.substring(1).replaceAll(",", ", ") : "");
				} else {
					tv_selectStaff.setText(!TextUtils.isEmpty(tag_staff_str) ? tag_staff_str.replaceAll(",", ", ") : "");
				}
			}

		}
	}

	@Override
	public void onClick(View v) {
		if (v == backBtnLL) {
			finish();
		} else if (v == btnTagStaffClose) {
			//staff tag logic...
			saveTaggedStaffs();
		} else if (v == tv_selectStaff) {
			Intent tagstaffintent = new Intent(this, TagStaffActivity.class);
			// The current selection goes to TagStaffActivity as a serializable HashMap, together
			// with the caller type and the property id, which is empty when there is no glitch.
			// The result comes back through onActivityResult with TAG_STAFF_REQ.
			tagstaffintent.putExtra("STAFF_LIST", (HashMap) selectedTagStaffList);
			tagstaffintent.putExtra("CALLER_TYPE",Constant.GLITCH_CONSOLE_CALLER);
			tagstaffintent.putExtra("INTENT_DATA_PROP_ID",glitch!=null?glitch.getPropertyId():"");
			startActivityForResult(tagstaffintent, TAG_STAFF_REQ);
		}
	}

	/**
	 * Flattens every department's list into TagStaffs in map iteration order, carrying over id,
	 * description and language id.
	 */
	private List<TagStaffs> getTaggedStaffs() {
		List<TagStaffs> tagStaffsList = new ArrayList<>();
		Iterator it = selectedTagStaffList.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			List<StaffModel> staffModels = (List<StaffModel>) pair.getValue();
			for (StaffModel staffModel : staffModels) {
				TagStaffs tagStaffs = new TagStaffs();
				tagStaffs.setStaffId(staffModel.getId()+"");
				tagStaffs.setStaffDesc(staffModel.getDescription());
				tagStaffs.setLanguageCode(staffModel.getLanguageId());
				tagStaffsList.add(tagStaffs);
			}
		}
		return tagStaffsList;
	}

	private void saveTaggedStaffs(){
		// The endpoint is built from the base users URL kept in preferences.
		final String URL = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/TagStaff_Save";
		try {

			// Gson serialises the request bean, and the result is reparsed into a JSONObject for
			// the Volley body.
			JSONObject jsonObject = new JSONObject(new Gson().toJson(prepareTaggedStaffRequest(), new TypeToken<SaveTagStaffRequest>() {
			}.getType()));
			CustomJSONObjectRequest changeCategoryJSONRequest = new CustomJSONObjectRequest(Request.Method.POST,
					URL, jsonObject, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject response) {
					// Only a successful BaseResponse opens the done dialog; any other response
					// leaves the screen open, and this listener shows nothing for it.
					if(checkIfResponseNotNull(response)) {
						BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
						if(isResponseSuccess(baseResponse)){
							showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"),Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
						}
					}
				}

			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					handleGenericVolleyErrors(error);
				}
			});
			hitVolleyRequest(changeCategoryJSONRequest,TAG);

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * With an empty glitch code the empty request is returned and still posted, carrying no entity
	 * or staff. Otherwise the code must parse as a long; for example, "1234" gives entity id 1234.
	 */
	private SaveTagStaffRequest prepareTaggedStaffRequest(){
		SaveTagStaffRequest saveTagStaffRequest = new SaveTagStaffRequest();
		if(TextUtils.isEmpty(glitch.getCode())){
			return saveTagStaffRequest;
		}

		List<TagStaffs> tagStaffs = getTaggedStaffs();

		List<Integer> taggedStaffIds = new ArrayList<>();
		List<String> taggedStaffNames  = new ArrayList<>();
		for(TagStaffs staffs : tagStaffs){
			// An empty staff id becomes 0, and the ids and names lists are filled in the same
			// order so they stay index-aligned.
			taggedStaffIds.add(Integer.parseInt(TextUtils.isEmpty(staffs.getStaffId())?"0":staffs.getStaffId()));
			taggedStaffNames.add(Utils.getNonNullString(staffs.getStaffDesc()));
		}

		saveTagStaffRequest.setEntityCode("Glitch");
		saveTagStaffRequest.setEntityId(Long.parseLong(glitch.getCode()));
		saveTagStaffRequest.setStaffIds(taggedStaffIds);
		saveTagStaffRequest.setStaffNames(taggedStaffNames);

		return saveTagStaffRequest;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for TAG_STAFF_REQ updates the selection; a cancelled pick keeps the
		// previous one.
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode) {
					case TAG_STAFF_REQ:
						setReturnedTagStaffList(data);
						break;
				}
				break;
			case Activity.RESULT_CANCELED:
				break;
		}
	}


	/**
	 * Counts the staff selected across all departments.
	 */
	private int getSelectedTagStaffSize() {
		int count = 0;
		for (List<StaffModel> staffModels : selectedTagStaffList.values()) {
			count += staffModels.size();
		}
		return count;
	}

	private void setReturnedTagStaffList(Intent data) {
		// The returned map replaces the selection whole. The label shows the prompt for 0 staff
		// and the single name for 1. For more, names are joined with ", " and the last two
		// characters are dropped; for example, "Ann, Bob, " becomes "Ann, Bob".
		if (data.getSerializableExtra("STAFF_LIST") != null) {
			selectedTagStaffList = (Map<DepartmentModel, List<StaffModel>>) data.getSerializableExtra("STAFF_LIST");
			if (getSelectedTagStaffSize() == 0) {
				tv_selectStaff.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
			} else if (getSelectedTagStaffSize() == 1) {
				for (List<StaffModel> staffModels : selectedTagStaffList.values()) {
					tv_selectStaff.setText(staffModels.get(0).getDescription());
				}
			} else {
				StringBuilder staffList = new StringBuilder();
				for (List<StaffModel> staffModels : selectedTagStaffList.values()) {
					for (StaffModel staffModel : staffModels) {
						staffList.append(staffModel.getDescription() + ", ");
					}
				}
				tv_selectStaff.setText(staffList.toString().substring(0, staffList.toString().length() - 2));
			}
		}
	}

	/**
	 * Simple OK dialog used after a successful save. It cannot be dismissed by touching outside,
	 * so the OK handler is the only way to close it.
	 */
	private void showAlertFinishDialog(final String btnName,String infoMsg){
		final Dialog dialog = new Dialog(TagStaffGlitchConsoleActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pop_up_dialog_ok);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView headerTextView = (TextView) dialog.findViewById(R.id.headerTV);
		headerTextView.setText(btnName);
		headerTextView.setVisibility(View.VISIBLE);

		TextView textView_InfoMsgToUser = (TextView)dialog.findViewById(R.id.listTextView);
		textView_InfoMsgToUser.setText(infoMsg);

		TextView ok = (TextView) dialog.findViewById(R.id.ok);

		ok.setText(Constant.LabelMap.get("BTN_OK"));
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mBroadCastText = "";
				// The broadcast action depends on HomeActivity.WHICH_FRAGMENT: 4 sends the
				// new-glitch action, 5 the console action, and any other value leaves the action
				// empty. The RESET_SCREEN flag travels in the bundle stored under COPY_JOB_GLITCH.
				if(HomeActivity.WHICH_FRAGMENT == 4){
					mBroadCastText = "android.intent.new.glitch";
				}else if(HomeActivity.WHICH_FRAGMENT == 5){
					mBroadCastText = "android.intent.glitch.console";
				}
				Intent intent = new Intent(mBroadCastText);
				Bundle bundle = new Bundle();
				bundle.putBoolean("RESET_SCREEN",true);
				intent.putExtra("COPY_JOB_GLITCH",bundle);
				LocalBroadcastManager.getInstance(TagStaffGlitchConsoleActivity.this).sendBroadcast(intent);
				dialog.dismiss();
				// The dialog is dismissed before the activity finishes, so its window is not left
				// attached to a closing activity.
				finish();
			}
		});

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Fetches the ids of staff tagged to this glitch, addressed by its code. The response is read
	 * as a JSON array of integers. Each id becomes a TagStaffs whose name comes from the local
	 * database for the given property.
	 */
	private void getTaggedStaff(final String propId){
		try{
			final String url = AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/TagStaff_Get?EntityId="+glitch.getCode()+"&EntityCode="+"Glitch";
			CustomJSONArrayRequest taggedStaffsJSONArrayRequest = new CustomJSONArrayRequest(Request.Method.GET,
					url, new JSONObject(), new Response.Listener<JSONArray>() {
				@Override
				public void onResponse(JSONArray response) {
					// The progress dialog is dismissed as soon as a response arrives, before it is
					// parsed.
					dismissProgressDialog();
					if(checkIfResponseNotNull(response)) {
						List<Integer> integerList = new Gson().fromJson(response.toString(), new TypeToken<List<Integer>>(){}.getType());
						List<TagStaffs> tagStaffList = new ArrayList<>();
						for(Integer integer : integerList){
							TagStaffs tagStaffs = new TagStaffs();
							tagStaffs.setStaffId(Utils.convertIntToString(integer));
							tagStaffs.setStaffDesc(DBHelper.getStaffName(DBAdapter.openDataBase(),Utils.convertIntToString(integer),propId));
							// Each entry is stamped with the current language code, so it passes
							// the language check in displayTaggedStaffData.
							tagStaffs.setLanguageCode(Utils.getNonNullString(AppPreference.getInstance().getPrefrence("last_language_code")));
							tagStaffList.add(tagStaffs);
						}
						// The fetched list replaces the glitch's tags, and then the selection map
						// and label are rebuilt from it.
						glitch.setTagStaffs(tagStaffList);
						displayTaggedStaffData();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					handleGenericVolleyErrors(error);
				}
			});

			hitVolleyRequest(taggedStaffsJSONArrayRequest,TAG,true);
		}catch (Exception e){
			e.printStackTrace();
		}
	}



}
