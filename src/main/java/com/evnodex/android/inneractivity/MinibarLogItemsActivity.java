/*
 * Loads the items of one minibar cheque from the PMS service, lists them through
 * MinibarLogItemsUpdateAdapter, and sends the chosen quantities back as a void posting. initUI
 * reads the cheque from the intent and the property id from preferences, then starts the fetch.
 * The fetch response builds the adapter, which reports picks through setSelectedCount. The submit
 * button shows only once the adapter exists and at least one unit is picked. A successful or
 * pending void broadcasts refreshes to the logs and my-postings lists, then closes the screen.
 */
package com.evnodex.android.inneractivity;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.MinibarLogItemsUpdateAdapter;
import com.evnodex.android.apirequest.GetMinibarConsumptionItemRequest;
import com.evnodex.android.apirequest.PostMinibarItemModel;
import com.evnodex.android.apirequest.PostMinibarRequest;
import com.evnodex.android.apiresponse.GetMinibarConsumptionItem;
import com.evnodex.android.apiresponse.GetMinibarConsumptionItemsResponse;
import com.evnodex.android.apiresponse.Items;
import com.evnodex.android.apiresponse.MiniBarPostingResponse;
import com.evnodex.android.general.AppFeatureConstants;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.MinibarChequeItem;
import com.evnodex.android.model.MinibarItemModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.MinibarModelWrapper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the items of one minibar posting. Where the property allows voids, the user picks how many
 * of each item to void and posts them back to PMS as a void posting.
 */
