/*
 * Hosts a two-page rooms screen, with a summary page and a room list page, in a pager that changes
 * page only through its tabs, and sets up the shared HomeActivity toolbar for it. The current page
 * index lives in HomeActivity.RoomCP. onCreateView reads it to pick the starting tab, the tab
 * listener updates it, and setTitleAndSearchView uses it to set the title and to show the search
 * view only on the list page. The chosen property is kept in the key_sel_prop_rooms preference. It
 * is settled on entry and changed through a selector activity, and after a change the visible page
 * is told to reload. Text typed into the toolbar search is passed to every RoomListTabFragment
 * among this fragment's children.
 */
package com.evnodex.android.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.evnodex.android.HomeActivity;
import com.evnodex.android.EvnoDexApplication;
import com.evnodex.android.R;
import com.evnodex.android.adapter.RoomPagerAdapter;
import com.evnodex.android.customwidget.NonSwipeableViewPager;
import com.evnodex.android.general.AppPreference;
import com.evnodex.android.general.Constant;
import com.evnodex.android.inneractivity.SinglePropertySelectorActivity;
import com.evnodex.android.model.PropertyModel;
import com.evnodex.android.utilities.PropertyUtils;

import java.util.List;

public class RoomFragment extends Fragment implements View.OnClickListener {
    private RoomPagerAdapter adapter;
    private NonSwipeableViewPager viewPager;
    private LinearLayout ll_property;
    private TextView propertyTextView;
    private View propertyView;
    /**
     * Request code that onActivityResult matches to recognize the property selector's reply.
     */
    private final static int PROPERTY_REQ = 123;
    /**
     * Both point into the activity's toolbar and are filled by setToolbar.
     */
    private TextView txtBadgeCount, tvTitle;
    /**
     * Static so collapseSearchBar can be called without an instance. It points at the activity
     * toolbar's view and is null until setToolbar runs and again after onDestroyView.
     */
    public static SearchView toolbarSearchView;

