/*
 * Lets the user pick a new status for one room location and posts it to the PMS service. initUI
 * checks the global settings model, reads the location id, name and current status from the
 * intent, then setupData loads the status options for the selected property from the local
 * database and pre-checks the current one. Done either returns at once, when the selection equals
 * the current status, or sends a POST whose success returns the chosen description as
 * "update_status" with RESULT_OK. A failed post reloads the list, and Cancel returns
 * RESULT_CANCELED.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.HKRoomStatusChangeAdapter;
import com.evnodex.android.apirequest.PostRoomStatusRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.apiresponse.ErrorResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.HKStatusModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.recyclerviewstuff.RecyclerItemClickListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class ChangeRoomStatusActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "ChangeRoomStatusActivity";
    private RecyclerView mLvRoomStatus;
    private TextView tvLeft, tvRight;
    /**
     * Status options from the local database; onClick reads isSelected on these same objects,
     * which are the list handed to the adapter.
     */
    private List<HKStatusModel> HKModelList;
    /**
     * Current status description from the "type" extra; it picks the pre-checked row and detects
     * an unchanged choice. It may be null, so comparisons wrap it in Utils.getNonNullString.
     */
    private String type = "";
    private String locationId, locationDesc;
    /**
     * Kept so setupData can remove the previous listener before adding a new one; setupData runs
     * again after a failed post, and without the removal each tap would reach both the old and the
     * new adapter.
     */
    private RecyclerView.OnItemTouchListener mItemTouchListener;

    @Override
    public void initUI() {
        // Without the settings model, user or property the activity closes before setContentView,
        // so no view field is ever set.
        if (EvnoDexApplication.mGeneralSettingsModel == null
                || EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_change_room_status);
        setToolbar();
        mLvRoomStatus = (RecyclerView) findViewById(R.id.lv_room_stats);
        mLvRoomStatus.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mLvRoomStatus.setLayoutManager(layoutManager);
        type = getIntent().getStringExtra("type");
        // Kept as text and parsed to an int only when the request is built.
        locationId = getIntent().getStringExtra("id");
        locationDesc = getIntent().getStringExtra("name");
        setupData();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // One colour drives the toolbar, the status bar and the recent-apps entry.
        int color = getResources().getColor(R.color.blueRoom);
        toolbar.setBackgroundColor(color);
        // setStatusBarColor and TaskDescription exist only from API 21, hence both version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), color);
            setTaskDescription(taskDesc);
        }
        tvLeft = (TextView) toolbar.findViewById(R.id.textViewLeft);
        tvRight = (TextView) toolbar.findViewById(R.id.textViewRight);
        toolbar.findViewById(R.id.relativeTitle).setBackgroundColor(color);
        TextView textView = (TextView) toolbar.findViewById(R.id.textViewTitle);
        textView.setText(Constant.LabelMap.get("ROOM_STATUS"));
        tvLeft.setText(Constant.LabelMap.get("BTN_CANCEL"));
        tvRight.setText(Constant.LabelMap.get("BTN_DONE"));
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void setupData() {
        android.database.sqlite.SQLiteDatabase dbAdapter = DBAdapter.openDataBase();
        // The same "key_sel_prop_rooms" preference is later parsed as the request's propertyId, so
        // the list and the post refer to one property.
        HKModelList = DBHelper.getRoomStatusMasterList(dbAdapter, AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"));
        final HKRoomStatusChangeAdapter adapter = new HKRoomStatusChangeAdapter(ChangeRoomStatusActivity.this, HKModelList);
        mLvRoomStatus.setAdapter(adapter);
        // Runs after setAdapter so the row matching the current status starts checked.
        adapter.setDefaultCheckItemToList(type);
        if (mItemTouchListener != null) {
            mLvRoomStatus.removeOnItemTouchListener(mItemTouchListener);
        }
        mItemTouchListener =
                new RecyclerItemClickListener(ChangeRoomStatusActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap passes the row position to the adapter, which updates the check
                        // state of the models.
                        adapter.setCheckItemToList(position);
                    }
                });
        mLvRoomStatus.addOnItemTouchListener(mItemTouchListener);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the two toolbar views set in setToolbar.
        if (v == tvLeft) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == tvRight) {
            // The first selected model decides. Example: current type "Dirty" and selected "dirty"
            // match ignoring case, so no request is sent and the result is RESULT_OK with an empty
            // "update_status"; a selected "Clean" instead sends its code and description.
            for (HKStatusModel model : HKModelList) {
                if (model.isSelected()) {
                    if (model.getDescription()
                            .equalsIgnoreCase(Utils.getNonNullString(type))) {
                        Intent i = new Intent();
                        i.putExtra("update_status", "");
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        sendRoomStatusChangeRequest(Utils.getNonNullString(model.getCode()), Utils.getNonNullString(model.getDescription()));
                        break;
                    }
                }
            }
        }
    }

    private void sendRoomStatusChangeRequest(String code, final String status) {
        try {
            PostRoomStatusRequest request = new PostRoomStatusRequest();
            // A null or non-numeric id throws here; the catch below only prints it, so nothing is
            // sent and the screen stays open.
            request.setLocationId(Integer.parseInt(locationId));
            request.setLocationDesc(Utils.getNonNullString(locationDesc));
            request.setStatus(Utils.getNonNullString(code));
            request.setPropertyId(Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms")));

            // The endpoint is the stored PMS base URL with "PMS/PostRoomStatus" appended.
            String strUrl = AppPreference.getInstance().getPrefrence("URL_PMSService") + "PMS/PostRoomStatus";

            Type type = new TypeToken<PostRoomStatusRequest>() {
            }.getType();
            Gson gson = new Gson();
            // Gson gives a JSON string, which is rebuilt as a JSONObject because the Volley
            // request takes its body in that form.
            String json = gson.toJson(request, type);

            JSONObject jsonObjectRequest = new JSONObject(json);
            CustomJSONObjectRequest jsonObjReq = new CustomJSONObjectRequest(
                    Request.Method.POST,
                    strUrl,
                    jsonObjectRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Three outcomes follow: success closes with the new status, a
                            // non-success reply reloads the list, and a reply failing this check
                            // shows the server's first error.
                            if (checkIfResponseNotNull(response)) {
                                BaseResponse baseResponse = null;
                                Gson gson = new Gson();
                                baseResponse = gson.fromJson(response.toString(), BaseResponse.class);
                                if (isResponseSuccess(baseResponse)) {
                                    String msg = Constant.LabelMap.get("TS_UPDATE_SUCCESS");
                                    Toast.makeText(ChangeRoomStatusActivity.this, Constant.LabelMap.get("BTN_DONE") + "\n " + msg, Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent();
                                    i.putExtra("update_status", status);
                                    setResult(RESULT_OK, i);
                                    finish();

                                } else {
                                    // Reloading from the database resets the check to the current
                                    // status and replaces the touch listener.
                                    setupData();
                                }
                            } else {
                                BaseResponse baseResponse = gson.fromJson(response.toString(), BaseResponse.class);
                                // The first entry of the errors list is cast to ErrorResponse and
                                // its message is shown in a dialog titled with the ROOM_STATUS
                                // label.
                                Utils.showDialog(Constant.LabelMap.get("ROOM_STATUS"), ((ErrorResponse) baseResponse.getErrors().get(0)).getErrorMessage(), ChangeRoomStatusActivity.this);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures are left to BaseActivity's shared handler.
                    handleGenericVolleyErrors(error);
                }
            });

            // This overload passes Constant.ROOM_POST_TIME_OUT as the request timeout.
            hitVolleyRequest(jsonObjReq, TAG, Constant.ROOM_POST_TIME_OUT);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
