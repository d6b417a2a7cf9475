/*
 * Backs a list of setting rows, each a title plus a checkbox, a radio button or neither. The type
 * string given at construction picks which one, compared against CheckTypeConstants. getView sets
 * which control is visible when a row is first inflated, then on every call sets the title colour,
 * checked state and button drawable from the item's isCheck flag. State lives in the
 * SettingDataItem objects, and setPlaceClickStatus changes it without refreshing, so callers
 * follow it with notifyDataSetChanged or updateData. Radio mode does not clear other items, so
 * keeping a single choice is up to the caller.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;

import java.util.List;

public class CbxSettingItemAdapter extends BaseAdapter {
    private List<SettingDataItem> placeItems;
    private Context mContext;
    /**
     * The constructor always overwrites this default. The type must not be null, since getView
     * calls equals on it.
     */
    private String viewType = "multiple";
    private boolean canCheck;

    /**
     * setPlaceClickStatus checks an item only for this value; any other state unchecks it.
     */
    private static final int CHECKED = 1;
    /**
     * Holds the item bound by the latest getView call and is overwritten on each call.
     */
    private SettingDataItem oriItem;

    public CbxSettingItemAdapter(List<SettingDataItem> placeItems, Context context, String type, boolean check) {
        super();
        this.placeItems = placeItems;
        this.mContext = context;
        this.viewType = type;
        this.canCheck = check;
    }

    public void updateData(List<SettingDataItem> placeItems) {
        this.placeItems = placeItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return placeItems.size();
    }

    @Override
    public Object getItem(int location) {
        return placeItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // and leaves the ListView to attach the row.
            convertView = inflater.inflate(R.layout.setting_cbx_list_item, parent,
                    false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView
                    .findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.info);
            holder.check = (CheckBox) convertView.findViewById(R.id.check);
            holder.radio = (RadioButton) convertView.findViewById(R.id.radio);
            // Visibility is set only on inflation. That is enough because viewType is fixed for
            // the adapter's life, so a recycled row already shows the right control.
            if(viewType.equals(CheckTypeConstants.CHECKBOX)){
                holder.check.setVisibility(View.VISIBLE);
                holder.radio.setVisibility(View.GONE);
            }else if(viewType.equals(CheckTypeConstants.RADIO)){
                holder.check.setVisibility(View.GONE);
                holder.radio.setVisibility(View.VISIBLE);
            }else{
                holder.check.setVisibility(View.GONE);
                holder.radio.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(placeItems.get(position).getTitle());
        oriItem = (SettingDataItem)placeItems.get(position);
        // Both branches set colour, checked state and drawable, so a recycled row never keeps the
        // previous item's look. Checked gives the main colour and the selected drawable; unchecked
        // gives gray and the disabled-unselected drawable.
        if(viewType.equals(CheckTypeConstants.CHECKBOX)){

            if(oriItem.isCheck()) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.font_color_main));
                holder.check.setChecked(true);
                holder.check.setButtonDrawable(R.drawable.checkbox_selected);
            } else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.font_color_gray_sub));
                holder.check.setChecked(false);
                holder.check.setButtonDrawable(R.drawable.checkbox_unselected_disable);
            }
        }else if(viewType.equals(CheckTypeConstants.RADIO)){
            if(oriItem.isCheck()) {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.font_color_main));
                holder.radio.setChecked(true);
                holder.radio.setButtonDrawable(R.drawable.radio_selected);
            } else {
                holder.title.setTextColor(mContext.getResources().getColor(R.color.font_color_gray_sub));
                holder.radio.setChecked(false);
                holder.radio.setButtonDrawable(R.drawable.radio_unselected_disable);
            }
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.font_color_main));
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        private TextView info;
        private CheckBox check;
        private RadioButton radio;
    }

    /**
     * Returns the list the adapter itself reads, so edits to it show after the next refresh.
     */
    public List<SettingDataItem> getListItems(){
        return placeItems;
    }

    public void setPlaceClickStatus(int position, int checkState){
        if(checkState == CHECKED){
            placeItems.get(position).setCheck(true);
        }else{
            placeItems.get(position).setCheck(false);
        }
    }

    public class CheckTypeConstants{
        public static final String NONE = "none";//无勾选类型
        public static final String CHECKBOX = "checkbox";//多选框
        public static final String RADIO = "radio";//单选框
    }
}
