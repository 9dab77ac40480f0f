/*
 * Shows one tab's list of glitches in a RecyclerView inside a parent GlitchConsoleFragment, which
 * every cast of getParentFragment() requires. Lists arrive through reloadGlitches and addGlitches,
 * and each call is kept or dropped by matching its caller code against the tab's argument. A long
 * click stores the glitch in longClickedGlitch and opens an action dialog whose buttons are shown
 * or hidden by permission checks and open state. Dialog buttons start console activities or copy
 * the glitch to a job through a local broadcast, sometimes only after a guest lookup returns
 * through onRecievedResult. Search filters the in-memory list without replacing it.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.GlitchesAdapter;
import com.evnodex.android.apirequest.GuestSearchRequest;
import com.evnodex.android.apiresponse.Glitch;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.AttachmentActivity;
import com.evnodex.android.inneractivity.CloseGlitchConsoleActivity;
import com.evnodex.android.inneractivity.GlitchDetailsActivity;
import com.evnodex.android.inneractivity.InvestigateGlitchConsoleActivity;
import com.evnodex.android.inneractivity.RecoveryGlitchConsoleActivity;
import com.evnodex.android.inneractivity.ReopenGlitchConsoleActivity;
import com.evnodex.android.inneractivity.TagStaffGlitchConsoleActivity;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.utilities.CommonNetworkCalls;
import com.evnodex.android.utilities.ICommonNetworkListener;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the click listener for every action button in the dialog, and it is passed to
 * the adapter as both the item click and long-click listener.
 */
