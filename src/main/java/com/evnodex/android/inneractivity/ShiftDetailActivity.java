/*
 * Shows the signed-in staff member's shift rows per property, fetched from the server and kept
 * only for properties that PropertyUtils knows about, and starts or ends shifts for the rows the
 * user selects. Row taps arrive through onItemClicked, and the header row toggles select-all. Both
 * paths change the selected flags on shiftDetailsList, keep isAllSelected and the header icon in
 * step, and enable the bottom buttons only while some row is selected. A start or end POST that
 * succeeds triggers a fresh GET, and that reload clears the selection. initUI must build the
 * header and bottom bar before the first fetch, because the response handler uses both.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ShiftDetailsAdapter;
import com.evnodex.android.apirequest.ShiftLoginLogoutRequest;
import com.evnodex.android.apirequest.ShiftLoginRequestLogoutModel;
import com.evnodex.android.apiresponse.GetStaffShiftDetailsResponse;
import com.evnodex.android.apiresponse.ShiftLoginLogoutResponse;
import com.evnodex.android.apiresponse.StaffShiftDetails;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the adapter's click listener, so a row tap comes back here as a property id rather than
 * a position.
 */
public class ShiftDetailActivity extends BaseActivity implements ShiftDetailsAdapter.PropertyShiftClickListener {

    private static final String TAG = "ShiftDetailActivity";

    private RecyclerView rvStaffShits;
    private ShiftDetailsAdapter shiftDetailsAdapter;
    /**
     * Holds the same list object the adapter renders, so selection flags changed here are what the
     * rows show after notifyDataSetChanged.
     */
    private List<StaffShiftDetails> shiftDetailsList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Header checkbox icon; it shows filled only while isAllSelected is true.
     */
    private ImageView ivChkBoxHeader;
    /**
     * Bottom bar holding the start and end buttons, which are dimmed and made unclickable through
     * manageBottomButtons.
     */
    private LinearLayout llBottom;


