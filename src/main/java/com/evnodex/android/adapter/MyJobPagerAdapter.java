/*
 * Supplies one MyJobTabFragment per my-jobs tab, keyed by the job status constant for its
 * position.
 */
package com.evnodex.android.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.fragment.MyJobTabFragment;
import com.evnodex.android.general.Constant;

public class MyJobPagerAdapter extends FragmentStatePagerAdapter
{

	int mNumOfTabs;

	public MyJobPagerAdapter(FragmentManager fm, int mNumOfTabs)
	{
		super(fm);
		this.mNumOfTabs = mNumOfTabs;
	}

	// Tabs ALL, OPN, PRK, SNL, CLS in the order MyJobsFragment adds them
	@Override
	public Fragment getItem(int position)
	{
		// There is no unassigned tab here, so positions differ from the job console: 2 is parked
		// and 4 is closed. Position 0 and positions past 4 get the empty ALL filter.
		switch (position)
		{
		case 1:
			return MyJobTabFragment.newInstance(Constant.OPEN_JOBS);
		case 2:
			return MyJobTabFragment.newInstance(Constant.PARK_JOBS);
		case 3:
			return MyJobTabFragment.newInstance(Constant.SNL_JOBS);
		case 4:
			return MyJobTabFragment.newInstance(Constant.CLOSE_JOBS);
		default:
			return MyJobTabFragment.newInstance("");
		}
	}

	@Override
	public Parcelable saveState()
	{
		// Null means no adapter state is saved with the pager for restoring page fragments.
		return null;
	}

	@Override
	public int getCount()
	{
		return mNumOfTabs;
	}
}
