package com.miravel.widget.text;

import android.content.Context;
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
        ss2.setSpan(new MySpan(context.getResources().getDrawable(resId),
                        target, context.getResources().getDimensionPixelSize(textSize), context.getResources().getColor(colorID)), 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(ss2);
    }

}