    /**
     * on create view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room, container, false);
        // setToolbar runs first because it fills tvTitle and toolbarSearchView, which
        // setTitleAndSearchView uses further down.
        setToolbar(((HomeActivity) getActivity()).getToolbar());
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);


        // Both tabs are added before the pager adapter is built, because the adapter takes
        // tabLayout.getTabCount() as its page count, here 2.
        addCustomView(tabLayout, Constant.LabelMap.get("TITLE_SUMMARY"), R.drawable.room_summary_unselected, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        addCustomView(tabLayout, Constant.LabelMap.get("NAV_ROOMS"), R.drawable.room_list_unselected, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        ll_property = (view.findViewById(R.id.LL_Property));
        ll_property.setOnClickListener(this);
        propertyView = view.findViewById(R.id.include_prop);

        // hide property selector when there is only one property
        if (EvnoDexApplication.mGeneralSettingsModel.getProperties().size() <= 1) {
            propertyView.setVisibility(View.GONE);
        }
        propertyTextView = (TextView) view.findViewById(R.id.propertyTextView);

        // Must run before setPropertyTextView, which shows the property whose id this step leaves
        // in key_sel_prop_rooms.
        setDefaultLandingPropertyForRooms();
        setPropertyTextView();
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.pager);
        // Together with setPagingEnabled(false) below, this makes a tab tap the only way to change
        // page.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // consume touches so the pager cannot be swiped
                return true;
            }
        });
        adapter = new RoomPagerAdapter(getChildFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // RoomCP is kept on HomeActivity, so coming back to this screen reopens the last tab. It
        // must be 0 or 1, since getTabAt returns null outside the tab range.
        TabLayout.Tab tab = tabLayout.getTabAt(HomeActivity.RoomCP);
        tab.select();

        // The tab is selected here before the listener is attached below, so its selected look has
        // to be applied by hand.
        setSelectedCustomView(tab);

        // Keeps the tab indicator in step when the pager's page is changed in code.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(HomeActivity.RoomCP);
        viewPager.setPagingEnabled(false);

        // With only two pages, a limit of 1 keeps both page fragments alive, so switching tabs
        // does not rebuild the other page.
        viewPager.setOffscreenPageLimit(1);

        setTitleAndSearchView();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored before setTitleAndSearchView runs, because that method reads RoomCP to
                // choose the title and the search visibility.
                HomeActivity.RoomCP = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition());

                setSelectedCustomView(tab);
                setTitleAndSearchView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the lighter background that addCustomView gave the tab at first.
                setUnselectedCustomView(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setSelectedCustomView(tab);
            }
        });
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * set default landing property
     */
    private void setDefaultLandingPropertyForRooms() {
        // The user's default property wins whenever it is licensed for rooms. Otherwise a saved
        // choice is kept, and only when none is saved is the first property with the rooms module
        // taken. If that list is empty, nothing is saved.
        if (PropertyUtils.isDefaultPropertyPresentInRoomsLicencedProperties()) {      // If default property ID is present in user licensed property IDs
            AppPreference.getInstance().setPrefrence("key_sel_prop_rooms", AppPreference.getInstance().getPrefrence("key_default_selected_property"));
        } else if (TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))) { // If property is neither saved nor default value for this user
            for (PropertyModel propertyModel : PropertyUtils.getPropertiesWithRoomsModule()) {
                AppPreference.getInstance().setPrefrence("key_sel_prop_rooms", "" + propertyModel.getId());
                break;
            }
        }
    }

    /**
     * set property text view - default for this user or first in the property array received
     */
    private void setPropertyTextView() {
        // The saved value is parsed with Integer.parseInt, so it must hold a numeric id. If no
        // property matches, the label keeps its previous text.
        if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms")))
        for (PropertyModel propertyModel : EvnoDexApplication.mGeneralSettingsModel.getProperties()) {
            if (propertyModel.getId() == Integer.parseInt(AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"))) {
                propertyTextView.setText(propertyModel.getCode());  // set property name
                propertyTextView.setTextColor(getResources().getColor(R.color.black));
                break;
            }
        }

        // if user is not shared, hide properties array
        if (!PropertyUtils.isLoggedInUserShared()) {
            propertyView.setVisibility(View.GONE);
        }
    }

    /**
     * set toolbar title and search view visibility for the current tab
     */
    private void setTitleAndSearchView() {
        // Both branches collapse the search bar, so a query does not carry over between tab
        // switches. Any index other than 0 is treated as the list page, where the search view is
        // shown.
        if (HomeActivity.RoomCP == 0) {
            tvTitle.setText(Constant.LabelMap.get("TITLE_SUMMARY"));
            collapseSearchBar();
            toolbarSearchView.setVisibility(View.GONE);
        } else {
            tvTitle.setText(Constant.LabelMap.get("NAV_ROOMS"));
            collapseSearchBar();
            toolbarSearchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static search view outlives this view, so its query is cleared and the static
        // reference is released here. Its listener is left alone: the toolbar is shared, and the
        // screen replacing this one may already have set its own.
        collapseSearchBar();
        toolbarSearchView = null;
    }

    /**
     * set custom view
     */
    private void addCustomView(TabLayout tabLayout,
                               String labelMapKey, int iconUnselected, int textColor, int bgColor) {
        // Each tab starts with the lighter #1B738B background. setSelectedCustomView and
        // setUnselectedCustomView later switch it between #104553 and #1B738B.
        View glitchView = getActivity().getLayoutInflater().inflate(R.layout.glitch_bottom_tabs, null);
        (glitchView.findViewById(R.id.image)).setBackgroundResource(iconUnselected);
        (glitchView.findViewById(R.id.glitch_parent)).setBackgroundColor(bgColor);
        ((TextView) glitchView.findViewById(R.id.textView)).setText(labelMapKey);
        ((TextView) glitchView.findViewById(R.id.textView)).setTextColor(textColor);
        tabLayout.addTab(tabLayout.newTab().setCustomView(glitchView));
    }

    /**
     * set custom view
     */
    private void setCustomView(TabLayout.Tab tab, String labelMapKey, int iconUnselected, int textColor, int bgColor) {
        // Rewrites the view that addCustomView attached, so tab.getCustomView() must not be null.
        View glitchView = tab.getCustomView();
        (glitchView.findViewById(R.id.image)).setBackgroundResource(iconUnselected);
        (glitchView.findViewById(R.id.glitch_parent)).setBackgroundColor(bgColor);
        ((TextView) glitchView.findViewById(R.id.textView)).setText(labelMapKey);
        ((TextView) glitchView.findViewById(R.id.textView)).setTextColor(textColor);
    }

    /*
     *  set Selected CustomView
     *  @param (TabLayout.Tab)
     */
    private void setSelectedCustomView(TabLayout.Tab tab) {
        // Only the background changes between states; the icon, label and white text are rewritten
        // with the same values. Positions other than 0 and 1 are left untouched.
        if (tab.getPosition() == 0) {
            setCustomView(tab, Constant.LabelMap.get("TITLE_SUMMARY"), R.drawable.room_summary_unselected, Color.parseColor("#FFFFFF"), Color.parseColor("#104553"));
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("NAV_ROOMS"), R.drawable.room_list_unselected, Color.parseColor("#FFFFFF"), Color.parseColor("#104553"));
        }
    }

    /*
     * set Unselected CustomView
     * @param (TabLayout.Tab)
     */
    private void setUnselectedCustomView(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {

            setCustomView(tab, Constant.LabelMap.get("TITLE_SUMMARY"), R.drawable.room_summary_unselected, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        } else if (tab.getPosition() == 1) {
            setCustomView(tab, Constant.LabelMap.get("NAV_ROOMS"), R.drawable.room_list_unselected, Color.parseColor("#FFFFFF"), Color.parseColor("#1B738B"));
        }
    }

    /**
     * set toolbar
     *
     * @param toolbar
     */
    private void setToolbar(Toolbar toolbar) {
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The flag is needed for setStatusBarColor below to take effect.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // change the status bar color
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.color_1B738B));
            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(getString(getActivity().getApplicationInfo().labelRes),
                            BitmapFactory.decodeResource(getResources(), R.drawable.app_icon), getResources().getColor(R.color.color_1B738B)
                    );
            getActivity().setTaskDescription(taskDescription);
        }

        // The built-in title is blanked so that only the custom toolbar_title view shows text.
        toolbar.setTitle("");
        tvTitle = ((TextView) toolbar.findViewById(R.id.toolbar_title));
        tvTitle.setText(Constant.LabelMap.get("TITLE_SUMMARY"));
        txtBadgeCount = (TextView) toolbar.findViewById(R.id.txt_notification_count);
        RelativeLayout layout_badge = (RelativeLayout) toolbar.findViewById(R.id.layout_badge);
        txtBadgeCount.setTextColor(getResources().getColor(R.color.white));
        toolbar.findViewById(R.id.toolbar_subtitle).setVisibility(View.GONE);

        // new toolbar
        toolbarSearchView = (SearchView) toolbar.findViewById(R.id.toolbarSearchView);
        toolbarSearchView.setQueryHint(Constant.LabelMap.get("PH_SEARCH"));
        toolbarSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change is pushed to every RoomListTabFragment among the child
                // fragments, and returning true marks the change as handled.
                List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                if (fragmentList != null)
                    for (Fragment fragment : fragmentList) {
                        if (fragment != null)
                            if (fragment instanceof RoomListTabFragment)
                                ((RoomListTabFragment) fragment).getSearchedString(newText);
                    }
                return true;
            }
        });
        // Hidden at first; setTitleAndSearchView shows it again on the list page.
        toolbarSearchView.setVisibility(View.GONE);
        (toolbar.findViewById(R.id.imageViewRight1)).setVisibility(View.GONE);

        // A tap on the badge opens HomeActivity's right-hand drawer and resets its notification
        // view through the static mHomeActivity reference.
        layout_badge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeActivity.mHomeActivity.drawerLayout.openDrawer(Gravity.RIGHT);
                HomeActivity.mHomeActivity.setDefaultNotificationView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == ll_property) {
            // The selector receives the current property id and a caller tag, and its reply
            // arrives in onActivityResult under PROPERTY_REQ.
            Intent intent = new Intent(getActivity(), SinglePropertySelectorActivity.class);
            intent.putExtra("key_from", "caller_rooms");
            intent.putExtra("INTENT_DATA_PROP_ID", AppPreference.getInstance().getPrefrence("key_sel_prop_rooms"));
            startActivityForResult(intent, PROPERTY_REQ);
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection leaves the search, the label and the data as they were.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case PROPERTY_REQ:
                // The search is cleared first, then the label is re-read from key_sel_prop_rooms,
                // and then the visible page reloads.
                collapseSearchBar();
                setPropertyTextView();      // update property name
                refreshData();
                break;
        }
    }

    /**
     * Static and null-checked because toolbarSearchView is null before setToolbar runs and after
     * onDestroyView. It empties the query without submitting it, folds the field back to its icon
     * and drops focus.
     */
    public static void collapseSearchBar() {
        if (toolbarSearchView != null) {
            toolbarSearchView.setQuery("", false);
            toolbarSearchView.setIconified(true);
            toolbarSearchView.clearFocus();
        }
    }

    private void refreshData() {
        // Only the page on screen is reloaded. A missing adapter, pager or registered fragment
        // means there is nothing to reload yet.
        if (adapter == null || viewPager == null) return;
        Fragment currentFragment = adapter.getRegisteredFragment(viewPager.getCurrentItem());
        if (currentFragment == null) return;
        // The casts expect page 0 to be a RoomSummaryTabFragment and page 1 to be a
        // RoomListTabFragment.
        switch (viewPager.getCurrentItem()) {
            case 0:
                RoomSummaryTabFragment roomSummaryFragment = (RoomSummaryTabFragment) currentFragment;
                roomSummaryFragment.getRoomSummary();
                break;
            case 1:
                RoomListTabFragment roomListFragment = (RoomListTabFragment) currentFragment;
                roomListFragment.initiateGuestData(true);
                break;
        }
    }

    /**
     * Callback that receives the current search text.
     */
    public interface SearchViewInterface {
        public void getSearchedString(String str);
    }
}
