/*
 * Serves a fixed list of fragments to a ViewPager: getItem returns the fragment at that position
 * in the list passed at construction, and a null list yields zero pages.
 */
package com.obdera.accmobile.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	/** 传递进来的fragment集合 */
	private ArrayList<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return (fragments == null) ? 0 : fragments.size();
	}

}
