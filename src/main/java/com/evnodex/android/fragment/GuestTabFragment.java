/*
 * Shows one guest category, chosen by the GUEST_TYPE argument, in a RecyclerView inside a parent
 * GuestFragment, which fetches the data and pushes it in through reloadGuestAllDataV2 (replace) or
 * addJobsDataV2 (append). Pre-arrival and checkout data are split into day buckets, and the
 * parent's selected sub tab picks which bucket is shown. setRecyclerAdapter then writes the server
 * total into the parent's size array and refreshes the parent's title. A long press opens an
 * action dialog for tagging staff, check-in/out alerts, new jobs, new glitches and guest image
 * updates. The guest fields for tagging and image update carry the chosen guest from the dialog
 * click to the network callbacks and onActivityResult.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.GuestAdapter;
import com.evnodex.android.apirequest.SaveTagStaffRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.GuestDetailActivity;
import com.evnodex.android.inneractivity.ImagePerviewWithUploadActivity;
import com.evnodex.android.inneractivity.TagStaffActivity;
import com.evnodex.android.model.DepartmentModel;
import com.evnodex.android.model.GuestModel_ToShow;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.model.StaffModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PermissionUtils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuestTabFragment extends Fragment implements GuestAdapter.OnItemLongClickListener, GuestAdapter.OnItemClickListener, IPaginator {
    /**
     * Passed as the Volley request tag to every hitVolleyRequest call made here.
     */
    private final String TAG = "GuestTabFragment";
    /**
     * Only written by setCheckInCheckOutALert; the tag-staff methods build their URLs in locals of
     * the same name.
     */
    private String current_url = "";
    /**
     * Bundle key for the category; the values compared against are ALL_GUESTS, PRE_GUESTS,
     * IN_GUESTS, DUE_GUESTS and CO_GUESTS.
     */
    private static final String GUEST_TYPE = "GUEST_TYPE";
    /**
     * The list currently bound to the adapter; in append mode new guests are added to this same
     * list object in place.
     */
    private List<GuestModel_ToShow> showGuestList;

    private GuestAdapter mAdapter;
    /**
     * Guest chosen through Tag Me; both the tagged-staff GET and the later save read its
     * reservation id, so it must still hold that guest when TagStaffActivity returns.
     */
    private GuestModel_ToShow guestModel_toShowForTag;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Guest whose image update was launched; onActivityResult uses its id to send the upload.
     */
    private GuestModel_ToShow guestModel_toShowLongPressed;
    /**
     * Self reference set in onCreate and handed to the adapter.
     */
    private GuestTabFragment mGuest_TabFragment;
    /**
     * false means the next list replaces the shown one, true means it is appended as a further
     * page; set before every call into setRecyclerAdapter.
     */
    private boolean isListTobeAdded = false;
    private RecyclerView mRecyclerView;
    /**
     * Total count reported by the server, not the size of any local list; it goes into the
     * parent's size array.
     */
    private int totalRecords = 0;

    /**
     * Request codes; TAG_STAFF_REQ and UPDATE_IMAGE_INTENT are matched in onActivityResult, while
     * the storage code is only passed to PermissionUtils.
     */
    private int TAG_STAFF_REQ = 111;
    private int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1234;
    private int UPDATE_IMAGE_INTENT = 5678;
    /**
     * Day buckets: today, tomorrow and day-after serve PRE_GUESTS, and today and yesterday serve
     * CO_GUESTS. They are rebuilt on each response and stay null until the first one, which
     * setRecyclerAdapter treats as nothing to show.
     */
    private List<GuestModel_ToShow> todayGuestList;
    private List<GuestModel_ToShow> tomorrowGuestList;
    private List<GuestModel_ToShow> dayAfterGuestList;
    private List<GuestModel_ToShow> yesterdayGuestList;
    /**
     * Department-to-staff selection returned by TagStaffActivity; it is flattened into id and name
     * lists for the save request.
     */
    private Map<DepartmentModel, List<StaffModel>> selectedTagStaffList;


    /**
     * Stores the category in the arguments so it survives recreation; every
     * getArguments().getString(GUEST_TYPE) call here assumes this factory was used, otherwise
     * getArguments() is null and throws.
     */
    public static GuestTabFragment newInstance(String guestType) {
        GuestTabFragment fragmentFirst = new GuestTabFragment();
        Bundle args = new Bundle();
        args.putString(GUEST_TYPE, guestType);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners and the adapter can reach this instance.
        mGuest_TabFragment = this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guest_tab, container, false);
        mRecyclerView = view.findViewById(R.id.RecyclerView_guest);
        // Item changes never resize the RecyclerView itself, so layout passes can be skipped.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_guest);
        // Non-null defaults so dialog handlers and result handling never see null before a guest
        // is chosen.
        guestModel_toShowForTag = new GuestModel_ToShow();
        guestModel_toShowLongPressed = new GuestModel_ToShow();
        selectedTagStaffList = new HashMap<>();

        // Only wires pull-to-refresh; the adapter is created later, when the first data arrives.
        setPropertyRecyclerView();
        return view;
    }

    /**
     * Routes a fresh page of guests. PRE and CO types are first sorted into day buckets and
     * display falls to the bucket of the current sub tab. Other types are shown as given.
     */
    private void handleGuestListResponseV2(List<GuestModel_ToShow> guestList) {

        ArrayList<GuestModel_ToShow> guestDataCollectList = new ArrayList<>();

        if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("PRE_GUESTS")) {
            populateTodayTommDayAfterForPreArrivalGuests(guestList);
            // For bucketed types the incoming list is swapped for an empty one, because
            // setRecyclerAdapterForCollectDataTask ignores it and reads the buckets instead.
            guestList = guestDataCollectList;
        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("CO_GUESTS")) {
            populateTodatTommDayAfterGuestForCheckOutGuest(guestList);
            guestList = guestDataCollectList;
        }

        setRecyclerAdapterForCollectDataTask(guestList);
    }

    private void setPropertyRecyclerView() {
        // Pull-to-refresh asks the parent for page 1; the fresh list is expected back through
        // reloadGuestAllDataV2 like any other load.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((GuestFragment) getParentFragment()).sendGuestConsoleRequestV2(1);
                // The spinner is cleared straight away, not when the response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Pagination is delegated to the parent's hasNextPage; this fragment sends no request itself.
     */
    @Override
    public void loadNextPage() {
        ((GuestFragment) getParentFragment()).hasNextPage();
    }

    /**
     * Sub tab 0 is today for both bucketed types. For PRE_GUESTS, 1 is tomorrow and anything else
     * is the day after. For CO_GUESTS, anything but 0 is yesterday. Other types bind guestList
     * directly.
     */
    private void setRecyclerAdapterForCollectDataTask(List<GuestModel_ToShow> guestList) {

        if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("PRE_GUESTS")) {
            if (((GuestFragment) getParentFragment()).getSubTabSelected() == 0) {
                setRecyclerAdapter(todayGuestList);
            } else if (((GuestFragment) getParentFragment()).getSubTabSelected() == 1) {
                setRecyclerAdapter(tomorrowGuestList);
            } else {
                setRecyclerAdapter(dayAfterGuestList);
            }

        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("CO_GUESTS")) {
            if (((GuestFragment) getParentFragment()).getSubTabSelected() == 0) {
                setRecyclerAdapter(todayGuestList);
            } else {
                setRecyclerAdapter(yesterdayGuestList);
            }
        } else {
            setRecyclerAdapter(guestList);
        }
    }

    /**
     * Classifies each guest by arrival date against device time. A difference that matches none of
     * TODAY, TOMORROW or LATER leaves the guest out of every bucket, and a guest whose date fails
     * to parse is logged and skipped.
     */
    private void populateTodayTommDayAfterForPreArrivalGuests(List<GuestModel_ToShow> guestModelList) {
        todayGuestList = new ArrayList<>();
        tomorrowGuestList = new ArrayList<>();
        dayAfterGuestList = new ArrayList<>();

        for (GuestModel_ToShow guestData : guestModelList) {
            try {
                // getNonNullString keeps a missing arrival from reaching the parser as null.
                int daydiff = TimeUtils.getDifferenceFromDeviceTimeForPreArrivalGuests(Utils.getNonNullString(guestData.getArrival()));
                if (Constant.DayDifferenceEnum.TODAY.getValue() == daydiff) {
                    todayGuestList.add(guestData);
                } else if (Constant.DayDifferenceEnum.TOMORROW.getValue() == daydiff) {
                    tomorrowGuestList.add(guestData);
                } else if (Constant.DayDifferenceEnum.LATER.getValue() == daydiff) {
                    dayAfterGuestList.add(guestData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Classifies by departure date; only an exact TODAY match goes to today, and every other
     * successfully parsed difference lands in yesterday, so there is no third bucket.
     */
    private void populateTodatTommDayAfterGuestForCheckOutGuest(List<GuestModel_ToShow> guestModelList) {
        todayGuestList = new ArrayList<>();
        yesterdayGuestList = new ArrayList<>();

        for (GuestModel_ToShow guestData : guestModelList) {
            try {
                int daydiff = TimeUtils.getDifferenceFromDeviceTimeInKCFromatForCheckoutGuest(Utils.getNonNullString(guestData.getDeparture()));
                if (Constant.DayDifferenceEnum.TODAY.getValue() == daydiff)
                    todayGuestList.add(guestData);
                else
                    yesterdayGuestList.add(guestData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds newList or appends it. A null list, meaning the bucket was never built, returns with
     * the display unchanged. Replace mode stores the list, updates the parent's count slot and
     * title, then creates or refreshes the adapter.
     */
    private void setRecyclerAdapter(List<GuestModel_ToShow> newList) {
        if (newList == null)
            return;

        if (!isListTobeAdded)
            this.showGuestList = newList;
        else if (mAdapter != null && showGuestList != null && showGuestList.size() > 0) {
            mAdapter.isSearchingGoingOn(false);

            for (GuestModel_ToShow guestModel_toShow : newList) {
                // Inserting at size() appends at the end; with 20 shown and 5 new, the
                // notifications run for positions 20 to 24, one at a time.
                showGuestList.add(showGuestList.size(), guestModel_toShow);
                mAdapter.notifyItemInserted(showGuestList.size() - 1);
            }

            // Returning here skips the count and title update, so after an appended page the
            // parent keeps the total from the last replace.
            return;
        }

        // Slot layout of the parent's size array: 0 all, 1–3 pre-arrival sub tabs, 4 in-house, 5
        // due, 6–7 checkout sub tabs. Only the slot of the current sub tab is overwritten.
        if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("ALL_GUESTS")) {
            ((GuestFragment) getParentFragment()).getGuestSizes()[0] = totalRecords;
        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("PRE_GUESTS")) {

            if (((GuestFragment) getParentFragment()).getSubTabSelected() == 0)
                ((GuestFragment) getParentFragment()).getGuestSizes()[1] = totalRecords;
            else if (((GuestFragment) getParentFragment()).getSubTabSelected() == 1)
                ((GuestFragment) getParentFragment()).getGuestSizes()[2] = totalRecords;
            else
                ((GuestFragment) getParentFragment()).getGuestSizes()[3] = totalRecords;

        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("IN_GUESTS")) {
            ((GuestFragment) getParentFragment()).getGuestSizes()[4] = totalRecords;
        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("DUE_GUESTS")) {
            ((GuestFragment) getParentFragment()).getGuestSizes()[5] = totalRecords;
        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("CO_GUESTS")) {

            if (((GuestFragment) getParentFragment()).getSubTabSelected() == 0)
                ((GuestFragment) getParentFragment()).getGuestSizes()[6] = totalRecords;
            else
                ((GuestFragment) getParentFragment()).getGuestSizes()[7] = totalRecords;
        }

        ((GuestFragment) getParentFragment()).setToolBarTitle();

        // The first bind creates the adapter around the list; later binds hand it showGuestList
        // and force a full rebind with notifyDataSetChanged.
        if (mAdapter == null) {
            // mGuest_TabFragment and this are the same instance.
            mAdapter = new GuestAdapter(newList, mGuest_TabFragment, this, false);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.setGuestList(showGuestList);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.isSearchingGoingOn(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the bucket for the newly selected sub tab from data already loaded, without a new
     * request. The bucket replaces the shown list rather than being appended to it. Other guest
     * types do nothing.
     */
    public void setViewOnSubTabSelected() {
        // Forces replace mode so the bucket is not appended to whatever the previous sub tab
        // showed.
        isListTobeAdded = false;
        if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("PRE_GUESTS")) {

            // If no response has arrived yet the bucket is null and the current list stays on
            // screen.
            if (((GuestFragment) getParentFragment()).getSubTabSelected() == 0) {
                setRecyclerAdapter(todayGuestList);
            } else if (((GuestFragment) getParentFragment()).getSubTabSelected() == 1) {
                setRecyclerAdapter(tomorrowGuestList);
            } else {
                setRecyclerAdapter(dayAfterGuestList);
            }
        } else if (getArguments().getString(GUEST_TYPE).equalsIgnoreCase("CO_GUESTS")) {

            if (((GuestFragment) getParentFragment()).getSubTabSelected() == 0)
                setRecyclerAdapter(todayGuestList);
            else
                setRecyclerAdapter(yesterdayGuestList);
        }
    }

    /**
     * Shifts a date by whole minutes; 90 minutes adds 90 × 60000 = 5,400,000 ms. The constant is
     * long, so the multiplication runs in long arithmetic and large minute counts do not overflow
     * int.
     */
    private static Date addMinutesToDate(int minutes, Date beforeTime) {
        final long ONE_MINUTE_IN_MILLIS = 60000; //millisecs

        long curTimeInMs = beforeTime.getTime();
        Date afterAddingMins = new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
        return afterAddingMins;
    }

    /**
     * Builds the long-press action dialog. Each button's visibility comes from user rights, whose
     * keys combine an action code, the selected guest-console property and the user id, and from
     * the raw reservation status. All setup sits in one try, so any failure is logged and the
     * dialog is never shown.
     */
    private void showAlertDialog(final GuestModel_ToShow guestModel_toShow) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_guest_checkin_checkout_alert);
        // Transparent window background lets the layout's own rounded shapes show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button tvGuestName = dialog.findViewById(R.id.dialog_tv_guest_name);
        final Button tvTagMe = dialog.findViewById(R.id.dialog_tv_tag_me);
        final Button tvCheckInCheckOutAlert = dialog.findViewById(R.id.dialog_tv_check_in_alert);
        final Button tvNewJob = dialog.findViewById(R.id.dialog_tv_new_job);
        final Button tvNewGlitch = dialog.findViewById(R.id.dialog_tv_new_glitch);
        final Button tvUpdateImage = dialog.findViewById(R.id.dialog_tv_update_image);
        final RelativeLayout mRelativeLayout = dialog.findViewById(R.id.dialog_rl_guest);

        tvTagMe.setText(Constant.LabelMap.get("BTN_TAG_STAFF"));
        tvCheckInCheckOutAlert.setText(Constant.LabelMap.get("BTN_CHECK_IN_ALERT"));

        try {
            // The label also carries state: the alert click handler compares this text to decide
            // between check-in and check-out.
            if (guestModel_toShow.getReservationStatus() == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                tvCheckInCheckOutAlert.setText(Constant.LabelMap.get("BTN_CHECK_OUT_ALERT"));
            }

            tvNewJob.setText(Constant.LabelMap.get("BTN_NEW_JOB"));
            tvNewGlitch.setText(Constant.LabelMap.get("BTN_NEW_GLITCH"));
            tvUpdateImage.setText(Constant.LabelMap.get("BTN_UPDATE_GUEST_IMAGE"));

            // For property "12" and user 7 the key built here is "GUESTL_TS_GUESTL_12_0_7";
            // without that right Tag Me is hidden.
            if (!(Utils.isActionAllowed("GUESTL_TS_GUESTL_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())))
                tvTagMe.setVisibility(View.GONE);

            // Raw status codes 4 and 3 hide both tagging and the alert button, whatever the user's
            // rights.
            if (guestModel_toShow.getReservationStatus() == 4
                    || guestModel_toShow.getReservationStatus() == 3) {
                tvTagMe.setVisibility(View.GONE);
                tvCheckInCheckOutAlert.setVisibility(View.GONE);
            }

            // Property model for the selected guest-console property, needed for the license and
            // module checks below.
            PropertyModel model = PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
            // New job needs all three of license, module right and action right; a single missing
            // one hides the button.
            if (!(Utils.isLicenseAllowed("TTN_RRESP", model))
                    || !(Utils.isModuleRightAllowedForProperty("CALLREG_MODULE", model))
                    || !(Utils.isActionAllowed("CREG_REG_CREG_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()))) {
                tvNewJob.setVisibility(View.GONE);
            }

            // New job is also hidden for status codes 4, 3, 1, 6 and 7, even when every right is
            // present.
            if (guestModel_toShow.getReservationStatus() == 4
                    || guestModel_toShow.getReservationStatus() == 3
                    || guestModel_toShow.getReservationStatus() == 1
                    || guestModel_toShow.getReservationStatus() == 6
                    || guestModel_toShow.getReservationStatus() == 7) {
                tvNewJob.setVisibility(View.GONE);
            }

            // Glitch uses the same three-way check with its own license, module and action codes.
            if (!(Utils.isLicenseAllowed("TTN_GLIT", model))
                    || !(Utils.isModuleRightAllowedForProperty("GLITCH_REGISTRATION", model))
                    || !(Utils.isActionAllowed("GREG_REG_GREG_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId()))) {
                tvNewGlitch.setVisibility(View.GONE);
            }

            // Of the status codes, only 4 hides the glitch button.
            if (guestModel_toShow.getReservationStatus() == 4) {
                tvNewGlitch.setVisibility(View.GONE);
            }

            // Image update depends only on the action right, not on reservation status.
            if (!Utils.isActionAllowed("GST_IMG_GUESTL_" + AppPreference.getInstance().getPrefrence("key_sel_props_guest_console") + "_0_" + EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId())) {
                tvUpdateImage.setVisibility(View.GONE);
            }
            // Shows "location - description" when a location name exists, otherwise the
            // description alone.
            if (!TextUtils.isEmpty(guestModel_toShow.getLocation_name())) {
                tvGuestName.setText(Utils.getNonNullString(guestModel_toShow.getLocation_name()) + " - " + Utils.getNonNullString(guestModel_toShow.getDescription()));
            } else {
                tvGuestName.setText(
                        Utils.getNonNullString(guestModel_toShow.getDescription()));
            }

            tvTagMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Stored before the GET because the response callback and the later save read
                    // the field, not this local.
                    guestModel_toShowForTag = guestModel_toShow;
                    getTaggedStaff();
                }
            });

            tvCheckInCheckOutAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Alert type 1 is sent when the label reads check-in and 2 otherwise; each
                    // branch checks connectivity first and shows an error dialog instead of
                    // sending.
                    if (tvCheckInCheckOutAlert.getText().toString().trim().equalsIgnoreCase(Constant.LabelMap.get("BTN_CHECK_IN_ALERT"))) {
                        if (!(Utils.isInternetConnected(getParentFragment().getActivity()))) {
                            Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"), getParentFragment().getActivity());
                            return;
                        }
                        setCheckInCheckOutALert(guestModel_toShow.getId(), guestModel_toShow.getTritonReservationId(), 1);
                    } else {
                        if (!(Utils.isInternetConnected(getParentFragment().getActivity()))) {
                            Utils.showDialog(Constant.LabelMap.get("ERROR"), Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"), getParentFragment().getActivity());
                            return;
                        }
                        setCheckInCheckOutALert(guestModel_toShow.getId(), guestModel_toShow.getTritonReservationId(), 2);
                    }
                }
            });

            // The first argument joins location id and guest id with a space, e.g. location 101
            // and guest 55 give "101 55"; the reservation id is passed as a string.
            tvNewJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    ((HomeActivity) getParentFragment().getActivity()).openNewCallFragmentFromGuestOrRoom
                            (guestModel_toShow.getLocationId() + " " + guestModel_toShow.getId(),
                                    "" + guestModel_toShow.getTritonReservationId(), getLocationModelForNewCallAndGlitch(guestModel_toShow), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));

                }
            });

            tvNewGlitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    ((HomeActivity) getParentFragment().getActivity()).openNewGlitchFragmentFromGuestOrRooms
                            (guestModel_toShow.getLocationId() + " " + guestModel_toShow.getId(),
                                    "" + guestModel_toShow.getTritonReservationId(), getLocationModelForNewCallAndGlitch(guestModel_toShow), Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));
                }
            });

            tvUpdateImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    // Without storage permission this only requests it and returns; the user must
                    // reopen the dialog and tap again after granting.
                    if (!PermissionUtils.checkPermissionForExternalStorage(getActivity())) {
                        PermissionUtils.requestActivityExternalStoragePermission(getActivity(), EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
                    } else {

                        if (guestModel_toShow == null)
                            return;

                        // Remembered so onActivityResult knows which guest the returned attachment
                        // belongs to.
                        guestModel_toShowLongPressed = guestModel_toShow;

                        Intent intent = new Intent(getActivity(), ImagePerviewWithUploadActivity.class);
                        intent.putExtra("GUEST_ID", guestModel_toShow.getId());
                        intent.putExtra("INTENT_COLOR_ID", Utils.getKCColor(R.color.greenPrimary));
                        intent.putExtra("INTENT_GUEST_NAME", Utils.getNonNullString(guestModel_toShow.getDescription()));
                        intent.putExtra("CALLER_TYPE", "caller_guest_console");
                        // Started from the fragment so the result comes back to this fragment's
                        // onActivityResult under UPDATE_IMAGE_INTENT.
                        startActivityForResult(intent, UPDATE_IMAGE_INTENT);

                    }
                }
            });

            // Any touch on the outer layout closes the dialog; returning false lets the touch
            // continue to be handled.
            mRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dialog.dismiss();
                    return false;
                }
            });

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dismiss);
            dialogButton.setText(Constant.LabelMap.get("BTN_DISMISS"));
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The last visible button gets the rounded bottom corners
            if (tvUpdateImage.getVisibility() == View.VISIBLE) {
                // Checked from the bottom button upward; if every action is hidden, the guest name
                // button gets corners rounded on all sides.
                tvUpdateImage.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
            } else if (tvNewGlitch.getVisibility() == View.VISIBLE)
                tvNewGlitch.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
            else if (tvNewJob.getVisibility() == View.VISIBLE)
                tvNewJob.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
            else if (tvCheckInCheckOutAlert.getVisibility() == View.VISIBLE)
                tvCheckInCheckOutAlert.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
            else if (tvTagMe.getVisibility() == View.VISIBLE)
                tvTagMe.setBackgroundResource(R.drawable.pop_up_round_bottom_corner_white_bg);
            else
                tvGuestName.setBackgroundResource(R.drawable.pop_up_round_corner_white_bg);


            dialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onItemClicked(GuestModel_ToShow item) {
        // Without the required property right, a tap does nothing.
        if (!PropertyUtils.doesSelectedGuestPropertyHasKSVKGOrReservationRight())
            return;

        Bundle bundle = new Bundle();
        // The whole guest is passed as a Parcelable, and the detail screen is started through the
        // parent fragment.
        bundle.putParcelable("guest_details", item);
        final Intent intent = new Intent(getParentFragment().getActivity(), GuestDetailActivity.class);
        intent.putExtras(bundle);
        getParentFragment().startActivity(intent);
    }

    @Override
    public void onItemLongClicked(GuestModel_ToShow item) {

        showAlertDialog(item);

    }

    /**
     * Posts an alert request for a guest's reservation, where type is 1 for check-in or 2 for
     * check-out as chosen in the dialog. Success shows a toast, and errors go to the host's
     * generic Volley handler. The host activity must be a HomeActivity.
     */
    private void setCheckInCheckOutALert(int guestId, int reservationId, int type) {
        try
        {

            // Endpoint is the stored PMS service base URL followed by the method path, so the
            // preference is expected to end with a separator.
            current_url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/Guest_SetAlert";

            Map<String, Integer> map = new HashMap<>();
            map.put("GuestId", guestId);
            map.put("ReservationId", reservationId);
            map.put("AlertType", type);

            // The map's keys become the JSON body fields, with integer values.
            JSONObject params = new JSONObject(map);
            CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(
                    Request.Method.POST, current_url, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // The body is parsed into BaseResponse only after the null check, and
                            // the toast appears only when the host reports success.
                            if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                                BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                                if (((HomeActivity) getActivity()).isResponseSuccess(baseResponse)) {
                                    Toast.makeText(getParentFragment().getActivity(), Constant.LabelMap.get("TS_ALERT_SET_SUCCESS"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(jsonObjReq, TAG);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Copies the guest into the location-guest shape used by the new job and new glitch screens,
     * turning every numeric field into a string.
     */
    private LocationGuestModel getLocationModelForNewCallAndGlitch(GuestModel_ToShow item) {
        LocationGuestModel itemToSend = new LocationGuestModel();
        itemToSend.setLocationID("" + item.getLocationId());
        itemToSend.setGuestName(Utils.getNonNullString(item.getDescription()));
        itemToSend.setGuestID("" + item.getId());
        itemToSend.setGuestStatus("" + item.getReservationStatus());
        itemToSend.setReservationID("" + item.getTritonReservationId());
        return itemToSend;
    }

    /**
     * Fetches the staff ids already tagged to the chosen guest's reservation as a JSON array of
     * integers. Each id is looked up in the local database for its department and name under the
     * selected property. The results become pre-selected StaffModels handed to
     * getAlreadyTaggedList, which opens the picker.
     */
    private void getTaggedStaff() {

        String current_url = "";
        try
        {
            current_url = AppPreference.getInstance().getPrefrence("URL_Users")
                    + "Staff/TagStaff_Get?EntityId=" + guestModel_toShowForTag.getTritonReservationId()
                    + "&EntityCode=Reservation";

            CustomJSONArrayRequest getTaggedStaffReq
                    = new CustomJSONArrayRequest(Request.Method.GET, current_url, new JSONObject(), new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        List<Integer> tagStaffList = new Gson().fromJson(response.toString(),
                                new TypeToken<List<Integer>>() {
                                }.getType());

                        List<StaffModel> staffList = new ArrayList<>();
                        // One database handle serves the department lookups of the whole loop.
                        SQLiteDatabase database = DBAdapter.openDataBase();
                        for (Integer integer : tagStaffList) {
                            DepartmentModel staffDepartment = DBHelper.getStaffDepartment(database, "" + integer, AppPreference.getInstance().getPrefrence("key_sel_props_guest_console"));
                            StaffModel staffModel = new StaffModel();
                            staffModel.setId(integer);
                            staffModel.setDescription(DBHelper.getStaffName(DBAdapter.openDataBase(), "" + integer, AppPreference.getInstance().getPrefrence("key_sel_props_guest_console")));
                            staffModel.setDeptId(staffDepartment.getId());
                            // Marked selected so the picker shows existing tags as already ticked.
                            staffModel.setIsSelected(true);
                            staffList.add(staffModel);
                        }
                        getAlreadyTaggedList(staffList);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(getTaggedStaffReq, TAG, false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the staff picker with the existing tags as STAFF_IDS and an emptied selection map as
     * STAFF_LIST. A null list becomes empty so the picker always gets one.
     */
    private void getAlreadyTaggedList(List<StaffModel> staffModels) {

        selectedTagStaffList.clear();

        if (null == staffModels) {
            staffModels = new ArrayList<>();
        }

        Intent tagStaffIntent = new Intent(getActivity(), TagStaffActivity.class);
        // The cast works because the field is created as a HashMap in onCreateView; putExtra needs
        // a Serializable.
        tagStaffIntent.putExtra("STAFF_LIST", (HashMap) selectedTagStaffList);
        tagStaffIntent.putParcelableArrayListExtra("STAFF_IDS", (ArrayList<StaffModel>) staffModels);
        tagStaffIntent.putExtra("CALLER_TYPE", Constant.GUEST_CALLER);
        // The result returns under TAG_STAFF_REQ, where the selection is saved at once.
        startActivityForResult(tagStaffIntent, TAG_STAFF_REQ);
    }

    /**
     * Serializes the save request through Gson into a JSONObject and posts it. Success shows the
     * host's custom toast, and failures go to the generic Volley error handler.
     */
    private void saveTaggedStaffs() {

        String current_url = AppPreference.getInstance().getPrefrence("URL_Users")
                + "Staff/TagStaff_Save";
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(prepareTaggedStaffRequest(), new TypeToken<SaveTagStaffRequest>() {
            }.getType()));
            CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(
                    Request.Method.POST, current_url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                                BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);
                                if (((BaseActivity) getActivity()).isResponseSuccess(baseResponse))
                                    ((BaseActivity) getActivity()).showCustomToast(Constant.LabelMap.get("TS_UPDATE_SUCCESS"));
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(jsonObjReq, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both lists come from the same map walked the same way, so index i of staffIds and staffNames
     * describe the same staff member.
     */
    private SaveTagStaffRequest prepareTaggedStaffRequest() {
        SaveTagStaffRequest saveTagStaffRequest = new SaveTagStaffRequest();
        saveTagStaffRequest.setEntityCode("Reservation");
        saveTagStaffRequest.setEntityId(guestModel_toShowForTag.getTritonReservationId());
        saveTagStaffRequest.setStaffIds(getTaggedStaffListIds());
        saveTagStaffRequest.setStaffNames(getTaggedStaffListNames());
        return saveTagStaffRequest;
    }

    /**
     * Replaces the shown list with a fresh first page. The parent may call every tab; tagIndex
     * filters out tabs of another category, and totalRecords is kept for the count slot.
     */
    public void reloadGuestAllDataV2(List<GuestModel_ToShow> guestList, int tagIndex, int totalRecords) {

        if (ifInvalidtabGuest(tagIndex))
            return;

        isListTobeAdded = false;
        this.totalRecords = totalRecords;
        handleGuestListResponseV2(guestList);

    }

    /**
     * Appends a further page. It requires an earlier reload to have created mAdapter, since the
     * adapter is used before any null check.
     */
    public void addJobsDataV2(List<GuestModel_ToShow> guestList, int tagIndex, int totalRecords) {

        if (ifInvalidtabGuest(tagIndex))
            return;

        isListTobeAdded = true;
        mAdapter.isSearchingGoingOn(false);
        this.totalRecords = totalRecords;
        handleGuestListResponseV2(guestList);
    }

    /**
     * Tab indexes 0–4 map to ALL, PRE, IN, DUE and CO. It returns true when the index names a
     * different category, e.g. tagIndex 1 on an IN_GUESTS tab. An index outside 0–4 returns false,
     * so every tab accepts it.
     */
    private boolean ifInvalidtabGuest(int tagIndex) {
        return (tagIndex == 0 && !getArguments().getString(GUEST_TYPE).equalsIgnoreCase("ALL_GUESTS")) ||
                (tagIndex == 1 && !getArguments().getString(GUEST_TYPE).equalsIgnoreCase("PRE_GUESTS")) ||
                (tagIndex == 2 && !getArguments().getString(GUEST_TYPE).equalsIgnoreCase("IN_GUESTS")) ||
                (tagIndex == 3 && !getArguments().getString(GUEST_TYPE).equalsIgnoreCase("DUE_GUESTS"))
                || (tagIndex == 4 && !getArguments().getString(GUEST_TYPE).equalsIgnoreCase("CO_GUESTS"));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or upload screen changes nothing: no tags are saved and no image is
        // sent.
        if (resultCode != Activity.RESULT_OK)
            return;

        try {
            if (requestCode == TAG_STAFF_REQ) {
                // The returned selection replaces the field before saving, because
                // prepareTaggedStaffRequest reads the field.
                selectedTagStaffList = (Map<DepartmentModel, List<StaffModel>>) data.getSerializableExtra("STAFF_LIST");
                saveTaggedStaffs();

            } else if (requestCode == UPDATE_IMAGE_INTENT) {

                String attachmentDetails;
                // An upload happens only when an attachment string came back and a guest was
                // remembered; the parent sends it with that guest's id.
                if (null != data && data.hasExtra("INTENT_ATTACHMENT_DETAILS")) {
                    attachmentDetails = data.getStringExtra("INTENT_ATTACHMENT_DETAILS");
                    if (!TextUtils.isEmpty(attachmentDetails) && guestModel_toShowLongPressed != null) {
                        ((GuestFragment) getParentFragment()).sendUploadImageRequest(attachmentDetails, guestModel_toShowLongPressed.getId());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Flattens every department's staff into one id list; a null map yields an empty list, so the
     * request still carries an empty array.
     */
    private List<Integer> getTaggedStaffListIds() {
        List<Integer> staffIds = new ArrayList<>();
        if (null == selectedTagStaffList)
            return staffIds;
        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
            for (StaffModel staffModel : entry.getValue())
                staffIds.add(staffModel.getId());
        }
        return staffIds;
    }

    /**
     * Same walk as the id list; a null description becomes a non-null string so every id has a
     * matching name entry.
     */
    private List<String> getTaggedStaffListNames() {
        List<String> staffNames = new ArrayList<>();
        if (null == selectedTagStaffList)
            return staffNames;
        for (Map.Entry<DepartmentModel, List<StaffModel>> entry : selectedTagStaffList.entrySet()) {
            for (StaffModel staffModel : entry.getValue())
                staffNames.add(Utils.getNonNullString(staffModel.getDescription()));
        }
        return staffNames;
    }
}
