/*
 * A ListView adapter over a list of SettingDataItem that shows each item's title in a single
 * TextView row; the row layout is fixed in the constructor, so a subclass can reuse the same
 * binding with another layout.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;

import java.util.List;

/**
 * The payment modes of BottomPopupWindow, one title a row.
 */
public class PayModeListAdapter extends BaseAdapter {
    private Context mContext;
    private List<SettingDataItem> items;
    private int itemLayout;

    public PayModeListAdapter(Context context, List<SettingDataItem> items) {
        this(context, items, R.layout.list_item_text);
    }

    /**
     * Package-private so that subclasses in this package, such as PopItemListAdapter, can pass
     * their own layout; that layout's root must be a TextView because getView casts it.
     */
    PayModeListAdapter(Context context, List<SettingDataItem> items, int itemLayout) {
        this.mContext = context;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        // There is no null check here, so a null list throws on the first count, unlike
        // PopCityItemLeftListAdapter.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, and a row is inflated only when none exists.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayout, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getTitle());
        return convertView;
    }
}
