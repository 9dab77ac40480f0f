/*
 * A single tab of a job list that shows job calls (TsCall) in a RecyclerView and lets the user act
 * on them. The parent fragment, which must be a MyJobsFragment, pushes full lists and extra pages
 * in with a tab position, and the tab ignores data addressed to another status. A long press
 * records the call in longClickedTsCall, fires a history read, and opens a popup whose buttons are
 * shown or hidden by the call's flags and permission keys. The button handlers read that same
 * shared call: they start console activities, hand remarks and attachments back to the parent,
 * broadcast a copy-to-glitch request, or post a manual work-order request. Searching swaps a
 * filtered list into the adapter while jobList keeps the full set.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.utilities.CommonNetworkCalls;
import com.evnodex.android.utilities.ICommonNetworkListener;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.JobsAdapter;
import com.evnodex.android.apirequest.NewComplainRequest;
import com.evnodex.android.apiresponse.TsCall;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.AttachmentActivity;
import com.evnodex.android.inneractivity.CloseJobConsoleActivity;
import com.evnodex.android.inneractivity.JobDetailsActivity;
import com.evnodex.android.inneractivity.ParkJobConsoleActivity;
import com.evnodex.android.inneractivity.ReAssignJobConsoleActivity;
import com.evnodex.android.inneractivity.ReopenJobConsoleActivity;
import com.evnodex.android.inneractivity.ResetJobConsoleActivity;
import com.evnodex.android.inneractivity.TagStaffJobConsoleActivity;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Listens for both item clicks and long presses, clicks on the popup's buttons, paging requests,
 * and the guest-details result used when copying a job to a glitch.
 */
public class MyJobTabFragment extends Fragment implements JobsAdapter.OnItemLongClickListener, View.OnClickListener, JobsAdapter.OnItemClickListener, IPaginator, ICommonNetworkListener {


    /**
     * Used as the log tag and as the tag of the manual work-order network request.
     */
    private final String TAG = "MyJobTabFragment";
    /**
     * Set to this in onCreate and passed to the adapter, so it is null until onCreate has run.
     */
    private MyJobTabFragment myJobTabFragment;

    private RecyclerView mRecyclerView;

    private JobsAdapter mAdapter;
    private SwipeRefreshLayout swipeRefresh;

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    /**
     * Remembers a visible hint that arrives before the view exists, so onCreateView can show the
     * list once mRecyclerView is ready.
     */
    private boolean isFragmentVisible;
    /**
     * Argument key holding this tab's status code; ifInvalidtabJobs compares it against the
     * parent's tab position.
     */
    private static final String JOB_TYPE = "JOB_TYPE";
    /**
     * Holds the full unfiltered list that is shown. It is the caller's own list object, so pages
     * appended here also change the list the parent passed in.
     */
    private List<TsCall> jobList;
    /**
     * The call chosen by the latest long press. The popup, the click handlers, the remarks dialog,
     * attachment results and the guest callback all act on it, so a newer long press replaces the
     * target of any pending step.
     */
    private TsCall longClickedTsCall;

    private Button btn_close, btn_glitch,
            btn_park, btn_reset, btn_reassign, btn_tag, btn_reopen,
            btn_add_remarks, btn_call_desc, btn_dismiss, btn_add_attachments, callManualWO;

    /**
     * The most recent action popup; onClick dismisses it before acting.
     */
    private Dialog dialog;
    /**
     * Request code that links the attachment screen's result back to onActivityResult.
     */
    private final int ATTCHMENT_JOB_FRAG_REQ = 116;

