/*
 * Posts minibar consumption for one room location of the selected property. Item masters for all
 * properties are fetched from the PMS service, stored in the local database, then read back for
 * the selected property. The user picks a location through a guest lookup and LocationActivity,
 * and item quantities through MinibarItemsActivity; the items with a quantity above zero are then
 * posted. A reply with status "P" and a batch id starts a progress overlay and Handler-driven
 * status polling until "Y", "N" or the configured seek time runs out. onDestroy saves the draft
 * location and items in HomeActivity.integerObjectMap, and onActivityCreated restores them when
 * the screen is rebuilt.
 */
package com.evnodex.android.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.MinibarConsumptionAdapter;
import com.evnodex.android.apirequest.PostMinibarItemModel;
import com.evnodex.android.apirequest.PostMinibarRequest;
import com.evnodex.android.apiresponse.GetMinibarItemResponse;
import com.evnodex.android.apiresponse.GuestLookUpResponse;
import com.evnodex.android.apiresponse.MiniBarPostingResponse;
import com.evnodex.android.apiresponse.MinibarPostResponse;
import com.evnodex.android.apiresponse.MinibarPostingResponseModel;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.LocationActivity;
import com.evnodex.android.inneractivity.MinibarItemsActivity;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.DividerItemDecoration;
import com.evnodex.android.model.LocationGuestModel;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.MinibarModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Minibar_PostFragment extends KCBaseFragment implements View.OnClickListener {

    /**
     * Static list of the in-house guests found by the last guest lookup; onCreateView and each
     * sendGuestNameRequestV2 call replace it with a new empty list before it is filled.
     */
    public static List<LocationGuestModel> locationGuestModelsV2;
    private static final String TAG = "Minibar_PostFragment";
    private final int LOCATION_REQ = 1; // integer code to recognise the result in onActivityResult
    /**
     * Request code for MinibarItemsActivity; onActivityResult uses it to take back the edited item
     * list and its count.
     */
    private final int MINIBAR_ITEMS_REQ = 2;
    /**
     * Request code for SinglePropertySelectorActivity; a RESULT_OK with this code reloads the
     * items for the newly chosen property.
     */
    private final int SELECT_PROP_REQ = 3;
    private HomeActivity mHomeActivity;
    private ImageView mImageViewReset;
    private RelativeLayout mLayoutBadge;
    private TextView txtBadgeCount;
    private RecyclerView mRecyclerView;
    private TextView tv_selectLocation, tv_items, isEdit;
    private ImageView locationImage, cartImage;
    private Button btn_submit;
    private LinearLayout llProgressBar, llMask;
    private ProgressBar pbTimer;
    private TextView tvProgressText;
    private Button btnCancel;
    /**
     * Wall-clock start, in milliseconds, of the current polling window.
     * initiateTimerForPollingMinibarStatus may move it back by one hop, and
     * stopProgressBarAnimation sets it to 0.
     */
    private long timerStartTime = 0;
    /**
     * Current location and guest choice. A blank model with no location id means nothing is
     * chosen, and the guest lookup then passes no preselection.
     */
    private LocationGuestModel selectedLocation;
    /**
     * Full item list for the selected property, carrying the user's quantities. It is replaced by
     * the server reply, the database reread or the list returned by MinibarItemsActivity.
     */
    private List<MinibarItemModel> selectedMinibarItems;
    /**
     * Items from selectedMinibarItems whose quantity is above zero. This list is shown in the
     * recycler view and is the exact set that sendPostMinibarItemsRequest posts.
     */
    private List<MinibarItemModel> consumptionItems;
    private MinibarConsumptionAdapter minibarConsumptionAdapter;
    /**
     * Quantities saved from an earlier visit. They are held until the asynchronous item fetch has
     * filled selectedMinibarItems, copied onto matching ids, and then set to null.
     */
    private List<MinibarItemModel> restoredMinibarItems;
    /**
     * Batch id of a pending post. An empty value makes a queued poll runnable do nothing, so
     * clearing it stops the polling loop.
     */
    private String batchId = "";
    /**
     * Schedules the delayed status polls. removeCallbacksAndMessages(null) in
     * stopProgressBarAnimation drops any poll still waiting.
     */
    private Handler handler = null;
    /**
     * Animates pbTimer from 0 to 1000 over the property's total seek time; it is cancelled when
     * polling stops early.
     */
    private ObjectAnimator objectAnimator = null;
    private String TAG_TIMER = "TagTimer";
    private LinearLayout ll_property;
    private TextView propertyTextView;
    private View propertyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and labels come from Constant.LabelMap. The property key is settled before the
        // item fetch, because the fetch and the later display both read it.
        View view = inflater.inflate(R.layout.fragment_minibar_post, container, false);
        selectedLocation = new LocationGuestModel();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerViewItems);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), 1);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        tv_selectLocation = (TextView) view.findViewById(R.id.tv_selectLocation);
        tv_items = (TextView) view.findViewById(R.id.tv_items);
        isEdit = (TextView) view.findViewById(R.id.isEdit);
        locationImage = (ImageView) view.findViewById(R.id.locationImage);
        cartImage = (ImageView) view.findViewById(R.id.cartImage);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        // Resets the static guest list so a list from an earlier screen instance is not reused.
        locationGuestModelsV2 = new ArrayList<>();
        llProgressBar = (LinearLayout) view.findViewById(R.id.llProgressBar);
        llMask = (LinearLayout) view.findViewById(R.id.llMask);
        pbTimer = (ProgressBar) view.findViewById(R.id.pb_timer);
        tvProgressText = (TextView) view.findViewById(R.id.tvProgressText);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnCancel.setText(Constant.LabelMap.get("BTN_SKIP"));
        tvProgressText.setText(Constant.LabelMap.get("MSGTEXT_MINIBAR_WAIT"));
        // Created without a Looper argument on the thread running onCreateView, so the poll
        // runnables run on that thread.
        handler = new Handler();

        btn_submit.setText(Constant.LabelMap.get("BTN_POST"));
        isEdit.setText(Constant.LabelMap.get("LBL_EDIT"));
        tv_selectLocation.setText(Constant.LabelMap.get("PH_LOCATION"));
        tv_items.setText(Constant.LabelMap.get("PH_ITEMS"));
        // Submit starts inert. It becomes clickable only once a location is chosen and the item
        // list is visible, following the same rule used in onActivityCreated and onActivityResult.
        btn_submit.setClickable(false);
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        selectedMinibarItems = new ArrayList<>();
        tv_selectLocation.setOnClickListener(this);
        tv_items.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        isEdit.setOnClickListener(this);
        ll_property = (LinearLayout) view.findViewById(R.id.LL_Property);
        ll_property.setOnClickListener(this);
        propertyView = view.findViewById(R.id.include_prop);
        // The property picker is hidden when the settings hold at most one property;
        // setPropertyTextView can also hide it for users who are not shared.
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }
        propertyTextView = (TextView) view.findViewById(R.id.propertyTextView);
        // This must run before setPropertyTextView, which passes the same preference key to
        // Integer.parseInt and so needs an integer string there.
        setDefaultLandingPropertyForMinibarPost();
        setPropertyTextView();
        ImageView iv_property_icon = (ImageView) view.findViewById(R.id.iv_property_icon);
        iv_property_icon.setColorFilter(Utils.getKCColor(R.color.minibar_theme_color));
        // The request is asynchronous. The recycler view is filled only after the reply has been
        // written to the database and read back.
        getMinibarItemsAndSaveInDb();
        logScreenView();
        return view;
    }

    /**
     * Logs a Firebase screen_view event that uses TAG as both screen name and screen class. Any
     * exception, such as a host that is not a BaseActivity, is caught and only printed.
     */
    private void logScreenView() {
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, TAG);
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG);
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The draft is restored only if onDestroy saved a location, an item list or both into the
        // shared map.
        if (HomeActivity.integerObjectMap.get(Constant.MINIBAR_POST_LOCATION) != null || HomeActivity.integerObjectMap.get(Constant.MINIBAR_POST_LOCATION_ITEMS) != null) {
            selectedLocation = (LocationGuestModel) HomeActivity.integerObjectMap.get(Constant.MINIBAR_POST_LOCATION);
            List<MinibarItemModel> previousConsumptionItems = (List<MinibarItemModel>) HomeActivity.integerObjectMap.get(Constant.MINIBAR_POST_LOCATION_ITEMS);
            restoredMinibarItems = previousConsumptionItems;
            // Saved quantities are copied onto items with the same id. A saved entry with quantity
            // 0 is skipped, so the current item keeps its own quantity.
            if (previousConsumptionItems != null && previousConsumptionItems.size() > 0) {
                for (MinibarItemModel previousMinibarItemModel : previousConsumptionItems) {
                    // selectedMinibarItems may still be the empty list from onCreateView, because
                    // the item fetch has not answered yet. For that reason restoredMinibarItems
                    // keeps the saved list so fetchMinibarItemsFromDbAndDisplay can apply the
                    // quantities again.
                    for (MinibarItemModel currentMinibarItemModel : selectedMinibarItems) {
                        if (currentMinibarItemModel.getId() == previousMinibarItemModel.getId() && previousMinibarItemModel.getQuantity() > 0) {
                            currentMinibarItemModel.setQuantity(previousMinibarItemModel.getQuantity());
                        }
                    }
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                btn_submit.setVisibility(View.VISIBLE);
                isEdit.setVisibility(View.VISIBLE);
                setMinibarItemsRecyclerView();
            }
            // The location label is restored only when a location was saved; otherwise it keeps
            // the placeholder text.
            if (HomeActivity.integerObjectMap.get(Constant.MINIBAR_POST_LOCATION) != null) {
                tv_selectLocation.setText(selectedLocation.getLocationName());
                tv_selectLocation.setTextColor(getActivity().getResources().getColor(R.color.minibar_theme_color));
                locationImage.setColorFilter(Color.parseColor("#7747A3"));
            }
            // The enable rule is: the location label differs from the PH_LOCATION placeholder and
            // the item list is visible. Both are needed before a post can be built.
            if (!tv_selectLocation.getText().toString().equalsIgnoreCase(Constant.LabelMap.get("PH_LOCATION")) && mRecyclerView.getVisibility() == View.VISIBLE) {
                btn_submit.setEnabled(true);
                btn_submit.setClickable(true);
                btn_submit.setBackgroundResource(R.drawable.round_corner_voilet_bg_solid);
            } else {
                btn_submit.setEnabled(false);
                btn_submit.setClickable(false);
                btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast assumes HomeActivity is the host; mHomeActivity is later used by the
        // notification badge to open the drawer.
        mHomeActivity = (HomeActivity) context;
        super.onAttach(context);
    }

    /**
     * Reconfigures the toolbar that HomeActivity shares across screens. It sets this screen's
     * theme colour on the toolbar, and on Lollipop and later also on the status bar and the
     * recents task entry. It sets the title from the labels, hides the subtitle and search view,
     * and shows the reset icon.
     */
    private void setToolbar(final Toolbar toolbar) {
        toolbar.refreshDrawableState();
        toolbar.setBackgroundColor(getResources().getColor(R.color.minibar_theme_color));
        // Change status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.minibar_theme_color));
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.minibar_theme_color));
            getActivity().setTaskDescription(taskDescription);
        }
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("TITLE_MINIBAR_POST"));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
        mLayoutBadge = (RelativeLayout) toolbar.findViewById(R.id.layout_badge);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        ((TextView) toolbar.findViewById(R.id.toolbar_subtitle)).setVisibility(View.GONE);
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        mImageViewReset = (ImageView) toolbar.findViewById(R.id.imageViewRight1);
        mImageViewReset.setImageDrawable(getResources().getDrawable(R.drawable.clear_input));
        mImageViewReset.setVisibility(View.VISIBLE);

        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
        // The badge opens the right-hand drawer and switches the notification view to show
        // everything.
        mLayoutBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                //Set notification view to show all
                mHomeActivity.setDefaultNotificationView();
            }
        });
        // The toolbar reset icon drops the whole draft: location, quantities and the saved map
        // entries.
        mImageViewReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScreen();
            }
        });
    }

    /**
     * Chooses the property for this screen. If the default property has a minibar licence, it is
     * always used. Otherwise an existing choice is kept. Failing that, the first minibar property
     * that passes isPropertyMobAppLicensed is used. If none passes, the key stays empty.
     */
    private void setDefaultLandingPropertyForMinibarPost() {
        if (PropertyUtils.isDefaultPropertyPresentInMinibarLicencedProperties()) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_post", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"))) {
            List<PropertyModel> propertyList = PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules();
            for (PropertyModel propertyModel : propertyList) {
                if (PropertyUtils.isPropertyMobAppLicensed(propertyModel)) {
                    // The id is stored as a string, because the preference store holds strings and
                    // readers parse it back with Integer.parseInt.
                    AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_post", propertyModel.getId() + "");
                    break;
                }
            }
        }
    }

    /**
     * Shows the code of the property whose id matches the stored key. If no property matches, the
     * label keeps its current text.
     */
    private void setPropertyTextView() {
        for (PropertyModel i : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            if (i.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"))) {
                propertyTextView.setText(Utils.getNonNullString(i.getCode()));
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }
        // Users who are not shared cannot switch property, so the picker is hidden whatever the
        // property count.
        if (!PropertyUtils.isLoggedInUserShared()) {
            propertyView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the screen to an empty draft. It restores the placeholders, hides the list, submit
     * and edit views, clears the saved map entries, sets every item quantity to zero and starts a
     * blank location.
     */
    public void resetScreen() {
        tv_selectLocation.setText(Constant.LabelMap.get("PH_LOCATION"));
        tv_selectLocation.setTextColor(getActivity().getResources().getColor(R.color.grey_bar));
        tv_items.setText(Constant.LabelMap.get("PH_ITEMS"));
        tv_items.setTextColor(getActivity().getResources().getColor(R.color.grey_bar));
        mRecyclerView.invalidate();
        mRecyclerView.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        isEdit.setVisibility(View.GONE);
        btn_submit.setEnabled(false);
        btn_submit.setClickable(false);
        btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
        HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION, null);
        HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION_ITEMS, null);
        // consumptionItems is the list last handed to the adapter in setMinibarItemsRecyclerView,
        // and it is emptied in place here.
        if (consumptionItems != null) {
            consumptionItems.clear();
        }
        // Quantities are zeroed in place so that opening the item picker again starts from zero.
        resetConsumptionList();
        selectedLocation = new LocationGuestModel();
    }

    /**
     * Returns the same model objects, not copies, in list order. For example, A with quantity 2, B
     * with 0 and C with 1 give [A, C].
     */
    private List<MinibarItemModel> getConsumptionList() {
        List<MinibarItemModel> consumptionItems = new ArrayList<>();
        for (int i = 0; i < selectedMinibarItems.size(); i++) {
            if (selectedMinibarItems.get(i).getQuantity() > 0) {
                consumptionItems.add(selectedMinibarItems.get(i));
            }
        }
        return consumptionItems;
    }

    /**
     * Sets each quantity in selectedMinibarItems to zero in place. A null list is skipped, and the
     * returned list is always new and empty.
     */
    private List<MinibarItemModel> resetConsumptionList() {
        List<MinibarItemModel> resetItems = new ArrayList<>();
        if (selectedMinibarItems != null) {
            for (int i = 0; i < selectedMinibarItems.size(); i++) {
                selectedMinibarItems.get(i).setQuantity(0);
            }
        }
        return resetItems;

    }

    /**
     * Rebuilds the consumption list, updates the summary label and binds the adapter. An empty
     * list leaves the label as it was, but the adapter still receives the empty list.
     */
    private void setMinibarItemsRecyclerView() {
        consumptionItems = getConsumptionList();
        if (consumptionItems != null && consumptionItems.size() > 0) {
            double price = 0;
            int totalCount = 0;
            for (MinibarItemModel model : consumptionItems) {
                // For example, rate 2.50 with quantity 2 and rate 1.00 with quantity 3 give price
                // 8.00 and totalCount 5, shown as "5 <LBL_ITEMS>" over "<currency symbol> 8.00".
                price += model.getRate() * model.getQuantity();
                totalCount += model.getQuantity();
            }
            // String.format without an explicit Locale uses the device default, so the decimal
            // separator follows the device language.
            String consumptionTV = totalCount + " " + Constant.LabelMap.get("LBL_ITEMS") + "\n" + PropertyUtils.getCurrencySymbol(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")) + " " + String.format("%.2f", price);
            tv_items.setText(consumptionTV);
            tv_items.setTextColor(getActivity().getResources().getColor(R.color.minibar_theme_color));
        }
        // The existing adapter is reused: its list is swapped, it is reattached and it is
        // notified, so the recycler view shows the new consumption list.
        if (minibarConsumptionAdapter != null) {
            minibarConsumptionAdapter.setMinibarItems(consumptionItems);
            mRecyclerView.setAdapter(minibarConsumptionAdapter);
            minibarConsumptionAdapter.notifyDataSetChanged();
        } else {
            minibarConsumptionAdapter = new MinibarConsumptionAdapter(consumptionItems, getActivity());
            mRecyclerView.setAdapter(minibarConsumptionAdapter);
        }
    }

    /**
     * POSTs a JSON array of all property ids. On success the reply is mapped to item models,
     * upserted into the database, and the database is read back for the selected property.
     */
    private void getMinibarItemsAndSaveInDb() {
        try {
            Gson gson = new Gson();
            JSONArray propArray = new JSONArray(gson.toJson(PropertyUtils.getAllPropertyIds()));
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetMinibarItems";
            CustomJsonArrayObjectRequest getMinibarItems = new CustomJsonArrayObjectRequest(Request.Method.POST, url, propArray, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Volley can answer after the fragment has left its activity; returning early
                    // here avoids calling getActivity on a detached fragment.
                    if (!isFragmentAttached()) return;
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        GetMinibarItemResponse minibarItemResponse = gson.fromJson(response.toString(), GetMinibarItemResponse.class);
                        if (((BaseActivity) getActivity()).isResponseSuccess(minibarItemResponse)) {
                            // This briefly holds the full server list for every requested
                            // property. fetchMinibarItemsFromDbAndDisplay replaces it with the
                            // database rows for the selected property key.
                            selectedMinibarItems = MinibarModelWrapper.getMinibarItemsListFromKSVMinibarList(minibarItemResponse.getResult());
                            DBHelper.insertOrUpdateMiniBarMasters(DBAdapter.openDataBase(), selectedMinibarItems);
                            fetchMinibarItemsFromDbAndDisplay();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) return;
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(getMinibarItems, TAG, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs the guest lookup for the selected property and keeps only reservations whose status
     * equals IN_HOUSE. It then opens LocationActivity with the current selection; the result comes
     * back through onActivityResult with LOCATION_REQ.
     */
    private void sendGuestNameRequestV2() {
        // A fresh list on each call keeps lookups from piling up entries from earlier taps.
        locationGuestModelsV2 = new ArrayList<>();
        String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GuestLookup_Get?PropertyID=" + AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            CustomJSONArrayRequest getGuestName_request = new CustomJSONArrayRequest(Request.Method.GET, url, jsonObject, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (!isFragmentAttached()) return;
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    if (((HomeActivity) getActivity()).checkIfResponseNotNull(response)) {
                        List<GuestLookUpResponse> guestLookupResponses = new Gson().fromJson(response.toString(), new TypeToken<List<GuestLookUpResponse>>() {
                        }.getType());
                        LocationGuestModel locationGuestModel;
                        for (GuestLookUpResponse lookUpResponse : guestLookupResponses) {
                            locationGuestModel = new LocationGuestModel();
                            locationGuestModel.setGuestName(Utils.getNonNullString(lookUpResponse.getFullName()));
                            locationGuestModel.setGuestID(Utils.convertIntToString(lookUpResponse.getGuestId()));
                            locationGuestModel.setLocationName(Utils.getNonNullString(lookUpResponse.getLocationDescription()));
                            locationGuestModel.setLocationID(Utils.convertIntToString(lookUpResponse.getLocationId()));
                            locationGuestModel.setReservationID(lookUpResponse.getTritonReservationId() + "");
                            locationGuestModel.setArrivalTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(lookUpResponse.getArrivalDate()));
                            locationGuestModel.setDepartureTime(TimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(lookUpResponse.getDepartureDate()));
                            locationGuestModel.setGuestStatus(Utils.convertIntToString(lookUpResponse.getReservationStatus()));
                            // Guests with any other reservation status are built but dropped, so
                            // the static list holds in-house guests only.
                            if (lookUpResponse.getReservationStatus().intValue() == Constant.ReservationStatusType.IN_HOUSE.getValue()) {
                                locationGuestModelsV2.add(locationGuestModel);
                            }
                        }
                        ArrayList<LocationGuestModel> locationGuestModels = new ArrayList<>();
                        // The current choice is passed only when it has a location id; after a
                        // reset, LocationActivity receives an empty list.
                        if (!TextUtils.isEmpty(selectedLocation.getLocationID())) {
                            locationGuestModels.add(selectedLocation);
                        }
                        Intent intent = new Intent(getActivity(), LocationActivity.class);
                        intent.putParcelableArrayListExtra("LOCATION_LIST", locationGuestModels);
                        intent.putExtra("CALLER_TYPE", Constant.MBR_CALLER_POST);
                        intent.putExtra("INTENT_DATA_PROP_ID", Utils.getNonNullIntegerString(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")));
                        startActivityForResult(intent, LOCATION_REQ);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) return;
                    ((HomeActivity) getActivity()).dismissProgressDialog();
                    ((HomeActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((HomeActivity) getActivity()).hitVolleyRequest(getGuestName_request, TAG, true);
        } catch (Exception e) {
            ((HomeActivity) getActivity()).dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Reloads the items for the selected property from the database. It then applies restored
     * quantities once and redraws the list.
     */
    private void fetchMinibarItemsFromDbAndDisplay() {
        selectedMinibarItems = DBHelper.getMinibarItems(DBAdapter.openDataBase(), AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"));
        if (restoredMinibarItems != null) {
            for (MinibarItemModel previousMinibarItemModel : restoredMinibarItems) {
                for (MinibarItemModel currentMinibarItemModel : selectedMinibarItems) {
                    // For example, a restored item with id 7 and quantity 3 sets the fresh item
                    // with id 7 to 3. Fresh items with no saved counterpart keep the quantity the
                    // database gave them.
                    if (currentMinibarItemModel.getId() == previousMinibarItemModel.getId() && previousMinibarItemModel.getQuantity() > 0) {
                        currentMinibarItemModel.setQuantity(previousMinibarItemModel.getQuantity());
                    }
                }
            }
            // Cleared after use, so a later property change or refetch does not apply the old
            // quantities again.
            restoredMinibarItems = null;
        }
        setMinibarItemsRecyclerView();
    }

    /**
     * Builds and sends the post. The property and location ids are parsed to int, so an empty
     * location id throws; the catch below then prints it and nothing is sent.
     */
    private void sendPostMinibarItemsRequest() {
        try {
            PostMinibarRequest mRequestModel = new PostMinibarRequest();
            mRequestModel.setPropertyId(Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")));
            mRequestModel.setLocationId(Integer.parseInt(selectedLocation.getLocationID()));
            // The guest id is added only when a guest is attached; otherwise the request carries
            // the location alone.
            if (!TextUtils.isEmpty(selectedLocation.getGuestID())) {
                mRequestModel.setGuestId(Utils.getNonNullString(selectedLocation.getGuestID()));
            }
            // The device is identified by the platform ANDROID_ID, upper-cased.
            mRequestModel.setDeviceId(Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
            List<PostMinibarItemModel> minibarItemList = new ArrayList<>();
            // Each consumed item becomes one entry holding its id as a string and its quantity as
            // the count.
            for (MinibarItemModel minibarItemModel : consumptionItems) {
                PostMinibarItemModel requestModel = new PostMinibarItemModel();
                requestModel.setId(minibarItemModel.getId() + "");
                requestModel.setItemCount(minibarItemModel.getQuantity());
                minibarItemList.add(requestModel);
            }
            mRequestModel.setItems(minibarItemList);
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(gson.toJson(mRequestModel));
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/PostMinibarItems";
            CustomJSONObjectRequest sendPostMinibarItemsRequest = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (!isFragmentAttached()) return;
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        MiniBarPostingResponse minibarResponse = new Gson().fromJson(response.toString(), MiniBarPostingResponse.class);
                        if (((BaseActivity) getActivity()).isResponseSuccess(minibarResponse)) {
                            MinibarPostingResponseModel minibarPostingResponseModel = minibarResponse.getResult();
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                            // The progress dialog is dismissed before this check, so a success
                            // reply with no result still clears it, but it shows no message.
                            if (minibarPostingResponseModel == null) {
                                return;
                            }
                            // Status is compared ignoring case: "Y" is posted, "N" failed and "P"
                            // pending. Any other value, or an empty one, shows no dialog.
                            if (!TextUtils.isEmpty(minibarPostingResponseModel.getStatus())) {
                                if (minibarPostingResponseModel.getStatus().equalsIgnoreCase("Y")) {
                                    if (EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap != null) {
                                        // The time is stored in epoch milliseconds as a string
                                        // under the location id; isPostThreshHoldCrossed reads it
                                        // to warn about a second post to the same room.
                                        EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap.put(selectedLocation.getLocationID(), "" + System.currentTimeMillis());
                                    }
                                    showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_SUCCESS"));
                                } else if (minibarPostingResponseModel.getStatus().equalsIgnoreCase("n")) {
                                    showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_FAIL"));
                                } else if (minibarPostingResponseModel.getStatus().equalsIgnoreCase("p")) {
                                    // The pending reply turns into live polling only when the
                                    // property feature MinibarShowSeekBar is "TRUE" (any case) and
                                    // a batch id came back. Otherwise the user gets the pending
                                    // message straight away.
                                    if (((String) PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")).getAppFeatures().get("MinibarShowSeekBar")).equalsIgnoreCase("TRUE")) {
                                        if (!TextUtils.isEmpty(minibarPostingResponseModel.getBatchId())) {
                                            startProgressBarAnimation();
                                            initiateMinibarPolling(minibarPostingResponseModel);
                                        } else {
                                            showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_PENDING"));
                                        }
                                    } else {
                                        showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_PENDING"));
                                    }
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isFragmentAttached()) return;
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(sendPostMinibarItemsRequest, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the start time before checking the batch id. With an empty batch id no poll is
     * scheduled, and the running animation ends on its own.
     */
    private void initiateMinibarPolling(MinibarPostingResponseModel minibarPostingResponseModel) {
        timerStartTime = System.currentTimeMillis();
        batchId = minibarPostingResponseModel.getBatchId();
        if (TextUtils.isEmpty(batchId)) {
            return;
        }
        initiateTimerForPollingMinibarStatus();
    }

    /**
     * Shows the timer overlay and a mask over the form, then fills pbTimer linearly from 0 to 1000
     * over the total seek time. With a seek time of 60 the duration is 60000 ms, about 16.7
     * progress units per second.
     */
    private void startProgressBarAnimation() {
        llProgressBar.setVisibility(View.VISIBLE);
        llMask.setVisibility(View.VISIBLE);

        objectAnimator = ObjectAnimator.ofInt(pbTimer, "progress", 0, 1000);
        objectAnimator.setDuration(MinibarModelWrapper.getMinibarTotalSeekTime(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")) * 1000); //in milliseconds
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the animation ends, the overlay and mask are hidden and any progress dialog
                // is dismissed; the fragment's activity must still be present for that cast call.
                llProgressBar.setVisibility(View.GONE);
                llMask.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).dismissProgressDialog();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Schedules the next status call. Each call normally waits hopTime seconds. Once the elapsed
     * time reaches totalSeekTime minus hopTime, the next call fires at once and the start time
     * moves back one hop.
     */
    private void initiateTimerForPollingMinibarStatus() {
        if (handler == null) {
            return;
        }
        long timediff = Utils.getSecondsDifference(timerStartTime, System.currentTimeMillis());
        Log.d(TAG_TIMER, "total time taken till now for polling : " + timediff);

        int delay;
        int totalSeekTime = MinibarModelWrapper.getMinibarTotalSeekTime(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"));
        int hopTime = MinibarModelWrapper.getMinibarHopTime(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"));
        // Example, taking the difference in seconds with total 60 and hop 10: polls at about 10,
        // 20, 30, 40 and 50 s. At 50 the delay is 0 and the start moves back 10 s, so the reply
        // after that last call reads 60 or more and times out.
        if (timediff >= (totalSeekTime - hopTime)) {
            delay = 0;
            timerStartTime = timerStartTime - (hopTime * 1000);
        } else {
            delay = hopTime * 1000;
        }
        Log.d(TAG_TIMER, "total time delay is next call is : " + delay);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG_TIMER, "run function  : ");
                // stopProgressBarAnimation empties batchId, so a runnable that was already queued
                // sends nothing.
                if (!TextUtils.isEmpty(batchId)) {
                    sendGetMinibarStatus();
                }
            }
        }, delay);
    }

    /**
     * Ends polling and the overlay. It clears the batch id and start time, removes every queued
     * handler message, stops the animator and hides the overlay and mask; any exception is only
     * printed.
     */
    private void stopProgressBarAnimation() {
        try {
            batchId = "";
            timerStartTime = 0;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // The animator is cancelled before its listeners are removed, and end() afterwards
            // runs with no listener attached.
            if (objectAnimator != null) {
                objectAnimator.cancel();
                objectAnimator.removeAllListeners();
                objectAnimator.end();
            }
            ((BaseActivity) getActivity()).dismissProgressDialog();
            llProgressBar.setVisibility(View.GONE);
            llMask.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs the posting status for the current batch id. "Y" records the post time, stops polling
     * and reports success. "N" stops polling and shows the failure under a WARNING header. "P" or
     * an unparsable reply polls again until the seek time is spent. Any other status schedules no
     * further poll.
     */
    private void sendGetMinibarStatus() {
        try {
            Log.d(TAG_TIMER, "in minibar status call");
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetMinibarStatus?BatchId=" + batchId;
            CustomJSONObjectRequest sendGetMinibarStatus = new CustomJSONObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d(TAG_TIMER, "in minibar status call response");
                    Log.d(TAG, response.toString());
                    // An empty body ends this round without scheduling another poll.
                    if (TextUtils.isEmpty(response.toString())) {
                        return;
                    }
                    MinibarPostResponse minibarPostResponse = new Gson().fromJson(response.toString(), MinibarPostResponse.class);
                    int totalSeekTime = MinibarModelWrapper.getMinibarTotalSeekTime(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"));
                    boolean isTimedOut = false;
                    if (minibarPostResponse != null) {
                        String status = Utils.getNonNullString(minibarPostResponse.getPostingStatus());
                        if (status.equalsIgnoreCase("Y")) {
                            //for successfully updating hashmap that stores locationId vs ThresholdTime
                            if (EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap != null) {
                                String locationId = selectedLocation.getLocationID();
                                EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap.put(locationId, "" + System.currentTimeMillis());
                            }
                            stopProgressBarAnimation();
                            showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_SUCCESS"));
                        } else if (status.equalsIgnoreCase("N")) {
                            stopProgressBarAnimation();
                            showAlertDialog(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("MSGTEXT_MINIBAR_FAIL"));
                        } else if (status.equalsIgnoreCase("P")) {
                            // Timed out means the elapsed time since timerStartTime is at least
                            // the total seek time; initiateTimerForPollingMinibarStatus may
                            // already have moved that start back.
                            isTimedOut = Utils.getSecondsDifference(timerStartTime, System.currentTimeMillis()) >= totalSeekTime;
                            if (isTimedOut) {
                                stopProgressBarAnimation();
                                showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_PENDING"));
                            } else {
                                initiateTimerForPollingMinibarStatus();
                            }
                        }
                    } else {
                        isTimedOut = Utils.getSecondsDifference(timerStartTime, System.currentTimeMillis()) >= totalSeekTime;
                        if (isTimedOut) {
                            stopProgressBarAnimation();
                            showAlertDialog(Constant.LabelMap.get("BTN_DONE"), Constant.LabelMap.get("MSGTEXT_MINIBAR_PENDING"));
                        } else {
                            initiateTimerForPollingMinibarStatus();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG_TIMER, "in minibar status call error");
                    if (!isFragmentAttached()) return;
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });
            ((BaseActivity) getActivity()).hitVolleyRequest(sendGetMinibarStatus, TAG, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMinibarLocationTimeThreshHoldMap() {
        HashMap<String, String> lastMinibarPostTimeMap = EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap;
    }

    /**
     * Shows a one-button result dialog and does nothing once the fragment is detached. Pressing
     * its button also resets the screen, so each result shown this way ends the draft.
     */
    private void showAlertDialog(String header, String msg) {
        if (getActivity() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        // A transparent window background lets the rounded shape of the layout show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView headerTV = (TextView) dialog.findViewById(R.id.headerTV);
        headerTV.setText(header);
        headerTV.setVisibility(View.VISIBLE);
        TextView msgTV = (TextView) dialog.findViewById(R.id.listTextView);
        msgTV.setText(msg);
        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetScreen();
            }
        });
        // This blocks dismissal by touching outside only; the back key can still close the dialog
        // without resetting the screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks whether to post again to a room that was posted recently. OK sends the post, and Cancel
     * closes the dialog and keeps the draft untouched.
     */
    private void showAlertDialogForRepost(String heading, String message) {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.pop_up_dialog_yes_no);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView headerTextView = (TextView) alertDialog.findViewById(R.id.headerTV);
        headerTextView.setText(heading);
        headerTextView.setVisibility(View.VISIBLE);
        TextView msgTextView = (TextView) alertDialog.findViewById(R.id.listTextView);
        msgTextView.setText(message);
        TextView yesButton = (TextView) alertDialog.findViewById(R.id.yes);
        yesButton.setText(Constant.LabelMap.get("BTN_OK"));
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                sendPostMinibarItemsRequest();
            }
        });
        TextView noButton = (TextView) alertDialog.findViewById(R.id.no);
        noButton.setText(Constant.LabelMap.get("BTN_CANCEL"));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Shows a non-cancelable message whose only button closes it.
     */
    protected void showMessageDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setPositiveButton(Constant.LabelMap.get("BTN_OK"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Routes clicks from the location label, the items label, edit, submit, the property row and
     * the timer overlay's skip button.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_selectLocation) {
            sendGuestNameRequestV2();
        } else if (v == tv_items) {
            Intent intent = new Intent(getActivity(), MinibarItemsActivity.class);
            // The full item list, not just the consumed items, is passed so the picker opens with
            // the current quantities filled in.
            intent.putParcelableArrayListExtra("MINIBAR_ITEMS_LIST", (ArrayList<? extends Parcelable>) selectedMinibarItems);
            startActivityForResult(intent, MINIBAR_ITEMS_REQ);
        } else if (v == isEdit) {
            Intent intent = new Intent(getActivity(), MinibarItemsActivity.class);
            intent.putParcelableArrayListExtra("MINIBAR_ITEMS_LIST", (ArrayList<? extends Parcelable>) selectedMinibarItems);
            startActivityForResult(intent, MINIBAR_ITEMS_REQ);
        } else if (v == btn_submit) {
            // When the property feature MinibarShowRepostAlert is "true" (any case), the post
            // first goes through the same-room repost check; otherwise it is sent at once.
            if (((String) PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")).getAppFeatures().get("MinibarShowRepostAlert")).equalsIgnoreCase("true")) {
                showWarningIfPostThreshHoldIsCrossed(Integer.parseInt(Utils.getNonNullIntegerString(selectedLocation.getLocationID())));
            } else {
                sendPostMinibarItemsRequest();
            }
        } else if (v == ll_property) {
            Intent intentPropertySelector = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intentPropertySelector.putExtra("key_from", "caller_mbr_post");
            intentPropertySelector.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post"));
            startActivityForResult(intentPropertySelector, SELECT_PROP_REQ);
        } else if (v == btnCancel) {
            stopProgressBarAnimation();
            resetScreen();
        }
    }

    /**
     * Shows the repost warning when this location was posted within the property's repost window,
     * and otherwise posts at once.
     */
    private void showWarningIfPostThreshHoldIsCrossed(int locationId) {
        boolean isThreshHoldCrossed = isPostThreshHoldCrossed("" + locationId);
        if (isThreshHoldCrossed) {
            //show Alert Dialog
            showAlertDialogForRepost(Constant.LabelMap.get("WARNING"), Constant.LabelMap.get("MSGTEXT_MINIBAR_REPEAT"));
        } else {
            sendPostMinibarItemsRequest();
        }
    }

    /**
     * Example: a last post saved at time T and MinibarSameRoomRepostTime "15" give a 900 s window;
     * tapping again 600 s later gives 600 < 900, so the result is true. A missing entry, or any
     * parse failure (which is caught), returns false.
     */
    private boolean isPostThreshHoldCrossed(String locationId) {
        boolean flag = false;
        try {
            if (EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap != null && EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap.get(locationId) != null && !TextUtils.isEmpty(EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap.get(locationId))) {
                long timeDiifDuringLastMinibarPostAndCurrentTime = Utils.getSecondsDifference(Long.parseLong(EvnoDexApplication.mGeneralSettingsModel.lastMinibarPostTimeMap.get(locationId)), System.currentTimeMillis());

                // The feature value is read as a number of minutes and converted to seconds below,
                // so the comparison uses the same unit as getSecondsDifference.
                int mins = new Integer((String) PropertyUtils.getPropertyModelFromPropertyId(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_post")).getAppFeatures().get("MinibarSameRoomRepostTime"));
                long secs = mins * 60;
                if (timeDiifDuringLastMinibarPostAndCurrentTime < secs) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == LOCATION_REQ) {
            ArrayList<LocationGuestModel> locationGuestModelList = data.getParcelableArrayListExtra("LOCATION_LIST");
            if (locationGuestModelList != null) {
                locationGuestModelList = data.getParcelableArrayListExtra("LOCATION_LIST");
                if (locationGuestModelList == null || locationGuestModelList.size() == 0) {
                    return;
                }
                // Only the first returned entry is used as the selection.
                selectedLocation = (LocationGuestModel) locationGuestModelList.get(0);
                // A missing or nameless location puts back the placeholder and disables submit,
                // because the enable rule tests the label text against that placeholder.
                if (selectedLocation == null || TextUtils.isEmpty(selectedLocation.getLocationName())) {
                    tv_selectLocation.setText(Constant.LabelMap.get("PH_LOCATION"));
                    tv_selectLocation.setTextColor(getActivity().getResources().getColor(R.color.grey_bar));
                    btn_submit.setEnabled(false);
                    btn_submit.setClickable(false);
                    btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
                } else {
                    if (tv_selectLocation.getText().toString() != null) {
                        tv_selectLocation.getText().toString().equalsIgnoreCase(selectedLocation.getLocationName());
                    }
                    tv_selectLocation.setText(selectedLocation.getLocationName());
                    tv_selectLocation.setTextColor(getActivity().getResources().getColor(R.color.minibar_theme_color));
                    // This is the same enable rule as onActivityCreated; a location with no
                    // visible items still leaves submit disabled.
                    if (!tv_selectLocation.getText().toString().equalsIgnoreCase(Constant.LabelMap.get("PH_LOCATION")) && mRecyclerView.getVisibility() == View.VISIBLE) {
                        btn_submit.setEnabled(true);
                        btn_submit.setClickable(true);
                        btn_submit.setBackgroundResource(R.drawable.round_corner_voilet_bg_solid);
                    } else {
                        btn_submit.setEnabled(false);
                        btn_submit.setClickable(false);
                        btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
                    }
                }
            }
        } else if (requestCode == MINIBAR_ITEMS_REQ) {
            // The returned list replaces selectedMinibarItems entirely. MINIBAR_ITEMS_COUNT,
            // defaulting to 0, decides whether the list is shown or the item part is cleared.
            ArrayList<MinibarItemModel> minibarItemModelList = data.getParcelableArrayListExtra("MINIBAR_ITEMS_LIST");
            if (minibarItemModelList != null) {
                selectedMinibarItems = data.getParcelableArrayListExtra("MINIBAR_ITEMS_LIST");
                int itemsCount = data.getIntExtra("MINIBAR_ITEMS_COUNT", 0);
                if (itemsCount > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    btn_submit.setVisibility(View.VISIBLE);
                    isEdit.setVisibility(View.VISIBLE);
                    setMinibarItemsRecyclerView();
                } else {
                    resetItems();
                }
            }
            // This check runs even when no list came back, so the button state always matches the
            // current label and list visibility.
            if (!tv_selectLocation.getText().toString().equalsIgnoreCase(Constant.LabelMap.get("PH_LOCATION")) && mRecyclerView.getVisibility() == View.VISIBLE) {
                btn_submit.setEnabled(true);
                btn_submit.setClickable(true);
                btn_submit.setBackgroundResource(R.drawable.round_corner_voilet_bg_solid);
            } else {
                btn_submit.setEnabled(false);
                btn_submit.setClickable(false);
                btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
            }
        } else if (requestCode == SELECT_PROP_REQ) {
            // The label is refreshed from the preference key, the old draft is cleared, and the
            // items are fetched again so the list shows the new property's items.
            setPropertyTextView();
            resetScreen();
            resetItems();
            getMinibarItemsAndSaveInDb();
        }
    }

    private void setReturnedGuestName(Intent data) {
        // The current selection is replaced only when the GUEST_NAME extra is present.
        if (data.getParcelableExtra("GUEST_NAME") != null) {
            selectedLocation = data.getParcelableExtra("GUEST_NAME");
        }
    }

    /**
     * Clears only the item part of the draft. It restores the items placeholder, hides the list,
     * submit and edit, disables submit and nulls both saved map entries; the chosen location is
     * left as it is.
     */
    private void resetItems() {
        tv_items.setText(Constant.LabelMap.get("PH_ITEMS"));
        tv_items.setTextColor(getActivity().getResources().getColor(R.color.grey_bar));
        mRecyclerView.setVisibility(View.GONE);
        btn_submit.setVisibility(View.GONE);
        isEdit.setVisibility(View.GONE);
        HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION, null);
        HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION_ITEMS, null);
        btn_submit.setEnabled(false);
        btn_submit.setClickable(false);
        btn_submit.setBackgroundResource(R.drawable.round_corner_grey_bg_solid);
    }

    @Override
    public void onDestroy() {
        try {
            // The visibility is read before resetItems, because resetItems hides the list and a
            // later check would always find it gone.
            boolean itemsVisible = mRecyclerView.getVisibility() == View.VISIBLE;
            resetItems();
            // The location is saved only if the label shows a real name, and the items only if the
            // list was visible. onActivityCreated uses these same entries to rebuild the draft.
            if (tv_selectLocation != null && tv_selectLocation.getText().toString().equalsIgnoreCase(Constant.LabelMap.get("PH_LOCATION"))) {
                HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION, null);
            } else {
                HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION, selectedLocation);
            }
            if (itemsVisible) {
                HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION_ITEMS, selectedMinibarItems);
            } else {
                HomeActivity.integerObjectMap.put(Constant.MINIBAR_POST_LOCATION_ITEMS, null);
            }
            super.onDestroy();
            // Stopping polling here removes queued status calls so none fire after the fragment is
            // destroyed.
            stopProgressBarAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
