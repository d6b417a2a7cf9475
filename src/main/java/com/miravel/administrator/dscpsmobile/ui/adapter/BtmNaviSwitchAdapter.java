/*
 * Feeds the bottom-navigation pager a fixed list of fragments built once in the constructor. The
 * subject info page is added only if the user is logged in at that moment, so page indices shift.
 * Logged in gives 0 subject info, 1 exam and 2 cheat; logged out gives 0 exam and 1 cheat. A later
 * login change shows only in a new adapter.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.fragment.CheatSelectFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.ExamSelectFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SubjectInfoFragment;

import java.util.ArrayList;

public class BtmNaviSwitchAdapter extends FragmentPagerAdapter{

    /**
     * Created eagerly; getItem returns these same instances.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public BtmNaviSwitchAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);

        //0
        if (AppContext.getInstance().isLogined()) {
            mFragments.add(SubjectInfoFragment.newInstance());
        }
        //1 or 0
        mFragments.add(ExamSelectFragment.newInstance());
        //2 or 1
        mFragments.add(CheatSelectFragment.newInstance());
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
