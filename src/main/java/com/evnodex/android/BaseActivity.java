package com.evnodex.android;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.evnodex.android.apiresponse.BaseLoginResponse;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONArrayRequest;
import com.evnodex.android.network.CustomJSONObjectRequest;
import com.evnodex.android.network.CustomJsonArrayObjectRequest;
import com.evnodex.android.network.CustomJsonObjectStringRequest;
import com.evnodex.android.network.CustomStringRequest;
import com.evnodex.android.network.CustomVolleyRequestQueue;
import com.evnodex.android.network.InputStreamVolleyRequest;
import com.evnodex.android.service.EvnoDexCoreService;
import com.evnodex.android.utilities.KcLogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base for the app's screens. It owns one progress dialog per screen, sends every request through
 * the shared Volley queue, and turns server errors into toasts or a return to login.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    // A progress progressDialog which is initiated if api is called and dismiss when result have received.
    private ProgressDialog mProgressDialog;
    protected RequestQueue mQueue;
    private boolean isLogout = false;

    /**
     * To be overridden by every activity class and here perform all UI related operation.
     */
    public abstract void initUI();

    private boolean isChainedCall;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before initUI so subclasses can show the loader during their own setup. The user
        // cannot cancel it, so every path that shows it needs a matching dismiss.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(TextUtils.isEmpty(Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT"))) ?
                "Please wait" : Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT")));

        // Reset before initUI, so a subclass that turns chaining on inside initUI keeps that
        // setting.
        setChainedCall(false);
        initUI();
        setStatusBar();
        setProgressBrLabel();

        try {
            // Analytics is fetched after initUI, so a request started from initUI finds
            // mFirebaseAnalytics still null and sendAnalytics skips it.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void setProgressBrLabel() {
        // A missing or empty LBL_WAIT label falls back to "Please wait".
        mProgressDialog.setMessage(TextUtils.isEmpty(Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT"))) ?
                "Please wait" : Utils.getNonNullString(Constant.LabelMap.get("LBL_WAIT")));
    }


    /**
     * Handle status bar color based on the android api.
     */
    public void setStatusBar() {
        // Status bar colour and task description need Lollipop (API 21) or later; older devices
        // keep the system defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_1B738B));


            // The recents entry uses the app label, app icon and the same colour as the status
            // bar.
            String title = getString(getApplicationInfo().labelRes);
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            int color = getResources().getColor(R.color.color_1B738B);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(title, bm, color);
            setTaskDescription(taskDesc);
        }
    }

    /**
     * <b>Usage</b><br>
     * <p>It show a progress progressDialog with a message.</p>
     * */
    public void showProgressDialog() {
        // Guarded so overlapping requests do not show the dialog twice. The label is reloaded each
        // time because LabelMap may have been filled after onCreate.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            setProgressBrLabel();
            mProgressDialog.show();
        }
    }

    /**
     * <b>Usage</b><br>
     * <p>It dismiss the progress progressDialog which was created at the beginning of activity.</p>
     * */
    public void dismissProgressDialog() {
        // While isChainedCall is true this never closes the dialog, whoever calls it: response
        // checks and error handlers alike; onDestroy clears the flag first. A chain of requests must call
        // setChainedCall(false) before its last response is handled, or the dialog stays up.
        if (mProgressDialog != null && mProgressDialog.isShowing() && !isChainedCall) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJSONObjectRequest object, final String tag) {

        if (!Utils.isInternetConnected(this)) {

            // With no connection the request is never queued, so neither of its listeners runs;
            // the caller only sees this dialog and the loader is not shown.
            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }

        try {
            showProgressDialog();
            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            // The tag lets the shared queue's cancelAll(tag) drop this request later.
            object.setTag(tag);
            object.setShouldCache(false);
            // Zero retries: each request is sent once, and a timeout goes straight to the error
            // listener. Caching is off, so every call reaches the server.
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJSONObjectRequest object, final String tag, int timeOut) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }

        try {
            // A timeout of 0 falls back to Constant.ROOM_POST_TIME_OUT; any other value is used as
            // given, so 30000 stays 30000.
            int isTimeOut = timeOut == 0 ? Constant.ROOM_POST_TIME_OUT : timeOut;
            showProgressDialog();
            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(isTimeOut, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJsonObjectStringRequest object, final String tag) {

        if (!Utils.isInternetConnected(this)) {
            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);
            return;
        }

        try {
            showProgressDialog();
            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJSONObjectRequest object,
                                 final String tag, boolean showLoader) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);
            // With no connection this overload also hides the login screen's own loader, as do the
            // CustomJsonArrayObjectRequest overloads; the others leave that loader as it is.
            hideLoaderOfLoginScreen();
            return;
        }
        try {
            // With showLoader false no dialog is shown, but the response helpers still call
            // dismissProgressDialog, which only acts if a dialog is showing.
            if (showLoader) {
                showProgressDialog();
            }

            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJsonArrayObjectRequest object,
                                 final String tag, boolean showLoader) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);
            hideLoaderOfLoginScreen();
            return;
        }
        try {
            if (showLoader) {
                showProgressDialog();
            }

            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJsonArrayObjectRequest object,
                                 final String tag, boolean showLoader, int timeOut) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);
            hideLoaderOfLoginScreen();
            return;
        }
        try {
            if (showLoader) {
                showProgressDialog();
            }

            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            // Unlike the JSON object overload with a timeout, a timeOut of 0 is passed to the
            // retry policy unchanged here.
            object.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomJSONArrayRequest object,
                                 final String tag, boolean showLoader) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }
        try {
            if (showLoader) {
                showProgressDialog();
            }

            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrl()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final InputStreamVolleyRequest object, final String tag) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }

        try {
            showProgressDialog();
            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            // Stream requests report getmUrls to analytics rather than getmUrl.
            sendAnalytics(Utils.getNonNullString(object.getmUrls()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final InputStreamVolleyRequest object, final String tag, boolean showLoader) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }

        try {
            if (showLoader) {
                showProgressDialog();
            }

            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
            sendAnalytics(Utils.getNonNullString(object.getmUrls()), Utils.getNonNullString(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomStringRequest object, final String tag) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }

        try {
            showProgressDialog();
            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // String requests are queued without an analytics event, unlike the other overloads.
            mQueue.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to hit api parsing respective model class.
     *
     * <p>Use it in case where you want to handle your own error, just this method will do network
     * call and show a dialog if internet not available.
     * </p>
     *
     * @param object,tag
     */
    public void hitVolleyRequest(final CustomStringRequest object, final String tag, boolean showLoader) {

        if (!Utils.isInternetConnected(this)) {

            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }

        try {
            if (showLoader) {
                showProgressDialog();
            }

            logRequest(tag, object.getUrl());
            // fetch from singleton class
            mQueue = CustomVolleyRequestQueue.getInstance(getApplicationContext())
                    .getRequestQueue();

            object.setTag(tag);
            object.setShouldCache(false);
            object.setRetryPolicy(new DefaultRetryPolicy(Constant.TIME_OUT, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            mQueue.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To be call to verify response received from the server.
     *
     * <p>Use it to verify the response received from the server for all consecutive
     * api calls.
     * </p>
     *
     * @param response
     * @return
     */
    public boolean isResponseSuccess(final BaseResponse response) {
        try {
            // During a chained call the loader is left showing; only once chaining is switched off
            // does a response close it.
            if (!isChainedCall)
                dismissProgressDialog();
            // A null response falls through to the second block and fails. A non-null one with
            // hasError false passes.
            if (response != null && !response.isHasError()) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        try {
            if (response != null) {
                if (response.getErrors() != null && response.getErrors().size() > 0) {
                    // invalid session

                    if (Utils.convertIntToint(response.getErrors().get(0).getErrorCode()) == 100
                            || Utils.getNonNullString(response.getErrors().get(0).getErrorMessage())
                            .equalsIgnoreCase("ERR_INVALID_USER_TOKEN")) {
                        KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " : error"
                                + "" + Constant.LabelMap.get("ERR_INVALID_USER_TOKEN"));
                        Toast.makeText(this, Constant.LabelMap.get("ERR_INVALID_USER_TOKEN"),
                                Toast.LENGTH_LONG).show();

                        // stop core service
                        stopCoreService();
                        // navigate to login screen
                        navigateToLoginScreen();

                        return false;
                    } else if (Utils.convertIntToint(response.getErrors().get(0).getErrorCode()) == 108
                            || Utils.getNonNullString(response.getErrors().get(0).getErrorMessage())
                            .equalsIgnoreCase("ERR_ACCESS_FORBIDDEN_FOR_IP")) {
                        KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " : error"
                                + "" + Constant.LabelMap.get("ERR_ACCESS_FORBIDDEN_FOR_IP"));
                        Toast.makeText(this, Constant.LabelMap.get("ERR_ACCESS_FORBIDDEN_FOR_IP"),
                                Toast.LENGTH_LONG).show();


                        // navigate to login screen
                        if (!Constant.isLogout) {
                            navigateToLoginScreen();
                            Constant.isLogout = true;
                        }

                        return false;
                    } else {
                        // Fallback order for the first error's message: empty gives the generic
                        // server-error label; a LabelMap key with non-empty text gives that label;
                        // anything else is shown as received.
                        if ((TextUtils.isEmpty(response.getErrors().get(0).getErrorMessage()))) {
                            KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request")
                                    + " : error message field is empty");
                            Toast.makeText(BaseActivity.this, Constant.LabelMap.get("ERR_CONNECTING_SERVER"),
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        } else if (String.valueOf(Constant.LabelMap.get(response
                                .getErrors().get(0).getErrorMessage())).length()
                                != 0 && !TextUtils.isEmpty(Constant.LabelMap.get
                                (response.getErrors().get(0).getErrorMessage()))) {
                            KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " : error"
                                    + "" + Constant.LabelMap.get(response.getErrors().get(0).getErrorMessage()));

                            Toast.makeText(BaseActivity.this, Constant.LabelMap.get(response.getErrors().get(0).getErrorMessage()), Toast.LENGTH_SHORT).show();
                            return false;
                        } else {
                            KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " : " + "Error message not in tags");


                            Toast.makeText(BaseActivity.this, Utils.getNonNullString(response.getErrors().get(0).getErrorMessage()),
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                } else {
                    // hasError true with a null or empty error list is treated as a generic server
                    // failure.
                    KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " error , has error true but error size is 0");
                    Toast.makeText(BaseActivity.this, Constant.LabelMap.get("ERR_CONNECTING_SERVER"),
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + "  : error response is null");
                Toast.makeText(BaseActivity.this, Constant.LabelMap.get("ERR_CONNECTING_SERVER"),
                        Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * To be call to handled generic Volley errors occured while api calls are in progress.
     * * <p>Use it to handle generic Volley errors occured while api calls are in progress. for all
     * consecutive api calls.
     * </p>
     *
     * @param error
     */
    public void handleGenericVolleyErrors(final VolleyError error) {
        dismissProgressDialog();
        KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + "volley error - " + Utils.getNonNullString(error.getMessage()));
        // Always toasts the generic server error; use the showToast overload to stay silent.
        Toast.makeText(this, Constant.LabelMap.get("ERR_CONNECTING_SERVER"), Toast.LENGTH_SHORT).show();
    }

    /**
     * To be call to handled generic Volley errors occured while api calls are in progress.
     * * <p>Use it to handle generic Volley errors occured while api calls are in progress. for all
     * consecutive api calls.
     * </p>
     *
     * @param error,showToast
     */
    public void handleGenericVolleyErrors(final VolleyError error, boolean showToast) {
        dismissProgressDialog();
        KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + "volley error - " + Utils.getNonNullString(error.getMessage()));
        // With showToast false the error is only logged and the loader closed.
        if (showToast)
            Toast.makeText(this, Constant.LabelMap.get("ERR_CONNECTING_SERVER"), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog as the screen goes away, even if a chained call is still marked active.
        setChainedCall(false);
        dismissProgressDialog();
    }


    /**
     * While true, dismissProgressDialog does nothing; see its comment for when this must be
     * switched off.
     */
    public void setChainedCall(boolean isChainedCall) {
        this.isChainedCall = isChainedCall;

    }

    /**
     * To showGenericErrorToast a generic Toast.
     */
    public void showGenericErrorToast() {
        Toast.makeText(this, Constant.LabelMap.get("ERR_CONNECTING_SERVER"), Toast.LENGTH_SHORT).show();
    }

    public void showCustomToast(String msg) {
        Toast.makeText(this, Utils.getNonNullString(msg), Toast.LENGTH_SHORT).show();
    }

    // Navigate user from here to login screen
    public void navigateToLoginScreen() {

        // doLogout only queues the server call; the session token preference is removed here at
        // once, before that call returns.
        doLogout();
        AppPreference.getInstance().removePreference("key_session_token");
        // On the login screen itself no new login screen is started and the current one is not
        // finished.
        if (!(BaseActivity.this instanceof LoginActivity)) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("SHOW_INVALID_SESSION_DIALOG", true));
            finish();
        }
    }

    public void hideLoaderOfLoginScreen() {
        // Only LoginActivity has a loader of its own to hide; on other screens this does nothing.
        if (BaseActivity.this instanceof LoginActivity)
            ((LoginActivity) this).hideLoaderScreen();
    }


    /**
     * Every response is logged. A null one closes the loader, shows the generic toast and returns
     * false; anything else returns true and leaves the loader alone.
     */
    public boolean checkIfResponseNotNull(JSONObject response) {
        KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " : " + "response received");
        boolean isReceived = true;
        try {
            if (response == null) {
                isReceived = false;
                dismissProgressDialog();
                showGenericErrorToast();
            }
        } catch (Exception ex) {
            dismissProgressDialog();
            ex.printStackTrace();
        }

        return isReceived;
    }

    /**
     * Same rule as the JSONObject version, for array responses.
     */
    public boolean checkIfResponseNotNull(JSONArray response) {
        KcLogUtils.logMessage(TAG, Utils.getNonNullString("HTTP Request") + " : " + "response received");
        boolean isReceived = true;
        try {
            if (response == null) {
                isReceived = false;
                dismissProgressDialog();
                showGenericErrorToast();
            }
        } catch (Exception ex) {
            dismissProgressDialog();
            ex.printStackTrace();
        }


        return isReceived;
    }

    private void logRequest(String calledFrom, String url) {
        KcLogUtils.logMessage(calledFrom, Utils.getNonNullString("HTTP Request") + " - " +
                Utils.getNonNullString(url));
    }

    private void checkInternetConnection() {
        if (!Utils.isInternetConnected(this)) {
            Utils.showDialog(Constant.LabelMap.get("ERROR") != null ? Constant.LabelMap.get("ERROR") : "Error!",
                    Constant.LabelMap.get("FORMAT_UNABLE_TO_CONNECT_SERVER_DUE_TO_NO_INTERNET"),
                    this);

            return;
        }
    }

    private void sendAnalytics(String url, String tag) {

        // Requests with an empty URL are never reported to analytics.
        if (TextUtils.isEmpty(url))
            return;
        try {
            if (mFirebaseAnalytics != null) {
                Bundle params = new Bundle();
                // The event carries the currently selected property, the request URL, the caller's
                // tag and the content type "API".
                params.putString(FirebaseAnalytics.Param.ITEM_ID,
                        Utils.getNonNullString(AppPreference.getInstance()
                                .getPrefrence("key_default_selected_property")));
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, Utils.getNonNullString(url));
                params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, Utils.getNonNullString(tag));
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "API");
                mFirebaseAnalytics.logEvent("API_Hits", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    private void doLogout() {
        try {
            String url = AppPreference.getInstance().getPrefrence("URL_Session");
            String mUrl = url + "Session/Delete_LoggedInUser";

            // Sent without the loader. clearLocalSession runs on a response, on a network error,
            // with no connection and if building or sending the request throws. With no
            // connection hitVolleyRequest returns before queuing and no listener runs.
            boolean isOffline = !Utils.isInternetConnected(this);
            hitVolleyRequest(new CustomJSONObjectRequest(Request.Method.POST, mUrl,
                    new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // A null response only shows the generic toast; the local cleanup below still
                    // runs.
                    if (BaseActivity.this.checkIfResponseNotNull(response)) {
                        Gson gson = new Gson();
                        BaseLoginResponse baseResponse = gson.fromJson(response.toString(), BaseLoginResponse.class);
                        Log.i(TAG, baseResponse.toString());

                    }

                    clearLocalSession();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    BaseActivity.this.handleGenericVolleyErrors(error);
                    clearLocalSession();
                }
            }), TAG, false);
            if (isOffline) {
                clearLocalSession();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            clearLocalSession();
        }


    }

    /**
     * The session token is cleared, scanning turned off and the login flag reset before saved
     * filters are removed and the cached app-level models are dropped.
     */
    private void clearLocalSession() {
        AppPreference.getInstance().setPrefrence("key_session_token", "");
        AppPreference.getInstance().removePreference("key_ad_enabled");
        AppPreference.getInstance().setPrefrenceBooleanForService("key_is_scan_enabled", false);
        AppPreference.getInstance().setPrefrence("key_islogin", "key_no");
        AppPreference.getInstance().setPreferenceBoolean("key_has_fetched_prop_image", false);
        android.database.sqlite.SQLiteDatabase adapter = DBAdapter.openDataBase();
        DBHelper.removeSavedFiltersFromDB(adapter);
        EvnoDexApplication.mGeneralSettingsModel = null;
        EvnoDexApplication.mBackgroundSyncResponse = null;
    }

    private void stopCoreService() {
        // stop core service
        if (Utils.isCoreServiceRunning(this)) {
            // cancelAll removes every notification this app has posted, not only the service's
            // own.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            stopService(new Intent(this, EvnoDexCoreService.class));
        }
    }

}
