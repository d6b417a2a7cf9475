/*
 * Hosts the main screen: a ViewPager whose pages come from the tab module list held by AppContext,
 * plus four radio buttons kept in step with it. A radio click maps its tab code to a position
 * through getPagePosition and moves the pager. A page change checks the radio button for that
 * position. TabPagerAdapter builds each fragment from the module's code, so the list order decides
 * page order, while the radio buttons are matched to fixed positions 0 to 3.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.adapter.TabFuncModule;
import com.miravel.administrator.dscpsmobile.ui.fragment.CoachListFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.HomeFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.MeFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolListFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 应用主界面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    protected ViewPager pager;

    @BindView(R.id.main_tab_home)
    protected RadioButton vTabHome;

    @BindView(R.id.main_tab_school)
    protected RadioButton vTabSchool;

    @BindView(R.id.main_tab_coach)
    protected RadioButton vTabCoach;

    @BindView(R.id.main_tab_me)
    protected RadioButton vTabMe;

    /**
     * 所有的标签
     */
    private ArrayList<TabFuncModule> tabModules;

    /**
     * tab的适配器
     */
    private TabPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Umeng analytics: turns off automatic activity duration tracking and enables encrypted
        // reporting.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);

        pager.setOnPageChangeListener(this);

        // Must be set before the adapter is attached, since the adapter reads this list for count,
        // titles and fragments.
        tabModules = AppContext.getInstance().getTabFuncModules();
        tabAdapter = new TabPagerAdapter(this.getFragmentManager());
        pager.setAdapter(tabAdapter);
        // A limit of 3 keeps up to three pages on each side alive, so with four tabs no fragment
        // is torn down when switching.
        pager.setOffscreenPageLimit(3);

        // 设置页间间距
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics());
        // 1 dp converted to pixels for the screen density, e.g. 3 px at a density of 3.0.
        pager.setPageMargin(pageMargin);

        // 设置默认选中
        vTabHome.setChecked(true);
    }

    @Override
    public boolean onBackQuit() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Positions map to home, school, coach and me in that order; any other position leaves
        // every button as it was.
        if (position == 0) {
            vTabHome.setChecked(true);
            vTabSchool.setChecked(false);
            vTabCoach.setChecked(false);
            vTabMe.setChecked(false);
        } else if (position == 1) {
            vTabHome.setChecked(false);
            vTabSchool.setChecked(true);
            vTabCoach.setChecked(false);
            vTabMe.setChecked(false);
        } else if (position == 2) {
            vTabHome.setChecked(false);
            vTabSchool.setChecked(false);
            vTabCoach.setChecked(true);
            vTabMe.setChecked(false);
        } else if (position == 3) {
            vTabHome.setChecked(false);
            vTabSchool.setChecked(false);
            vTabCoach.setChecked(false);
            vTabMe.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @OnClick(R.id.main_tab_home)
    void onTabHomeClick() {
        gotoTab("tab_home");
    }

    @OnClick(R.id.main_tab_school)
    void onTabSchoolClick() {
        gotoTab("tab_school");
    }

    @OnClick(R.id.main_tab_coach)
    void onTabCoachClick() {
        gotoTab("tab_coach");
    }

    @OnClick(R.id.main_tab_me)
    void onTabMeClick() {
        gotoTab("tab_me");
    }

    /**
     * 切换到指定标签页
     *
     * @param code 标签页对应的code，比如"tab_home"
     */
    private void gotoTab(String code) {
        // A code that is not in the list resolves to position 0, so the pager moves to the first
        // page.
        int pos = getPagePosition(code);
        pager.setCurrentItem(pos);
    }

    /**
     * 根据标签页的代码获取它当前在ViewPager中的位置
     */
    private int getPagePosition(String code) {
        // Falls back to 0, the first page, when the list is missing or no module has the code.
        if (tabModules == null) {
            return 0;
        }

        for (int i = 0; i < tabModules.size(); ++i) {
            TabFuncModule tabModule = tabModules.get(i);
            if (tabModule.getCode().equals(code)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void setStatusBar() {
        // Transparent status bar drawn over the content, with no view passed for offsetting.
        StatusBarUtil.setTranslucentForImageView(this, Color.TRANSPARENT, null);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabModules.get(i).getTitle();
        }

        @Override
        public int getCount() {
            return tabModules.size();
        }

        @Override
        public Fragment getItem(int i) {
            // The fragment is chosen by code, not by index, and an unknown code returns null. The
            // argument each factory gets is a fixed value that does not depend on i.
            TabFuncModule tabModule = tabModules.get(i);
            String code = tabModule.getCode();
            if (code.equals("tab_home")) {
                return HomeFragment.newInstance(0);
            } else if (code.equals("tab_school")) {
                return SchoolListFragment.newInstance(1);
            } else if (code.equals("tab_coach")) {
                return CoachListFragment.newInstance("");
            } else if (code.equals("tab_me")) {
                return MeFragment.newInstance(3);
            }
            return null;
        }
    }

}
