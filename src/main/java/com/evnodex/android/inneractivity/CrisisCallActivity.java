/*
 * Shows a paged list of open calls fetched from the complain service's search endpoint, filtered
 * to priority 4 and to the selected properties, and also to the current user when opened from the
 * "my jobs" console. initUI builds the list, registers a local broadcast receiver and loads page
 * 1. sendCallConsoleRequest feeds setJobsData, which replaces the list on page 1 and appends on
 * later pages, while loadNextPage advances the shared pageNumber. Tapping a row opens job details;
 * long-pressing stores the call in longClickedTsCall and builds an action dialog whose buttons
 * depend on per-call flags and permission keys. Action screens report back through
 * onActivityResult. Remarks and attachments are posted to the update endpoint from here, and
 * copy-to-glitch sends a local broadcast and finishes, fetching guest details first when the call
 * has a guest.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.CrisisJobAdapter;
import com.evnodex.android.apirequest.GetCallConsoleRequest;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.AttachmentV2;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.GetCallConsoleResponse;
import com.evnodex.android.apiresponse.JobsResponse;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.AttachmentModel;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.AttachmentUtils;
import com.evnodex.android.utilities.CommonNetworkCalls;
import com.evnodex.android.utilities.ICommonNetworkListener;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own paginator (loadNextPage), row click callback, click listener for the action
 * dialog's buttons, and listener for the guest search result used by copy-to-glitch.
 */
public class CrisisCallActivity extends BaseActivity implements IPaginator, CrisisJobAdapter.IItemCliked, View.OnClickListener, ICommonNetworkListener {

    private RecyclerView recyclerView;
    private CrisisJobAdapter crisisJobAdapter;
    private List<TsCall> callList;
    /**
     * The call the action dialog works on; set on long press and read later by onClick, the
     * remarks dialog, the attachment result and both glitch paths, so it must still refer to the
     * same call when those run.
     */
    private TsCall longClickedTsCall;
    private Dialog dialog;
    /**
     * Reassigned each time the dialog is built; onClick matches the clicked view by identity
     * against these fields, so they always point at the buttons of the most recent dialog.
     */
    private Button btn_dismiss, btn_call_desc, btn_close, btn_park, btn_reassign, btn_reopen, btn_reset, btn_tag, btn_add_remarks, btn_add_attachments, btn_glitch;
    private SearchView searchView;
    private String searchText = "";
    private static final String TAG = CrisisCallActivity.class.getSimpleName();
    /**
     * Static, so its value is shared by every instance and outlives a single screen; it holds the
     * page last requested and is read by prepareCallConsoleRequestForCrisisCall and setJobsData.
     */
    private static int pageNumber = 1;
    /**
     * Total count reported by the last successful search; loadNextPage uses it to work out how
     * many pages exist, and 0 stops paging.
     */
    private static int totalRecords;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Chooses the saved property selection key, whether results are limited to the current user,
     * and which console-open broadcast is sent on exit.
     */
    private boolean isFromMyJobs;
    /**
     * Request codes that let onActivityResult tell action screens, the details screen and the
     * attachment picker apart.
     */
    private static final int INTENT_ACTION = 456;
    private static final int INTENT_DETAILS = 789;
    private static final int ATTCHMENT_JOB_FRAG_REQ = 123;

