/*
 * Opens a review detail screen after the same session check used elsewhere: the screen closes at
 * once when settings, user or current property are missing. It themes the status bar, recents card
 * and toolbar brown and shows a back arrow that only finishes the activity. Two containers are
 * then filled at creation with fixed text lines built as TextViews: four category ratings and five
 * topic sentiment labels.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;

import java.util.ArrayList;
import java.util.List;

public class ReviewDetailsActivity extends AppCompatActivity {

    // ******************************************************************************************************************************************************************************
    // 																						LIFE CYCLE METHODS
    // ******************************************************************************************************************************************************************************


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish() keeps setContentView and the view lookups from running
        // without session data.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null
                || EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_review_details);
        // These window colour calls need Lollipop, so older devices keep their default colours.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.brownLightPrimary));
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon),
                    getResources().getColor(R.color.brownLightPrimary));
            setTaskDescription(taskDescription);
        }

        Toolbar toolbar_ = (Toolbar) findViewById(R.id.toolbar_nextMyJob);
        toolbar_.setBackgroundColor(getResources().getColor(R.color.brownLightPrimary));

        LinearLayout backBtnLL = (LinearLayout) toolbar_.findViewById(R.id.backBtnLL);
        ImageView close_img = (ImageView) findViewById(R.id.close_img);
        // The close image is swapped for a back arrow, and its container only calls finish().
        close_img.setImageResource(R.drawable.back);
        backBtnLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_close = (TextView) toolbar_.findViewById(R.id.selectedCount);
        tv_close.setText(Constant.LabelMap.get("lbl_review_detail"));
        tv_close.setVisibility(View.VISIBLE);
        // Each rating string becomes its own padded TextView, appended in list order to this
        // container.
        LinearLayout tv_call = (LinearLayout) findViewById(R.id.tv_call);
        //dynamically create text and add it into layout
        List<String> iterate = new ArrayList<>();
        iterate.add("Sleep Quality (5/5)");
        iterate.add("Rooms (4/5)");
        iterate.add("Service (5/5)");
        iterate.add("Cleanliness (5/5)");
        for (int i = 0; i < iterate.size(); i++) {
            TextView tv = new TextView(this);
            tv.setPadding(10,10,10,10);
            tv.setText(iterate.get(i));
            tv_call.addView(tv);
        }
        LinearLayout tv_gsr = (LinearLayout) findViewById(R.id.tv_gsr);
        //dynamically create text and add it into layout
        List<String> iterategsr = new ArrayList<>();
        // The topic lines use the same pattern as the ratings: one padded TextView per string,
        // added in order to the second container.
        iterategsr.add("General_Location_Railway Station (neutral)");
        iterategsr.add("General_Outlook (neutral)");
        iterategsr.add("General_Experience_Stay (positive)");
        iterategsr.add("General_Food (neutral)");
        iterategsr.add("General_Staff (neutral)");
        for (int i = 0; i < iterategsr.size(); i++) {
            TextView tv = new TextView(this);
            tv.setPadding(10,10,10,10);
            tv.setText(iterategsr.get(i));
            tv_gsr.addView(tv);
        }

    }

}
