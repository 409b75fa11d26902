/*
 * Supplies tab pages to a ViewPager: position 0 builds Todays, 1 builds Upcomings, and any higher
 * position builds All, with titles read from the array passed in. The page count is the tab count
 * given to the constructor. FragmentStatePagerAdapter calls getItem for a new fragment whenever a
 * page must be recreated.
 */
package com.ac.priyankagupta.wishkar.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ac.priyankagupta.wishkar.Fragments.All;
import com.ac.priyankagupta.wishkar.Fragments.Todays;
import com.ac.priyankagupta.wishkar.Fragments.Upcomings;

public class UpdateViewPagerAdapter  extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;

    /**
     * mTitles needs at least mNumbOfTabs entries, because getPageTitle indexes it directly.
     */
    public UpdateViewPagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {

        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Any position from 2 up returns All, so a tab count above 3 repeats that page.
        if(position == 0)
        {
            Todays tab1 = new Todays();
            return tab1;
        }
        else if (position == 1)
        {
            Upcomings tab2 = new Upcomings();
            return tab2;
        }
        else
        {
            All tab3 = new All();
            return tab3;
        }


    }


    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
