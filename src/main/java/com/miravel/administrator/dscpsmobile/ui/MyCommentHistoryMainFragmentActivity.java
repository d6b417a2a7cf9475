/*
 * Shows the user's comment history as two swipeable tabs, coach and driving school, each backed by
 * a MyCommentHistoryListFragment. buildTabs fills tabModules with code and title pairs.
 * TabPagerAdapter reads that list for page count and titles and turns each code into a fragment
 * argument, so onCreate sets tabModules before attaching the adapter. The tab strip is then styled
 * and linked to the pager. Successful activity results are passed on to the fragment on the
 * visible page, and the back button closes the screen.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.TabFuncModule;
import com.miravel.administrator.dscpsmobile.ui.fragment.MyCommentHistoryListFragment;
import com.miravel.widget.tabscript.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyCommentHistoryMainFragmentActivity extends BaseActivity {
    /**
     * These tab codes are matched in getItem; they are public and not final, so reassigning one
     * changes which tab builds which fragment.
     */
    public static String TAB_COACH = "coach";
    public static String TAB_DSCP = "dscp";

    private ArrayList<TabFuncModule> tabModules;
    private TabPagerAdapter tabAdapter;

    @BindView(R.id.pager)
    protected ViewPager pager;

    @BindView(R.id.tabs)
    protected PagerSlidingTabStrip tabs;

    /**
     * The adapter is an inner class so it can read the activity's tabModules; getCount and
     * getPageTitle both index straight into that list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) { super(fm); }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabModules.get(position).getTitle();
        }

        @Override
        public int getCount() {
            return tabModules.size();
        }

        @Override
        public Fragment getItem(int position) {

            TabFuncModule tfm = tabModules.get(position);
            String code = tfm.getCode();

            // The coach tab gets argument "0" and the school tab gets "1"; a code matching neither
            // makes getItem return null.
            if (code.equals(MyCommentHistoryMainFragmentActivity.TAB_COACH)) {
                return MyCommentHistoryListFragment.newInstance("0");
            } else if (code.equals(MyCommentHistoryMainFragmentActivity.TAB_DSCP)) {
                return MyCommentHistoryListFragment.newInstance("1");
            }
            return null;
        }
    }

    /**
     * List order is tab order: position 0 is coach and position 1 is driving school.
     */
    private ArrayList<TabFuncModule> buildTabs() {
        ArrayList<TabFuncModule> list = new ArrayList<TabFuncModule>();
        list.add(new TabFuncModule(TAB_COACH, "教练"));
        list.add(new TabFuncModule(TAB_DSCP, "驾校"));
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_comment_history_main);
        ButterKnife.bind(this);

        tabModules = buildTabs();
        // Uses the platform FragmentManager, which matches the v13 FragmentPagerAdapter and the
        // android.app.Fragment pages it creates.
        tabAdapter = new TabPagerAdapter(getFragmentManager());
        pager.setAdapter(tabAdapter);
        // 预缓存数量
        pager.setOffscreenPageLimit(3);
        // 根据屏幕分辨率设置间隔
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());
        // The margin is 1 dp converted to pixels for the screen density; at density 3.0 it becomes
        // 3 px between pages.
        pager.setPageMargin(pageMargin);

        tabs.setTypeface(null, Typeface.NORMAL); // 设置字体

        tabs.setShouldExpand(true);
        tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.font_size_medium));
        tabs.setTextColorResource(R.color.tab_title);
        tabs.setSelectedTextColorResource(R.color.tab_title_selected);
        tabs.setIndicatorColorResource(R.color.tab_title_selected);
        tabs.setIndicatorHeight(4);
        tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.font_size_small));
        // The strip takes its titles through the pager's adapter, so it is linked only after
        // setAdapter.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is passed on. instantiateItem hands back the fragment already attached at
        // the current position, so the visible list receives the result rather than a new
        // instance.
        if (resultCode == Activity.RESULT_OK) {
            // 把结果转给当前tab页面的fragment
            ((Fragment) tabAdapter.instantiateItem(pager, pager.getCurrentItem()))
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        finish();
    }
}
