/*
 * Supplies a list of prebuilt fragments to a ViewPager through FragmentStatePagerAdapter, which
 * saves a page's state and destroys its fragment when the page leaves. Page count and order follow
 * the list the caller passes.
 */
package com.example.tool.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyPagerAdapter2 extends FragmentStatePagerAdapter {

    private List<Fragment> myPagerFragmentList;
    private Context mContext;

    public MyPagerAdapter2(Context mContext, List<Fragment> myPagerFragmentList, @NonNull FragmentManager fm, int behavior) {
        // behavior goes straight to the superclass and sets how pages off screen are lifecycled.
        super(fm, behavior);
        this.mContext = mContext;
        this.myPagerFragmentList = myPagerFragmentList;
    }

    @Override
    public int getCount() {
        return myPagerFragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // This returns the same stored instance each time, and the superclass calls it only when
        // it holds no fragment for that page.
        return myPagerFragmentList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This only defers to the superclass, which removes the fragment and keeps its saved
        // state.
        super.destroyItem(container, position, object);
    }

}
