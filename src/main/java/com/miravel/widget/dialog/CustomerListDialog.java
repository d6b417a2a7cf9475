/*
 * Adds a list to the base dialog's layout. The Builder collects an adapter and an item click
 * listener, and the constructor hands both to the list view after the base constructor has filled
 * the title, message and buttons.
 */
package com.miravel.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.xinty.dscps.client.R;

/**
 * A CustomerDialog that lists the rows of an adapter; a tap on a row goes to the item click
 * listener, which decides whether the dialog closes.
 */
public class CustomerListDialog extends CustomerDialog {

    protected ListView listView;

    protected CustomerListDialog(Builder builder) {
        // Must come first: it sets the content view in which lv_dialog_items is looked up.
        super(builder);
        listView = (ListView) findViewById(R.id.lv_dialog_items);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(builder.adapter);
        listView.setOnItemClickListener(builder.listItemClickListener);
    }

    /**
     * The inherited setters return CustomerDialog.Builder, so in a chained call setAdapter and
     * setListItemClickListener must come before them.
     */
    public static class Builder extends CustomerDialog.Builder {
        private BaseAdapter adapter;
        private AdapterView.OnItemClickListener listItemClickListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setListItemClickListener(AdapterView.OnItemClickListener listener) {
            this.listItemClickListener = listener;
            return this;
        }

        @Override
        public CustomerListDialog create() {
            return new CustomerListDialog(this);
        }
    }
}
