/*
 * Serves pages from a list given by its owner: page n is the fragment at index n, and the count is
 * the list size.
 */
package com.calnovex.dictionaries.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calnovex.dictionaries.fragment.BaseFragment;

import java.util.List;

/**
 * The pager adapter of a fixed list of fragments.
 */
public class NoPreloadViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaseFragment> fragments;

    public NoPreloadViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // Kept by reference, so getItem returns these same instances rather than new ones.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
