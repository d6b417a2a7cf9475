/*
 * Fills TextViews with a fallback for missing text, and swaps a BaseQuickAdapter's list for a
 * message view. That view is inflated from load_tip_content, and its tip_content TextView gets
 * either a string resource or a given string.
 */
package com.miravel.util;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.application.App;
import com.xinty.dscps.client.R;

public class TextViewUtils {

    /**
     * A null TextView is ignored. Null or "" shows "无". Other text is trimmed, so whitespace-only
     * input shows as empty.
     */
    public static void setText(TextView tv, String str) {
        if (tv != null) {
            if (!TextUtils.isEmpty(str))
                tv.setText(str.trim());
            else
                tv.setText("无");
        }
    }

    public static void setTextOrDefault(TextView tv, String str, String defaultVal) {
        if (tv != null) {
            if (!TextUtils.isEmpty(str))
                tv.setText(str.trim());
            else
                tv.setText(defaultVal);
        }
    }

    /**
     * The object variants do not trim, and they test obj.toString() for emptiness.
     */
    public static void setObjectText(TextView tv, Object obj) {
        if (tv != null) {
            if (obj != null && !TextUtils.isEmpty(obj.toString()))
                tv.setText(obj.toString());
            else
                tv.setText("无");
        }
    }

    public static void setObjectTextOrDefault(TextView tv, Object obj, String defaultVal) {
        if (tv != null) {
            if (obj != null && !TextUtils.isEmpty(obj.toString()))
                tv.setText(obj.toString());
            else
                tv.setText(defaultVal);
        }
    }

    /**
     * Returns "" for null, otherwise the trimmed toString().
     */
    public static String trimToString(Object obj) {
        return (obj != null ? obj.toString().trim() : "");
    }

    public static void setTipContentRes(View view, int resId) {
        // The view must contain R.id.tip_content. Otherwise findViewById returns null and setText
        // throws.
        TextView tvTipContent = (TextView)view.findViewById(R.id.tip_content);
        tvTipContent.setText(App.INSTANCE.getResources().getString(resId));
    }

    public static void setTipContent(View view, String dataTip) {
        TextView tvTipContent = (TextView)view.findViewById(R.id.tip_content);
        tvTipContent.setText(dataTip);
    }

    public static void showEmptyWithRefresh(BaseQuickAdapter adapter, ViewGroup parent) {
        // Passing false for attachToRoot means parent only supplies layout parameters. The adapter
        // attaches the view through setEmptyView.
        View tvNoData = LayoutInflater.from(App.INSTANCE).inflate(R.layout.load_tip_content, parent, false);
        setTipContentRes(tvNoData, R.string.tip_load_empty_refresh);
        tvNoData.setVisibility(View.VISIBLE);
        // Clearing the data leaves the adapter with nothing to show except the empty view.
        adapter.setNewData(null);
        adapter.setEmptyView(tvNoData);
    }

    public static void showEmptyWithTip(BaseQuickAdapter adapter, ViewGroup parent, String tipStr) {
        View tvNoData = LayoutInflater.from(App.INSTANCE).inflate(R.layout.load_tip_content, parent, false);
        setTipContent(tvNoData, tipStr);
        adapter.setNewData(null);
        tvNoData.setVisibility(View.VISIBLE);
        adapter.setEmptyView(tvNoData);
    }

    public static void showErrorWithRefresh(BaseQuickAdapter adapter, ViewGroup parent) {
        View tvError = LayoutInflater.from(App.INSTANCE).inflate(R.layout.load_tip_content, parent, false);
        setTipContentRes(tvError, R.string.tip_load_error_refresh);
        adapter.setNewData(null);
        tvError.setVisibility(View.VISIBLE);
        adapter.setEmptyView(tvError);
    }

}