    /**
     * Always create the tab through this factory: ifInvalidtabJobs calls getString on the JOB_TYPE
     * argument directly, so a tab without it throws on the first data push.
     */
    public static final MyJobTabFragment newInstance(String jobType) {
        MyJobTabFragment fragment = new MyJobTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(JOB_TYPE, jobType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here, not in the field initializer, so the adapter later gets the live fragment
        // instance.
        myJobTabFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_job_glitch_tab, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#1B738B"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the actual reload runs in the parent, which later
                // pushes new data back through reLoadJobsAllDataV2.
                swipeRefresh.setRefreshing(false);
                ((MyJobsFragment) getParentFragment()).sendPullToRefreshRequest();
            }
        });
        // Handles a visible hint that came while mRecyclerView was still null, when
        // setUserVisibleHint could not show the list itself. The flag is cleared so this deferred
        // display happens only once.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            prepareAndShowJobList();
        }
        return view;
    }

    /**
     * Replaces the whole list when the parent's current tab position matches this tab; otherwise
     * the call does nothing.
     */
    public void reLoadJobsAllDataV2(List<TsCall> resultJobList, int position) {

        // Example: position 2 sent to a tab created with "OPN" makes ifInvalidtabJobs true, so
        // this tab keeps its old data.
        if (ifInvalidtabJobs(position))
            return;

        jobList = resultJobList;
        prepareAndShowJobList();
    }

    /**
     * Appends one more page of results to the list already shown, for the tab that matches
     * position.
     */
    public void addJobsDataV2(List<TsCall> tsCalls, int position) {
        if (ifInvalidtabJobs(position))
            return;

        // A new page ends any active search, so the adapter is told the full list is back.
        if (mAdapter != null)
            mAdapter.isSearchingGoingOn(false);
        // Pages are only appended to a list that is already loaded and not empty. If nothing is
        // shown yet, the page is dropped and does not become the first page.
        if (mAdapter != null && jobList != null && jobList.size() > 0) {
            for (TsCall tsCall : tsCalls) {
                // Inserting at index size() appends, so the new calls keep their server order
                // after the existing ones.
                jobList.add(jobList.size(), tsCall);
            }
            mAdapter.setJobList(jobList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps the parent's tab position to the status code this tab must hold: 0 is "", 1 "OPN", 2
     * "PRK", 3 "SNL", 4 "CLS", compared without case. It returns true when they differ. Positions
     * outside 0 to 4 always return false, so any tab accepts them.
     */
    private boolean ifInvalidtabJobs(int position) {
        return (position == 0 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase(""))
                || (position == 1 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("OPN"))
                || (position == 2 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("PRK"))
                || (position == 3 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("SNL"))
                || (position == 4 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("CLS"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when the view is missing, so onCreateView can pick it up later.
        isFragmentVisible = isVisibleToUser;

        // Make sure that we are currently visible
        if (isVisibleToUser && mRecyclerView != null) {
            prepareAndShowJobList();
        }
    }

    /**
     * Rebinds the full jobList and clears the adapter's search flag, which undoes a filter set by
     * showSearchedLoadedJobs.
     */
    private void prepareAndShowJobList() {
        //reset searching item when new data set is coming to adapter
        if (mAdapter != null) {
            mAdapter.isSearchingGoingOn(false);
        }
        setRecyclerAdapter(jobList);
    }

    /**
     * A null list is ignored and leaves the current display as it is. The first call builds the
     * adapter; later calls reuse it and swap its list. Both paths attach a new LinearLayoutManager
     * and set the adapter again.
     */
    private void setRecyclerAdapter(List<TsCall> data) {
        if (data == null)
            return;

        if (mAdapter == null) {
            // myJobTabFragment is the same object as this; the final false is passed through
            // unchanged.
            mAdapter = new JobsAdapter(data, myJobTabFragment, this, false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);

        } else {
            mAdapter.setJobList(data);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the action popup for the pressed call. It returns false, and any exception thrown
     * while preparing the popup is printed, after which the popup may not appear.
     */
    @Override
    public boolean onItemLongClicked(TsCall tsCall) {
        try {
            longClickedTsCall = tsCall;
            // The history read runs in the background; its result is not waited on before the
            // popup opens.
            getJobHistory(tsCall);
            // Runs before showCallActionDialog, so whatever it updates on the call is in place
            // when the allow flags are read to pick the buttons.
            ComplainModelWrapper.setActionRightsForComplain(tsCall);
            showCallActionDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void onItemClicked(String callNumberToDisplay, String assignedSkillFullName, String skillId, TsCall tsCall) {
        // Without a connection it shows an error dialog and opens no details screen.
        if (!Utils.isInternetConnected(getParentFragment().getActivity())) {
            Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    getParentFragment().getActivity());
            return;
        }

        Intent jobDetailsIntent = new Intent(getParentFragment().getActivity(),
                JobDetailsActivity.class);
        jobDetailsIntent.putExtra("CALL_NUMBER", callNumberToDisplay);
        jobDetailsIntent.putExtra("CALL_ASSIGNED_TO", assignedSkillFullName);
        jobDetailsIntent.putExtra("SKILL_ID_JOB_INTENT", skillId);
        jobDetailsIntent.putExtra("CALLER_TYPE", Constant.My_JOB_CALLER);
        jobDetailsIntent.putExtra("IS_KMT_CATEGORY", tsCall.getIsKMTCategory());

        // The rights are set on the call before it is put into the intent as the
        // JOB_DETAILS_INTENT_V2 extra.
        ComplainModelWrapper.setActionRightsForComplain(tsCall);

        jobDetailsIntent.putExtra("JOB_DETAILS_INTENT_V2", tsCall);

        startActivity(jobDetailsIntent);
    }

    /**
     * Shows each action button only when all of its checks pass, and otherwise sets it to GONE.
     * Most permission keys have the form ACTION_CLCON_property_department_user, with property and
     * department trimmed. Example: close, property " 12 ", department "HK", user 7 gives
     * "CALL_CLO_CLCON_12_HK_7". Allow flags are strings compared to "true" without case.
     */
    private void showCallActionDialog() {
        dialog = new Dialog(getParentFragment().getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_job_action);
        // A colour of 0 is fully transparent, so only the layout's own rounded backgrounds show
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A tap outside closes the popup, and longClickedTsCall stays set.
        dialog.setCanceledOnTouchOutside(true);
        /*
         * set all the button
		 */
        btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_call_desc = (Button) dialog.findViewById(R.id.btn_call_desc);
        // Shows the display number and description, for example "#1045 Leaking tap".
        btn_call_desc.setText("#"
                + longClickedTsCall.getCallNumberToDisplay() + " "
                + longClickedTsCall.getCallDescription());

        btn_close = (Button) dialog.findViewById(R.id.btn_close);
        // Close needs the close flag, a call not sent to KMT, and the CALL_CLO permission.
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsCloseAllowed()) && !longClickedTsCall.isSentToKMT()
                && Utils.isActionAllowed("CALL_CLO_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_close.setOnClickListener(this);
        } else
            btn_close.setVisibility(View.GONE);

        btn_park = (Button) dialog.findViewById(R.id.btn_park);
        if (!"true".equalsIgnoreCase(longClickedTsCall.getIsParkAllowed()) || longClickedTsCall.isSentToKMT()
                || !Utils.isActionAllowed("CALL_PRK_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_park.setVisibility(View.GONE);
        } else {
            // Park passed its own checks, but is still hidden when the call's priority name equals
            // the name stored for priority id "4"; a null priority becomes an empty string before
            // comparing.
            if (Utils.getNonNullString(longClickedTsCall.getPriority()).equalsIgnoreCase(DBHelper.getPriorityNameFromId(DBAdapter.openDataBase(), "4"))) {
                btn_park.setVisibility(View.GONE);
            } else {
                btn_park.setOnClickListener(this);
            }
        }


        btn_reassign = (Button) dialog.findViewById(R.id.btn_reassign);
        // Reassign has the same three checks as close, using the CALL_RAS permission.
        if (!"true".equalsIgnoreCase(longClickedTsCall.getIsReassignAllowed()) || longClickedTsCall.isSentToKMT()
                || !Utils.isActionAllowed("CALL_RAS_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reassign.setVisibility(View.GONE);
        } else
            btn_reassign.setOnClickListener(this);

        btn_reopen = (Button) dialog.findViewById(R.id.btn_reopen);
        if (!"true".equalsIgnoreCase(longClickedTsCall.getIsReopenAllowed()) || longClickedTsCall.isSentToKMT()
                || !Utils.isActionAllowed("CALL_ROPN_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reopen.setVisibility(View.GONE);
        } else {
            // Query calls never offer reopen, even when every other check passes.
            if (longClickedTsCall.isQueryCall()) {
                btn_reopen.setVisibility(View.GONE);
            } else
                btn_reopen.setOnClickListener(this);
        }

        btn_reset = (Button) dialog.findViewById(R.id.btn_reset);

        // Reset is offered only for status "OPN", for calls not sent to KMT, when the property
        // allows resets, and with the CALL_RST permission.
        if (!Utils.getNonNullString(longClickedTsCall.getStatusCode()).equalsIgnoreCase("OPN") || longClickedTsCall.isSentToKMT()
                || !PropertyUtils.isResetAllowed(longClickedTsCall.getPropertyId())
                || !Utils.isActionAllowed("CALL_RST_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reset.setVisibility(View.GONE);
        } else {
            btn_reset.setVisibility(View.VISIBLE);
            btn_reset.setOnClickListener(this);
        }

        btn_tag = (Button) dialog.findViewById(R.id.btn_tag);
        // Tag staff depends only on the CLCON_TS permission and whether the call is a query call.
        // It is not hidden for calls sent to KMT.
        if (!Utils.isActionAllowed("CLCON_TS_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_tag.setVisibility(View.GONE);
        } else {
            if (longClickedTsCall.isQueryCall()) {
                btn_tag.setVisibility(View.GONE);
            } else {
                btn_tag.setOnClickListener(this);
            }
        }

        btn_glitch = (Button) dialog.findViewById(R.id.btn_glitch);
        // Copy to glitch needs the TTN_GLIT licence, the GLITCH_REGISTRATION module right, the
        // GREG_REG permission with department fixed to "0", and the COPY_GL permission. All four
        // must hold.
        if (!Utils.isLicenseAllowed("TTN_GLIT", PropertyUtils.getPropertyModelFromPropertyId(longClickedTsCall.getPropertyId())) ||
                !Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(longClickedTsCall.getPropertyId()))) || !Utils.isActionAllowed("GREG_REG_GREG_" + longClickedTsCall.getPropertyId().trim() + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())
                        || !Utils.isActionAllowed("COPY_GL_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_glitch.setVisibility(View.GONE);
        } else
            btn_glitch.setOnClickListener(this);

        btn_add_remarks = (Button) dialog.findViewById(R.id.btn_Add_Remarks);
        // Remarks are hidden only for calls sent to KMT.
        if (longClickedTsCall.isSentToKMT()) {
            btn_add_remarks.setVisibility(View.GONE);
        } else
            btn_add_remarks.setOnClickListener(this);

        btn_add_attachments = (Button) dialog.findViewById(R.id.btn_Add_Attachment);
        // Attachments are hidden for closed ("CLS") calls, for calls sent to KMT, and without the
        // CA_ADD permission.
        if (longClickedTsCall.getStatusCode().equalsIgnoreCase("CLS") || longClickedTsCall.isSentToKMT()
                || !Utils.isActionAllowed("CA_ADD_CLCON_" + longClickedTsCall.getPropertyId().trim() + "_" + longClickedTsCall.getDepartmentCode().trim() + "_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_add_attachments.setVisibility(View.GONE);
        } else
            btn_add_attachments.setOnClickListener(this);

        callManualWO = (Button) dialog.findViewById(R.id.btn_manual_wo);

        // The manual work-order button is considered only for calls whose KMT category is the
        // string "false". Even then it is hidden when the status matches the closed short name
        // label, when a work order id already exists (anything but "" or "null"), or when the
        // property has no KMT licence.
        if (longClickedTsCall.getIsKMTCategory().equalsIgnoreCase("false") && longClickedTsCall != null) {
            Boolean isKmtLicenceEnabled = PropertyUtils.isPropertyWithKMTLicense(longClickedTsCall.getPropertyId());
            if (longClickedTsCall.getStatusCode().equalsIgnoreCase(Constant.LabelMap.get("SHORT_NAME_CLS"))
                    || !(longClickedTsCall.getWorkorderId().equalsIgnoreCase("")
                    || longClickedTsCall.getWorkorderId().equalsIgnoreCase("null"))
                    || !isKmtLicenceEnabled)
                callManualWO.setVisibility(View.GONE);
            else {
                callManualWO.setVisibility(View.VISIBLE);
                callManualWO.setOnClickListener(this);
            }
        } else
            callManualWO.setVisibility(View.GONE);

        // Labels are set on every button, including hidden ones; each text comes from the shared
        // label map.
        btn_close.setText(Constant.LabelMap.get("BTN_CLOSE"));
        btn_park.setText(Constant.LabelMap.get("BTN_PARK"));
        btn_reassign.setText(Constant.LabelMap.get("BTN_REASSIGN"));
        btn_reopen.setText(Constant.LabelMap.get("BTN_REOPEN"));
        btn_reset.setText(Constant.LabelMap.get("BTN_RESET"));
        btn_tag.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
        btn_glitch.setText(Constant.LabelMap.get("BTN_COPY_TO_GLITCH"));
        btn_dismiss.setText(Constant.LabelMap.get("BTN_DISMISS"));
        btn_add_attachments.setText(Constant.LabelMap.get("BTN_ADD_ATTACHMENTS"));
        btn_add_remarks.setText(Constant.LabelMap.get("BTN_ADD_REMARK"));
        callManualWO.setText(Constant.LabelMap.get("BTN_TO_WORKORDER"));

        // Gives one visible button a special background, checking them in this fixed order. Glitch
        // gets the flat-corner background; the next buttons get the rounded-bottom one. Example:
        // glitch and tag hidden, reopen visible, so reopen gets the rounded bottom. If every
        // action is hidden except manual work order, that button is fully rounded, and with
        // nothing visible the description button is.
        if (btn_glitch.getVisibility() == View.VISIBLE) {
            btn_glitch.setBackgroundResource(R.drawable.pop_up_flat_corner_white_bg);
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
        } else if (btn_add_remarks.getVisibility() == View.VISIBLE) {
            btn_add_remarks.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_add_attachments.getVisibility() == View.VISIBLE) {
            btn_add_attachments.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (btn_close.getVisibility() == View.VISIBLE) {
            btn_close.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        } else if (callManualWO.getVisibility() == View.VISIBLE) {
            callManualWO.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        } else
            btn_call_desc.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);

        dialog.show();
    }

    /**
     * Sends a read of the job's history, but only for status codes starting with "O" (for example
     * "OPN", not "PRK"), and only when the SMS flag is set and is not "G".
     */
    private void getJobHistory(TsCall tsCall) {
        try {
            if (TextUtils.isEmpty(tsCall.getStatusCode())
                    || !"O".equalsIgnoreCase(tsCall
                    .getStatusCode().substring(0, 1)))
                return;
            String smsReceived = Utils.getNonNullString(tsCall.getSMSReceived());
            if (TextUtils.isEmpty(smsReceived) || smsReceived.equalsIgnoreCase("G"))
                return;
            // The call number is parsed to an int; a value that does not parse throws, and the
            // catch below prints it, so no request is sent.
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_GetHistory?ComplainId="
                    + Integer.parseInt(Utils.getNonNullIntegerString(tsCall.getCallNumber()));
            CustomJSONObjectRequest jsonRequest = new CustomJSONObjectRequest(Request.Method.GET, url,
                    new JSONObject(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(
                    jsonRequest, "Job History For Read", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for remark text and passes it, with the long-pressed call, to the parent's addRemarks.
     * The text is not checked, so an empty remark is passed on as well.
     */
    private void displayRemarksAlert() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        // Inflate and set the layout for the dialog
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The fragment view is given only for layout parameters; with false as the last argument,
        // the inflated view is not added to it.
        View dialogView = inflater.inflate(R.layout.alert_add_remarks, (ViewGroup) getView(), false);

        alertDialog.setView(dialogView);
        TextView header = (TextView) dialogView.findViewById(R.id.headerTV);
        final EditText etInput = (EditText) dialogView.findViewById(R.id.etContent);
        TextView yes = (TextView) dialogView.findViewById(R.id.yes);
        TextView no = (TextView) dialogView.findViewById(R.id.no);

        header.setText(Constant.LabelMap.get("PH_REMARK"));
        etInput.setHint(Constant.LabelMap.get("PH_ENTER_REMARK"));
        yes.setText(Constant.LabelMap.get("BTN_OK"));
        no.setText(Constant.LabelMap.get("BTN_CANCEL"));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                ((MyJobsFragment) getParentFragment()).addRemarks(etInput.getText().toString(), longClickedTsCall);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Display the dialog
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed attachment screens end here with no effect.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == ATTCHMENT_JOB_FRAG_REQ) {
            // Needs a still-set long-pressed call and a non-empty attachment list before the
            // parent's addAttachments is called.
            if (longClickedTsCall != null && data != null && data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                List attachmentDetails = (List) data.getSerializableExtra("INTENT_ATTACHMENT_DETAILS");
                if (attachmentDetails != null && attachmentDetails.size() > 0) {
                    ((MyJobsFragment) getParentFragment()).addAttachments(attachmentDetails, longClickedTsCall);
                }
            }
        }
    }

    /**
     * Matches by object identity against the buttons of the latest popup. Each branch dismisses it
     * first and then uses longClickedTsCall as its target.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_close) {
            dialog.dismiss();
            Intent intent = new Intent(getParentFragment().getActivity(),
                    CloseJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivity(intent);
        } else if (v == btn_park) {
            dialog.dismiss();
            Intent intent = new Intent(getParentFragment().getActivity(),
                    ParkJobConsoleActivity.class);
            // Park, reassign and reopen are told they were started from the my-job console; close,
            // reset and tag get no caller type.
            intent.putExtra("CALLER_TYPE", "caller_my_job_console");
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivity(intent);
        } else if (v == btn_reassign) {
            dialog.dismiss();
            Intent intent = new Intent(getParentFragment().getActivity(),
                    ReAssignJobConsoleActivity.class);
            intent.putExtra("CALLER_TYPE", "caller_my_job_console");
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivity(intent);
        } else if (v == btn_reopen) {
            dialog.dismiss();
            Intent intent = new Intent(getParentFragment().getActivity(),
                    ReopenJobConsoleActivity.class);
            intent.putExtra("CALLER_TYPE", "caller_my_job_console");
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivity(intent);
        } else if (v == btn_reset) {
            dialog.dismiss();
            Intent intent = new Intent(getParentFragment().getActivity(),
                    ResetJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            // The attachment count goes through the non-null integer helper before parseInt, so
            // the reset screen gets it as an int.
            intent.putExtra("NO_IMAGES", Integer.parseInt(Utils.getNonNullIntegerString(longClickedTsCall.getAttachmentCount())));
            startActivity(intent);
        } else if (v == btn_tag) {
            dialog.dismiss();
            Intent intent = new Intent(getParentFragment().getActivity(),
                    TagStaffJobConsoleActivity.class);
            intent.putExtra("TS_CALL", longClickedTsCall);
            startActivity(intent);
        } else if (v == btn_add_remarks) {
            dialog.dismiss();
            displayRemarksAlert();
        } else if (v == btn_add_attachments) {
            dialog.dismiss();
            Intent attachmentIntent = new Intent(getActivity(), AttachmentActivity.class);
            // Started for a result so the chosen files come back through onActivityResult with
            // ATTCHMENT_JOB_FRAG_REQ.
            attachmentIntent.putExtra("CALLER_TYPE", 0);
            startActivityForResult(attachmentIntent, ATTCHMENT_JOB_FRAG_REQ);
        } else if (v == btn_glitch) {
            dialog.dismiss();
            performCopyToGlitch();
        } else if (v == callManualWO) {
            dialog.dismiss();
            perfromCallManuallWO(longClickedTsCall);
        }
    }

    /**
     * Posts the call's category, number and property so it is turned into a KMT work order. On
     * success it closes the progress dialog and shows a done dialog.
     */
    private void perfromCallManuallWO(TsCall call) {
        NewComplainRequest request = new NewComplainRequest();
        request.setCategoryId(new Integer(Utils.getNonNullIntegerString(call.getCategoryCode())));
        // These conversions run before the try block, so a call number that does not parse as a
        // long throws out of the click handler instead of being printed.
        request.setComplainId(new Long(call.getCallNumber()));
        request.setPropertyId(new Integer(Utils.getNonNullIntegerString(call.getPropertyId())));

        Gson gson = new Gson();

        try {

            // Gson turns the request into JSON text, which is then parsed into the JSONObject body
            // that Volley needs.
            JSONObject jsonObj = new JSONObject(gson.toJson(request));
            Log.i(TAG, "request details" + jsonObj.toString());
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService") + "Complain/Complain_EnableKMT";

            CustomJSONObjectRequest request1 = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // The success dialog appears only when the activity reports a usable response;
                    // otherwise nothing more happens here.
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                        showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });


            ((BaseActivity) getActivity()).hitVolleyRequest(request1, TAG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //Copy Job to Glitch Code
    private void performCopyToGlitch() {
        Intent intent = new Intent("android.intent.new.glitch");
        Bundle bundle = new Bundle();
        bundle.putString("LOCATION_ID", Utils.getNonNullString(longClickedTsCall.getLocationId()));
        // With a guest id, it fetches guest details (page 1, up to 10 results, with reservations)
        // and returns. The bundle built so far is dropped, and onRecievedResult builds a new one.
        if (!TextUtils.isEmpty(longClickedTsCall.getGuestId())) {
            GuestSearchRequest guestSearchRequest = new GuestSearchRequest();
            guestSearchRequest.setGuestId(Integer.parseInt(Utils.getNonNullIntegerString(longClickedTsCall.getGuestId())));
            guestSearchRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(Utils.getNonNullString(longClickedTsCall.getPropertyId()).trim())));
            guestSearchRequest.setSendReservations(true);
            guestSearchRequest.setPageNumber(1);
            guestSearchRequest.setPageSize(10);
            CommonNetworkCalls.getInstance().sendGuestDetailsRequest((BaseActivity) getActivity(), guestSearchRequest, "JobConsoleFragment", this);
            return;
        }
        if (longClickedTsCall.getTaggedStaffIds() != null)
            bundle.putString("TAG_STAFFS", TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));
        bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedTsCall.getPropertyId()));
        bundle.putString("DESCRIPTION_ID", Utils.getNonNullString(longClickedTsCall.getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH", bundle);
        // A local broadcast reaches only receivers in this app that are registered for the
        // "android.intent.new.glitch" action.
        LocalBroadcastManager.getInstance(getParentFragment().getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onRecievedResult(LocationGuestModel model) {
        Intent intent = new Intent("android.intent.new.glitch");
        Bundle bundle = new Bundle();
        // A missing result becomes an empty model, so the broadcast still goes out with the guest
        // id and tagged staff filled in.
        if (model == null) model = new LocationGuestModel();
        bundle.putString("LOCATION_ID", Utils.getNonNullString(longClickedTsCall.getLocationId()));
        model.setGuestID(Utils.getNonNullString(longClickedTsCall.getGuestId()));
        if (longClickedTsCall.getTaggedStaffIds() != null) {
            model.setTaggedStaff(TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));
            bundle.putString("TAG_STAFFS", TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));
        }
        bundle.putParcelable("INTENT_LOCATION_MODEL", model);
        bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedTsCall.getPropertyId()));
        bundle.putString("DESCRIPTION_ID", Utils.getNonNullString(longClickedTsCall.getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH", bundle);
        LocalBroadcastManager.getInstance(getParentFragment().getActivity()).sendBroadcast(intent);
    }

    // For searching
    public void showSearchedLoadedJobs(String charString) {
        if (jobList == null)
            return;

        List<TsCall> filteredList = new ArrayList<>();
        for (TsCall call : jobList) {
            if (Utils.getNonNullString(call.getLocationName()).toLowerCase().contains(charString.toLowerCase())
                    || Utils.getNonNullString(call.getCallDescription()).toLowerCase().contains(charString.toLowerCase())
                    || Utils.getNonNullString(call.getAssignToName()).toLowerCase().contains(charString.toLowerCase())
                    || Utils.getNonNullString(call.getOpenRemark()).toLowerCase().contains(charString.toLowerCase())
                    || Utils.getNonNullString(call.getGuestName()).toLowerCase().contains(charString.toLowerCase())
                    || Utils.getNonNullString(call.getPropertyCode()).toLowerCase().contains(charString.toLowerCase())
                    || Utils.getNonNullString(call.getCallNumberToDisplay().toLowerCase()).contains(charString.toLowerCase())) {
                filteredList.add(call);
            }
        }
        //Pass true to indicate that search is ongoing
        if (mAdapter != null)
            mAdapter.isSearchingGoingOn(true);
        // Only the adapter sees the filtered list; jobList stays whole, so the next
        // prepareAndShowJobList shows every job again.
        setRecyclerAdapter(filteredList);
    }

    @Override
    public void loadNextPage() {
        ((MyJobsFragment) getParentFragment()).hasNextPage();
    }

    /**
     * Confirms the work-order result. Outside touches do not close it, so OK is the way to close
     * it and send its reset broadcast.
     */
    private void showAlertFinishDialog(String title, String message) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView alertTitle = (TextView) dialog.findViewById(R.id.headerTV);
        alertTitle.setText(title);
        alertTitle.setVisibility(View.VISIBLE);
        TextView msg = (TextView) dialog.findViewById(R.id.listTextView);
        msg.setText(message);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        ok.setText(Constant.LabelMap.get("BTN_OK"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String flag = "";
                // Picks the reset broadcast action for the current home screen: 3 my jobs, 2 call
                // console, 1 new call. For any other value the action stays an empty string.
                if (HomeActivity.WHICH_FRAGMENT == 3) {
                    flag = "android.intent.my.jobs";
                } else if (HomeActivity.WHICH_FRAGMENT == 2) {
                    flag = "android.intent.call.console";
                } else if (HomeActivity.WHICH_FRAGMENT == 1) {
                    flag = "android.intent.new.call";
                }
                Intent intent = new Intent(flag);
                Bundle bundle = new Bundle();
                // The reset flag travels inside the bundle under the same COPY_JOB_GLITCH key that
                // the glitch broadcasts use.
                bundle.putBoolean("RESET_SCREEN", true);
                intent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                dialog.dismiss();

            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
