/*
 * Puts label-styled text into a TextView through SpannableStringUtils, then checks that the MySpan
 * over the first three characters reports a positive width, so the label image takes room in the
 * measured line.
 */
package com.miravel.widget.text;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.Spanned;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text bounds are measured
public class SpannableStringUtilsTest {

    @Test
    public void theLabelImageTakesRoomWhenTheTextIsMeasured() {
        Application app = RuntimeEnvironment.getApplication();
        TextView target = new TextView(app);
        SpannableStringUtils.getLabelStyleText(app, "科目一 理论学习", target, R.drawable.pic_user, R.color.white, R.dimen.font_size_small);
        Spanned text = (Spanned) target.getText();
        // "科目一" is three characters, so the span is looked up over 0 to 3. If no span is found
        // there, the empty array makes the [0] index throw.
        MySpan label = text.getSpans(0, 3, MySpan.class)[0];
        // the width the line gives the first three characters, which the label is drawn over
        assertTrue(label.getSize(target.getPaint(), text, 0, 3, null) > 0);
    }
}
