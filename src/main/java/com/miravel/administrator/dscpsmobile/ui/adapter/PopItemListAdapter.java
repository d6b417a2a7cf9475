/*
 * Reuses PayModeListAdapter's title binding unchanged but inflates the grid cell layout, whose
 * root must likewise be a TextView.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;

import java.util.List;

/**
 * The options of WrapPopupWindow, one title a grid cell.
 */
public class PopItemListAdapter extends PayModeListAdapter {

    public PopItemListAdapter(Context context, List<SettingDataItem> items) {
        super(context, items, R.layout.grid_item_text);
    }
}
