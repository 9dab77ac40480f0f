/*
 * Shows the confirmation for one or more glitches passed in the Intent and opens details for a
 * tapped one. onCreate reads either a multi-glitch register response, marking each result as a
 * duplicate or not, or a single glitch. It converts them into list rows for the adapter and keeps
 * the raw data so onItemClick can find a tapped row's original by id. A local receiver closes the
 * screen on a new glitch or call announcement. Both back paths broadcast either a reset request to
 * the glitch console or a fallback action, depending on whether any property grants glitch console
 * rights.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.GlitchListAdapter;
import com.evnodex.android.apiresponse.ErrorResponse;
import com.evnodex.android.apiresponse.GlitchConsoleDataResponse;
import com.evnodex.android.apiresponse.GlitchConsoleMultipleResponse;
import com.evnodex.android.apiresponse.LstGlitchResponse;
import com.evnodex.android.apiresponse.NewMultipleGlitchRegisterResponse;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;
import com.evnodex.android.utilities.PropertyUtils;
import com.evnodex.android.wrappers.GlitchModelWrapper;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationGlitchActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout backBtnLL;
    private LinearLayout callRepeatLL;
    /**
     * Raw per-glitch data kept for the lookup in onItemClick, while the adapter shows converted
     * rows.
     */
    private List<GlitchConsoleDataResponse> glitchConsoleDataResponses;

    private BroadcastReceiver jobsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.new.glitch")
                    || intent.getAction().equalsIgnoreCase("android.intent.new.call")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen closes at once when the session's settings model, user or current property is
        // missing.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        } else {
            setContentView(R.layout.activity_confirmation_glitch);
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.glitch_theme_color));
                ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.glitch_theme_color));
                setTaskDescription(td);
            }
            glitchConsoleDataResponses = new ArrayList<>();
            // The mere presence of IS_MULTIPLE_GLITCH picks the path; both paths read
            // CONFIRMATION_GLITCHES but cast it to different types.
            if (getIntent() != null && getIntent().hasExtra("IS_MULTIPLE_GLITCH")) {
                NewMultipleGlitchRegisterResponse multipleGlitch = (NewMultipleGlitchRegisterResponse) getIntent().getSerializableExtra("CONFIRMATION_GLITCHES");
                // A null result leaves the list empty.
                if (multipleGlitch.getResult() != null) {
                    List<GlitchConsoleMultipleResponse> multipleResponses = multipleGlitch.getResult();
                    if (multipleResponses.size() > 0) {
                        for (GlitchConsoleMultipleResponse multipleResponse : multipleResponses) {
                            // a single error with code 10006 marks the glitch as a duplicate
                            if (multipleResponse.isHasError() &&
                                    multipleResponse.getErrors()!=null && multipleResponse.getErrors().size() == 1 &&
                                    ((ErrorResponse) multipleResponse.getErrors().get(0)).getErrorCode().intValue() == 10006) {
                                multipleResponse.getResult().setDuplicate(true);
                            } else {
                                // Any other outcome, including no error or several errors, clears
                                // the flag, so every result has it set one way or the other.
                                multipleResponse.getResult().setDuplicate(false);
                            }
                            glitchConsoleDataResponses.add(multipleResponse.getResult());
                        }
                    }
                }
            } else {
                // A single glitch is added as a one-item list, so the rest of the screen handles
                // both paths alike.
                GlitchConsoleDataResponse glitchConsoleDataResponse = (GlitchConsoleDataResponse) getIntent().getSerializableExtra("CONFIRMATION_GLITCHES");
                glitchConsoleDataResponses.add(glitchConsoleDataResponse);
            }


            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_confirmation);
            ((TextView) toolbar.findViewById(R.id.tv_confirmation)).setText(Constant.LabelMap.get("TITLE_CONFIRMATION"));
            backBtnLL = (LinearLayout) toolbar.findViewById(R.id.backBtnLL);
            backBtnLL.setOnClickListener(this);
            callRepeatLL = (LinearLayout) toolbar.findViewById(R.id.callRepeatLL);
            callRepeatLL.setOnClickListener(this);
            // When opened from the glitch console, the repeat control is hidden but keeps its
            // space (INVISIBLE) and its listener is removed so it cannot be tapped.
            if (getIntent() != null && getIntent().hasExtra("CALLER_TYPE")) {
                if (getIntent().getStringExtra("CALLER_TYPE").equalsIgnoreCase("caller_glitch_console")) {
                    callRepeatLL.setVisibility(View.INVISIBLE);
                    callRepeatLL.setOnClickListener(null);
                }
            }

            List<LstGlitchResponse> lstGlitchResponses = new ArrayList<>();
            // The converter's result replaces the empty list created just above.
            lstGlitchResponses = GlitchModelWrapper.convertNewGlitchMultipleResponseToGlitchRegisterArrayResponse(glitchConsoleDataResponses);
            // CONFIRMATION_GLITCHES_DUP marks only the first row as a duplicate, and only when
            // there is at least one row.
            if (getIntent() != null && getIntent().hasExtra("CONFIRMATION_GLITCHES_DUP") && lstGlitchResponses != null && lstGlitchResponses.size() > 0) {
                lstGlitchResponses.get(0).setDuplCall(true);
            }
            ListView listView = (ListView) findViewById(R.id.callListView);
            listView.setOnItemClickListener(this);

            GlitchListAdapter glitchListAdapter =
                    new GlitchListAdapter(this, lstGlitchResponses);

            listView.setAdapter(glitchListAdapter);

            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction("android.intent.new.glitch");
            mIntentFilter.addAction("android.intent.new.call");
            LocalBroadcastManager.getInstance(this).registerReceiver(jobsReceiver,
                    mIntentFilter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backBtnLL) {
            String broadcastKeyValue;
            // With glitch console rights on any property, the glitch console is asked to reset
            // through a RESET_SCREEN=true bundle under COPY_JOB_GLITCH; otherwise the fallback
            // OPEN_ACTIVITY_1 action is sent.
            if (PropertyUtils.isThereAnyPropertyWithGlitchConsoleModuleRight()) {
                broadcastKeyValue = "android.intent.glitch.console";
                Bundle bundle = new Bundle();
                bundle.putBoolean("RESET_SCREEN", true);
                Intent glitchConsoleIntent = new Intent(broadcastKeyValue);
                glitchConsoleIntent.putExtra("COPY_JOB_GLITCH", bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(glitchConsoleIntent);
            } else {
                broadcastKeyValue = "OPEN_ACTIVITY_1";
                Intent in = new Intent(broadcastKeyValue);
                LocalBroadcastManager.getInstance(this).sendBroadcast(in);
            }

            finish();
        } else if (view == callRepeatLL) {
            finish();
        }
    }

    /**
     * System back takes the same route as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        String broadcastKeyValue;
        if (PropertyUtils.isThereAnyPropertyWithGlitchConsoleModuleRight()) {
            broadcastKeyValue = "android.intent.glitch.console";
            Bundle bundle = new Bundle();
            bundle.putBoolean("RESET_SCREEN", true);
            Intent glitchConsoleIntent = new Intent(broadcastKeyValue);
            glitchConsoleIntent.putExtra("COPY_JOB_GLITCH", bundle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(glitchConsoleIntent);
        } else {
            broadcastKeyValue = "OPEN_ACTIVITY_1";
            Intent in = new Intent(broadcastKeyValue);
            LocalBroadcastManager.getInstance(this).sendBroadcast(in);
        }
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        LstGlitchResponse lstGlitchResponse = (LstGlitchResponse) listView.getItemAtPosition(position);
        // A tap is ignored when the glitch's property does not allow the glitch console.
        if (!hasGlitchConsoleRight(Utils.getNonNullIntegerString(lstGlitchResponse.getPropertyId())))
            return;
        Intent glitchDetailsIntent = new Intent(this, GlitchDetailsActivity.class);
        glitchDetailsIntent.putExtra("GLITCH_NUMBER", lstGlitchResponse.getCode());
        GlitchConsoleDataResponse finalResponse = new GlitchConsoleDataResponse();
        // Finds the raw glitch whose id, as text, equals the row code, ignoring case; for example
        // code "57" matches glitch id 57. The last match wins, and with no match an empty response
        // is sent.
        for (GlitchConsoleDataResponse glitchConsoleDataResponse : glitchConsoleDataResponses) {
            if (Utils.getNonNullString(lstGlitchResponse.getCode()).equalsIgnoreCase(Utils.convertIntToString(glitchConsoleDataResponse.getGlitchId())))
                finalResponse = glitchConsoleDataResponse;
        }
        glitchDetailsIntent.putExtra("GLITCH_DETAILS_INTENT_V2",
                GlitchModelWrapper.convertGlitchResponseFromKSV5toGlitcheSingular(finalResponse));
        startActivity(glitchDetailsIntent);
    }

    /**
     * Returns whether the property allows the GLITCH_CONSOLE module; if the lookup throws, the
     * exception is printed and the tap is allowed.
     */
    private boolean hasGlitchConsoleRight(String pId) {
        try {
            return Utils.isModuleRightAllowedForProperty("GLITCH_CONSOLE", PropertyUtils.getPropertyModelFromPropertyId(Utils.getNonNullString(pId)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() so no broadcast reaches a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(jobsReceiver);
        super.onDestroy();
    }
}