public class GlitchTabFragment extends Fragment implements GlitchesAdapter.OnItemLongClickListener,
    View.OnClickListener, GlitchesAdapter.OnItemClickListener, IPaginator,ICommonNetworkListener {

  private RecyclerView mRecyclerView;
  private GlitchesAdapter mAdapter;
  
  /**
   * Holds the full loaded list; addGlitches appends to it in place, while search results are shown
   * from a separate list and never stored here.
   */
  private List<Glitch> glitchList;
  /**
   * Holds the latest visibility hint so a hint that arrives before the view exists can be replayed
   * once by onCreateView.
   */
  private boolean isFragmentVisible;
  /**
   * Argument key; its values "", "1" and "0" pair with caller codes 0, 1 and 2 in
   * ifInvalidtabJobs.
   */
  private static final String GLITCH_TYPE = "GLITCH_TYPE";
  /**
   * Self reference set in onCreate and handed to the adapter, so it is null until onCreate has
   * run.
   */
  private GlitchTabFragment glitchTabFragment;
  private Dialog dialog;
  /**
   * Glitch from the most recent long click; the dialog, onClick, performCopyToJob,
   * onRecievedResult and onActivityResult all read it.
   */
  private Glitch longClickedGlitch;
  private Button btn_dismiss, btn_close, btn_reopen, btn_recovery, btn_investigate, btn_tag,
      btn_attachment,btn_job;
  private Button btn_glitch_desc;
  private SwipeRefreshLayout swipeRefresh;

  /**
   * jobLevel must not be null, because ifInvalidtabJobs calls equalsIgnoreCase on the stored value
   * for caller codes 0, 1 and 2.
   */
  public static final GlitchTabFragment newInstance(String jobLevel) {
    GlitchTabFragment fragment = new GlitchTabFragment();
    Bundle bundle = new Bundle();
    bundle.putString(GLITCH_TYPE, jobLevel);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    glitchTabFragment = this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_job_glitch_tab, container, false);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
    swipeRefresh.setColorSchemeColors(Color.parseColor("#1B738B"));
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The spinner is turned off at once instead of waiting; the refresh request itself goes to
        // the parent fragment.
        swipeRefresh.setRefreshing(false);
        ((GlitchConsoleFragment)getParentFragment()).sendPullToRefreshRequest();
      }
    });

    // setUserVisibleHint skips showing while mRecyclerView is still null, so a tab made visible
    // before its view existed is shown here, once, and the flag is cleared.
    if (this.isFragmentVisible) {
      isFragmentVisible = false;
      prepareAndShowJobList();
    }

    return view;
  }

  /**
   * Replaces the list reference and rebuilds the adapter; a call whose caller code belongs to
   * another tab changes nothing.
   */
  public void reloadGlitches(List<Glitch> response, int caller) {
    if (ifInvalidtabJobs(caller)) return;
    glitchList = response;
    prepareAndShowJobList();
  }

  /**
   * Appends only when an adapter exists and the current list is non-empty, otherwise the response
   * is dropped; each item is notified at its new last index, e.g. a list of 10 plus 3 items
   * notifies positions 10, 11 and 12.
   */
  public void addGlitches(List<Glitch> response, int caller) {
    if (ifInvalidtabJobs(caller)) return;
    if (mAdapter != null) mAdapter.isSearchingGoingOn(false);
    if (mAdapter != null && glitchList != null && glitchList.size() > 0) {
      for (Glitch job : response) {
        glitchList.add(glitchList.size(), job);
        mAdapter.notifyItemInserted(glitchList.size() - 1);
      }
    }
  }

  private void prepareAndShowJobList() {
    if (mAdapter != null) mAdapter.isSearchingGoingOn(false);
    setRecyclerAdapter();
  }

  /**
   * Returns true to reject: caller 0 fits only a tab whose argument is "", caller 1 only "1",
   * caller 2 only "0", compared ignoring case; any other caller code, such as 3, is never
   * rejected.
   */
  private boolean ifInvalidtabJobs(int caller) {
    return (caller == 0 && !getArguments().getString(GLITCH_TYPE).equalsIgnoreCase(""))
        || (caller == 1 && !getArguments().getString(GLITCH_TYPE).equalsIgnoreCase("1"))
        || (caller == 2 && !getArguments().getString(GLITCH_TYPE).equalsIgnoreCase("0"));
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    isFragmentVisible = isVisibleToUser;
    // Redraws every time the tab becomes visible, but only once the view exists; before that the
    // flag defers it to onCreateView.
    if (isVisibleToUser && mRecyclerView != null) prepareAndShowJobList();
  }

  /**
   * No-op while glitchList is null; the first call creates the adapter, later calls swap the list
   * in, set a new layout manager, reattach the adapter and notify a full data change.
   */
  private void setRecyclerAdapter() {
    if (glitchList == null) return;
    if (mAdapter == null) {
      mAdapter = new GlitchesAdapter(glitchList, glitchTabFragment, this,false);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setAdapter(mAdapter);
    } else {
      mAdapter.setGlitchList(glitchList);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Same steps with a given list, used for search results, so the adapter shows the filtered list
   * while glitchList keeps the full set until setRecyclerAdapter() runs again.
   */
  private void setRecyclerAdapter(List<Glitch> list) {
    if (list == null) return;
    if (mAdapter == null) {
      mAdapter = new GlitchesAdapter(list, glitchTabFragment, this,false);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setAdapter(mAdapter);
    } else {
      mAdapter.setGlitchList(list);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Long clicks do nothing while the parent asks to hide the bottom tab; the method returns false
   * either way.
   */
  @Override public boolean onItemLongClicked(Glitch glitch) {
    if (((GlitchConsoleFragment)getParentFragment()).
        isToHideBottomTabinGlitchDetails()) return false;
    this.longClickedGlitch = glitch;
    showCallActionDialog();
    return false;
  }

  @Override public void onItemClicked(Glitch glitch) {
    // Without a connection an error dialog is shown and no details screen opens.
    if (!Utils.isInternetConnected(getParentFragment().getActivity())) {
      Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap
          .get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
          getParentFragment().getActivity());
      return;
    }
    final Intent intent = new Intent(getParentFragment().getActivity(), GlitchDetailsActivity.class);
    intent.putExtra("GLITCH_DETAILS_INTENT_V2", glitch);

    if (((GlitchConsoleFragment)getParentFragment()).
        isToHideBottomTabinGlitchDetails()){
      // CALLER_TYPE 2 is added only in the hidden-bottom-tab case; otherwise the extra is absent.
      intent.putExtra("CALLER_TYPE", 2);
    }
    startActivity(intent);
  }

  /**
   * A new dialog is built on each long click and replaces the field, and the button fields are
   * rebound to its views so the identity checks in onClick match the latest dialog.
   */
  private void showCallActionDialog() {
    dialog = new Dialog(getParentFragment().getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.pop_up_glitch_action);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    dialog.setCanceledOnTouchOutside(true);

    btn_dismiss = ((Button) dialog.findViewById(R.id.btn_dismiss));
    btn_dismiss.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        dialog.dismiss();
      }
    });

    btn_glitch_desc = ((Button) dialog.findViewById(R.id.btn_glitch_desc));
    btn_glitch_desc.setText(Utils.getNonNullString(longClickedGlitch.getTitle()));

    // Only the string "true", in any case, counts as open; null or any other value takes the
    // not-open branch.
    boolean isOpenState = "true".equalsIgnoreCase(longClickedGlitch.getIsGlitchOpen());

    btn_close = (Button) dialog.findViewById(R.id.btn_close);
    btn_reopen = (Button) dialog.findViewById(R.id.btn_reopen);
    btn_recovery = (Button) dialog.findViewById(R.id.btn_recovery);
    btn_investigate = (Button) dialog.findViewById(R.id.btn_investigate);
    btn_tag = (Button) dialog.findViewById(R.id.btn_tag);
    btn_job = (Button) dialog.findViewById(R.id.btn_job);
    btn_attachment = (Button) dialog.findViewById(R.id.btn_Add_Attachment);

    btn_close.setText(Constant.LabelMap.get("BTN_CLOSE"));
    btn_reopen.setText(Constant.LabelMap.get("BTN_REOPEN"));
    btn_recovery.setText(Constant.LabelMap.get("BTN_RECOVERY"));
    btn_investigate.setText(Constant.LabelMap.get("BTN_INVESTIGATE"));
    btn_tag.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
    btn_job.setText(Constant.LabelMap.get("BTN_TO_JOB"));
    btn_attachment.setText(Constant.LabelMap.get("BTN_ADD_ATTACHMENTS"));
    btn_dismiss.setText(Constant.LabelMap.get("BTN_DISMISS"));

    // The job button needs a license, a module right and an action key built from the trimmed
    // property id and the user id, e.g. property " 12 " and user 5 give "CREG_REG_CREG_12_0_5".
    if(Utils.isLicenseAllowed("TTN_RRESP",
        PropertyUtils.getPropertyModelFromPropertyId(longClickedGlitch.getPropertyId())) &&
        Utils.isModuleRightAllowedForProperty("CALLREG_MODULE",
            PropertyUtils.getPropertyModelFromPropertyId(longClickedGlitch.getPropertyId())) &&
        Utils.isActionAllowed("CREG_REG_CREG_"+
                longClickedGlitch.getPropertyId().trim()+"_0_"+
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())){
      btn_job.setOnClickListener(this);
    } else {
      btn_job.setVisibility(View.GONE);
    }

    // Each of close, recovery, investigate and attachment is checked against its own key of
    // prefix, trimmed property id, trimmed department id and user id; reopen is always hidden for
    // an open glitch.
    if(isOpenState) {  //If glitch is open state
      if(Utils.isActionAllowed("GL_CLO_GLCON_"+
          longClickedGlitch.getPropertyId().trim()+"_"+
          longClickedGlitch.getDepartmentID().trim()+"_"+
          EvnoDexApplication.mGeneralSettingsModel.
              getUserDetail().getUserId())) {
        btn_close.setOnClickListener(this);
      }
      else {
        btn_close.setVisibility(View.GONE);
      }

      if(Utils.isActionAllowed("GL_REC_GLCON_"+
          longClickedGlitch.getPropertyId().trim()+"_"+
          longClickedGlitch.getDepartmentID().trim()+"_"+
          EvnoDexApplication.mGeneralSettingsModel.
              getUserDetail().getUserId())) {
        btn_recovery.setOnClickListener(this);
      }
      else {
        btn_recovery.setVisibility(View.GONE);
      }

      if(Utils.isActionAllowed("GL_INV_GLCON_"+
          longClickedGlitch.getPropertyId().trim()+"_"+
          longClickedGlitch.getDepartmentID().trim()+"_"+
          EvnoDexApplication.mGeneralSettingsModel.
              getUserDetail().getUserId())) {
        btn_investigate.setOnClickListener(this);
      }
      else {
        btn_investigate.setVisibility(View.GONE);
      }

      if(Utils.isActionAllowed("GA_ADD_GLCON_"+
          longClickedGlitch.getPropertyId().trim()+"_"+
          longClickedGlitch.getDepartmentID().trim()+"_"+
          EvnoDexApplication.mGeneralSettingsModel.
              getUserDetail().getUserId())) {
        btn_attachment.setOnClickListener(this);
      }
      else {
        btn_attachment.setVisibility(View.GONE);
      }
      btn_reopen.setVisibility(View.GONE);
    } else {  //If glitch is not open
      if(Utils.isActionAllowed("GL_ROPN_GLCON_"+
          longClickedGlitch.getPropertyId().trim()+"_"+
          longClickedGlitch.getDepartmentID().trim()+"_"+
          EvnoDexApplication.mGeneralSettingsModel.
              getUserDetail().getUserId())) {
        btn_reopen.setOnClickListener(this);
      }
      else {
        btn_reopen.setVisibility(View.GONE);
      }
      btn_close.setVisibility(View.GONE);
      btn_recovery.setVisibility(View.GONE);
      btn_investigate.setVisibility(View.GONE);
      btn_attachment.setVisibility(View.GONE);
    }

    // Tag staff is checked the same way whether or not the glitch is open.
    if(Utils.isActionAllowed("GLCON_TS_GLCON_"+
        longClickedGlitch.getPropertyId().trim()+"_"+
        longClickedGlitch.getDepartmentID().trim()+"_"+
        EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())){
      btn_tag.setOnClickListener(this);
    }
    else {
      btn_tag.setVisibility(View.GONE);
    }

    // The first visible button in the order attachment, job, tag, investigate, recovery, reopen,
    // close gets the rounded-bottom background, e.g. a closed glitch with only reopen allowed
    // rounds reopen; if none is visible, the title gets the fully rounded background.
    if(btn_attachment.getVisibility() == View.VISIBLE) {
      btn_attachment.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    }
    else if (btn_job.getVisibility() == View.VISIBLE) {
      btn_job.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    } else if(btn_tag.getVisibility() == View.VISIBLE) {
      btn_tag.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    } else if(btn_investigate.getVisibility() == View.VISIBLE) {
      btn_investigate.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    } else if(btn_recovery.getVisibility() == View.VISIBLE) {
      btn_recovery.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    } else if(btn_reopen.getVisibility() == View.VISIBLE) {
      btn_reopen.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    } else if(btn_close.getVisibility() == View.VISIBLE) {
      btn_close.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
    } else {
      btn_glitch_desc.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);
    }
    dialog.show();
  }

  /**
   * Acts only on RESULT_OK for request 216; a missing or empty attachment list is ignored, and the
   * list goes to the parent together with the long-clicked glitch.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case ATTCHMENT_GLITCH_FRAG_REQ:
        if (longClickedGlitch != null && data != null &&
            data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
          List attachmentList =
              (List) data.getSerializableExtra(
                  "INTENT_ATTACHMENT_DETAILS");
          if (attachmentList != null && attachmentList.size() > 0) {
            ((GlitchConsoleFragment)getParentFragment()).addAttachments(attachmentList, longClickedGlitch);
          }
        }
        break;
    }
  }


  /**
   * Request code matched by the switch in onActivityResult; as a final int with a constant
   * initializer it is usable as a case label.
   */
  private final int ATTCHMENT_GLITCH_FRAG_REQ = 216;

  /**
   * Each branch dismisses the dialog before acting; only the attachment branch waits for a result,
   * and the console branches pass the glitch as the "GLITCH" extra.
   */
  @Override public void onClick(View view) {

    if (view == btn_close) {
      dialog.dismiss();
      Intent intent = new Intent(getParentFragment().getActivity(), CloseGlitchConsoleActivity.class);
      intent.putExtra("GLITCH", longClickedGlitch);
      startActivity(intent);
    } else if (view == btn_reopen) {
      dialog.dismiss();
      Intent intent = new Intent(getParentFragment().getActivity(), ReopenGlitchConsoleActivity.class);
      intent.putExtra("GLITCH", longClickedGlitch);
      startActivity(intent);
    } else if (view == btn_recovery) {
      dialog.dismiss();
      Intent intent = new Intent(getParentFragment().getActivity(), RecoveryGlitchConsoleActivity.class);
      intent.putExtra("GLITCH", longClickedGlitch);
      startActivity(intent);
    } else if (view == btn_investigate) {
      dialog.dismiss();
      Intent intent = new Intent(getParentFragment().getActivity(), InvestigateGlitchConsoleActivity.class);
      intent.putExtra("GLITCH", longClickedGlitch);
      startActivity(intent);
    } else if (view == btn_tag) {
      dialog.dismiss();
      Intent intent = new Intent(getParentFragment().getActivity(), TagStaffGlitchConsoleActivity.class);
      intent.putExtra("key_from", "1");
      intent.putExtra("GLITCH", longClickedGlitch);
      startActivity(intent);
    } else if (view == btn_attachment) {
      dialog.dismiss();
      final Intent intent = new Intent(getActivity(), AttachmentActivity.class);
      intent.putExtra("CALLER_TYPE", 1);
      startActivityForResult(intent, ATTCHMENT_GLITCH_FRAG_REQ);
    } else if (view == btn_job){
        dialog.dismiss();
        performCopyToJob();
    }
  }

  private void showConfirmationDialog(String title, String description) {
    // This local dialog shadows the field, so the action dialog stored in the field is left
    // untouched.
    final Dialog dialog = new Dialog(getParentFragment().getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.pop_up_dialog_yes_no);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    TextView headerTV =
        (TextView) dialog.findViewById(R.id.headerTV);
    headerTV.setText(title);
    headerTV.setVisibility(View.VISIBLE);


    TextView listTextView = (TextView) dialog.findViewById(R.id.listTextView);
    listTextView.setText(description);

    TextView yesButton =
        (TextView) dialog.findViewById(R.id.yes);
    yesButton.setText(Constant.LabelMap.get("BTN_YES"));
    yesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        performCopyToJob();
      }
    });
    TextView noButton = (TextView) dialog.findViewById(R.id.no);
    noButton.setText(Constant.LabelMap.get("BTN_NO"));
    noButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    // Touching outside does not close this dialog; only yes or no dismiss it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();


  }

  /**
   * With a guest id, a guest search for page 1, 10 per page with reservations is sent and the
   * method returns, leaving the broadcast to onRecievedResult; without one, the broadcast goes out
   * at once without a location model.
   */
  private void performCopyToJob() {
    try {
      // The broadcast goes through LocalBroadcastManager, so only receivers registered in this
      // process for this action get it.
      Intent intent = new Intent("android.intent.new.call");
      Bundle bundle = new Bundle();
      bundle.putString("LOCATION_ID", longClickedGlitch.getIncLocationID());
      bundle.putString("GUEST_ID", longClickedGlitch.getGlitchGuestID());

      if (!TextUtils.isEmpty(longClickedGlitch.getGlitchGuestID())){
        GuestSearchRequest request = new GuestSearchRequest();
        request.setGuestId(Integer.parseInt(Utils.getNonNullIntegerString(longClickedGlitch.getGlitchGuestID())));
        request.setPropertyId(Integer.parseInt(Utils.getNonNullString(longClickedGlitch.getPropertyId())));
        request.setSendReservations(true);
        request.setPageNumber(1);
        request.setPageSize(10);

        CommonNetworkCalls.getInstance().sendGuestDetailsRequest((BaseActivity)getActivity(),request,
            "JobConsoleFragment",this);
        return;
      }

      // Tagged staff ids are joined with commas, e.g. 4 and 9 become "4,9"; the extra is left out
      // when there are none.
      if (longClickedGlitch.getTaggedStaffIds() != null)
        bundle.putString("TAG_STAFFS", TextUtils.join(",", longClickedGlitch.getTaggedStaffIds()));

      bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedGlitch.getPropertyId()));
      bundle.putString("DESCRIPTION_ID", longClickedGlitch.getDescriptionID());
      intent.putExtra("COPY_JOB_GLITCH", bundle);
      LocalBroadcastManager.getInstance(getParentFragment().getActivity()).sendBroadcast(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Matches case-insensitive substrings in six fields; empty text matches every glitch, and
   * enteredText must not be null.
   */
  public void showSearchedLoadedJobs(String enteredText) {
    if (glitchList == null) return;
    List<Glitch> searchedGlitches = new ArrayList<Glitch>();

    for (Glitch glitch: glitchList) {
      if (Utils.getNonNullString(glitch.getIncidentLocation()).toLowerCase().contains(
          enteredText.toLowerCase())
          || Utils.getNonNullString(glitch.getGlitchDescription()).toLowerCase().contains(
              enteredText.toLowerCase())
          || Utils.getNonNullString(glitch.getInvolvedStaffsToShow()).toLowerCase().contains(
              enteredText.toLowerCase())
          || Utils.getNonNullString(glitch.getGuestName()).toLowerCase().contains(
              enteredText.toLowerCase())
          || Utils.getNonNullString(glitch.getPropertyCode()).toLowerCase().contains(
          enteredText.toLowerCase())
          || Utils.getNonNullString(glitch.getGlitchDisplayNo()).toLowerCase().contains(
          enteredText.toLowerCase())) {
        searchedGlitches.add(glitch);
      }
    }
    // The adapter is marked as searching before the filtered list is shown; prepareAndShowJobList
    // and addGlitches clear the mark.
    if (mAdapter != null) mAdapter.isSearchingGoingOn(true);
    setRecyclerAdapter(searchedGlitches);
  }

  /**
   * Paging is left to the parent; the value hasNextPage returns is not used here.
   */
  @Override public void loadNextPage() {
    ((GlitchConsoleFragment)getParentFragment()).hasNextPage();
  }

  /**
   * Callback for the guest lookup sent by performCopyToJob; a null model is replaced by an empty
   * one so the broadcast still goes out.
   */
  @Override
  public void onRecievedResult(LocationGuestModel locationGuestModel)  {
    try {
      Intent intent = new Intent("android.intent.new.call");
      Bundle bundle = new Bundle();
      if (locationGuestModel  == null){
        locationGuestModel = new LocationGuestModel();
      }
      bundle.putString("LOCATION_ID", longClickedGlitch.getIncLocationID());
      bundle.putString("GUEST_ID", longClickedGlitch.getGlitchGuestID());

      // The model takes the glitch's guest location, while the LOCATION_ID extra above carries the
      // incident location.
      locationGuestModel.setLocationID(Utils.getNonNullString(longClickedGlitch.getGuestLocationID()));
      locationGuestModel.setLocationName(Utils.getNonNullString(longClickedGlitch.getGuestLocation()));
      locationGuestModel.setGuestID(Utils.getNonNullString(longClickedGlitch.getGlitchGuestID()));

      // Beyond the parcelable model, the bundle carries the same extras as the no-guest path in
      // performCopyToJob.
      bundle.putParcelable("INTENT_LOCATION_MODEL",locationGuestModel);

      if (longClickedGlitch.getTaggedStaffIds() != null)
        bundle.putString("TAG_STAFFS", TextUtils.join(",", longClickedGlitch.getTaggedStaffIds()));

      bundle.putString("INTENT_DATA_PROP_ID", Utils.getNonNullString(longClickedGlitch.getPropertyId()));
      bundle.putString("DESCRIPTION_ID", longClickedGlitch.getDescriptionID());
      intent.putExtra("COPY_JOB_GLITCH", bundle);
      LocalBroadcastManager.getInstance(getParentFragment().getActivity()).sendBroadcast(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
