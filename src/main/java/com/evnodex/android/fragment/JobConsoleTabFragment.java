/*
 * Shows one tab of a job console: a scrolling list of calls (TsCall) for a single job type, with
 * an action menu on long press and an in-memory search. The parent JobConsoleFragment pushes lists
 * in through reLoadJobsAllDataV2 and addJobsDataV2, which drop data whose tab index does not match
 * this tab's type. Refresh, paging, remarks and attachments go back to the parent through casts of
 * getParentFragment(), so this fragment must be hosted as a child of JobConsoleFragment. A long
 * press stores the call in longClickedTsCall, and every later action reads that field. Those
 * actions are the dialog buttons, the remark alert, the attachment result, the manual work order
 * and the copy-to-glitch broadcast.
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
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.JobsAdapter;
import com.evnodex.android.apirequest.GuestSearchRequest;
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
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.CommonNetworkCalls;
import com.evnodex.android.utilities.ICommonNetworkListener;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.ComplainModelWrapper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the adapter's click and long-click listener, the paginator, the dialog button handler
 * and the guest-lookup callback, so all of these land in one instance.
 */
public class JobConsoleTabFragment extends Fragment implements JobsAdapter.OnItemLongClickListener, View.OnClickListener, JobsAdapter.OnItemClickListener,IPaginator, ICommonNetworkListener {
    private RecyclerView mRecyclerView;
    private JobsAdapter mAdapter;
    /**
     * Remembers a visibility hint that arrived before the view existed, so that onCreateView can
     * build the list once the RecyclerView is ready.
     */
    private boolean isFragmentVisible;
    /**
     * Holds the reference passed to reLoadJobsAllDataV2 without copying it, and addJobsDataV2
     * appends to this same list. A search result is never stored here, so the full list survives
     * filtering.
     */
    private List<TsCall> jobList;
    private static final String JOB_TYPE="JOB_TYPE";
    /**
     * Self reference set in onCreate and passed to the JobsAdapter constructor as one of its
     * listener arguments.
     */
    private JobConsoleTabFragment jobConsoleTabFragment;
    /**
     * Holds the long-press action dialog, so that each branch of onClick can dismiss it.
     */
    private Dialog dialog;
    /**
     * Holds the call the user last long-pressed. The dialog, onClick, the remark alert,
     * onActivityResult and onRecievedResult all read it at the time they run.
     */
    private TsCall longClickedTsCall;
    private final String TAG = "JobConsoleTabFragment";

    private Button btn_dismiss,btn_call_desc, btn_close,btn_park
            ,btn_reassign, btn_reopen, btn_reset, btn_tag, btn_glitch ,btn_add_attachments,btn_add_remarks,callManualWO ;

    private SwipeRefreshLayout swipeRefresh;
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    /**
     * Request code used for AttachmentActivity; onActivityResult acts only on results that carry
     * this code.
     */
    private final int ATTCHMENT_JOB_FRAG_REQ =116;

    /**
     * Stores the job type in the arguments, where ifInvalidtabJobs reads it to decide which tab
     * index this instance answers to.
     */
    public static final JobConsoleTabFragment newInstance(String jobType)
    {
        JobConsoleTabFragment f = new JobConsoleTabFragment();
        Bundle bdl = new Bundle();
        bdl.putString(JOB_TYPE, jobType);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so the adapter can be given this fragment as a listener even when the
        // adapter is built later.
        jobConsoleTabFragment=this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_job_glitch_tab, container, false);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.RecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#1B738B"));