public class MinibarLogItemsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backBtnLL;
    private TextView selectedCount, submit_text;
    private RecyclerView mRecyclerView;
    private MinibarLogItemsUpdateAdapter mAdapter;
    private MinibarChequeItem chequeItem;
    private List<GetMinibarConsumptionItem> consumptionItems;
    private String propertyId;

    @Override
    public void initUI() {
        // Without settings, a user or a current property, the screen closes before any layout is
        // set; the return keeps the rest of initUI from running.
        if (EvnoDexApplication.mGeneralSettingsModel == null || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_minibar_log_items);

        // The cheque must be present in the intent, because the posting info line below reads it
        // straight away.
        chequeItem = (MinibarChequeItem) getIntent().getSerializableExtra(Constant.MINIBAR_CONSUMPTION_ITEM_INTENT);
        // The property id comes from the minibar logs preference key, or from the my-postings key
        // when INTENT_IS_MY_POSTING is "TRUE" in any case. It must be an integer string, since
        // both requests parse it.
        propertyId = AppPreference.getInstance().getPrefrence("TRUE".equalsIgnoreCase(getIntent().getStringExtra(Constant.INTENT_IS_MY_POSTING))
                ? "key_sel_prop_minibar_my_post" : "key_sel_prop_minibar_logs");

        backBtnLL = findViewById(R.id.backBtnLL);
        selectedCount = findViewById(R.id.selectedCount);
        submit_text = findViewById(R.id.submit_text);
        submit_text.setText(Constant.LabelMap.get("BTN_VOID"));
        // Hidden until the user picks at least one unit to void.
        submit_text.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvPostingInfo)).setText(Utils.getNonNullString(chequeItem.getLocation()) + "  " + Utils.getNonNullString(chequeItem.getGuestName())
                + "\n" + Utils.getNonNullString(chequeItem.getPostingDate()) + "  " + Utils.getNonNullString(chequeItem.getStaff()));
        // Runs before mAdapter exists, so it only writes the label and leaves the button hidden.
        setSelectedCount(0);

        mRecyclerView = findViewById(R.id.rvLogItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        backBtnLL.setOnClickListener(this);
        submit_text.setOnClickListener(this);
        sendGetItemsRequest();
    }

    /**
     * Called by MinibarLogItemsUpdateAdapter with the total number of units picked for voiding.
     */
    public void setSelectedCount(int count) {
        // Example: a count of 3 gives the label followed by " : 3"; zero or less shows the label
        // alone.
        selectedCount.setText(Constant.LabelMap.get("LABEL_VOID_POSTED_ITEMS") + (count > 0 ? " : " + count : ""));
        // mAdapter stays null until the item fetch succeeds, so calls before that never reveal the
        // submit button.
        if (mAdapter != null) {
            submit_text.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void sendGetItemsRequest() {
        try {
            GetMinibarConsumptionItemRequest request = new GetMinibarConsumptionItemRequest();
            // A non-numeric property id throws here; the catch below prints it and no request is
            // sent.
            request.setPropertyId(Integer.parseInt(propertyId));
            request.setLocationId(chequeItem.getLocationId());
            request.setUniqueChequeNoMonthID(chequeItem.getUniqueChequeNoMonthID());
            // Only page one is requested, sized by Constant.pageSize_Logs.
            request.setPageNumber(1);
            request.setPageSize(Constant.pageSize_Logs);
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/GetGuestMinibarConsumption";
            // The body is the request object turned into JSON by Gson; MINIBAR_LOGS_FETCH is the
            // tag passed with it to hitVolleyRequest.
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(new Gson().toJson(request)), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        GetMinibarConsumptionItemsResponse itemsResponse = new Gson().fromJson(response.toString(), GetMinibarConsumptionItemsResponse.class);
                        // Items are kept and shown only when both checks pass; otherwise no
                        // adapter is set and the list stays empty.
                        if (isResponseSuccess(itemsResponse)) {
                            consumptionItems = itemsResponse.getResult();
                            showItems();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), Constant.MINIBAR_LOGS_FETCH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showItems() {
        List<MinibarItemModel> itemModels = new ArrayList<>();
        // The wrapper returns ids and quantities as text, which are parsed here. A non-numeric
        // value throws out of the response callback, since showItems has no catch.
        for (Items item : MinibarModelWrapper.convertGetMinibarResponseKSV5toGuestConsumptionResponse(consumptionItems).getItems()) {
            MinibarItemModel model = new MinibarItemModel();
            model.setId(Integer.parseInt(item.getId()));
            model.setDescription(item.getItem());
            model.setQuantity(Integer.parseInt(item.getQuantity()));
            model.setIsDel(item.isDel());
            // Each row carries the property id it was fetched for.
            model.setPropertyId(propertyId);
            itemModels.add(model);
        }
        // A negative total is itself a void posting, so its rows stay locked.
        Map<String, String> appFeatures = PropertyUtils.getPropertyModelFromPropertyId(propertyId).getAppFeatures();
        // Voids are allowed only when the property's app feature map holds the allowed value under
        // the minibar void key; a missing map means voids are not allowed.
        boolean isEditAllowed = appFeatures != null && AppFeatureConstants.AppFeature_IsMinibarVoidAllowed_Val.equals(appFeatures.get(AppFeatureConstants.AppFeature_IsMinibarVoidAllowed));
        // The third argument is true for a negative cheque total; the fourth is true when voids
        // are allowed.
        mAdapter = new MinibarLogItemsUpdateAdapter(itemModels, this, chequeItem.getTotalQuantity() < 0, isEditAllowed);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void sendVoidRequest() {
        try {
            PostMinibarRequest request = new PostMinibarRequest();
            request.setPropertyId(Integer.parseInt(propertyId));
            request.setLocationId(chequeItem.getLocationId());
            // The guest id is sent only when present; otherwise that field is left unset.
            if (!TextUtils.isEmpty(chequeItem.getGuestId())) {
                request.setGuestId(chequeItem.getGuestId());
            }
            // Identifies the device by its ANDROID_ID in upper case.
            request.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
            request.setVoid(true);
            List<PostMinibarItemModel> voidItems = new ArrayList<>();
            // Only items with a picked void count above zero go into the request. Example: picks
            // of 2 for item 12 and 0 for item 15 give a single entry, id 12 with count 2.
            for (com.evnodex.android.apirequest.Items item : MinibarModelWrapper.convertMinibarItemsResponseToItems(consumptionItems)) {
                int voidCount = Utils.convertIntToint(mAdapter.getMinibarVoidQuanities().get(Integer.parseInt(item.getId())));
                if (voidCount > 0) {
                    PostMinibarItemModel itemModel = new PostMinibarItemModel();
                    itemModel.setId(item.getId());
                    itemModel.setItemCount(voidCount);
                    voidItems.add(itemModel);
                }
            }
            request.setItems(voidItems);
            String url = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/PostMinibarItems";
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, url, new JSONObject(new Gson().toJson(request)), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (checkIfResponseNotNull(response)) {
                        MiniBarPostingResponse postingResponse = new Gson().fromJson(response.toString(), MiniBarPostingResponse.class);
                        if (isResponseSuccess(postingResponse) && postingResponse.getResult() != null) {
                            String status = Utils.getNonNullString(postingResponse.getResult().getStatus());
                            // A status of N, in any case, shows the failure message and returns,
                            // leaving this screen open.
                            if (status.equalsIgnoreCase("N")) {
                                Toast.makeText(MinibarLogItemsActivity.this, Constant.LabelMap.get("MSGTEXT_MINIBAR_FAIL"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Y shows the success message and any other status shows the pending
                            // one. In both cases the logs and my-postings lists are told to
                            // refresh, and this screen closes.
                            Toast.makeText(MinibarLogItemsActivity.this, Constant.LabelMap.get(status.equalsIgnoreCase("Y") ? "MSGTEXT_MINIBAR_SUCCESS" : "MSGTEXT_MINIBAR_PENDING"), Toast.LENGTH_LONG).show();
                            LocalBroadcastManager.getInstance(MinibarLogItemsActivity.this).sendBroadcast(new Intent("INTENT_REFRESH_MBR_LOGS"));
                            LocalBroadcastManager.getInstance(MinibarLogItemsActivity.this).sendBroadcast(new Intent("INTENT_REFRESH_MY_POSTING"));
                            finish();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    handleGenericVolleyErrors(error);
                }
            }), Constant.MINIBAR_LOGS_VOID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two views given this listener in initUI.
        if (v == backBtnLL) {
            finish();
        } else if (v == submit_text) {
            sendVoidRequest();
        }
    }
}
