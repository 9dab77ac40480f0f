/*
 * Shows the confirmation calls handed over in the launching Intent, lets the user filter them by
 * typing, and opens job details for a tapped call. initUI reads the extras and fills in
 * description, staff and location names from the local database in setComplainUIAttributes. It
 * then gives the list to the adapter, and every search rebuilds a filtered subset of that same
 * full list and swaps it into the existing adapter. A local broadcast receiver closes the screen
 * when a new call or glitch is announced; it is registered at the end of initUI and unregistered
 * in onDestroy. Leaving through a back control broadcasts a request to reopen a console screen.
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
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.CallListAdapter;
import com.evnodex.android.apiresponse.Complain;
import com.evnodex.android.apiresponse.ComplainResponse;
import com.evnodex.android.apiresponse.GetCallConsoleResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmationCallActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "ConfirmationCallActivity";
    private LinearLayout backBtnLL;
    private LinearLayout jobInfoLL;
    private LinearLayout callRepeatLL;
    private SearchView searchView_Confirmation;
    private ListView listView_Confirmation;
    /**
     * complainResponses holds what came from the Intent, while items is the full list that
     * searches are run against; filtered results go only to the adapter, so items itself is never
     * narrowed.
     */
    private List<Complain> complainResponses;
    private List<Complain> items;
    /**
     * Set only from the CALLER_TYPE extra; it decides which console broadcast the toolbar back
     * button sends.
     */
    private boolean isFromMyJobs = false;

    /**
     * Either announcement closes this screen, so a stale confirmation list is not left open behind
     * a new call or glitch.
     */
    private BroadcastReceiver jobsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.new.call") ||
                    intent.getAction().equalsIgnoreCase("android.intent.new.glitch")) {
                finish();
            }
        }
    };

    @Override
    public void initUI() {
        // Without the global settings model, its user or its current property, the activity closes
        // before any view is built, and the receiver below is never registered.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        } else {
            setContentView(R.layout.activity_confirmation_call);
            // Status bar colour and task descriptions exist only from API 21 on, so older devices
            // keep their default look.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
                // The Recents entry uses the app label, the app icon and the call theme colour.
                ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.call_theme_color));
                setTaskDescription(td);
            }

            // Starts as an empty list so the field is non-null when the extra is missing; a null
            // getResult() is handled again when items is set.
            complainResponses = new ArrayList<>();
            if (getIntent() != null && getIntent().hasExtra("CONFIRMATION_CALLS")) {
                ComplainResponse complainResponse = (ComplainResponse) getIntent().getSerializableExtra("CONFIRMATION_CALLS");
                complainResponses = complainResponse.getResult();
            }

            if (getIntent() != null && getIntent().hasExtra("CALLER_TYPE")) {
                // Only "caller_my_job_console", in any letter case, sets the flag; any other
                // caller type leaves it false.
                if (getIntent().getStringExtra("CALLER_TYPE").equalsIgnoreCase("caller_my_job_console")) {
                    isFromMyJobs = true;
                }
            }

            Toolbar toolbar_confirmation = (Toolbar) findViewById(R.id.toolbar_confirmation);
            toolbar_confirmation.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
            ((TextView) toolbar_confirmation.findViewById(R.id.tv_confirmation)).setText(Constant.LabelMap.get("TITLE_CONFIRMATION"));
            backBtnLL = (LinearLayout) toolbar_confirmation.findViewById(R.id.backBtnLL);
            backBtnLL.setOnClickListener(this);
            jobInfoLL = (LinearLayout) toolbar_confirmation.findViewById(R.id.jobInfoLL);
            jobInfoLL.setOnClickListener(this);
            jobInfoLL.setVisibility(View.GONE);
            callRepeatLL = (LinearLayout) toolbar_confirmation.findViewById(R.id.callRepeatLL);
            callRepeatLL.setOnClickListener(this);
            searchView_Confirmation = (SearchView) findViewById(R.id.searchView_Confirmation);
            searchView_Confirmation.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
            searchView_Confirmation.setOnClickListener(this);
            setSearchView();
            listView_Confirmation = (ListView) findViewById(R.id.callListView);
            listView_Confirmation.setOnItemClickListener(this);
            // A null result becomes an empty list, so the search loop and the name lookup can
            // iterate without checks.
            items = complainResponses == null ? new ArrayList<Complain>() : complainResponses;
            // Names are resolved in place on the Complain objects before the adapter is built, so
            // the first render and later searches both see the local names.
            setComplainUIAttributes();
            setCallListAdapter(items);

            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("android.intent.new.call");
            mIntentFilter.addAction("android.intent.new.glitch");
            // Registered only on this successful branch.
            LocalBroadcastManager.getInstance(this).registerReceiver(jobsReceiver,
                    mIntentFilter);
        }

    }

    /**
     * The first call creates the adapter; later calls (from searches) keep it, replace its data
     * and notify it, so the list view is never given a second adapter.
     */
    private void setCallListAdapter(List<Complain> items) {
        CallListAdapter callListAdapter = (CallListAdapter) listView_Confirmation.getAdapter();
        if (callListAdapter != null) {
            callListAdapter.setStrings(items);
            callListAdapter.notifyDataSetChanged();
        } else {
            CallListAdapter mCallListAdapter = new CallListAdapter(this, items);
            listView_Confirmation.setAdapter(mCallListAdapter);
        }
    }

    private void setSearchView() {
        // Filtering happens on every change of the text, not on submit; returning false from
        // submit leaves the SearchView's default handling in place.
        searchView_Confirmation.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                setSearchedCallList(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
    }

    /**
     * For each call it builds a text of the form "<status initial>-<call number>-<G or S>
     * <description>\nETA : <time>". A call is kept when the query, ignoring case, occurs in the
     * location name, the guest name, the assignee name or that text. For example, status "Open" on
     * a guest call gives a prefix starting "O-" and ending "-G", so a query "o-" matches it. An
     * empty query is contained in every string, so it restores the whole list.
     */
    private void setSearchedCallList(String searchedValue) {
        List<Complain> list = new ArrayList<>();
        for (Complain complain : items) {
            StringBuilder callString = new StringBuilder();
            String currentStatus = Utils.getNonNullString(complain.getCurrentStatus());
            // Only the first character of the status is used; an empty status adds nothing but the
            // dash still follows.
            callString.append(currentStatus.isEmpty() ? "" : currentStatus.substring(0, 1));
            callString.append("-");
            callString.append(Utils.convertIntToString(complain.getDisplayCallNo()));
            callString.append("-");
            // G marks a guest call and S any other.
            if (Utils.convertBooltoboolean(complain.getGuestCall()))
                callString.append("G");
            else callString.append("S");
            callString.append(" ");
            callString.append(Utils.getNonNullString(complain.getCallDescription()));
            callString.append("\n");

            callString.append("ETA : ");
            callString.append(Utils.convertIntToString(complain.getEstimatedTimeToAttend()));
            // The guest name is checked only when it is non-empty.
            if (Utils.getNonNullString(complain.getLocationName()).toLowerCase().contains(searchedValue.toLowerCase()) ||
                    (!TextUtils.isEmpty(complain.getRequestedByGuestName()) &&
                            Utils.getNonNullString(complain.getRequestedByGuestName()).toLowerCase().contains(searchedValue.toLowerCase())) ||
                    Utils.getNonNullString(complain.getAssignToName()).toLowerCase().contains(searchedValue.toLowerCase()) ||
                    Utils.getNonNullString(callString.toString()).toLowerCase().contains(searchedValue.toLowerCase())) {
                list.add(complain);
            }
        }

        setCallListAdapter(list);
    }

    /**
     * Builds a legend dialog of status labels. Only the dismiss button has a listener, and tapping
     * outside the dialog also closes it.
     */
    private void showStatusInfoDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_status);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        Button btn_snl = (Button) dialog.findViewById(R.id.btn_snl);
        Button btn_open_close = (Button) dialog.findViewById(R.id.btn_open_close);
        Button btn_park = (Button) dialog.findViewById(R.id.btn_park);
        Button btn_uassigned = (Button) dialog.findViewById(R.id.btn_uassigned);
        Button btn_close = (Button) dialog.findViewById(R.id.btn_close);
        Button btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);

        btn_snl.setText(Constant.LabelMap.get("SHORT_NAME_SNL"));
        // "Open" is fixed text, while the other words come from LabelMap.
        btn_open_close.setText("Open, " + Constant.LabelMap.get("CLOSED"));
        btn_park.setText(Constant.LabelMap.get("BTN_PARK") + ", " + Constant.LabelMap.get("SHORT_NAME_SNL"));
        btn_uassigned.setText(Constant.LabelMap.get("SHORT_NAME_UNS"));
        btn_close.setText(Constant.LabelMap.get("BTN_CLOSE"));
        btn_dismiss.setText(Constant.LabelMap.get("BTN_DISMISS"));
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same session check runs each time the screen comes back to the foreground, and
        // closes it if the model, user or property is gone.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backBtnLL) {
            // The toolbar back button picks the my-jobs console when opened from there, otherwise
            // the job console.
            String broadcastKeyValue = (isFromMyJobs) ? "BROADCAST_MY_JOB_CONSOLE_OPEN" : "BROADCAST_JOB_CONSOLE_OPEN";
            Intent in = new Intent(broadcastKeyValue);
            LocalBroadcastManager.getInstance(this).sendBroadcast(in);
            finish();
        } else if (view == searchView_Confirmation) {
            // Tapping the collapsed search view expands it so the user can type.
            searchView_Confirmation.setIconified(false);
        } else if (view == jobInfoLL) {
            showStatusInfoDialog();
        } else if (view == callRepeatLL) {
            // This control only closes the screen and sends no broadcast.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back always asks for the job console, whatever isFromMyJobs says, unlike the
        // toolbar back button.
        Intent in = new Intent("BROADCAST_JOB_CONSOLE_OPEN");
        LocalBroadcastManager.getInstance(this).sendBroadcast(in);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // The item comes from the list view's adapter, so during a search it is the call that is
        // shown at that position.
        Complain complain = (Complain) listView.getItemAtPosition(position);
        // A tap is ignored when the user lacks console rights for the call's property.
        if (!PropertyUtils.doesUserHasConsoleRightForProperty(complain.getPropertyId() + ""))
            return;
        Intent jobDetailsIntent = new Intent(this, JobDetailsActivity.class);
        jobDetailsIntent.putExtra("CALL_NUMBER", complain.getComplainId() + "");
        jobDetailsIntent.putExtra("CALL_ASSIGNED_TO", Utils.convertIntToString(complain.getAssignedTo()));
        jobDetailsIntent.putExtra("IS_KMT_CATEGORY", String.valueOf(complain.getKMTCategory()));

        // The single call is wrapped in a one-item console response so the existing converter can
        // be reused; its first (and only) converted entry is sent as the job details.
        GetCallConsoleResponse getCallConsoleResponse = new GetCallConsoleResponse();
        List<Complain> list = new ArrayList<>();
        list.add(complain);
        getCallConsoleResponse.setResult(list);
        jobDetailsIntent.putExtra("JOB_DETAILS_INTENT_V2",
                (Serializable) ComplainModelWrapper.createJobResponseFromComplainResponse(getCallConsoleResponse).getCallList().get(0));
        startActivity(jobDetailsIntent);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() so no broadcast reaches a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jobsReceiver);
        super.onDestroy();
    }

    /**
     * For each call it looks up the description, the assigned staff name and the location name by
     * id and property in the local database. A lookup result replaces the call's value only when
     * it is non-empty, so values from the server stay when the database has no match. An empty or
     * null list is skipped.
     */
    private void setComplainUIAttributes() {
        if (items != null && items.size() != 0) {
            for (Complain complain : items) {
                String callDescription = Utils.getNonNullString(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBCallDescription", Utils.getNonNullString(complain.getCallDescriptionsId() + ""), Utils.getNonNullString(complain.getPropertyId() + "")));
                if (!TextUtils.isEmpty(callDescription)) {
                    complain.setCallDescription(callDescription);
                }
                String userName = Utils.getNonNullString(DBHelper.getStaffName(DBAdapter.openDataBase(), Utils.convertIntToString(complain.getAssignedTo()), Utils.getNonNullString(complain.getPropertyId() + "")));
                if (!TextUtils.isEmpty(userName)) {
                    complain.setAssignToName(userName);
                }
                String locationName = Utils.getNonNullString(DBHelper.getNameFromId(DBAdapter.openDataBase(), "DBLocation", Utils.convertIntToString(complain.getLocationId()), Utils.getNonNullString(complain.getPropertyId() + "")));
                if (!TextUtils.isEmpty(locationName)) {
                    complain.setLocationName(locationName);
                }
            }
        }
    }
}