        // The spinner is stopped at once and the actual reload is left to the parent fragment. New
        // data reaches this tab only through the public load methods.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                ((JobConsoleFragment)getParentFragment()).sendPullToRefreshRequest();
            }

        });

        // Handles a visibility hint that arrived before the view existed. The flag is cleared
        // first, so the list is built once here and not again from the same hint.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            prepareAndShowJobList();
        }

        return rootView;
    }

    /**
     * Replaces the whole list and redraws it, but only if requestForFragment matches this tab's
     * job type. A null list is stored but leaves the display unchanged, because setRecyclerAdapter
     * returns on null.
     */
    public void reLoadJobsAllDataV2(List<TsCall> jobList,int requestForFragment) {
        if(ifInvalidtabJobs(requestForFragment)) return;
        JobConsoleTabFragment.this.jobList = jobList;
        prepareAndShowJobList();
    }

    /**
     * Appends a further page to the end of the current list, one item at a time. Each insertion is
     * notified at size minus one; for example, with 20 items, 5 new calls are inserted at
     * positions 20 to 24. Nothing happens when no adapter exists yet or when the current list is
     * null or empty, so a first page must come through reLoadJobsAllDataV2.
     */
    public void addJobsDataV2(List<TsCall> jobList,int requestForFragment) {
        if(ifInvalidtabJobs(requestForFragment)) return;
        if (mAdapter != null) {
            // Clears the search state so the adapter treats the appended rows as normal list
            // content, not as filter results.
            mAdapter.isSearchingGoingOn(false);
            if (JobConsoleTabFragment.this.jobList != null && JobConsoleTabFragment.this.jobList.size() > 0) {
                for(TsCall tsCall:jobList){
                    JobConsoleTabFragment.this.jobList.add(JobConsoleTabFragment.this.jobList.size(), tsCall);
                    mAdapter.notifyItemInserted(JobConsoleTabFragment.this.jobList.size() - 1);
                }
            }
        }
    }

    /**
     * Maps the tab index to the job type that tab must hold: 0 to an empty type, then 1 OPN, 2
     * USN, 3 PRK, 4 SNL and 5 CLS. It returns true, meaning the data is ignored, when the index is
     * one of these but the type differs. For example, a tab of type "OPN" accepts index 1 and
     * rejects index 2. An index outside 0 to 5 matches no clause and is accepted by every tab.
     */
    private boolean ifInvalidtabJobs(int requestForFragment) {
        return (requestForFragment==0 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("") ||
                requestForFragment==1 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("OPN") ||
                requestForFragment==2 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("USN") ||
                requestForFragment==3 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("PRK") ||
                requestForFragment==4 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("SNL") ||
                requestForFragment==5 && !getArguments().getString(JOB_TYPE).equalsIgnoreCase("CLS"));
    }

    /**
     * When the tab becomes visible after its view exists, the list is rebuilt from jobList. This
     * also drops any search filter still shown from before.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if(isVisibleToUser && mRecyclerView!=null){
            prepareAndShowJobList();
        }
    }

    /**
     * Resets the search flag before rebinding, so the adapter shows the full jobList as ordinary
     * content.
     */
    private void prepareAndShowJobList() {
        if (mAdapter != null) {
            mAdapter.isSearchingGoingOn(false);
        }
        setRecyclerAdapter(jobList);
    }

    /**
     * Builds the adapter on first use and afterwards swaps its list in place, keeping the same
     * adapter instance. A null list leaves the current display unchanged. The layout manager and
     * adapter are set again on every call.
     */
    private void setRecyclerAdapter(List<TsCall> jobList) {
        if(jobList==null){
            return;
        }
        if (mAdapter == null) {
            mAdapter = new JobsAdapter(jobList, jobConsoleTabFragment,this,false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setJobList(jobList);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The history request is sent before the hide-actions check, so it goes out even when no menu
     * is shown. The method returns false on every path, including after an exception.
     */
    @Override
    public boolean onItemLongClicked(TsCall tsCall){
        try {
            getJobHistory(tsCall);
            // When the parent hides job actions, the long press only triggers the history request,
            // and longClickedTsCall keeps its previous value.
            if( ((JobConsoleFragment)getParentFragment()).hasToHideActionsInJobDetails()){
                return false;
            }
            longClickedTsCall = tsCall;
            // Action rights are applied to the call before the dialog reads its Is...Allowed
            // flags.
            ComplainModelWrapper.setActionRightsForComplain(longClickedTsCall);
            showCallActionDialog();
        }catch(Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Without a connection only an error dialog is shown. Otherwise JobDetailsActivity gets the
     * call number, assignee, skill, KMT flag and the whole call object, with rights applied first.
     */
    @Override
    public void onItemClicked(String mCallNumber, String assignedTo, String skillId, TsCall mTicketDetailsV2) {
        if(Utils.isInternetConnected(getParentFragment().getActivity())){
            Intent launchDetail = new Intent(getParentFragment().getActivity(),JobDetailsActivity.class);
            launchDetail.putExtra("CALL_NUMBER", mCallNumber);
            launchDetail.putExtra("CALL_ASSIGNED_TO", assignedTo);
            launchDetail.putExtra("SKILL_ID_JOB_INTENT", skillId);
            launchDetail.putExtra("IS_KMT_CATEGORY",mTicketDetailsV2.getIsKMTCategory());
            ComplainModelWrapper.setActionRightsForComplain(mTicketDetailsV2);
            launchDetail .putExtra("JOB_DETAILS_INTENT_V2", (Serializable)mTicketDetailsV2);
            // CALLER_TYPE 2 tells the details screen that the parent hides actions; otherwise 0 is
            // sent.
            if(((JobConsoleFragment)getParentFragment()).hasToHideActionsInJobDetails()){
                launchDetail.putExtra("CALLER_TYPE", 2);
            }else{
                launchDetail.putExtra("CALLER_TYPE", 0);
            }
            startActivity(launchDetail);
        }else{
            Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"), getParentFragment().getActivity());
        }
    }

    /**
     * Builds the long-press menu for longClickedTsCall. Each button gets this fragment as its
     * click listener only when its conditions pass, and is hidden otherwise. Most rights are
     * checked through a key made of an action code, the trimmed property id, the trimmed
     * department code and the user id, joined by underscores.
     */
    private void showCallActionDialog() {
        dialog = new Dialog(getParentFragment().getActivity());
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
        btn_call_desc.setText(("#" + longClickedTsCall.getCallNumberToDisplay() +" "+ longClickedTsCall.getCallDescription()));
        btn_close = (Button) dialog.findViewById(R.id.btn_close);
        // Close needs the call's close flag to be "true", the call not sent to KMT, and the
        // CALL_CLO right.
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsCloseAllowed())  && !longClickedTsCall.isSentToKMT() &&
                Utils.isActionAllowed("CALL_CLO_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_close.setOnClickListener(this);
        } else {
            btn_close.setVisibility(View.GONE);
        }

        btn_park = (Button) dialog.findViewById(R.id.btn_park);
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsParkAllowed()) && !longClickedTsCall.isSentToKMT() &&
                Utils.isActionAllowed("CALL_PRK_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            // Park is hidden when the call's priority name equals the name stored in the local
            // database for priority id "4", even when every other park condition holds.
            if(Utils.getNonNullString(longClickedTsCall.getPriority()).equalsIgnoreCase(DBHelper.getPriorityNameFromId(DBAdapter.openDataBase(),"4"))){
                btn_park.setVisibility(View.GONE);
            }else{
                btn_park.setOnClickListener(this);
            }
        } else {
            btn_park.setVisibility(View.GONE);
        }

        btn_reassign = (Button) dialog.findViewById(R.id.btn_reassign);
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsReassignAllowed()) && !longClickedTsCall.isSentToKMT() &&
                Utils.isActionAllowed("CALL_RAS_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reassign.setOnClickListener(this);
        } else {
            btn_reassign.setVisibility(View.GONE);
        }
        
        btn_reopen = (Button) dialog.findViewById(R.id.btn_reopen);
        // Reopen needs the reopen flag, the call not sent to KMT and the CALL_ROPN right, and is
        // also hidden for query calls.
        if ("true".equalsIgnoreCase(longClickedTsCall.getIsReopenAllowed()) && !longClickedTsCall.isSentToKMT() &&
                Utils.isActionAllowed("CALL_ROPN_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            if(longClickedTsCall.isQueryCall()){
                btn_reopen.setVisibility(View.GONE);
            }else{
                btn_reopen.setOnClickListener(this);
            }
        } else {
            btn_reopen.setVisibility(View.GONE);
        }

        btn_reset = (Button) dialog.findViewById(R.id.btn_reset);
        // Reset depends on the status code being OPN, not on a per-call flag. It also needs the
        // property to allow reset and the CALL_RST right. This is the only button made visible
        // explicitly.
        if(Utils.getNonNullString(longClickedTsCall.getStatusCode()).equalsIgnoreCase("OPN") && !longClickedTsCall.isSentToKMT() &&
                PropertyUtils.isResetAllowed(longClickedTsCall.getPropertyId()) &&
                Utils.isActionAllowed("CALL_RST_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_reset.setVisibility(View.VISIBLE);
            btn_reset.setOnClickListener(this);
        } else {
            btn_reset.setVisibility(View.GONE);
        }

        btn_tag = (Button) dialog.findViewById(R.id.btn_tag);
        // Tag staff needs only the CLCON_TS right and a call that is not a query call; KMT status
        // is not checked.
        if (!Utils.isActionAllowed("CLCON_TS_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_tag.setVisibility(View.GONE);
        } else {
            if(longClickedTsCall.isQueryCall()){
                btn_tag.setVisibility(View.GONE);
            }else{
                btn_tag.setOnClickListener(this);
            }
        }


        btn_glitch = (Button) dialog.findViewById(R.id.btn_glitch);
        // Copy to glitch needs the property's TTN_GLIT license, the GLITCH_REGISTRATION module
        // right, the glitch register right with department 0, and the COPY_GL right on the call's
        // own department.
        if (Utils.isLicenseAllowed("TTN_GLIT", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(longClickedTsCall.getPropertyId())))
                && Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullIntegerString(longClickedTsCall.getPropertyId())))
                && Utils.isActionAllowed("GREG_REG_GREG_"+longClickedTsCall.getPropertyId().trim()+"_0_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())
                 && Utils.isActionAllowed("COPY_GL_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_glitch.setOnClickListener(this);
        } else {
            btn_glitch.setVisibility(View.GONE);
        }

        callManualWO = (Button)dialog.findViewById(R.id.btn_manual_wo);
        // The manual work order button appears only for a non-KMT category, a status other than
        // the closed short name, and a work order id that is empty or the literal text "null". The
        // property must also hold a KMT license.
        if(longClickedTsCall.getIsKMTCategory().equalsIgnoreCase("false")){
            if( longClickedTsCall!= null)
            {
                Boolean isKMTEnabled = PropertyUtils.isPropertyWithKMTLicense(longClickedTsCall.getPropertyId());
                if (!longClickedTsCall.getStatusCode().equalsIgnoreCase(Constant.LabelMap.get("SHORT_NAME_CLS")) && (longClickedTsCall.getWorkorderId().equalsIgnoreCase("")
                        || longClickedTsCall.getWorkorderId().equalsIgnoreCase("null")) && isKMTEnabled ) {
                    callManualWO.setVisibility(View.VISIBLE);
                    callManualWO.setOnClickListener(this);
                }else{
                    callManualWO.setVisibility(View.GONE);
                }
            }
        }else{
            callManualWO.setVisibility(View.GONE);
        }


        btn_add_remarks = (Button) dialog.findViewById(R.id.btn_Add_Remarks);
        // Remarks are offered for any call not sent to KMT, with no action right check.
        if(longClickedTsCall.isSentToKMT()){
            btn_add_remarks.setVisibility(View.GONE);
        }else{
            btn_add_remarks.setOnClickListener(this);
        }
        btn_add_attachments = (Button) dialog.findViewById(R.id.btn_Add_Attachment);
        // Attachments need a status other than CLS, a call not sent to KMT, and the CA_ADD right.
        if(!longClickedTsCall.getStatusCode().equalsIgnoreCase("CLS") && !longClickedTsCall.isSentToKMT()
                && Utils.isActionAllowed("CA_ADD_CLCON_"+longClickedTsCall.getPropertyId().trim()+"_"+longClickedTsCall.getDepartmentCode().trim()+"_"+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
            btn_add_attachments.setOnClickListener(this);
        }else{
            btn_add_attachments.setVisibility(View.GONE);
        }



        // Labels are set on every button, hidden ones included, so only visibility decides what
        // the user sees.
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

        // Gives the rounded-bottom background to the first visible button in this order:
        // attachments, remarks, glitch, tag, reopen, reset, reassign, park, close. For example, if
        // only close and park show, park gets it. If none of them show, the work order button, or
        // else the description row, gets the fully rounded background.
        if(btn_add_attachments.getVisibility()==View.VISIBLE){
            btn_add_attachments.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_add_remarks.getVisibility()==View.VISIBLE){
            btn_add_remarks.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_glitch.getVisibility()==View.VISIBLE){
            btn_glitch.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_tag.getVisibility()==View.VISIBLE){
            btn_tag.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_reopen.getVisibility()==View.VISIBLE){
            btn_reopen.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_reset.getVisibility()==View.VISIBLE){
            btn_reset.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_reassign.getVisibility()==View.VISIBLE){
            btn_reassign.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_park.getVisibility()==View.VISIBLE){
            btn_park.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(btn_close.getVisibility()==View.VISIBLE){
            btn_close.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
        }else if(callManualWO.getVisibility()== View.VISIBLE){
            callManualWO.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }else{
            btn_call_desc.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
        }

        dialog.show();
    }

    /**
     * Requests the complaint history for a call whose status code starts with "O" and whose SMS
     * flag is non-empty and not "G". The call number is parsed as the ComplainId. Neither listener
     * acts on the reply, and any exception, such as a parse failure, is only printed.
     */
    private void getJobHistory(TsCall ts) {
        try {
            if (!TextUtils.isEmpty(ts.getStatusCode()) && "O".equalsIgnoreCase(ts.getStatusCode().substring(0, 1))) {
                String sms = Utils.getNonNullString(ts.getSMSReceived());
                if (!TextUtils.isEmpty(sms)) {
                    if (!sms.equalsIgnoreCase("G")) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(AppPreference.getInstance().getPrefrence("URL_ComplainService"));
                        stringBuffer.append("Complain/Complain_GetHistory?");
                        stringBuffer.append("ComplainId=").append(Integer.parseInt(Utils.getNonNullIntegerString(ts.getCallNumber())));
                        JSONObject params = new JSONObject();
                        CustomJSONObjectRequest objectRequest = new CustomJSONObjectRequest(Request.Method.GET, stringBuffer.toString(), params,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {}
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {}
                        });
                        ((BaseActivity)getActivity()).hitVolleyRequest(objectRequest,"Job History For Read", false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for a remark and passes the text to the parent's addRemarks with longClickedTsCall. The
     * text is sent as typed, even when empty. The alert is dismissed before the call, so it closes
     * even if addRemarks throws.
     */
    private void displayRemarksAlert() {
        final AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_add_remarks,(ViewGroup) getView(), false);
        builder.setView(view);
        TextView headerTV = (TextView)view.findViewById(R.id.headerTV);
        final EditText etContent = (EditText)view.findViewById(R.id.etContent);
        TextView yesTV = (TextView)view.findViewById(R.id.yes);
        TextView noTV = (TextView)view.findViewById(R.id.no);

        headerTV.setText(Constant.LabelMap.get("PH_REMARK"));
        etContent.setHint(Constant.LabelMap.get("PH_ENTER_REMARK"));
        yesTV.setText(Constant.LabelMap.get("BTN_OK"));
        noTV.setText(Constant.LabelMap.get("BTN_CANCEL"));

        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    builder.dismiss();
                    ((JobConsoleFragment) getParentFragment()) .addRemarks(etContent.getText().toString(),longClickedTsCall);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.show();
    }


    /**
     * Acts only on a successful result for the attachment request code that carries
     * INTENT_ATTACHMENT_DETAILS. It also needs a current long-pressed call, and forwards only a
     * non-empty list to the parent's addAttachments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ATTCHMENT_JOB_FRAG_REQ && longClickedTsCall !=null && data !=null && data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                List attachmentList = (List) data.getSerializableExtra("INTENT_ATTACHMENT_DETAILS");
                if (attachmentList != null && attachmentList.size() >0) {
                    ((JobConsoleFragment) getParentFragment()).addAttachments(attachmentList, longClickedTsCall);
                }
            }
        }
    }

    /**
     * Every branch dismisses the action dialog first, so it is not left open behind the next
     * screen. The Reset branch parses the attachment count as an int, and a non-numeric count
     * throws.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_close) {
            dialog.dismiss();
            Intent launchClose = new Intent( getParentFragment().getActivity(),CloseJobConsoleActivity.class);
            launchClose.putExtra("TS_CALL", (Serializable) longClickedTsCall);
            startActivity(launchClose);
        } else if (v == btn_park) {
            dialog.dismiss();
            Intent launchPark = new Intent( getParentFragment().getActivity(),ParkJobConsoleActivity.class);
            launchPark.putExtra("TS_CALL", (Serializable) longClickedTsCall);
            startActivity(launchPark);
        } else if (v == btn_reassign) {
            dialog.dismiss();
            Intent launchReAssign = new Intent( getParentFragment().getActivity(),ReAssignJobConsoleActivity.class);
            launchReAssign.putExtra("TS_CALL", (Serializable) longClickedTsCall);
            startActivity(launchReAssign);
        } else if (v == btn_reopen) {
            dialog.dismiss();
            Intent launchReopen = new Intent(getParentFragment().getActivity(), ReopenJobConsoleActivity.class);
            launchReopen.putExtra("TS_CALL", (Serializable) longClickedTsCall);
            startActivity(launchReopen);
        } else if (v == btn_reset) {
            dialog.dismiss();
            Intent launchReset = new Intent( getParentFragment().getActivity(),ResetJobConsoleActivity.class);
            launchReset.putExtra("TS_CALL", (Serializable) longClickedTsCall);
            launchReset.putExtra("NO_IMAGES",Integer.parseInt(Utils.getNonNullIntegerString(longClickedTsCall.getAttachmentCount())));
            startActivity(launchReset);
        } else if (v == btn_tag) {
            dialog.dismiss();
            Intent launchTag = new Intent( getParentFragment().getActivity(),TagStaffJobConsoleActivity.class);
            launchTag.putExtra("TS_CALL", (Serializable) longClickedTsCall);
            startActivity(launchTag);
        } else if (v == btn_add_remarks) {
            dialog.dismiss();
            displayRemarksAlert();
        } else if (v == btn_add_attachments) {
            dialog.dismiss();
            Intent attachments = new Intent(getActivity(),AttachmentActivity.class);
            // CALLER_TYPE 0 is sent to AttachmentActivity. The activity is started for result so
            // the chosen files come back through onActivityResult under ATTCHMENT_JOB_FRAG_REQ.
            attachments.putExtra("CALLER_TYPE",0);
            startActivityForResult(attachments,ATTCHMENT_JOB_FRAG_REQ);
        }else if (v == btn_glitch){
            dialog.dismiss();
            performCopyToGlitch();
        }else if(v==callManualWO){
            dialog.dismiss();
            perfromCallManuallWO(longClickedTsCall);
        }
    }


    /**
     * Posts the call's category, call number and property to Complain_EnableKMT, built by
     * serialising NewComplainRequest with Gson and reparsing it as a JSONObject. On a reply that
     * passes the null check, the progress dialog is closed and the finish dialog offers a screen
     * reset. Errors go to the activity's generic Volley handler.
     */
    private void perfromCallManuallWO(TsCall ts){
        NewComplainRequest request = new NewComplainRequest();
        request.setCategoryId(new Integer(Utils.getNonNullIntegerString(ts.getCategoryCode())));
        request.setComplainId(new Long(ts.getCallNumber()));
        request.setPropertyId(new Integer(Utils.getNonNullIntegerString(ts.getPropertyId())));
        try{
            String requestJSONObject =  new Gson().toJson(request);
            JSONObject jsonObject = new JSONObject(requestJSONObject);
            Log.i(TAG,"request details"+jsonObject.toString());
            String url = AppPreference.getInstance().getPrefrence("URL_ComplainService");
            url = url + "Complain/Complain_EnableKMT";
            CustomJSONObjectRequest volleyRequest = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if(((BaseActivity)getActivity()).checkIfResponseNotNull(response)) {
                                ((BaseActivity)getActivity()).dismissProgressDialog();
                                    showAlertFinishDialog(Constant.LabelMap.get("BTN_DONE"),Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                            }
                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ((BaseActivity)getActivity()).handleGenericVolleyErrors(error);
                        }
                    });
            ((BaseActivity)getActivity()).hitVolleyRequest(volleyRequest,TAG);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
    //copy to glitch
    private void performCopyToGlitch(){
        Intent intent = new Intent("android.intent.new.glitch");
        Bundle bundle = new Bundle();
        bundle.putString("LOCATION_ID", Utils.getNonNullString(longClickedTsCall.getLocationId()));

        if(!TextUtils.isEmpty(longClickedTsCall.getGuestId())) {
            // Guest lookup asks for page 1, with 10 results and reservations included. This
            // fragment is passed as the listener, and the early return leaves the broadcast to the
            // callback.
            GuestSearchRequest guestSearchRequest = new GuestSearchRequest();
            guestSearchRequest.setGuestId(Integer.parseInt(Utils.getNonNullIntegerString(longClickedTsCall.getGuestId())));
            guestSearchRequest.setPropertyId(Integer.parseInt(Utils.getNonNullIntegerString(Utils.getNonNullString(longClickedTsCall.getPropertyId()).trim())));
            guestSearchRequest.setSendReservations(true);
            guestSearchRequest.setPageNumber(1);
            guestSearchRequest.setPageSize(10);
            CommonNetworkCalls.getInstance().sendGuestDetailsRequest((BaseActivity)getActivity(),guestSearchRequest,"JobConsoleFragment",this);
            return;
        }
        if(longClickedTsCall.getTaggedStaffIds()!=null) {
            // Tagged staff ids are joined into one comma-separated string, for example ids 12 and
            // 40 become "12,40".
            String taggedStaffs = TextUtils.join(",", longClickedTsCall.getTaggedStaffIds());
            bundle.putString("TAG_STAFFS", taggedStaffs);
        }
        bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedTsCall.getPropertyId()));
        bundle.putString("DESCRIPTION_ID", Utils.getNonNullString(longClickedTsCall.getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH",bundle);

        LocalBroadcastManager.getInstance(getParentFragment().getActivity()).sendBroadcast(intent);
    }

    /**
     * Completes a copy-to-glitch started with a guest. A null model is replaced by an empty one,
     * so the broadcast always carries INTENT_LOCATION_MODEL. The model gets the guest id and
     * tagged staff. The call fields are read from longClickedTsCall when the reply arrives, so
     * they belong to whichever call was long-pressed last.
     */
    @Override
    public void onRecievedResult(LocationGuestModel model) {

        Intent intent = new Intent("android.intent.new.glitch");
        Bundle bundle = new Bundle();
        if(model==null){
            model = new LocationGuestModel();
        }
        bundle.putString("LOCATION_ID", Utils.getNonNullString(longClickedTsCall.getLocationId()));
        model.setGuestID(Utils.getNonNullString(longClickedTsCall.getGuestId()));
        if(longClickedTsCall.getTaggedStaffIds()!=null) {
            model.setTaggedStaff(TextUtils.join(",", longClickedTsCall.getTaggedStaffIds()));
        }
        bundle.putParcelable("INTENT_LOCATION_MODEL", model);

        if(longClickedTsCall.getTaggedStaffIds()!=null) {
            String taggedStaffs = TextUtils.join(",", longClickedTsCall.getTaggedStaffIds());
            bundle.putString("TAG_STAFFS", taggedStaffs);
        }
        bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedTsCall.getPropertyId()));
        bundle.putString("DESCRIPTION_ID", Utils.getNonNullString(longClickedTsCall.getCallDescriptionId()));
        intent.putExtra("COPY_JOB_GLITCH",bundle);

        LocalBroadcastManager.getInstance(getParentFragment().getActivity()).sendBroadcast(intent);

    }

    /**
     * Filters jobList by a case-insensitive substring match on location, description, assignee,
     * open remark, guest, property code or displayed call number. An empty query matches every
     * call. The result goes only to the adapter, so jobList stays complete and
     * prepareAndShowJobList can restore it.
     */
    public void showSearchedLoadedJobs(String newText){

        if (jobList == null) {
            return;
        }
        List<TsCall> tsList = new ArrayList<>();
        //filter by location, description, assignee, remark, guest, property and call number
        for (TsCall mTS : jobList) {
            if (Utils.getNonNullString(mTS.getLocationName()).toLowerCase().contains(newText.toLowerCase())
                    || Utils.getNonNullString(mTS.getCallDescription()).toLowerCase().contains(newText.toLowerCase())
                    || Utils.getNonNullString(mTS.getAssignToName()).toLowerCase().contains(newText.toLowerCase())
                    || Utils.getNonNullString(mTS.getOpenRemark()).toLowerCase().contains(newText.toLowerCase())
                    || Utils.getNonNullString(mTS.getGuestName()).toLowerCase().contains(newText.toLowerCase())
                    || Utils.getNonNullString(mTS.getPropertyCode()).toLowerCase().contains(newText.toLowerCase())
                    || Utils.getNonNullString(mTS.getCallNumberToDisplay().toLowerCase()).contains(newText.toLowerCase())) {

                tsList.add(mTS);
            }
        }

        // The search flag is set only when an adapter already exists. A first search before any
        // adapter is built creates one without the flag.
        if(mAdapter!=null){
            mAdapter.isSearchingGoingOn(true);
        }
        setRecyclerAdapter(tsList);

    }

    /**
     * Keeps a call when the user has the CALL_VW right for its property and department. Failing
     * that, it keeps the call when the user id equals the call's assignee or logger code, compared
     * as text. Order is preserved.
     */
    private List<TsCall> getAllowedCalls(List<TsCall> tsCallList){
        List<TsCall> allowedTsT = new ArrayList<>();
        for(TsCall item : tsCallList){
            if(Utils.isActionAllowed("CALL_VW_CLCON_"+item.getPropertyId().trim()+"_"+item.getDepartmentCode().trim()+"_"
                    +EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())){
                allowedTsT.add(item);
            }else if( Utils.getNonNullString(item.getAssignedTo()).equalsIgnoreCase(""+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()) ||
                    Utils.getNonNullString(item.getLoggerCode() ).equalsIgnoreCase(""+EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()) ){
                allowedTsT.add(item);
            }
        }
        return allowedTsT;

    }

    /**
     * Paging is left to the parent, which decides whether another page is fetched for this tab.
     */
    @Override
    public void loadNextPage() {
        ((JobConsoleFragment)getParentFragment()).hasNextPage();
    }

    /**
     * Shows a one-button result dialog, held in a local variable and not in the action-dialog
     * field. Touching outside does not close it, so the only way out is OK. OK broadcasts
     * RESET_SCREEN inside a COPY_JOB_GLITCH bundle.
     */
    private void showAlertFinishDialog(String title,String message){
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(title);
        headerTV.setVisibility(View.VISIBLE);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.listTextView);
        dialogMessage.setText(message);
        TextView okTV = (TextView) dialog.findViewById(R.id.ok);
        okTV.setText(Constant.LabelMap.get("BTN_OK"));
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = "";
                // The action depends on HomeActivity.WHICH_FRAGMENT: 3 gives my jobs, 2 call
                // console and 1 new call. Any other value leaves the action empty.
                if (HomeActivity.WHICH_FRAGMENT == 3)
                    action = "android.intent.my.jobs";
                else if (HomeActivity.WHICH_FRAGMENT == 2)
                    action = "android.intent.call.console";
                else if (HomeActivity.WHICH_FRAGMENT == 1)
                    action = "android.intent.new.call";

                Intent newJobIntent = new Intent(action);
                Bundle bundle = new Bundle();
                bundle.putBoolean("RESET_SCREEN", true);
                newJobIntent.putExtra("COPY_JOB_GLITCH",bundle);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(newJobIntent);
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
