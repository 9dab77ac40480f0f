/*
 * Fills a review dashboard screen with fixed sample figures: four score cards, a three-slice pie
 * chart of review polarity, a horizontal list of department names and a column of sentiment
 * phrases sized by polarity. onCreateView builds the whole view in one pass and first calls
 * setToolbar, which restyles the host activity's shared toolbar, status bar and recents entry for
 * this tab. The host must be a HomeActivity, because the toolbar is fetched through that cast and
 * any other host throws a ClassCastException.
 */
package com.evnodex.android.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.DepartmentAdapter;
import com.evnodex.android.general.Constant;
import com.evnodex.android.model.SentimentsModel;

import java.util.ArrayList;
import java.util.List;

public class DashboardTabFragment extends Fragment {
        /**
         * Kept from setToolbar so the notification badge view stays reachable after the toolbar is
         * restyled.
         */
        private TextView txtBadgeCount;

        @SuppressLint("ResourceType")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view=inflater.inflate(R.layout.fragment_tab_dashboard, container, false);
            // The toolbar belongs to the activity, not to this layout, so it is styled before any
            // card is filled.
            HomeActivity activity=(HomeActivity)getActivity();

            setToolbar(activity.getToolbar());


            //Setting Total reviews
            ((TextView)(view.findViewById(R.id.totalReviews).findViewById(R.id.scoreText))).setText("596");
            ((TextView)(view.findViewById(R.id.totalReviews).findViewById(R.id.textView))).setText("(New Reviews)");
            ((TextView)(view.findViewById(R.id.totalReviews).findViewById(R.id.trendTV))).setText("Down by 25 reviews");

            //Setting pending reviews
            ((TextView)(view.findViewById(R.id.pendingReviews).findViewById(R.id.scoreText))).setText("78");
            ((TextView)(view.findViewById(R.id.pendingReviews).findViewById(R.id.textView))).setText("(Response Pending)");
            // The pending card has no trend line, so its trend view is removed from layout rather
            // than left empty.
            view.findViewById(R.id.pendingReviews).findViewById(R.id.trendTV).setVisibility(View.GONE);

            //Setting comp score
            ((TextView)(view.findViewById(R.id.compScore).findViewById(R.id.scoreText))).setText("1");
            ((TextView)(view.findViewById(R.id.compScore).findViewById(R.id.textView))).setText("(Competition Score)");
            ((TextView)(view.findViewById(R.id.compScore).findViewById(R.id.trendTV))).setText("Up by 2 places");

            //Setting rating score
            ((TextView)(view.findViewById(R.id.ratingScore).findViewById(R.id.scoreText))).setText("78.95");
            ((TextView)(view.findViewById(R.id.ratingScore).findViewById(R.id.textView))).setText("(TripAdvisor Score)");
            ((TextView)(view.findViewById(R.id.ratingScore).findViewById(R.id.trendTV))).setText("Down by 1.45 points");



            //Piechart
            PieChart pieChart = (PieChart) view.findViewById(R.id.pieChart);
            // Each Entry's second argument is its slice index, which pairs it with the colour and
            // label at the same position below; the three values 55, 25 and 20 sum to 100.
            List<Entry> entries = new ArrayList<>();
            entries.add(new Entry(55f, 0));
            entries.add(new Entry(25f, 1));
            entries.add(new Entry(20f, 2));
            PieDataSet dataset = new PieDataSet(entries, "#Reviews");
        // Index 0 is green for positive, 1 orange for mixed and 2 red for negative, matching the
        // entry and label order.
        int[] colors = new int[3];
        colors[0] = Color.parseColor("#3B9F25");
        colors[1] = Color.parseColor("#FF8000");
        colors[2] = Color.parseColor("#FF0000");
        dataset.setColors(colors);
        List<String> labels = new ArrayList<String>();
        labels.add("+");
        labels.add("+/-");
        labels.add("-");

