/*
 * Colours the title of the current page after the base strip has drawn its tabs. updateSelectedTab
 * walks the tab views, giving the current one selectedTextColor and the others the plain text
 * colour. It runs after each call that resets tab colours and on every page change.
 */
package com.miravel.widget.tabscript;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A PagerSlidingTabStrip whose title of the page shown can have a colour of its own.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    private ViewPager pager;
    private int selectedTextColor;
    /**
     * Needed because any int is a valid colour, so selectedTextColor alone cannot mean unset;
     * while this is false, every tab keeps the plain colour.
     */
    private boolean hasSelectedTextColor;

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = getResources().getColor(resId);
        hasSelectedTextColor = true;
        updateSelectedTab();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        this.pager = pager;
        // The listener is added, not set, so other listeners on the pager keep working; each call
        // adds one more.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelectedTab();
            }
        });
        updateSelectedTab();
    }

    // Each of these gives every tab the plain text colour again.
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateSelectedTab();
    }

    @Override
    public void setTextColor(int textColor) {
        super.setTextColor(textColor);
        updateSelectedTab();
    }

    @Override
    public void setTextSize(int textSizePx) {
        super.setTextSize(textSizePx);
        updateSelectedTab();
    }

    @Override
    public void setTypeface(Typeface typeface, int style) {
        super.setTypeface(typeface, style);
        updateSelectedTab();
    }

    private void updateSelectedTab() {
        // Does nothing until a pager is set and the tab container exists.
        if (pager == null || getChildCount() == 0) {
            return;
        }
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Tabs that are not TextViews are left as they are; with current item 1, tab 1 gets
            // selectedTextColor and tabs 0 and 2 get getTextColor().
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(hasSelectedTextColor && i == pager.getCurrentItem()
                        ? selectedTextColor : getTextColor());
            }
        }
    }
}
