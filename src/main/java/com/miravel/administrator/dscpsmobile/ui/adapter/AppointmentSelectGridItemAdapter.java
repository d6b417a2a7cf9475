/*
 * Drives a grid of bookable time slots through the classic BaseAdapter path. getView inflates a
 * cell or reuses a recycled one through its SchoolHolder tag, formats the slot's start and end as
 * HH:mm, shows the course type and the booked and free counts, and styles the cell by state. A
 * selectable, selected slot gets an orange border and a check icon, and a selectable, unselected
 * one is white. A slot that is full or started more than 30 minutes ago is gray with a reason
 * text. Selection lives in each SelectItemData and callers change it; setData swaps the list and
 * asks the grid to redraw.
 */
package com.miravel.administrator.dscpsmobile.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.util.DateUtils;
import com.miravel.util.TextViewUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class AppointmentSelectGridItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Must not be null, because getCount calls size() on it.
     */
    List<SelectItemData> mData;

    /**
     * Scratch calendars shared by every getView call. Each call overwrites both, so their values
     * only hold within one call.
     */
    Calendar calendarStart;
    Calendar calendarEnd;

    public AppointmentSelectGridItemAdapter(Context context, List<SelectItemData> data) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        calendarStart = Calendar.getInstance();
        calendarEnd = Calendar.getInstance();
    }

    /**
     * Keeps the caller's list reference and makes the grid call getView again for the visible
     * cells.
     */
    public void setData(List<SelectItemData> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and shift when setData changes
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolHolder holder;

        if (convertView == null) {
            holder = new SchoolHolder();
            convertView = mInflater.inflate(R.layout.fragment_appointment_grid_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.courseType = (TextView) convertView.findViewById(R.id.tv_course_type);
            holder.brief = (TextView) convertView.findViewById(R.id.tv_brief);
            holder.select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (SchoolHolder) convertView.getTag();
        }

        SelectItemData item = mData.get(position);

        calendarStart.setTime(DateUtils.parseDateTime(item.start));
        calendarEnd.setTime(DateUtils.parseDateTime(item.end));

        // %02d zero-pads each part, so a slot from 8:05 to 10:00 shows 08:05-10:00.
        String startStr = String.format("%02d:%02d", calendarStart.get(Calendar.HOUR_OF_DAY), calendarStart.get(Calendar.MINUTE));
        String endStr = String.format("%02d:%02d", calendarEnd.get(Calendar.HOUR_OF_DAY), calendarEnd.get(Calendar.MINUTE));
        TextViewUtils.setObjectText(holder.time, startStr + "-" + endStr);
        TextViewUtils.setObjectText(holder.courseType, item.getCourseType());
        // The counts are strings inserted as given, so already 3 and surplus 2 give 已约3人 可约2人. The
        // disabled branch below may replace this text.
        TextViewUtils.setObjectText(holder.brief, "已约" + item.getAlready() + "人 可约" + item.getSurplus() + "人");

        // a slot counts as past once it started more than 30 minutes ago
        boolean itemExpired = System.currentTimeMillis() - calendarStart.getTimeInMillis() > 30 * 60 * 1000;
        // The limit is 1,800,000 ms. A slot starting at 08:00 is expired at 08:31 (1,860,000 ms
        // later) but not at exactly 08:30, and a future slot gives a negative difference.
        if (!itemExpired && item.isEnable()) {
            if(item.isSelected()) {
                holder.select.setVisibility(View.VISIBLE);
                convertView.setBackgroundResource(R.drawable.grid_item_orange_border);
            } else {
                holder.select.setVisibility(View.GONE);
                convertView.setBackgroundResource(R.drawable.grid_item_selector_white);
            }
        } else {
            // Full takes precedence over expired when both hold. In either case the check icon is
            // hidden, even if the item's selected flag is still true.
            if (!item.isEnable()) {
                TextViewUtils.setObjectText(holder.brief, "已约满人数");
            } else if (itemExpired){
                TextViewUtils.setObjectText(holder.brief, "时间已过");
            }
            convertView.setBackgroundResource(R.drawable.grid_item_selector_gray);
            holder.select.setVisibility(View.GONE);
        }
        return convertView;
    }

    class SchoolHolder {
        public TextView time;//08:00-10:00
        public TextView courseType;//驾驶
        public TextView brief;//已约3人， 可约2人
        public ImageView select;
    }

    /**
     * Serializable, so a list of slots can travel in a Bundle or Intent. start and end are
     * date-time strings read by DateUtils.parseDateTime.
     */
    public static class SelectItemData implements Serializable{
        private String start;
        private String end;
        private String courseType;//驾驶
        private String already;//已约3人
        private String surplus;// 可约2人
        private boolean selected;
        /**
         * New slots count as bookable until a caller clears this flag.
         */
        private boolean enable = true;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getAlready() {
            return already;
        }

        public void setAlready(String already) {
            this.already = already;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
