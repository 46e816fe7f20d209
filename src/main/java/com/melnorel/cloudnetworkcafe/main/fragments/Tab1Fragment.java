/*
 * Shows a tab strip above a swipeable pager of child pages and keeps the two in step. initViews
 * feeds an IndicatorAdapt into a CommonNavigator for the strip and routes tab taps to the pager.
 * It gives the pager a MainContentAdapter built on the child fragment manager, and finally binds
 * strip and pager so that page changes move the strip's selection.
 */
package com.melnorel.cloudnetworkcafe.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.business.college.R;
import com.melnorel.cloudnetworkcafe.adapter.IndicatorAdapt;
import com.melnorel.cloudnetworkcafe.adapter.MainContentAdapter;
import com.evdatia.module_base.base.BasePresenterFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class Tab1Fragment extends BasePresenterFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.pager)
    ViewPager contentPager;
    private IndicatorAdapt mAdapt;

    @Override
    protected int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_tab1;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mAdapt = new IndicatorAdapt(getActivity());
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);//自适应模式
        commonNavigator.setAdapter(mAdapt);
        mMagicIndicator.setNavigator(commonNavigator);

        mAdapt.setOnIndicatorTapClickListener(new IndicatorAdapt.OnIndicatorTapClickListener() {
            @Override
            public void onTabClick(int position) {
                // contentPager is set back to null when the view binding is cleared, so a tap
                // arriving after that is ignored instead of failing.
                if (contentPager != null)
                    contentPager.setCurrentItem(position);
            }
        });
        // 创建viewpager 下的Fragment，并且关联
        FragmentManager supportFragmentManager = getChildFragmentManager();
        // The child fragment manager ties the pages' fragments to this fragment's own lifecycle
        // rather than to the activity's.
        MainContentAdapter mainContentAdapter = new MainContentAdapter(supportFragmentManager);
        contentPager.setAdapter(mainContentAdapter);
        ViewPagerHelper.bind(mMagicIndicator, contentPager);
    }
}
