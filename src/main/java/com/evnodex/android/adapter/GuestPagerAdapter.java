/*
 * Supplies one GuestTabFragment per guest console tab, each built with the guest filter constant
 * for its position.
 */
package com.evnodex.android.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.fragment.GuestTabFragment;
import com.evnodex.android.general.Constant;

public class GuestPagerAdapter extends FragmentStatePagerAdapter
{

	int mNumOfTabs;

	public GuestPagerAdapter(FragmentManager fm, int mNumOfTabs)
	{
		super(fm);
		this.mNumOfTabs = mNumOfTabs;
	}

	// Tabs ALL, PRE_ARRIVAL, IN_HOUSE, DUE_OUT, CHECKED_OUT in the order GuestFragment adds them
	@Override
	public Fragment getItem(int position)
	{
		// Position 0, and any position past 4, falls to the default ALL_GUESTS tab.
		switch (position)
		{
		case 1:
			return GuestTabFragment.newInstance(Constant.PRE_GUESTS);
		case 2:
			return GuestTabFragment.newInstance(Constant.IN_GUESTS);
		case 3:
			return GuestTabFragment.newInstance(Constant.DUE_GUESTS);
		case 4:
			return GuestTabFragment.newInstance(Constant.CO_GUESTS);
		default:
			return GuestTabFragment.newInstance(Constant.ALL_GUESTS);
		}
	}

	@Override
	public Parcelable saveState()
	{
		// Returning null keeps the pager from saving adapter state of its own, so no per-page
		// fragment state comes back from it.
		return null;
	}

	@Override
	public int getCount()
	{
		// Fixed at construction; getItem is asked only for positions below this count.
		return mNumOfTabs;
	}
}