        // The labels list and dataset must have matching lengths, since slice i takes
        // labels.get(i).
        PieData data = new PieData(labels, dataset);
            data.setValueTextSize(15f);
            // An empty description hides the chart's default description text; the legend is also
            // turned off because the colours are the only key.
            pieChart.setDescription("");
            pieChart.setData(data);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);


            RecyclerView departmentRecycler = (RecyclerView) view.findViewById(R.id.departmentRecycler);
            // The adapter's item count does not change the recycler's own size, so fixed size lets
            // it skip relayout of the container.
            departmentRecycler.setHasFixedSize(true);
            LinearLayoutManager rLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
            departmentRecycler.setLayoutManager(rLayoutManager);
            List<String> List = new ArrayList<>();
            List.add("Banquets");
            List.add("Concierge");
            List.add("General");
            List.add("Recreation");
            List.add("Room");
            List.add("Security");
            List.add("Transportation");
            List.add("Travel");
            List.add("Housekeeping");
            List.add("Safety");
            List.add("Restaurant");
            List.add("Maintenance");
            List.add("Gym");
            List.add("Front Office");
            List.add("Spa");
            List.add("Business Centre");
            List.add("Bar");

            DepartmentAdapter departmentAdapter = new DepartmentAdapter(getActivity(), List);
            departmentRecycler.setAdapter(departmentAdapter);


            //Linearlayout of sentiments
            List<SentimentsModel> sentimentsModels = new ArrayList<>();
            // Polarity runs from -3 to 4 across the eight samples, giving both red and green rows.
            for (int i = 0; i < 8; i++) {
                SentimentsModel sentimentsModel = new SentimentsModel();
                sentimentsModel.setSentiment("HouseKeeping Incompetent(" + (i+1) + ")");
                sentimentsModel.setPolarity(i-3);
                sentimentsModels.add(sentimentsModel);
            }

            LinearLayout sentimentsLL = (LinearLayout)view.findViewById(R.id.sentimentsLL);

            for (SentimentsModel sentimentsModel:sentimentsModels){
                TextView tv = new TextView(getActivity());
                tv.setGravity(Gravity.CENTER_HORIZONTAL);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setText(sentimentsModel.getSentiment());

                // Text grows with distance from neutral on either side: polarity -3 gives red at
                // 16 - (-3) = 19sp, 0 gives red at 16sp, 1 gives green at 16sp and 4 gives green
                // at 19sp.
                if (sentimentsModel.getPolarity()<1){
                    tv.setTextColor(Color.RED);
                    tv.setTextSize(16-sentimentsModel.getPolarity());
                }
                else{
                    tv.setTextColor(Color.GREEN);
                    tv.setTextSize(15+sentimentsModel.getPolarity());
                }
                // Rows are added in list order, so the most negative sentiment appears first.
                sentimentsLL.addView(tv);
            }
            return view;
        }



    @SuppressLint("ResourceAsColor")
    private void setToolbar(Toolbar toolbar) {

            // The toolbar is shared with other tabs, so this tab sets its own colours and title
            // each time its view is created.
            toolbar.setBackgroundColor(getResources().getColor(R.color.brownLightPrimary));
            // setStatusBarColor and setTaskDescription exist only from Lollipop on, and the status
            // bar colour shows only once the window draws system bar backgrounds.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.brownPrimary));
                // The task description sets the label, icon and colour used for this app in the
                // recent-tasks list.
                ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                        BitmapFactory.decodeResource(getResources(),
                                R.drawable.app_icon),
                        getResources().getColor(R.color.brownPrimary));
                getActivity().setTaskDescription(taskDescription);
            }

            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_REVIEWS"));
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
            txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
            // The badge text gets the same colour as the toolbar background.
            txtBadgeCount.setTextColor(getResources().getColor(R.color.brownLightPrimary));

            toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
            android.graphics.Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);

            // The right-side image and search view are hidden because this tab uses neither.
            toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
            toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
        }

}
