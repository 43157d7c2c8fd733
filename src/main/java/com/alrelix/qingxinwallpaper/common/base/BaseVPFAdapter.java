/*
 * FragmentPagerAdapter over a caller-supplied list of BaseFragment. A page's position is its list
 * index and the page count is the list size, both read from the list object the caller passed in.
 */
package com.alrelix.qingxinwallpaper.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class BaseVPFAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragmentList;

    public BaseVPFAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
