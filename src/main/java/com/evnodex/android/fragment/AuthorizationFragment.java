/*
 * Runs the screen that authorizes a web session by scanning a QR code from the phone. onCreateView
 * inflates the layout, restyles the activity's shared toolbar and wires the scan button to start
 * the scanner. The scan result comes back through onActivityResult, where the QR text is parsed as
 * JSON and turned into an AuthorizationRequest carrying this device's ID and the logged-in user
 * ID. sendAuthRequest posts that request through the activity's Volley queue, and its callback
 * shows the approved or denied label with the current time. A second request code, PROPERTY_REQ,
 * carries the result of the property selector that onClick starts, and setPropertyTextView
 * refreshes the shown property from it.
 */
package com.evnodex.android.fragment;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evnodex.android.BaseActivity;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.apirequest.AuthorizationQRRequest;
import com.evnodex.android.apirequest.AuthorizationRequest;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.FragmentIntentIntegrator;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.utilities.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment Set Authorization details of QR code (Show Property and token)
 */

public class AuthorizationFragment extends KCBaseFragment implements View.OnClickListener {

    /**
     * Set in setToolbar during onCreateView, so onResume can reach it after the view exists.
     */
    Toolbar toolbar;
    private View propertyView;
    private TextView propertyTextView;
    /**
     * Request code for the property selector, kept apart from IntentIntegrator.REQUEST_CODE so
     * onActivityResult can tell the two results apart.
     */
    private final static int PROPERTY_REQ = 121;
    private TextView tvDeskTop, tvStaffName, tvAccessApproved, tvTime;

    /**
     * Passed to hitVolleyRequest as the request tag.
     */
    private final String TAG = "AuthorizationFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_authorize, container, false);
        // The host must be a HomeActivity, or this cast throws ClassCastException.
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        TextView tvScanDesc = (TextView)view.findViewById(R.id.tvScanDesc);
        // Labels come from Constant.LabelMap, so a missing key leaves the text null.
        tvScanDesc.setText(Constant.LabelMap.get("LBL_SCAN_QR_CODE_WEB"));

        // TextView for device and staff
        tvDeskTop = (TextView)view.findViewById(R.id.tvScanDeskTop);
        tvStaffName = (TextView)view.findViewById(R.id.tvScanStaffName);
        tvAccessApproved = (TextView)view.findViewById(R.id.tvAccessApproved);
        tvTime = (TextView)view.findViewById(R.id.tvTime);


        // Property view
        propertyView = view.findViewById(R.id.include_prop);
        propertyTextView = (TextView) view.findViewById(R.id.propertyTextView);
        // Hidden from the start, so the property picker is not shown on first display.
        propertyView.setVisibility(View.GONE);

