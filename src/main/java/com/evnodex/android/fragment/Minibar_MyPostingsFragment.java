/*
 * Shows minibar postings from the PMS/GetMyPostings endpoint for one selected property, as a paged
 * list grouped by posting date. onCreateView chooses and labels the property, requests page 1 and
 * registers a local broadcast receiver. Swipe-to-refresh, that broadcast and a property change
 * from the selector screen each restart at page 1, while loadNextPage appends further pages. Every
 * response is merged by setData and drawn by showMinibarLogs, which regroups the whole accumulated
 * list each time. The current page and the total record count are static fields, so every instance
 * of this fragment shares them.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.MinibarLogsAdapter;
import com.evnodex.android.apirequest.GetMinibarConsumptionItemRequest;
import com.evnodex.android.apiresponse.GuestConsumptionResponse;
import com.evnodex.android.apiresponse.MinibarGroupingItem;
import com.evnodex.android.apiresponse.MinibarLogGroupingResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.MinibarChequeItem;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;
import com.evnodex.android.wrappers.MinibarModelWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Minibar_MyPostingsFragment extends KCBaseFragment implements View.OnClickListener, IPaginator
{
    /**
     * TAG serves both as the Volley request tag and as the screen name and screen class in the
     * analytics event.
     */
    private final String TAG = "Minibar_MyPostingsFragment";
    /**
     * Holds every page loaded since the last page-1 request; page 1 replaces it and later pages
     * are appended to it.
     */
    private List<MinibarGroupingItem> groupingItems;
    private GuestConsumptionResponse guestConsumptionResponse;
    private TextView txtBadgeCount;
    private RelativeLayout mLayoutBadge;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private HomeActivity mHomeActivity;
    private RecyclerView mRecyclerView;
    /**
     * The page most recently requested. It is static, so it outlives the fragment and is shared by
     * all instances; the response and error handlers compare against it to drop or roll back stale
     * pages.
     */
    private static int pageNumber = 1;
    /**
     * The total from the latest successful response, which loadNextPage uses to work out how many
     * pages exist.
     */
    private static  int totalRecords;
    // For property Selection
    private LinearLayout ll_property;
    private TextView propertyTextView;
    /**
     * Request code for the property selector started in onClick and handled in onActivityResult.
     */
    private final int SELECT_PROP_REQ = 22;
    private View propertyView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeActivity, because any other context makes this cast throw
        // ClassCastException; the badge click handler in setToolbar relies on this reference.
        mHomeActivity = (HomeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_minibar_logs, container, false);
        // Restyles the host activity's shared toolbar for this screen, which also assumes
        // getActivity() is a HomeActivity.
        setToolbar(((HomeActivity)getActivity()).getToolbar());
        mRecyclerView = (RecyclerView)view.findViewById(R.id.ConsumptionDateItems);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.staticLL).setVisibility(View.GONE);
        ImageView iv_property_icon = (ImageView) view.findViewById(R.id.iv_property_icon);
        iv_property_icon.setColorFilter(Utils.getKCColor(R.color.minibar_theme_color));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh always restarts at page 1, which resets pageNumber and makes
                // setData replace the list instead of appending to it.
                sendFetchLogsRequest(1);

            }
        });
        ll_property = (LinearLayout) view.findViewById(R.id.LL_Property);
        ll_property.setOnClickListener(this);
        propertyView = view.findViewById(R.id.include_prop);

        // The selector is hidden when there is at most one property; setPropertyTextView may also
        // hide it for a user who is not shared.
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }

        propertyTextView = (TextView)view.findViewById(R.id.propertyTextView);

        // Default property selection
        setDefaultLandingPropertyForMinibarMyPostings();
        // To Set property dynamically
        setPropertyTextView();

        // The default selection has to be stored first, because getMinibarLogsRequest parses the
        // stored property id into the request body.
        sendFetchLogsRequest(1);

        // Other screens trigger a reload by sending this local broadcast. The matching unregister
        // is in onDestroyView().
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPostingRefreshReceiver, new IntentFilter("INTENT_REFRESH_MY_POSTING"));
        iv_property_icon.setColorFilter(Utils.getKCColor(R.color.minibar_theme_color));
        logScreenView();
        return view;
    }

    private void logScreenView() {
        // Any failure here, such as the activity not being a BaseActivity, is caught and only
        // printed, so the screen is still built.
        try {
            Bundle mBundle = new Bundle();
            mBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, TAG);
            mBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG);
            ((BaseActivity) getActivity()).getmFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills key_sel_prop_minibar_my_post. When the default property is among the minibar-licensed
     * properties, it overwrites any earlier choice. Otherwise an existing choice is kept, and only
     * an empty one is set to the first minibar-licensed property that also passes the mobile app
     * licence check. If no property passes, the preference stays empty.
     */
    private void setDefaultLandingPropertyForMinibarMyPostings() {
        if (PropertyUtils.isDefaultPropertyPresentInMinibarLicencedProperties()) {
            AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_my_post", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else {
            if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_my_post"))) {
                List<PropertyModel> minibarModuleLicensedproperties = PropertyUtils.getAllPropertiesWithMinibarLicenseAndModules();
                for (PropertyModel property : minibarModuleLicensedproperties) {
                    if (PropertyUtils.isPropertyMobAppLicensed(property)) {
                        AppPreference.getInstance().setPrefrence("key_sel_prop_minibar_my_post", "" + property.getId());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Looks up the stored id among all properties and shows that property's code in black. With no
     * match, the label keeps its previous text. The selector is hidden for users who are not
     * shared, whatever the property count.
     */
    private void setPropertyTextView() {
        for (PropertyModel property : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            // The emptiness check runs first so that Integer.parseInt is never given an empty
            // preference value.
            if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_my_post")) && property.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_my_post"))) {
                propertyTextView.setText(property.getCode());
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }
        if (!PropertyUtils.isLoggedInUserShared()) {
            propertyView.setVisibility(View.GONE);
        }

    }
    /**
     * Colours the toolbar, the status bar and the recents entry with the minibar colour. It hides
     * the subtitle, the search view and the right-hand icon, and makes the notification badge open
     * the right-hand drawer.
     */
    private void setToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.minibar_theme_color));
        // The status bar colour and task description calls exist only from Lollipop on, so older
        // devices get only the toolbar colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.minibar_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),getResources().getColor(R.color.minibar_theme_color));
            getActivity().setTaskDescription(taskDesc);
        }
        toolbar.setTitle("");

        txtBadgeCount = (TextView)toolbar.findViewById(R.id.txt_notification_count);
        mLayoutBadge = (RelativeLayout) toolbar.findViewById(R.id.layout_badge);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_MY_POSTINGS"));
        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point p = new Point();
        display.getSize(p);

        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);

        mLayoutBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                mHomeActivity.setDefaultNotificationView();
            }
        });
    }

    /**
     * Registered in onCreateView for INTENT_REFRESH_MY_POSTING; each such broadcast reloads from
     * page 1.
     */
    private BroadcastReceiver mPostingRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            sendFetchLogsRequest(1);
        }
    };


    /**
     * Records the page as the latest requested one before the POST is queued. Example: the list is
     * at page 3 and a refresh sends page 1, so pageNumber becomes 1; if page 3 answers afterwards,
     * 3 > 1 and that answer is dropped instead of being appended to the new first page.
     */
    public void sendFetchLogsRequest(int page) {
        // Any exception while building or queuing the request is caught below, such as a
        // NumberFormatException when the stored property id is empty; the progress dialog is
        // dismissed and no response callback runs.
        try {
            pageNumber = page;
            final int requestedPage = page;
            // Gson serializes the request model, which is then reparsed as a JSONObject;
            // getMinibarLogsRequest reads the pageNumber that was just set.
            JSONObject requestObj = new JSONObject(new Gson().toJson(getMinibarLogsRequest()));
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetMyPostings";
            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST, url, requestObj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Callbacks can arrive after the fragment is detached, when getActivity() and
                    // the views are no longer usable, so nothing is touched in that case.
                    if(!isFragmentAttached()) {
                        return;
                    }

                    if(mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    if(((HomeActivity)getActivity()).checkIfResponseNotNull(jsonObject)) {
                        // A response for a page past the latest requested one is ignored.
                        if(requestedPage > pageNumber) {
                            return;
                        }
                        MinibarLogGroupingResponse response = new Gson().fromJson(jsonObject.toString(), MinibarLogGroupingResponse.class);
                        if(((HomeActivity)getActivity()).isResponseSuccess(response)) {
                            List<MinibarGroupingItem> items = response.getResult();
                            // Every successful page updates totalRecords, so a changed server
                            // total affects the next loadNextPage.
                            totalRecords = response.getTotalRecords();
                            setData(items, requestedPage);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // If the latest page fails, pageNumber steps back so the same page can be
                    // requested again: page 3 fails, pageNumber returns to 2, and the next
                    // loadNextPage asks for 3 once more. The step-back happens before the
                    // attachment check because the counter is static; a failure on page 1 leaves
                    // it at 1.
                    if(requestedPage > 1 && requestedPage == pageNumber) {
                        pageNumber = requestedPage - 1;
                    }
                    if(!isFragmentAttached()) {
                        return;
                    }
                    ((BaseActivity)getActivity()).dismissProgressDialog();
                    if(mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    ((BaseActivity)getActivity()).handleGenericVolleyErrors(volleyError);
                }
            });
            ((BaseActivity)getActivity()).hitVolleyRequest(jsonObjectRequest,TAG,true);
        } catch (Exception e) {
            ((BaseActivity)getActivity()).dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Both dates are the current UTC time, the property comes from the stored preference, and the
     * page is the static pageNumber. Callers must therefore update pageNumber before building the
     * request.
     */
    private GetMinibarConsumptionItemRequest getMinibarLogsRequest() {
        GetMinibarConsumptionItemRequest request = new GetMinibarConsumptionItemRequest();
        request.setFromDate(TimeUtils.getCurrentUTCTimeStringInTZFormat());
        request.setToDate(TimeUtils.getCurrentUTCTimeStringInTZFormat());
        request.setPropertyId(Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_my_post")));
        request.setPageNumber(pageNumber);
       request.setPageSize(Constant.pageSize_Logs);
       request.setGroupBy(1);
       return request;
    }

    /**
     * A null result counts as empty. Example: page 1 with 10 items, then page 2 with 10 items,
     * gives 20 items, all of which are regrouped in showMinibarLogs. An empty later page leaves
     * the list as it was but still redraws it.
     */
    private void setData(List<MinibarGroupingItem> groupingItems, int page) {
        if(groupingItems == null) {
            groupingItems = new ArrayList<>();
        }
        if(page == 1) {
            this.groupingItems = groupingItems;
        } else {
            if(this.groupingItems == null) {
                this.groupingItems = new ArrayList<>();
            }
            for(MinibarGroupingItem groupingItem : groupingItems) {
                this.groupingItems.add(groupingItem);
            }
        }
        showMinibarLogs();
    }
    private void showMinibarLogs() {
        // Posted to the main looper so the views are changed on the UI thread; the work runs after
        // setData has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only an empty accumulated list shows the no-logs dialog and hides the list,
                    // so an empty later page after earlier results shows no dialog.
                    if(groupingItems == null || groupingItems.size() == 0) {
                        showAlertDialog(Constant.LabelMap.get("ERR_NO_LOGS"));
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        // LinkedHashMap keeps dates in the order they first appear in
                        // groupingItems. Items with the same date string join one section even
                        // when they are not next to each other in the list.
                        Map<String,List<MinibarChequeItem>> dateToMinibarLogsMap = new LinkedHashMap<>();
                        for (MinibarGroupingItem item : groupingItems) {
                            MinibarChequeItem chequeItem = MinibarModelWrapper.getminibarChequeItemFromMinibarGroupResponseItem(item);
                            String date = Utils.getNonNullString(TimeUtils.removeTimeFromDate(chequeItem.getPostingDate()));
                            if (dateToMinibarLogsMap.containsKey(date)) {
                                List<MinibarChequeItem> logItems = dateToMinibarLogsMap.get(date);
                                logItems.add(chequeItem);
                            } else {
                                List<MinibarChequeItem> logs = new ArrayList<>();
                                logs.add(chequeItem);
                                dateToMinibarLogsMap.put(date, logs);
                            }
                        }
                        // A fresh adapter is built from the whole accumulated list on every
                        // update, and it is given this fragment, which implements IPaginator
                        // through loadNextPage.
                        MinibarLogsAdapter minibarLogsAdapter = new MinibarLogsAdapter(dateToMinibarLogsMap, getActivity(), true, Minibar_MyPostingsFragment.this);
                        mRecyclerView.setAdapter(minibarLogsAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A one-button dialog with no title. Tapping outside does not close it; only the OK text does.
     */
    private void showAlertDialog(String message) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up_dialog_ok);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView messageTextView = (TextView) dialog.findViewById(R.id.listTextView);
        messageTextView.setText(message);
        TextView okTextView = (TextView) dialog.findViewById(R.id.ok);
        okTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so a recreated view can register again
        // without leaving an old registration behind.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPostingRefreshReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // The receiver is normally removed in onDestroyView(); this call is then a no-op. Any
            // exception from unregistering, such as getActivity() being null by then, is caught and only logged.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPostingRefreshReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the single-property selector with the current selection; the result comes back to
        // onActivityResult under SELECT_PROP_REQ.
        if (v == ll_property) {
            Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intent.putExtra("key_from", "caller_mbr_my_posting");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_minibar_my_post"));
            startActivityForResult(intent, SELECT_PROP_REQ);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled selection changes nothing. After OK, both the label and the request are
        // rebuilt from the stored preference, not from the result Intent.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_PROP_REQ:
                setPropertyTextView();
                sendFetchLogsRequest(1);
                break;

        }
    }

    @Override
    public void loadNextPage() {
        // Nothing loads until a response has set totalRecords above zero. The page count is a
        // ceiling division by 10000: 25000 records give (25000 + 9999) / 10000 = 3 pages, so pages
        // up to 3 are requested, while exactly 10000 records give 1 page and no more.
        if(totalRecords > 0) {
            int numberOfPages = (totalRecords + 10000 - 1) / 10000;
            if(pageNumber < numberOfPages) {
                pageNumber = pageNumber + 1;
                sendFetchLogsRequest(pageNumber);
            }
        }
    }
}
