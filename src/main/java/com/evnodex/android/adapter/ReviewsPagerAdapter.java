/*
 * Supplies the dashboard, reviews and competitor tab fragments of the reviews screen by position.
 */
package com.evnodex.android.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.fragment.CompetitiorTabFragment;
import com.evnodex.android.fragment.DashboardTabFragment;
import com.evnodex.android.fragment.ReviewsTabFragment;

public class ReviewsPagerAdapter extends FragmentStatePagerAdapter
{

	int mNumOfTabs;

	public ReviewsPagerAdapter(FragmentManager fm, int mNumOfTabs)
	{
		super(fm);
		this.mNumOfTabs = mNumOfTabs;
	}

	// Dashboard, reviews and competitor tabs in the order ReviewsFragmentNew adds them
	@Override
	public Fragment getItem(int position)
	{
		// Each call creates a new fragment with no arguments. Position 0, and any position past 2,
		// gets the dashboard.
		switch (position)
		{
		case 1:
			return new ReviewsTabFragment();
		case 2:
			return new CompetitiorTabFragment();
		default:
			return new DashboardTabFragment();
		}
	}

	@Override
	public Parcelable saveState()
	{
		// Null means the pager saves no adapter state of its own for restoring page fragments.
		return null;
	}

	@Override
	public int getCount()
	{
		return mNumOfTabs;
	}
}
