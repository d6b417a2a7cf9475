/*
 * Adapts a list of SitContactEntity records for an Android list view and acts as a section indexer
 * keyed on each record's sort letter. getView shows a letter header only on the row that
 * getPositionForSection finds first for that row's section, so headers come out right only when
 * rows are grouped by sort letter. updateListView swaps the backing list and asks the view to
 * redraw. getAlpha reduces a string to one upper-case letter or "#".
 */
package com.miravel.widget.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.miravel.widget.contact.entity.SitContactEntity;
import com.xinty.dscps.client.R;

import java.util.List;

public  class ContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Backing list that getCount, getItem, getView and both section methods index into directly,
     * so it must be non-null before the view asks for rows.
     */
    private List<SitContactEntity> list = null;
    private Context context;
    public ContactAdapter(Context context, List<SitContactEntity> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Stores the caller's list reference itself, not a copy, and then triggers a redraw of every
     * visible row.
     */
    public void updateListView(List<SitContactEntity>list ) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled: a fresh row is inflated and its text views are cached in a ViewHolder set
     * as its tag, while a reused row reads that holder back instead of searching the layout again.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final SitContactEntity mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.widget_contact_list_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.name);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.namePhoto=(TextView) view.findViewById(R.id.name_photo);
            viewHolder.phone=(TextView) view.findViewById(R.id.phone);
            viewHolder.duty=(TextView) view.findViewById(R.id.duty);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Example: with rows sorted A, A, B, row 1 has section 'A', whose first position is 0, so
        // row 1 hides its header while row 2 is the first 'B' and shows "B".
        int section = getSectionForPosition(position);
        if(position == getPositionForSection(section)){
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        }else{
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        // Shows the last character of the name, e.g. "Li Wei" gives "i".
        viewHolder.namePhoto.setText(this.list.get(position).getName().substring(this.list.get(position).getName().length()-1));
        viewHolder.phone.setText(this.list.get(position).getCellNumber());
        return view;

    }


    final static class ViewHolder {
        public TextView tvLetter;
        public TextView tvTitle;
        public TextView namePhoto;
        public TextView duty;
        public TextView phone;
    }


    /**
     * The section is the char code of the first sort letter, taken without upper-casing, e.g. "B"
     * gives 66.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }


    /**
     * Linear scan for the first row whose upper-cased first sort letter equals the section code;
     * returns -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


    public Object[] getSections() {
        return null;
    }

    /**
     * Trims the string, takes its first character upper-cased and keeps it only if it is an ASCII
     * letter; e.g. " zhao" gives "Z" and "3a" gives "#".
     */
    public String getAlpha(String str) {
        String  sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


}
