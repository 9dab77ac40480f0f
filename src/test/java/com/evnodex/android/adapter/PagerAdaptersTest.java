/*
 * Checks three pager adapters against the status each tab must carry. assertTabs compares the
 * adapter's count with the number of statuses given, then reads each page's fragment arguments
 * under the adapter's key.
 */
package com.evnodex.android.adapter;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.general.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each tab the consoles add, in their order, opens the list of its status. */
@RunWith(RobolectricTestRunner.class)
public class PagerAdaptersTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own set-up activity and
     * fragment manager.
     */
    private final FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();

    @Test
    public void jobConsoleTabs() {
        // Six statuses give six tabs. Of the three adapters, only the job console has a tab for
        // UNAS_JOBS.
        assertTabs(new JobConsolePagerAdapter(fm, 6), "JOB_TYPE", "", Constant.OPEN_JOBS, Constant.UNAS_JOBS, Constant.PARK_JOBS, Constant.SNL_JOBS, Constant.CLOSE_JOBS);
    }

    @Test
    public void myJobsTabs() {
        assertTabs(new MyJobPagerAdapter(fm, 5), "JOB_TYPE", "", Constant.OPEN_JOBS, Constant.PARK_JOBS, Constant.SNL_JOBS, Constant.CLOSE_JOBS);
    }

    @Test
    public void guestTabs() {
        assertTabs(new GuestPagerAdapter(fm, 5), "GUEST_TYPE", Constant.ALL_GUESTS, Constant.PRE_GUESTS, Constant.IN_GUESTS, Constant.DUE_GUESTS, Constant.CO_GUESTS);
    }

    /**
     * getItem must return a fragment with its arguments set, or getString fails on them. The i-th
     * status is matched to page i, so the order of the tabs counts as well as their number.
     */
    private static void assertTabs(FragmentStatePagerAdapter adapter, String key, String... statuses) {
        assertEquals(statuses.length, adapter.getCount());
        for (int i = 0; i < statuses.length; i++) {
            assertEquals(statuses[i], adapter.getItem(i).getArguments().getString(key));
        }
    }
}
