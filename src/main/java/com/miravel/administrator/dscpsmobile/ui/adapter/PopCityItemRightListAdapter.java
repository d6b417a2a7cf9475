package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;

import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;

import java.util.List;

/**
 * The districts of CityPopupWindow's right column, loaded for the city picked on the left; rows
 * look and select as the left column's.
 */
public class PopCityItemRightListAdapter extends PopCityItemLeftListAdapter {

    public PopCityItemRightListAdapter(Context context, List<SitGovAreaEntity> items) {
        super(context, items);
    }

    public void updateData(List<SitGovAreaEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
