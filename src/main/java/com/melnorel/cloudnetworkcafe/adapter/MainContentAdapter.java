/*
 * Creates one Tab3Fragment per title and passes it a 1-based status. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.melnorel.cloudnetworkcafe.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melnorel.cloudnetworkcafe.main.fragments.Tab3Fragment;

/**
 * 视频标签的分页：开源赚钱、家庭资产配置、房地产投资，对应视频状态 1、2、3
 */
public class MainContentAdapter extends FragmentPagerAdapter {

    public MainContentAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 0 gives status 1, and position 2 gives status 3.
        return new Tab3Fragment(position + 1);
    }

    @Override
    public int getCount() {
        return IndicatorAdapt.TITLES.length;
    }
}
