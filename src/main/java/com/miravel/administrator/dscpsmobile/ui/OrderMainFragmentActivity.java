/*
 * Shows the user's orders as four swipeable tabs: all, pending use, in use and used. Each tab is
 * an OrderListFragment created with the tab's code string. buildTabs fills tabModules, and
 * TabPagerAdapter reads that list for page count, titles and fragment arguments, so onCreate sets
 * the list before the pager gets its adapter. The tab strip is styled and linked to the pager.
 * Successful activity results are passed on to the visible page's fragment, and the back button
 * finishes the activity.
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
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.TabFuncModule;
import com.miravel.administrator.dscpsmobile.ui.fragment.OrderListFragment;
import com.miravel.widget.tabscript.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OrderMainFragmentActivity extends BaseActivity {
  /**
   * These codes are passed unchanged to OrderListFragment.newInstance, so each one is the value
   * the list fragment receives for its tab.
   */
  public static String TAB_ORDER_ALL = "all";
  public static String TAB_ORDER_PENDING_USING = "pending_using"; // 待使用
  public static String TAB_ORDER_USING = "using";               // 使用中
  public static String TAB_ORDER_USING_COMPLETE = "using_complete"; // 已使用

  private ArrayList<TabFuncModule> tabModules;
  private OrderMainFragmentActivity.TabPagerAdapter tabAdapter;

  @BindView(R.id.pager)
  protected ViewPager pager;

  @BindView(R.id.tabs)
  protected PagerSlidingTabStrip tabs;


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
      // Every tab maps to the same fragment class; only the code argument differs, so adding a tab
      // needs just a new entry in buildTabs.
      return OrderListFragment.newInstance(tfm.getCode());
    }

    /**
     * Both overrides only call super, so page creation and position lookup follow
     * FragmentPagerAdapter's default behaviour.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
      return super.getItemPosition(object);
    }
  }

  /**
   * Tab order follows the list: position 0 is all orders and position 3 is used orders.
   */
  private ArrayList<TabFuncModule> buildTabs() {
    ArrayList<TabFuncModule> list = new ArrayList<TabFuncModule>();
    list.add(new TabFuncModule(TAB_ORDER_ALL, "全部"));
    list.add(new TabFuncModule(TAB_ORDER_PENDING_USING, "待使用"));
    list.add(new TabFuncModule(TAB_ORDER_USING, "使用中"));
    list.add(new TabFuncModule(TAB_ORDER_USING_COMPLETE, "已使用"));
    return list;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_order_main);
    ButterKnife.bind(this);

    tabModules = buildTabs();
    tabAdapter = new OrderMainFragmentActivity.TabPagerAdapter(getFragmentManager());
    pager.setAdapter(tabAdapter);
    // 预缓存数量
    pager.setOffscreenPageLimit(3);
    // 根据屏幕分辨率设置间隔
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            1, getResources().getDisplayMetrics());
    pager.setPageMargin(pageMargin);

    tabs.setTypeface(null, Typeface.NORMAL); // 设置字体

    tabs.setShouldExpand(true);
    tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.font_size_medium));
    tabs.setTextColorResource(R.color.tab_title);
    tabs.setSelectedTextColorResource(R.color.tab_title_selected);
    // The indicator takes the primary colour, while selected titles use tab_title_selected.
    tabs.setIndicatorColorResource(R.color.primary);
    tabs.setIndicatorHeight(4);
    tabs.setTextSize(getResources().getDimensionPixelOffset(R.dimen.font_size_small));
    tabs.setViewPager(pager);
    pager.setCurrentItem(0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or failed result is dropped. instantiateItem returns the fragment already
    // attached at the current position, so only the visible order list receives the result.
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
