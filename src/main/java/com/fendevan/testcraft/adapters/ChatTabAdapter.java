/*
 * Feeds a fragment pager three chat tabs (recent, group, friend), which are built once in the
 * constructor and returned by position.
 */
package com.fendevan.testcraft.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fendevan.testcraft.fragments.FriendChatFragment;
import com.fendevan.testcraft.fragments.GroupChatFragment;
import com.fendevan.testcraft.fragments.RecentChatFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatTabAdapter extends FragmentStatePagerAdapter {
    /**
     * The count comes from the caller and is not checked against the list. A count above 3 makes
     * getItem throw IndexOutOfBoundsException.
     */
    private int mNumOfTabs;
    private List<Fragment> fragmentList;


    public ChatTabAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        fragmentList = new ArrayList<>();
        fragmentList.add(new RecentChatFragment());
        fragmentList.add(new GroupChatFragment());
        fragmentList.add(new FriendChatFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }
}