        // New scan
        Button btn_scan = (Button) view.findViewById(R.id.btn_scan);
        btn_scan.setText(Constant.LabelMap.get("BTN_NEW_SCAN"));
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started from the fragment so its result is delivered to this
                // fragment's onActivityResult with IntentIntegrator.REQUEST_CODE.
                new FragmentIntentIntegrator(AuthorizationFragment.this).initiateScan();
            }
        });
        return view;
    }

    /**
     * Toolbar setting
     * */
    @SuppressWarnings("deprecation")
    private void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Resources.getColor(int) is deprecated, which is why the method suppresses deprecation
        // warnings.
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));

        /* set status bar and task description for Lollipop and above */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.black));

            // The recents entry takes the app label, the launcher icon and black as its colour,
            // matching the toolbar.
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), getResources().getColor(R.color.black));
            getActivity().setTaskDescription(taskDesc);
        }

        // Set Title
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_AUTHORIZE_WEB"));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);

        // Read display size
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Set Image Right
        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
    }

    /**
     * Set Default Landing property
     */
    private void setDefaultLandingPropForWebAuth() {
        // When the default property is not among the web-auth properties, the first of them whose
        // mobile licence check passes is stored; if none passes, the stored selection is left as
        // it was.
        if (!PropertyUtils.isDefaultPropertyPresentInWebAuthProps()) {
            for (PropertyModel propertyModel : PropertyUtils.getPropertiesWithWebAuthModule()) {
                if (PropertyUtils.isPropertyMobAppLicensed(propertyModel)) {
                    AppPreference.getInstance().
                            setPrefrence("key_sel_prop_web_auth", propertyModel.getId() + "");
                    break;
                }
            }
        } else {
            // Otherwise the user's default property is copied as the web-auth selection.
            AppPreference.getInstance().
                    setPrefrence("key_sel_prop_web_auth",
                            AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        }
    }

    /**
     * Check and update property view
     */
    private void setPropertyTextView() {
        for (PropertyModel propertyModel : PropertyUtils.getPropertiesWithWebAuthModule()) {
            // The stored selection is a string, so a value that is empty or not a number makes
            // parseInt throw NumberFormatException; if no property matches, the text stays
            // unchanged.
            if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_web_auth"))) {
                propertyTextView.setText(propertyModel.getCode() );
                propertyTextView.setTextColor(getResources().getColor(R.color.white));
                break;
            }
        }
        // With one property or none there is nothing to choose, so the picker stays hidden.
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }
    }

    /**
     * Send web authorization request for the scanned QR code
     */
    private void sendAuthRequest(AuthorizationRequest mAuthorizationRequest) {
        try {
            // Gson turns the request into a JSON string, which is wrapped in a JSONObject because
            // the Volley request takes one as its body.
            JSONObject obbReq = new JSONObject(new Gson().toJson(mAuthorizationRequest));
            // The endpoint is the session base URL saved in preferences followed by the scan
            // method path.
            String url = AppPreference.getInstance().getPrefrence("URL_Session") + Constant.METHOD_SCAN_QR_CODE;

            CustomJSONObjectRequest mVolleyRequest = new CustomJSONObjectRequest(Request.Method.POST, url, obbReq, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The response can arrive after the fragment has been detached, so return
                    // before touching the activity or any views.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    // Responses failing the activity's null check are dropped without any change
                    // to the screen.
                    if (((BaseActivity) getActivity()).checkIfResponseNotNull(response)) {
                        BaseResponse baseResponse = new Gson().fromJson(response.toString(), BaseResponse.class);

                        // The status label and the time are shown for success and failure alike;
                        // only the label text differs.
                        tvAccessApproved.setVisibility(View.VISIBLE);
                        setCurrentTime();
                        if (((BaseActivity) getActivity()).isResponseSuccess(baseResponse)){
                            tvAccessApproved.setText(Constant.LabelMap.get("LBL_ACCESS_APPROVED"));
                            Toast.makeText(getActivity(), Constant.LabelMap.get("ALERT_MESSAGE_SUCCESS_WEB_AUTH"), Toast.LENGTH_SHORT).show();
                        }else{
                            tvAccessApproved.setText(Constant.LabelMap.get("ERR_ACCESS_PROPERTY_DENIED"));
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same detach guard as the success path, since the error can also arrive after
                    // the fragment has left.
                    if (!isFragmentAttached()) {
                        return;
                    }
                    ((BaseActivity) getActivity()).handleGenericVolleyErrors(error);
                }
            });

            // Adding request to request queue
            ((BaseActivity) getActivity()).hitVolleyRequest(mVolleyRequest, TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is shared with other screens, so its search view is hidden again on every
        // resume.
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
    }

    /**
     * Parse the result and set the data
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both the scanner and the property selector report here, told apart by request code.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                // Null contents mean the user left the scanner without reading a code.
                if (scanResult.getContents() == null) {
                    Toast.makeText(getActivity(), Constant.LabelMap.get("LBL_SCAN_CANCELLED"), Toast.LENGTH_SHORT).show();
                } else {

                    try {
                        // Check if Result is in correct format, if not, show the error message
                        JSONObject responseJson = new JSONObject(scanResult.getContents());

                        AuthorizationQRRequest mAuthorizationQRRequest = new Gson().fromJson(responseJson.toString(), AuthorizationQRRequest.class);

                        // If parsing yields no object, the method returns without touching the
                        // screen or sending anything.
                        if (mAuthorizationQRRequest == null) {
                            return;
                        }
                        tvDeskTop.setText(Constant.LabelMap.get("LBL_DESKTOP_AUTHENTICATED"));
                        // The staff name is looked up in the local database by the QR's staff and
                        // property IDs, both as strings; an empty result falls back to the device
                        // label.
                        CharSequence userName = DBHelper.getStaffName(DBAdapter.openDataBase(), mAuthorizationQRRequest.getStaffId() + "", mAuthorizationQRRequest.getPropertyId() + "");
                        tvStaffName.setText(TextUtils.isEmpty(userName) ? Constant.LabelMap.get("LBL_DEVICE") : userName);

                        AuthorizationRequest mAuthorizationRequest = new AuthorizationRequest();
                        // The device is identified by its Settings.Secure.ANDROID_ID in upper
                        // case.
                        mAuthorizationRequest.setDeviceId(
                                Settings.Secure.getString(EvnoDexApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase());
                        // Missing token and session values become empty strings, so the fields are
                        // sent as "" instead of being dropped by Gson, which leaves out null
                        // fields by default.
                        mAuthorizationRequest.setIdentifierToken(TextUtils.isEmpty(mAuthorizationQRRequest.getIdentifierToken()) ? "" : mAuthorizationQRRequest.getIdentifierToken());
                        mAuthorizationRequest.setWebSessionID(!TextUtils.isEmpty(mAuthorizationQRRequest.getWebSessionID()) ? mAuthorizationQRRequest.getWebSessionID() : "");
                        mAuthorizationRequest.setPropertyId(mAuthorizationQRRequest.getPropertyId());
                        // The user ID comes from the app's general settings, not from the QR code.
                        mAuthorizationRequest.setUserId(EvnoDexApplication.mGeneralSettingsModel.getUserDetail().getUserId());

                        sendAuthRequest(mAuthorizationRequest);

                    } catch (JSONException | JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), Constant.LabelMap.get("UNABLE_READ_QR_CODE"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == PROPERTY_REQ) {
            setPropertyTextView();
        }
    }

    /**
     * Shows the device's current time in the app's format, and hides the field when the formatter
     * returns an empty string.
     */
    private void setCurrentTime(){
        String dateTimeStr = TimeUtils.getDeviceCurrentTimeStringInKCFormat();
        if (!TextUtils.isEmpty(dateTimeStr)){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(dateTimeStr);
        }else{
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the property view is handled; the current selection is passed so the selector can
        // mark it, and its result returns through the PROPERTY_REQ branch of onActivityResult.
        if (v == propertyView) {
            Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intent.putExtra("key_from", "caller_web_auth");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_web_auth"));
            startActivityForResult(intent, PROPERTY_REQ);
        }
    }
}
