/*
 * Supplies one JobConsoleTabFragment per job console tab, keyed by the job status constant for its
 * position.
 */
package com.evnodex.android.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.fragment.JobConsoleTabFragment;
import com.evnodex.android.general.Constant;

public class JobConsolePagerAdapter extends FragmentStatePagerAdapter
{

	int mNumOfTabs;

	public JobConsolePagerAdapter(FragmentManager fm, int mNumOfTabs)
	{
		super(fm);
		this.mNumOfTabs = mNumOfTabs;
	}

	// Tabs ALL, OPN, UNS, PRK, SNL, CLS in the order JobConsoleFragment adds them
	@Override
	public Fragment getItem(int position)
	{
		// Position 0, and any position past 5, gets an empty filter string, which serves as the
		// ALL tab in the order above.
		switch (position)
		{
		case 1:
			return JobConsoleTabFragment.newInstance(Constant.OPEN_JOBS);
		case 2:
			return JobConsoleTabFragment.newInstance(Constant.UNAS_JOBS);
		case 3:
			return JobConsoleTabFragment.newInstance(Constant.PARK_JOBS);
		case 4:
			return JobConsoleTabFragment.newInstance(Constant.SNL_JOBS);
		case 5:
			return JobConsoleTabFragment.newInstance(Constant.CLOSE_JOBS);
		default:
			return JobConsoleTabFragment.newInstance("");
		}
	}

	@Override
	public Parcelable saveState()
	{
		// Null means the pager saves no adapter state of its own, so no per-page fragment state is
		// restored from it.
		return null;
	}

	@Override
	public int getCount()
	{
		// Fixed at construction; getItem is asked only for positions below this count.
		return mNumOfTabs;
	}
}
