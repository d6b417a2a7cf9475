/*
 * Turns comma-separated numeric codes into display labels in Chinese. Codes 0–3 are payment types,
 * and anything else becomes "未知". Codes 0–2 are exam subjects, and anything else becomes "其它服务".
 * The payment mapping appears three times: as a single label, as a "/"-joined string, and as
 * SettingData items keyed by code.
 */
package com.miravel.util;

import android.text.TextUtils;

import com.miravel.administrator.dscpsmobile.model.SettingData;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;

public class LabelMapper {
    public static String paymentTypeLabel(String code) {
        String rtn = "";
        // A null code throws NullPointerException. Codes are compared exactly, so " 1" is not
        // trimmed and maps to "未知".
        if (code.equals("0"))
            rtn = "全部付费";
        else if (code.equals("1"))
            rtn = "部分付费";
        else if (code.equals("2"))
            rtn = "后付费";
        else if (code.equals("3"))
            rtn = "计时付费";
        else
            rtn = "未知";
        return rtn;
    }

    public static String paymentTypeLabels(String codes) {
        // String.split drops trailing empty segments, so "0,1," has two codes. A null codes string
        // throws.
        String[] codeList = codes.split(",");
        StringBuilder label = new StringBuilder();
        String rtnLabel = "";
        for (int i = 0; i < codeList.length; i++) {
            String code = codeList[i].trim();
            // The label is reset on each pass, so a blank segment adds an empty slot. "0, ,2"
            // becomes "全部付费//后付费".
            rtnLabel = "";
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("0"))
                    rtnLabel = "全部付费";
                else if (code.equals("1"))
                    rtnLabel = "部分付费";
                else if (code.equals("2"))
                    rtnLabel = "后付费";
                else if (code.equals("3"))
                    rtnLabel = "计时付费";
                else
                    rtnLabel = "未知";
            }

            label.append(rtnLabel);
            if (i != codeList.length - 1)
                label.append("/");
        }
        String rtn = label.toString();
        return rtn;
    }

    public static SettingData toSettingData(String codes) {
        SettingData paorList = new SettingData();

        String[] paorCodes = codes.split(",");
        String paorText = "";
        for (int i = 0; i < paorCodes.length; i++ ) {
            String code = paorCodes[i].trim();
            // Blank segments are skipped here, so they add no item, unlike in paymentTypeLabels.
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("0"))
                    paorText = "全部付费";
                else if (code.equals("1"))
                    paorText = "部分付费";
                else if (code.equals("2"))
                    paorText = "后付费";
                else if (code.equals("3"))
                    paorText = "计时付费";
                else
                    paorText = "未知";
                paorList.addItem(new SettingDataItem(code, paorText));
            }
        }

        return paorList;
    }

    public static String subjectLabels(String codes) {
        StringBuilder label = new StringBuilder();
        // Null or empty input returns "".
        if (!TextUtils.isEmpty(codes)) {
            String[] codeList = codes.split(",");
            for (int i = 0; i < codeList.length; i++) {
                String code = codeList[i].trim();
                String rtnText = "";
                // There is no check for empty text here, so a blank segment falls through to
                // "其它服务". "0,2" becomes "科目一(含科目四)/科目三".
                if (code.equals("0"))
                    rtnText = "科目一(含科目四)";
                else if (code.equals("1"))
                    rtnText = "科目二";
                else if (code.equals("2"))
                    rtnText = "科目三";
                else
                    rtnText = "其它服务";

                label.append(rtnText);
                if (i != codeList.length - 1)
                    label.append("/");
            }
        }

        String rtn = label.toString();
        return rtn;
    }
}
