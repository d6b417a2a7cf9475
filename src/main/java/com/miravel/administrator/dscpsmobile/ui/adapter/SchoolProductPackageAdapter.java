/*
 * Lists the course items of a product package in a ListView, one row per ResponseMap, showing the
 * subject label, content, hours, price and description. getView creates a row and its
 * SchoolCourseItemHolder only when ListView has no view to recycle. It stores the holder in the
 * view's tag, so later binds skip the findViewById lookups.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.util.LabelMapper;
import com.miravel.util.TextViewUtils;

import java.util.List;

public class SchoolProductPackageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so getCount and getView see the caller's list; it must not be
     * null.
     */
    List<ResponseMap> mData;
// 缓存view的布局组件

    class SchoolCourseItemHolder {
        //课程类别
        public TextView tvCourseType;
        //课程内容
        public TextView tvCourseContent;
        //课程时长
        public TextView tvCourseDuration;
        //课程描述
        public TextView tvCourseDesc;
        //课程计费
        public TextView tvCourseCharge;

    }
    public SchoolProductPackageAdapter(Context context, List<ResponseMap> data)
    {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /*
 * (non-Javadoc)
 *
 * @see android.widget.Adapter#getView(int, android.view.View,
 * android.view.ViewGroup)
 */
    // 负责为每一个item提供一个视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
// 初始化布局组件
        SchoolCourseItemHolder holder;
        if (convertView == null) {
// 获得view对应的布局
            holder = new SchoolCourseItemHolder();
            // Inflated without a parent, so the row's root layout params from XML are not applied.
            convertView = mInflater.inflate(R.layout.fragment_product_package_list_item, null);
// 初始化布局组件
            holder.tvCourseType = (TextView) convertView.findViewById(R.id.tv_course_type_value);
            holder.tvCourseContent = (TextView)convertView.findViewById(R.id.tv_course_content_value);
            holder.tvCourseDuration = (TextView)convertView.findViewById(R.id.tv_course_duration_value);
            holder.tvCourseCharge = (TextView)convertView.findViewById(R.id.tv_course_charge_value);
            holder.tvCourseDesc = (TextView)convertView.findViewById(R.id.tv_course_desc_value);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored by the branch above.
            holder = (SchoolCourseItemHolder) convertView.getTag();
        }
        ResponseMap contentMap = mData.get(position);
        // productType codes are turned into subject labels by LabelMapper, and each getString call
        // passes "" as the fallback.
        TextViewUtils.setObjectText(holder.tvCourseType, LabelMapper.subjectLabels(contentMap.getString("productType","")));
        TextViewUtils.setObjectText(holder.tvCourseContent,contentMap.getString("content",""));
        TextViewUtils.setObjectText(holder.tvCourseDuration,contentMap.getString("hour",""));
        // The price is prefixed with ￥, so an empty price still shows the symbol alone.
        TextViewUtils.setObjectText(holder.tvCourseCharge,"￥"+contentMap.getString("price",""));
        TextViewUtils.setObjectText(holder.tvCourseDesc,contentMap.getString("description",""));
        return convertView;
    }
}
