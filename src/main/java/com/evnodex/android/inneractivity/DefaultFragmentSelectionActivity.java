/*
 * Hosts the default property selection fragment under a coloured toolbar whose left control closes
 * the screen. initUI sets the layout, styles the toolbar, then places the fragment in the frame.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnodex.android.BaseActivity;
import com.evnodex.android.R;
import com.evnodex.android.fragment.DefaultPropertySelectionFragment;
import com.evnodex.android.general.Constant;
import com.evnodex.android.general.Utils;

public class DefaultFragmentSelectionActivity extends BaseActivity{

    @Override
    public void initUI() {
        setContentView(R.layout.activity_multiple_prop_selection);
        setToolBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        DefaultPropertySelectionFragment f = new DefaultPropertySelectionFragment();
        ft.replace(R.id.frame_multi_prop, f);
        // The commit goes through even if state was already saved, at the cost that this replace
        // may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_multiple_prop);
        // One colour drives the toolbar, the status bar and the Recents entry.
        int color = Utils.getKCColor(R.color.color_1B738B);
        toolbar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
            ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), color);
            setTaskDescription(td);
        }
        toolbar.findViewById(R.id.iv_left).setVisibility(View.VISIBLE);
        // The right icon is made visible, but its container rlRight is hidden at the end, so only
        // the left back control can be used.
        toolbar.findViewById(R.id.iv_Right).setVisibility(View.VISIBLE);

        ((ImageView) toolbar.findViewById(R.id.iv_left)).setImageResource(R.drawable.back);
        ((ImageView) toolbar.findViewById(R.id.iv_Right)).setImageResource(R.drawable.check_white);
        ((TextView) toolbar.findViewById(R.id.tvCenter)).setText(Constant.LabelMap.get("TITLE_PROPERTIES"));

        ((RelativeLayout) toolbar.findViewById(R.id.rlLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting a result.
                finish();
            }
        });
        ((RelativeLayout) toolbar.findViewById(R.id.rlRight)).setVisibility(View.GONE);

    }
}
