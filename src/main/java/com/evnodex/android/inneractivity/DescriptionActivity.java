/*
 * Lets the user pick one or more call or glitch descriptions, grouped by category, and returns the
 * picks to the calling screen in a result intent. onCreate reads the already chosen map and the
 * caller type from the intent, then loads categories and descriptions for the chosen property from
 * the local database. It flags quick and preselected items and builds descriptionCollections, the
 * master map from category to descriptions. Each of the four tabs and the search box builds a
 * filtered copy of that map and hands it to one shared adapter, while child taps add to or remove
 * from selectedDescriptionList. The Recent tab fetches recent job ids from a remote service, then
 * flags the matching descriptions read from the database.
 */
package com.evnodex.android.inneractivity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ExpListDescriptionAdapter;
import com.evnodex.android.apirequest.RecentCallRequest;
import com.evnodex.android.apiresponse.PropertyRecentDescriptionModel;
import com.evnodex.android.apiresponse.RecentCallResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.CallCategorieModel;
import com.evnodex.android.model.CallDescriptionModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DescriptionActivity extends ExpandableListActivity implements View.OnClickListener,
		ExpandableListView.OnChildClickListener {
	/**
	 * Tag set on the recent-jobs request so onDestroy can cancel it through the queue.
	 */
	private static final Object TAG = "DescriptionActivity";
	/**
	 * Categories for the selected property, read from categoryTable; createCollection iterates
	 * them, and onChildClick searches them to find a description's category.
	 */
	private List<CallCategorieModel> callCategorieModels;
	/**
	 * Flat list of every description for the property; quick and recent flags are set on these
	 * same objects, so every filtered view sees them.
	 */
	private List<CallDescriptionModel> callDescriptionModels;
	/**
	 * Master map from category to its descriptions, in database category order, which every tab
	 * filter reads from and none of them modifies.
	 */
	private Map<CallCategorieModel, List<CallDescriptionModel>> descriptionCollections;
	/**
	 * Current picks keyed by category, received through the intent and returned in the result;
	 * each list holds at least one item, because emptied categories are removed.
	 */
	private Map<CallCategorieModel, List<CallDescriptionModel>> selectedDescriptionList;
	/**
	 * Recent description ids from the server; an empty list means not yet fetched, which is what
	 * makes the Recent tab ask the server.
	 */
	private List<Integer> recentDescriptions;
	private ExpListDescriptionAdapter expListAdapter;
	private ExpandableListView expListView;
	private SearchView searchView_Description;
	private ProgressDialog mProgressDialog;
	private RequestQueue mQueue;
	private String selectedPropertyId;
	private LinearLayout backBtnLL;
	private TextView selectedCount, submit_text;
	private TextView allTab;
	private TextView quickTab;
	private TextView recentTab;
	private TextView selectedTab;
	private int themeColor;
	private int callerType;
	private int currentTab = 0; /*
	 * Constant mapped with tab type (All/Quick/Recent/Selected) 0 for All,
	 * 1 for Quick, 2 for Recent and 3 for Selected only
	 */
	private final int ALL_TAB = 0;
	private final int QUICK_TAB = 1;
	private final int RECENT_TAB = 2;
	private final int SELECTED_TAB = 3;
	/**
	 * Database table names, chosen in onCreate by caller type so the same screen serves both call
	 * and glitch descriptions.
	 */
	private String categoryTable = "", descriptionTable = "";
	private final String MULTIPLE = "+";
	/**
	 * Upper bound on picks in multi-select mode; onChildClick refuses a new pick once the total
	 * across categories reaches it.
	 */
	private final int MAX_SELECTION_SIZE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stops before setContentView when the app-wide settings, user or current property are
		// missing, since later steps read the user id and property list from them.
		super.onCreate(savedInstanceState);
		if (EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_description);

		// The map of earlier picks is read before the collection is built, so createCollection can
		// tick those items.
		selectedDescriptionList = (Map<CallCategorieModel, List<CallDescriptionModel>>) getIntent()
				.getSerializableExtra("DESCRIPTION_LIST");
		callerType = getIntent().getIntExtra("CALLER_TYPE", 0);
		// Caller type picks the theme color and both table names; any value other than CALL_CALLER
		// is treated as glitch.
		if (callerType == Constant.CALL_CALLER) {
			themeColor = getResources().getColor(R.color.call_theme_color);
			categoryTable = DBHelper.DBCallCategory;
			descriptionTable = DBHelper.DBCallDescription;
		} else {
			themeColor = getResources().getColor(R.color.glitch_theme_color);
			categoryTable = DBHelper.DBGlitchCategory;
			descriptionTable = DBHelper.DBGlitchDescription;
		}

		// The stored default property is used unless the intent supplies a property id, which
		// takes priority.
		selectedPropertyId = AppPreference.getInstance().getPrefrence("key_default_selected_property");
		if (getIntent() != null && getIntent().hasExtra("INTENT_DATA_PROP_ID")) {
			selectedPropertyId = getIntent().getStringExtra("INTENT_DATA_PROP_ID");
		}

		// Status bar color and recents-screen task color follow the theme; these calls need API 21
		// or higher.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(themeColor);

			ActivityManager.TaskDescription tDesc = new ActivityManager.TaskDescription(
					getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(),
					R.drawable.app_icon), themeColor);
			setTaskDescription(tDesc);
		}

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(Constant.LabelMap.get("LBL_WAIT"));
		recentDescriptions = new ArrayList<>();

		allTab = findViewById(R.id.allTab);
		if (callerType == Constant.CALL_CALLER)
			allTab.setBackgroundResource(R.drawable.round_left_corner_white_blue_tab_selector);
		else
			allTab.setBackgroundResource(R.drawable.round_left_corner_white_red_tab_selector);

		quickTab = findViewById(R.id.quickTab);
		quickTab.setTextColor(themeColor);
		// For glitch callers the Quick and Recent tabs are hidden, leaving only All and Selected.
		if (callerType == Constant.CALL_CALLER)
			quickTab.setBackgroundResource(R.drawable.square_corner_white_blue_tab_selector);
		else {
			quickTab.setBackgroundResource(R.drawable.square_corner_white_red_tab_selector);
			quickTab.setVisibility(View.GONE);
		}

		// Hides Quick when Utils.isActionAllowed rejects a key made from the property id, 0 and
		// the user id; setQuickDescriptions can also hide it later.
		if (!Utils.isActionAllowed("CREG_QCK_CREG_" + selectedPropertyId + "_"
				+ 0 + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
			quickTab.setVisibility(View.GONE);
		}

		recentTab = findViewById(R.id.recentTab);
		recentTab.setTextColor(themeColor);
		if (callerType == Constant.CALL_CALLER)
			recentTab.setBackgroundResource(R.drawable.square_corner_white_blue_tab_selector);
		else {
			recentTab.setBackgroundResource(R.drawable.square_corner_white_red_tab_selector);
			recentTab.setVisibility(View.GONE);
		}
		selectedTab = findViewById(R.id.selectedTab);
		selectedTab.setTextColor(themeColor);

		if (callerType == Constant.CALL_CALLER)
			selectedTab.setBackgroundResource(R.drawable.round_right_corner_white_blue_tab_selector);
		else
			selectedTab.setBackgroundResource(R.drawable.round_right_corner_white_red_tab_selector);

		searchView_Description = findViewById(R.id.SearchDescription);
		searchView_Description.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
		searchView_Description.setOnClickListener(this);
		setSearchView();

		allTab.setText(Constant.LabelMap.get("ALL"));
		quickTab.setText(Constant.LabelMap.get("QUICK"));
		recentTab.setText(Constant.LabelMap.get("RECENT"));
		selectedTab.setText(Constant.LabelMap.get("TITLE_SELECTED"));

		// All is the initial tab, matching currentTab's initial value of ALL_TAB.
		allTab.setSelected(true);
		quickTab.setSelected(false);
		recentTab.setSelected(false);
		selectedTab.setSelected(false);

		allTab.setOnClickListener(this);
		quickTab.setOnClickListener(this);
		recentTab.setOnClickListener(this);
		selectedTab.setOnClickListener(this);

		Toolbar toolbar = findViewById(R.id.toolbar_description);
		toolbar.setBackgroundColor(themeColor);
		backBtnLL = toolbar.findViewById(R.id.backBtnLL);
		selectedCount = toolbar.findViewById(R.id.selectedCount);
		selectedCount.setVisibility(View.VISIBLE);

		submit_text = toolbar.findViewById(R.id.submit_text);
		selectedCount.setText(Constant.LabelMap.get("TITLE_DESCR"));

		backBtnLL.setOnClickListener(this);
		submit_text.setOnClickListener(this);
		submit_text.setVisibility(View.VISIBLE);
		// "+" marks single-pick mode, in which one tap returns at once; with two or more earlier
		// picks the screen opens in multi-select mode, labelled with the done text. For example,
		// one earlier pick gives "+", three give done.
		if (getSelectedDescriptionSize() > 1) {
			submit_text.setText(Constant.LabelMap.get("BTN_DONE"));
			submit_text.setTextSize(17f);
		} else {
			submit_text.setText("+");
			submit_text.setTextSize(30f);
		}

		// Categories must be loaded before createCollection, which groups descriptions under them.
		createGroupList();
		createCollection();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// expListView must be assigned before the first filter call, because the first call to
		// setDescriptionExpandListAdapter attaches the new adapter to it.
		expListView = getExpandableListView();
		// Puts the group indicator near the right edge; on a 1080-pixel screen at density 2 the
		// bounds come to 980 and 1060.
		expListView.setIndicatorBounds(width - GetPixelFromDips(50), width - GetPixelFromDips(10));

		setSearchedAllTextViewTicks(searchView_Description.getQuery().toString());
		expListView.setOnChildClickListener(this);
		setSelectedCount();
	}

	/**
	 * Counts picks across all categories; for example, {A: [x, y], B: [z]} gives 3.
	 */
	private int getSelectedDescriptionSize() {
		int size = 0;
		for (List<CallDescriptionModel> descriptionModels : selectedDescriptionList.values()) {
			size += descriptionModels.size();
		}
		return size;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
								int childPosition, long id) {
		// The adapter returns the model held in descriptionCollections, so flag changes made here
		// show in every tab.
		final CallDescriptionModel selectedModel = (CallDescriptionModel) expListAdapter.getChild(
				groupPosition, childPosition);

		// Single-pick mode: the tapped item replaces any earlier pick and the screen closes at
		// once with the result.
		if ("+".equalsIgnoreCase(submit_text.getText().toString())) {
			if (selectedDescriptionList.size() > 0) {
				// Compares with the first item of the first category; tapping the item already
				// picked clears the selection and returns an empty map.
				if (selectedDescriptionList.values().iterator().next().iterator().next().getId() == selectedModel
						.getId()) {
					selectedDescriptionList.clear();
				} else {
					selectedDescriptionList.clear();
					// Stores the item under its category found by id; if no category matches, the
					// map stays empty.
					for (CallCategorieModel categoryModel : callCategorieModels) {
						if (categoryModel.getId() == selectedModel.getCategoryId()) {
							List<CallDescriptionModel> descriptionModelList = new LinkedList<>();
							descriptionModelList.add(selectedModel);
							selectedDescriptionList.put(categoryModel, descriptionModelList);
							break;
						}
					}
				}
			} else {
				selectedDescriptionList.clear();
				for (CallCategorieModel categoryModel : callCategorieModels) {
					if (categoryModel.getId() == selectedModel.getCategoryId()) {
						List<CallDescriptionModel> descriptionModelList = new LinkedList<>();
						descriptionModelList.add(selectedModel);
						selectedDescriptionList.put(categoryModel, descriptionModelList);
						break;
					}
				}
			}

			// The cast requires the map from the intent to be a HashMap, otherwise it throws
			// ClassCastException.
			setResult(Activity.RESULT_OK, new Intent().putExtra("DESCRIPTION_LIST",
					(HashMap<CallCategorieModel, List<CallDescriptionModel>>) selectedDescriptionList));
			finish();
		} else {
			if (!selectedModel.isSelected()) {
				// A sixth pick is refused with a warning and the item stays unticked, because the
				// limit is checked before the flag is set.
				if (getSelectedDescriptionSize() >= MAX_SELECTION_SIZE) {
					Utils.showDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("MSG_MORETHAN") + " " + MAX_SELECTION_SIZE, this);
					return true;
				}
				selectedModel.setIsSelected(true);
				for (CallCategorieModel categoryModel : callCategorieModels) {
					if (categoryModel.getId() == selectedModel.getCategoryId()) {
						// Appends to the category's list if it already has picks, otherwise starts
						// a new list for it.
						if (selectedDescriptionList.containsKey(categoryModel)) {
							selectedDescriptionList.get(categoryModel).add(selectedModel);
						} else {
							List<CallDescriptionModel> descriptionModelList = new LinkedList<>();
							descriptionModelList.add(selectedModel);
							selectedDescriptionList.put(categoryModel, descriptionModelList);
						}
						break;
					}
				}
			} else {
				selectedModel.setIsSelected(false);
				// Explicit iterators let matching items, and then emptied categories, be removed
				// while looping without a ConcurrentModificationException; every copy of the id is
				// removed across all categories.
				final Iterator<Map.Entry<CallCategorieModel, List<CallDescriptionModel>>> it = selectedDescriptionList.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<CallCategorieModel, List<CallDescriptionModel>> categoryModelListEntry = it.next();
					Iterator<CallDescriptionModel> iterator = categoryModelListEntry.getValue().iterator();
					while (iterator.hasNext()) {
						CallDescriptionModel listItem = iterator.next();
						if (listItem.getId() == selectedModel.getId()) {
							iterator.remove();
						}
					}
					if (categoryModelListEntry.getValue().size() == 0) {
						it.remove();
					}
				}

			}
			// Redraws the current tab with the current query so ticks match the new flags; for
			// glitch callers only All and Selected can be current, because the other tabs are
			// hidden.
			if (callerType == Constant.CALL_CALLER) {
				if (currentTab == ALL_TAB) {
					setSearchedAllTextViewTicks(searchView_Description.getQuery().toString());
				} else if (currentTab == QUICK_TAB) {
					setSearchedQuickTextViewTicks(searchView_Description.getQuery().toString());
				} else if (currentTab == RECENT_TAB) {
					setSearchedRecentTextViewTicks(searchView_Description.getQuery().toString());
				} else {
					setSearchedSelectedTextViewTicks(searchView_Description.getQuery().toString());
				}
				setSelectedCount();
			} else {
				if (currentTab == ALL_TAB)
					setSearchedAllTextViewTicks(searchView_Description.getQuery().toString());
				else {
					setSearchedSelectedTextViewTicks(searchView_Description.getQuery().toString());
				}
				setSelectedCount();
			}

		}
		return true;
	}

	/**
	 * The toolbar shows "N selected" while anything is picked and the plain title when nothing is.
	 */
	private void setSelectedCount() {
		if (getSelectedDescriptionSize() > 0)
			selectedCount.setText(getSelectedDescriptionSize() + " " + Constant.LabelMap.get("SELECTED"));
		else
			selectedCount.setText(Constant.LabelMap.get("TITLE_DESCR"));
	}

	/**
	 * Case-insensitive substring filter over all descriptions; an empty query matches every item,
	 * and categories with no match are left out. Any exception is printed and the list stays as it
	 * was.
	 */
	private void setSearchedAllTextViewTicks(String searchText) {
		List<CallCategorieModel> headerList = new ArrayList<CallCategorieModel>();
		Map<CallCategorieModel, List<CallDescriptionModel>> callDescription = new HashMap<>();

		try {
			Iterator<Map.Entry<CallCategorieModel, List<CallDescriptionModel>>> itemList = descriptionCollections
					.entrySet().iterator();
			while (itemList.hasNext()) {
				Map.Entry<CallCategorieModel, List<CallDescriptionModel>> item = itemList.next();
				List<CallDescriptionModel> descriptionArray = item.getValue();
				List<CallDescriptionModel> array = new ArrayList<CallDescriptionModel>();
				for (CallDescriptionModel description : descriptionArray) {
					if (description.getDescription().toLowerCase()
							.contains(searchText.toLowerCase())) {
						array.add(description);
					}
				}

				// adding entry in searched list
				if (array.size() > 0) {
					callDescription.put(item.getKey(), array);
				}
			}

			headerList.addAll(callDescription.keySet());
			setDescriptionExpandListAdapter(headerList, callDescription);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same filter as the All tab, but keeps only items flagged quick by setQuickDescriptions.
	 */
	private void setSearchedQuickTextViewTicks(String searchText) {
		List<CallCategorieModel> headerList = new ArrayList<CallCategorieModel>();
		Map<CallCategorieModel, List<CallDescriptionModel>> callDescription = new HashMap<>();

		try {
			Iterator<Map.Entry<CallCategorieModel, List<CallDescriptionModel>>> itemList = descriptionCollections
					.entrySet().iterator();
			while (itemList.hasNext()) {
				Map.Entry<CallCategorieModel, List<CallDescriptionModel>> item = itemList.next();
				List<CallDescriptionModel> descriptionArray = item.getValue();
				List<CallDescriptionModel> array = new ArrayList<CallDescriptionModel>();
				for (CallDescriptionModel description : descriptionArray) {
					if (description.getDescription().toLowerCase()
							.contains(searchText.toLowerCase()) && description.isQuick()) {
						array.add(description);
					}
				}

				// adding entry in searched list
				if (array.size() > 0) {
					callDescription.put(item.getKey(), array);
				}
			}

			headerList.addAll(callDescription.keySet());
			setDescriptionExpandListAdapter(headerList, callDescription);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same filter, keeping only items flagged recent; nothing matches until the server ids have
	 * been applied.
	 */
	private void setSearchedRecentTextViewTicks(String searchText) {
		List<CallCategorieModel> headerList = new ArrayList<CallCategorieModel>();
		Map<CallCategorieModel, List<CallDescriptionModel>> callDescription = new HashMap<>();

		try {
			Iterator<Map.Entry<CallCategorieModel, List<CallDescriptionModel>>> itemList = descriptionCollections
					.entrySet().iterator();
			while (itemList.hasNext()) {
				Map.Entry<CallCategorieModel, List<CallDescriptionModel>> item = itemList.next();
				List<CallDescriptionModel> descriptionArray = item.getValue();
				List<CallDescriptionModel> array = new ArrayList<>();
				for (CallDescriptionModel description : descriptionArray) {
					if (description.getDescription().toLowerCase()
							.contains(searchText.toLowerCase()) && description.isRecent()) {
						array.add(description);
					}
				}

				// adding entry in searched list
				if (array.size() > 0) {
					callDescription.put(item.getKey(), array);
				}
			}

			headerList.addAll(callDescription.keySet());
			setDescriptionExpandListAdapter(headerList, callDescription);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same filter, keeping only items whose selected flag is set, so the tab follows taps made on
	 * any other tab.
	 */
	private void setSearchedSelectedTextViewTicks(String searchText) {
		List<CallCategorieModel> headerList = new ArrayList<>();
		Map<CallCategorieModel, List<CallDescriptionModel>> callDescription = new HashMap<>();

		try {
			Iterator<Map.Entry<CallCategorieModel, List<CallDescriptionModel>>> itemList = descriptionCollections
					.entrySet().iterator();
			while (itemList.hasNext()) {
				Map.Entry<CallCategorieModel, List<CallDescriptionModel>> item = itemList.next();
				List<CallDescriptionModel> descriptionArray = item.getValue();
				List<CallDescriptionModel> array = new ArrayList<>();
				for (CallDescriptionModel description : descriptionArray) {
					if (description.getDescription().toLowerCase()
							.contains(searchText.toLowerCase()) && description.isSelected()) {
						array.add(description);
					}
				}

				// adding entry in searched list
				if (array.size() > 0) {
					callDescription.put(item.getKey(), array);
				}
			}

			headerList.addAll(callDescription.keySet());
			setDescriptionExpandListAdapter(headerList, callDescription);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The header list comes from a HashMap key set in no fixed order, so it is sorted here by
	 * lowercase category description before display.
	 */
	private void setDescriptionExpandListAdapter(List<CallCategorieModel> headerList,
												 Map<CallCategorieModel, List<CallDescriptionModel>> categoryMap) {
		try {
			Collections.sort(headerList, new Comparator<CallCategorieModel>() {
				@Override
				public int compare(CallCategorieModel lhs, CallCategorieModel rhs) {
					return lhs.getDescription().toLowerCase()
							.compareTo(rhs.getDescription().toLowerCase());
				}
			});

			// The first call creates the adapter and attaches it, and later calls refill it and
			// notify it.
			if (expListAdapter != null) {
				// The flag is false only on a non-Selected tab with an empty query and true
				// otherwise; the adapter decides what it does with it.
				if (currentTab != SELECTED_TAB
						&& "".equalsIgnoreCase(searchView_Description.getQuery().toString())) {

					expListAdapter.setAdapterContent(headerList, categoryMap, false);
				} else {
					expListAdapter.setAdapterContent(headerList, categoryMap, true);
				}

				expListAdapter.notifyDataSetChanged();

			} else {
				expListAdapter = new ExpListDescriptionAdapter(this, headerList, categoryMap,
						themeColor);
				expListView.setAdapter(expListAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setSearchView() {
		// Filters again on every keystroke with the new text for whichever tab is current; submit
		// returns false, so the SearchView's default handling applies.
		searchView_Description.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (currentTab == ALL_TAB) {
					setSearchedAllTextViewTicks(newText);
				} else if (currentTab == QUICK_TAB) {
					setSearchedQuickTextViewTicks(newText);
				} else if (currentTab == RECENT_TAB) {
					setSearchedRecentTextViewTicks(newText);
				} else {
					setSearchedSelectedTextViewTicks(newText);
				}
				return true;
			}

		});
	}

	/**
	 * Converts dp to pixels, rounding to nearest; at density 1.5, 50 dp gives 75.5 and then 75,
	 * and 10 dp gives 15.
	 */
	public int GetPixelFromDips(float pixels) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (pixels * scale + 0.5f);
	}

	private void createGroupList() {
		// Uses the database handle from DBAdapter; the table depends on caller type.
		SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
		callCategorieModels = DBHelper.getCategoryList(sqLiteDatabase, selectedPropertyId, categoryTable);
	}

	private void createCollection() {
		SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
		// Quick flags are set on the flat list before grouping, and the grouped lists hold the
		// same objects, so the flags carry over.
		callDescriptionModels = DBHelper.getDescriptionList(sqLiteDatabase, selectedPropertyId,
				descriptionTable);
		setQuickDescriptions();
		descriptionCollections = new LinkedHashMap<>();
		// Each description is put under the category whose id matches its category id; a
		// description matching no category is left out.
		for (final CallCategorieModel model : callCategorieModels) {
			List<CallDescriptionModel> fetchedDescriptions = new ArrayList<CallDescriptionModel>();
			for (CallDescriptionModel descriptionModel : callDescriptionModels) {
				if (model.getId() == descriptionModel.getCategoryId()) {
					fetchedDescriptions.add(descriptionModel);
					// Earlier picks are matched by id rather than by reference, because they
					// arrive through the intent; the labelled break stops scanning after the first
					// match.
					allOuterloop:
					for (List<CallDescriptionModel> preSelected : selectedDescriptionList.values()) {
						for (CallDescriptionModel callDescriptionModel : preSelected) {
							if (descriptionModel.getId() == callDescriptionModel.getId()) {
								descriptionModel.setIsSelected(true);
								break allOuterloop;
							}
						}
					}
				}
			}
			descriptionCollections.put(model, fetchedDescriptions);
		}
	}

	private void setQuickDescriptions() {
		// Returns early when descriptions are null or there are no categories, leaving the Quick
		// tab as onCreate set it.
		if (callDescriptionModels == null || callCategorieModels.size() == 0) {
			return;
		}
		boolean isQuickFound = false;
		for (PropertyModel mProperty : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
			for (CallDescriptionModel descriptionModel : callDescriptionModels) {
				// A description is quick when its property is in the app-wide property list and
				// its id is in that property's quick description ids; the property id string
				// passes through Utils.getNonNullIntegerString before parsing.
				if (mProperty.getId() == Integer.parseInt(Utils.getNonNullIntegerString(descriptionModel
						.getPropertyId())) && mProperty.getQuickCallDescriptionIds() != null
						&& mProperty.getQuickCallDescriptionIds().size() > 0) {
					for (Integer id : mProperty.getQuickCallDescriptionIds()) {
						if (id.intValue() == descriptionModel.getId()) {
							descriptionModel.setIsQuick(true);
							isQuickFound = true;
						}
					}
				}
			}
		}

		// With no quick description found, the Quick tab is hidden even if the permission check
		// allowed it.
		if (!isQuickFound) {
			quickTab.setVisibility(View.GONE);
		}
	}

	/**
	 * Only sets the recent flag, never clears it, so flags from earlier calls stay set.
	 */
	private void setRecentDescriptions(List<CallDescriptionModel> descriptionModels) {
		if (callDescriptionModels == null || callCategorieModels.size() == 0 || descriptionModels == null) {
			return;
		}

		for (CallDescriptionModel descriptionModel : callDescriptionModels) {
			for (CallDescriptionModel callDescriptionModel : descriptionModels) {
				if (descriptionModel.getId() == callDescriptionModel.getId()) {
					descriptionModel.setIsRecent(true);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same guard as onCreate runs each time the activity returns to the foreground and
		// closes the screen if anything is missing.
		if (EvnoDexApplication.mGeneralSettingsModel == null
				|| EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
				|| EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending recent-jobs request by tag, and dismisses the dialog so it does not
		// outlive the window.
		if (mQueue != null) {
			mQueue.cancelAll(TAG);
		}
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(allTab)) {
			setTextViewTabColor(allTab);
		} else if (v.equals(quickTab)) {
			setTextViewTabColor(quickTab);
		} else if (v.equals(recentTab)) {
			setTextViewTabColor(recentTab);
			// The first visit fetches from the server; later visits reuse the cached ids. An empty
			// server result leaves the list empty, so the next tap asks again.
			if (recentDescriptions == null || recentDescriptions.size() == 0) {
				getRecentCallDescriptions();
			} else {
				addRecentDescriptions(recentDescriptions);
			}
		} else if (v.equals(selectedTab)) {
			setTextViewTabColor(selectedTab);
		} else if (v.equals(backBtnLL)) {
			hideKeyboard();
			finish();
		} else if (v.equals(submit_text)) {
			// In single-pick mode the button only switches to multi-select mode; in multi-select
			// mode it returns the picks and closes.
			if ("+".equalsIgnoreCase(submit_text.getText().toString())) {
				submit_text.setText(Constant.LabelMap.get("BTN_DONE"));
				submit_text.setTextSize(17f);
			} else {
				hideKeyboard();
				setResult(Activity.RESULT_OK, new Intent().putExtra("DESCRIPTION_LIST",
						(HashMap<CallCategorieModel, List<CallDescriptionModel>>) selectedDescriptionList));
				finish();
			}
		} else if (v.equals(searchView_Description)) {
			// A tap anywhere on the search view expands it for typing.
			searchView_Description.setIconified(false);
		}
	}

	private void hideKeyboard() {
		if (searchView_Description != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchView_Description.getWindowToken(), 0);
		}
	}

	/**
	 * Marks exactly one tab as current, with white text and selected state, and resets the others
	 * to the theme color. currentTab is set before the filter runs because
	 * setDescriptionExpandListAdapter reads it.
	 */
	private void setTextViewTabColor(TextView tv) {
		if (tv.equals(allTab)) {
			currentTab = ALL_TAB;
			allTab.setTextColor(getResources().getColor(R.color.white));
			allTab.setSelected(true);
			setSearchedAllTextViewTicks(searchView_Description.getQuery().toString());
		} else {
			allTab.setTextColor(themeColor);
			allTab.setSelected(false);
		}

		if (tv.equals(quickTab)) {
			currentTab = QUICK_TAB;
			quickTab.setTextColor(getResources().getColor(R.color.white));
			quickTab.setSelected(true);
			setSearchedQuickTextViewTicks(searchView_Description.getQuery().toString());
		} else {
			quickTab.setTextColor(themeColor);
			quickTab.setSelected(false);
		}

		if (tv.equals(recentTab)) {
			currentTab = RECENT_TAB;
			recentTab.setTextColor(getResources().getColor(R.color.white));
			recentTab.setSelected(true);
			setSearchedRecentTextViewTicks(searchView_Description.getQuery().toString());
		} else {
			recentTab.setTextColor(themeColor);
			recentTab.setSelected(false);
		}

		if (tv.equals(selectedTab)) {
			currentTab = SELECTED_TAB;
			selectedTab.setTextColor(getResources().getColor(R.color.white));
			selectedTab.setSelected(true);
			setSearchedSelectedTextViewTicks(searchView_Description.getQuery().toString());
		} else {
			selectedTab.setTextColor(themeColor);
			selectedTab.setSelected(false);
		}
	}

	/**
	 * Asks for up to 20 recent jobs for this property and the current user as staff. The request
	 * object is converted to JSON with Gson and posted, with the progress dialog shown until
	 * either callback runs.
	 */
	private void getRecentCallDescriptions() {
		RecentCallRequest callRequest = new RecentCallRequest();
		callRequest.setLimit(20);
		callRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(selectedPropertyId)));
		callRequest.setStaffIds(Collections.singletonList(EvnoDexApplication.mGeneralSettingsModel
				.getUserDetail().getUserId()));

		JSONObject mJsonObject = null;
		try {
			mProgressDialog.show();
			Gson jsonConverter = new Gson();
			mJsonObject = new JSONObject(jsonConverter.toJson(callRequest));
			mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

			CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST,
					AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_RecentJobs", mJsonObject,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							if (mProgressDialog != null && mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							Gson gsonParser = new Gson();
							RecentCallResponse callResponse = gsonParser.fromJson(response.toString(),
									RecentCallResponse.class);
							// Only the first result's job ids are used; when the server sends
							// none, the list stays as it was and nothing is redrawn.
							if (null != callResponse && null != callResponse.getResult()) {
								List<PropertyRecentDescriptionModel> callRecentDescriptionModels = callResponse
										.getResult();
								if (callRecentDescriptionModels != null
										&& callRecentDescriptionModels.size() > 0) {
									recentDescriptions = new ArrayList<>();
									recentDescriptions = callRecentDescriptionModels.get(0).getJobIDs();
								}

								if (recentDescriptions != null && recentDescriptions.size() > 0) {
									addRecentDescriptions(recentDescriptions);
								}
							}
						}
					}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
				}
			});
			// The tag ties this request to onDestroy's cancelAll, and caching is off so each fetch
			// goes to the server.
			jsonObjectRequest.setTag(TAG);
			jsonObjectRequest.setShouldCache(false);
			// no retries for this request
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0, 1f));
			mQueue.add(jsonObjectRequest);

		} catch (Exception e) {
			// Errors while building or queueing the request, such as JSON conversion failures,
			// close the dialog so the screen is not left blocked.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Turns the ids into strings, loads those descriptions for the property from the database,
	 * flags them recent and redraws the Recent list. It does nothing without a property id.
	 */
	private void addRecentDescriptions(List<Integer> callDescriptionIds) {
		if (callDescriptionIds != null && !TextUtils.isEmpty(selectedPropertyId)) {
			SQLiteDatabase sqLiteDatabase = DBAdapter.openDataBase();
			List<String> descriptionIds = new ArrayList<>();
			for (Integer i : callDescriptionIds) {
				descriptionIds.add("" + Utils.convertIntToint(i));
			}
			setRecentDescriptions(DBHelper.getCallDescriptionByIds(sqLiteDatabase, descriptionIds, Utils.getNonNullString(selectedPropertyId)));
			setSearchedRecentTextViewTicks(searchView_Description.getQuery().toString());
		}
	}
}
