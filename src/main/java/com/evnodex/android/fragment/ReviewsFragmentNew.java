/*
 * Hosts three tabs, dashboard, reviews and competitor, over a NonSwipeableViewPager whose pages
 * come from ReviewsPagerAdapter. Each tab uses a custom view inflated from reviews_bottom_tabs.
 * The selected tab is restyled with teal text on white, and the other tabs go back to white text
 * on teal. The tabs and the pager are linked both ways: a page-change listener moves the tab
 * highlight, and tab selection sets the pager item. Swiping is blocked, so tab taps are the way to
 * change pages.
 */
package com.evnodex.android.fragment;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.R;
import com.evnodex.android.adapter.ReviewsPagerAdapter;
import com.evnodex.android.customwidget.NonSwipeableViewPager;
import com.evnodex.android.general.Constant;

public class ReviewsFragmentNew extends Fragment {
    private TextView txtBadgeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_reviews_new, container, false);
        final NonSwipeableViewPager viewPager = (NonSwipeableViewPager) view.findViewById(R.id.pager);

        setToolbar(((HomeActivity) getActivity()).getToolbar());


        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        // Tab order fixes the positions 0, 1 and 2 that setSelectedCustomView,
        // setUnselectedCustomView and the pager adapter rely on.
        addCustomView(tabLayout, Constant.LabelMap.get("lbl_dashboard"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        addCustomView(tabLayout, Constant.LabelMap.get("NAV_REVIEWS"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        addCustomView(tabLayout, Constant.LabelMap.get("lbl_competitor"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));

        // Consuming every touch stops the pager from reacting to drags, on top of
        // setPagingEnabled(false) below.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
// Return true: disable event
                return true;
            }
        });

        // The page count passed is the tab count, three here, so every tab has a page.
        viewPager.setAdapter(new ReviewsPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        // This tab is selected before the selection listener is attached, so its selected style
        // has to be applied by hand.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        tabAt.select();
        setSelectedCustomView(tabAt);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);
        viewPager.setPagingEnabled(false);
        // Keeps one page on each side of the current page alive, so a neighbouring page is not
        // rebuilt when its tab is reselected.
        viewPager.setOffscreenPageLimit(1);
        // Unselected restyling of the old tab and selected restyling of the new tab happen
        // together here, which keeps exactly one tab highlighted.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                setSelectedCustomView(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setUnselectedCustomView(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setSelectedCustomView(tab);
            }
        });


        return view;
    }

    /**
     * Same toolbar setup pattern as the plain reviews screen, but in brown colours, and the search
     * view is hidden here rather than on resume.
     */
    private void setToolbar(final Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.brownLightPrimary));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.brownPrimary));
            String title = getString(getActivity().getApplicationInfo().labelRes);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            int color = getResources().getColor(R.color.brownPrimary);

            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(title, icon, color);
            getActivity().setTaskDescription(taskDescription);
        }

        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(Constant.LabelMap.get("NAV_REVIEWS"));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setTextSize(17);

        txtBadgeCount = toolbar.findViewById(R.id.txt_notification_count);
        // The badge text is set to the toolbar background colour.
        txtBadgeCount.setTextColor(getResources().getColor(R.color.brownLightPrimary));

        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);

        toolbar.findViewById(R.id.imageViewRight1).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbarSearchView).setVisibility(View.GONE);

    }


    /**
     * Changes the existing custom view in place, so it works only for tabs created by
     * addCustomView; a tab without a custom view would fail on the first lookup.
     */
    private void setCustomView(TabLayout.Tab tab, String text, int drawable, int txtcolor, int linearcolor) {
        View view = tab.getCustomView();
        view.findViewById(R.id.image).setBackgroundResource(drawable);
        view.findViewById(R.id.glitch_parent).setBackgroundColor(linearcolor);
        ((TextView) view.findViewById(R.id.textView)).setText(text);
        ((TextView) view.findViewById(R.id.textView)).setTextColor(txtcolor);
    }

    private void addCustomView(TabLayout tabLayout, String text, int drawable, int txtcolor, int linearcolor) {
        // Inflated with no parent because TabLayout attaches the view when the tab is added.
        View view = getActivity().getLayoutInflater().inflate(R.layout.reviews_bottom_tabs, null);
        view.findViewById(R.id.image).setBackgroundResource(drawable);
        view.findViewById(R.id.glitch_parent).setBackgroundColor(linearcolor);
        ((TextView) view.findViewById(R.id.textView)).setText(text);
        ((TextView) view.findViewById(R.id.textView)).setTextColor(txtcolor);

        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    /**
     * Positions above 2 match no branch and keep their current look.
     */
    private void setSelectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0)
            setCustomView(tab, Constant.LabelMap.get("lbl_dashboard"), R.drawable.reviews_dashboard_selected, Color.parseColor("#1B738B"), Color.parseColor("#FFFFFF"));
        else if (tab.getPosition() == 1)
            setCustomView(tab, Constant.LabelMap.get("NAV_REVIEWS"), R.drawable.glitch_menu_open_selected, Color.parseColor("#1B738B"), Color.parseColor("#FFFFFF"));
        else if (tab.getPosition() == 2)
            setCustomView(tab, Constant.LabelMap.get("lbl_competitor"), R.drawable.glitch_menu_close_selected, Color.parseColor("#1B738B"), Color.parseColor("#FFFFFF"));
    }

    /**
     * Mirrors addCustomView's arguments, so an unselected tab looks exactly as it did when first
     * added.
     */
    private void setUnselectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0)
            setCustomView(tab, Constant.LabelMap.get("lbl_dashboard"), R.drawable.my_jobs_menu_all, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        else if (tab.getPosition() == 1)
            setCustomView(tab, Constant.LabelMap.get("NAV_REVIEWS"), R.drawable.my_jobs_menu_open, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        else if (tab.getPosition() == 2)
            setCustomView(tab, Constant.LabelMap.get("lbl_competitor"), R.drawable.my_jobs_menu_close, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
    }

}
