/*
 * Lets the user pick one staff member from a list of department groups that can be expanded, then
 * returns the choice to the caller under the "STAFF_DEPARTMENT" extra. onCreate reads the intent
 * extras, themes the screen, loads departments from the local database and posts a Volley request
 * for staff. The response builds StaffModel rows, with names and skills from the database, groups
 * them by department into reportedByCollections and renders them. Clicks on the tabs and changes
 * to the search text go through currentTab to one of four filters. Each filter builds a new
 * department map and hands it to setDescriptionExpandListAdapter, which sorts it and updates the
 * adapter.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ExpListOnShiftTickAdapter;
import com.evnodex.android.apirequest.StaffForAssignmentRequest;
import com.evnodex.android.apiresponse.StaffListForAssignment;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.Skill;
import com.evnodex.android.model.StaffDepartmentModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ExpandableListActivity base supplies the list view through getExpandableListView, and
 * onChildClick receives its row taps.
 */
public class StaffDepartmentActivity extends ExpandableListActivity implements
		View.OnClickListener {

	/**
	 * Serves both as the log tag and as the Volley request tag, so cancelAll in onDestroy drops
	 * only this screen's pending requests.
	 */
	private static final String TAG = "StaffDepartment";

	// queue
	private RequestQueue mQueue;
	/**
	 * Comes from the "STAFF_DEPARTMENT" extra and must be present, because setSelectedCount and
	 * the filters dereference it. Its staff id marks the preselected row, and onChildClick
	 * overwrites it to build the result.
	 */
	private StaffDepartmentModel selectedReportedBy;
	/**
	 * Maps every database department to its staff, in the order of departmentModels; it stays null
	 * until the first response arrives.
	 */
	private Map<DepartmentModel, List<StaffModel>> reportedByCollections;
	/**
	 * Department groups read from the local database for selectedPropertyId before the staff
	 * request is sent.
	 */
	private List<DepartmentModel> departmentModels;
	/**
	 * Replaced with a new list at the start of each fetch, then filled in onResponse.
	 */
	private List<StaffModel> staffModels;

	private SearchView searchView_ReportedBy;
	private ProgressDialog mProgressDialog;
	private ExpandableListView expListView;
	private ExpListOnShiftTickAdapter expListAdapter;
	private TextView tv_all, tv_onShift, tv_selected, tv_skilled;

	private LinearLayout backBtnLL, selectBtnLL;
	private TextView selectedCount;
	/**
	 * current selected tab
	 */
	private int currentTab = 0;
	/**
	 * Tab indices compared with currentTab; onQueryTextChange sends any value other than 0, 1 or 2
	 * to the skilled filter.
	 */
	private final int ALL_TAB = 0;
	private final int ON_SHIFT_TAB = 1;
	private final int SELECTED_TAB = 2;
	private final int SKILLED_TAB = 3;

	/**
	 * Ids, kept as strings, of staff holding at least one requested skill; built by
	 * createSkilledStaffList after each response.
	 */
	private List<String> skillStaffIdList;
	/**
	 * Raw list of skill id strings; for call callers it is replaced by the "SKILL_ID" extra and
	 * may become null when that extra is absent.
	 */
	private List skillIdList;
	private String selectedPropertyId;

	/**
	 * Together these two flags decide which staff the All, On shift and Skilled filters keep.
	 */
	private boolean showNonServiceStaff;
	private boolean hideDisabledStaff = true;
	private int callerType;
	private int themeColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a user and a property there is no language code or property for the database and
		// request calls below, so the screen closes before any view is set up.
		if (EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel
						.getCurrentProperty() == null) {
			finish();
		} else {
			setContentView(R.layout.activity_staff_department);
			selectedReportedBy = (StaffDepartmentModel) getIntent()
					.getParcelableExtra("STAFF_DEPARTMENT");
			callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
			skillIdList = new ArrayList<>();
			// Call callers get the blue theme and a skill filter, and widen the staff rules only
			// in reported-by mode; every other caller gets the red theme and sees non-service and
			// disabled staff.
			if(callerType == Constant.CALL_CALLER){
				themeColor = getResources().getColor(R.color.call_theme_color);
				skillIdList = getIntent().getStringArrayListExtra("SKILL_ID");
				if(getIntent().hasExtra("INTENT_REPORTED_BY")){
					showNonServiceStaff = true; // show staff that are not service staff too
					hideDisabledStaff = false; // show staff marked as disabled too
				}
			}
			else{
				themeColor = getResources().getColor(R.color.glitch_theme_color);
				showNonServiceStaff = true; // show staff that are not service staff too
				hideDisabledStaff = false; // show staff marked as disabled too
			}
			
			// The stored default property is used unless the intent names one through
			// "INTENT_DATA_PROP_ID".
			selectedPropertyId = AppPreference.getInstance().getPrefrence("key_default_selected_property");
			if(getIntent()!=null && getIntent().hasExtra("INTENT_DATA_PROP_ID"))
				selectedPropertyId = getIntent().getStringExtra("INTENT_DATA_PROP_ID");
			// The status bar colour and the colour in the recents screen rely on APIs added in
			// Lollipop, so older devices keep their defaults.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {            
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(themeColor);

				// theme colour of the task in the recents screen
                ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), themeColor);
                setTaskDescription(taskDescription);
			}
			tv_all           = (TextView) findViewById(R.id.tv_all);
			
			// The tab backgrounds round the outer corners of whichever tabs end up at the left and
			// right ends of the visible row.
			if(callerType == Constant.CALL_CALLER)
				tv_all.setBackgroundResource(R.drawable.round_left_corner_white_blue_tab_selector);
			else
				tv_all.setBackgroundResource(R.drawable.round_left_corner_white_red_tab_selector);
			
			tv_onShift       = (TextView) findViewById(R.id.tv_onShift);
			tv_onShift.setTextColor(themeColor);
			// The On shift tab exists only for call callers.
			if(callerType == Constant.CALL_CALLER)
				tv_onShift.setBackgroundResource(R.drawable.square_corner_white_blue_tab_selector);
			else
				tv_onShift.setVisibility(View.GONE);

			tv_selected      = (TextView) findViewById(R.id.tv_selected);
			tv_selected.setTextColor(themeColor);
			if(callerType == Constant.CALL_CALLER){
				// In reported-by mode the Skilled tab is hidden, so Selected becomes the rightmost
				// tab and takes the rounded right corner.
				if(getIntent().hasExtra("INTENT_REPORTED_BY"))
					tv_selected.setBackgroundResource(R.drawable.round_right_corner_white_blue_tab_selector);
				else
					tv_selected.setBackgroundResource(R.drawable.square_corner_white_blue_tab_selector);
			}
			else
				tv_selected.setBackgroundResource(R.drawable.round_right_corner_white_red_tab_selector);
			
			tv_skilled       = (TextView) findViewById(R.id.tv_skilled);
			tv_skilled.setTextColor(themeColor);
			//hide tab in case of "reported by", does not applicable
			if(callerType == Constant.CALL_CALLER && !getIntent().hasExtra("INTENT_REPORTED_BY")){
				tv_skilled.setBackgroundResource(R.drawable.round_right_corner_white_blue_tab_selector);
				// The Skilled tab shows only when skill ids were passed; a null or empty list
				// hides it.
				tv_skilled.setVisibility((skillIdList==null || skillIdList.size()==0)?View.GONE:View.VISIBLE);
			}					
			else
				tv_skilled.setVisibility(View.GONE);

			searchView_ReportedBy = (SearchView) findViewById(R.id.SearchReportedBy);
			searchView_ReportedBy.setQueryHint(Constant.LabelMap.get("PH_SEARCH")); 
			searchView_ReportedBy.setOnClickListener(this);
			// The listener is attached before any data exists, which is why the filters guard
			// against a null reportedByCollections.
			setSearchView();
			tv_all.setText(Constant.LabelMap.get("ALL"));
			tv_onShift.setText(Constant.LabelMap.get("ON_SHIFT"));
			tv_selected.setText(Constant.LabelMap.get("SELECTED"));
			tv_skilled.setText(Constant.LabelMap.get("SKILLED"));
			// The All tab starts highlighted, which matches the initial currentTab of 0.
			tv_all.setSelected(true);
			tv_onShift.setSelected(false);
			tv_selected.setSelected(false);
			tv_skilled.setSelected(false);
			tv_all.setOnClickListener(this);
			tv_onShift.setOnClickListener(this);
			tv_selected.setOnClickListener(this);
			tv_skilled.setOnClickListener(this);

			/** code for custom toolbar **/
			Toolbar toolbar           = (Toolbar) findViewById(R.id.toolbar_reportedBy);
			toolbar.setBackgroundColor(themeColor);
			selectedCount             = (TextView) toolbar.findViewById(R.id.selectedCount);
			selectedCount.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
			backBtnLL                 = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
			selectBtnLL               = (LinearLayout) toolbar.findViewById(R.id.selectBtnLL);

			// The select button is hidden because tapping a row already returns the choice and
			// closes the screen.
			selectBtnLL.setVisibility(View.GONE);

			backBtnLL.setOnClickListener(this);
			/** code for custom toolbar **/

			mProgressDialog = new ProgressDialog(this);
			// The wait dialog cannot be cancelled; it is dismissed by the response listener, the
			// error listener or onDestroy.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage(Constant.LabelMap.get("LBL_WAIT"));

			//method will create the group list to set the department wise
			createGroupList();

			// all staff are fetched unless only service staff were requested
			if(getIntent()!=null && getIntent().hasExtra("INTENT_SERVICE_STAFF_ONLY"))
				getStaffForAssignment(false);
			else
				getStaffForAssignment(true);

			// The group indicator is placed near the right edge; for example, at 1080 px wide and
			// density 2 the bounds are 1080−100=980 to 1080−20=1060.
			DisplayMetrics displayMetrics   = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int width                       = displayMetrics.widthPixels;
			
			/** 
			 * setting the group indicator position with respect to the width of the display
			 */
			expListView = getExpandableListView();
			expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));
			// Row taps are routed to onChildClick below.
			expListView.setOnChildClickListener(this);

			setSelectedCount();

			// setScreenTitle resets the toolbar text after setSelectedCount has written it, so its
			// title is what stays visible.
			setScreenTitle();
		}	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the guard from onCreate on every return to the screen.
		if (EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel
						.getCurrentProperty() == null) {
			finish();
		}
	}

	private void setScreenTitle(){
		// The text is reset first; call callers then get either the reported-by title or the
		// assign-to title.
		selectedCount.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
		if(callerType == Constant.CALL_CALLER){
			if(getIntent().hasExtra("INTENT_REPORTED_BY"))
				selectedCount.setText(Constant.LabelMap.get("TITLE_REPORTED_BY"));
			else
				selectedCount.setText(Constant.LabelMap.get("TITLE_ASSIGN_TO"));
		}
		else
			tv_selected.setBackgroundResource(R.drawable.round_right_corner_white_red_tab_selector);
	}
	
	/**
	 * The boolean argument is passed to setIncluedAllstaff, so true asks the server for all staff.
	 * The request is turned into JSON with Gson and posted to the Users base URL.
	 */
	private void getStaffForAssignment(boolean isServiceStaff) {
		StaffForAssignmentRequest staffForAssignmentRequest = new StaffForAssignmentRequest();
		staffForAssignmentRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(selectedPropertyId)));
		staffForAssignmentRequest.setIncluedAllstaff(isServiceStaff);
		staffForAssignmentRequest.setAllPropertyCallCount(true);
		try {
			mProgressDialog.show();
			JSONObject jobj = new JSONObject(new Gson().toJson(staffForAssignmentRequest));
			mQueue          = CustomVolleyRequestQueue.getInstance(
					getApplicationContext()).getRequestQueue();
			staffModels     = new ArrayList<>();
			// The skill map is read once per fetch and keyed by skill id, in the user's language.
			Map<Integer, Skill> map = DBHelper.getSkillMap(DBAdapter.openDataBase(), selectedPropertyId, 
					EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getLanguageCode());
			CustomJSONArrayRequest jsonArrayRequest = new CustomJSONArrayRequest(
				Request.Method.POST,
				AppPreference.getInstance().getPrefrence("URL_Users") + "Staff/Staff_ForAssignment",
				jobj,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						// The isShowing guard stops a second dismiss when onDestroy has already
						// closed the dialog.
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}

						List<StaffListForAssignment> staffList  = new Gson().fromJson(response.toString(), 
								new TypeToken<List<StaffListForAssignment>>() {
						}.getType());

						// Each server row becomes a StaffModel: its name comes from the local
						// database, and the logged-in flag is stored as the status that the On
						// shift filter reads.
						for (StaffListForAssignment staffListObj : staffList) {
							StaffModel staffModel = new StaffModel();
							staffModel.setId(staffListObj.getStaffId());
							staffModel.setDeptId(staffListObj.getDeptId());
							staffModel.setStatus(staffListObj.getIsLoggedIn());
							staffModel.setServiceStaff(staffListObj.getIsServiceStaff());
							String staffName	= DBHelper.getStaffName(DBAdapter.openDataBase(),""+staffListObj.getStaffId(), selectedPropertyId);
							staffModel.setDescription(staffName);
							List<Skill> skills = new ArrayList<>();
							for(int skillId : staffListObj.getSkills()){
								Skill skill = map.get(skillId);
								// Skill ids missing from the local map are dropped from the staff
								// member's skill list.
								if(skill != null)
									skills.add(skill);
							}
							staffModel.setSkills(skills);
							staffModels.add(staffModel);
						}
						// Groups the staff, computes the skilled ids, then renders through the All
						// filter using the current query.
						createReportedByCollection();	
						createSkilledStaffList(skillIdList);
						setSearchedAllImageTextTicks(searchView_ReportedBy.getQuery().toString());
						Log.d(TAG, response.toString());

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
					}
				});
			// Adding request to request queue
			jsonArrayRequest.setTag(TAG);
			// No caching, a timeout of Constant.TIME_OUT, zero retries and a backoff multiplier of
			// 1, so a failed call is not repeated and only the dialog is dismissed.
			jsonArrayRequest.setShouldCache(false);
			jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1));
			mQueue.add(jsonArrayRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy() {
		// Closes the dialog and cancels pending requests tagged TAG, so that no response callback
		// reaches a destroyed activity.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		if (mQueue != null) {
			mQueue.cancelAll(TAG);
		}
		super.onDestroy();
	}

	private void setSelectedCount() {
		// A non-zero department id in the incoming model is taken to mean a staff member is
		// already chosen, which shows "1" with the selected label.
		if (selectedReportedBy.getDeptId() != 0) {
			selectedCount.setText("1 "+ Constant.LabelMap.get("TITLE_SELECTED"));
		} else
			selectedCount.setText(Constant.LabelMap.get("CMB_DEF_SELECT_STAFF"));
	}

	private void setSearchView() {
		searchView_ReportedBy.setOnQueryTextListener(
				new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextSubmit(String query) {					
						// Returning false leaves submit handling to SearchView; filtering happens
						// on every text change instead.
						return false;
					}

					@Override
					public boolean onQueryTextChange(String query) {
						// Sends the new text to the filter of the current tab.
						if(currentTab == ALL_TAB)
							setSearchedAllImageTextTicks(query);
						else if(currentTab == ON_SHIFT_TAB)
							setSearchedOnShiftImageTextTicks(query);
						else if(currentTab == SELECTED_TAB)
							setSearchedSelectedImageTextTicks(query);
						else 
							setSearchedSkilledImageTextTicks(query);
						return true;
					}
				});
	}

	private void setDescriptionExpandListAdapter(
			List<DepartmentModel> departmentModels,
			Map<DepartmentModel, List<StaffModel>> reportedByCollections) {
		// Sorts the caller's new list in place by description, using case-sensitive String order.
		Collections.sort(departmentModels, new Comparator<DepartmentModel>() {
			@Override
			public int compare(DepartmentModel item1,
					DepartmentModel item2) {
				return item1.getDescription().compareTo(
						item2.getDescription());
			}
		});

		/**
		 * in the case of the update when controller is available
		 */
		if (expListAdapter != null) {
			// the 3rd parameter is for the tracking the updation is from search or not
			// the user can reach here when they
			// 1) enter a new search text (search editext)
			// 2) change the tab (all/on shift tab) change the dataset
			boolean isSearch = true;
			// isSearch is false only when the tab is not Selected and the query is empty; for
			// example, All with "" gives false, and Selected with "" gives true.
			if(currentTab!=SELECTED_TAB
					&& ("").equalsIgnoreCase(searchView_ReportedBy.getQuery().toString()))
				isSearch = false;
			expListAdapter.setAdapterContent(departmentModels, reportedByCollections, isSearch);
			expListAdapter.notifyDataSetChanged();

		} else {
			// The adapter is created on the first render only; later renders replace its content.
			expListAdapter = new ExpListOnShiftTickAdapter(this,
					departmentModels, reportedByCollections,themeColor);
			expListView.setAdapter(expListAdapter);
		}
	}

	/**
	 * Keeps staff whose name contains the query, ignoring case, where an empty query matches
	 * everyone. A row passes when (showNonServiceStaff or it is service staff) and (not
	 * hideDisabledStaff or its account is enabled). For example, a call caller outside reported-by
	 * mode sees only enabled service staff.
	 */
	private void setSearchedAllImageTextTicks(String newText) {
		List<DepartmentModel> searchedDepartmentModels = new ArrayList<>();
		Map<DepartmentModel, List<StaffModel>> searchedReportedBy = new HashMap<>();
		try {
			// reportedByCollections is not null-checked here; if it is still null, the catch block
			// leaves both results empty.
			for (Map.Entry<DepartmentModel, List<StaffModel>> dept : reportedByCollections
					.entrySet()) {

				List<StaffModel> childList = dept.getValue();
				List<StaffModel> searchedStaffList = new ArrayList<>();
				for (StaffModel staff : childList) {
					if (staff.getDescription().toLowerCase()
							.contains(newText.toLowerCase())
							) {
						if(showNonServiceStaff){
							if(hideDisabledStaff){
								if(!staff.isAccountDisabled()){
									searchedStaffList.add(staff);
								}
							}
							else
								searchedStaffList.add(staff);
						}
						else if (staff.isServiceStaff()){
							if(hideDisabledStaff){
								if(!staff.isAccountDisabled()){
									searchedStaffList.add(staff);
								}
							}
							else
								searchedStaffList.add(staff);
						}
					}
				}
				// Departments left with no matching staff are not shown.
				if (searchedStaffList.size() > 0) {
					searchedReportedBy.put(dept.getKey(), searchedStaffList);
				}
			}
			// The HashMap key order is arbitrary; setDescriptionExpandListAdapter sorts the list
			// by description.
			searchedDepartmentModels.addAll(searchedReportedBy.keySet());

		} catch (Exception e) {
			e.printStackTrace();
		}
		setDescriptionExpandListAdapter(searchedDepartmentModels,
				searchedReportedBy);
	}

	/**
	 * Applies the same name, service and disabled rules as the All filter, and also requires
	 * isStatus, the logged-in flag from the server.
	 */
	private void setSearchedOnShiftImageTextTicks(String newText) {
		List<DepartmentModel> searchedDepartmentModels = new ArrayList<>();
		Map<DepartmentModel, List<StaffModel>> searchedTicketList = new HashMap<>();

		// Switching tabs before the response arrives would find a null map, so an empty one is put
		// in its place.
		if(reportedByCollections==null)
			reportedByCollections = new LinkedHashMap<>();
		for (Map.Entry<DepartmentModel, List<StaffModel>> dept : reportedByCollections
				.entrySet()) {
			List<StaffModel> StaffList = dept.getValue();
			List<StaffModel> searchedStaffList = new ArrayList<>();
			for (StaffModel staff : StaffList) {
				if (staff.getDescription().toLowerCase().contains(newText.toLowerCase())
						&& staff.isStatus()) {
					if(showNonServiceStaff){
						if(hideDisabledStaff){
							if(!staff.isAccountDisabled()){
								searchedStaffList.add(staff);
							}
						}
						else // in this case don't consider disable account
							searchedStaffList.add(staff);
					}
					else if (staff.isServiceStaff()){
						if(hideDisabledStaff){
							if(!staff.isAccountDisabled()){
								searchedStaffList.add(staff);
							}
						}
						else // in this case don't consider disable account
							searchedStaffList.add(staff);
					}
				}
			}
			if (searchedStaffList.size() > 0) {
				searchedTicketList.put(dept.getKey(), searchedStaffList);
			}
		}
		searchedDepartmentModels.addAll(searchedTicketList.keySet());

		setDescriptionExpandListAdapter(searchedDepartmentModels,
				searchedTicketList);
	}

	/**
	 * Keeps only the staff whose id equals the preselected staff id, subject to the name query;
	 * the service and disabled rules do not apply here.
	 */
	private void setSearchedSelectedImageTextTicks(String newText) {
		List<DepartmentModel> searchedDepartmentModels = new ArrayList<>();
		Map<DepartmentModel, List<StaffModel>> searchedTicketList = new HashMap<>();

		if(reportedByCollections==null)
			reportedByCollections = new LinkedHashMap<>();
		for (Map.Entry<DepartmentModel, List<StaffModel>> dept : reportedByCollections
				.entrySet()) {
			List<StaffModel> StaffList = dept.getValue();
			List<StaffModel> searchedStaffList = new ArrayList<>();
			for (StaffModel staff : StaffList) {
				if (staff.getDescription().toLowerCase().contains(newText.toLowerCase())
						&& staff.getId() == selectedReportedBy.getStaffId()) {
					searchedStaffList.add(staff);
				}
			}
			if (searchedStaffList.size() > 0) {
				searchedTicketList.put(dept.getKey(), searchedStaffList);
			}
		}
		searchedDepartmentModels.addAll(searchedTicketList.keySet());

		setDescriptionExpandListAdapter(searchedDepartmentModels,
				searchedTicketList);
	}

	/**
	 * Keeps staff whose id string appears in skillStaffIdList and who pass the same service and
	 * disabled rules; an empty or null list yields no rows.
	 */
	private void setSearchedSkilledImageTextTicks(String newText) {
		List<DepartmentModel> searchedDepartmentModels = new ArrayList<>();
		Map<DepartmentModel, List<StaffModel>> searchedTicketList = new HashMap<>();

		if(reportedByCollections==null)
			reportedByCollections = new LinkedHashMap<>();
		for (Map.Entry<DepartmentModel, List<StaffModel>> dept : reportedByCollections
				.entrySet()) {
			List<StaffModel> StaffList = dept.getValue();
			List<StaffModel> searchedStaffList = new ArrayList<>();
			for (StaffModel staff : StaffList) {
				if (staff.getDescription().toLowerCase().contains(newText.toLowerCase())) {
					if(skillStaffIdList!=null && skillStaffIdList.size()>0){
						for (String staffId : skillStaffIdList) {
							// skillStaffIdList holds no duplicates, so each staff member is added
							// at most once.
							if (Integer.toString(staff.getId()).equals(staffId)) {
								if(showNonServiceStaff){
									if(hideDisabledStaff){
										if(!staff.isAccountDisabled()){
											searchedStaffList.add(staff);
										}
									}
									else // in this case don't consider disable account
										searchedStaffList.add(staff);
								}
								else if (staff.isServiceStaff()){
									if(hideDisabledStaff){
										if(!staff.isAccountDisabled()){
											searchedStaffList.add(staff);
										}
									}
									else // in this case don't consider disable account
										searchedStaffList.add(staff);
								}
							}
						}
					}

				}
			}
			if (searchedStaffList.size() > 0) {
				searchedTicketList.put(dept.getKey(), searchedStaffList);
			}
		}
		searchedDepartmentModels.addAll(searchedTicketList.keySet());

		setDescriptionExpandListAdapter(searchedDepartmentModels,
				searchedTicketList);
	}




	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// Tapping the row that is already selected returns an empty StaffDepartmentModel, which
		// clears the choice.
		StaffModel childModel=(StaffModel)expListAdapter.getChild(groupPosition, childPosition);
		if(childModel.isSelected()){
			setResult(Activity.RESULT_OK, new Intent().putExtra("STAFF_DEPARTMENT", new StaffDepartmentModel()));
			finish();
		}else{
			/** on selecting just end this activity **/
			selectedReportedBy.setStaffId(childModel.getId());
			selectedReportedBy.setDeptId(childModel.getDeptId());
			selectedReportedBy.setIsLogin(childModel.isStatus());
			selectedReportedBy.setStaffName(childModel.getDescription());
			setResult(Activity.RESULT_OK, new Intent().putExtra("STAFF_DEPARTMENT", selectedReportedBy));
			finish();
		}

		// Returning true marks the click as handled.
		return true;
	}

	/** Change DPI values to PX values based on the device resolution **/
	public int GetPixelFromDips(float pixels) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	private void createGroupList() {
		// Uses the database to turn the property id into the department groups.
		departmentModels = DBHelper.getDepartmentList(DBAdapter.openDataBase(),selectedPropertyId);
	}

	/**
	 * For each department, collects the staff whose dept id matches, and flags the preselected
	 * staff id. Departments without staff get an empty list, and staff whose department is not in
	 * the list are left out.
	 */
	private void createReportedByCollection() {
		reportedByCollections = new LinkedHashMap<>();
		List<StaffModel> ticketModel;
		for (DepartmentModel staffDepartmentModel : departmentModels) {
			ticketModel = new ArrayList<>();
			for (StaffModel dept : staffModels) {
				if (staffDepartmentModel.getId() == dept.getDeptId()) {
					ticketModel.add(dept);
					if(dept.getId() == selectedReportedBy.getStaffId()){
						dept.setIsSelected(true);
					}
				}
			}
			reportedByCollections.put(staffDepartmentModel, ticketModel);
		}
	}

	/**
	 *  build the list of staff which exist in this list and has skill from this skill list
	 * @param skillIds -> list of skill id 
	 */
	private void createSkilledStaffList(List<String> skillIds) {
		// Compares skill ids as strings; for example, skill 7 matches only if "7" is in skillIds.
		// The first matching skill adds the staff id and stops that staff member's skill scan.
		skillStaffIdList = new ArrayList<>();
		try {
			if(skillIds!=null && skillIds.size()>0 && staffModels!=null){
				for(StaffModel staffModel : staffModels){
					if(staffModel.getSkills()!=null)
						for(Skill skill : staffModel.getSkills()){
							if(skillIds.contains(skill.getId()+"")){
								if(!skillStaffIdList.contains(staffModel.getId()+"")){
									skillStaffIdList.add(staffModel.getId()+"");
									break;
								}
							}
						}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		// A tab click highlights that tab and reruns its filter.
		if(view == tv_all){
			setTextViewTabColor(tv_all);
		}
		else if(view == tv_onShift){
			setTextViewTabColor(tv_onShift);
		}
		else if(view == tv_selected){
			setTextViewTabColor(tv_selected);
		}
		else if(view == tv_skilled){
			setTextViewTabColor(tv_skilled);
		}

		else if(view == backBtnLL){
			// Back closes the keyboard and finishes without calling setResult, so the caller
			// receives RESULT_CANCELED.
			hideKeyboard();
			finish();
		}
		else if(view == searchView_ReportedBy){
			// A tap anywhere on the search view expands it for typing.
			searchView_ReportedBy.setIconified(false);
		}
	}

	private void hideKeyboard(){
        if(searchView_ReportedBy!=null){
            // Uses the search view's window token to close the soft keyboard.
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchView_ReportedBy.getWindowToken(), 0);
        }
    }
	
	private void setTextViewTabColor(TextView view){
		// Each of the four tabs is checked in turn: the clicked one turns white, sets currentTab
		// and reruns its filter with the current query, and every other tab goes back to the theme
		// colour.
		if(view == tv_all){
			currentTab = ALL_TAB;
			tv_all.setTextColor(getResources().getColor(R.color.white));
			tv_all.setSelected(true);
			setSearchedAllImageTextTicks(searchView_ReportedBy.getQuery().toString());
		} 
		else{
			tv_all.setTextColor(themeColor);
			tv_all.setSelected(false);
		}

		if(view == tv_onShift){
			currentTab = ON_SHIFT_TAB;
			tv_onShift.setTextColor(getResources().getColor(R.color.white));
			tv_onShift.setSelected(true);
			setSearchedOnShiftImageTextTicks(searchView_ReportedBy.getQuery().toString());
		} 
		else{
			tv_onShift.setTextColor(themeColor);
			tv_onShift.setSelected(false);
		}

		if(view == tv_selected){
			currentTab = SELECTED_TAB;
			tv_selected.setTextColor(getResources().getColor(R.color.white));
			tv_selected.setSelected(true);
			setSearchedSelectedImageTextTicks(searchView_ReportedBy.getQuery().toString());
		} 
		else{
			tv_selected.setTextColor(themeColor);
			tv_selected.setSelected(false);

		}

		if(view == tv_skilled){
			currentTab = SKILLED_TAB;
			tv_skilled.setTextColor(getResources().getColor(R.color.white));
			tv_skilled.setSelected(true);
			setSearchedSkilledImageTextTicks(searchView_ReportedBy.getQuery().toString());
		} 
		else{
			tv_skilled.setTextColor(themeColor);
			tv_skilled.setSelected(false);
		}
	}

}
