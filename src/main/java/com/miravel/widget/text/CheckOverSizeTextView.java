/*
 * After each layout it measures the whole text with a StaticLayout of unlimited lines and compares
 * the line count with getMaxLines(). displayAll and hide change the max lines, which leads to a
 * new layout and so to a new check.
 */
package com.miravel.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that knows whether its text needs more lines than it may show (its max lines), and
 * tells the listener whenever that changes. displayAll shows every line, hide(lines) folds the
 * text back to that many.
 */
public class CheckOverSizeTextView extends TextView {

    public interface OnOverSizeChangedListener {
        void onChanged(boolean isOverSize);
    }

    private boolean isOverSize;
    /**
     * False until the first check, so that check notifies even when the text fits.
     */
    private boolean checked;
    private OnOverSizeChangedListener onOverSizeChangedListener;

    public CheckOverSizeTextView(Context context) {
        super(context);
    }

    public CheckOverSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckOverSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnOverLineChangedListener(OnOverSizeChangedListener listener) {
        this.onOverSizeChangedListener = listener;
    }

    public boolean isOverSize() {
        return isOverSize;
    }

    public void displayAll() {
        // With Integer.MAX_VALUE no text is over size, so the next check reports false.
        setMaxLines(Integer.MAX_VALUE);
    }

    public void hide(int lines) {
        setMaxLines(lines);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        checkOverSize();
    }

    private void checkOverSize() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first measure the width is 0, so no check is made and nothing is reported.
        if (width <= 0) {
            return;
        }
        Layout full = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int maxLines = getMaxLines();
        boolean overSize = maxLines >= 0 && full.getLineCount() > maxLines;
        // onLayout runs often, so the listener hears only of changes.
        if (!checked || overSize != isOverSize) {
            checked = true;
            isOverSize = overSize;
            if (onOverSizeChangedListener != null) {
                onOverSizeChangedListener.onChanged(overSize);
            }
        }
    }
}
