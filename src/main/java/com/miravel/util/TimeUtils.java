/*
 * Time helpers: milliseconds elapsed since a timestamp, minutes formatted as a prefix plus
 * zero-padded hours and minutes, and dates formatted as "yyyy-MM-dd" in the default time zone. A
 * further helper colors the first three characters of a TextView.
 */
package com.miravel.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.application.App;
import com.xinty.dscps.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static long elapsedMillisSince(long oldTimeInMills) {
        return System.currentTimeMillis() - oldTimeInMills;
    }

    /**
     * Hours are not wrapped at 24. formatDuration("", 125) gives "02:05", and 1500 minutes give
     * "25:00".
     */
    public static String formatDuration(String prefix, int totalMintues) {
        int hour = totalMintues / 60;
        int minute = totalMintues % 60;
        return String.format("%s%02d:%02d", prefix, hour, minute);
    }

    public static String formatDay(long millis) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millis);
        return formatter.format(date);
    }

    //highlight first three char
    public static void highlightFirstThree(TextView textView){
        // The text is trimmed before the span is set, so the three characters are counted from the
        // first character that is not a space.
        SpannableString spannableString = new SpannableString(textView.getText().toString().trim());
        // Math.min keeps the span end inside texts shorter than three characters. An empty text
        // gets an empty span.
        spannableString.setSpan(new ForegroundColorSpan(App.INSTANCE.getResources().getColor(R.color.font_color_blue)),0,Math.min(3, spannableString.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
