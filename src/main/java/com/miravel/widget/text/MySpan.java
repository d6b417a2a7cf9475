package com.miravel.widget.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Draws the spanned characters centred over the drawable, which is stretched to the text's width
 * and the line's height.
 */
public class MySpan extends ImageSpan {
	private TextView mTextView;
	static float textboundhight = 0;
	static float textY = 0;
	private int textSize = 20;
	private int textColor;

	public MySpan(Drawable b, TextView textView, int textSize, int textColor) {
		super(b);
		mTextView = textView;
		this.textSize = textSize;
		this.textColor = textColor;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		// The label is the spanned characters themselves, drawn over the image.
		String label = text.subSequence(start, end).toString();
		Rect textBound = new Rect();
		paint.setTextSize(textSize);
		paint.getTextBounds(label, 0, label.length(), textBound);
		int height = textBound.height();

		// 每次绘制重排getDrawable bound
		getDrawable().setBounds(0, top, textBound.width(), bottom);
		// 图片绘制
		super.draw(canvas, label, start, end, x, top, y, bottom, paint);
		// 设置画笔颜色
		paint.setTypeface(Typeface.create("normal",Typeface.NORMAL));
		paint.setColor(textColor);
		// 获取drawable相关bound
		Rect b = getDrawable().getBounds();
		// 重新绘制x，y
		x = x + b.width() / 2 - textBound.width() / 2;
		// The baseline is recomputed on every draw from this line's top and height. For example, a
		// text height of 20 and a drawable height of 40 at top 0 give textY =
		// 10 + 20 = 30.
		textboundhight = height;
		textY = top + textboundhight / 2 + b.height() / 2;
		canvas.drawText(label, x, textY, paint);

	}

}
