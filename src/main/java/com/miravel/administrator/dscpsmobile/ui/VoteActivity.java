/*
 * Shows a four-tab screen in which a CommonTabLayout is paired with a ViewPager. Each title in
 * mTitles maps to one fragment, which the pager adapter builds when a page first needs it. Two
 * listeners keep the widgets in step: choosing a tab moves the pager, and choosing a page moves
 * the tab. The tab entities are built from the title and icon arrays before the adapter counts
 * them.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.model.TabEntity;
import com.miravel.administrator.dscpsmobile.ui.fragment.MyCoachRankListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MySchoolRankListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.RankCoachListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.RankSchoolListFragment;

import java.util.ArrayList;

public class VoteActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    protected CommonTabLayout tab;
    @BindView(R.id.pager)
    protected ViewPager pager;
    private MyPagerAdapter tabAdapter;

    /**
     * These titles set the tab count and decide which fragment each page gets: "我的驾校" (my driving
     * school), "我的教练" (my coach) and the two rankings by votes.
     */
    private String[] mTitles = {"我的驾校", "我的教练", "驾校排名", "教练排名"};

    /**
     * onCreate reads both icon arrays by title position, so each needs at least as many entries as
     * mTitles. Each entry here is the same drawable, so selected and unselected tabs look alike.
     */
    private int[] mIconUnselectIds = { R.drawable.icon_btn_home,
            R.drawable.icon_btn_home, R.drawable.icon_btn_home,
            R.drawable.icon_btn_home };

    private int[] mIconSelectIds = { R.drawable.icon_btn_home,
            R.drawable.icon_btn_home, R.drawable.icon_btn_home,
            R.drawable.icon_btn_home };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vote);
        ButterKnife.bind(this);
        // This must finish before the adapter is set, because getCount returns
        // mTabEntities.size(). An empty list would show no pages.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The framework getFragmentManager is used because this v13 FragmentPagerAdapter works
        // with android.app fragments.
        tabAdapter = new MyPagerAdapter(getFragmentManager());
        pager.setAdapter(tabAdapter);

        tab.setTabData(mTabEntities);
        tab.setCurrentTab(0);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // Tapping a tab moves the pager. Page changes, including swipes, move the tab back
                // in the listener below.
                pager.setCurrentItem(index);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v){
        finish();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(android.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mTabEntities, which onCreate fills with one entry per title.
            return mTabEntities.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // mTitles is indexed directly, because the entities were built in the same order.
            return mTitles[position];
        }

        @Override
        public android.app.Fragment getItem(int position) {
            Fragment fragment = null;
            // The fragment is chosen by matching the tab's title, not by position. For example,
            // position 1 gives "我的教练", which builds MyCoachRankListFragment with that title. A
            // title matching none of the four returns null.
            String title = mTabEntities.get(position).getTabTitle();
            if (title.equals(mTitles[1])) { //我的教练
                fragment = MyCoachRankListFragment.newInstance(title);
            } else if (title.equals(mTitles[0])) { //我的驾校
                fragment = MySchoolRankListFragment.newInstance(title);
            } else if (title.equals(mTitles[2])) { //驾校排名
                fragment = RankSchoolListFragment.newInstance(title);
            } else if (title.equals(mTitles[3])) { //教练排名
                fragment = RankCoachListFragment.newInstance(title);
            }
            return fragment;
        }
    }
}
