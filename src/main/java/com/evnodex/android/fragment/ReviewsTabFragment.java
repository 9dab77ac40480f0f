/*
 * Shows a list of reviews that the user can filter and sort, and keeps both choices across visits
 * through AppPreference. onCreateView builds a fixed list of twelve reviews, reads the saved sort
 * index and saved filters, then calls applyFilter. applyFilter copies every review that passes all
 * filters into shownReviews and hands off to setSortingType, which orders that list and notifies
 * the adapter. The sort dialog and the filter screen, opened by tapping the two bars, feed new
 * choices back through that same path. The adapter was built on shownReviews, so every change is
 * made to that list in place.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ReviewsAdapterNew;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.ReviewFiltersActivity;
import com.evnodex.android.model.FiltersModel;
import com.evnodex.android.model.ReviewsModelNew;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewsTabFragment extends Fragment implements View.OnClickListener {
    private TextView sortJobs;
    private TextView refineJobs;
    private RelativeLayout sortJobsLL;
    private RelativeLayout refineJobsLL;
    /**
     * Index of the chosen row in the sort dialog, or -1 when none is chosen. Divided by 2 it picks
     * the key by dialog label (0 location, 1 polarity, 2 rating, 3 updated date), and its parity
     * gives the direction: even is ascending, odd is descending. For example, 5 means rating,
     * descending.
     */
    private int selectedType = 0;
    private ImageView sortImage,refineImage;
    /**
     * reviewsModelNewList holds every review and is only read after onCreateView fills it.
     * shownReviews is the subset the adapter draws, so it is cleared and refilled rather than
     * replaced; assigning a new list would leave the adapter showing the old one.
     */
    private List<ReviewsModelNew> reviewsModelNewList, shownReviews = new ArrayList<>();
    /**
     * Maps a filter name such as RAT_F to the values it lets through. A name with no entry puts no
     * limit on reviews, so an empty map shows every review.
     */
    private Map<String, List<String>> appliedFilters = new HashMap<>();
    private ReviewsAdapterNew reviewsAdapter;

    private TextView txtBadgeCount;

    /**
     * on create view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_reviews, container, false);
        sortJobs = (TextView) view.findViewById(R.id.sortJobs);
        refineJobs = (TextView) view.findViewById(R.id.refineJobs);
        sortImage = (ImageView) view.findViewById(R.id.sortImage);
        refineImage = (ImageView) view.findViewById(R.id.refineImage);
        sortJobs.setText(Constant.LabelMap.get("SORT"));
        refineJobs.setText(Constant.LabelMap.get("PROPERTY"));

        sortJobsLL = (RelativeLayout) view.findViewById(R.id.sortJobsLL);
        refineJobsLL = (RelativeLayout) view.findViewById(R.id.refineJobsLL);
        sortJobsLL.setOnClickListener(this);
        refineJobsLL.setOnClickListener(this);

        setToolbar(((HomeActivity) getActivity()).getToolbar());

        RecyclerView recyclerView=(RecyclerView)view.findViewById(R.id.reviewRecycler);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // The twelve reviews are built here in code, in the order the list keeps when the sort
        // code does not reorder it.
        reviewsModelNewList=new ArrayList<>();
        ReviewsModelNew reviewsModelNew1=new ReviewsModelNew("Superb",4.0f,"Booking",false,"Y",false,false,"Food Is very tasty. I will recommend to stay in hotel if you want to stay near to Airport and for great service");
        reviewsModelNewList.add(reviewsModelNew1);
        ReviewsModelNew reviewsModelNew2=new ReviewsModelNew("Great airport stopover",5.0f,"Zomato",false,"Y",false,false,"Na Excellent spa");
        reviewsModelNewList.add(reviewsModelNew2);
        ReviewsModelNew reviewsModelNew3=new ReviewsModelNew("100% Satisfaction Guaranteed",5.0f,"TripAdvisor",false,"Y",false,false,"Excellent Service."+" " +
                "Excellent Location. Near to Airport. with complementary airport pickup and drop."+" " +
                "Excellent Checkin and check out experience."+" " +
                "They provide checkin in Airport pickup cab itself to save your time."+" " +
                "They will make every thing ready prior to your checkout to save your time.");
        reviewsModelNewList.add(reviewsModelNew3);
        ReviewsModelNew reviewsModelNew4=new ReviewsModelNew("Amazing Food",3.0f,"Zomato",false,"Y",false,false,"Food is amazing. Enjoyed the starters and had a good time!!" +
                " Service could be better!!!"+" Ambiance is nice. Main course has limited variety but taste is good..");
        reviewsModelNewList.add(reviewsModelNew4);
        ReviewsModelNew reviewsModelNew5=new ReviewsModelNew("Good location near airport, friendly efficient service, comfortable rooms",5.0f,"TripAdvisor",false,"Y",false,false,"This is a very nice hotel near the airport." +
                " You can arrange with them for a pick up from and drop off to the airport, which is very convenient. The staff are friendly and attentive, and the rooms are very comfortable, clean and quiet. We didn't hear planes at all, and our whole experience was of a very high standard." +
                " The spa is excellent! Very relaxing time here, and perfect to recover from jet lag and escape the craziness of the city.");
        reviewsModelNewList.add(reviewsModelNew5);
        ReviewsModelNew reviewsModelNew6=new ReviewsModelNew("Impeccable service",4.0f,"TripAdvisor",false,"Y",false,false,"From check in till check out ... we experienced very service from all the staff" +
                " The internet speed was very good" +
                " The breakfast was very nice" +
                " Room ... ");
        reviewsModelNewList.add(reviewsModelNew6);
        ReviewsModelNew reviewsModelNew7=new ReviewsModelNew("Exceptional",5.0f,"Zomato",false,"Y",false,false,"Exceptional service");
        reviewsModelNewList.add(reviewsModelNew7);
        ReviewsModelNew reviewsModelNew8=new ReviewsModelNew("Good",5.0f,"Booking",false,"Y",false,false,"Good service");
        reviewsModelNewList.add(reviewsModelNew8);
        ReviewsModelNew reviewsModelNew9=new ReviewsModelNew("Salt and Co",4.0f,"TripAdvisor",false,"Y",false,false,"We had a great stay as the hotel is very near the airport making it convenient. We had dinner at Salt and Company restaurant just blew our mind. The chef was in attendance and helped us with our choices, right from Margaritas to dessert. The room was great but none have great views. Breakfast was also good. All in all a great experience");
        reviewsModelNewList.add(reviewsModelNew9);
        ReviewsModelNew reviewsModelNew10=new ReviewsModelNew("Exceptional",5.0f,"Booking",false,"Y",false,false,"Exceptional service");
        reviewsModelNewList.add(reviewsModelNew10);
        ReviewsModelNew reviewsModelNew11=new ReviewsModelNew("Mainly excellent.",5.0f,"Booking",false,"Y",false,false,"Pool out of action. Written message to other members of group not delivered on arrival as promised. Superb food.");
        reviewsModelNewList.add(reviewsModelNew11);
        ReviewsModelNew reviewsModelNew12=new ReviewsModelNew("Very good",4.0f,"TripAdvisor",false,"Y",false,false,"Furniture not very well maintained.");
        reviewsModelNewList.add(reviewsModelNew12);

        // The adapter shows the reviews left by the saved filters, in the saved sort order.
        shownReviews.addAll(reviewsModelNewList);
        recyclerView.setAdapter(reviewsAdapter = new ReviewsAdapterNew(shownReviews,getActivity()));

        /* set sorting type if sorted frm shared pf*/
        if ((selectedType = AppPreference.getInstance().getPreferenceInt("key_review_is_sorted", -1)) == -1)       // If not sorted frm shared pf
            setUnSelectedTextViewColor(sortJobs);
        else {                                                                                                          // If sorted frm shared pf
            setSelectedTextViewColor(sortJobs);
        }

        /* set filter type if frm shared pf*/
        if (AppPreference.getInstance().getPrefrenceBoolean("key_review_is_refined")) {  // If frm shared pf
            // The saved filters must be loaded into appliedFilters before applyFilter runs below,
            // or the first display would ignore them.
            setSelectedTextViewColor(refineJobs);
            prepareAppliedFiltersMap();
        } else {                                                                                                        // If not frm shared pf
            // Without the saved flag the map is left empty, so applyFilter lets every review
            // through.
            setUnSelectedTextViewColor(refineJobs);
        }
        // Filters and then sorts with the selectedType read above, so it has to come after both
        // preference reads.
        applyFilter();
        return view;
    }

    /**
     * set toolbar
     *
     * @param toolbar
     */
    private void setToolbar(Toolbar toolbar) {
        // Styles the activity's shared toolbar for this screen. From Lollipop on, it also sets a
        // matching status bar and a recents entry built from the app label, icon and color.
        toolbar.setBackgroundColor(getResources().getColor(R.color.brownLightPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, so the flag is added first.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // change the status bar color
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.brownPrimary));
            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                            BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.brownPrimary)
                    );
            getActivity().setTaskDescription(taskDescription);
        }
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_REVIEWS"));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);

        txtBadgeCount.setTextColor(getResources().getColor(R.color.brownLightPrimary));
        // Other screens may have shown the subtitle or search view in this shared toolbar, so both
        // are hidden here.
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);


        // new toolbar
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);
        // The right-hand image slot of the toolbar is reused here as a reload icon.
        ImageView refreshView = ((ImageView) toolbar.findViewById(R.id.imageViewRight1));
        refreshView.setImageResource(R.mipmap.ic_reload);
        refreshView.setVisibility(View.VISIBLE);
        refreshView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });


        // new toolbar ends here
    }

    /**
     * set selected textview icon
     *
     * @param textView
     */
    private void setSelectedTextViewColor(TextView textView) {
        // LightingColorFilter multiplies each RGB channel by mul and then adds add, capped at 255.
        // With both set to the same color, every channel ends at least as bright as that color's
        // channel.
        int mul = Color.parseColor("#1B738B");
        int add = Color.parseColor("#1B738B");

        LightingColorFilter lightingColorFilter = new LightingColorFilter(mul, add);

        // The icon is picked by comparing identity with sortJobs: sortJobs means the sort icon,
        // and any other TextView means the refine icon.
        if (textView == sortJobs) {
            sortImage.setColorFilter(lightingColorFilter);
            sortImage.setImageResource(R.drawable.sort_jobs_active);
        } else {
            refineImage.setColorFilter(lightingColorFilter);
            refineImage.setImageResource(R.drawable.filter_jobs_active);
        }
    }

    /**
     * set unselected textview icon
     *
     * @param textView
     */
    private void setUnSelectedTextViewColor(TextView textView) {
        // Only the drawable differs from setSelectedTextViewColor; the tint is the same in both
        // states.
        int mul = Color.parseColor("#1B738B");
        int add = Color.parseColor("#1B738B");

        LightingColorFilter lightingColorFilter = new LightingColorFilter(mul, add);

        if (textView == sortJobs) {
            sortImage.setColorFilter(lightingColorFilter);
            sortImage.setImageResource(R.drawable.sort_jobs);
        } else {
            refineImage.setColorFilter(lightingColorFilter);
            refineImage.setImageResource(R.drawable.filter_jobs);
        }
    }

    /**
     * show jobs sorting techniques
     */
    private void showJobsSortingTechniques() {
        // Rows come in ascending and descending pairs, so a row's index doubles as the sort code
        // described at selectedType.
        final CharSequence[] items = {
                "▲  " + Constant.LabelMap.get("PH_LOCATION"),
                "▼  " + Constant.LabelMap.get("PH_LOCATION"),
                "▲  " + Constant.LabelMap.get("lbl_polarity"),
                "▼  " + Constant.LabelMap.get("lbl_polarity"),
                "▲  " + Constant.LabelMap.get("lbl_rating"),
                "▼  " + Constant.LabelMap.get("lbl_rating"),
                "▲  " + Constant.LabelMap.get("BTN_UPDATED_DATE_TIME"),
                "▼  " + Constant.LabelMap.get("BTN_UPDATED_DATE_TIME")};

        // A one-element array gives the anonymous listeners a holder they can change, since a
        // captured local must stay effectively final.
        final int[] chosenType = {selectedType};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // selectedType also marks the checked row, and -1 opens the dialog with no row checked.
        builder.setSingleChoiceItems(items, selectedType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // A tap only updates the pending choice. Only OK applies it and saves it, and
                // Cancel discards it.
                chosenType[0] = item;
            }
        });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the current shownReviews is reordered. The set of filtered reviews is
                // unchanged, so applyFilter is not called.
                selectedType = chosenType[0];
                setSortingType(selectedType);
                if (selectedType == -1) setUnSelectedTextViewColor(sortJobs);
                else setSelectedTextViewColor(sortJobs);
                // Saving the index lets onCreateView restore the same order next time.
                AppPreference.getInstance().setPreferenceInt("key_review_is_sorted", selectedType);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * on activity result
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK leaves the icon and filters as they were.
        if (resultCode != Activity.RESULT_OK)
            return;
        // set active icon if filters are applied
        if (data.getBooleanExtra("FILTER_CHECK", false)) {
            setSelectedTextViewColor(refineJobs);

        } else {
            setUnSelectedTextViewColor(refineJobs);
        }

        // The filters are reloaded from preferences whether or not FILTER_CHECK is set, so
        // key_review_filters alone decides which reviews are shown. applyFilter then re-sorts them
        // with the current selectedType.
        prepareAppliedFiltersMap();
        applyFilter();
    }

    /**
     * onclick event handler
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two bars that registered this listener in
        // onCreateView.
        if (v == sortJobsLL) {
            showJobsSortingTechniques();
        } else if (v == refineJobsLL) {
            // Request code 0. onActivityResult does not check it and acts on any OK result.
            startActivityForResult(new Intent(getActivity(), ReviewFiltersActivity.class), 0);
        }
    }


    /**
     * apply selected filters
     */
    private void applyFilter() {
        // shownReviews is emptied and rebuilt from the full list on each call, so filters never
        // compound across calls.
        shownReviews.clear();
        for (ReviewsModelNew review : reviewsModelNewList) {
            // A review must pass all four filters. Each value is first turned into the text a
            // filter stores: the rating is truncated to an int, so 4.0 becomes "4", and each flag
            // becomes "YES" or "NO". With RAT_F holding ["5"], a 4.0 review is dropped, while an
            // absent FAV_F lets reviews through whatever their favorite flag.
            if (isAllowed("RAT_F", (int) review.getRating() + "") && isAllowed("FAV_F", review.isFavorite() ? "YES" : "NO")
                    && isAllowed("NOTES_F", review.isHasNotes() ? "YES" : "NO") && isAllowed("GLIT", review.isHasGlitches() ? "YES" : "NO"))
                shownReviews.add(review);
        }
        // Filtering keeps the full list's order, so the chosen sort has to be applied again
        // afterwards.
        setSortingType(selectedType);
    }

    /**
     * True when no filter is stored under that name. Otherwise it is true only when the stored
     * list contains the value exactly, so "4" does not match "4.0".
     */
    private boolean isAllowed(String filter, String value) {
        return appliedFilters.get(filter) == null || appliedFilters.get(filter).contains(value);
    }

    /**
     * prepare applied filters map for saved filters case
     */
    private void prepareAppliedFiltersMap() {
        // Cleared first so that filters removed from the saved set do not linger.
        appliedFilters.clear();
        // Gson returns null for a null or empty string, which leaves the map empty and lets every
        // review pass.
        FiltersModel[] filtersModels = new Gson().fromJson(AppPreference.getInstance().getPrefrence("key_review_filters"), FiltersModel[].class);
        // A name that appears twice keeps its last values, since put replaces the earlier entry.
        if (filtersModels != null) for (FiltersModel filtersModel : filtersModels) appliedFilters.put(filtersModel.getName(), filtersModel.getValues());
    }

    /**
     * set selected sorting type
     *
     * @param selectedType
     */
    private void setSortingType(final int selectedType) {
        // Only codes 2 to 5 sort: 2 and 3 sort by polarity, and 4 and 5 by rating. Other codes
        // keep shownReviews in its current order, including -1, because -1 / 2 is 0 in Java. The
        // adapter is notified in every case.
        if (selectedType / 2 == 1 || selectedType / 2 == 2) Collections.sort(shownReviews, new Comparator<ReviewsModelNew>() {
            @Override
            public int compare(ReviewsModelNew r1, ReviewsModelNew r2) {
                // For code 5, 5 / 2 = 2 selects rating, and 5 % 2 = 1 negates the result, so 5.0
                // reviews come before 3.0. Collections.sort is stable, so equal values keep their
                // filtered order.
                int order = selectedType / 2 == 1 ? r1.getPolarity().compareTo(r2.getPolarity()) : Float.compare(r1.getRating(), r2.getRating());
                return selectedType % 2 == 0 ? order : -order;
            }
        });
        reviewsAdapter.notifyDataSetChanged();
    }

}
