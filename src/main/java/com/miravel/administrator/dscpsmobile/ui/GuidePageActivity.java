/*
 * Shows a three-page swipeable guide with a row of indicator dots below it. onCreate inflates the
 * pages and builds the dots. The adapter hands the same pre-inflated page views to the ViewPager.
 * The page-change listener re-marks the dot that matches the selected page. The pageViews list and
 * the dots array are index-aligned, so page i always pairs with dot i, and startbutton leaves the
 * guide for MainActivity, finishing this activity so Back does not return to it.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.miravel.administrator.dscpsmobile.R;

import java.util.ArrayList;

/**
 * 操作指导页面(点击进入)
 */
public class GuidePageActivity extends Activity {

	private ViewPager viewPager; // android-support-v4中的滑动组件
	private ArrayList<View> pageViews; // 滑动页面集合
	private ViewGroup viewPoints,guidePages; // 用来放置图片和小圆点
	private ImageView[] dots; // 存放小圆点的数组

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView below, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = getLayoutInflater();
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.guidepage01, null));
		pageViews.add(inflater.inflate(R.layout.guidepage02, null));
		pageViews.add(inflater.inflate(R.layout.guidepage03, null));

		// Sized from the page list, so there is one dot per page; inflating a fourth layout would
		// add a fourth dot with no other change.
		dots = new ImageView[pageViews.size()];
		// 将布局文件转化为View对象
		guidePages = (ViewGroup) inflater.inflate(
				R.layout.activity_guidepage, null);
		viewPager = (ViewPager) guidePages.findViewById(R.id.viewPager);
		viewPoints = (ViewGroup) guidePages.findViewById(R.id.viewPoints);

		// 循环加入点图片组
		for (int i = 0; i < pageViews.size(); i++) {
			// 小圆点图片组件
			ImageView view = new ImageView(this);
			// These LayoutParams take raw pixels, so each dot is 20 by 20 pixels whatever the
			// screen density.
			view.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			view.setPadding(5, 0, 5, 0);
			dots[i] = view;
			// Dot 0 starts focused because the ViewPager opens on page 0 and onPageSelected is not
			// called for that first page.
			if (i == 0) {
				// 默认选中第一张图片
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.page_indicator_focused));
			} else {
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.page_indicator_unfocused));
			}
			viewPoints.addView(dots[i]);
		}
		setContentView(guidePages);
		viewPager.setAdapter(new NavigationPageAdapter());
		viewPager.setOnPageChangeListener(new NavigationPageChangeListener());
	}

	public void startbutton(View v) {
		Intent intent = new Intent(this,MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 指引页面更改事件监听器
	 * 
	 */
	class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// 选中当前页的点，其余改为未选中
			for (int i = 0; i < dots.length; i++) {
				// Each dot is first set focused and then overwritten as unfocused unless it is the
				// selected one; for position 1, dot 1 ends focused and dots 0 and 2 unfocused.
				dots[i].setImageDrawable(getResources().getDrawable(
						R.drawable.page_indicator_focused));

				if (position != i) {
					dots[i].setImageDrawable(getResources().getDrawable(
							R.drawable.page_indicator_unfocused));
				}
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * 指引页面Adapter
	 * 
	 */
	class NavigationPageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This identity check works because instantiateItem returns the page view itself as
			// the key object.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view instances are reused, so destroyItem must remove a page before it can
			// be added again, since a view can have only one parent.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}
	}
}
