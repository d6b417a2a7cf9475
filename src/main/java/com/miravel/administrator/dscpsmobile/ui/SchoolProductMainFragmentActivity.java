/*
 * Shows driving-school course lists in a pager, with two title views acting as a hand-made tab bar
 * instead of a tab strip. buildTabs checks login state. A logged-in user gets a "current school"
 * tab followed by "all schools"; otherwise only the all-schools page exists, and the two-title
 * header is hidden in favour of a single title. The activity listens to its own pager:
 * onPageSelected moves the selected state and colours between the two titles, and taps on a title
 * move the pager. Successful activity results go to the visible page's fragment.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Activity;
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
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.adapter.TabFuncModule;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolProductListAllFragment;
import com.miravel.administrator.dscpsmobile.ui.fragment.SchoolProductListMyFragment;

import java.util.ArrayList;

public class SchoolProductMainFragmentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    // 注意：未登陆时没有当前驾校课程标签
    private static String TAB_MY_SCHOOL_PRODUCTS = "mySchoolProducts";      // 当前驾校课程
    /**
     * The two tab codes are matched in getItem to choose which list fragment to build.
     */
    private static String TAB_ALL_SCHOOL_PRODUCTS = "allSchoolProducts";     // 所有驾校课程

    /**
     * Built by buildTabs; it holds one entry when logged out and two when logged in, and the
     * adapter's page count follows it.
     */
    private ArrayList<TabFuncModule> tabModules; // 根据是否登陆区分的标签
    private SchoolProductMainFragmentActivity.TabPagerAdapter tabAdapter;

    @BindView(R.id.pager)
    protected ViewPager pager;

    @BindView(R.id.tv_my_school_product)
    protected TextView tvMySchoolProduct;

    @BindView(R.id.v_school_product_container)
    protected View vSchoolProductTitleContainer;

    @BindView(R.id.tv_all_school_product_single)
    protected TextView tvAllSchoolTitle;

    @BindView(R.id.tv_all_school_product)
    protected TextView tvAllSchoolProduct;

    /**
     * 设置标签，未登陆，直接显示所有驾校课程
     */
    private  ArrayList<TabFuncModule> buildTabs() {
        // This method also shows or hides header views, so it may run only after ButterKnife.bind
        // has filled those fields.
        ArrayList<TabFuncModule> list = new ArrayList<TabFuncModule>();
        // Logged in: hide the single title and add the current-school tab first. Logged out: hide
        // the two-title container and show the single title instead.
        if (AppContext.getInstance().isLogined()) {
            tvAllSchoolTitle.setVisibility(View.GONE);
            list.add(new TabFuncModule(TAB_MY_SCHOOL_PRODUCTS, "当前驾校课程"));
        } else {
            vSchoolProductTitleContainer.setVisibility(View.GONE);
            tvAllSchoolTitle.setVisibility(View.VISIBLE);
        }

        // The all-schools tab is always added last: position 1 when logged in, position 0 when
        // logged out.
        list.add(new TabFuncModule(TAB_ALL_SCHOOL_PRODUCTS, "所有驾校课程"));
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_school_product_main);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, because buildTabs changes the visibility of bound views.
        tabModules = buildTabs();
        tabAdapter = new SchoolProductMainFragmentActivity.TabPagerAdapter(getFragmentManager());
        pager.setAdapter(tabAdapter);
        // 预缓存数量
        pager.setOffscreenPageLimit(3);
        // 根据屏幕分辨率设置间隔
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // The activity is its own page listener, so swiping calls onPageSelected below.
        pager.setOnPageChangeListener(this);

        // 默认选中
        pager.setCurrentItem(0);
        // Sets the starting title colours directly; an onPageSelected call is not relied on for
        // page 0 on first layout.
        mySchoolOnFocus();
    }

    /**
     * The adapter is an inner class that reads the activity's tabModules for count, titles and
     * fragment choice.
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
            if (code.equals(TAB_MY_SCHOOL_PRODUCTS)) {
                // The current-school list gets 0 and the all-schools list gets 1 as its
                // newInstance argument; a code matching neither returns null.
                return SchoolProductListMyFragment.newInstance(0);
            } else if (code.equals(TAB_ALL_SCHOOL_PRODUCTS)) {
                return SchoolProductListAllFragment.newInstance(1);
            }
            return null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.e("test","onPageSelected position:" + position);
        // Position 0 highlights the current-school title and any other position highlights the
        // all-schools title.
        if(position == 0){
            mySchoolOnFocus();
        }else{
            allSchoolOnFocus();
        }
    }

    @OnClick(R.id.tv_my_school_product)
    void onMySchoolProductClick(View v) {
        // Moving the pager raises onPageSelected, which updates the title highlight, so these
        // click handlers change only the page.
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.tv_all_school_product)
    void onAllSchoolProductClick(View v){
        pager.setCurrentItem(1);
    }

    /**
     * The two focus methods mirror each other: the chosen title is selected and coloured header,
     * and the other is deselected and coloured white.
     */
    private void mySchoolOnFocus(){

        tvMySchoolProduct.setSelected(true);
        tvMySchoolProduct.setTextColor(this.getResources().getColor(R.color.header));

        tvAllSchoolProduct.setSelected(false);
        tvAllSchoolProduct.setTextColor(this.getResources().getColor(R.color.white));

    }

    private void allSchoolOnFocus(){
        tvAllSchoolProduct.setSelected(true);
        tvAllSchoolProduct.setTextColor(this.getResources().getColor(R.color.header));

        tvMySchoolProduct.setSelected(false);
        tvMySchoolProduct.setTextColor(this.getResources().getColor(R.color.white));

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("test","onPageScrollStateChanged state:" + state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is passed on, to the fragment that instantiateItem returns for the
        // current position, which is the one already attached.
        if (resultCode == Activity.RESULT_OK) {
            ((Fragment) tabAdapter.instantiateItem(pager, pager.getCurrentItem()))
                    .onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        finish();
    }

    /**
     * Only calls super, so closing the screen behaves as the base class defines.
     */
    @Override
    public void finish() {
        super.finish();
    }
 }
