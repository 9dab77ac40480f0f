/*
 * Lets the user set the server address, property code and HTTP/HTTPS choice, and shows the app
 * version and device ID. On Save, the entered host gets a scheme and the ping path, and the server
 * is pinged through Volley. Only a successful ping stores the new base URL and SSL flags, wipes
 * the local database tables, and finishes with RESULT_OK. Failures show dialogs worded by error
 * type. Rapid taps on the device-ID row start a ZXing QR scan; the scanned JSON becomes an
 * ImpersonatedLogin that is handed to LoginActivity.
 */
package com.evnodex.android;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evnodex.android.database.DBAdapter;
import com.evnodex.android.database.DBHelper;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.model.ImpersonatedLogin;
import com.evnodex.android.network.CustomJSONObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the Cancel, Save, privacy and terms views and picks the action by comparing
 * view identity. The device-ID row has its own listener.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to hitVolleyRequest as the request tag.
     */
    private final String TAG = "SettingsActivity";
    private EditText txtUrl, txtPropCode;
    private Button btnSave, btnCancel;
    private SwitchCompat sSwitchSSL;
    private LinearLayout privacyPolicy, termsOfUse;

    /**
     * Static, so the tap time and count outlive one instance of this activity and are shared by
     * all of them. scanStartTime starts at 0, so the first tap always sees a long gap.
     */
    private static long scanStartTime;
    private static int numClicks;


    @Override
    public void initUI() {
        // ActivityManager.TaskDescription exists only from API 21, so the recents-screen label,
        // icon and colour are set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), getResources().getColor(R.color.settings_color));
            setTaskDescription(taskDesc);
        }

        // requestWindowFeature must run before setContentView; once content is added, Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.color_104553));
        setContentView(R.layout.activity_settings);

        txtUrl = (EditText) findViewById(R.id.editText_url);
        txtPropCode = (EditText) findViewById(R.id.editText_propCode);
        sSwitchSSL = (SwitchCompat) findViewById(R.id.switch_usessl);
        privacyPolicy=(LinearLayout)findViewById(R.id.privacyPolicy);
        termsOfUse=(LinearLayout)findViewById(R.id.termsOfUse);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnSave = (Button) findViewById(R.id.btn_save);

        TextView tvVersion=(TextView)findViewById(R.id.tvVersion);
        tvVersion.setText("v 5.2.7");

            TextView tvDeviceId=(TextView)findViewById(R.id.tvDeviceId);
        // The uppercased ANDROID_ID shown here is the same value handleDeviceIDClicks copies to
        // the clipboard.
        tvDeviceId.setText(Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID).toUpperCase());
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        termsOfUse.setOnClickListener(this);
        // Runs after the views are bound because it writes into txtUrl, sSwitchSSL and
        // txtPropCode.
        populateInitialData();

        findViewById(R.id.rldeviceId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDeviceIDClicks();
            }
        });
    }

    private void populateInitialData() {
        String appUrl = AppPreference.getInstance().getPrefrence("key_setting_url");
        // No stored URL: show the default host, mark the app as run before, and turn SSL on by
        // default.
        if (TextUtils.isEmpty(appUrl)) {
            txtUrl.setText("login.example/app");
            AppPreference.getInstance().setPreferenceBoolean("key_app_run_earlier", true);
            sSwitchSSL.setChecked(true);
        } else {
            // A URL is stored but the run-earlier flag is unset. The default host is shown in
            // place of the stored one, and the stored SSL choice still sets the switch below.
            if (!AppPreference.getInstance().getPrefrenceBoolean("key_app_run_earlier")) {
                txtUrl.setText("login.example/app");
                AppPreference.getInstance().setPreferenceBoolean("key_app_run_earlier", true);
            } else {
                if (AppPreference.getInstance().getPrefrence("key_setting_url").startsWith("https://")) {
                    txtUrl.setText(AppPreference.getInstance().getPrefrence("key_setting_url").substring(AppPreference.getInstance().getPrefrence("key_setting_url").indexOf("https://") + 8));
                } else if (AppPreference.getInstance().getPrefrence("key_setting_url").startsWith("http://")) {
                    txtUrl.setText(AppPreference.getInstance().getPrefrence("key_setting_url").substring(AppPreference.getInstance().getPrefrence("key_setting_url").indexOf("http://") + 7));
                }
            }

            sSwitchSSL.setChecked(AppPreference.getInstance().getPrefrenceBoolean("key_use_ssl"));
        }

        // The property code is filled in on every path, whatever the URL state.
        txtPropCode.setText(AppPreference.getInstance().getPrefrence("key_prop_code"));
    }

    /**
     * Sends a GET to the full ping URL. Settings change only when the reply is a JSON object whose
     * IsSuccess is true.
     */
    private void pingServerURL(String strUrl) {
        try {
            JSONObject mObjJson = new JSONObject();
            // An empty JSONObject is given as the body even though the method is GET.
            CustomJSONObjectRequest volleyRequest = new CustomJSONObjectRequest(Request.Method.GET, strUrl, mObjJson,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            dismissProgressDialog();
                            // A null reply and a reply that fails the text check below both lead
                            // to the same communication-error dialog.
                            if (response == null) {

                                String error_msgink = getString(R.string.alert_error_in_communication);
                                Utils.showDialog(getString(R.string.action_settings),error_msgink, SettingsActivity.this);
                                return;
                            }

                            // The reply's text must begin with an opening brace and a quote, so an
                            // empty object "{}" is also treated as a communication error.
                            if (TextUtils.isEmpty(response.toString()) || !response.toString().startsWith("{\"")) {
                                String error_msgink = getString(R.string.alert_error_in_communication);
                                Utils.showDialog(getString(R.string.action_settings), error_msgink, SettingsActivity.this);
                                return;
                            }

                            if (response.optBoolean("IsSuccess")) {
                                AppPreference.getInstance().setPrefrence("key_setting_url", strUrl.substring(0,strUrl.indexOf("/api/Ping")));//Updating server url
                                AppPreference.getInstance().setPrefrenceBooleanForService("key_use_ssl", sSwitchSSL.isChecked());
                                AppPreference.getInstance().setPrefrence("key_url_prefix",sSwitchSSL.isChecked() ? "https://" : "http://");
                                //Delete all the tables once latest server ip is updated
                                SQLiteDatabase sqLiteDatabase = DBAdapter.getInstance(getApplicationContext()).getWritableDatabase();
                                // Tables are cleared only after the new URL and scheme are stored,
                                // so cached rows tied to the earlier server are not kept.
                                DBHelper.clearAllTableData(sqLiteDatabase);
                                AppPreference.getInstance().setPrefrence("key_default_selected_property","");//Clear default selected property
                                // RESULT_OK tells the caller that the server settings changed and
                                // local data was cleared.
                                setResult(RESULT_OK);
                                finish();
                            }
                            else {
                                String error_msgink = getString(R.string.alert_error_in_communication);
                                Utils.showDialog(getString(R.string.action_settings), error_msgink, SettingsActivity.this);
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Both callbacks close the progress dialog before any message is shown.
                    dismissProgressDialog();
                    handleServerErrors(error);

                }
            });
            // The try/catch covers only building and queueing the request; the listeners run
            // later, outside it.
            hitVolleyRequest(volleyRequest, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v)
    {

        // The keyboard is hidden for every click, including the browser links.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(txtUrl.getWindowToken(), 0);
        if (v == btnCancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == btnSave)
        {
            String strUrl = txtUrl.getText().toString();
            String propCode=txtPropCode.getText().toString();
            // Only an exactly empty field is rejected; blanks or a malformed host go on to the
            // ping.
            if (strUrl.equals("")) {
                // The text comes from the server-provided LabelMap when it holds the key, else the
                // built-in English text.
                String error_msgink=Constant.LabelMap.get("ERR_INVALID_PROPERTY_URL")!=null?Constant.LabelMap.get("ERR_INVALID_PROPERTY_URL") :"Please specify a valid Server IP/URL or contact Vendor Support for further assistance";
                Utils.showDialog(getString(R.string.action_settings), error_msgink, this);
                return ;
            }

            // The property code is saved before the ping, so it stays saved even if the ping
            // fails.
            AppPreference.getInstance().setPrefrence("key_prop_code",Utils.getNonNullString(propCode));

            pingServerURL((sSwitchSSL.isChecked() ? "https://" : "http://") + strUrl+ Constant.METHOD_PING);

        }
        else if(v==privacyPolicy)
        {
            try {
                // startActivity throws ActivityNotFoundException when no installed app handles
                // ACTION_VIEW for the link; a toast reports it.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-policy"));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Please install a browser", Toast.LENGTH_SHORT).show();
            }
        }
        else if(v==termsOfUse)
        {
            try
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/eula-uk"));
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Please install a browser", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sorts Volley errors by substrings of the message: a ConnectException gets the connect
     * message, and SSL handshake or protocol errors get the SSL message.
     */
    private void handleServerErrors(VolleyError error)
    {
        String errorMsg = "Unable to connect to Server. Please check the Settings on the app or contact Vendor Support for further assistance";
        if (error !=null && error.getMessage()!=null && error.getMessage().contains("java.net.ConnectException"))
        {
            Utils.showDialog(getString(R.string.error), errorMsg, this);
            return;
        }
        else if(error !=null && error.getMessage()!=null
                && (error.getMessage().contains("SSLHandshakeException")
        ||error.getMessage().contains("SSLProtocolException")))
        {
            Utils.showDialog(getString(R.string.error),
                    "An SSL error has occurred and a secure connection to the server cannot be made.", this);
            return;
        }
        // A null error, a null message or any other failure falls through to the LabelMap text, or
        // the connect message if the label is missing.
        Utils.showDialog(getString(R.string.error),
                Constant.LabelMap.get("ERR_INVALID_PROPERTY_URL")!=null?Constant.LabelMap.get("ERR_INVALID_PROPERTY_URL") :
                        errorMsg, this);
    }

    private void initiateQRCodeScan()
    {
        // The scan flag is stored before the scanner starts; it stays set whatever the scan
        // returns.
        AppPreference.getInstance().setPrefrenceBooleanForService("key_is_scan_enabled",true);
        IntentIntegrator integrator = new IntentIntegrator(SettingsActivity.this);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying the scanner's request code are handled; other results just reach
        // the superclass.
        if (requestCode == IntentIntegrator.REQUEST_CODE)
        {
            // The session token is cleared for any scanner return, including a cancelled scan.
            AppPreference.getInstance().setPrefrence("key_session_token","");
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null)
            {
                // Null contents mean the scan was cancelled or read nothing.
                if (scanResult.getContents() == null)
                {
                    Toast.makeText(this, "Could not scan the QR code. Please start later", Toast.LENGTH_SHORT).show();
                    return;
                }
                try
                {
                    // Parsing with JSONObject first sends non-JSON text to the JSONException
                    // branch before Gson maps the fields into ImpersonatedLogin.
                    JSONObject object=new JSONObject(scanResult.getContents());
                    Gson gson=new Gson();
                    ImpersonatedLogin impersonatedLogin=gson.fromJson(object.toString(),ImpersonatedLogin.class);
                    navigateToLoginAfterScan(impersonatedLogin);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(this,"Exception in QR code data", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void navigateToLoginAfterScan(ImpersonatedLogin impersonatedLogin)
    {
        if(impersonatedLogin==null)
        {
            Toast.makeText(this, "The QR code is wrong", Toast.LENGTH_SHORT).show();
        }
        Intent intent=new Intent(this,LoginActivity.class);
        // The scanned login travels to LoginActivity as the "qr_code_scan" extra, null or not.
        intent.putExtra("qr_code_scan",impersonatedLogin);
        startActivity(intent);
    }

    // First tap copies the device id; more than ten quick taps start a QR code scan
    private void handleDeviceIDClicks()
    {
        try
        {
            // The copy runs whenever the count is zero. In a fast burst, that holds on the first
            // two taps, because the first tap resets the count after copying.
            if(numClicks==0)
            {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID).toUpperCase(), Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID).toUpperCase());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
            }
            // The gap is measured from the previous tap's time, which is then replaced by now.
            long diff=Utils.getSecondsDifference(scanStartTime,System.currentTimeMillis());
            scanStartTime=System.currentTimeMillis();
            // A gap under 2 raises the count; a gap of 2 or more resets it.
            if(diff<2)
            {
                numClicks++;
            }
            else if(diff>=2)
            {
                numClicks=0;
            }
            // Twelve taps, each fewer than 2 after the previous one, reach the scan. The first
            // leaves the count at 0 and the next eleven raise it to 11, which is past 10. The
            // count and time then restart, so a new burst is needed.
            if(numClicks>10)
            {
                numClicks=0;
                scanStartTime=System.currentTimeMillis();
                initiateQRCodeScan();
            }
        } catch (Exception e)
        {
        }

    }
}
