/*
 * Maps each pager position to a new fragment; FragmentPagerAdapter calls getItem only when a page
 * is first needed and reuses that fragment afterwards.
 */
package com.minonix.screens;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The six pages of MainActivity's pager, one per action-bar tab: page i belongs to tab i.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

	public FragmentPageAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 1:
			return new MinoNixFragment();
		case 2:
			return new SoldierFragment();
		case 4:
			return new FavFragment();
		case 5:
			return new BiographyFragment();
		default:
			// Pages 0 and 3 both show the quiz.
			return new IQFragment();
		}
	}

	@Override
	public int getCount() {
		// Must stay equal to the number of action-bar tabs, since a tab index is used as the page
		// index.
		return 6;
	}
}
