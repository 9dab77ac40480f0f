/*
 * Supplies the pages of a room pager: position 0 is a summary tab and position 1 a list tab, each
 * created fresh through newInstance. instantiateItem and destroyItem keep a SparseArray of the
 * fragments currently attached, so getRegisteredFragment can reach a live page by position and
 * returns null once that page is destroyed.
 */
package com.evnodex.android.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.fragment.RoomListTabFragment;
import com.evnodex.android.fragment.RoomSummaryTabFragment;

/**
 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class RoomPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

    int mNumOfTabs;

    /**
     * NumOfTabs becomes getCount; a value above 2 makes getItem return null for the extra
     * positions.
     */
    public RoomPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 0:
                return RoomSummaryTabFragment.newInstance();
            case 1:
                return RoomListTabFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps this adapter's page states out of the pager's saved state.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super returns the existing or newly created fragment; recording it here is what
        // getRegisteredFragment reads.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass detaches the fragment, so lookups stop returning a
        // fragment that is being torn down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }


}
