package com.evnodex.android.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnodex.android.fragment.GlitchTabFragment;

public class GlitchConsolePagerAdapter extends FragmentStatePagerAdapter
{

	int mNumOfTabs; // Store the number of tabs, this will also be passed when
					// the GlitchConsolePagerAdapter is envoked

	// Build a Constructor and assign the passed Values to appropriate values
	// in the class
	public GlitchConsolePagerAdapter(FragmentManager fm,  int mNumOfTabs)
	{
		super(fm);

		this.mNumOfTabs = mNumOfTabs;

	}

	// This method return the fragment for the every position in the View Pager
	@Override
	public Fragment getItem(int position)
	{

		// Tabs 0, 1 and 2 pass "", "1" and "0". Any higher position returns null, so mNumOfTabs
		// must not exceed 3.
		switch (position)
		{
		case 0:

			return GlitchTabFragment.newInstance("");

		case 1:
			return GlitchTabFragment.newInstance("1");

		case 2:
			return GlitchTabFragment.newInstance("0");

		}

		return null;
	}

	// Fragment state is not saved
	@Override
	public Parcelable saveState()
	{
		return null;
	}

	// This method return the Number of tabs for the tabs Strip
	@Override
	public int getCount()
	{
		return mNumOfTabs;
	}
}
