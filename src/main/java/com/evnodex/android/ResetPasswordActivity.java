/*
 * Changes the user's password: the screen reads the old, new and confirm fields, checks that new
 * and confirm match, then posts the old and new password with the stored session token as JSON to
 * the Authentication/Staff_ChangePassword endpoint. The MENU_SETTING intent extra picks one of two
 * layouts: a full-screen page with a cancel button, or a settings page with a toolbar, back button
 * and white text. A successful reply shows a toast, re-saves the stored password when remember-me
 * is on, and finishes with RESULT_OK. Cancel and back also finish with RESULT_OK.
 */
package com.evnodex.android;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.evnodex.android.apiresponse.BaseResponse;
import com.evnodex.android.customwidget.ClearableEditText;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.network.CustomJSONObjectRequest;

import org.json.JSONObject;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Passed to hitVolleyRequest as the tag for the change-password request.
     */
    private final String TAG = "ResetPasswordActivity";

    private ClearableEditText mOldPassword, mNewPassword, mConfirmPassword;

    /**
     * Read in initUI before init() runs, because init() uses it to choose between the settings
     * layout and the full-screen layout.
     */
    private boolean isSettingsView;


    @Override
    public void initUI() {
        // setStatusBarColor and the colour form of TaskDescription need API 21. The status bar
        // colour only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why
        // that flag is added first.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.home_fragment_theme_color));
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(
                    getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                    getResources().getColor(R.color.home_fragment_theme_color));
            setTaskDescription(taskDesc);
        }
        // Defaults to false, so a launch without the extra gets the full-screen page.
        isSettingsView = getIntent().getBooleanExtra("MENU_SETTING", false);
        if (!isSettingsView) {
            // requestWindowFeature has to run before setContentView, so this branch must stay
            // ahead of init(), which sets the content view.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        init();
    }

    private void init() {
        setContentView(R.layout.activity_reset_password);

        mOldPassword = (ClearableEditText) findViewById(R.id.editText_old_password);
        mNewPassword = (ClearableEditText) findViewById(R.id.editText_new_password);
        mConfirmPassword = (ClearableEditText) findViewById(R.id.editText_confirm_password);
        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns RESULT_OK, the same code as a successful change, so the caller
                // can't tell the two apart by result code.
                setResult(RESULT_OK);
                finish();
            }
        });
        Button button = (Button) findViewById(R.id.button_reset);
        button.setText(Constant.LabelMap.get("BTN_RESET"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if confirm new password is same
                if (!mNewPassword.getText().toString().equals(mConfirmPassword.getText().toString())) {
                    // The comparison is exact and case-sensitive: "Abc1" against "abc1" shows this
                    // warning and sends nothing. Two empty fields count as a match.
                    Utils.showDialog(Constant.LabelMap.get("WARNING"),
                            Constant.LabelMap.get("ERR_CONFIRM_NOT_MATCH_NEW_PASSWORD"), ResetPasswordActivity.this);
                    return;
                }
                // Reached only when the new and confirm fields match. No other field is checked
                // here.
                sendResetPasswordRequest();
            }
        });
        // Settings mode hides cancel with INVISIBLE, which keeps its layout space. It shows the
        // toolbar with a back button that closes like cancel, switches the field text and hints to
        // white, and sets hint labels. Otherwise the toolbar is removed with GONE.
        if (isSettingsView) {
            findViewById(R.id.cancelButton).setVisibility(View.INVISIBLE);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_ChangePassword);
            toolbar.setBackgroundColor(getResources().getColor(R.color.home_fragment_theme_color));
            TextView textView = (TextView) toolbar.findViewById(R.id.selectedCount);
            textView.setText(Constant.LabelMap.get("TITLE_CHANGE_PASSWORD"));
            textView.setVisibility(View.VISIBLE);
            LinearLayout backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
            backBtnLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
            ((ImageView) findViewById(R.id.close_img)).setImageResource(R.drawable.back);
            mOldPassword.setHintTextColor(Color.parseColor("#FFFFFF"));
            mNewPassword.setHintTextColor(Color.parseColor("#FFFFFF"));
            mConfirmPassword.setHintTextColor(Color.parseColor("#FFFFFF"));
            mOldPassword.setTextColor(Color.parseColor("#FFFFFF"));
            mNewPassword.setTextColor(Color.parseColor("#FFFFFF"));
            mConfirmPassword.setTextColor(Color.parseColor("#FFFFFF"));
            mOldPassword.setHint(Constant.LabelMap.get("OLD_PASSWORD"));
            mNewPassword.setHint(Constant.LabelMap.get("NEW_PASSWORD"));
            mConfirmPassword.setHint(Constant.LabelMap.get("CONFIRM_PASSWORD"));
            button.setTextColor(Color.parseColor("#632026"));
        } else
            findViewById(R.id.toolbar_ChangePassword).setVisibility(View.GONE);
    }

    protected void showErrorDialog(String title, String msg) {
        Utils.showDialog(title, msg, ResetPasswordActivity.this);
    }

    /**
     * Change password RQ
     */
    private void sendResetPasswordRequest() {
        try {
            // Request body keys are OldPassword, NewPassword and SessionToken. JSONObject.put can
            // throw JSONException; the catch below then prints the trace, and no request is sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OldPassword", mOldPassword.getText().toString());
            jsonObject.put("NewPassword", mNewPassword.getText().toString());
            jsonObject.put("SessionToken", Utils.getNonNullString(AppPreference.getInstance().getPrefrence("key_session_token")));
            // The path is appended directly: if URL_Session holds B, the URL is B followed by
            // Authentication/Staff_ChangePassword with no separator added.
            String url = AppPreference.getInstance().getPrefrence("URL_Session")
                    + "Authentication/Staff_ChangePassword";

            CustomJSONObjectRequest jsonRQ = new CustomJSONObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonResponse) {
                            // Returns early without closing the screen when checkIfResponseNotNull
                            // reports false.
                            if (!checkIfResponseNotNull(jsonResponse)) {
                                return;
                            }
                            BaseResponse response = new Gson().fromJson(jsonResponse.toString(), BaseResponse.class);
                            // When isResponseSuccess returns false, nothing here closes the
                            // screen, so the user stays on it.
                            if (isResponseSuccess(response)) {
                                // Password changed, close this screen
                                Toast.makeText(ResetPasswordActivity.this, Constant.LabelMap.get("TS_UPDATE_SUCCESS"), Toast.LENGTH_SHORT).show();
                                // The saved password is replaced only when remember-me is on, so a
                                // later automatic login uses the new password. The stored value is
                                // whatever LoginActivity.encryptTextPassword returns for the new
                                // text.
                                if (AppPreference.getInstance().getPrefrenceBoolean("key_remember_me")) {
                                    AppPreference.getInstance().setPrefrence("key_user_password", LoginActivity.encryptTextPassword("EncryUserPassword", mNewPassword.getText().toString()));
                                }
                                setResult(RESULT_OK);
                                finish();
                            }

                        }
                    }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures go to handleGenericVolleyErrors, and the screen
                    // stays open so the user can try again.
                    handleGenericVolleyErrors(error);
                }
            });
            hitVolleyRequest(jsonRQ, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
