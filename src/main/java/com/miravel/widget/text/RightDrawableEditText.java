/*
 * An EditText that shows a right-hand drawable while it holds text and hides it when empty, unless
 * it is set to stay always visible. init takes the right compound drawable from the layout, or a
 * default resource, and then hides it. The text watcher and the focus listener both recompute
 * visibility from the current text length through setClearDrawableVisible. A tap released over the
 * drawable notifies the listener. Unless the drawable is always visible, the tap also empties the
 * text, and the watcher then hides the drawable again.
 */
package com.miravel.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.xinty.dscps.client.R;

/**
 * 自定义View：EditText
 * <p>
 * 此EditText所自定义的就是：在EditText输入时，如果有输入内容，则在输入框右边显示清空按钮
 */
public class RightDrawableEditText extends EditText {


    /**
     * 点击回调接口
     */
    public interface OnCompoundClickListener {

        /**
         * 点击回调Clear按钮
         *
         * @param v 被点击的View
         */
        void onCompoundClick(View v);
    }

    private Drawable mRightDrawable;
    /**
     * When true, setClearDrawableVisible keeps the drawable shown whatever its argument. A tap on
     * it then only notifies the listener and leaves the text alone.
     */
    private boolean isAlwaysVisible = false;
    /**
     * May be null; every call through it is guarded.
     */
    private OnCompoundClickListener onCompoundClickListener;

    public OnCompoundClickListener getOnCompoundClickListener() {
        return onCompoundClickListener;
    }

    public void setOnCompoundClickListener(OnCompoundClickListener onCompoundClickListener) {
        this.onCompoundClickListener = onCompoundClickListener;
    }

    public boolean isAlwaysVisible() {
        return isAlwaysVisible;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        isAlwaysVisible = alwaysVisible;
        // Passing false hides the drawable at once, even while the field holds text. It reappears
        // on the next text or focus change.
        setClearDrawableVisible(alwaysVisible);
    }

    public RightDrawableEditText(Context context) {
        this(context, null);
    }

    public RightDrawableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RightDrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 获取右侧Drawable图标。（若布局文件没有设置的话，为null）
        mRightDrawable = getCompoundDrawables()[2];
        // Index 2 of getCompoundDrawables is the right drawable; it is null when the layout sets
        // none.
        if (mRightDrawable == null) {
            mRightDrawable = getResources().getDrawable(R.drawable.widget_clean_edittext_btn);
        }

        // 为EditText绑定内容改变监听器
        addTextChangedListener(new TextWatcherImpl());

        // 为EditText绑定焦点改变监听器
        setOnFocusChangeListener(new FocusChangeListenerImpl());

        // Starts hidden; the watcher and focus listener show it once there is text.
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The tap counts only if the x position lies between the content edge and the
                // right padding, which is where the drawable sits. For example, a width of 300,
                // total right padding of 60 and right padding of 10 accept x between 240 and 290.
                // While the drawable is hidden, both paddings are equal and the range is empty.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    if (isAlwaysVisible) {
                        if (onCompoundClickListener != null)
                            onCompoundClickListener.onCompoundClick(this);
                    } else {
                        if (onCompoundClickListener != null)
                            onCompoundClickListener.onCompoundClick(this);
                        // Clearing fires afterTextChanged, which hides the drawable.
                        this.setText("");
                    }
                }
                break;
        }
        // The event is always passed on, so normal cursor and focus handling still happen.
        return super.onTouchEvent(event);
    }

    /**
     * 设置右边图标是否显示
     *
     * @param visible 为true时显示，false时不显示
     */
    protected void setClearDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        // Always-visible overrides a false argument.
        if (visible || isAlwaysVisible) {
            rightDrawable = mRightDrawable;
            mRightDrawable.setBounds(0, 0, mRightDrawable.getIntrinsicWidth(), mRightDrawable.getIntrinsicHeight());
        } else {
            rightDrawable = null;
            if (mRightDrawable != null)
                mRightDrawable.setBounds(0, 0, 0, 0);
        }
        // The left, top and bottom drawables are read back and passed on, so only the right slot
        // changes.
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    /**
     * 为EditText绑定内容改变监听器
     *
     */
    private class TextWatcherImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the view's own text rather than s; both give the same content after the
            // change.
            boolean isVisible = RightDrawableEditText.this.getText().toString().length() >= 1;
            setClearDrawableVisible(isVisible);
        }

    }

    /**
     * 为EditText绑定焦点改变监听器
     */
    private class FocusChangeListenerImpl implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus changes reuse the text-length rule, so gaining or losing focus does not by
            // itself change visibility.
            boolean isVisible = RightDrawableEditText.this.getText().toString().length() >= 1;
            setClearDrawableVisible(isVisible);
        }

    }


}
