/*
 * Supplies the main screen's pages: position 0 gets a NightcafeFragment and every other position a
 * MyInfoFragment, with the page count taken from MainActivity.FragmentNum.
 */
package com.example.com.food.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.com.food.waimai.MainActivity;
import com.example.com.food.waimai.MyInfoFragment;
import com.example.com.food.waimai.NightcafeFragment;

/**
 * 主页Fragment适配器
 * 
 */
public class TabFragmentAdapter extends FragmentPagerAdapter{
	public TabFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int i) {
		Fragment fragment;
		switch (i) {
		case 0:
			fragment = new NightcafeFragment();
			break;
		case 1:
			fragment = new MyInfoFragment();
			break;
		default:
			fragment = new MyInfoFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return MainActivity.FragmentNum;
	}
}