    @Override
    public void initUI() {
        // setHeaders must assign ivChkBoxHeader before getShiftDetailsOfStaff runs, because
        // populateShiftData sets that icon when the response arrives.
        setContentView(R.layout.activity_shift_details);
        setToolBar();
        setHeaders();

        rvStaffShits = findViewById(R.id.rvShiftDetails);
        rvStaffShits.setLayoutManager(new LinearLayoutManager(this));
        shiftDetailsList = new ArrayList<>();
        // The adapter starts with an empty list and is only filled once the server response has
        // been filtered.
        shiftDetailsAdapter = new ShiftDetailsAdapter(shiftDetailsList, this);
        rvStaffShits.setAdapter(shiftDetailsAdapter);
        llBottom = findViewById(R.id.llBottom);

        //set Button text from language label map
        ((Button) findViewById(R.id.btn_start_shift)).setText(Constant.LabelMap.get("BTN_START_SHIFT"));
        findViewById(R.id.btn_start_shift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true means start shift; the open-job check in startEndShift is skipped for it.
                startEndShift(true);
            }
        });

        //set Button text from language label map
        ((Button) findViewById(R.id.btn_end_shift)).setText(Constant.LabelMap.get("BTN_END_SHIFT"));
        findViewById(R.id.btn_end_shift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false means end shift, which is refused while any selected property still has
                // open calls.
                startEndShift(false);
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, so the reload that follows runs without a
                // visible refresh indicator.
                swipeRefreshLayout.setRefreshing(false);
                getShiftDetailsOfStaff();
            }
        });

        getShiftDetailsOfStaff();// get Data from server

        // This runs before the asynchronous response arrives, so the buttons start disabled until
        // a row is selected.
        manageBottomButtons(false);
    }

    /**
     * Method is responsible for show the traditional Header for Shift Details Screen
     */
    private void setHeaders() {
        View header = findViewById(R.id.layout_header);
        LinearLayout llMainItemContainer = header.findViewById(R.id.llMainItemContainer);
        ((TextView) header.findViewById(R.id.tvPropertyName)).setText(Constant.LabelMap.get("PROPERTY"));
        ((TextView) header.findViewById(R.id.tvPropertyName)).setTypeface(null, Typeface.BOLD);

        ((TextView) header.findViewById(R.id.tvGuestJobCount)).setText(Constant.LabelMap.get("JOBS"));
        ((TextView) header.findViewById(R.id.tvGuestJobCount)).setTypeface(null, Typeface.BOLD);

        // The header reuses a row layout, and the status icon has no meaning for a header, so it
        // is hidden.
        header.findViewById(R.id.ivStatus).setVisibility(View.GONE);


        ivChkBoxHeader = header.findViewById(R.id.ivChkBox);

        // A tap anywhere on the header row flips select-all and its icon, then applies the new
        // state to every row.
        llMainItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAllSelected = !isAllSelected;
                if (isAllSelected) {
                    ivChkBoxHeader.setImageResource(R.drawable.checkbox_fill);
                } else {
                    ivChkBoxHeader.setImageResource(R.drawable.checkbox_blank);
                }
                selectUnSelectAll();
            }
        });
    }

    /**
     * Method is responsible for handle the Toolbar of the screen which be having Only BACK Button and Label
     */
    private void setToolBar() {
        androidx.appcompat.widget.Toolbar toolbarSettings = findViewById(R.id.toolbar_shift);
        int color = getResources().getColor(R.color.call_theme_color);
        toolbarSettings.setBackgroundColor(color);
        // Status bar colour and the coloured recents entry use calls that exist only from API 21
        // onward.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), color);
            setTaskDescription(taskDesc);
        }
        LinearLayout backBtn = toolbarSettings.findViewById(R.id.backBtnLL);
        View ll_add_button = toolbarSettings.findViewById(R.id.selectBtnLL);
        // The toolbar layout is shared, and this screen has no select button, so it is hidden and
        // the title text is shown instead.
        ll_add_button.setVisibility(View.GONE);
        //handle Screen LABEL
        TextView selectedCount = toolbarSettings.findViewById(R.id.selectedCount);
        selectedCount.setVisibility(View.VISIBLE);
        selectedCount.setText(Constant.LabelMap.get("TITLE_SHIFT_DETAIL"));

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Method is responsible for remove all those PropertyIds which are not alloted to Users
     *
     * @param staffShiftDetails
     */
    private List<StaffShiftDetails> filterLicensedDevicesInProperty(List<StaffShiftDetails> staffShiftDetails) {
        // Rows are kept in server order if their property id equals the id of some model in
        // PropertyUtils.getAllPropertyModels(); for rows for properties 3 and 7 and models 3 and
        // 5, only the row for 3 remains. Null or empty input gives an empty list, never null.
        List<StaffShiftDetails> propertyList = new ArrayList<>();
        if (staffShiftDetails == null || staffShiftDetails.size() == 0)
            return propertyList;

        for (StaffShiftDetails sd : staffShiftDetails) {
            for (PropertyModel model : PropertyUtils.getAllPropertyModels()) {
                if (model.getId() == sd.getPropertyId()) {
                    propertyList.add(sd);
                }
            }
        }
        return propertyList;
    }

    /**
     * Method is responsible to handle the shiftData and bind the Data to Recycler View
     *
     * @param shiftDetailsVOList
     */
    private void populateShiftData(List<StaffShiftDetails> shiftDetailsVOList) {
        // A null result is shown as an empty list, so previously shown rows are cleared.
        if (shiftDetailsVOList == null)
            shiftDetailsVOList = new ArrayList<>();

        // New data always starts with nothing selected, so the select-all flag and header icon are
        // reset with it.
        isAllSelected = false;
        ivChkBoxHeader.setImageResource(R.drawable.checkbox_blank);

        // The field is pointed at the list handed to the adapter, so later toggles act on the rows
        // being displayed.
        shiftDetailsList = shiftDetailsVOList;


        shiftDetailsAdapter.setShiftData(shiftDetailsVOList);
        shiftDetailsAdapter.notifyDataSetChanged();


    }

    /**
     * Method is for whether need to select all Ro Unselect all
     */
    private void selectUnSelectAll() {
        // On an empty list this returns before touching the buttons, even though the header icon
        // was already flipped by the caller.
        if (shiftDetailsList == null || shiftDetailsList.size() == 0)
            return;
        if (isAllSelected) {
            for (StaffShiftDetails sd : shiftDetailsList) {
                sd.setSelected(true);
            }
        } else {
            for (StaffShiftDetails sd : shiftDetailsList) {
                sd.setSelected(false);
            }
        }
        shiftDetailsAdapter.setShiftData(shiftDetailsList);
        shiftDetailsAdapter.notifyDataSetChanged();
        // After select-all on a non-empty list the buttons become enabled; after unselect-all they
        // are disabled.
        boolean isAnyPropAny = isAnyPropSelected();
        manageBottomButtons(isAnyPropAny);
    }


    /**
     * Method is responsible for get All data related to Shift by calling Webservice
     */
    private void getShiftDetailsOfStaff() {
        try {
            String url;
            url = AppPreference.getInstance().getPrefrence("URL_Users");
            // The staff id comes from the global settings model and is sent as a query parameter
            // on the stored users base URL.
            url += "Staff/Staff_GetShiftDetails?StaffId=" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId();
            JSONObject jsonObject = new JSONObject();
            // A GET with an empty JSON body; the request is registered under TAG.
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.GET, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        GetStaffShiftDetailsResponse baseResponse = gson.fromJson(response.toString(), GetStaffShiftDetailsResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            if (baseResponse.getResult() != null) {
                                // After filtering and showing the rows, the buttons are disabled
                                // again because populateShiftData cleared every selection.
                                populateShiftData(filterLicensedDevicesInProperty(baseResponse.getResult().getListShiftDetails()));
                                manageBottomButtons(false);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures go to the shared handler, and the rows already shown stay as they
                    // were.
                    handleGenericVolleyErrors(error);
                }
            }), TAG);

        } catch (Exception e) {
        }

    }


    /**
     * Method is responsible for start or End Shift
     */
    private void startEndShift(boolean isLogin) {

        // With no rows loaded, neither button does anything, not even a toast.
        if (shiftDetailsList == null || shiftDetailsList.size() == 0)
            return;
        String openJobPropertyCodes = "";

        List<Integer> propIdList = new ArrayList<>();

        // Collects the property ids of the selected rows in list order; this may be empty, which
        // startOrEndShift reports with a toast.
        for (StaffShiftDetails sd : shiftDetailsList) {
            if (sd.isSelected()) {
                propIdList.add(sd.getPropertyId());
            }
        }

        boolean isAnyOpenJob = false;
        // Only ending a shift checks for open work. A selected row counts as open when it has
        // staff calls or guest calls above zero, and its property code is appended with a trailing
        // ", ".
        if (propIdList.size() > 0 && !isLogin) {
            for (StaffShiftDetails sd : shiftDetailsList) {
                for (Integer propId : propIdList) {
                    if (propId == sd.getPropertyId()) {
                        if (sd.getStaffCalls() > 0 || sd.getGuestCalls() > 0) {
                            openJobPropertyCodes += Utils.getNonNullString(sd.getPropertyCode()) + ", ";
                            isAnyOpenJob = true;
                        }
                    }
                }
            }
        }

        // A single property with open jobs blocks the whole request, so none of the selected
        // properties ends its shift.
        if (!isAnyOpenJob) {
            startOrEndShift(isLogin, propIdList);
        } else {
            // Show Open Jobs Info for the selected properties
            if (!TextUtils.isEmpty(openJobPropertyCodes) && openJobPropertyCodes.length() > 2) {
                // Drops the final separator; for example "A1, B2, " becomes "A1, B2".
                openJobPropertyCodes = openJobPropertyCodes.substring(0, openJobPropertyCodes.length() - 2);
            }
            Toast.makeText(this, Constant.LabelMap.get("OPENJOBS_PROPERTY_INFORMATION") + " " + openJobPropertyCodes, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends one POST whose body is a JSON array holding a single model with the selected property
     * ids, the start or end flag, the staff id and an empty logout-option list.
     */
    private void startOrEndShift(boolean isLogin, List<Integer> listSelectedProperties) {
        try {
            // This guard covers a start or end attempt with no row selected, which reaches here
            // because startEndShift passes an empty id list through.
            if (listSelectedProperties == null || listSelectedProperties.size() == 0) {
                // Show Toast datat Please select at least one property
                Toast.makeText(this, Constant.LabelMap.get("lbl_please_select_atlease_one_prop"), Toast.LENGTH_SHORT).show();
                return;
            }
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            url += "ShiftSetup/LoginLogout";
            ShiftLoginLogoutRequest request = new ShiftLoginLogoutRequest();
            List<ShiftLoginRequestLogoutModel> requestModels = new ArrayList<>();
            ShiftLoginRequestLogoutModel model = new ShiftLoginRequestLogoutModel();
            model.setProperties(listSelectedProperties); // propId List - list of Selected Properties
            model.setLogin(isLogin); // Flag to indicate Start or End Shift
            model.setStaffId(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());
            model.setLogoutOptionComplain(new ArrayList<>());
            requestModels.add(model);
            request.setShiftLoginRequestLogoutModelList(requestModels);
            Gson gson = new Gson();
            String reqStr = gson.toJson(requestModels);
            // Gson produces array text from requestModels, which is parsed into a JSONArray for
            // the array request class, while the response listener still receives a JSONObject.
            JSONArray jsonObject = new JSONArray(reqStr);
            hitVolleyRequest(new CustomJsonArrayObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        ShiftLoginLogoutResponse baseResponse = gson.fromJson(response.toString(), ShiftLoginLogoutResponse.class);
                        if (isResponseSuccess(baseResponse)) {
                            // reset Auto Start Shift Preference
                            AppPreference.getInstance().setPreferenceBoolean("key_do_login_auto_shift_start", false);
                            getShiftDetailsOfStaff();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), TAG, true);
        } catch (Exception e) {
            // If building the request throws, nothing is sent and the screen stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(int propertyId) {
        // Guards against taps that arrive before any data is loaded.
        if (shiftDetailsList == null || shiftDetailsList.size() == 0)
            return;
        handleItemClicked(propertyId);
    }

    private void handleItemClicked(int propertyId) {
        // Only the first row with a matching property id is toggled, because the loop stops there.
        for (StaffShiftDetails sd : shiftDetailsList) {
            if (sd.getPropertyId() == propertyId) {
                sd.setSelected(!sd.isSelected());
                break;
            }
        }
        // The buttons follow whether any row at all is selected, not only the one just tapped.
        manageBottomButtons(isAnyPropSelected());
        // The screen-wide flag follows the current selection and decides the header icon; every row
        // must be selected for the filled icon.
        isAllSelected = true;
        for (StaffShiftDetails sd : shiftDetailsList) {
            if (!sd.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        if(isAllSelected){
            ivChkBoxHeader.setImageResource(R.drawable.checkbox_fill);
        }else {
            ivChkBoxHeader.setImageResource(R.drawable.checkbox_blank);
        }
        shiftDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true as soon as one selected row is found; a null or empty list yields false.
     */
    private boolean isAnyPropSelected() {
        if (shiftDetailsList == null)
            return false;
        boolean isSelected = false;
        for (StaffShiftDetails sd : shiftDetailsList) {
            if (sd.isSelected()) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    /**
     * Select-all state: it is toggled by header taps, recomputed after each row tap and reset
     * whenever new data is shown.
     */
    private boolean isAllSelected = false;

    private void manageBottomButtons(boolean isEnable) {
        // A disabled bar is drawn at 30% opacity. Disabling the container does not stop clicks on
        // its child buttons, so each button is also made unclickable.
        llBottom.setAlpha(isEnable ? 1f : 0.3f);
        llBottom.setEnabled(isEnable);
        ((Button) findViewById(R.id.btn_start_shift)).setClickable(isEnable);
        ((Button) findViewById(R.id.btn_end_shift)).setClickable(isEnable);
    }
}
