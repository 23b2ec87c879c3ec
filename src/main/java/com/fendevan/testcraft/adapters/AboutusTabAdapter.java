/*
 * Gives the About screen's pager a newly created fragment for each page index, three pages in all.
 */
package com.fendevan.testcraft.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fendevan.testcraft.fragments.AboutFragment;
import com.fendevan.testcraft.fragments.HelpFragment;
import com.fendevan.testcraft.fragments.TermAndConditionFragmen;

/**
 * The three About pages in tab order: About us, Terms and Conditions, Help.
 */
public class AboutusTabAdapter extends FragmentPagerAdapter {

    public AboutusTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls through to the last branch, so index 2 and
        // out-of-range values alike give HelpFragment.
        if (position == 0) {
            return new AboutFragment();
        } else if (position == 1) {
            return new TermAndConditionFragmen();
        } else {
            return new HelpFragment();
        }
    }

    @Override
    public int getCount() {
        // Matches the three branches of getItem; a larger count would repeat the Help page.
        return 3;
    }
}
