/*
 * Builds text whose first three characters are drawn by MySpan as a label on an image, in the
 * given color and text size, and sets it on the target view.
 */
package com.miravel.widget.text;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

public class SpannableStringUtils {

    /**
     * 普通样式
     * getLabelStyleText()
     */
    public static void getLabelStyleText(Context context, String content, TextView target, @DrawableRes int resId, @ColorRes int colorID, @DimenRes int textSize) {
        SpannableStringBuilder ss2 = new SpannableStringBuilder(content);
        // MySpan stretches the image to the label's width when it draws; the line is measured
        // before that, so the image gets the same bounds here.
        Drawable drawable = context.getResources().getDrawable(resId);
        int labelTextSize = context.getResources().getDimensionPixelSize(textSize);
        // A copy, so that changing its size leaves the view's own paint untouched.
        Paint paint = new Paint(target.getPaint());
        paint.setTextSize(labelTextSize);
        Rect label = new Rect();
        // The content needs at least three characters; otherwise this call and setSpan throw.
        paint.getTextBounds(content, 0, 3, label);
        drawable.setBounds(0, 0, label.width(), label.height());
        ss2.setSpan(new MySpan(drawable,
                        target, labelTextSize, context.getResources().getColor(colorID)), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss2);
    }

}
