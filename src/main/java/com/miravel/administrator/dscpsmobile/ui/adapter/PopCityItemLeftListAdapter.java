/*
 * A ListView adapter over area entities that shows each name in a TextView row and highlights one
 * selected position; changeSelected stores the index and redraws, and getView compares each
 * position with it.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;

import java.util.List;

/**
 * The cities of CityPopupWindow's left column. The selected row is white with blue text, on the
 * column's grey; -1 selects none.
 */
public class PopCityItemLeftListAdapter extends BaseAdapter {
    private Context mContext;
    protected List<SitGovAreaEntity> items;
    /**
     * Not checked against the list size, so an index past the end highlights no row.
     */
    private int selectedIndex = -1;

    public PopCityItemLeftListAdapter(Context context, List<SitGovAreaEntity> items) {
        this.mContext = context;
        this.items = items;
    }

    public void changeSelected(int position) {
        selectedIndex = position;
        // Needed so the visible rows are rebound with the new colours; without it the old
        // highlight stays until the rows are redrawn.
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the column can be shown before its data is set.
        return items == null ? 0 : items.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_text, parent, false);
        }
        TextView title = (TextView) convertView;
        title.setText(items.get(position).getName());
        boolean selected = position == selectedIndex;
        // 0 is a fully transparent colour, so unselected rows show the column's own background;
        // both colours are set on every call because rows are recycled and would otherwise keep an
        // earlier highlight.
        title.setBackgroundColor(selected ? mContext.getResources().getColor(R.color.white) : 0);
        title.setTextColor(mContext.getResources().getColor(selected ? R.color.font_color_blue : R.color.font_color_main));
        return convertView;
    }
}
