/*
 * Hosts the three main pages in a ViewPager driven by a bottom radio group, and keeps tab
 * selection and pager position in step in both directions. When no user is logged in, the query
 * tab is hidden and the pager holds one page fewer, so the pager index is the tab's page constant
 * minus 1. The checked-change listener subtracts that 1 and setPage adds it back. Each direction
 * moves the other only when the value differs, which stops the two listeners from calling each
 * other endlessly. onCreate also copies the useUyghur extra into AppContext and opens the page
 * given by the page extra.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.adapter.BtmNaviSwitchAdapter;

/**
 * 应用会话主页，包含底部导航。
 */
public class BottomNavigateActivity extends FragmentActivity {

    public static final int PAGE_QUERY = 0;
    public static final int PAGE_STUDY = 1;
    public static final int PAGE_CHEAT = 2;

    private Context mContext;

    @BindView(R.id.navi_switcher)
    protected RadioGroup mSwitcher;
    @BindView(R.id.navi_view_pager)
    protected ViewPager mSearchVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btm_navi);
        ButterKnife.bind(this);

        mContext = this;

        // The listener fields are set by their initializers when the object is constructed, so
        // they are already non-null here.
        mSwitcher.setOnCheckedChangeListener(mCheckedChgListener);
        mSearchVp.setAdapter(new BtmNaviSwitchAdapter(getFragmentManager(), this));
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipes.
        mSearchVp.setOffscreenPageLimit(3);
        mSearchVp.setOnPageChangeListener(mPageChgListener);

        //注销登录需隐藏第一个界面。
        if(!AppContext.getInstance().isLogined()){
            RadioButton switch_content = (RadioButton)this.findViewById(R.id.navi_switcher_item_query);
            switch_content.setVisibility(View.GONE);
        }

        //======= 是否使用维吾尔语 ==========  start
        Intent curIntent = this.getIntent();
        boolean useUyghur = curIntent.getBooleanExtra("useUyghur", false);
        AppContext.useUyghur = useUyghur;
        //======= 是否使用维吾尔语 ==========  end

        /**
         * 注销情况，默认选中项不是位置0，而是第一个子窗体。因此实际定位应该向后移一位位置！
         */
        int currenPage = curIntent.getIntExtra("page", AppContext.getInstance().isLogined()
                ? BottomNavigateActivity.PAGE_QUERY : BottomNavigateActivity.PAGE_STUDY);
        // Example: logged out with no page extra, the default is PAGE_STUDY (1) and the decrement
        // gives pager index 0, the first visible page; a page extra of PAGE_CHEAT (2) becomes
        // index 1. When logged in, the value is used as is.
        if(!AppContext.getInstance().isLogined()){
            currenPage--;
        }
        setCurPage(currenPage);

    }

    private RadioGroup.OnCheckedChangeListener mCheckedChgListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id, including the query tab, maps to PAGE_QUERY.
            int pageIdx = BottomNavigateActivity.PAGE_QUERY;
            switch (checkedId) {
                case R.id.navi_switcher_item_study:
                    pageIdx = BottomNavigateActivity.PAGE_STUDY;
                    break;
                case R.id.navi_switcher_item_cheat:
                    pageIdx = BottomNavigateActivity.PAGE_CHEAT;
                    break;
            }

            if(!AppContext.getInstance().isLogined()){
                pageIdx--;
            }
            if (mSearchVp.getCurrentItem() != pageIdx) {
                mSearchVp.setCurrentItem(pageIdx);
            }
        }
    };

    private void setCurPage(int page) {
        if (mSearchVp.getCurrentItem() != page) {
            mSearchVp.setCurrentItem(page);
        }
        setPage(page);
    }

    /**
     * Turns a pager index back into a tab: when logged out, index 1 becomes PAGE_CHEAT and checks
     * the cheat tab. Checking fires mCheckedChgListener, which finds the pager already there and
     * stops.
     */
    private void setPage(int curPage) {
        if(!AppContext.getInstance().isLogined()){
            curPage++;
        }
        switch (curPage) {
            case BottomNavigateActivity.PAGE_QUERY:
                mSwitcher.check(R.id.navi_switcher_item_query);
                break;
            case BottomNavigateActivity.PAGE_STUDY:
                mSwitcher.check(R.id.navi_switcher_item_study);
                break;
            case BottomNavigateActivity.PAGE_CHEAT:
                mSwitcher.check(R.id.navi_switcher_item_cheat);
                break;
        }
    }

    private ViewPager.OnPageChangeListener mPageChgListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {}

        @Override
        public void onPageSelected(int current) {
            int curPage = mSearchVp.getCurrentItem();
            setPage(curPage);
        }

        @Override
        public void onPageScrollStateChanged(int i) {}
    };

}
