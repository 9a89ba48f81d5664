/*
 * Serves a fixed list of ready-made fragments to a ViewPager2. createFragment returns the instance
 * stored at that position, and the page count is the list size.
 */
package com.example.tool.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {

    /**
     * The list is held by reference, not copied.
     */
    List<Fragment> mdatas;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> mdatas) {
        super(fragmentActivity);
        this.mdatas = mdatas;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mdatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mdatas.size();
    }
}
