/*
 * Hosts a PropertyFragment for picking several properties and, on confirm, saves the picked
 * property IDs as a preference set under a key chosen by the caller. The caller key from the
 * intent goes to the fragment as an argument and also decides the toolbar colour and which
 * preference is written. The back control returns RESULT_CANCELED without saving anything, and the
 * check control saves and returns RESULT_OK.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.fragment.PropertyFragment;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;

import java.util.List;

public class MultiplePropertySelectionActivity extends BaseActivity {
    /**
     * Static, so one value is shared by all instances of this activity and stays after it
     * finishes; each initUI overwrites it before it is used.
     */
    private static String CALLER_FROM = "";
    private PropertyFragment propertyFragment;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_multiple_prop_selection);
        CALLER_FROM = getIntent().getStringExtra("key_from");
        setToolBar();
        Bundle bundle = new Bundle();
        bundle.putString("key_from", CALLER_FROM);
        propertyFragment = new PropertyFragment();
        propertyFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_multi_prop, propertyFragment);
        // commitAllowingStateLoss lets the transaction proceed even after the activity's state has
        // been saved, with the risk that the fragment change is not restored.
        transaction.commitAllowingStateLoss();
    }

    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_multiple_prop);
        // The call theme colour is the default, and only the glitch console caller gets its own.
        // The chosen colour goes to the toolbar, the status bar and the recent-apps entry.
        @ColorInt int theme_color = Utils.getKCColor(R.color.call_theme_color);
        if (CALLER_FROM.equalsIgnoreCase("caller_glitch_console")) {
            theme_color = Utils.getKCColor(R.color.glitch_theme_color);
        }
        toolbar.setBackgroundColor(theme_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(theme_color);
            // The task description sets the label, icon and colour of this screen's entry in the
            // recent apps list.
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(
                    getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), theme_color);
            setTaskDescription(taskDescription);
        }
        toolbar.findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.iv_Right).setVisibility(View.VISIBLE);
        ((ImageView) toolbar.findViewById(R.id.iv_left)).setImageResource(R.drawable.back);
        ((ImageView) toolbar.findViewById(R.id.iv_Right)).setImageResource(R.drawable.check_white);

        TextView tvCenter = toolbar.findViewById(R.id.tvCenter);
        tvCenter.setText(Constant.LabelMap.get("TITLE_PROPERTIES"));

        RelativeLayout rlLeft = toolbar.findViewById(R.id.rlLeft);
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        RelativeLayout rlRight = toolbar.findViewById(R.id.rlRight);
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the fragment when the check is tapped, so it reflects the current
                // selection.
                List<String> propertyID = propertyFragment.getSelectedPropertyList();
                // Each known caller writes its own preference key. An unrecognised caller saves
                // nothing but still returns RESULT_OK.
                if (CALLER_FROM.equalsIgnoreCase("caller_job_console")) {
                    AppPreference.getInstance().setPreferenceSet("key_sel_props_job_console", Utils.convertListToSet(propertyID));
                } else if (CALLER_FROM.equalsIgnoreCase("caller_my_job_console")) {
                    AppPreference.getInstance().setPreferenceSet("key_sel_props_my_job_console", Utils.convertListToSet(propertyID));
                } else if (CALLER_FROM.equalsIgnoreCase("caller_glitch_console")) {
                    AppPreference.getInstance().setPreferenceSet("key_sel_props_glitch_console", Utils.convertListToSet(propertyID));
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
