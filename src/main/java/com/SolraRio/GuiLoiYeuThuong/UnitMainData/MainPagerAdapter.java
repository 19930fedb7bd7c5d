/*
 * Maps each page position of a FragmentPagerAdapter to a new fragment: 0 gives WhatIsLoveFragment,
 * 1 gives MenuTapFragment, and every other position falls through default to HomeFragment.
 * getCount sets the pager at three pages, so position 2 is the only one the default branch serves.
 */
package com.SolraRio.GuiLoiYeuThuong.UnitMainData;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The main screen's three pages, in the order of its tabs: "Tình Yêu Là Gì", "Lời Yêu Thương"
 * and "Ngôn Ngữ Tình Yêu".
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WhatIsLoveFragment();
            case 1:
                return new MenuTapFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
