/*
 * Shows a fixed department summary screen: once the app-wide settings, user and property are
 * confirmed loaded, it colours the status bar and toolbar, makes the toolbar back button close the
 * screen, draws a three-slice pie chart and appends one text row per category summary. All chart
 * and list data is hard-coded inside onCreate, and nothing is read from the intent.
 */
package com.evnodex.android.inneractivity;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.general.Constant;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guard: if the shared settings, user detail or current property is missing, the screen
        // closes at once and no layout is inflated.
        if (EvnoDexApplication.mGeneralSettingsModel == null ||
                EvnoDexApplication.mGeneralSettingsModel.getUserDetail() == null ||
                EvnoDexApplication.mGeneralSettingsModel.getCurrentProperty() == null) {
            finish();
        } else {
            setContentView(R.layout.activity_department_details);

            // Status bar colour and task description need API 21 or later, so older devices keep
            // the default system bar look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(R.color.brownLightPrimary));
                // The recent-apps entry uses the app label, the app icon and the same brown colour
                // as the toolbar.
                ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(getString(getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.brownLightPrimary));
                setTaskDescription(td);
            }


            Toolbar toolbar = findViewById(R.id.toolbar_nextMyJob);
            TextView selectedCount;
            LinearLayout backBtnLL;
            toolbar.setBackgroundColor(getResources().getColor(R.color.brownLightPrimary));
            backBtnLL = toolbar.findViewById(R.id.backBtnLL);
            selectedCount = toolbar.findViewById(R.id.selectedCount);
            ImageView img_close = findViewById(R.id.close_img);
            img_close.setImageResource(R.drawable.back);
            // The back area in the toolbar just closes this screen; no result is returned.
            backBtnLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            selectedCount.setText(Constant.LabelMap.get("lbl_department_detail"));
            selectedCount.setVisibility(View.VISIBLE);

            PieChart pieChart =  findViewById(R.id.pieChart);
            // Each Entry takes a value and an x-index. The index ties the value to the label at
            // the same position in labels, so 75 pairs with "+", 15 with "+/-" and 10 with "-".
            // The three values add up to 100, so each slice's share equals its value.
            List<Entry> entries = new ArrayList<>();
            entries.add(new Entry(75f,0));
            entries.add(new Entry(15f, 1));
            entries.add(new Entry(10f, 2));
            PieDataSet pieDataSet = new PieDataSet(entries, "#References");
            // Colours are applied in entry order: green for the 75 slice, orange for 15 and red
            // for 10.
            pieDataSet.setColors(new int[]{Color.parseColor("#3B9F25"), Color.parseColor("#FF8000"), Color.parseColor("#FF0000")});
            List<String> labels = new ArrayList<>();
            labels.add("+");
            labels.add("+/-");
            labels.add("-");
            PieData pieData = new PieData(labels,pieDataSet);
            pieData.setValueTextSize(15f);
            // An empty description stops the chart from drawing its default description text. The
            // legend is turned off below, so the slice labels are the only key.
            pieChart.setDescription("");
            pieChart.setData(pieData);
            pieChart.getLegend().setEnabled(false);


            LinearLayout tv_call = findViewById(R.id.tv_call);
            // Each string is one category: a heading line followed by its reference counts, where
            // the total is the sum of the three counts (for example 3 + 1 + 4 = 8 for food and
            // beverages).
            List<String> itemList = new ArrayList<>();
            itemList.add("Appearance/ Condition/ Décor\n" +
                    "Positive References: 2\n" +
                    "Negative References: 0\n" +
                    "Neutral References: 1\n" +
                    "Total References: 3");
            itemList.add("Food and  Beverages\n" +
                    "Positive References: 3\n" +
                    "Negative References: 1\n" +
                    "Neutral References: 4\n" +
                    "Total References: 8");
            itemList.add("Service\n" +
                    "Positive References: 2\n" +
                    "Negative References: 0\n" +
                    "Neutral References: 0\n" +
                    "Total References: 2");
            itemList.add("Staff/ Behaviour\n" +
                    "Positive References: 1\n" +
                    "Negative References: 1\n" +
                    "Neutral References: 0\n" +
                    "Total References: 2");

            // One padded TextView per item is appended to the container in list order, so the rows
            // appear in the order they were added above.
            for (int i = 0; i < itemList.size(); i++) {
                TextView scxTextView = new TextView(this);
                scxTextView.setPadding(10,10,10, 10);
                scxTextView.setText(itemList.get(i));
                tv_call.addView(scxTextView);
            }

        }


    }
}
