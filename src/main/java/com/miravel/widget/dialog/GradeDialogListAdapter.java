/*
 * Backs a list view with the given List of ResponseMap, one row per element. It reuses recycled
 * rows and sets their text from each element's "label" value.
 */
package com.miravel.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.xinty.dscps.client.R;

import java.util.List;

/**
 * The survey subjects to choose from, one row each, showing the subject's "label".
 */
public class GradeDialogListAdapter extends BaseAdapter {

    private Context context;
    private List<ResponseMap> items;

    public GradeDialogListAdapter(Context context, List<ResponseMap> items) {
        this.context = context;
        // The list is kept, not copied, so later changes to it appear once the list view
        // refreshes.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResponseMap getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root must be a TextView, since the row itself is cast to one. Inflating
            // with the parent but without attaching gives the row the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_text, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getString("label", ""));
        return convertView;
    }
}
