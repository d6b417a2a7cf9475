package com.miravel.widget.slidepager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.miravel.administrator.dscpsmobile.event.PageChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 翻页控件: shows the pages of a PageAdapter one at a time. It keeps three page views, the
 * current page and the ones before and after it, side by side; a horizontal swipe drags them and,
 * past a fifth of the width, turns to the next or previous page. Turning a page (by swipe or
 * autoNext) posts a PageChangeEvent.
 */
public class ScanView extends FrameLayout {

    private static final long SLIDE_DURATION = 200;

    private PageAdapter adapter;
    private int pageNumber = 1;
    private View prePage;
    private View currPage;
    private View nextPage;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private ValueAnimator slide;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds the pages around the current page number (kept within 1..getCount()).
     */
    public void setAdapter(PageAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        prePage = adapter.getView();
        currPage = adapter.getView();
        nextPage = adapter.getView();
        addView(prePage);
        addView(nextPage);
        addView(currPage);
        int count = adapter.getCount();
        if (count > 0) {
            pageNumber = Math.max(1, Math.min(pageNumber, count));
        }
        bindPages();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * The page that the next setAdapter shows.
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public View getCurrPage() {
        return currPage;
    }

    public View getPrePage() {
        return prePage;
    }

    public View getNextPage() {
        return nextPage;
    }

    /**
     * Shows page number page (1-based) at once.
     */
    public void jumpTo(int page) {
        if (adapter == null || page < 1 || page > adapter.getCount()) {
            return;
        }
        pageNumber = page;
        bindPages();
    }

    /**
     * Turns to the next page, if there is one.
     */
    public void autoNext() {
        if (adapter != null && pageNumber < adapter.getCount()) {
            next(0);
        }
    }

    private void bindPages() {
        adapter.addContent(prePage, pageNumber - 1);
        adapter.addContent(currPage, pageNumber);
        adapter.addContent(nextPage, pageNumber + 1);
        adapter.setPageNumber(pageNumber);
        stopSlide();
        place(0);
    }

    private void next(float offset) {
        View recycled = prePage;
        prePage = currPage;
        currPage = nextPage;
        nextPage = recycled;
        pageNumber++;
        adapter.addContent(nextPage, pageNumber + 1);
        pageTurned(offset + getWidth());
    }

    private void previous(float offset) {
        View recycled = nextPage;
        nextPage = currPage;
        currPage = prePage;
        prePage = recycled;
        pageNumber--;
        adapter.addContent(prePage, pageNumber - 1);
        pageTurned(offset - getWidth());
    }

    /**
     * The new current page slides in from where it was.
     */
    private void pageTurned(float from) {
        adapter.setPageNumber(pageNumber);
        slideFrom(from);
        EventBus.getDefault().post(new PageChangeEvent());
    }

    /**
     * Places the current page offset by dx, its neighbours a width to either side.
     */
    private void place(float dx) {
        int width = getWidth();
        if (currPage == null) {
            return;
        }
        prePage.setTranslationX(dx - width);
        currPage.setTranslationX(dx);
        nextPage.setTranslationX(dx + width);
    }

    private void slideFrom(float dx) {
        stopSlide();
        place(dx);
        if (dx == 0) {
            return;
        }
        slide = ValueAnimator.ofFloat(dx, 0);
        slide.setDuration(SLIDE_DURATION);
        slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                place((Float) animation.getAnimatedValue());
            }
        });
        slide.start();
    }

    private void stopSlide() {
        if (slide != null) {
            slide.cancel();
            slide = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stopSlide();
        place(0);
    }

    /**
     * How far a drag of dx may move the pages: not past the first or the last page.
     */
    private float limit(float dx) {
        if (dx > 0 && pageNumber <= 1) {
            return 0;
        }
        if (dx < 0 && pageNumber >= adapter.getCount()) {
            return 0;
        }
        return dx;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null) {
            return false;
        }
        float dx = limit(ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                stopSlide();
                place(dx);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                float turn = Math.max(touchSlop, getWidth() / 5f);
                if (dx <= -turn) {
                    next(dx);
                } else if (dx >= turn) {
                    previous(dx);
                } else {
                    slideFrom(dx);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                slideFrom(dx);
                return true;
            default:
                return false;
        }
    }
}
