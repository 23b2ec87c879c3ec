/*
 * Pager adapter that provides the notice board's tabs: an older-posts fragment at position 0 and a
 * favourites fragment at position 1. Each getItem call records the requested position in
 * AppConst.CurrentNoticeFragment, which NoticeAdapter reads when it handles an unfavourite reply.
 */
package com.fendevan.testcraft.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fendevan.testcraft.fragments.FavouriteNoticeFragment;
import com.fendevan.testcraft.fragments.OlderPostNoticeFragment;
import com.fendevan.testcraft.utils.AppConst;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    private List<Fragment> fragmentList;


    /**
     * Both fragments are created once here and reused. NumOfTabs must not exceed 2, the size of
     * fragmentList, or getItem fails for the extra position.
     */
    public NoticeBoardAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;

        fragmentList = new ArrayList<>();

        fragmentList.add(new OlderPostNoticeFragment());
        fragmentList.add(new FavouriteNoticeFragment());
    }

    @Override
    public Fragment getItem(int position) {

        // This records the page most recently created, which may be a neighbour of the visible
        // page, because the pager builds adjacent pages in advance.
        AppConst.CurrentNoticeFragment = position;

        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the pager tears
        // down each page and asks getItem for it again.
        return POSITION_NONE;
    }
}
