/*
 * Reserves a gap after each row in getItemOffsets and paints a filled rectangle of that size into
 * it in onDraw. Both read the size that the constructor takes once from the drawable's intrinsic
 * height or width.
 */
package com.miravel.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: a line of the given colour after each row, as thick as the given drawable (1 px if it
 * has no size), inset by paddingStart and paddingEnd from the list's edges. orientation is the
 * list's: LinearLayoutManager.VERTICAL (1) puts the lines under the rows, HORIZONTAL beside them.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int paddingStart;
    private final int paddingEnd;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int drawableRes, int color, int paddingStart, int paddingEnd) {
        this.orientation = orientation;
        // The drawable gives only the thickness; the line is painted with color, not with the
        // drawable.
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        int intrinsic = orientation == LinearLayoutManager.VERTICAL ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        // getIntrinsicHeight and getIntrinsicWidth return -1 for drawables without a size, such as
        // a plain colour, which makes size 1; a drawable 3 px tall gives 3.
        this.size = Math.max(1, intrinsic);
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every row, the last one included, gets the gap after it.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the rows now attached to the list are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Translation is added so the line follows a row while it animates; for example,
                // bottom 100, bottom margin 8, translation 0 and size 2 fill from 108 to 110.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft() + paddingStart, top,
                        parent.getWidth() - parent.getPaddingRight() - paddingEnd, top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, parent.getPaddingTop() + paddingStart,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - paddingEnd, paint);
            }
        }
    }
}
