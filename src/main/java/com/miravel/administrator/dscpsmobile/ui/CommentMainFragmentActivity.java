/*
 * Hosts two swipeable tabs, coach and driving school, in a ViewPager. buildTabs defines each tab's
 * code and title, and TabPagerAdapter turns each code into MyCoachListFragment or
 * MySchoolListFragment. The two header TextViews switch pages when clicked and are highlighted
 * through onPageSelected. tabModules must be built before the adapter is set, because the adapter
 * reads it for the page count and titles. Results with RESULT_OK are forwarded to the fragment on
 * the current page, and a separate icon opens MyCommentHistoryMainFragmentActivity.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.TabFuncModule;
import com.miravel.administrator.dscpsmobile.ui.fragment.MyCoachListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MySchoolListFragment;

import java.util.ArrayList;

public class CommentMainFragmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Codes stored in each TabFuncModule and matched in getItem; a code that matches neither makes
     * getItem return null.
     */
    public static String TAB_COACH = "coach";
    public static String TAB_DSCP = "dscp";

    @BindView(R.id.pager)
    protected ViewPager pager;

    @BindView(R.id.tv_coach)
    protected TextView tvCoach;

    @BindView(R.id.tv_school)
    protected TextView tvSchool;

    private ArrayList<TabFuncModule> tabModules;
    private TabPagerAdapter tabAdapter;

    /**
     * The order of entries fixes the page positions: coach at 0 and school at 1. onPageSelected,
     * onCoachClick and onSchoolClick depend on these positions.
     */
    private ArrayList<TabFuncModule> buildTabs() {
        ArrayList<TabFuncModule> modules = new ArrayList<TabFuncModule>();
        modules.add(new TabFuncModule(TAB_COACH, "教练"));
        modules.add(new TabFuncModule(TAB_DSCP, "驾校"));
        return modules;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.fragment_comment_main);
        ButterKnife.bind(this);
        tabModules = buildTabs();

        tabAdapter = new TabPagerAdapter(getFragmentManager());

        pager.setAdapter(tabAdapter);
        // A limit of 3 is more than the two pages, so both fragments stay alive while swiping.
        pager.setOffscreenPageLimit(3);
        // Converts 1 dip to pixels for the current density, e.g. 3 px on a screen with a density
        // factor of 3.0.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(0);
        // Called directly so the header highlight matches page 0 from the start.
        this.coachOnFocus();
    }

    /**
     * Both views are updated on every call, so only one tab ever looks active: the selected one
     * gets the header color, the other white.
     */
    private void coachOnFocus () {
        tvCoach.setSelected(true);
        tvCoach.setTextColor(getResources().getColor(R.color.header));
        tvSchool.setSelected(false);
        tvSchool.setTextColor(getResources().getColor(R.color.white));
    }

    private void schoolOnFocus () {
        tvSchool.setSelected(true);
        tvSchool.setTextColor(getResources().getColor(R.color.header));
        tvCoach.setSelected(false);
        tvCoach.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.e("test", "onPageSelected position:" + position);
        // Any position other than 0 counts as the school tab; with two tabs that is position 1.
        if (0 == position) {
            coachOnFocus();
        } else {
            schoolOnFocus();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.tv_coach)
    void onCoachClick(View view) {
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_school)
    void onSchoolClick(View view) {
        pager.setCurrentItem(1);
    }

    @OnClick(R.id.iv_my_comment)
    void onMyCommentClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MyCommentHistoryMainFragmentActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped and reach no fragment.
        if (RESULT_OK == resultCode) {
            // For a FragmentPagerAdapter, instantiateItem returns the fragment the FragmentManager
            // already holds for that position. So the result reaches the fragment on screen rather
            // than a new one.
            Fragment fragment = (Fragment)tabAdapter.instantiateItem(pager, pager.getCurrentItem());
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (tabModules.get(position)).getTitle();
        }
        @Override
        public int getCount() {
            return tabModules.size();
        }

        /**
         * The tab code, not the position, decides which fragment class is created; an unknown code
         * returns null.
         */
        @Override
        public Fragment getItem(int position) {
            String code = (tabModules.get(position)).getCode();
            if (code.equals(TAB_COACH)) {
                return MyCoachListFragment.newInstance(code);
            } else if (code.equals(TAB_DSCP)) {
                return MySchoolListFragment.newInstance(code);
            }
            return null;
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }

    @Override
    public void finish(){
        super.finish();
    }
}
