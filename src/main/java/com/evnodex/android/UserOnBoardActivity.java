/*
 * Shows a full-screen, swipeable intro of six pages with a dot indicator tied to the pager. Each
 * page is a separate banner layout whose texts come from the Constant.LabelMap label table. The
 * adapter builds a page's view when the pager asks for that position and removes it when the pager
 * drops it.
 */
package com.evnodex.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnodex.android.general.Constant;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The activity only builds the window and pager. All page content lives in SectionsPagerAdapter.
 */
public class UserOnBoardActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    /**
     * Bound to mViewPager, it draws one circle per page and marks the current one.
     */
    CirclePageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must come before setContentView, and the fullscreen flag hides the status
        // bar for the intro.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_user_on_board);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Built from the activity so its LayoutInflater uses the activity's theme.
        mSectionsPagerAdapter = new SectionsPagerAdapter(UserOnBoardActivity.this);
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mViewPager.setCurrentItem(0);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // setViewPager must follow setAdapter, because the indicator reads its page count from the
        // pager's adapter.
        mIndicator.setViewPager(mViewPager);
    }


    /**
     * Pages are plain Views rather than fragments. The object key for each page is the View
     * itself.
     */
    private class SectionsPagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public SectionsPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            // The view is rebuilt from its layout on each call, so a page the pager discards and
            // later reloads gets fresh views and labels.
            View view = getView(position);
            collection.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Removes the same View that instantiateItem returned as the key.
            collection.removeView((View) view);
        }

        /**
         * Inflates the layout for a position without a parent; instantiateItem attaches it. A
         * position with no case returns null.
         */
        private View getView(int position) {
            View view = null;
            switch (position) {
                case 0:
                    // The ids textView9 to textView13 recur across the banner layouts, but each
                    // lookup searches only within the view just inflated.
                    view = mInflater.inflate(R.layout.view_banner_job, null);
                    TextView textView = (TextView) view.findViewById(R.id.textView9);
                    // A missing key gives null from LabelMap, which TextView shows as empty text.
                    textView.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
                    TextView textView1 = (TextView) view.findViewById(R.id.textView10);
                    textView1.setText(Constant.LabelMap.get("LABEL_SORTING_N_FILTERING"));
                    TextView textView2 = (TextView) view.findViewById(R.id.textView11);
                    textView2.setText(Constant.LabelMap.get("LABEL_REGISTER_JOB_FOR_MULTIPLE_LOCATIONS"));
                    TextView textView3 = (TextView) view.findViewById(R.id.textView12);
                    textView3.setText(Constant.LabelMap.get("LABEL_SETUP_JOB_RECURRENCE_FROM_MOBILE"));
                    TextView textView4 = (TextView) view.findViewById(R.id.textView13);
                    textView4.setText(Constant.LabelMap.get("BTN_ADD_ATTACHMENTS"));
                    break;
                case 1:
                    view = mInflater.inflate(R.layout.view_banner_glitch, null);
                    TextView textView5 = (TextView) view.findViewById(R.id.textView9);
                    textView5.setText(Constant.LabelMap.get("PH_TAG_STAFF"));
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.view_banner_guest, null);
                    TextView textViewGuest = (TextView) view.findViewById(R.id.textView9);
                    textViewGuest.setText(Constant.LabelMap.get("LABEL_SOCIAL_PROFILE"));
                    TextView textViewGuestInfo = (TextView) view.findViewById(R.id.textView10);
                    textViewGuestInfo.setText(Constant.LabelMap.get("LABEL__360_DEG"));
                    TextView textViewAlert = (TextView) view.findViewById(R.id.textView11);
                    textViewAlert.setText(Constant.LabelMap.get("LABEL_CREATE_CHECK_ALERTS"));
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.view_banner_rooms, null);
                    TextView txtViewStatus = (TextView) view.findViewById(R.id.textView9);
                    txtViewStatus.setText(Constant.LabelMap.get("LABEL_VIEW_N_POST_HOUSE_KEEPING_STATUS"));
                    TextView txtViewRoomInfo = (TextView) view.findViewById(R.id.textView10);
                    // The same LABEL__360_DEG text is used on the guest page and the rooms page.
                    txtViewRoomInfo.setText(Constant.LabelMap.get("LABEL__360_DEG"));
                    TextView txtAltRooms = (TextView) view.findViewById(R.id.textView11);
                    txtAltRooms.setText(Constant.LabelMap.get("LABEL_IMPROVED_SUMMARY_VIEW"));
                    break;
                case 4:
                    view = mInflater.inflate(R.layout.view_banner_minibar, null);
                    TextView textViewPostedItemLog = (TextView) view.findViewById(R.id.textView9);
                    textViewPostedItemLog.setText(Constant.LabelMap.get("LABEL_VIEW_LOGS_OF_POSTED_ITEMS"));
                    TextView textViewPostedItemVoid = (TextView) view.findViewById(R.id.textView10);
                    textViewPostedItemVoid.setText(Constant.LabelMap.get("LABEL_VOID_POSTED_ITEMS"));
                    break;
                case 5:
                    view = mInflater.inflate(R.layout.view_banner_revenue, null);
                    TextView textViewHeading = (TextView) view.findViewById(R.id.textView9);
                    textViewHeading.setText(Constant.LabelMap.get("LABEL_IMPROVED_VISUALISATIONS"));
                    // The last page may have a Done button. The null check allows a layout that
                    // lacks btn_done1.
                    Button btnDone = (Button) view.findViewById(R.id.btn_done1);
                    if (btnDone != null) {
                        btnDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button only writes a log line; the activity stays open.
                                Log.i("==", "====== done clicked");
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            return view;
        }

        @Override
        public int getCount() {
            // Must match the six cases in getView. A larger count would reach the default case and
            // pass a null view to addView.
            return 6;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison is enough because instantiateItem returns the page View as its
            // own key.
            return view == object;
        }

    }
}