    /**
     * Any of the two console actions reloads page 1, so changes made on other screens show up
     * here; it is registered in initUI and unregistered in onDestroy.
     */
    private BroadcastReceiver jobactionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("android.intent.call.console") || action.equalsIgnoreCase("android.intent.my.jobs")) {
                sendCallConsoleRequest(1, true);
            }
        }
    };

    @Override
    public void initUI() {
        setContentView(R.layout.activity_inbox);
        // Starts empty so the adapter can be attached by setJobsData below before the first
        // response arrives.
        callList = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.rvInbox);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchView = findViewById(R.id.searchView_Inbox);
        searchView.setVisibility(View.GONE);

        // Without a "key_from" extra, or with any other value, isFromMyJobs stays false and the
        // general job console settings are used.
        if (getIntent() != null && getIntent().hasExtra("key_from")) {
            String from = Utils.getNonNullString(getIntent().getStringExtra("key_from"));
            isFromMyJobs = from.equalsIgnoreCase("caller_my_job_console");
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; progress for the reload is shown by the
                // request's own loader, since showLoader is true.
                swipeRefreshLayout.setRefreshing(false);
                sendCallConsoleRequest(1, true);
            }
        });

        setToolbar();
        // Attaches the adapter to the empty list; whether the replace or the append branch runs,
        // the list shown is empty until the first response.
        setJobsData(callList);
        setBroadCastRecievers();
        // Initial load of page 1, which also resets the shared pageNumber to 1.
        sendCallConsoleRequest(1,true);

    }

    private void setBroadCastRecievers() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.call.console");
        intentFilter.addAction("android.intent.my.jobs");
        LocalBroadcastManager.getInstance(this).registerReceiver(jobactionReceiver, intentFilter);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_inbox);
        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));

        // Status bar colouring and setTaskDescription need Lollipop or later; older devices only
        // get the coloured toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.call_theme_color));
            // The recents entry uses the application's label, the app icon and the call theme
            // colour.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
            setTaskDescription(taskDesc);
        }

        LinearLayout backBT = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        toolbar.findViewById(R.id.selectBtnLL).setVisibility(View.GONE);
        // Tells the console that opened this screen to reopen itself, choosing the my-jobs or
        // general console broadcast, then closes; onBackPressed sends the same broadcast.
        backBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = "BROADCAST_JOB_CONSOLE_OPEN";
                if (isFromMyJobs) {
                    action = "BROADCAST_MY_JOB_CONSOLE_OPEN";
                }
                LocalBroadcastManager.getInstance(CrisisCallActivity.this).sendBroadcast(new Intent(action));
                finish();
            }
        });

        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("MSG_OPN_CRISES"));
    }

    /**
     * The page is stored in the static pageNumber before the request is built because the request
     * reads it from there. On success the page is set again and totalRecords refreshed before
     * setJobsData runs, since setJobsData decides between replace and append from pageNumber. A
     * failed or empty response leaves the list unchanged.
     */
    private void sendCallConsoleRequest(int page, boolean showLoader) {
        String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Search";
        try {
            pageNumber = page;
            GetCallConsoleRequest callConsoleRequest = prepareCallConsoleRequestForCrisisCall();
            Gson gson = new Gson();
            // Gson serialises with the declared request type and the result is parsed into a
            // JSONObject, the body type CustomJSONObjectRequest takes.
            Type GetCallConsoleRequestType = new TypeToken<GetCallConsoleRequest>() {
            }.getType();
            String jsonInString = gson.toJson(callConsoleRequest, GetCallConsoleRequestType);
            JSONObject reqJson = new JSONObject(jsonInString);
            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, reqJson, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        GetCallConsoleResponse callConsoleResponse = gson.fromJson(response.toString(), GetCallConsoleResponse.class);
                        if (isResponseSuccess(callConsoleResponse)) {
                            pageNumber = page;
                            totalRecords = callConsoleResponse.getTotalRecords();
                            // The search response is converted into JobsResponse so the adapter
                            // receives TsCall items; a null result or call list leaves the screen
                            // as it is.
                            JobsResponse jobsResponse = ComplainModelWrapper.createJobResponseFromComplainResponse(callConsoleResponse);
                            if (jobsResponse != null && jobsResponse.getCallList() != null) {
                                setJobsData(jobsResponse.getCallList());
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Rolls back a failed later page so the next scroll asks for it again, but
                    // only if no other request has changed pageNumber since. Example: page 3 fails
                    // while pageNumber is 3, so it becomes 2 and loadNextPage requests page 3
                    // again; a failure on page 1 changes nothing.
                    if (page > 1 && pageNumber == page) {
                        pageNumber = page - 1;
                    }
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(jsonObjectRequest, TAG, showLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the search filter: status code "OPN", newest LastUpdate first, priority 4, page size
     * from Constant.pageSize_Crisi and the page from the static pageNumber.
     */
    private GetCallConsoleRequest prepareCallConsoleRequestForCrisisCall() {
        GetCallConsoleRequest request = new GetCallConsoleRequest();
        request.setStatusCode("OPN");
        request.setOrderBy("LastUpdate DESC");
        request.setPageSize(Constant.pageSize_Crisi);
        request.setPageNumber(pageNumber);
        request.setPriority(4);
        // The property list comes from the selection saved for whichever console opened this
        // screen.
        List<Integer> properties = PropertyUtils.getSelectedPropertyList(isFromMyJobs ? "key_sel_props_my_job_console" : "key_sel_props_job_console");
        request.setProperties(properties);
        if (isFromMyJobs) {
            // Only in my-jobs mode is the result limited to a single assignee, the logged-in user;
            // otherwise assignedTo is left unset.
            request.setAssignedTo(Collections.singletonList(new Integer(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())));
        }
        return request;
    }

    @Override
    public void loadNextPage() {
        // Uses ceiling division to get the page count. Example: 60 records at 25 per page gives
        // (60 + 24) / 25 = 3, so from page 1 it requests 2, then 3, then stops.
        if (totalRecords > 0) {
            int pageSize = 25;
            int dividend = (totalRecords + pageSize - 1) / pageSize;
            if (pageNumber < dividend) {
                // Incremented before the request is sent; the error handler in
                // sendCallConsoleRequest steps it back if this page fails.
                pageNumber++;
                sendCallConsoleRequest(pageNumber, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The console-open broadcast is sent after the default back handling, and finish is called
        // again so the screen closes in every case.
        super.onBackPressed();
        try {
            Intent intent = new Intent("BROADCAST_JOB_CONSOLE_OPEN");
            if (isFromMyJobs) {
                intent = new Intent("BROADCAST_MY_JOB_CONSOLE_OPEN");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Page 1 swaps in the new list reference, and any other page appends to the existing one. This
     * relies on pageNumber already being the page of the data passed in, which onResponse ensures.
     * A null list counts as empty, so page 1 then clears the screen.
     */
    private void setJobsData(List<TsCall> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pageNumber == 1) {
            this.callList = list;
            displayList();
        } else {
            if (this.callList == null) {
                this.callList = new ArrayList<>();
            }
            for (TsCall call : list) {
                this.callList.add(call);
            }
            displayList();
        }
    }

    private void displayList() {
        // The first call creates the adapter with this activity as its callbacks; later calls give
        // the adapter the current list reference and refresh all rows.
        if (recyclerView.getAdapter() == null) {
            crisisJobAdapter = new CrisisJobAdapter(callList, this, this);
            recyclerView.setAdapter(crisisJobAdapter);
            crisisJobAdapter.notifyDataSetChanged();
        } else {
            crisisJobAdapter.setData(callList);
            crisisJobAdapter.notifyDataSetChanged();
        }
    }

    private void hideKeyboard() {
        // Hides the soft keyboard using the search view's window token, and does nothing if the
        // search view was never found.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onItemClicked(String callNumber, String assignedTo, String skillId, TsCall call) {
        Intent intent = new Intent(this, JobDetailsActivity.class);
        intent.putExtra("CALL_NUMBER", callNumber);
        intent.putExtra("CALL_ASSIGNED_TO", assignedTo);
        intent.putExtra("SKILL_ID_JOB_INTENT", skillId);
        ComplainModelWrapper.setActionRightsForComplain(call);
        intent.putExtra("JOB_DETAILS_INTENT_V2", call);
        startActivityForResult(intent, INTENT_DETAILS);
    }

    @Override
    public void onItemLongClicked(String callNumber, String assignedTo, String skillId, TsCall call) {
        // The call is kept for the dialog's handlers and its action rights are set first, because
        // the dialog reads the Is...Allowed flags from it.
        this.longClickedTsCall = call;
        ComplainModelWrapper.setActionRightsForComplain(call);
        showCallActionDialog();
    }

    private void showCallActionDialog() {
        // A new dialog is built on every long press, so button visibility always reflects the call
        // just pressed.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_job_action);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_call_desc = (Button) dialog.findViewById(R.id.btn_call_desc);

        // Header text is the first letter of the status, the display number, "G" when a guest name
        // is set or "S" otherwise, and then the description. Example: status "Open", number
        // "1045", a guest name and description "Leak" give "O-1045-G Leak".
        btn_call_desc.setText(longClickedTsCall.getStatus().substring(0, 1) + "-" + longClickedTsCall.getCallNumberToDisplay() + "-" +
                (longClickedTsCall.getGuestName() != null && !"".equalsIgnoreCase(longClickedTsCall.getGuestName()) ? "G" : "S")
                + " "
                + longClickedTsCall.getCallDescription());
        btn_close = (Button) dialog.findViewById(R.id.btn_close);
        // Close needs the call's own flag to be "true" and a permission key made of action,
        // screen, trimmed property id, trimmed department and user id; for example property "12",
        // department "HK" and user 7 give "CALL_CLO_CLCON_12_HK_7".
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsCloseAllowed()) && Utils.isActionAllowed("CALL_CLO_CLCON_" + longClickedTsCall.getPropertyId().trim()
                + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_close.setOnClickListener(this);
        } else {
            btn_close.setVisibility(View.GONE);
        }
        btn_park = (Button) dialog.findViewById(R.id.btn_park);
        // Park is always hidden on this screen, so no listener is attached to it.
        btn_park.setVisibility(View.GONE);
        btn_reassign = (Button) dialog.findViewById(R.id.btn_reassign);
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsReassignAllowed()) && Utils.isActionAllowed("CALL_RAS_CLCON_" + longClickedTsCall.getPropertyId().trim()
                + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reassign.setOnClickListener(this);
        } else {
            btn_reassign.setVisibility(View.GONE);
        }
        btn_reopen = (Button) dialog.findViewById(R.id.btn_reopen);
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsReopenAllowed()) && Utils.isActionAllowed("CALL_ROPN_CLCON_" + longClickedTsCall.getPropertyId().trim()
                + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reopen.setOnClickListener(this);
        } else {
            btn_reopen.setVisibility(View.GONE);
        }
        btn_reset = (Button) dialog.findViewById(R.id.btn_reset);
        // Reset needs status code "OPN", reset enabled for the call's property, and the matching
        // permission key; it does not use a per-call flag.
        if (Utils.getNonNullString(longClickedTsCall.getStatusCode()).equalsIgnoreCase("OPN")
                && PropertyUtils.isResetAllowed(longClickedTsCall.getPropertyId())
                && Utils.isActionAllowed("CALL_RST_CLCON_" + longClickedTsCall.getPropertyId().trim()
                + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reset.setVisibility(View.VISIBLE);
            btn_reset.setOnClickListener(this);
        } else {
            btn_reset.setVisibility(View.GONE);
        }
        btn_tag = (Button) dialog.findViewById(R.id.btn_tag);
        // Tag staff depends only on the permission key, not on a per-call flag.
        if (!Utils.isActionAllowed("CLCON_TS_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_tag.setVisibility(View.GONE);
        } else {
            btn_tag.setOnClickListener(this);
        }
        btn_glitch = (Button) dialog.findViewById(R.id.btn_glitch);

        // Copy to glitch needs all four checks: the TTN_GLIT licence and GLITCH_REGISTRATION
        // module right for the call's property, the registration permission with department
        // segment "0", and the copy permission for the call's own department.
        if (Utils.isLicenseAllowed("TTN_GLIT", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(longClickedTsCall.getPropertyId()))) &&
                Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(longClickedTsCall.getPropertyId()))) &&
                Utils.isActionAllowed("GREG_REG_GREG_" + longClickedTsCall.getPropertyId().trim()
                        + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()) &&
                Utils.isActionAllowed("COPY_GL_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" +
                        longClickedTsCall.getDepartmentCode().trim()
                        + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_glitch.setOnClickListener(this);

        } else {
            btn_glitch.setVisibility(View.GONE);
        }

        btn_add_remarks = (Button) dialog.findViewById(R.id.btn_Add_Remarks);

        // Add remarks has no condition and always gets a listener.
        btn_add_remarks.setOnClickListener(this);

        btn_add_attachments = (Button) dialog.findViewById(R.id.btn_Add_Attachment);

        // Attachments are hidden for calls with status code "CLS" or when the user lacks the
        // add-attachment permission for the call's property and department.
        if (longClickedTsCall.getStatusCode().equalsIgnoreCase("CLS") || (!Utils.isActionAllowed("CA_ADD_CLCON_" + longClickedTsCall.getPropertyId().trim()
                + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()))) {
            btn_add_attachments.setVisibility(View.GONE);
        } else {
            btn_add_attachments.setOnClickListener(this);
        }

        // Labels come from the shared label map and are set even on hidden buttons.
        btn_close.setText(Constant.LabelMap.get("BTN_CLOSE"));
        btn_park.setText(Constant.LabelMap.get("BTN_PARK"));
        btn_reassign.setText(Constant.LabelMap.get("BTN_REASSIGN"));
        btn_reopen.setText(Constant.LabelMap.get("BTN_REOPEN"));
        btn_reset.setText(Constant.LabelMap.get("BTN_RESET"));
        btn_tag.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
        btn_glitch.setText(Constant.LabelMap.get("BTN_COPY_TO_GLITCH"));
        btn_dismiss.setText(Constant.LabelMap.get("BTN_DISMISS"));
        btn_add_attachments.setText(Constant.LabelMap.get("BTN_ADD_ATTACHMENTS"));
        btn_add_remarks.setText(Constant.LabelMap.get("PH_REMARK"));
        // the lowest visible button gets the rounded bottom corners
        if (btn_add_attachments.getVisibility() == View.VISIBLE) {
            btn_add_attachments.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_add_remarks.getVisibility() == View.VISIBLE) {
            btn_add_remarks.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_glitch.getVisibility() == View.VISIBLE) {
            btn_glitch.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_tag.getVisibility() == View.VISIBLE) {
            btn_tag.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_reopen.getVisibility() == View.VISIBLE) {
            btn_reopen.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_reset.getVisibility() == View.VISIBLE) {
            btn_reset.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_reassign.getVisibility() == View.VISIBLE) {
            btn_reassign.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_park.getVisibility() == View.VISIBLE) {
            btn_park.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_close.getVisibility() == View.VISIBLE) {
            btn_close.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else {
            btn_call_desc.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }

        // Shown only once every button's visibility and background are decided.
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == btn_close) {
            dialog.dismiss();
            Intent intent = new Intent(this, CloseJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivityForResult(intent, INTENT_ACTION);
        } else if (v == btn_park) {
            dialog.dismiss();
            Intent intent = new Intent(this, ParkJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivityForResult(intent, INTENT_ACTION);
        } else if (v == btn_reassign) {
            dialog.dismiss();
            Intent intent = new Intent(this, ReAssignJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivityForResult(intent, INTENT_ACTION);
        } else if (v == btn_reopen) {
            dialog.dismiss();
            Intent intent = new Intent(this, ReopenJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivityForResult(intent, INTENT_ACTION);
        } else if (v == btn_reset) {
            dialog.dismiss();
            Intent intent = new Intent(this, ResetJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            // The reset screen is also given the call's attachment count as an int.
            intent.putExtra("NO_IMAGES", Integer.parseInt(Utils.getNonNullIntegerString(longClickedTsCall.getAttachmentCount())));
            startActivityForResult(intent, INTENT_ACTION);
        } else if (v == btn_tag) {
            dialog.dismiss();
            Intent intent = new Intent(this, TagStaffJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivityForResult(intent, INTENT_ACTION);
        } else if (v == btn_add_remarks) {
            dialog.dismiss();
            displayRemarksAlert();
        } else if (v == btn_add_attachments) {
            dialog.dismiss();
            Intent intent = new Intent(this, AttachmentActivity.class);
            // The picked files come back under ATTCHMENT_JOB_FRAG_REQ and are attached to
            // whichever call longClickedTsCall holds at that point.
            intent.putExtra("CALLER_TYPE", 0);
            startActivityForResult(intent, ATTCHMENT_JOB_FRAG_REQ);
        } else if (v == btn_glitch) {
            dialog.dismiss();
            performCopyToGlitch();
        }

    }

    /**
     * OK hands the typed text to the update call; empty text ends there without a request, because
     * the update method returns when there are neither remarks nor attachments.
     */
    private void displayRemarksAlert() {
        final AlertDialog remarksDialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = LayoutInflater.from(this);

        View dialogView = inflater.inflate(R.layout.alert_add_remarks, null);

        remarksDialog.setView(dialogView);

        TextView headerTV = (TextView) dialogView.findViewById(R.id.headerTV);
        final EditText etContent = (EditText) dialogView.findViewById(R.id.etContent);
        TextView yesTV = (TextView) dialogView.findViewById(R.id.yes);
        TextView noTV = (TextView) dialogView.findViewById(R.id.no);

        headerTV.setText(Constant.LabelMap.get("PH_REMARK"));
        etContent.setHint((Constant.LabelMap.get("PH_ENTER_REMARK")));
        yesTV.setText(Constant.LabelMap.get("BTN_OK"));
        noTV.setText(Constant.LabelMap.get("BTN_CANCEL"));

        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarksDialog.dismiss();
                // Attachments are passed as null so only the remarks branch can apply.
                updateComplainForRemarksOrAttachments(longClickedTsCall, etContent.getText().toString(), null);

            }
        });

        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarksDialog.dismiss();
            }
        });
        remarksDialog.show();
    }

    /**
     * The update body is built from the call. Non-empty remarks take precedence over attachments,
     * and with neither the method returns without sending. On success an information dialog is
     * shown and page 1 is reloaded so the list reflects the change.
     */
    private void updateComplainForRemarksOrAttachments(TsCall call, String remarks, List<AttachmentV2> attachments) {
        NewComplainRequest newComplainRequest = ComplainModelWrapper.getComplainRequestObjectFromTsCall(call);
        // operation 7 adds remarks, operation 8 adds attachments
        if (!TextUtils.isEmpty(remarks)) {
            newComplainRequest.setOperation(Constant.OPERATION_ADD_REMARKS_V2);
            newComplainRequest.setRemarks(remarks);
        } else if (attachments != null && attachments.size() > 0) {
            newComplainRequest.setOperation(Constant.OPERATION_ADD_ATTACHMENTS_V2);
            newComplainRequest.setAttachments(attachments);
        } else {
            return;
        }

        try {
            JSONObject requestJSON = new JSONObject(new Gson().toJson(newComplainRequest));
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_Update";
            CustomJSONObjectRequest request = new CustomJSONObjectRequest(Request.Method.POST, url,
                    requestJSON,
                    (JSONObject response) -> {
                        if (checkIfResponseNotNull(response)) {
                            BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                            if (isResponseSuccess(baseResponse)) {
                                Utils.showDialog(Constant.LabelMap.get("INFORMATION"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"), this);
                                sendCallConsoleRequest(1, true);
                            }
                        }
                    }, (VolleyError error) -> {
                handleGenericVolleyErrors(error);
            });
            // Sent with the two-argument hitVolleyRequest, unlike the search, which passes
            // showLoader explicitly.
            hitVolleyRequest(request, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each picked file becomes an AttachmentV2 with its name and the Base64 content of the file at
     * its path. Empty remarks are passed so the attachment branch is chosen, and an empty list
     * sends nothing.
     */
    public void addAttachments(List<AttachmentModel> attachmentModels, TsCall longClickedCall) {
        List<AttachmentV2> attachments = new ArrayList<>();
        for (AttachmentModel model : attachmentModels) {
            AttachmentV2 attachment = new AttachmentV2();
            attachment.setFileName(Utils.getNonNullString(model.getName()));
            attachment.setBase64String(AttachmentUtils.getBase64String(Utils.getNonNullString(model.getPath())));
            attachments.add(attachment);
        }
        if (attachments.size() > 0) {
            updateComplainForRemarksOrAttachments(longClickedCall, "", attachments);
        }
    }

    /**
     * With a guest id, a guest search is sent and the method returns; onRecievedResult then builds
     * and broadcasts the glitch data and closes the screen. Without one, the broadcast is built
     * here with location, tagged staff, property and description ids, and the screen closes
     * straight away.
     */
    private void performCopyToGlitch() {
        Intent intent = new Intent("android.intent.new.glitch");
        Bundle bundle = new Bundle();
        bundle.putString("LOCATION_ID", Utils.getNonNullString(longClickedTsCall.getLocationId()));
        if (!TextUtils.isEmpty(longClickedTsCall.getGuestId())) {
            // guest details are fetched first; the broadcast is sent from onRecievedResult
            GuestSearchRequest guestSearchRequest = new GuestSearchRequest();
            // Guest id and property id are parsed as integers; a missing or non-numeric one is 0.
            guestSearchRequest.setGuestId(Integer.parseInt(Utils.getNonNullIntegerString(longClickedTsCall.getGuestId())));
            // The search asks for the first 10 results with reservations for that guest and
            // property.
            guestSearchRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(Utils.getNonNullString(longClickedTsCall.getPropertyId()).trim())));
            guestSearchRequest.setSendReservations(true);
            guestSearchRequest.setPageNumber(1);
            guestSearchRequest.setPageSize(10);
            // The result comes back to this activity through onRecievedResult.
            CommonNetworkCalls.getInstance().sendGuestDetailsRequest(this, guestSearchRequest, "JobConsoleFragment", this);
            return;
        } else if (longClickedTsCall.getTaggedStaffIds() != null) {
            // Tagged staff ids are joined with commas; for example ids 3 and 8 become "3,8".
            bundle.putString("TAG_STAFFS", TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));

        }
        bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedTsCall.getPropertyId()));
        bundle.putString("DESCRIPTION_ID", Utils.getNonNullString(longClickedTsCall.getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH", bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Any action result reloads page 1, while a details result
        // closes this screen as well.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_ACTION:
                    sendCallConsoleRequest(1, true);
                    break;
                case INTENT_DETAILS:
                    finish();
                    break;
                case ATTCHMENT_JOB_FRAG_REQ:
                    // Attachments are only added while a long-pressed call is still held and the
                    // result carries the attachment list.
                    if (longClickedTsCall != null && data != null && data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                        List<AttachmentModel> attachmentModels = (List<AttachmentModel>) data.getSerializableExtra("INTENT_ATTACHMENT_DETAILS");
                        if (attachmentModels != null && attachmentModels.size() > 0) {
                            addAttachments(attachmentModels, longClickedTsCall);
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void onRecievedResult(LocationGuestModel locationGuestModel) {

        Intent intent = new Intent("android.intent.new.glitch");
        Bundle bundle = new Bundle();
        if (locationGuestModel == null) {
            locationGuestModel = new LocationGuestModel();
        }
        bundle.putString("LOCATION_ID", Utils.getNonNullString(longClickedTsCall.getLocationId()));
        locationGuestModel.setLocationID(Utils.getNonNullString(longClickedTsCall.getLocationId()));
        locationGuestModel.setLocationName(Utils.getNonNullString(longClickedTsCall.getLocationName()));
        locationGuestModel.setGuestID(Utils.getNonNullString(longClickedTsCall.getGuestId()));
        // Tagged staff are joined with commas and stored both on the model and as the "TAG_STAFFS"
        // string.
        if (longClickedTsCall.getTaggedStaffIds() != null) {
            locationGuestModel.setTaggedStaff(TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));
        }
        bundle.putParcelable("INTENT_LOCATION_MODEL", locationGuestModel);
        if (longClickedTsCall.getTaggedStaffIds() != null) {
            bundle.putString("TAG_STAFFS", TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));

        }
        bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedTsCall.getPropertyId()));
        bundle.putString("DESCRIPTION_ID", Utils.getNonNullString(longClickedTsCall.getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH", bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();


    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initUI is removed here; the catch keeps an exception from
        // unregistering from escaping onDestroy.
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(jobactionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
