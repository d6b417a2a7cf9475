/*
 * Base fragment that reports page start and page end to Umeng analytics on resume and on pause. It
 * uses PageConfig's name for the class when one is mapped and the full class name otherwise, so
 * each start and end pair carries the same name.
 */
package com.miravel.administrator.dscpsmobile.base;

import android.app.Fragment;
import android.os.Bundle;

import com.miravel.administrator.dscpsmobile.constants.PageConfig;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {


    /**
     * Page size, 15 by default; it is public and non-final, so any fragment instance can change
     * it.
     */
    public int PAGE_SIZE = 15;

    public int dialogTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (PageConfig.getPageName(this.getClass().getName()) != null) {
            MobclickAgent.onPageEnd(PageConfig.getPageName(this.getClass().getName()));
        } else {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (PageConfig.getPageName(this.getClass().getName()) != null) {
            MobclickAgent.onPageStart(PageConfig.getPageName(this.getClass().getName()));
        } else {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }
}
