/*
 * Shows a paged, searchable list of inbox messages fetched from the messaging service, and marks a
 * message read when its row is tapped. initUI builds the list, search box, pull-to-refresh and
 * toolbar, then requests page 1. getInbox posts a search built by getInboxPayload and passes each
 * successful page to setData, which replaces or extends the list and redraws it through
 * displayList. loadNextPage, the IPaginator callback, asks for the following page while
 * totalRecords says more remain. A generation counter that rises with every page-1 request makes
 * late responses from older loads be ignored.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.InboxAdapter;
import com.evnodex.android.apirequest.MessageSearchRequest;
import com.evnodex.android.apiresponse.GetInboxResponse;
import com.evnodex.android.apiresponse.MessageOperationRequest;
import com.evnodex.android.apiresponse.MessageOperationResponse;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.IPaginator;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.NotificationModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.MessagingModelWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InboxActivity extends BaseActivity implements IPaginator, InboxAdapter.IInboxItemClicked {

    private static final String TAG = InboxActivity.class.getSimpleName();
    /**
     * Page last requested, not last received. setData is given the page of each response instead
     * to choose between replacing and appending.
     */
    private static int pageNumber = 1;
    /**
     * Total count reported by the latest accepted response; it stays 0 until the first success, so
     * loadNextPage does nothing before then. Being static, it is shared by every instance of this
     * activity, like pageNumber.
     */
    private static int totalRecords;
    private RecyclerView recyclerView;
    private List<NotificationModel> notificationModels;
    private InboxAdapter inboxAdapter;
    private SearchView searchView;
    /**
     * An empty value means no keyword is sent with the search.
     */
    private String searchText = "";
    /**
     * Raised by each page-1 request; each request's callbacks keep the value current when it was
     * sent and compare it on return.
     */
    private int inboxGeneration;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_inbox);
        notificationModels = new ArrayList<>();
        recyclerView = findViewById(R.id.rvInbox);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchView = findViewById(R.id.searchView_Inbox);
        searchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setIconified(false);
            }
        });
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; nothing in the reload below turns it off
                // later.
                swipeRefreshLayout.setRefreshing(false);
                getInbox(1);
            }
        });
        setSearchView();
        setToolbar();
        // Calling setData with the empty list attaches the adapter before any data arrives, so the
        // RecyclerView has an adapter from the start.
        setData(notificationModels, 1);
        getInbox(1);
    }

    private void setSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                handleSearchQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the query reloads page 1 without a keyword; other typing returns false
                // and waits for a submit.
                if (TextUtils.isEmpty(newText)) {
                    handleSearchQuery("");
                    return true;
                }
                return false;
            }
        });
    }

    private void setToolbar() {
        View toolBarView = findViewById(R.id.toolbar_inbox);
        Toolbar toolbar = ((Toolbar) toolBarView);
        toolbar.setBackgroundColor(getResources().getColor(R.color.call_theme_color));
        // Status bar colouring and the task description need API 21 or later, so older devices
        // only get the toolbar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.call_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.call_theme_color));
            setTaskDescription(taskDesc);
        }
        LinearLayout backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
        toolbar.findViewById(R.id.selectBtnLL).setVisibility(View.GONE);
        backBtnLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.findViewById(R.id.selectedCount).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.selectedCount)).setText(Constant.LabelMap.get("NAV_INBOX"));
    }

    private void setData(List<NotificationModel> notifications, int page) {
        if (notifications == null) notifications = new ArrayList<>();
        // The page of the response decides: page 1 replaces the list, which covers a first load, a
        // refresh and a new search. Any other page is appended to what is already shown.
        if (page == 1) {
            // The given list becomes the backing list itself, and later pages are then added into
            // that same list object.
            notificationModels = notifications;
            displayList();
        } else {
            if (notificationModels == null) notificationModels = new ArrayList<>();
            for (NotificationModel item : notifications) notificationModels.add(item);
            displayList();
        }
    }

    private void displayList() {
        // The adapter is built only once; later calls pass the current list because a page-1 load
        // may have swapped in a new list object.
        if (recyclerView.getAdapter() == null) {
            inboxAdapter = new InboxAdapter(notificationModels, this, this);
            recyclerView.setAdapter(inboxAdapter);
            inboxAdapter.notifyDataSetChanged();
        } else {
            inboxAdapter.setData(notificationModels);
            inboxAdapter.notifyDataSetChanged();
        }
    }

    private void handleSearchQuery(String query) {
        searchText = query;
        hideKeyboard();
        // A new or cleared search restarts at page 1, which starts a new generation so pending
        // responses for the old query are dropped.
        getInbox(1);
    }

    private void getInbox(int pageNumber) {
        try {
            String url = AppPreference.getInstance().getPrefrence("URL_Messaging") +
                    "Messaging/Message_Search";
            // The static field must be set before getInboxPayload runs, since the payload reads
            // the page from it and not from this parameter.
            InboxActivity.pageNumber = pageNumber;
            // Only page-1 loads start a new generation; next-page requests share the current one,
            // so they are kept unless a page-1 load begins before they return.
            if (pageNumber == 1) inboxGeneration++;
            final int generation = inboxGeneration;
            JSONObject jsonObject = new JSONObject(new Gson().toJson(getInboxPayload()));
            CustomJSONObjectRequest jsonObjectRequest = new CustomJSONObjectRequest(Request.Method.POST,
                    url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Responses to requests made before the latest page-1 load are discarded.
                    if (generation != inboxGeneration) return;
                    if (checkIfResponseNotNull(response)) {
                        GetInboxResponse inboxResponse = new Gson().fromJson(response.toString(),
                                GetInboxResponse.class);
                        if (isResponseSuccess(inboxResponse)) {
                            totalRecords = inboxResponse.getTotalRecords();
                            // The page passed on is the one this request asked for, captured from
                            // the parameter, not the static field, which may have moved on since.
                            setData(MessagingModelWrapper.getNotificationModelFromNotificationList(inboxResponse.getResult()), pageNumber);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Rolls the requested page back only when the failure belongs to the current
                    // load, is past page 1, and no later page was requested meanwhile. Example:
                    // page 3 fails while pageNumber is still 3, so it becomes 2 and the next
                    // loadNextPage asks for page 3 again; had page 4 already been requested, it
                    // stays 4.
                    if (generation == inboxGeneration && pageNumber > 1 && InboxActivity.pageNumber == pageNumber) {
                        InboxActivity.pageNumber = pageNumber - 1;
                    }
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(jsonObjectRequest, TAG, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private MessageSearchRequest getInboxPayload() {
        MessageSearchRequest messageSearchRequest = new MessageSearchRequest();
        // Reads the static page, so getInbox must set it before calling this.
        messageSearchRequest.setPageNumber(pageNumber);
        messageSearchRequest.setPageSize(Constant.pageSize_Inbox);
        messageSearchRequest.setDeviceTypeId(6);
        messageSearchRequest.setProperties(PropertyUtils.getAllPropertyIds());
        // The keyword is left unset when the search text is empty, giving an unfiltered search.
        if (!TextUtils.isEmpty(searchText)) messageSearchRequest.setKeyword(searchText);
        return messageSearchRequest;
    }

    @Override
    public void loadNextPage() {
        // No page count is known until a response has set totalRecords.
        if (totalRecords > 0) {
            // Number of pages of 25 records, rounded up
            int lastPageNumber = (((totalRecords + 25) - 1) /
                    25);
            // Example: 60 records give (60 + 24) / 25 = 3 pages, so from page 2 page 3 is
            // requested and from page 3 nothing more is asked.
            if (pageNumber < lastPageNumber) {
                // The page is raised before the request; if that request fails, its error listener
                // lowers it again so a later call retries.
                pageNumber = pageNumber + 1;
                getInbox(pageNumber);
            }
        }
    }

    /**
     * The search view's window token is used to close the keyboard, and nothing happens before the
     * view exists.
     */
    private void hideKeyboard() {
        if (searchView != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    public void onInboxItemClicked(String messageID, int position) {
        // A null or empty message ID sends no operation.
        if (!TextUtils.isEmpty(messageID)) {
            List<MessageOperationRequest> messageOperationRequests = new ArrayList<>();
            MessageOperationRequest messageOperationRequest = new MessageOperationRequest();
            messageOperationRequest.setMessageId(messageID);
            messageOperationRequest.setOperation(Constant.MessageOperations.Read.getValue());
            messageOperationRequests.add(messageOperationRequest);
            // The endpoint takes an array of operations, so the single read operation is wrapped
            // in a one-element list.
            sendMessageOperationRequest(messageOperationRequests, position);
        }
    }

    private void sendMessageOperationRequest(final List<MessageOperationRequest> messageOperationRequests, final int position) {
        // A null list sends nothing.
        if (messageOperationRequests == null) return;
        try {
            JSONArray jsonArray = new JSONArray(new Gson().toJson(messageOperationRequests));
            String url = AppPreference.getInstance().getPrefrence("URL_Messaging") +
                    "Messaging/Message_Operation";
            CustomJsonArrayObjectRequest customJsonArrayObjectRequest = new CustomJsonArrayObjectRequest(Request.Method.POST,
                    url, jsonArray, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        MessageOperationResponse messageOperationResponse = new Gson().fromJson(response.toString(),
                                MessageOperationResponse.class);
                        if (isResponseSuccess(messageOperationResponse)) {
                            if (messageOperationResponse.getResult() != null) {
                                // The position is checked against the current list and the row's
                                // message ID is compared, case-insensitively, with the one sent,
                                // because a reload between tap and reply can shift or replace
                                // rows; on a mismatch no row changes.
                                if (notificationModels != null && notificationModels.size() > position) {
                                    NotificationModel notificationModel = notificationModels.get(position);
                                    if (Utils.getNonNullString(notificationModel.getMessageID()).equalsIgnoreCase(
                                            Utils.getNonNullString(messageOperationRequests.get(0).getMessageId()))) {
                                        notificationModel.setRead(true);
                                        // Only the tapped row is redrawn, not the whole list.
                                        inboxAdapter.notifyItemChanged(position);
                                    }
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(customJsonArrayObjectRequest, TAG, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
